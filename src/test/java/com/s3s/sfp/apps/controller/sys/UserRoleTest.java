/*
 * Drives the user, own-profile, role, user-role mapping and bookmark controllers through MockMvc,
 * checking the results through the list endpoints, plain JDBC and real form logins. Users are
 * added as JSON carrying their role list, and a login through the security filter then proves
 * which password hash is stored. The tests cover defaults and audit fields on add, a modify that
 * keeps the password, a delete that only marks the row and drops roles, saveList crud modes with
 * paging, and the session-bound profile endpoints. The role, mapping and bookmark tests check add,
 * list, paging and delete.
 */
package com.s3s.sfp.apps.controller.sys;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.empty;
import static org.hamcrest.Matchers.startsWith;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

/**
 * /apps/sys/user, /userprivate, /userrole, /userrolemapping and /bookmark through the controllers and the H2 schema.
 */
@SpringBootTest
@AutoConfigureMockMvc
@WithMockUser
class UserRoleTest {

    @Autowired
    MockMvc mvc;
    @Autowired
    JdbcTemplate jdbc;

    /**
     * Posts a JSON body and fails unless the status is 200; it returns the ResultActions for
     * further checks.
     */
    ResultActions json(String url, String body) throws Exception {
        return mvc.perform(post(url).contentType(MediaType.APPLICATION_JSON).content(body)).andExpect(status().isOk());
    }

    /**
     * Adds a user named 이름 plus the id, with one role mapping; the memory and profile checks later
     * expect exactly that name.
     */
    void addUser(String id, String pw, String roleId) throws Exception {
        json("/apps/sys/user/add", "{\"userId\":\"" + id + "\",\"userPw\":\"" + pw + "\",\"userName\":\"이름" + id + "\","
                + "\"userRoleList\":[{\"userId\":\"" + id + "\",\"roleId\":\"" + roleId + "\"}]}");
    }

    /**
     * Submits the form login and requires the redirect to /main.lmpage, so a wrong password fails
     * the test here; it returns the session holding the authenticated user.
     */
    MockHttpSession login(String id, String pw) throws Exception {
        return (MockHttpSession) mvc.perform(post("/j_spring_security_check").param("j_username", id).param("j_password", pw))
                                    .andExpect(redirectedUrl("/main.lmpage")).andReturn().getRequest().getSession();
    }

    @Test
    void addStoresHashDefaultsAdminAndMapsRoles() throws Exception {
        addUser("ut_add", "pw1!", "ADMIN");

        // The stored password starts with $2a$, a BCrypt hash rather than the plain text; adminYn
        // defaults to N and regId is SYS.
        mvc.perform(get("/apps/sys/user/getList").param("userId", "ut_add"))
           .andExpect(jsonPath("$[0].userPw", startsWith("$2a$")))
           .andExpect(jsonPath("$[0].adminYn").value("N"))
           .andExpect(jsonPath("$[0].regId").value("SYS"));
        mvc.perform(get("/apps/sys/userrolemapping/getList").param("userId", "ut_add"))
           .andExpect(jsonPath("$[*].roleId", contains("ADMIN")));
        // the memory table is reloaded after the write
        mvc.perform(get("/getMemoryName").param("tableNm", "sys_user").param("key", "ut_add")).andExpect(content().string("이름ut_add"));
        // A successful login shows the hash matches pw1!.
        login("ut_add", "pw1!");
    }

