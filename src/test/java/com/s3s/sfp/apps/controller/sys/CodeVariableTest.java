/*
 * Drives the code master/slave and variable controllers through MockMvc as a mock user. Each test
 * checks that a write shows up both in the list endpoints and in the memory tables, read through
 * MemoryManager, /getMemoryTableList or /getMemoryName. The code test walks one group through
 * create, update and delete by crudMode. The variable tests cover the audit fields set on add, a
 * modify that keeps the fields it did not send, paging, and a delete that only marks the row.
 */
package com.s3s.sfp.apps.controller.sys;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.empty;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.s3s.sfp.manager.memory.MemoryManager;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

/**
 * /apps/sys/code (MyBatis) and /apps/sys/variable (JPA), each followed by the memory reload.
 */
@SpringBootTest
@AutoConfigureMockMvc
@WithMockUser
class CodeVariableTest {

    @Autowired
    MockMvc mvc;
    @Autowired
    JdbcTemplate jdbc;

    /**
     * Posts a JSON body and fails unless the status is 200; it returns the ResultActions so
     * callers can add expectations.
     */
    ResultActions json(String url, String body) throws Exception {
        return mvc.perform(post(url).contentType(MediaType.APPLICATION_JSON).content(body)).andExpect(status().isOk());
    }

    @Test
    void codeMasterAndSlavesSaveListReachTheMemory() throws Exception {
        json("/apps/sys/code/saveCodeMasterList", "[{\"crudMode\":\"C\",\"masterCd\":\"ct_grp\",\"masterName\":\"시험그룹\"}]");
        // The slaves are sent B first with codeSort 2, then A with codeSort 1, so the A-then-B
        // order read back below is not just insertion order.
        json("/apps/sys/code/saveCodeSlaveList", "[{\"crudMode\":\"C\",\"masterCd\":\"ct_grp\",\"slaveCd\":\"B\",\"slaveName\":\"나\",\"codeSort\":2},"
                + "{\"crudMode\":\"C\",\"masterCd\":\"ct_grp\",\"slaveCd\":\"A\",\"slaveName\":\"가\",\"codeSort\":1}]");

        mvc.perform(get("/apps/sys/code/getCodeMasterList").param("masterCd", "ct_grp")).andExpect(jsonPath("$[*].masterName", contains("시험그룹")));
        mvc.perform(get("/apps/sys/code/getCodeSlaveList").param("masterCd", "ct_grp")).andExpect(jsonPath("$[*].slaveCd", contains("A", "B")));
        // Reads the memory copy of the slave table for group ct_grp; the names come back in the
        // same order as the database list, 가 then 나.
        mvc.perform(get("/getMemoryTableList").param("key", "sys_code_slave").param("value", "ct_grp"))
           .andExpect(jsonPath("$[*].slaveName", contains("가", "나")));

        // One batch mixes an update of A and a delete of B, and the next call renames the master.
        json("/apps/sys/code/saveCodeSlaveList", "[{\"crudMode\":\"U\",\"masterCd\":\"ct_grp\",\"slaveCd\":\"A\",\"slaveName\":\"가2\"},"
                + "{\"crudMode\":\"D\",\"masterCd\":\"ct_grp\",\"slaveCd\":\"B\"}]");
        json("/apps/sys/code/saveCodeMasterList", "[{\"crudMode\":\"U\",\"masterCd\":\"ct_grp\",\"masterName\":\"시험그룹2\"}]");

        // The update sent no codeSort, yet A's codeSort is still 1, and only 가2 remains after B is
        // deleted.
        mvc.perform(get("/apps/sys/code/getCodeSlaveList").param("masterCd", "ct_grp"))
           .andExpect(jsonPath("$[*].slaveName", contains("가2")))
           .andExpect(jsonPath("$[0].codeSort").value(1));
        // Static lookup by table, group and code; it sees the rename without any explicit reload
        // call.
        assertEquals("가2", MemoryManager.getName("sys_code_slave", "ct_grp", "A"));
        mvc.perform(get("/getMemoryName").param("tableNm", "sys_code_master").param("key", "ct_grp")).andExpect(content().string("시험그룹2"));

        json("/apps/sys/code/saveCodeMasterList", "[{\"crudMode\":\"D\",\"masterCd\":\"ct_grp\"}]");
        // After the master is deleted, the filtered list is an empty JSON array.
        mvc.perform(get("/apps/sys/code/getCodeMasterList").param("masterCd", "ct_grp")).andExpect(jsonPath("$", empty()));
    }

