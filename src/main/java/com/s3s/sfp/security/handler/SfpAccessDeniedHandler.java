/*
 * Handles Spring Security access-denied events in one of two ways, chosen by a request header. An
 * AJAX request gets a 403 with EAccessResult.DENY's message as the body. Any other request is
 * redirected to the configured denied page under the context path. The bean is active in every
 * profile except no-auth.
 */
package com.s3s.sfp.security.handler;

import com.s3s.sfp.SfpConst;
import com.s3s.sfp.security.EAccessResult;
import com.s3s.sfp.security.SecurityConfig;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.context.annotation.Profile;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.web.access.AccessDeniedHandler;
import org.springframework.stereotype.Component;

/**
 * 접근 거부 핸들러 클래스: ajax 요청은 EAccessResult JSON, 페이지는 거부 페이지로 이동
 */
@Component
@Profile("!no-auth")
public class SfpAccessDeniedHandler implements AccessDeniedHandler {

    @Override
    public void handle(HttpServletRequest request, HttpServletResponse response, AccessDeniedException accessDeniedException) throws IOException, ServletException {
        // The constant goes first in equals, so a request with no such header (null) simply takes
        // the redirect branch.
        if (SfpConst.AJAX.equals(request.getHeader(SfpConst.AJAX_HEADER))) {
            // Status, content type and encoding are set before the body is written, because
            // headers are committed once output starts.
            response.setStatus(HttpServletResponse.SC_FORBIDDEN);
            response.setContentType(SfpConst.CONTENT_TYPE);
            response.setCharacterEncoding(SfpConst.UTF8);
            response.getOutputStream().write(EAccessResult.DENY.getMessage());
        } else {
            // This sends a redirect (302), not a 403, and the context-path prefix keeps it valid
            // when the app is deployed under a non-root path.
            response.sendRedirect(request.getContextPath() + SecurityConfig.getDeniedPage());
        }
    }
}
