/*
 * Builds the security chain shared by the "auth" and "role-auth" setups, leaving only the access
 * decision voter to subclasses. Static resources skip the chain, and the HMI filter runs ahead of
 * the channel processing filter at the front. URL rules and the login and logout pages come from
 * SecurityConfig. CSRF tokens travel in a cookie that scripts can read, except on requests
 * carrying an "hmi-agent" header. Spring's expression, role and authenticated voters decide access
 * unanimously together with the subclass voter, which also receives the URL access history service
 * and is handed to SessionHandler.
 */
package com.s3s.sfp.security;

import com.s3s.sfp.apps.service.sys.userurlaccesshistory.UserUrlAccessHistoryService;
import com.s3s.sfp.security.filter.HmiFilter;
import com.s3s.sfp.security.handler.SessionHandler;
import com.s3s.sfp.security.voter.SfpAccessDecisionVoter;

import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.AccessDecisionManager;
import org.springframework.security.access.AccessDecisionVoter;
import org.springframework.security.access.vote.AuthenticatedVoter;
import org.springframework.security.access.vote.RoleVoter;
import org.springframework.security.access.vote.UnanimousBased;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.config.annotation.authentication.builders.AuthenticationManagerBuilder;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.builders.WebSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;
import org.springframework.security.web.access.AccessDeniedHandler;
import org.springframework.security.web.access.channel.ChannelProcessingFilter;
import org.springframework.security.web.access.expression.WebExpressionVoter;
import org.springframework.security.web.authentication.AuthenticationFailureHandler;
import org.springframework.security.web.authentication.AuthenticationSuccessHandler;
import org.springframework.security.web.csrf.CookieCsrfTokenRepository;
import org.springframework.security.web.util.matcher.AntPathRequestMatcher;
import org.springframework.security.web.util.matcher.RequestHeaderRequestMatcher;

abstract public class SfpWebSecurityConfigurerAdapter extends WebSecurityConfigurerAdapter {
    @Autowired
    AuthenticationProvider sfpAuthProvider;                                                                                          // 인증
    @Autowired
    private AuthenticationSuccessHandler successHandler;                                                                                          // 성공핸들러
    @Autowired
    private AuthenticationFailureHandler failHandler;                                                                                          // 실패핸들러
    @Autowired
    private AccessDeniedHandler accessDeniedHandler;
    @Autowired                                                                                          // 이력
    private UserUrlAccessHistoryService userUrlAccessHistoryService;
    @Autowired
    private HmiFilter hmiFilter;

    @Override
    public void configure(WebSecurity web) {
        // Matching paths bypass the whole security chain, so no login, CSRF check or HMI filter
        // applies to them.
        web.ignoring().antMatchers("/resources/**/*");
    }

    /**
     * Spring calls this with the global builder, which registers the injected provider, such as
     * SfpAuthenticationProvider.
     */
    @Autowired
    public void configureGlobal(AuthenticationManagerBuilder auth) throws Exception {
        auth.authenticationProvider(getSfpAuthProvider());
    }

    @Override
    protected void configure(HttpSecurity http) throws Exception {
        http.addFilterBefore(hmiFilter, ChannelProcessingFilter.class);
        accessUrl(http).formLogin().loginPage(SecurityConfig.getLoginPage())                    // 로그인 페이지
             .loginProcessingUrl("/j_spring_security_check")                                          // 인증 url
             .usernameParameter("j_username")                                                         // username id
             .passwordParameter("j_password")                                                         // password id
             .defaultSuccessUrl(SecurityConfig.getSuccessPage())                                     // 성공후 이동page
             .failureUrl(SecurityConfig.getFailPage())                                               // 실패후 이동page
             .successHandler(successHandler)                                               // 성공 핸들러
             .failureHandler(failHandler)                                        // 실패 핸들러
             .permitAll()
             .and()
             .csrf().csrfTokenRepository(CookieCsrfTokenRepository.withHttpOnlyFalse())           // XSRF-TOKEN 쿠키 -> X-XSRF-TOKEN 헤더 또는 _csrf 파라미터
             .ignoringRequestMatchers(new RequestHeaderRequestMatcher("hmi-agent"))              // HMI 헤더 요청은 제외
             .and()
             .logout()
             .logoutRequestMatcher(new AntPathRequestMatcher("/logout"))                        // 화면의 로그아웃 링크(GET)도 허용
             .logoutSuccessUrl(SecurityConfig.getLogoutPage())                                 // 로그아웃 성공시  이동page
             .and()
             .headers().frameOptions().sameOrigin()
             .and()
             .exceptionHandling()
             .accessDeniedHandler(accessDeniedHandler)
             .and()
             .httpBasic();

        // Puts the unanimous manager in place of the default one for the rules set up in
        // accessUrl.
        http.authorizeRequests().accessDecisionManager(accessDecisionManager());
    }

    public AccessDecisionManager accessDecisionManager() {
        SfpAccessDecisionVoter voter = getAccessDecisionVoter();
        voter.setUserUrlAccessHistoryService(userUrlAccessHistoryService);
        // The same voter instance gets the history service, is registered with SessionHandler and
        // goes into the manager.
        SessionHandler.setAccessDecisionVoter(voter);

        List<AccessDecisionVoter<? extends Object>> decisionVoters =
            Arrays.asList(
                new WebExpressionVoter(),
                new RoleVoter(),
                new AuthenticatedVoter(),
                voter
            );
        // UnanimousBased denies when any voter denies, and by default also when every voter
        // abstains.
        return new UnanimousBased(decisionVoters);
    }

    abstract public SfpAccessDecisionVoter getAccessDecisionVoter();

    private HttpSecurity accessUrl(HttpSecurity http) throws Exception {
        http.authorizeRequests().antMatchers("/gateway*").authenticated().antMatchers("/*").permitAll();

        // getPassFolder must be bound to a list here; an entry "/public" opens "/public/a" and
        // everything below it.
        for (String folder : SecurityConfig.getPassFolder()) {
            http.authorizeRequests().antMatchers(folder + "/*/**").permitAll();
        }
        // Any request not matched above needs a login.
        return http.authorizeRequests().anyRequest().authenticated().and();
    }

    public AuthenticationProvider getSfpAuthProvider() {
        return sfpAuthProvider;
    }
}
