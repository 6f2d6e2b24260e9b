/*
 * Votes on a URL from the super role and the URL's category alone, never consulting the session.
 * Super users and pass-folder URLs are granted, super-only URLs are denied, and everything else
 * abstains.
 */
package com.s3s.sfp.security.voter;

import com.s3s.sfp.apps.service.sys.authority.AuthorityService;
import com.s3s.sfp.security.SessionVO;

import java.util.function.Supplier;

import org.springframework.security.core.Authentication;

public class LoginAccessDecisionVoter extends SfpAccessDecisionVoter {

    @Override
    public int decideAccess(Authentication authentication, String url, Supplier<SessionVO> sessionVOSupplier) {

        // role check
        boolean isSuperRoleUser = authentication.getAuthorities()
                .stream()
                .filter(e -> e.getAuthority().equals("ROLE_SUPER"))
                .findAny()
                .isPresent();

        // This is checked before the super-URL rule, so a super user is granted even on a
        // super-only URL.
        if (isSuperRoleUser || AuthorityService.isPassFolder(url)) return ACCESS_GRANTED;

        if (AuthorityService.isSuperUrl(url)) {
            return ACCESS_DENIED;
        }

        return ACCESS_ABSTAIN;
    }

}
