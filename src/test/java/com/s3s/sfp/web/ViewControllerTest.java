/*
 * Integration tests that boot the whole application with a mock user and call the view
 * controller's endpoints through MockMvc. They read the database through JdbcTemplate and the
 * in-memory caches through the static MemoryManager and AuthorityService lookups. The reload test
 * sets the order the caches need: rows inserted with SQL stay unseen by the lookups until /reload
 * rereads them. /reload rereads either one named table or, with no parameter, everything,
 * including the resource map. The batch tests post a list of named services to /getBox and expect
 * one result per entry, in request order.
 */
package com.s3s.sfp.web;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.everyItem;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.hasItems;
import static org.hamcrest.Matchers.is;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.s3s.sfp.apps.service.sys.authority.AuthorityService;
import com.s3s.sfp.manager.memory.MemoryManager;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.test.context.support.WithAnonymousUser;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.web.servlet.MockMvc;

/**
 * ViewController: page URL to JSP, /reload, /getMemoryTableList, /getMemoryName, /getMemoryTable, /getBox.
 */
@SpringBootTest
@AutoConfigureMockMvc
@WithMockUser
class ViewControllerTest {

    @Autowired
    MockMvc mvc;
    @Autowired
    JdbcTemplate jdbc;

    /**
     * A .lmpage URL forwards to the JSP under /WEB-INF/views named after the whole path plus .jsp,
     * while a request for a .jsp path gets a JSON error body instead of a page.
     */
    @Test
    void pageUrlForwardsToTheJspOfThatPath() throws Exception {
        // the view name keeps the leading slash at the root context; the servlet container folds "//"
        mvc.perform(get("/sys/user/list.lmpage")).andExpect(forwardedUrl("/WEB-INF/views//sys/user/list.lmpage.jsp"));
        // POST is forwarded like GET, and a top-level page shows no doubled slash in the forwarded
        // URL.
        mvc.perform(post("/main.lmpage")).andExpect(forwardedUrl("/WEB-INF/views/main.lmpage.jsp"));
        mvc.perform(get("/sys/user/list.jsp")).andExpect(jsonPath("$.error").value("접근할 수 없는 URL 입니다."));
    }

    @Test
    void reloadRereadsAMemoryTableOrAllWithTheResourceMap() throws Exception {
        // The row goes straight into the table, so the cached copy lacks it until a reload, as the
        // next assert shows.
        jdbc.update("INSERT INTO sys_code_slave (master_cd, slave_cd, slave_name, code_sort, del_yn) VALUES ('vc_grp', 'X', '엑스', 1, 'N')");
        assertNull(MemoryManager.getName("sys_code_slave", "vc_grp", "X"));
        // The table parameter limits the reload to sys_code_slave, and the body YES reports that
        // it ran.
        mvc.perform(get("/reload").param("table", "sys_code_slave")).andExpect(content().string("YES"));
        assertEquals("엑스", MemoryManager.getName("sys_code_slave", "vc_grp", "X"));

        assertNull(AuthorityService.getResource("/vc/reload/getList"));
        // The resource map behaves the same way: a resource row inserted with SQL stays unseen by
        // getResource, as the next assert checks.
        jdbc.update("INSERT INTO sys_resource (resource_url, resource_type, page_type, resource_group_id) VALUES ('/vc/reload/getList', 'R', 'ajax', '/vc/reload')");
        assertNull(AuthorityService.getResource("/vc/reload/getList"));
        // A POST with no table parameter reloads everything, which here includes the resource map,
        // so the new URL is then found.
        mvc.perform(post("/reload")).andExpect(content().string("YES"));
        assertNotNull(AuthorityService.getResource("/vc/reload/getList"));
    }

    @Test
    void memoryTablesAnswerGroupsNamesAndRows() throws Exception {
        // Filtering sys_code_slave by master code oee must return only rows of that group,
        // including at least these three slave codes.
        mvc.perform(get("/getMemoryTableList").param("key", "sys_code_slave").param("value", "oee"))
           .andExpect(jsonPath("$[*].slaveCd", hasItems("availability", "performance", "quality")))
           .andExpect(jsonPath("$[*].masterCd", everyItem(is("oee"))));
        // getMemoryName looks up a single name by table and key, here the name held for user
        // sfpadmin.
        mvc.perform(get("/getMemoryName").param("tableNm", "sys_user").param("key", "sfpadmin")).andExpect(content().string("관리자"));
        // Rows of getMemoryTable come back keyed by column names such as mc_id, unlike the
        // camel-case keys that getMemoryTableList gives.
        mvc.perform(get("/getMemoryTable").param("tableNm", "mdm_machine")).andExpect(jsonPath("$[*].mc_id", hasItem("MC01")));
    }

    @Test
    void getBoxRunsEachNamedServiceInOrder() throws Exception {
        // Each entry names a service and its params, and the answer is an array in the same order.
        // So $[0] holds the oee code list in exactly this order, as contains demands, and $[1]
        // holds the kpi rows of the memory table.
        mvc.perform(post("/getBox").content("{\"list\":[{\"serviceName\":\"CC#getCodeSlaveList\",\"params\":{\"masterCd\":\"oee\"}},"
                                            + "{\"serviceName\":\"MemoryTable\",\"params\":{\"key\":\"sys_code_slave\",\"value\":\"kpi\"}}]}"))
           .andExpect(jsonPath("$[0][*].slaveCd", contains("availability", "performance", "quality")))
           .andExpect(jsonPath("$[1][*].slaveCd", hasItem("oee")));
    }

    /**
     * WithAnonymousUser overrides the class-level mock user for this test only.
     */
    @Test
    @WithAnonymousUser
    void getBoxChecksTheUrlOfEachNamedService() throws Exception {
        // /apps/sys/user/getList needs a login, so the batch does not run it for an anonymous caller
        mvc.perform(post("/getBox").content("{\"list\":[{\"serviceName\":\"UC#getUserList\",\"params\":{\"userId\":\"sfpadmin\"}}]}"))
           .andExpect(jsonPath("$.code").value(containsString("AccessDeniedException")));
    }
}
