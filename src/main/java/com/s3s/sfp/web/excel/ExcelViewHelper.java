package com.s3s.sfp.web.excel;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * <pre>
 * 공통 ExcelView 클래스에서 생성된 MAP 객체에서
 * 원하는 key의 값을 가져올 수 있도록 도와주는 클래스
 * </pre>
 */
@Component
public class ExcelViewHelper {
    private static final Logger logger = LoggerFactory.getLogger(ExcelViewHelper.class);

    private static final String EXCEL_FILE_NAME = "excelFileName";
    private static final String DATA_NAME = "data";
    private static final String TEMPLATE_EXCEL_FILE_PATH_NAME = "templateExcelFilePath";

    /**
     * <pre>
     * setting 됬던 map 객체에
     * map에 포함된 excelFileName과 data 이름을 가진 키에 각각 value를 저장한다.
     * </pre>
     * @param map : 입력으로 들어온 MAP
     * @param excelFileName : 저장할 엑셀파일명
     * @param data : 저장할 데이터
     */
    public static Map<String, Object> generateMap(Map<String, Object> map, String excelFileName, Object data) {
        map.put(EXCEL_FILE_NAME, excelFileName);
        map.put(DATA_NAME, data);
        return map;
    }

    public static String getExcelFileName(Map<String, Object> map) {
        return map.get(EXCEL_FILE_NAME).toString();
    }

    public static <T> T getData(Map<String, Object> map, Class<T> classOfT) {
        return (T) map.get(DATA_NAME);
    }

    public static Object getData(Map<String, Object> map) {
        return map.get(DATA_NAME);
    }
}
