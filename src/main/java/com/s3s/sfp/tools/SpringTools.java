/*
 * Returns the servlet request that Spring's RequestContextHolder has bound to the current thread,
 * or null when none is bound.
 */
package com.s3s.sfp.tools;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Spring 도구
 */
public class SpringTools {

    /**
     * 현재 요청. 요청 밖 (async, schedule) 에서는 null.
     */
    public static HttpServletRequest getRequest() {
        RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
        // An empty holder fails instanceof, as do non-servlet attributes, so both return null
        // instead of throwing.
        if (attributes instanceof ServletRequestAttributes) {
            return ((ServletRequestAttributes) attributes).getRequest();
        }
        return null;
    }
}
