package com.s3s.sfp.support.sheet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import lombok.Getter;
import lombok.Setter;

/**
 * SheetFactory 가 읽은 엑셀 시트: 헤더, 타입, 로우키별 레코드
 */
@Getter
@Setter
public class Sheet {
    private String fileName;
    private List<String> headerList = new ArrayList<>();
    private List<String> typeList = new ArrayList<>();
    private Map<String, Map<String, String>> recordMap = new HashMap<>();
    private List<Map<String, String>> recordList = new ArrayList<>();

    /**
     * 로우키의 레코드, 없으면 null
     */
    public Map<String, String> getRecord(String rowKey) {
        return recordMap.get(rowKey);
    }

    /**
     * {로우키: {헤더: 값}}
     */
    public JSONObject toJSONObject() {
        return new JSONObject(recordMap);
    }
}
