/*
 * Drives the dmw endpoints through MockMvc as a mock user in a full Spring Boot context, sending
 * form parameters or JSON bodies, and checks the results through the JSON responses and through
 * direct service and mapper calls. Most entity tests go through crud, which runs add, list, paging
 * list, modify, save with one C and one U row, and delete, in that order, on two keys. Each step
 * relies on the rows the step before it left, and the last step removes them. The other tests use
 * CRD- prefixed keys and delete their rows at the end, so later tests and reruns start without
 * matching rows. The tests share the database and the static cache that
 * ConvertPropertyServiceMemory keeps.
 */
package com.s3s.sfp.dmw;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.s3s.sfp.apps.memory.ConvertPropertyServiceMemory;
import com.s3s.sfp.apps.service.dmw.gatheringrecord.GatheringRecordService;
import com.s3s.sfp.apps.service.dmw.gatheringrecord.GatheringRecordVO;
import com.s3s.sfp.apps.service.dmw.gatheringrecordbackup.GatheringRecordBackupService;
import com.s3s.sfp.apps.service.dmw.gatheringrecordbackup.GatheringRecordBackupVO;
import com.s3s.sfp.apps.service.dmw.interfacehistory.InterfaceHistoryMapper;
import com.s3s.sfp.apps.service.dmw.interfacehistory.InterfaceHistoryService;
import com.s3s.sfp.apps.service.dmw.interfacehistory.InterfaceHistoryVO;
import com.s3s.sfp.apps.service.dmw.interfacehistory.dto.InterfaceHistoryDTO;
import com.s3s.sfp.apps.service.dmw.mapping.MappingService;
import com.s3s.sfp.tools.DateTools;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * /apps/dmw/* CRUD through the controllers and the mapper XML, and the extra statements of the dmw mappers.
 */
@SpringBootTest
@AutoConfigureMockMvc
@WithMockUser
class DmwCrudTest {

    @Autowired
    MockMvc mvc;
    @Autowired
    ObjectMapper json;
    @Autowired
    InterfaceHistoryService historyService;
    @Autowired
    InterfaceHistoryMapper historyMapper;
    @Autowired
    GatheringRecordService recordService;
    @Autowired
    GatheringRecordBackupService backupService;
    @Autowired
    MappingService mappingService;
    @Autowired
    ConvertPropertyServiceMemory convertPropertyMemory;

    @Test
    void systemCrud() throws Exception {
        // With an empty x the URLs are /apps/dmw/system/add, /getList, /getPagingList, /modify,
        // /saveList and /deleteList. systemType goes from MODBUS to OPCUA through modify, then to
        // OPCUA2 through the U row of the save.
        crud("/apps/dmw/system", "", Map.of("systemId", "CRD-S1"), Map.of("systemId", "CRD-S2"),
                row("systemType", "MODBUS", "systemIp", "127.0.0.1", "runYn", "N", "gatheringCycle", "1000"), "systemType", "OPCUA");
    }

    @Test
    void systemDeviceCrud() throws Exception {
        // The key has two columns, and the second key shares systemId and differs only in
        // systemDeviceId, so the list filter must use both columns to tell the rows apart.
        crud("/apps/dmw/systemdevice", "", Map.of("systemId", "CRD-S1", "systemDeviceId", "D1"), Map.of("systemId", "CRD-S1", "systemDeviceId", "D2"),
                row("systemDeviceType", "robot", "contextId", "1", "slaveId", "1"), "systemDeviceType", "conveyor");
    }

    @Test
    void convertPropertyCrud() throws Exception {
        // propertyId is the changed field, so the other value checked after modify is
        // systemDeviceType, the first other key of the ordered row.
        crud("/apps/dmw/convertproperty", "", Map.of("convertPropertySeq", "CRD-P1"), Map.of("convertPropertySeq", "CRD-P2"),
                row("systemDeviceType", "CRD", "propertyId", "temp", "propertyType", "Integer", "readWriteType", "READ", "startAddr", "90", "addrCount", "1"),
                "propertyId", "speed");
    }

