package com.s3s.sfp.support.excel;

import java.io.ByteArrayInputStream;
import java.io.IOException;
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
    private int startRow;
    private int endRow;
    private List<String> outputColumns = new ArrayList<>();
    private String sheetName;

    private byte[] fileBytes;

    /**
     * 스트림 내용을 보관하고 닫는다. getFileInputStream 은 읽을 때마다 (시트 이름, 행) 처음부터 준다.
     */
    public void setFileInputStream(InputStream in) throws IOException {
        try (InputStream is = in) {
            fileBytes = is.readAllBytes();
        }
    }

    public InputStream getFileInputStream() {
        return fileBytes == null ? null : new ByteArrayInputStream(fileBytes);
    }
}