    @Test
    void variableAddIsAuditedAndReachesTheMemory() throws Exception {
        // Variables are added with form parameters, not a JSON body.
        mvc.perform(post("/apps/sys/variable/add").param("variableGroupCd", "vt_grp").param("variableCd", "add").param("variableValue", "1"))
           .andExpect(status().isOk());

        // The mock user yields regId SYS, regDt is filled in and delYn defaults to N.
        mvc.perform(get("/apps/sys/variable/getList").param("variableGroupCd", "vt_grp"))
           .andExpect(jsonPath("$[0].regId").value("SYS"))
           .andExpect(jsonPath("$[0].regDt").isNotEmpty())
           .andExpect(jsonPath("$[0].delYn").value("N"));
        assertEquals("1", MemoryManager.getName("sys_variable", "vt_grp", "add"));
    }

    @Test
    void variableModifyPatchesOnlyTheSentFields() throws Exception {
        mvc.perform(post("/apps/sys/variable/add").param("variableGroupCd", "vt_grp").param("variableCd", "mod").param("variableValue", "1")
                                                  .param("variableDesc", "설명"))
           .andExpect(status().isOk());
        // The generated key is read straight from the table, because modify addresses the row by
        // variableId.
        Long id = jdbc.queryForObject("SELECT variable_id FROM sys_variable WHERE variable_group_cd = 'vt_grp' AND variable_cd = 'mod'", Long.class);

        // Only variableValue is sent, so a full replace would clear variableDesc.
        mvc.perform(post("/apps/sys/variable/modify").param("variableId", id.toString()).param("variableValue", "2")).andExpect(status().isOk());

        // variableDesc is still 설명 and modId is SYS, so modify changed only the value and stamped
        // the editor.
        mvc.perform(get("/apps/sys/variable/getList").param("variableId", id.toString()))
           .andExpect(jsonPath("$[0].variableValue").value("2"))
           .andExpect(jsonPath("$[0].variableDesc").value("설명"))
           .andExpect(jsonPath("$[0].modId").value("SYS"));
        assertEquals("2", MemoryManager.getName("sys_variable", "vt_grp", "mod"));
    }

    @Test
    void variableSaveListPagesAndDeleteListIsLogical() throws Exception {
        json("/apps/sys/variable/saveList", "[{\"crudMode\":\"C\",\"variableGroupCd\":\"vt_page\",\"variableCd\":\"a\",\"variableValue\":\"x\"},"
                + "{\"crudMode\":\"C\",\"variableGroupCd\":\"vt_page\",\"variableCd\":\"b\",\"variableValue\":\"y\"}]");

        // With size 1, the page numbered 1 holds b, and the totals still count both rows across
        // two pages.
        mvc.perform(get("/apps/sys/variable/getPagingList").param("variableGroupCd", "vt_page").param("number", "1").param("size", "1"))
           .andExpect(jsonPath("$.list[*].variableCd", contains("b")))
           .andExpect(jsonPath("$.paging.totalElements").value(2))
           .andExpect(jsonPath("$.paging.totalPages").value(2));

        Long id = jdbc.queryForObject("SELECT variable_id FROM sys_variable WHERE variable_group_cd = 'vt_page' AND variable_cd = 'a'", Long.class);
        // deleteList receives the whole row, including the id read above.
        json("/apps/sys/variable/deleteList", "[{\"variableId\":" + id + ",\"variableGroupCd\":\"vt_page\",\"variableCd\":\"a\",\"variableValue\":\"x\"}]");

        // The row is still there with del_yn Y rather than being removed.
        assertEquals("Y", jdbc.queryForObject("SELECT del_yn FROM sys_variable WHERE variable_id = ?", String.class, id));
        // Filtering on delYn N leaves only b.
        mvc.perform(get("/apps/sys/variable/getList").param("variableGroupCd", "vt_page").param("delYn", "N"))
           .andExpect(jsonPath("$[*].variableCd", contains("b")));
    }
}
