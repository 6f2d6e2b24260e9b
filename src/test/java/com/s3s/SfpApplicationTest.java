/*
 * Boots the full application with MockMvc and checks two endpoints: the time endpoint answers a
 * formatted timestamp, and a controller failure comes back as a JSON error body.
 */
package com.s3s;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.matchesPattern;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

/**
 * The program starts under the default profile with the shipped settings, schema and seed.
 */
@SpringBootTest
@AutoConfigureMockMvc
class SfpApplicationTest {

    @Autowired
    MockMvc mvc;

    @Test
    void timeAnswersServerTime() throws Exception {
        // The whole body must have the yyyy-MM-dd HH:mm:ss shape, e.g. 2024-03-04 09:00:00, with
        // nothing around it.
        mvc.perform(get("/time"))
           .andExpect(content().string(matchesPattern("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")));
    }

    @Test
    void controllerErrorAnswersResolverJson() throws Exception {
        // An empty JSON object lacks the list the handler reads, so the org.json exception class
        // comes back as code, its text mentioning "list" as error, and there is no message field.
        mvc.perform(post("/getBox").content("{}"))
           .andExpect(jsonPath("$.code").value("class org.json.JSONException"))
           .andExpect(jsonPath("$.message").doesNotExist())
           .andExpect(jsonPath("$.error").value(containsString("list")));
    }
}
