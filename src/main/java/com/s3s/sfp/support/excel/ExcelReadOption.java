package com.s3s.sfp.support.excel;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * ExcelRead 옵션: 파일 경로 또는 입력 스트림, 시작/끝 행 (1부터, 끝 0 은 제한 없음), 읽을 열, 시트 이름
 */
@Getter
@Setter
public class ExcelReadOption {
    private String filePath;
    private InputStream fileInputStream;
    private int startRow;
    private int endRow;
    private List<String> outputColumns = new ArrayList<>();
    private String sheetName;
}
