package com.s3s.sfp.security;

import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import org.springframework.boot.test.autoconfigure.web.servlet.MockMvcBuilderCustomizer;
import org.springframework.stereotype.Component;
import org.springframework.test.web.servlet.setup.ConfigurableMockMvcBuilder;

/**
 * The tests' MockMvc requests stand for the program's own pages and clients, which send the CSRF token of their
 * session (as a header, so no request parameter is added). RoleAuthServerTest posts without it on a running server.
 */
@Component
class MockMvcCsrfToken implements MockMvcBuilderCustomizer {

    @Override
    public void customize(ConfigurableMockMvcBuilder<?> builder) {
        builder.defaultRequest(get("/").with(csrf().asHeader()));
    }
}
