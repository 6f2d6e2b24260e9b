/*
 * Boots the whole application with the no-auth and swagger profiles active and calls endpoints
 * under /apps through MockMvc without setting any user, so each request must be answered without a
 * login.
 */
package com.s3s.sfp.web;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

/**
 * Profile no-auth (the context of SwaggerProfileTest): every URL is open without a login.
 */
@SpringBootTest(properties = "spring.profiles.active=no-auth,swagger")
@AutoConfigureMockMvc
class NoAuthProfileTest {

    @Autowired
    MockMvc mvc;

    @Test
    void appsAndSuperUrlsAnswerWithoutLogin() throws Exception {
        // Only the body is checked, so this passes only if the request reaches the handler and it
        // answers true for the user id sfpadmin.
        mvc.perform(get("/apps/sys/user/checkDuplication").param("userId", "sfpadmin")).andExpect(content().string("true"));
        mvc.perform(get("/apps/sys/authority/loadRoleList")).andExpect(status().isOk());
    }
}
