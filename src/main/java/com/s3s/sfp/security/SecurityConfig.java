/*
 * Binds login pages, open folders and super-account settings from properties under
 * "security.properties", and picks the web security setup by active profile. Property binding
 * calls the instance setters on this bean, and they write into static fields. The static getters
 * can then hand the values to code with no bean reference, such as the providers and the security
 * adapter; they return null until binding has run. The "no-auth" profile opens every request. The
 * "auth" and "role-auth" profiles build the same form-login adapter and differ only in the access
 * decision voter they supply.
 */
package com.s3s.sfp.security;

import com.s3s.sfp.security.voter.LoginAccessDecisionVoter;
import com.s3s.sfp.security.voter.RoleAccessDecisionVoter;
import com.s3s.sfp.security.voter.SfpAccessDecisionVoter;

import java.util.List;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;

@Configuration
@EnableWebSecurity
@ConfigurationProperties(prefix = "security.properties")
public class SecurityConfig {
    private static String loginPage;
    private static String failPage;
    private static String deniedPage;
    private static String logoutPage;
    private static String successPage;
    private static List<String> passFolder;
    /**
     * Super account that ISfpAuthenticationProvider checks before any user lookup.
     */
    private static String superUserId;
    private static String superUserPw;
    private static List<String> superUrl;
    private static String hmiSerial;

    public static String getHmiSerial() {
        return hmiSerial;
    }

    public void setHmiSerial(String hmiSerial) {
        SecurityConfig.hmiSerial = hmiSerial;
    }

    public static String getLoginPage() {
        return loginPage;
    }

    public void setLoginPage(String loginPage) {
        SecurityConfig.loginPage = loginPage;
    }

    public static String getFailPage() {
        return failPage;
    }

    public void setFailPage(String failPage) {
        SecurityConfig.failPage = failPage;
    }

    public static String getDeniedPage() {
        return deniedPage;
    }

    public void setDeniedPage(String deniedPage) {
        SecurityConfig.deniedPage = deniedPage;
    }

    public static String getLogoutPage() {
        return logoutPage;
    }

    public void setLogoutPage(String logoutPage) {
        SecurityConfig.logoutPage = logoutPage;
    }

    public static String getSuccessPage() {
        return successPage;
    }

    public void setSuccessPage(String successPage) {
        SecurityConfig.successPage = successPage;
    }

    public static List<String> getPassFolder() {
        return passFolder;
    }

    public void setPassFolder(List<String> passFolder) {
        SecurityConfig.passFolder = passFolder;
    }

    public static String getSuperUserId() {
        return superUserId;
    }

    public void setSuperUserId(String superUserId) {
        SecurityConfig.superUserId = superUserId;
    }

    public static String getSuperUserPw() {
        return superUserPw;
    }

    public void setSuperUserPw(String superUserPw) {
        SecurityConfig.superUserPw = superUserPw;
    }

    public static List<String> getSuperUrl() {
        return superUrl;
    }

    public void setSuperUrl(List<String> superUrl) {
        SecurityConfig.superUrl = superUrl;
    }

    /**
     * Permits every request, turns CSRF off and allows framing by the same origin only.
     */
    @Bean
    @Profile({"no-auth"})
    WebSecurityConfigurerAdapter noAuth() {
        return new WebSecurityConfigurerAdapter() {
            @Override
            protected void configure(HttpSecurity http) throws Exception {
                http.authorizeRequests().anyRequest().permitAll()
                        .and().csrf().disable().headers().frameOptions().sameOrigin();
            }
        };
    }

    /**
     * Shared form-login adapter, deciding access with LoginAccessDecisionVoter.
     */
    @Bean
    @Profile({"auth"})
    WebSecurityConfigurerAdapter basic() {
        return new SfpWebSecurityConfigurerAdapter() {
            @Override
            public SfpAccessDecisionVoter getAccessDecisionVoter() {
                return new LoginAccessDecisionVoter();
            }
        };
    }

    /**
     * Same adapter as "auth", but deciding access with RoleAccessDecisionVoter.
     */
    @Bean
    @Profile({"role-auth"})
    WebSecurityConfigurerAdapter role() {
        return new SfpWebSecurityConfigurerAdapter() {
            @Override
            public SfpAccessDecisionVoter getAccessDecisionVoter() {
                return new RoleAccessDecisionVoter();
            }
        };
    }
}
