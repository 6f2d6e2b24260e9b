/*
 * Exercises the menu service through its HTTP endpoints, both the database-backed tree and the
 * memory-backed tree, and also calls it directly to read menu XML. It builds on the seeded tree in
 * the class comment. Tests add, modify, merge and saveList menus and check the nesting, sort order
 * and device filters. Role mapping drives the selected and roleId flags, and /menuReload picks up
 * rows inserted past the service. The last test renders the JSP menu tag twice into one mock page
 * and checks that the top bar marks M10 and that the sub bar lists only M10's children.
 */
package com.s3s.sfp.apps.controller.sys;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.not;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.s3s.sfp.apps.service.sys.menu.MenuService;
import com.s3s.sfp.apps.service.sys.menu.MenuVO;
import com.s3s.sfp.apps.service.sys.userrolemenumapping.UserRoleMenuMappingService;
import com.s3s.sfp.apps.service.sys.userrolemenumapping.UserRoleMenuMappingVO;
import com.s3s.sfp.apps.service.sys.userrolemenumapping.dto.UserRoleMenuMappingDTO;
import com.s3s.sfp.support.tag.MenuTag;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.web.servlet.MockMvc;

/**
 * /apps/sys/menu, /menuReload and the menu tag over the seeded tree SFP: M10{M11,M12}, M20{M21}.
 */
@SpringBootTest
@AutoConfigureMockMvc
@WithMockUser
class MenuTest {

    @Autowired
    MockMvc mvc;
    @Autowired
    JdbcTemplate jdbc;
    @Autowired
    UserRoleMenuMappingService userRoleMenuMappingService;
    @Autowired
    MenuService menuService;

    /**
     * The database-backed tree, which returns a list of top-level nodes each carrying key, level
     * and children.
     */
    static final String TREE = "/apps/sys/menu/getRecursiveMenuListByAppliedDevice";

    @Test
    void treeNestsTheSeededMenus() throws Exception {
        // A JSONPath filter yields an array even for a single match, so contains() checks one
        // value per matching node; top-level nodes are level 1 and their children level 2.
        mvc.perform(get(TREE))
           .andExpect(jsonPath("$[?(@.key == 'M10')].children[*].key", contains("M11", "M12")))
           .andExpect(jsonPath("$[?(@.key == 'M10')].level", contains(1)))
           .andExpect(jsonPath("$[?(@.key == 'M20')].children[0].level", contains(2)));
    }

    @Test
    void addThenModifyChangesTheSameMenu() throws Exception {
        mvc.perform(post("/apps/sys/menu/add").param("menuId", "MT_A").param("pMenuId", "M20").param("menuName", "추가메뉴")
                                              .param("menuSort", "9").param("menuUrl", "/mt/a/list").param("menuSiteCode", "SFP"))
           .andExpect(status().isOk());
        // Modify sends only menuName; the parent and the sort given on add stay in place.
        mvc.perform(post("/apps/sys/menu/modify").param("menuId", "MT_A").param("menuName", "수정메뉴")).andExpect(status().isOk());

        assertEquals("수정메뉴", jdbc.queryForObject("SELECT menu_name FROM sys_menu WHERE menu_id = 'MT_A'", String.class));
        // MT_A has menuSort 9 and comes after the seeded M21 under M20.
        mvc.perform(get(TREE)).andExpect(jsonPath("$[?(@.key == 'M20')].children[*].key", contains("M21", "MT_A")));
        // the in-memory tree is rebuilt after each write
        mvc.perform(get("/apps/sys/menu/getRecursiveMenuListByAppliedDeviceByMemory"))
           .andExpect(jsonPath("$[?(@.key == 'M20')].children[*].menuUrl", contains("/mdm/holiday/list", "/mt/a/list")));
    }