    /** Each load of the convert property cache holds a row once and drops a deleted row. */
    @Test
    void convertPropertyCacheReloads() throws Exception {
        // Only systemDeviceType CRD-R and readWriteType READ matter for the cache reads below. The
        // status of this add is not checked.
        mvc.perform(post("/apps/dmw/convertproperty/add").params(form(Map.of("convertPropertySeq", "CRD-P9"), row("systemDeviceType", "CRD-R", "propertyId", "temp", "readWriteType", "READ"))));
        convertPropertyMemory.load();
        // Two loads in a row: the hasSize(1) check then shows that the second load does not add
        // the same row a second time.
        convertPropertyMemory.load();
        // getReadProperties is static, so it reads the cache state that the whole context shares.
        assertThat(ConvertPropertyServiceMemory.getReadProperties("CRD-R")).hasSize(1);

        body("/apps/dmw/convertproperty/deleteList", List.of(Map.of("convertPropertySeq", "CRD-P9")));
        // After the delete, a fresh load must drop the CRD-R key itself from the key set, not only
        // its rows.
        convertPropertyMemory.load();
        assertThat(ConvertPropertyServiceMemory.getReadPropertiesKeys()).doesNotContain("CRD-R");
    }

    @Test
    void mappingCrudAndLookupByVirtualId() throws Exception {
        // modify changes deviceId from MC01 to MC02. crud deletes CRD-M1 and CRD-M2 before the
        // lookups below.
        crud("/apps/dmw/mapping", "", Map.of("mappingSeq", "CRD-M1"), Map.of("mappingSeq", "CRD-M2"),
                row("deviceId", "MC01", "systemDeviceId", "CRD-D1", "systemDeviceVirtualId", "V1"), "deviceId", "MC02");

        mvc.perform(post("/apps/dmw/mapping/add").params(form(Map.of("mappingSeq", "CRD-M3"), row("deviceId", "MC01", "systemDeviceId", "CRD-D9", "systemDeviceVirtualId", "V9"))));
        // The lookup matches on both systemDeviceId and systemDeviceVirtualId. CRD-D9 with V9
        // finds CRD-M3, and CRD-D9 with V1 finds nothing because no row pairs that device with V1.
        assertThat(mappingService.getDetailByDgsDeviceIdAndVirtualId("CRD-D9", "V9").getMappingSeq()).isEqualTo("CRD-M3");
        assertThat(mappingService.getDetailByDgsDeviceIdAndVirtualId("CRD-D9", "V1")).isNull();
        // Removes the extra row so that a rerun can add CRD-M3 again.
        body("/apps/dmw/mapping/deleteList", List.of(Map.of("mappingSeq", "CRD-M3")));
    }

    @Test
    void gatheringRecordCrud() throws Exception {
        // properties holds JSON text and is compared only as a string, so the save row's value
        // becomes {"a":1}2.
        crud("/apps/dmw/gatheringrecord", "", Map.of("gatheringSeq", "CRD-G1"), Map.of("gatheringSeq", "CRD-G2"),
                row("systemDeviceType", "robot", "readYn", "N", "properties", "{}"), "properties", "{\"a\":1}");
    }

    @Test
    void gatheringRecordBackupCrud() throws Exception {
        crud("/apps/dmw/gatheringrecordbackup", "", Map.of("gatheringSeq", "CRD-B1"), Map.of("gatheringSeq", "CRD-B2"),
                row("systemDeviceType", "robot", "readYn", "Y", "properties", "{}"), "properties", "{\"a\":1}");
    }

    @Test
    void interfaceHistoryCrud() throws Exception {
        // With x set to InterfaceHistory the URLs become /addInterfaceHistory,
        // /getInterfaceHistoryList, /getInterfaceHistoryPagingList, /modifyInterfaceHistory,
        // /saveInterfaceHistoryList and /deleteInterfaceHistoryList.
        crud("/apps/dmw/interfacehistory", "InterfaceHistory", Map.of("interfaceSeq", "CRD-H1"), Map.of("interfaceSeq", "CRD-H2"),
                row("systemId", "CRD", "interfaceCommand", "robot", "requestData", "req"), "interfaceCommand", "conveyor");
    }

