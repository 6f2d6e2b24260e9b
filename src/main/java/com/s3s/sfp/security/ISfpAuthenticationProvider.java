/*
 * Base class for the authentication providers, supplying the super-account check and a static flag
 * that tells other code a provider is active. The flag turns true when a subclass bean finishes
 * construction. It stays false when no such bean is created.
 */
package com.s3s.sfp.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;

import javax.annotation.PostConstruct;

import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;

abstract public class ISfpAuthenticationProvider implements AuthenticationProvider {
    private static boolean authmode;

    @PostConstruct
    private void init(){
        authmode = true;
    }
    public static boolean isAuthMode(){
        return authmode;
    }

    /**
     * 최고 관리자 세팅
     */
    protected Authentication checkSuper(String username, String password, List<GrantedAuthority> authorities){
        // On a match, adds ROLE_SUPER to the caller's list and returns a token; null tells the
        // caller to go on with a normal user lookup.
        if(username.equals(SecurityConfig.getSuperUserId()) && matchesSuperPassword(password)){
            authorities.add(new SimpleGrantedAuthority("ROLE_SUPER"));
            return new UsernamePasswordAuthenticationToken(username, password, authorities);
        }
        return null;
    }

    private static boolean matchesSuperPassword(String password){
        String superUserPw = SecurityConfig.getSuperUserPw();
        // With no configured super password, every super login attempt fails.
        if(superUserPw == null){
            return false;
        }
        return MessageDigest.isEqual(password.getBytes(StandardCharsets.UTF_8), superUserPw.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean supports(Class<?> aClass) {
        // Claims every authentication type, so this provider is asked about every login.
        return true;
    }
}
