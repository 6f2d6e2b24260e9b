/*
 * Handles a failed login by putting a numeric reason code on the request, writing a failed
 * login-history entry and forwarding to the configured failure page with the submitted user name
 * echoed back.
 */
package com.s3s.sfp.security.handler;

import com.s3s.sfp.apps.service.sys.userloginhistory.UserLoginHistoryService;
import com.s3s.sfp.security.SecurityConfig;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Profile;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.security.web.authentication.AuthenticationFailureHandler;
import org.springframework.stereotype.Component;

/**
 * 인증 실패 핸들러 클래스
 */
@Component
@Profile("!no-auth")
public class SfpAuthenticationFailureHandler implements AuthenticationFailureHandler {

    @Autowired
    private UserLoginHistoryService userLoginHistoryService;

    @Override
    public void onAuthenticationFailure(HttpServletRequest request, HttpServletResponse response, AuthenticationException exception) throws IOException, ServletException {

        if (exception instanceof UsernameNotFoundException) {
            request.setAttribute("authenticate_fail_message_code", "1"); //사용자가 없는 경우
        } else if (exception instanceof BadCredentialsException) {
            request.setAttribute("authenticate_fail_message_code", "2");//비밀번호가 틀린 경우
        } else {
            // Any exception that is neither of the two types above falls through to this catch-all
            // code.
            request.setAttribute("authenticate_fail_message_code", "3");//기타 문제
        }

        // The history is keyed by the raw j_username parameter, which is null when the form did
        // not send it, and "N" marks the attempt as failed.
        userLoginHistoryService.addHistory(request.getParameter("j_username"), request, "N");
        request.setAttribute("j_username", request.getParameter("j_username"));
        // A forward rather than a redirect keeps the code and user name attributes set above
        // visible to the failure page.
        request.getRequestDispatcher(SecurityConfig.getFailPage()).forward(request, response);
    }

}
