/*
 * Authenticates logins under the "auth" and "role-auth" profiles. The super account is tried
 * first. Otherwise the user is loaded through UserService, rejected if missing, under another id
 * or marked deleted, and the password is checked with the injected PasswordEncoder. Success yields
 * a token holding the raw password as credentials, with ROLE_USER, or ROLE_SUPER for the super
 * account.
 */
package com.s3s.sfp.security;

import com.s3s.sfp.apps.service.sys.user.UserService;
import com.s3s.sfp.apps.service.sys.user.dto.UserDTO;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Profile;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.InternalAuthenticationServiceException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Component;

@Component
@Profile({"auth","role-auth"})
public class SfpAuthenticationProvider extends ISfpAuthenticationProvider {
    private static final Logger log = LoggerFactory.getLogger(SfpAuthenticationProvider.class);

    private final UserService userService;
    private final PasswordEncoder passwordEncoder;

    @Override
    public Authentication authenticate(Authentication auth) throws AuthenticationException {
        String username = auth.getName();
        String password = auth.getCredentials().toString();

        List<GrantedAuthority> authorities = new ArrayList<>();
        Authentication result = checkSuper(username, password, authorities);
        if (result == null) {                                                                       // 수퍼 계정이 아닐경우
            try{
                // The query object is an anonymous UserDTO subclass whose initializer sets the id
                // and a delete flag of "N".
                UserDTO userDTO = userService.getDetail(new UserDTO() {
                    {
                        setUserId(username);
                        setDelYn("N");
                    }
                });
                // 사용자의 아이디 정보가 없는경우 예외 Exception
                if (userDTO == null || !StringUtils.equals(username, userDTO.getUserId()) || StringUtils.equals("Y", userDTO.getDelYn())) { // 사용자 정보 확인
                    // Reached when the lookup returned nothing, a record with a different id, or
                    // one marked "Y".
                    throw new UsernameNotFoundException("접속자 정보를 찾을 수 없습니다.");
                } else {
                    //비밀번호 확인
                    if(!passwordEncoder.matches(password, userDTO.getUserPw())){
                        // matches compares the raw password with the stored encoded one.
                        throw new BadCredentialsException("암호가 일치하지 않습니다.");
                    }
                }
            }catch(UsernameNotFoundException e){
                // Both expected rejections are logged and rethrown unchanged, so the failure
                // handler sees their own types; any other error, such as a failing lookup, is
                // wrapped as InternalAuthenticationServiceException.
                log.info(e.toString());
                throw e;
            }catch(BadCredentialsException e){
                log.info(e.toString());
                throw e;
            }catch(Exception e){
                log.info(e.toString());
                throw new InternalAuthenticationServiceException(e.getMessage(), e);
            }
            // Reached only when the user exists and the password matched.
            authorities.add(new SimpleGrantedAuthority("ROLE_USER"));
            result = new UsernamePasswordAuthenticationToken(username, password, authorities);
        }
        return result;
    }


    public SfpAuthenticationProvider(final UserService userService, final PasswordEncoder passwordEncoder) {
        this.userService = userService;
        this.passwordEncoder = passwordEncoder;
    }
}
