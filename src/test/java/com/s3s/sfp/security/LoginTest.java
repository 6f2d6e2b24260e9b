/*
 * Exercises the form login against the full Spring Boot context through MockMvc. Users are
 * inserted into sys_user with BCrypt hashes and posted to /j_spring_security_check. The
 * MockHttpSession of that login request is reused for later requests, and the SessionVO stored
 * under SessionHandler.AUTHENTICATED_INFO_ATTRIBUTE is read back. The tests cover failure codes,
 * super-user-only URLs, login by HMI headers, logout, and the login and URL-access history. Tests
 * that insert users give each one its own id, so rows from one test do not change another test's
 * history counts.
 */
package com.s3s.sfp.security;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.hasItem;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.request;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.s3s.sfp.apps.service.sys.authority.AuthorityService;
import com.s3s.sfp.security.handler.SessionHandler;
import com.s3s.sfp.tools.DateTools;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

/**
 * Profile auth: form login, fail page, super user, HMI headers, logout, super-only URLs, login and URL-access history.
 */
@SpringBootTest
@AutoConfigureMockMvc
class LoginTest {

    @Autowired
    MockMvc mvc;
    @Autowired
    JdbcTemplate jdbc;

    /**
     * The password is stored as a BCrypt hash so that the login compares it as it would a real
     * account. The user name is the id with a fixed prefix, which the first test reads back from
     * the session.
     */
    void addUser(String id, String pw) {
        jdbc.update("INSERT INTO sys_user (user_id, user_pw, user_name, del_yn) VALUES (?, ?, ?, 'N')", id, new BCryptPasswordEncoder().encode(pw), "이름" + id);
    }

    ResultActions login(String id, String pw) throws Exception {
        // The CSRF token comes from the default request that MockMvcCsrfToken sets, so the login
        // post does not add it here.
        return mvc.perform(post("/j_spring_security_check").param("j_username", id).param("j_password", pw));
    }

    MockHttpSession session(ResultActions result) {
        // Returns the session created during the login request; the cast holds because MockMvc
        // requests use MockHttpSession.
        return (MockHttpSession) result.andReturn().getRequest().getSession();
    }

    SessionVO sessionVO(MockHttpSession session) {
        // Gives null when the session holds no authenticated info, for example after a failed
        // login.
        return (SessionVO) session.getAttribute(SessionHandler.AUTHENTICATED_INFO_ATTRIBUTE);
    }

    @Test
    void loginStoresTheSessionUserAndOpensTheMainPage() throws Exception {
        addUser("lt_ok", "pw1!");

        // A successful login redirects to /main.lmpage; the session of that request carries the
        // login into the calls below.
        MockHttpSession session = session(login("lt_ok", "pw1!").andExpect(redirectedUrl("/main.lmpage")));

        assertEquals("이름lt_ok", sessionVO(session).getUserName());
        assertFalse(sessionVO(session).isSuperUser());
        // A .lmpage URL is forwarded to the JSP view of the same name under WEB-INF/views.
        mvc.perform(get("/main.lmpage").session(session)).andExpect(forwardedUrl("/WEB-INF/views/main.lmpage.jsp"));
        // contains requires exactly one history row for lt_ok, so this one login must be recorded
        // once, as a success.
        mvc.perform(get("/apps/sys/userloginhistory/getList").session(session).param("userLoginId", "lt_ok"))
           .andExpect(jsonPath("$[*].userLoginSuccessYn", contains("Y")));
    }

    @Test
    void failedLoginsForwardToTheLoginPageWithTheirCode() throws Exception {
        addUser("lt_fail", "pw1!");

        // A wrong password forwards back to /login with code "2" and keeps the entered user name
        // for the form. An unknown id gives code "1".
        login("lt_fail", "wrong").andExpect(forwardedUrl("/login"))
                                 .andExpect(request().attribute("authenticate_fail_message_code", "2"))
                                 .andExpect(request().attribute("j_username", "lt_fail"));
        login("lt_nobody", "pw1!").andExpect(forwardedUrl("/login")).andExpect(request().attribute("authenticate_fail_message_code", "1"));
        mvc.perform(get("/login")).andExpect(forwardedUrl("/WEB-INF/views/login.jsp"));
    }

    @Test
    @WithMockUser
    void loginHistoryFiltersByUserResultAndDay() throws Exception {
        addUser("lt_hist", "pw1!");
        // Two wrong passwords and then the right one leave two failed rows and one successful row
        // for today. @WithMockUser authorizes the history queries that follow without a login
        // session.
        login("lt_hist", "x");
        login("lt_hist", "y");
        login("lt_hist", "pw1!");

        String today = DateTools.getDateString();
        // With size 1 the page lists a single failed row, while totalElements still counts both
        // failed rows: 2.
        mvc.perform(get("/apps/sys/userloginhistory/getPagingList").param("userLoginId", "lt_hist").param("userLoginSuccessYn", "N")
                                                                   .param("searchStartDt", today).param("searchEndDt", today).param("size", "1"))
           .andExpect(jsonPath("$.list[*].userLoginSuccessYn", contains("N")))
           .andExpect(jsonPath("$.paging.totalElements").value(2));
        // An end date of 2000-01-01 lies before today's rows, so the list is empty.
        mvc.perform(get("/apps/sys/userloginhistory/getList").param("userLoginId", "lt_hist").param("searchEndDt", "2000-01-01"))
           .andExpect(jsonPath("$.length()").value(0));
    }