    /** The paged list leaves out the request/response data, the detail has them; TOP1 is the latest; the purge keeps term days. */
    @Test
    void interfaceHistoryListsTopAndPurge() throws Exception {
        // Both rows get systemId CRD-HL from history(). CRD-H8 is stamped 40 days ago through
        // DateTools.add with unit d and -40, and CRD-H9 is stamped now.
        historyMapper.insert(history("CRD-H8", DateTools.add(DateTools.getDateTimeString(), DateTools.DATE_TIME_PATTERN, "d", -40)));
        historyMapper.insert(history("CRD-H9", DateTools.getDateTimeString()));

        // Page 0 of size 1 holds one row, the newer CRD-H9 first, while totalElements still counts
        // both rows of CRD-HL.
        mvc.perform(post("/apps/dmw/interfacehistory/getInterfaceHistoryPagingExceptDetailList").param("systemId", "CRD-HL").param("number", "0").param("size", "1"))
           .andExpect(jsonPath("$.list.length()").value(1))
           .andExpect(jsonPath("$.list[0].interfaceSeq").value("CRD-H9"))
           .andExpect(jsonPath("$.list[0].requestData").doesNotExist())
           .andExpect(jsonPath("$.paging.totalElements").value(2));
        // The detail endpoint, keyed by interfaceSeq alone, returns a single object that includes
        // requestData.
        mvc.perform(post("/apps/dmw/interfacehistory/getInterfaceHistoryDetailList").param("interfaceSeq", "CRD-H8"))
           .andExpect(jsonPath("$.requestData").value("req"));
        InterfaceHistoryVO last = new InterfaceHistoryVO();
        last.setSystemId("CRD-HL");
        // The TOP1 lookup filters by systemId only and returns the newest row, CRD-H9.
        assertThat(historyService.getLastHistoryTOP1(last).getInterfaceSeq()).isEqualTo("CRD-H9");

        historyService.deleteAutoInterfaceHistory();
        // After the purge only the row stamped now remains, so the row 40 days old fell outside
        // the kept term.
        assertThat(historyService.getList(last)).extracting(InterfaceHistoryDTO::getInterfaceSeq).containsExactly("CRD-H9");
        // Deletes the row that the purge kept.
        historyMapper.delete(history("CRD-H9", null));
    }

    /** merge inserts by interface_seq, then updates it keeping what the second call leaves null. */
    @Test
    void interfaceHistoryMergeUpserts() throws Exception {
        // open carries requestData req from history() and its own systemId CRD-HM.
        InterfaceHistoryDTO open = history("CRD-H7", null);
        open.setSystemId("CRD-HM");
        historyService.merge(open);
        InterfaceHistoryDTO close = new InterfaceHistoryDTO();
        close.setInterfaceSeq("CRD-H7");
        close.setSuccessYn("Y");
        // close has only the seq and successYn. The second merge must update the existing row and
        // leave requestData as it was.
        historyService.merge(close);

        InterfaceHistoryVO param = new InterfaceHistoryVO();
        param.setInterfaceSeq("CRD-H7");
        List<InterfaceHistoryDTO> rows = historyService.getList(param);
        // A single row with req and Y shows that the second merge updated the row instead of
        // inserting one, and did not null requestData.
        assertThat(rows).extracting(InterfaceHistoryDTO::getRequestData, InterfaceHistoryDTO::getSuccessYn).containsExactly(org.assertj.core.groups.Tuple.tuple("req", "Y"));
        historyMapper.delete(close);
    }

    /** Unread rows of a type oldest first; a read row is backed up and then purged, unread rows stay. */
    @Test
    void gatheringRecordReadBackupAndPurge() throws Exception {
        // Two unread rows are added in order, G7 then G8. Their statuses are not checked.
        for (String seq : List.of("CRD-G7", "CRD-G8")) {
            mvc.perform(post("/apps/dmw/gatheringrecord/add").param("gatheringSeq", seq).param("systemDeviceType", "CRD-type").param("readYn", "N"));
        }
        // With a limit of 1 only the oldest unread row, G7, comes back.
        assertThat(recordService.noReadList("CRD-type", 1)).extracting(GatheringRecordVO::getGatheringSeq).containsExactly("CRD-G7");
        // readProcess returns the number of rows it marked read, here 1.
        assertThat(recordService.readProcess("CRD-G7")).isEqualTo(1);
        // With a limit of 10 only G8 is still unread.
        assertThat(recordService.noReadList("CRD-type", 10)).extracting(GatheringRecordVO::getGatheringSeq).containsExactly("CRD-G8");

        GatheringRecordBackupVO backup = new GatheringRecordBackupVO();
        // A far-future readDt is the cutoff, so G7 qualifies however recently it was read.
        backup.setReadDt("9999-12-31 00:00:00");
        backup.setTopCount(10);
        backupService.insertByDmwGatheringRecord(backup);
        // The same VO is then used as a list filter on the copied row's seq.
        backup.setGatheringSeq("CRD-G7");
        assertThat(backupService.getList(backup)).hasSize(1);

        GatheringRecordVO purge = new GatheringRecordVO();
        purge.setReadDt("9999-12-31 00:00:00");
        purge.setTopCount(10);
        // The same cutoff purges read rows only: G7 goes, while the unread G8 stays.
        recordService.deleteByAuto(purge);
        // Filtering by the test's type keeps rows from other tests out of the check.
        purge.setSystemDeviceType("CRD-type");
        assertThat(recordService.getList(purge)).extracting(GatheringRecordVO::getGatheringSeq).containsExactly("CRD-G8");

        // Cleanup: G8 is left in the record table, and G7 now lives in the backup table.
        body("/apps/dmw/gatheringrecord/deleteList", List.of(Map.of("gatheringSeq", "CRD-G8")));
        body("/apps/dmw/gatheringrecordbackup/deleteList", List.of(Map.of("gatheringSeq", "CRD-G7")));
    }

