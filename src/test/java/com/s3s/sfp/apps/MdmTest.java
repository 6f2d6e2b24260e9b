/*
 * Exercises the holiday, KPI range and per-machine KPI range endpoints through MockMvc and checks
 * that each change reaches both the table and the in-memory copies read through MemoryManager and
 * KpiServiceMemory. The holiday tests work in the years 2091 and 2092, and their date ranges only
 * ever hold rows these tests add.
 */
package com.s3s.sfp.apps;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.s3s.sfp.apps.memory.KpiServiceMemory;
import com.s3s.sfp.apps.service.mdm.kpirangemc.KpiRangeMcVO;
import com.s3s.sfp.manager.memory.MemoryManager;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.web.servlet.MockMvc;

/**
 * 기준정보: 휴일, KPI 범위, 설비별 KPI 범위 (메모리 리로드 포함)
 */
@SpringBootTest
@AutoConfigureMockMvc
@WithMockUser
class MdmTest {

    @Autowired
    MockMvc mvc;

    /**
     * Posts a JSON body and requires HTTP 200; used for the add, modify and delete calls that bind
     * a request body.
     */
    private void json(String url, String body) throws Exception {
        mvc.perform(post(url).contentType(MediaType.APPLICATION_JSON).content(body)).andExpect(status().isOk());
    }

    @Test
    void holidaysAreKeptInTableAndMemory() throws Exception {
        // Holidays are keyed by holidayYmd, and the memory lookup right after add shows the memory
        // table is updated before add returns.
        json("/apps/mdm/holiday/add", "{\"holidayYmd\":\"2091-01-01\",\"holidayName\":\"신정\"}");
        json("/apps/mdm/holiday/add", "{\"holidayYmd\":\"2091-03-01\",\"holidayName\":\"삼일절\"}");
        assertThat(MemoryManager.getName("mdm_holiday", "2091-01-01")).isEqualTo("신정");

        // Modify on the same date replaces the name in memory as well as in the table.
        json("/apps/mdm/holiday/modify", "{\"holidayYmd\":\"2091-01-01\",\"holidayName\":\"새해\"}");
        assertThat(MemoryManager.getName("mdm_holiday", "2091-01-01")).isEqualTo("새해");

        // 0-based page of one row: two rows give two pages
        mvc.perform(post("/apps/mdm/holiday/getPagingList").param("searchStartDt", "2091-01-01").param("searchEndDt", "2091-12-31")
                .param("number", "1").param("size", "1"))
           .andExpect(jsonPath("$.paging.totalElements").value(2))
           .andExpect(jsonPath("$.paging.totalPages").value(2))
           .andExpect(jsonPath("$.list[*].holidayYmd", contains("2091-03-01")));

        // Deleting 03-01 leaves only the renamed 01-01 row in the range.
        json("/apps/mdm/holiday/deleteList", "[{\"holidayYmd\":\"2091-03-01\"}]");
        mvc.perform(post("/apps/mdm/holiday/getList").param("searchStartDt", "2091-01-01").param("searchEndDt", "2091-12-31"))
           .andExpect(jsonPath("$[*].holidayName", contains("새해")));
    }

    @Test
    void aDeletedHolidayIsAddedAgain() throws Exception {
        json("/apps/mdm/holiday/add", "{\"holidayYmd\":\"2092-05-05\",\"holidayName\":\"어린이날\"}");
        json("/apps/mdm/holiday/deleteList", "[{\"holidayYmd\":\"2092-05-05\"}]");
        // Adding a date again after deleting it must succeed and list only the new name, so the
        // deleted row neither blocks the key nor comes back with its old name.
        json("/apps/mdm/holiday/add", "{\"holidayYmd\":\"2092-05-05\",\"holidayName\":\"어린이날 다시\"}");
        mvc.perform(post("/apps/mdm/holiday/getList").param("searchStartDt", "2092-01-01").param("searchEndDt", "2092-12-31"))
           .andExpect(jsonPath("$[*].holidayName", contains("어린이날 다시")));
    }

    /**
     * Builds a lookup for machine mcId on oee/performance at the given value and returns the
     * colors of the matching ranges from the machine range cache; an empty list means no range
     * covers the value.
     */
    private List<String> colors(String mcId, double value) {
        KpiRangeMcVO kpi = new KpiRangeMcVO();
        kpi.setMcId(mcId);
        kpi.setKpiMasterCd("oee");
        kpi.setKpiSlaveCd("performance");
        kpi.setKpiRangeValue(value);
        return KpiServiceMemory.getKpiRangeByMcList(kpi).stream().map(KpiRangeMcVO::getKpiColor).collect(Collectors.toList());
    }

    @Test
    void kpiRangesReloadTheMachineRangeCache() throws Exception {
        // common range: every machine without its own performance ranges takes it
        mvc.perform(post("/apps/mdm/kpirange/add").param("kpiMasterCd", "oee").param("kpiSlaveCd", "performance")
                .param("kpiSort", "1").param("kpiRangeFrom", "0").param("kpiRangeTo", "60").param("kpiColor", "#t5-low"))
           .andExpect(status().isOk());
        // The list joins the slave code name as kpiSlaveNameCache.
        mvc.perform(post("/apps/mdm/kpirange/getList").param("kpiSlaveCd", "performance"))
           .andExpect(jsonPath("$[?(@.kpiColor == '#t5-low')].kpiSlaveNameCache", contains("성능가동율")));
        // 30 lies in the common 0 to 60 range, so MC01, with no ranges of its own yet, gets
        // #t5-low.
        assertThat(colors("MC01", 30)).containsExactly("#t5-low");

        // a machine's own ranges replace the common ones for that machine only
        mvc.perform(post("/apps/mdm/kpirangemc/add").param("mcId", "MC01").param("kpiMasterCd", "oee").param("kpiSlaveCd", "performance")
                .param("kpiSort", "1").param("kpiRangeFrom", "0").param("kpiRangeTo", "40").param("kpiColor", "#t5-mc01"))
           .andExpect(status().isOk());
        // The per-machine list joins the machine name as mcNameCache.
        mvc.perform(post("/apps/mdm/kpirangemc/getList").param("mcId", "MC01"))
           .andExpect(jsonPath("$[?(@.kpiColor == '#t5-mc01')].mcNameCache", contains("사출기 1호")));
        // With its own 0 to 40 range, MC01 gets #t5-mc01 for 30; for 50 it gets nothing, even
        // though 50 lies in the common 0 to 60, because the common range no longer applies to
        // MC01.
        assertThat(colors("MC01", 30)).containsExactly("#t5-mc01");
        assertThat(colors("MC01", 50)).isEmpty();
        // MC02 has no ranges of its own and still falls back to the common range.
        assertThat(colors("MC02", 30)).containsExactly("#t5-low");

        // The new machine range's kpiId is found in the full cache by its unique test color.
        String kpiId = KpiServiceMemory.getKpiRangeByMcList().stream().filter(k -> "#t5-mc01".equals(k.getKpiColor()))
                .findFirst().get().getKpiId();
        // Deleting by kpiId reloads the cache, and MC01 goes back to the common range.
        json("/apps/mdm/kpirangemc/deleteList", "[{\"kpiId\":\"" + kpiId + "\"}]");
        assertThat(colors("MC01", 30)).containsExactly("#t5-low");
        // The deleted id is also gone from MC01's table list.
        mvc.perform(post("/apps/mdm/kpirangemc/getList").param("mcId", "MC01"))
           .andExpect(jsonPath("$[*].kpiId", not(hasItem(kpiId))));
    }
}
