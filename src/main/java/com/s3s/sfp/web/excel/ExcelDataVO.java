package com.s3s.sfp.web.excel;

import java.util.List;

import org.json.JSONArray;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * ExcelReportDown 의 한 블록: 제목, 헤더, 값의 key, 값 목록
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class ExcelDataVO {
    private String title;
    private List<String> headers;
    private List<String> keys;
    private JSONArray values;
}
