/*
 * Checks the OEE master endpoints through MockMvc as a mock user: downtime groups and codes with
 * their memory name tables, and drive records with downtime causes whose list joins record times
 * and cached names. Each test creates its own rows with T5M ids, then modifies, reads back and
 * deletes them in order, ending with empty lists.
 */
package com.s3s.sfp.apps;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.empty;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;
import com.s3s.sfp.manager.memory.MemoryManager;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * OEE 기준정보: 비가동 그룹/코드, 가동 레코드, 비가동 사유 (조인 목록 포함)
 */
@SpringBootTest
@AutoConfigureMockMvc
@WithMockUser
class OeeMasterTest {

    @Autowired
    MockMvc mvc;

    /**
     * Performs the request and requires HTTP 200.
     */
    private void ok(MockHttpServletRequestBuilder request) throws Exception {
        mvc.perform(request).andExpect(status().isOk());
    }

    /**
     * Posts a JSON body; used by the deleteList endpoints, which take an array of keys.
     */
    private void json(String url, String body) throws Exception {
        ok(post(url).contentType(MediaType.APPLICATION_JSON).content(body));
    }

    @Test
    void downtimeGroupsAndCodesAreKeptInTableAndMemory() throws Exception {
        // The group is added with planStopYn Y and modified without it; the list still shows Y, so
        // modify keeps unsent fields.
        ok(post("/apps/oee/downtimegroup/add").param("downtimeGroupId", "T5MG").param("downtimeGroupName", "계획정지").param("planStopYn", "Y"));
        ok(post("/apps/oee/downtimegroup/modify").param("downtimeGroupId", "T5MG").param("downtimeGroupName", "계획 정지"));
        // The memory name lookup shows the modified name as soon as modify returns.
        assertThat(MemoryManager.getName("oee_downtime_group", "T5MG")).isEqualTo("계획 정지");
        mvc.perform(post("/apps/oee/downtimegroup/getList").param("downtimeGroupId", "T5MG"))
           .andExpect(jsonPath("$[*].planStopYn", contains("Y")));

        // The downtime code is linked to the group, and its name reaches the oee_downtime memory
        // table.
        ok(post("/apps/oee/downtime/add").param("downtimeId", "T5MD").param("downtimeName", "금형교체")
                .param("downtimeGroupId", "T5MG").param("downtimeDesc", "금형 교체 작업"));
        assertThat(MemoryManager.getName("oee_downtime", "T5MD")).isEqualTo("금형교체");
        // Paging by group finds only this code.
        mvc.perform(post("/apps/oee/downtime/getPagingList").param("downtimeGroupId", "T5MG"))
           .andExpect(jsonPath("$.paging.totalElements").value(1))
           .andExpect(jsonPath("$.list[*].downtimeName", contains("금형교체")));

        // 삭제는 del_yn = 'Y' 로 목록에서만 빠진다
        json("/apps/oee/downtime/deleteList", "[{\"downtimeId\":\"T5MD\"}]");
        // The group is deleted after its code, and both lists then come back empty.
        json("/apps/oee/downtimegroup/deleteList", "[{\"downtimeGroupId\":\"T5MG\"}]");
        mvc.perform(post("/apps/oee/downtime/getList").param("downtimeId", "T5MD")).andExpect(jsonPath("$", empty()));
        mvc.perform(post("/apps/oee/downtimegroup/getList").param("downtimeGroupId", "T5MG")).andExpect(jsonPath("$", empty()));
    }

    @Test
    void driveRecordsAndTheirDowntimeCauses() throws Exception {
        // A code with no group, used as the cause below.
        ok(post("/apps/oee/downtime/add").param("downtimeId", "T5MD2").param("downtimeName", "자재대기"));
        // A ten-minute ALARM record whose seconds are sent explicitly as 600.
        ok(post("/apps/oee/driverecord/add").param("mcId", "T5M1").param("oeeYmd", "20240304").param("oeeStatus", "ALARM")
                .param("oeeSDate", "2024-03-04 09:00:00").param("oeeEDate", "2024-03-04 09:10:00").param("oeeSec", "600"));
        // The list joins the status name 알람, and the body is kept as text to read the generated
        // oeeSeq.
        String body = mvc.perform(post("/apps/oee/driverecord/getList").param("mcId", "T5M1"))
                .andExpect(jsonPath("$[*].oeeStatusNameCache", contains("알람")))
                .andReturn().getResponse().getContentAsString();
        String oeeSeq = JsonPath.read(body, "$[0].oeeSeq");
        // Generated record ids start with ODR.
        assertThat(oeeSeq).startsWith("ODR");

        // Modifying only the status keeps oeeSec at 600.
        ok(post("/apps/oee/driverecord/modify").param("oeeSeq", oeeSeq).param("oeeStatus", "IDLE"));
        mvc.perform(post("/apps/oee/driverecord/getPagingList").param("mcId", "T5M1"))
           .andExpect(jsonPath("$.list[*].oeeStatus", contains("IDLE")))
           .andExpect(jsonPath("$.list[*].oeeSec", contains(600)));

        // The cause repeats the machine, status and day of the record it points to by oeeSeq.
        ok(post("/apps/oee/downtimecause/add").param("oeeSeq", oeeSeq).param("downtimeId", "T5MD2").param("mcId", "T5M1")
                .param("oeeStatus", "IDLE").param("oeeYmd", "20240304"));
        // The cause list joins the record's seconds, start and end by oeeSeq, plus cached names;
        // IDLE shows here as 지연, while ALARM showed as 알람.
        mvc.perform(post("/apps/oee/downtimecause/getDowntimeCausePagingList").param("mcId", "T5M1"))
           .andExpect(jsonPath("$.paging.totalElements").value(1))
           .andExpect(jsonPath("$.list[0].oeeDriveSec").value(600))
           .andExpect(jsonPath("$.list[0].oeeDriveSDate").value("2024-03-04 09:00:00"))
           .andExpect(jsonPath("$.list[0].oeeDriveEDate").value("2024-03-04 09:10:00"))
           .andExpect(jsonPath("$.list[0].downtimeNameCache").value("자재대기"))
           .andExpect(jsonPath("$.list[0].oeeStatusNameCache").value("지연"));

        // The cause is deleted by its oeeSeq and downtimeId pair before the record itself.
        json("/apps/oee/downtimecause/deleteList", "[{\"oeeSeq\":\"" + oeeSeq + "\",\"downtimeId\":\"T5MD2\"}]");
        json("/apps/oee/driverecord/deleteList", "[{\"oeeSeq\":\"" + oeeSeq + "\"}]");
        // Both lookups then return empty arrays.
        mvc.perform(post("/apps/oee/downtimecause/getDowntimeCauseList").param("oeeSeq", oeeSeq)).andExpect(jsonPath("$", empty()));
        mvc.perform(post("/apps/oee/driverecord/getList").param("mcId", "T5M1")).andExpect(jsonPath("$", empty()));
    }
}
