/*
 * Signs in HMI devices from request headers ahead of the rest of the filter chain. This happens
 * when the session holds no security context and the request sends an hmi-agent header and an
 * hmi-serial header that matches the configured serial. In that case it stores an authenticated
 * ROLE_HMI token in the session and records session info through SessionHandler. The request then
 * continues down the chain, because this filter never rejects one itself.
 */
package com.s3s.sfp.security.filter;

import com.s3s.sfp.security.SecurityConfig;
import com.s3s.sfp.security.handler.SessionHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.web.filter.GenericFilterBean;

@Component
public class HmiFilter extends GenericFilterBean implements Filter {

    private static final Logger log = LoggerFactory.getLogger(HmiFilter.class);

    @Override
    public void doFilter(final ServletRequest servletRequest, final ServletResponse servletResponse, final FilterChain filterChain) throws IOException, ServletException {

        HttpServletRequest request = (HttpServletRequest) servletRequest;

        // Passing true creates a session when none exists, so every request that passes through
        // here ends up with one, HMI or not.
        HttpSession session = request.getSession(true);

        // HMI Authentication
        if (session.getAttribute("SPRING_SECURITY_CONTEXT") == null) {
            if (StringUtils.isNotEmpty(request.getHeader("hmi-agent"))) {
                // The isNotEmpty guard on the configured serial matters because StringUtils.equals
                // treats two nulls as equal, so a missing setting would otherwise match a missing
                // header.
                if (StringUtils.isNotEmpty(SecurityConfig.getHmiSerial()) && StringUtils.equals(SecurityConfig.getHmiSerial(), request.getHeader("hmi-serial"))) {
                    String deviceId = request.getHeader("hmi-device-id");
                    // With no hmi-device-id header, the agent header doubles as the device id and
                    // so becomes the principal name.
                    deviceId = StringUtils.isEmpty(deviceId) ? request.getHeader("hmi-agent") : deviceId;
                    List<GrantedAuthority> authorities = new ArrayList<>();
                    authorities.add(new SimpleGrantedAuthority("ROLE_HMI"));
                    // The three-argument constructor marks the token as authenticated, with the
                    // device id as principal and the serial as credentials.
                    Authentication authentication = new UsernamePasswordAuthenticationToken(deviceId, request.getHeader("hmi-serial"), authorities);
                    SecurityContext securityContext = SecurityContextHolder.getContext();
                    securityContext.setAuthentication(authentication);
                    // Storing the context under this attribute makes later requests on the same
                    // session skip this whole block.
                    session.setAttribute("SPRING_SECURITY_CONTEXT", securityContext);

                    // SessionHandler receives the agent as user id and the device id as user name,
                    // with no role list.
                    SessionHandler.setSession(session, request.getHeader("hmi-agent"), deviceId, null, false);
                    log.info(String.format("HMI Authentication - %s %s", request.getHeader("hmi-agent"), deviceId));
                }
            }

        }

        filterChain.doFilter(servletRequest, servletResponse);
    }

}