    @Test
    void modifyWithEmptyPasswordKeepsHashAndReplacesRoles() throws Exception {
        addUser("ut_mod", "pw1!", "ADMIN");
        // The role UT_R2 has to exist before the modify maps the user to it.
        json("/apps/sys/userrole/saveList", "[{\"crudMode\":\"C\",\"roleId\":\"UT_R2\",\"roleName\":\"역할2\"}]");

        // An empty userPw is sent, and the role list names only UT_R2, which replaces the earlier
        // ADMIN mapping.
        json("/apps/sys/user/modify", "{\"userId\":\"ut_mod\",\"userPw\":\"\",\"userName\":\"변경\","
                + "\"userRoleList\":[{\"userId\":\"ut_mod\",\"roleId\":\"UT_R2\"}]}");

        mvc.perform(get("/apps/sys/user/getList").param("userId", "ut_mod")).andExpect(jsonPath("$[0].userName").value("변경"));
        mvc.perform(get("/apps/sys/userrolemapping/getList").param("userId", "ut_mod")).andExpect(jsonPath("$[*].roleId", contains("UT_R2")));
        // Logging in with the original password shows that the empty value left the hash
        // unchanged.
        login("ut_mod", "pw1!");
    }

    @Test
    void deleteIsLogicalAndDropsRoles() throws Exception {
        addUser("ut_del", "pw1!", "ADMIN");

        // Delete takes the user id as a form parameter.
        mvc.perform(post("/apps/sys/user/delete").param("userId", "ut_del")).andExpect(status().isOk());

        // The list hides the user while the row stays with del_yn Y, and the role mappings are
        // gone.
        mvc.perform(get("/apps/sys/user/getList").param("userId", "ut_del")).andExpect(jsonPath("$", empty()));
        assertEquals("Y", jdbc.queryForObject("SELECT del_yn FROM sys_user WHERE user_id = 'ut_del'", String.class));
        mvc.perform(get("/apps/sys/userrolemapping/getList").param("userId", "ut_del")).andExpect(jsonPath("$", empty()));
        // a deleted user can no longer log in, but the id stays taken
        mvc.perform(post("/j_spring_security_check").param("j_username", "ut_del").param("j_password", "pw1!"))
           .andExpect(redirectedUrl(null));
        // checkDuplication still counts the deleted row, so the id cannot be reused.
        mvc.perform(get("/apps/sys/user/checkDuplication").param("userId", "ut_del")).andExpect(content().string("true"));
    }

    @Test
    void saveListAppliesCrudModesAndPages() throws Exception {
        // Three users share one name so that the paging query below can select them all.
        json("/apps/sys/user/saveList", "[{\"crudMode\":\"C\",\"userId\":\"ut_s1\",\"userPw\":\"a\",\"userName\":\"저장목록\"},"
                + "{\"crudMode\":\"C\",\"userId\":\"ut_s2\",\"userPw\":\"a\",\"userName\":\"저장목록\"},"
                + "{\"crudMode\":\"C\",\"userId\":\"ut_s3\",\"userPw\":\"a\",\"userName\":\"저장목록\"}]");
        // The U row sends only email, and the D row removes ut_s3.
        json("/apps/sys/user/saveList", "[{\"crudMode\":\"U\",\"userId\":\"ut_s1\",\"email\":\"s1@sfp\"},{\"crudMode\":\"D\",\"userId\":\"ut_s3\"}]");

        // Two of the three remain, split over two pages of size 1, and the page numbered 1 holds
        // ut_s2.
        mvc.perform(get("/apps/sys/user/getPagingList").param("userName", "저장목록").param("number", "1").param("size", "1"))
           .andExpect(jsonPath("$.list[*].userId", contains("ut_s2")))
           .andExpect(jsonPath("$.paging.totalElements").value(2))
           .andExpect(jsonPath("$.paging.totalPages").value(2));
        // userName is unchanged after the update that sent only email.
        mvc.perform(get("/apps/sys/user/getList").param("userId", "ut_s1"))
           .andExpect(jsonPath("$[0].email").value("s1@sfp"))
           .andExpect(jsonPath("$[0].userName").value("저장목록"));
    }

