/*
 * Drives the guide CRUD and tree endpoints and the box selection lists through MockMvc as a mock
 * user. The guide test adds, modifies, pages, reads as a tree, deletes and re-queries one code,
 * T5G01, in that order, each step relying on the one before. The box test checks generated year,
 * month, hour and minute lists, code lists from the memory tables, and an interface history row
 * inserted straight through JDBC.
 */
package com.s3s.sfp.apps;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.empty;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.hasItems;
import static org.hamcrest.Matchers.hasSize;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.s3s.sfp.tools.DateTools;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.web.servlet.MockMvc;

/**
 * 개발 가이드 (CRUD, 트리) 와 /apps/sys/box 선택 목록.
 * Memory group lists repeat when a second test context has loaded the memory tables, hence hasItem.
 */
@SpringBootTest
@AutoConfigureMockMvc
@WithMockUser
class GuideAndBoxTest {

    @Autowired
    MockMvc mvc;

    @Test
    void guideCrudAndTree() throws Exception {
        // The tree check below expects group common titled 공통, which this test does not add
        // itself.
        mvc.perform(post("/apps/dev/guide/add").param("guideGroupCd", "common").param("guideCd", "T5G01")
                .param("functionCd", "DateTools.add").param("functionExplain", "날짜 더하기")).andExpect(status().isOk());
        // Modify sends only the key and functionExample; the paging check still sees the
        // functionExplain from add, so unsent fields keep their values.
        mvc.perform(post("/apps/dev/guide/modify").param("guideGroupCd", "common").param("guideCd", "T5G01")
                .param("functionExample", "add(dt, fmt, \"d\", 1)")).andExpect(status().isOk());
        // Filtering by guideCd leaves only the row just added, so totalElements is 1.
        mvc.perform(post("/apps/dev/guide/getPagingList").param("guideCd", "T5G01"))
           .andExpect(jsonPath("$.paging.totalElements").value(1))
           .andExpect(jsonPath("$.list[0].functionExplain").value("날짜 더하기"))
           .andExpect(jsonPath("$.list[0].functionExample").value("add(dt, fmt, \"d\", 1)"));

        // Group nodes are keyed by group code and hold children keyed by guide code, whose title
        // is the functionCd.
        mvc.perform(post("/apps/dev/guide/getGuideTreeList"))
           .andExpect(jsonPath("$[?(@.key == 'common')].title", hasItem("공통")))
           .andExpect(jsonPath("$[?(@.key == 'common')].children[?(@.key == 'T5G01')].title", hasItem("DateTools.add")));

        // Delete takes a JSON array of keys, unlike the form-encoded add and modify.
        mvc.perform(post("/apps/dev/guide/deleteList").contentType(MediaType.APPLICATION_JSON)
                .content("[{\"guideGroupCd\":\"common\",\"guideCd\":\"T5G01\"}]")).andExpect(status().isOk());
        // After the delete, the unpaged list for the code is an empty array.
        mvc.perform(post("/apps/dev/guide/getList").param("guideCd", "T5G01")).andExpect(jsonPath("$", empty()));
    }

    @Test
    void boxLists(@Autowired JdbcTemplate jdbc) throws Exception {
        // Expected keys are built from the current year: in 2024, minus 2 and plus 1 give 2022,
        // 2023, 2024 and 2025, in that order.
        int year = Integer.parseInt(DateTools.getYear());
        mvc.perform(post("/apps/sys/box/getYearList").param("minus", "2").param("plus", "1"))
           .andExpect(jsonPath("$[*].key", contains(String.valueOf(year - 2), String.valueOf(year - 1), String.valueOf(year), String.valueOf(year + 1))));
        // Months come as twelve entries whose values are zero-padded, starting at 01.
        mvc.perform(post("/apps/sys/box/getMonthList"))
           .andExpect(jsonPath("$", hasSize(12))).andExpect(jsonPath("$[0].value").value("01"));
        // Hours run from 00 to 23, so index 23 holds key 23.
        mvc.perform(post("/apps/sys/box/getHourList"))
           .andExpect(jsonPath("$", hasSize(24))).andExpect(jsonPath("$[23].key").value("23"));
        // A 15-minute gap steps from 00 and stops before 60, giving four keys.
        mvc.perform(post("/apps/sys/box/getMinuteList").param("gap", "15"))
           .andExpect(jsonPath("$[*].key", contains("00", "15", "30", "45")));

        // KPI masters come with their slave codes nested; oee must include the three rate parts.
        mvc.perform(post("/apps/sys/box/getKpiList"))
           .andExpect(jsonPath("$[?(@.masterCd == 'oee')].codeSlaveList[*].slaveCd", hasItems("availability", "performance", "quality")));
        // The IncludeTotal variant puts an entry with an empty master code first.
        mvc.perform(post("/apps/sys/box/getKpiListIncludeTotal"))
           .andExpect(jsonPath("$[0].masterCd").value(""));
        // Alarm types are grouped the same way, with machine holding MC01.
        mvc.perform(post("/apps/sys/box/getalarmTypeListIncludeTotal"))
           .andExpect(jsonPath("$[?(@.masterCd == 'machine')].codeSlaveList[*].slaveCd", hasItem("MC01")));

        // The history row is written straight into the table; only its system id is used to find
        // it.
        jdbc.update("INSERT INTO dmw_interface_history (interface_seq, interface_command, system_id, success_yn, reg_dt, mod_dt)"
                + " VALUES ('T5IH1', 'ILC', 'T5SYS', 'Y', '2024-03-04 09:00:00', '2024-03-04 09:00:05')");
        // Exactly one row matches T5SYS, and it is identified by its interfaceSeq.
        mvc.perform(post("/apps/sys/box/getInterfaceHistoryList").param("systemId", "T5SYS"))
           .andExpect(jsonPath("$[*].interfaceSeq", contains("T5IH1")));
    }
}
