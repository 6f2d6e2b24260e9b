/*
 * Turns org.json objects into beans by writing them to a JSON string and reading that back with
 * one shared, preconfigured Jackson ObjectMapper. Property names match regardless of case, unknown
 * keys are ignored, and java.time fields are handled by JavaTimeModule.
 */
package com.s3s.sfp.tools;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON → bean 변환 도구. key 는 같은 이름의 속성이 되고 모르는 key 는 무시한다.
 */
public class BeanTools {

    /**
     * Configured once at class load. A configured ObjectMapper can be shared across threads for
     * reading.
     */
    private static final ObjectMapper mapper = new ObjectMapper()
            .configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true)
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .registerModule(new JavaTimeModule());

    public static <T> T JSONObjectToBean(JSONObject json, Class<T> clazz) throws Exception {
        // Round trip through text: a key "MCID" fills a property mcId because of the
        // case-insensitive matching.
        return mapper.readValue(json.toString(), clazz);
    }

    public static <T> List<T> JSONArrayToBeanList(JSONArray arr, Class<T> clazz) throws Exception {
        List<T> list = new ArrayList<>();
        for (int i = 0; i < arr.length(); i++) {
            // getJSONObject throws if an element is not an object, and the first bad element fails
            // the whole call with no partial list.
            list.add(JSONObjectToBean(arr.getJSONObject(i), clazz));
        }
        return list;
    }
}