    @Test
    void checkDuplicationFindsTakenIds() throws Exception {
        // sfpadmin is a seeded account; ut_none is never created.
        mvc.perform(get("/apps/sys/user/checkDuplication").param("userId", "sfpadmin")).andExpect(content().string("true"));
        mvc.perform(get("/apps/sys/user/checkDuplication").param("userId", "ut_none")).andExpect(content().string("false"));
    }

    @Test
    void userPrivateAnswersTheSessionUser() throws Exception {
        addUser("ut_me", "pw1!", "ADMIN");
        MockHttpSession session = login("ut_me", "pw1!");

        // Both endpoints answer for the user bound to the session, not for a request parameter.
        mvc.perform(get("/apps/sys/user/userPrivate").session(session)).andExpect(jsonPath("$.userName").value("이름ut_me"));
        mvc.perform(get("/apps/sys/userprivate/userPrivate").session(session)).andExpect(jsonPath("$.userId").value("ut_me"));
    }

    @Test
    void ownProfileChangesPasswordOnlyWithTheCurrentOne() throws Exception {
        addUser("ut_pf", "old1!", "ADMIN");

        // A wrong current password returns an empty body, and the change is not applied.
        mvc.perform(post("/apps/sys/userprivate/modify").param("userId", "ut_pf").param("userPw", "wrong").param("changeUserPw", "new1!"))
           .andExpect(content().string(""));
        // With the right current password, the user comes back as JSON and the email is saved
        // along with the new password.
        mvc.perform(post("/apps/sys/userprivate/modify").param("userId", "ut_pf").param("userPw", "old1!").param("changeUserPw", "new1!")
                                                         .param("email", "pf@sfp"))
           .andExpect(jsonPath("$.userId").value("ut_pf"));

        // Only the new password is used to log in from here.
        login("ut_pf", "new1!");
        mvc.perform(get("/apps/sys/user/getList").param("userId", "ut_pf")).andExpect(jsonPath("$[0].email").value("pf@sfp"));
    }

    @Test
    void ownProfileListsMenusOfTheUsersRoles() throws Exception {
        json("/apps/sys/userrole/saveList", "[{\"crudMode\":\"C\",\"roleId\":\"UT_RP\",\"roleName\":\"개인\"}]");
        addUser("ut_pm", "pw1!", "UT_RP");
        // The role-to-menu mapping is inserted with JDBC; the profile list then flags M21 as
        // selected for the user's role and M11 as not.
        jdbc.update("INSERT INTO sys_user_role_menu_mapping (role_id, menu_id) VALUES ('UT_RP', 'M21')");

        mvc.perform(get("/apps/sys/userprivate/getList").param("userId", "ut_pm"))
           .andExpect(jsonPath("$[?(@.menuId == 'M21')].selected", contains(true)))
           .andExpect(jsonPath("$[?(@.menuId == 'M11')].selected", contains(false)));
    }

    @Test
    void rolesAddModifyPageAndDelete() throws Exception {
        mvc.perform(post("/apps/sys/userrole/add").param("roleId", "UT_RA").param("roleName", "역할관리A")).andExpect(status().isOk());
        mvc.perform(post("/apps/sys/userrole/add").param("roleId", "UT_RB").param("roleName", "역할관리B")).andExpect(status().isOk());
        mvc.perform(post("/apps/sys/userrole/modify").param("roleId", "UT_RA").param("roleName", "역할관리A2")).andExpect(status().isOk());

        // The roleName filter 역할관리 matches both roles, so the totals are 2 while the one-row first
        // page shows the renamed A2.
        mvc.perform(get("/apps/sys/userrole/getPagingList").param("roleName", "역할관리").param("size", "1"))
           .andExpect(jsonPath("$.list[*].roleName", contains("역할관리A2")))
           .andExpect(jsonPath("$.paging.totalElements").value(2));

        json("/apps/sys/userrole/deleteList", "[{\"roleId\":\"UT_RA\"}]");
        // After UT_RA is deleted, only UT_RB matches the filter.
        mvc.perform(get("/apps/sys/userrole/getList").param("roleName", "역할관리")).andExpect(jsonPath("$[*].roleId", contains("UT_RB")));
    }

