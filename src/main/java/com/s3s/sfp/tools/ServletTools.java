/*
 * Resolves the caller's IP for a servlet request: the first proxy header with a usable value wins,
 * otherwise the socket's remote address.
 */
package com.s3s.sfp.tools;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;

/**
 * Servlet 도구
 */
public class ServletTools {

    private static final String[] IP_HEADERS = {"X-Forwarded-For", "Proxy-Client-IP", "WL-Proxy-Client-IP", "HTTP_CLIENT_IP", "HTTP_X_FORWARDED_FOR"};

    /**
     * 프록시 헤더를 먼저 보고, 없으면 remote address
     */
    public static String getClientIp(HttpServletRequest req) {
        for (String header : IP_HEADERS) {
            String ip = req.getHeader(header);
            // Blank values and the literal "unknown" in any case fall through to the next header.
            if (StringUtils.isNotBlank(ip) && !"unknown".equalsIgnoreCase(ip)) {
                // A comma list such as "a, b" keeps only its first entry, trimmed.
                return ip.split(",")[0].trim();
            }
        }
        return req.getRemoteAddr();
    }
}
