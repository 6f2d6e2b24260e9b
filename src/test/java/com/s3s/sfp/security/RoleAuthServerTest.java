/*
 * Starts the application on a random port with the role-auth profile and checks it two ways. A
 * java.net.http.HttpClient with a cookie manager acts as a browser: it loads the rendered JSP
 * pages and takes the CSRF tokens from their HTML before posting. MockMvc drives the authorization
 * checks with sessions from form logins. Each authorization test first sets up users, user-role
 * mappings and menu-to-resource-group mappings, then checks which URLs each user may reach. A user
 * reaches a registered URL only when one of their roles has a menu whose resource groups cover it,
 * and the rights are read at login.
 */
package com.s3s.sfp.security;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsString;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.s3s.sfp.apps.service.sys.menuresourcegroupmapping.MenuResourceGroupMappingService;
import com.s3s.sfp.apps.service.sys.menuresourcegroupmapping.MenuResourceGroupMappingVO;
import com.s3s.sfp.apps.service.sys.menuresourcegroupmapping.dto.MenuResourceGroupMappingDTO;
import com.s3s.sfp.apps.service.sys.userrolemenumapping.UserRoleMenuMappingService;
import com.s3s.sfp.apps.service.sys.userrolemenumapping.UserRoleMenuMappingVO;
import com.s3s.sfp.apps.service.sys.userrolemenumapping.dto.UserRoleMenuMappingDTO;

import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.test.web.servlet.MockMvc;

/**
 * Profile role-auth on a running server: the JSP pages render, and registered URLs need a role of the user.
 */
@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT, properties = "spring.profiles.active=role-auth")
@AutoConfigureMockMvc
class RoleAuthServerTest {

    @LocalServerPort
    int port;
    @Autowired
    MockMvc mvc;
    @Autowired
    JdbcTemplate jdbc;
    @Autowired
    UserRoleMenuMappingService userRoleMenuMappingService;
    @Autowired
    MenuResourceGroupMappingService menuResourceGroupMappingService;

    /**
     * The cookie manager keeps the session cookie across the page, login and post calls of one
     * test. JUnit makes a new test instance for each test method by default, so each test starts
     * with no cookies.
     */
    final HttpClient browser = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

    HttpResponse<String> send(HttpRequest.Builder request) throws Exception {
        // Every request asks for text/html, so the server answers as it does for a browser page,
        // with redirects and rendered views rather than JSON errors.
        return browser.send(request.header("Accept", "text/html").build(), HttpResponse.BodyHandlers.ofString());
    }

    HttpResponse<String> page(String path) throws Exception {
        return send(HttpRequest.newBuilder(URI.create("http://localhost:" + port + path)));
    }