    @Test
    void userRoleMappingAddListAndDelete() throws Exception {
        // The mapping takes form parameters, and saveList adds a second mapping for the same user.
        mvc.perform(post("/apps/sys/userrolemapping/addUserRole").param("userId", "ut_map").param("roleId", "ADMIN")).andExpect(status().isOk());
        json("/apps/sys/userrolemapping/saveList", "[{\"crudMode\":\"C\",\"userId\":\"ut_map\",\"roleId\":\"UT_RM\"}]");

        // The rows come back as ADMIN then UT_RM, and ADMIN carries its role name 관리자 in
        // roleNameCache.
        mvc.perform(get("/apps/sys/userrolemapping/getPagingList").param("userId", "ut_map"))
           .andExpect(jsonPath("$.list[*].roleId", contains("ADMIN", "UT_RM")))
           .andExpect(jsonPath("$.list[0].roleNameCache").value("관리자"))
           .andExpect(jsonPath("$.paging.totalElements").value(2));

        // Deleting names both the user and the role, so only the ADMIN mapping goes.
        json("/apps/sys/userrolemapping/deleteList", "[{\"userId\":\"ut_map\",\"roleId\":\"ADMIN\"}]");
        mvc.perform(get("/apps/sys/userrolemapping/getList").param("userId", "ut_map")).andExpect(jsonPath("$[*].roleId", contains("UT_RM")));
    }

    @Test
    void bookmarksOfAUserAddPageAndDelete() throws Exception {
        mvc.perform(post("/apps/sys/bookmark/add").param("userId", "ut_bm").param("bookmarkUrl", "/sys/user/list")).andExpect(status().isOk());
        // The second row belongs to another user and must not be counted for ut_bm.
        json("/apps/sys/bookmark/saveList", "[{\"crudMode\":\"C\",\"userId\":\"ut_bm\",\"bookmarkUrl\":\"/sys/code/list\"},"
                + "{\"crudMode\":\"C\",\"userId\":\"ut_other\",\"bookmarkUrl\":\"/sys/code/list\"}]");

        // ut_bm has two bookmarks, and size 1 limits the page to one of them.
        mvc.perform(get("/apps/sys/bookmark/getPagingList").param("userId", "ut_bm").param("size", "1"))
           .andExpect(jsonPath("$.list.length()").value(1))
           .andExpect(jsonPath("$.paging.totalElements").value(2));

        // A bookmark is deleted by the pair of user and URL.
        json("/apps/sys/bookmark/deleteList", "[{\"userId\":\"ut_bm\",\"bookmarkUrl\":\"/sys/user/list\"}]");
        mvc.perform(get("/apps/sys/bookmark/getList").param("userId", "ut_bm")).andExpect(jsonPath("$[*].bookmarkUrl", contains("/sys/code/list")));
    }

    @Test
    void aDeletedBookmarkIsAddedAgain() throws Exception {
        mvc.perform(post("/apps/sys/bookmark/add").param("userId", "ut_bm2").param("bookmarkUrl", "/mdm/holiday/list")).andExpect(status().isOk());
        json("/apps/sys/bookmark/deleteList", "[{\"userId\":\"ut_bm2\",\"bookmarkUrl\":\"/mdm/holiday/list\"}]");
        // Adding the same URL after a delete succeeds, and contains() with a single item shows
        // that exactly one bookmark is listed.
        mvc.perform(post("/apps/sys/bookmark/add").param("userId", "ut_bm2").param("bookmarkUrl", "/mdm/holiday/list")).andExpect(status().isOk());
        mvc.perform(get("/apps/sys/bookmark/getList").param("userId", "ut_bm2")).andExpect(jsonPath("$[*].bookmarkUrl", contains("/mdm/holiday/list")));
    }
}
