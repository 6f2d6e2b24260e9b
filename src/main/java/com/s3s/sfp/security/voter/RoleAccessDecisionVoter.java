/*
 * Votes on a URL from the user's authorities and the session's resource-group roles, in this
 * order. Super users and pass-folder URLs are granted, and super-only URLs are denied. A
 * registered URL is denied to a logged-in user whose session lacks a role for that resource's
 * group and type.
 */
package com.s3s.sfp.security.voter;

import com.s3s.sfp.apps.service.sys.authority.AuthorityService;
import com.s3s.sfp.apps.service.sys.resource.dto.ResourceDTO;
import com.s3s.sfp.security.SessionVO;

import java.util.function.Supplier;

import org.springframework.security.core.Authentication;

public class RoleAccessDecisionVoter extends SfpAccessDecisionVoter {

    @Override
    public int decideAccess(Authentication authentication, String url, Supplier<SessionVO> sessionVOSupplier) {

        // role check
        boolean isLogin = !authentication.getAuthorities()
                .stream()
                .filter(e -> e.getAuthority().equals("ROLE_ANONYMOUS"))
                .findAny()
                .isPresent();

        boolean isSuperRoleUser = authentication.getAuthorities()
                .stream()
                .filter(e -> e.getAuthority().equals("ROLE_SUPER"))
                .findAny()
                .isPresent();


        if (isSuperRoleUser || AuthorityService.isPassFolder(url)) return ACCESS_GRANTED;

        if (AuthorityService.isSuperUrl(url)) return ACCESS_DENIED;

        // Anonymous users skip the resource check and fall through to abstain, so this voter never
        // denies them a registered URL.
        if (isLogin && AuthorityService.containsAuthorityUrl(url)) {
            // The session VO is loaded only here, so requests decided by the earlier rules never
            // touch the session.
            SessionVO session = sessionVOSupplier.get();
            ResourceDTO resourceDto = AuthorityService.getResource(url);
            if (session.getRole(resourceDto.getResourceGroupId()) == null || !session.getRole(resourceDto.getResourceGroupId()).hasRole(resourceDto.getResourceType())) {
                return ACCESS_DENIED;
            }
        }

        return ACCESS_ABSTAIN;
    }

}
