/*
 * Finishes a successful login by loading the user's details, storing session info with the user's
 * resource-group roles and recording a successful login-history entry. It then sets the locale and
 * redirects to the success page. The lookup and session steps share one try block, so a failure
 * there is only logged, and the user still gets a locale and a redirect.
 */
package com.s3s.sfp.security.handler;

import com.s3s.sfp.apps.service.sys.menuresourcegroupmapping.MenuResourceGroupMappingService;
import com.s3s.sfp.apps.service.sys.user.UserService;
import com.s3s.sfp.apps.service.sys.user.dto.UserDTO;
import com.s3s.sfp.apps.service.sys.userloginhistory.UserLoginHistoryService;
import com.s3s.sfp.security.SecurityConfig;
import com.s3s.sfp.settings.accessor.ServerPropertiesAccessor;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.Getter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Profile;
import org.springframework.security.core.Authentication;
import org.springframework.security.web.authentication.AuthenticationSuccessHandler;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.LocaleResolver;
import org.springframework.web.servlet.i18n.SessionLocaleResolver;
import org.springframework.web.servlet.support.RequestContextUtils;

/**
 * 인증 성공 핸들러 클래스
 */
@Component
@Profile("!no-auth")
public class SfpAuthenticationSuccessHandler implements AuthenticationSuccessHandler {

    private static final Logger log = LoggerFactory.getLogger(SfpAuthenticationSuccessHandler.class);

    private final UserService userService;

    private final MenuResourceGroupMappingService menuResourceGroupMappingService;

    @Getter
    private final UserLoginHistoryService userLoginHistoryService;

    @Override
    public void onAuthenticationSuccess(HttpServletRequest request, HttpServletResponse response, Authentication authentication) throws IOException, ServletException {

        // 사용자 정보 조회
        UserDTO user = null;
        // Anything thrown by the lookup, the role loading or the history write is caught below. In
        // that case the session info or the history entry may be missing, yet the login still
        // completes.
        try {
            // The double-brace block builds an anonymous UserDTO subclass with only the user id
            // set, which serves as the lookup key.
            user = userService.getDetail(new UserDTO() {{
                setUserId(authentication.getName());
            }});

            // 세션정보 생성
            SessionHandler.setSession(
                    request.getSession(),
                    authentication.getName(),
                    (user == null ? authentication.getName() : user.getUserName()),
                    menuResourceGroupMappingService.getUserResourceGroup(authentication.getName()),
                    user == null
            );
            // 유저 로그인 히스토리 추가
            userLoginHistoryService.addHistory(authentication.getName(), request, "Y");

        } catch (Exception e) {
            log.error("사용자 조회 실패", e);
        }

        // 사용자 지역 설정
        setLocale(request, response);

        // The target joins the context path, the success page and the view suffix with a dot. For
        // example, "/app", "/main" and "do" give "/app/main.do".
        response.sendRedirect(String.format("%s%s.%s", request.getContextPath(), SecurityConfig.getSuccessPage(), ServerPropertiesAccessor.getViewMenuLocation(request)));
    }

    /**
     * 사용자 지역 설정
     * 1. parameter에 locale이 있으면 해당 값을 사용
     * 2. parameter에 locale이 없으면 기본 설정값을 사용
     *
     * @param request
     * @param response
     */
    protected void setLocale(HttpServletRequest request, HttpServletResponse response) {
        // The parameter is used as a language code, so "ko" becomes new Locale("ko"). Only when
        // the parameter is absent does the server default apply.
        String language = request.getParameter("locale");

        // if locale is null, then use default locale
        final Locale locale = new Locale(language == null ? ServerPropertiesAccessor.getLocale() : language);

        LocaleResolver localeResolver = RequestContextUtils.getLocaleResolver(request);
        if (localeResolver == null) {
            log.debug("localeResolver is null");
            // The fallback SessionLocaleResolver keeps the locale in the HTTP session, so later
            // requests on that session can still read it.
            localeResolver = new SessionLocaleResolver();
        }
        localeResolver.setLocale(request, response, locale);
    }


    public SfpAuthenticationSuccessHandler(final UserService userService, final MenuResourceGroupMappingService menuResourceGroupMappingService, final UserLoginHistoryService userLoginHistoryService) {
        this.userService = userService;
        this.menuResourceGroupMappingService = menuResourceGroupMappingService;
        this.userLoginHistoryService = userLoginHistoryService;
    }

}