    @Test
    void mergeUpsertsAndSaveListAppliesCrudModes() throws Exception {
        // The first merge inserts MT_M as a new top-level menu.
        mvc.perform(post("/apps/sys/menu/merge").param("menuId", "MT_M").param("menuName", "병합").param("menuSort", "8").param("menuSiteCode", "SFP"))
           .andExpect(status().isOk());
        // The second merge for the same id updates the name without creating a second row.
        mvc.perform(post("/apps/sys/menu/merge").param("menuId", "MT_M").param("menuName", "병합2")).andExpect(status().isOk());
        // A single saveList creates the child MT_S under MT_M and changes only MT_M's sort to 7.
        mvc.perform(post("/apps/sys/menu/saveList").contentType(MediaType.APPLICATION_JSON)
                .content("[{\"crudMode\":\"C\",\"menuId\":\"MT_S\",\"pMenuId\":\"MT_M\",\"menuName\":\"하위\",\"menuSort\":1,\"menuSiteCode\":\"SFP\"},"
                        + "{\"crudMode\":\"U\",\"menuId\":\"MT_M\",\"menuSort\":7}]"))
           .andExpect(status().isOk());

        // The name 병합2 from the merge survives the U row, which sent only menuSort.
        mvc.perform(get(TREE))
           .andExpect(jsonPath("$[?(@.key == 'MT_M')].menuName", contains("병합2")))
           .andExpect(jsonPath("$[?(@.key == 'MT_M')].menuSort", contains(7)))
           .andExpect(jsonPath("$[?(@.key == 'MT_M')].children[*].key", contains("MT_S")));

        // The child is listed before its parent in the delete batch.
        mvc.perform(post("/apps/sys/menu/deleteList").contentType(MediaType.APPLICATION_JSON).content("[{\"menuId\":\"MT_S\"},{\"menuId\":\"MT_M\"}]"))
           .andExpect(status().isOk());
        // MT_M no longer appears among the top-level keys.
        mvc.perform(get(TREE)).andExpect(jsonPath("$[*].key", not(hasItem("MT_M"))));
    }

    @Test
    void queriesByRoleMarkTheRolesMenus() throws Exception {
        // Double-brace initialisation builds anonymous subclasses of the VO and DTO to map role
        // MT_ROLE to M11 alone.
        userRoleMenuMappingService.saveMappingList(new UserRoleMenuMappingVO() {{
            setRoleId("MT_ROLE");
            setUserRoleMenuMappingList(List.of(new UserRoleMenuMappingDTO() {{ setRoleId("MT_ROLE"); setMenuId("M11"); }}));
        }});

        // This query returns menus beyond the role's own and flags each one with selected; M11 is
        // true and its sibling M12 false.
        mvc.perform(get("/apps/sys/menu/getMenuByRoleList").param("roleId", "MT_ROLE"))
           .andExpect(jsonPath("$[?(@.menuId == 'M11')].selected", contains(true)))
           .andExpect(jsonPath("$[?(@.menuId == 'M12')].selected", contains(false)));
        // Only the mapped menu comes back.
        mvc.perform(get("/apps/sys/menu/getMenuByOnlyRoleList").param("roleId", "MT_ROLE"))
           .andExpect(jsonPath("$[*].menuId", contains("M11")));
        // In the tree, M10's children carry the role id when mapped and null otherwise, in the
        // order M11, M12.
        mvc.perform(get("/apps/sys/menu/getRecursiveMenuListByAppliedDeviceRoleCheck").param("roleId", "MT_ROLE"))
           .andExpect(jsonPath("$[?(@.key == 'M10')].children[*].roleId", contains("MT_ROLE", null)));
    }

    @Test
    void deviceFiltersKeepMenusOfThatDeviceOrNone() throws Exception {
        // MT_MOB is added with menuAppliedDevice mobile and no parent.
        mvc.perform(post("/apps/sys/menu/add").param("menuId", "MT_MOB").param("menuName", "모바일").param("menuSort", "9")
                                              .param("menuSiteCode", "SFP").param("menuAppliedDevice", "mobile"))
           .andExpect(status().isOk());

        // Under pc the seeded M10 stays and the mobile menu is left out; both the database and
        // memory trees are checked for each device.
        mvc.perform(get(TREE).param("menuAppliedDevice", "pc")).andExpect(jsonPath("$[*].key", hasItem("M10")))
           .andExpect(jsonPath("$[*].key", not(hasItem("MT_MOB"))));
        mvc.perform(get(TREE).param("menuAppliedDevice", "mobile")).andExpect(jsonPath("$[*].key", hasItem("MT_MOB")));
        mvc.perform(get("/apps/sys/menu/getRecursiveMenuListByAppliedDeviceByMemory").param("menuAppliedDevice", "pc"))
           .andExpect(jsonPath("$[*].key", not(hasItem("MT_MOB"))));
        mvc.perform(get("/apps/sys/menu/getRecursiveMenuListByAppliedDeviceByMemory").param("menuAppliedDevice", "mobile"))
           .andExpect(jsonPath("$[*].key", hasItem("MT_MOB")));
    }

