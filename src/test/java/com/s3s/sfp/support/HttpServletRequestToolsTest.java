/*
 * Checks how HttpServletRequestTools turns a raw request body into JSON. Form data is split into
 * fields and each value is percent-decoded on its own, so an encoded ampersand, equals sign or
 * percent stays inside its value. A JSON array body is parsed as it is, with no percent-decoding.
 */
package com.s3s.sfp.support;

import static org.assertj.core.api.Assertions.assertThat;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;

/**
 * Request bodies read as JSON: a JSON text as it is, form data field by field.
 */
class HttpServletRequestToolsTest {

    /**
     * The body is UTF-8 bytes with no content type set, so only the body text tells the tool what
     * it is reading.
     */
    private MockHttpServletRequest body(String body) {
        MockHttpServletRequest request = new MockHttpServletRequest("POST", "/");
        request.setContent(body.getBytes(StandardCharsets.UTF_8));
        return request;
    }

    @Test
    void formValuesKeepTheirEncodedAmpersandEqualsAndPercent() throws Exception {
        // For example, "A%26B" becomes "A&B" inside the name field instead of splitting it into a
        // new field at the ampersand.
        JSONObject json = HttpServletRequestTools.toJSONObject(body("name=A%26B&rule=x%3D1&rate=50%25"));
        assertThat(json.toMap()).containsOnly(Map.entry("name", "A&B"), Map.entry("rule", "x=1"), Map.entry("rate", "50%"));
    }

    @Test
    void jsonArrayWithAPercentSignIsReadAsItIs() throws Exception {
        // A literal "95%" and "a+b" come back unchanged; decoding them as form data would break
        // "%" and turn "+" into a space.
        JSONArray array = HttpServletRequestTools.toJSONArray(body("[{\"kpiName\":\"가동률 95%\",\"memo\":\"a+b\"}]"));
        assertThat(array.length()).isEqualTo(1);
        assertThat(array.getJSONObject(0).getString("kpiName")).isEqualTo("가동률 95%");
        assertThat(array.getJSONObject(0).getString("memo")).isEqualTo("a+b");
    }
}
