/*
 * Base voter that normalises the request URL and hands it to a subclass's three-argument
 * decideAccess, passing the session VO as a lazy supplier. vote serves Spring Security and, when a
 * history service has been set, records each decision as URL-access history. The two-argument
 * decideAccess serves callers outside the filter chain and reads the session from the current
 * request context.
 */
package com.s3s.sfp.security.voter;

import com.s3s.sfp.apps.service.sys.userurlaccesshistory.UserUrlAccessHistoryService;
import com.s3s.sfp.security.SessionVO;
import com.s3s.sfp.security.handler.SessionHandler;

import java.util.Collection;
import java.util.function.Supplier;

import org.apache.commons.lang3.StringUtils;
import org.springframework.security.access.AccessDecisionVoter;
import org.springframework.security.access.ConfigAttribute;
import org.springframework.security.core.Authentication;
import org.springframework.security.web.FilterInvocation;

public abstract class SfpAccessDecisionVoter implements AccessDecisionVoter<Object> {

    private UserUrlAccessHistoryService userUrlAccessHistoryService;

    @Override
    public boolean supports(ConfigAttribute attribute) {
        // 모든 속성에 대해 invoke됨
        return true;
    }

    @Override
    public boolean supports(Class<?> clazz) {
        // 모든 객체에 대해 적용됨
        return true;
    }

    @Override
    public int vote(Authentication authentication, Object object, Collection<ConfigAttribute> configAttributes) {
        // vote expects a web FilterInvocation, even though both supports methods accept
        // everything.
        FilterInvocation fi = (FilterInvocation) object;
        // The query string is left out, so only the path is matched.
        String url = StringUtils.substringBefore(fi.getRequestUrl(), "?");
        // Strips the extension after the last dot, so "/sys/user/list.do?page=2" becomes
        // "/sys/user/list". A dot at index 0 is kept.
        if (url.lastIndexOf(".") > 0) {
            url = url.substring(0, url.lastIndexOf("."));
        }
        // In the history written below, only ACCESS_DENIED (-1) is logged as "N", while granted
        // (1) and abstain (0) are both logged as "Y".
        int result = this.decideAccess(authentication, url, () -> SessionHandler.getSessionVO(fi.getRequest()));

        // history add
        if (userUrlAccessHistoryService != null)
            userUrlAccessHistoryService.addHistory(authentication.getName(), fi.getRequest(), url, result < 0 ? "N" : "Y");

        return result;
    }

    public boolean decideAccess(Authentication authentication, String url) {
        int result = this.decideAccess(authentication, url, () -> SessionHandler.getSessionVO());

        // Abstain (0) counts as allowed here, so only an explicit denial returns false.
        return result >= 0;
    }

    abstract public int decideAccess(Authentication authentication, String url, Supplier<SessionVO> sessionVoSupplier);

    public void setUserUrlAccessHistoryService(final UserUrlAccessHistoryService userUrlAccessHistoryService) {
        this.userUrlAccessHistoryService = userUrlAccessHistoryService;
    }

}