    /**
     * add, get(x)List and get(x)PagingList by key, modify of one field (the others stay), save(x)List with C and U rows,
     * delete(x)List of both rows.
     */
    private void crud(String base, String x, Map<String, String> key, Map<String, String> key2, Map<String, String> row, String field, String value) throws Exception {
        // key and row are merged into one form, and add must answer 200.
        mvc.perform(post(base + "/add" + x).params(form(key, row))).andExpect(status().isOk());
        // The list filtered by key must hold exactly one row, whose field still has the value from
        // row.
        mvc.perform(post(base + "/get" + x + "List").params(form(key)))
           .andExpect(jsonPath("$.length()").value(1)).andExpect(jsonPath("$[0]." + field).value(row.get(field)));
        // Page 0 of size 1, and the response wraps the rows in list beside paging.totalElements.
        mvc.perform(post(base + "/get" + x + "PagingList").params(form(key)).param("number", "0").param("size", "1"))
           .andExpect(jsonPath("$.list.length()").value(1)).andExpect(jsonPath("$.paging.totalElements").value(1));

        // other is the first key of row, in insertion order, that is not field. For the system
        // test it is systemIp. row needs at least two entries, or get() throws.
        String other = row.keySet().stream().filter(k -> !k.equals(field)).findFirst().get();
        // modify sends only the key and one field. The next check shows that other fields keep
        // their values, for example systemIp stays 127.0.0.1.
        mvc.perform(post(base + "/modify" + x).params(form(key, Map.of(field, value)))).andExpect(status().isOk());
        mvc.perform(post(base + "/get" + x + "List").params(form(key)))
           .andExpect(jsonPath("$[0]." + field).value(value)).andExpect(jsonPath("$[0]." + other).value(row.get(other)));

        // The C row is the full row under key2. The U row is only key plus field set to value plus
        // 2.
        Map<String, String> create = new HashMap<>(row);
        create.putAll(key2);
        create.put("crudMode", "C");
        Map<String, String> update = new HashMap<>(key);
        update.put(field, value + "2");
        update.put("crudMode", "U");
        // Both rows go in one JSON list, so the save endpoint must handle C and U modes in one
        // call.
        body(base + "/save" + x + "List", List.of(create, update));
        mvc.perform(post(base + "/get" + x + "List").params(form(key2))).andExpect(jsonPath("$.length()").value(1));
        mvc.perform(post(base + "/get" + x + "List").params(form(key))).andExpect(jsonPath("$[0]." + field).value(value + "2"));

        // One delete call with both keys must leave both lists empty.
        body(base + "/delete" + x + "List", List.of(key, key2));
        mvc.perform(post(base + "/get" + x + "List").params(form(key))).andExpect(jsonPath("$.length()").value(0));
        mvc.perform(post(base + "/get" + x + "List").params(form(key2))).andExpect(jsonPath("$.length()").value(0));
    }

    /**
     * Serializes with the context's ObjectMapper and requires a 200 answer.
     */
    private void body(String url, Object body) throws Exception {
        mvc.perform(post(url).contentType(MediaType.APPLICATION_JSON).content(json.writeValueAsString(body))).andExpect(status().isOk());
    }

    @SafeVarargs
    private static MultiValueMap<String, String> form(Map<String, String>... maps) {
        MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        // LinkedMultiValueMap.add appends, so a key present in two maps is sent as two values
        // instead of being replaced.
        for (Map<String, String> m : maps) m.forEach(form::add);
        return form;
    }

    private static Map<String, String> row(String... kv) {
        Map<String, String> row = new LinkedHashMap<>();
        // Reads the arguments as name/value pairs, so row("a", "1", "b", "2") gives {a=1, b=2} in
        // that order. An odd count throws on the last name.
        for (int i = 0; i < kv.length; i += 2) row.put(kv[i], kv[i + 1]);
        return row;
    }

    private static InterfaceHistoryDTO history(String seq, String regDt) {
        // Every history row belongs to systemId CRD-HL with requestData req. regDt is set as
        // given, including null.
        InterfaceHistoryDTO dto = new InterfaceHistoryDTO();
        dto.setInterfaceSeq(seq);
        dto.setSystemId("CRD-HL");
        dto.setRequestData("req");
        dto.setRegDt(regDt);
        return dto;
    }
}