    @Test
    void localeChosenAtLoginReachesMvc() throws Exception {
        // The locale chosen at login is kept in the session and wins over the Accept-Language
        // header of later requests, so the M10 menu name comes back in English even though "ko" is
        // sent.
        MockHttpSession session = session(mvc.perform(post("/j_spring_security_check").param("j_username", "sfpadmin")
                                                                                    .param("j_password", "sfp1234!").param("locale", "en")));

        mvc.perform(get("/apps/sys/menu/getRecursiveMenuListByAppliedDeviceByMemory").session(session).header("Accept-Language", "ko"))
           .andExpect(jsonPath("$[?(@.key == 'M10')].interpreterMenuName", contains("System")));
    }

    @Test
    void superUserLogsInAndAloneReachesSuperUrls() throws Exception {
        // The admin account is not a super user. A plain request to a super-only URL is redirected
        // to /denied, while an Ajax request marked by X-Requested-With gets 403 with a JSON body
        // whose code is DENY.
        MockHttpSession admin = session(login("sfpadmin", "sfp1234!"));
        mvc.perform(get("/apps/sys/authority/loadRoleList").session(admin)).andExpect(redirectedUrl("/denied"));
        mvc.perform(get("/apps/sys/authority/loadRoleList").session(admin).header("X-Requested-With", "XMLHttpRequest"))
           .andExpect(status().isForbidden()).andExpect(jsonPath("$.code").value("DENY"));

        // The super-user login must also redirect to the main page, and the session must mark the
        // user as super.
        MockHttpSession superUser = session(login("sfpsuper", "sfpsuper!234").andExpect(redirectedUrl("/main.lmpage")));
        assertTrue(sessionVO(superUser).isSuperUser());
        mvc.perform(get("/apps/sys/authority/loadRoleList").session(superUser)).andExpect(status().isOk());

        // the resource registry is rebuilt from the controllers and read back into the resource map
        assertEquals("R", jdbc.queryForObject("SELECT resource_type FROM sys_resource WHERE resource_url = '/apps/sys/user/getList'", String.class));
        // AuthorityService.getResource reads the in-memory resource map. Its group id is the URL
        // without the last path segment, here /apps/sys/user. An add URL has type W, while getList
        // is stored as R.
        assertEquals("/apps/sys/user", AuthorityService.getResource("/apps/sys/user/getList").getResourceGroupId());
        assertEquals("W", AuthorityService.getResource("/apps/sys/user/add").getResourceType());
        // /denied renders its own JSP view.
        mvc.perform(get("/denied")).andExpect(forwardedUrl("/WEB-INF/views/denied.jsp"));
    }

    @Test
    void hmiHeadersLogInADevice() throws Exception {
        // HMI headers with a wrong serial do not log in. An HTML request is then redirected to the
        // absolute login URL.
        mvc.perform(get("/apps/sys/userrole/getList").accept(MediaType.TEXT_HTML).header("hmi-agent", "HMI01").header("hmi-serial", "WRONG"))
           .andExpect(redirectedUrl("http://localhost/login"));

        // The right agent and serial log a device in without a form post. The session user id
        // comes from hmi-agent, and the user name from hmi-device-id. The device's roles include
        // ADMIN.
        MockHttpSession session = session(mvc.perform(get("/apps/sys/userrole/getList")
                .header("hmi-agent", "HMI01").header("hmi-serial", "HMI-SERIAL-0001").header("hmi-device-id", "DEV01"))
                .andExpect(status().isOk()).andExpect(jsonPath("$[*].roleId", hasItem("ADMIN"))));

        assertEquals("HMI01", sessionVO(session).getUserId());
        assertEquals("DEV01", sessionVO(session).getUserName());
        // Once the device has logged in, the session alone is enough; the HMI headers are no
        // longer sent.
        mvc.perform(get("/apps/sys/userrole/getList").session(session)).andExpect(status().isOk());
    }

    @Test
    void gatewayPathsNeedALogin() throws Exception {
        // /gateway has no anonymous access; an HTML request without a session is sent to the login
        // page.
        mvc.perform(get("/gateway").accept(MediaType.TEXT_HTML)).andExpect(redirectedUrl("http://localhost/login"));
    }

    @Test
    void logoutEndsTheSession() throws Exception {
        MockHttpSession session = session(login("sfpadmin", "sfp1234!"));
        mvc.perform(get("/apps/sys/userrole/getList").session(session)).andExpect(status().isOk());

        // Logout redirects to /login and ends the session, so the same session is redirected to
        // the login page on the next call.
        mvc.perform(get("/logout").session(session).accept(MediaType.TEXT_HTML)).andExpect(redirectedUrl("/login"));

        mvc.perform(get("/apps/sys/userrole/getList").session(session).accept(MediaType.TEXT_HTML)).andExpect(redirectedUrl("http://localhost/login"));
    }

    @Test
    @WithMockUser("lt_url")
    void urlAccessHistoryRecordsPageRequestsOnly() throws Exception {
        // Both calls succeed, but the query below finds one recorded access to /time
        // (totalElements 1). Only the request without X-Requested-With, the page request, is
        // written to the history.
        mvc.perform(get("/time")).andExpect(status().isOk());
        mvc.perform(get("/time").header("X-Requested-With", "XMLHttpRequest")).andExpect(status().isOk());

        mvc.perform(get("/apps/sys/userurlaccesshistory/getPagingList").param("userUrlAccessId", "lt_url").param("userUrlAccessAddress", "/time"))
           .andExpect(jsonPath("$.list[*].userUrlAccessSuccessYn", contains("Y")))
           .andExpect(jsonPath("$.paging.totalElements").value(1));
        // The history query itself is sent without the Ajax header, so it counts as a page request
        // and appears in the list.
        mvc.perform(get("/apps/sys/userurlaccesshistory/getList").param("userUrlAccessId", "lt_url"))
           .andExpect(jsonPath("$[*].userUrlAccessAddress", hasItem(containsString("/apps/sys/userurlaccesshistory/getPagingList"))));
    }
}
