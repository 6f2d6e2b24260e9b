/*
 * Reports whether a string parses as a JSON object with org.json. Blank input returns false
 * without parsing.
 */
package com.s3s.sfp.tools;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON 도구
 */
public class JsonTools {

    /**
     * JSON object 문자열 여부
     */
    public static boolean isJSONString(String s) {
        if (StringUtils.isBlank(s)) {
            return false;
        }
        try {
            // A JSON array such as "[1]" fails here, because a JSONObject must begin with '{'. The
            // parsed object is discarded.
            new JSONObject(s);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