    @Test
    void menuReloadReadsRowsWrittenElsewhere() throws Exception {
        // The row is inserted with plain JDBC, past the service, so the memory tree does not have
        // it yet.
        jdbc.update("INSERT INTO sys_menu (menu_id, menu_name, menu_sort, menu_url, menu_site_code) VALUES ('MT_R', '직접', 9, '', 'SFP')");
        mvc.perform(get("/apps/sys/menu/getRecursiveMenuListByAppliedDeviceByMemory")).andExpect(jsonPath("$[*].key", not(hasItem("MT_R"))));

        // The reload rebuilds the memory tree from the table, after which MT_R is listed.
        mvc.perform(get("/menuReload")).andExpect(status().isOk());

        mvc.perform(get("/apps/sys/menu/getRecursiveMenuListByAppliedDeviceByMemory")).andExpect(jsonPath("$[*].key", hasItem("MT_R")));
    }

    /** A menu XML is read from a jar too (a packaged program); a missing one gives no menus. */
    @Test
    void xmlMenusReadFromAJarAndNoneWhenMissing(@TempDir Path dir) throws Exception {
        // Builds a throwaway jar holding t17/menu.xml with one menu element whose id is X1.
        Path jar = dir.resolve("menu.jar");
        try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar))) {
            out.putNextEntry(new JarEntry("t17/menu.xml"));
            out.write("<menus><menu id=\"X1\"><menuName>x</menuName><menuUrl>/x</menuUrl></menu></menus>".getBytes(StandardCharsets.UTF_8));
        }
        // Keeps the current context loader so it can be restored, and uses it as the jar loader's
        // parent.
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try (URLClassLoader jarLoader = new URLClassLoader(new URL[] {jar.toUri().toURL()}, loader)) {
            // The test relies on xmlMenuRead resolving the path through the thread's context class
            // loader, which can now see inside the jar.
            Thread.currentThread().setContextClassLoader(jarLoader);
            assertEquals(List.of("X1"), menuService.xmlMenuRead("t17/menu.xml").stream().map(MenuVO::getMenuId).collect(Collectors.toList()));
            // A path that resolves to nothing gives an empty list rather than an exception.
            assertTrue(menuService.xmlMenuRead("t17/missing.xml").isEmpty());
        } finally {
            // Restoring the loader before try-with-resources closes the jar loader keeps later
            // tests on this thread from using a closed loader.
            Thread.currentThread().setContextClassLoader(loader);
        }
    }

    @Test
    void menuTagDrawsTopLevelThenTheSelectedMenusChildren() throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest();
        // The tag reads the forwarded request URI to decide which top menu is current; for this
        // code page the asserts expect M10.
        request.setAttribute("javax.servlet.forward.request_uri", "/sys/code/list.lmpage");
        MockPageContext page = new MockPageContext(new MockServletContext(), request, new MockHttpServletResponse());

        // Both tags write into the same page, the top bar first and then the sub bar, so the
        // output can be split at the first <nav>.
        MenuTag top = new MenuTag();
        top.setPageContext(page);
        top.setTopLevel(true);
        top.doEndTag();
        MenuTag sub = new MenuTag();
        sub.setPageContext(page);
        sub.doEndTag();

        String html = page.getContentAsString();
        // indexOf returns -1 if no <nav> was written, and substring then throws.
        String topHtml = html.substring(0, html.indexOf("<nav>"));
        String subHtml = html.substring(html.indexOf("<nav>"));
        // "on" sits in the item's one class attribute
        assertTrue(topHtml.matches("(?s).*<li><a href=\"#\" class=\"[^\"]*\\bon\" target=\"_self\" [^>]*data-menuid=\"M10\".*"), topHtml);
        assertTrue(topHtml.contains("data-menuid=\"M20\""), topHtml);
        // The sub bar holds M10's children M11 and M12, and no M21, which belongs to M20.
        assertTrue(subHtml.contains("data-menuid=\"M11\"") && subHtml.contains("data-menuid=\"M12\""), subHtml);
        assertFalse(subHtml.contains("data-menuid=\"M21\""), subHtml);
    }
}