    HttpResponse<String> postForm(String path, String form) throws Exception {
        return send(HttpRequest.newBuilder(URI.create("http://localhost:" + port + path))
                               .header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(form)));
    }

    /** The CSRF token that a page of the session carries, as the browser posts it with the page's form or script. */
    String token(String path, String pattern) throws Exception {
        // Group 1 of the pattern is the token; the assertion fails if the page carries none.
        Matcher token = Pattern.compile(pattern).matcher(page(path).body());
        assertTrue(token.find());
        return token.group(1);
    }

    HttpResponse<String> login(String id, String pw) throws Exception {
        // Loading /login first also sets the session cookie, so the token and the cookie belong to
        // the same session when the form is posted.
        String token = token("/login", "name=\"_csrf\" value=\"([^\"]+)\"");
        return postForm("/j_spring_security_check", "j_username=" + id + "&j_password=" + pw + "&locale=ko&_csrf=" + token);
    }

    MockHttpSession session(String id, String pw) throws Exception {
        // MockMvc logins get their token from MockMvcCsrfToken. Expecting the redirect to the main
        // page makes a bad login fail here rather than in a later check.
        return (MockHttpSession) mvc.perform(post("/j_spring_security_check").param("j_username", id).param("j_password", pw))
                                    .andExpect(redirectedUrl("/main.lmpage")).andReturn().getRequest().getSession();
    }

    @Test
    void loginFailAndMainPagesRender() throws Exception {
        assertTrue(page("/login").body().contains("name=\"j_password\""));
        // A wrong password renders the login page again, with its failure message.
        assertTrue(login("sfpadmin", "wrong").body().contains("비밀번호가 일치하지 않습니다."));

        HttpResponse<String> success = login("sfpadmin", "sfp1234!");
        // A successful login answers 302, and the Location header is the absolute main-page URL on
        // the test port.
        assertEquals(302, success.statusCode());
        assertEquals("http://localhost:" + port + "/main.lmpage", success.headers().firstValue("Location").orElse(""));

        // The cookie manager now holds the logged-in session, so the main page renders with the
        // user's greeting and the menus M10 and M20.
        String main = page("/main.lmpage").body();
        assertTrue(main.contains("관리자 님 환영합니다") && main.contains("사용자:"), main);
        assertTrue(main.contains("data-menuid=\"M10\"") && main.contains("시스템관리") && main.contains("data-menuid=\"M20\""), main);
        assertTrue(main.contains("로그인에 실패했습니다."), main);
        assertTrue(page("/denied").body().contains("접근 권한이 없습니다."));
    }

    @Test
    void registeredUrlsNeedTheResourceGroupOfAUserRole() throws Exception {
        // The super user's loadRoleList call comes first; as the comment in the third test notes,
        // it registers the pages before any URL is checked.
        mvc.perform(get("/apps/sys/authority/loadRoleList").session(session("sfpsuper", "sfpsuper!234"))).andExpect(status().isOk());
        // One hash serves both users, since both use the same password.
        String hash = new BCryptPasswordEncoder().encode("pw1!");
        jdbc.update("INSERT INTO sys_user (user_id, user_pw, user_name, del_yn) VALUES ('ra_yes', ?, 'yes', 'N'), ('ra_no', ?, 'no', 'N')", hash, hash);
        // Only ra_yes gets RA_ROLE; ra_no is left with no role at all.
        jdbc.update("INSERT INTO sys_user_role_mapping (user_id, role_id) VALUES ('ra_yes', 'RA_ROLE')");
        // Double-brace initializers are anonymous subclasses, so the role and its menu list are
        // set inline before the mapping is saved.
        userRoleMenuMappingService.saveMappingList(new UserRoleMenuMappingVO() {{
            setRoleId("RA_ROLE");
            setUserRoleMenuMappingList(List.of(new UserRoleMenuMappingDTO() {{ setRoleId("RA_ROLE"); setMenuId("M11"); }}));
        }});
        // Menu M11 is given the /apps/sys/userrole resource group with type R, so RA_ROLE can read
        // that group through M11.
        menuResourceGroupMappingService.saveMappingList(new MenuResourceGroupMappingVO() {{
            setMenuId("M11");
            setMenuResourceGroupMappingList(List.of(new MenuResourceGroupMappingDTO() {{
                setMenuId("M11"); setResourceGroupId("/apps/sys/userrole"); setResourceType("R"); }}));
        }});

        MockHttpSession yes = session("ra_yes", "pw1!");
        // With type R, getList is allowed, while the add post is forbidden.
        mvc.perform(get("/apps/sys/userrole/getList").session(yes)).andExpect(status().isOk());
        mvc.perform(post("/apps/sys/userrole/add").session(yes).param("roleId", "RA_X").header("X-Requested-With", "XMLHttpRequest"))
           .andExpect(status().isForbidden());

        MockHttpSession no = session("ra_no", "pw1!");
        // Without a role, an Ajax request gets 403 with a JSON message, while a page request is
        // redirected to /denied. A query string does not change which registered URL is matched.
        mvc.perform(get("/apps/sys/userrole/getList").session(no).header("X-Requested-With", "XMLHttpRequest"))
           .andExpect(status().isForbidden()).andExpect(jsonPath("$.message", containsString("권한")));
        mvc.perform(get("/apps/sys/userrole/getList").session(no)).andExpect(redirectedUrl("/denied"));
        mvc.perform(get("/apps/sys/userrole/getList?roleId=R.1").session(no)).andExpect(redirectedUrl("/denied"));
        // URLs that are not registered (MenuController has no @Authority) stay open to any logged-in user
        mvc.perform(get("/apps/sys/menu/getMenuByRoleList").session(no)).andExpect(status().isOk());
    }

    @Test
    void theSuperUserGrantsARoleThePageOfItsMenu() throws Exception {
        MockHttpSession su = session("sfpsuper", "sfpsuper!234");
        // The super user creates two users through the JSON add call: rp_yes with RP_ROLE and
        // rp_no with RP_NONE.
        for (String[] user : new String[][] { { "rp_yes", "RP_ROLE" }, { "rp_no", "RP_NONE" } }) {
            mvc.perform(post("/apps/sys/user/add").session(su).contentType(MediaType.APPLICATION_JSON).content("{\"userId\":\"" + user[0]
                    + "\",\"userPw\":\"pw1!\",\"userName\":\"" + user[0] + "\",\"userRoleList\":[{\"userId\":\"" + user[0] + "\",\"roleId\":\"" + user[1] + "\"}]}"))
               .andExpect(status().isOk());
        }
        // RP_ROLE is given menu M21, whose page is the holiday list.
        mvc.perform(post("/apps/sys/userrolemenumapping/saveMappingList").session(su).contentType(MediaType.APPLICATION_JSON)
                .content("{\"roleId\":\"RP_ROLE\",\"userRoleMenuMappingList\":[{\"roleId\":\"RP_ROLE\",\"menuId\":\"M21\"}]}")).andExpect(status().isOk());
        // the pages are registered and the holiday menu (/mdm/holiday/list) gets its folder
        mvc.perform(get("/apps/sys/authority/loadRoleList").session(su)).andExpect(status().isOk());
        // After the registration, M21 holds the /mdm/holiday resource group with type A.
        mvc.perform(get("/apps/sys/menuresourcegroupmapping/getList").session(su).param("menuId", "M21"))
           .andExpect(jsonPath("$[?(@.resourceGroupId == '/mdm/holiday')].resourceType", contains("A")));

        // Each check logs in again with a new session, so it uses the rights in force at that
        // moment; only the user whose role has M21 may open the page.
        mvc.perform(get("/mdm/holiday/list.lmpage").session(session("rp_yes", "pw1!"))).andExpect(status().isOk());
        mvc.perform(get("/mdm/holiday/list.lmpage").session(session("rp_no", "pw1!"))).andExpect(redirectedUrl("/denied"));

        // a menu saved without resource groups grants nothing at the next login
        mvc.perform(post("/apps/sys/menuresourcegroupmapping/saveMappingList").session(su).contentType(MediaType.APPLICATION_JSON)
                .content("{\"menuId\":\"M21\",\"menuResourceGroupMappingList\":[]}")).andExpect(status().isOk());
        // With M21's resource groups cleared, a fresh login of rp_yes is denied the same page.
        mvc.perform(get("/mdm/holiday/list.lmpage").session(session("rp_yes", "pw1!"))).andExpect(redirectedUrl("/denied"));
    }

    @Test
    void aPostCarriesTheTokenOfItsSession() throws Exception {
        // The browser logs in as the super user, so the cookie now carries a session that could
        // add roles.
        login("sfpsuper", "sfpsuper!234");
        // a foreign page's form posts with the session cookie but without the token
        assertEquals(302, postForm("/apps/sys/userrole/add", "roleId=RA_FORGED&roleName=x").statusCode());
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM sys_user_role WHERE role_id = 'RA_FORGED'", Integer.class));

        // The holiday page embeds the session's token for its script's X-XSRF-TOKEN header. Sent
        // as the _csrf form field, the same token lets the post through, with status 200 and one
        // row written.
        String token = token("/mdm/holiday/list.lmpage", "'X-XSRF-TOKEN': '([^']+)'");
        assertEquals(200, postForm("/apps/sys/userrole/add", "roleId=RA_TOKEN&roleName=x&_csrf=" + token).statusCode());
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM sys_user_role WHERE role_id = 'RA_TOKEN'", Integer.class));
    }
}
