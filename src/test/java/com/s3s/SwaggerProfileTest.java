/*
 * Starts the application under the no-auth and swagger profiles and checks the generated API
 * description.
 */
package com.s3s;

import static org.hamcrest.Matchers.hasKey;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest(properties = "spring.profiles.active=no-auth,swagger")
@AutoConfigureMockMvc
class SwaggerProfileTest {

    @Autowired
    MockMvc mvc;

    @Test
    void apiDocsListAppsControllers() throws Exception {
        // Paths from both apps controllers must be listed while /time must be absent, so the
        // description covers those apps endpoints but leaves that root endpoint out.
        mvc.perform(get("/v2/api-docs"))
           .andExpect(jsonPath("$.paths", hasKey("/apps/sys/user/getList")))
           .andExpect(jsonPath("$.paths", hasKey("/apps/dmw/system/getList")))
           .andExpect(jsonPath("$.paths['/time']").doesNotExist());
    }
}
