/*
 * Caches whole database tables in static maps, driven by XML files that give each table's key
 * columns, value column, sort columns and optional group column. init collects the file paths. If
 * memory loading is enabled, load then reads every file, queries each table and fills four views,
 * and the registered IMemory caches are reloaded afterwards. The static getters read these views,
 * so they give empty or null results until load has run. load(String) refreshes one table using
 * the file path and JdbcTemplate kept from the full load.
 */
package com.s3s.sfp.manager.memory;

import com.google.common.base.CaseFormat;
import com.s3s.sfp.manager.memory.event.MemoryLoadCompletedEvent;
import com.s3s.sfp.settings.accessor.PropertiesPreAccessor;
import com.s3s.sfp.tools.XmlTools;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.collections4.keyvalue.MultiKey;
import org.apache.commons.collections4.map.MultiKeyMap;
import org.jdom2.Document;
import org.jdom2.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.util.ObjectUtils;

public class MemoryManager {
    private static final Logger logger = LoggerFactory.getLogger(MemoryManager.class);
    /**
     * Absolute paths of the XML files; they accumulate across setMemoryComponent calls and are
     * never cleared.
     */
    private static List<String> configPathList = new ArrayList<>();
    /**
     * Table name to the file that defined it, used when a single table is reloaded.
     */
    private static Map<String, String> tableConfigPath = new HashMap<>();

    private static Map<String, MultiKeyMap<String, String>> map;                                 // 테이블별 키 -> 값
    private static Map<String, MultiKeyMap<String, Map<String, Object>>> fullMap;               // 테이블별 키 -> row
    private static Map<String, List<Map<String, Object>>> list;                                 // 테이블별 row 목록
    private static Map<String, Map<String, List<Map<String, String>>>> group;                   // 테이블별 그룹 -> row 목록
    private static JdbcTemplate jdbcTemplate;
    private static DataSource dataSource;

    private PropertiesPreAccessor propertiesPreAccessor;

    private ApplicationEventPublisher eventPublisher;

    public MemoryManager(DataSource dataSource, PropertiesPreAccessor propertiesPreAccessor) {
        this.dataSource = dataSource;
        this.propertiesPreAccessor = propertiesPreAccessor;
    }

    public void setMemoryComponent(String configPath) {
        // Each comma-separated entry is a classpath resource; a directory contributes each of its
        // direct entries, anything else contributes itself. An entry that cannot be resolved to a
        // file prints its stack trace and is skipped.
        String[] paths = configPath.split(",");
        for (String path : paths) {
            try {
                File directory = new ClassPathResource(path).getFile();
                if (directory.isDirectory()) {
                    for (File file : directory.listFiles()) {
                        configPathList.add(file.getAbsolutePath());
                    }
                } else {
                    configPathList.add(directory.getAbsolutePath());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Paths are gathered even when memory loading is off, and the completion event is published
     * either way once a publisher is present.
     */
    public void init() throws Exception {
        setMemoryComponent(propertiesPreAccessor.getMemoryTableFolder());
        if (propertiesPreAccessor.isMemoryLoad()) {
            MemoryManager.load();
            IMemory.reload();
        }
        complete();
    }

    public void complete() {
        if (eventPublisher != null) {
            eventPublisher.publishEvent(new MemoryLoadCompletedEvent());
        }
    }

    /**
     * 설정 파일의 모든 테이블을 메모리에 로드
     *
     * @throws Exception 설정 파일 읽기 실패
     */
    public static void load() throws Exception {
        // All four views are replaced with fresh maps before reading, so tables no longer in the
        // files disappear. A failure while reading a file or querying a table propagates and
        // leaves the views partly filled.
        MemoryManager.map = new HashMap<>();
        MemoryManager.group = new HashMap<>();
        MemoryManager.fullMap = new HashMap<>();
        MemoryManager.list = new HashMap<>();
        for (String configPath : configPathList) {
            Document doc = XmlTools.readXmlDocument(configPath);
            Element root = doc.getRootElement();
            root.getAttributeValue("refDataSourceBean");
            List<Element> talbeElements = root.getChildren("table");
            jdbcTemplate = new JdbcTemplate(dataSource);
            for (Element tableEl : talbeElements) {
                String name = tableEl.getAttributeValue("name");
                tableConfigPath.put(name, configPath);
                excuteQuery(jdbcTemplate, tableEl, name);
            }
        }
    }

    /**
     * 지정한 테이블들을 다시 로드
     *
     * @param tableNm 테이블 이름
     */
    public static void load(String... tableNm) {
        int len = tableNm.length;
        for (int i = 0; i < len; i++) {
            load(tableNm[i]);
        }
    }

    /**
     * 지정한 테이블을 다시 로드
     *
     * @param tableNm 테이블 이름
     */
    public static void load(String tableNm) {

        // The table is removed from all four views first; if anything then fails, the error is
        // logged and the table stays absent. Works only after a full load has created the maps and
        // the JdbcTemplate.
        try {
            map.remove(tableNm);
            group.remove(tableNm);
            fullMap.remove(tableNm);
            list.remove(tableNm);
            Document doc = XmlTools.readXmlDocument(tableConfigPath.get(tableNm));
            Element root = doc.getRootElement();
            root.getAttributeValue("refDataSourceBean");
            List<Element> talbeElements = root.getChildren("table");
            for (Element tableEl : talbeElements) {
                String name = tableEl.getAttributeValue("name");
                if (name.equals(tableNm)) {
                    excuteQuery(jdbcTemplate, tableEl, name);
                    break;
                }
            }
        } catch (Exception e) {
            logger.error(tableNm + " 테이블 메모리 로드 실패", e);
        }
    }

    private static void excuteQuery(JdbcTemplate jdbc, Element tableEl, String tableNm) {
        // Produces for example SELECT * FROM T_CODE ORDER BY code_grp,sort_order for table T_CODE
        // with sort entries CodeGrp and SortOrder; the table name is used as written.
        String sql = String.format("SELECT * FROM %s", tableNm);
        List<String> sorts = getList(tableEl, "sorts", "sort");
        if (sorts != null && !sorts.isEmpty()) {
            sql += " ORDER BY " + String.join(",", getList(tableEl, "sorts", "sort"));
        }
        List<Map<String, Object>> rows = jdbc.queryForList(sql);
        setMemoryTable(tableEl, tableNm, getList(tableEl, "keys", "key"), rows);
    }

    /**
     * Returns the text of each itemNm child under listNm as a lower_underscore column name, for
     * example CodeNm becomes code_nm; a missing list element gives an empty list.
     */
    private static List<String> getList(Element tableEl, String listNm, String itemNm) {
        List<String> list = new ArrayList<>();
        Element elList = tableEl.getChild(listNm);
        if (elList != null) {
            elList.getChildren(itemNm).forEach(el -> {
                list.add(camelToUnderScore(el.getValue()));
            });
        }
        return list;
    }

    private static String camelToUnderScore(String val) {
        return CaseFormat.UPPER_CAMEL.to(CaseFormat.LOWER_UNDERSCORE, val);
    }

    private static String underScoreToCamel(String val) {
        return CaseFormat.LOWER_UNDERSCORE.to(CaseFormat.LOWER_CAMEL, val);
    }

    private static void setMemoryTable(Element tableEl, String name, List<String> keys, List<Map<String, Object>> rows) {
        try {

            // A missing value element throws here, before any view is touched, so the failure is
            // logged and the table is not loaded.
            String value = camelToUnderScore(tableEl.getChild("value").getValue());

            MultiKeyMap<String, Map<String, Object>> memoryTable = new MultiKeyMap<>();
            MultiKeyMap<String, String> memoryTableKey = new MultiKeyMap<>();
            // Views are registered before the rows are walked, so a failure partway through the
            // loop leaves the key maps partly filled while the row list is complete.
            map.put(name, memoryTableKey);
            fullMap.put(name, memoryTable);
            list.put(name, rows);
            for (Map<String, Object> row : rows) {
                List<String> multiKey = new ArrayList<>();
                for (String key : keys) {

                    // Null key columns are skipped, which shortens that row's key; rows with equal
                    // keys overwrite each other.
                    if (row.get(key) != null) {
                        multiKey.add(row.getOrDefault(key, "").toString());
                    }
                }
                Object valNm = row.getOrDefault(value, "");
                // Example: keys code_grp and code with value code_nm, and the row code_grp A, code
                // 01, code_nm Red, store Red under A,01, so getName(table, "A", "01") returns Red.
                // A null value is stored as an empty string.
                memoryTableKey.put(new MultiKey(multiKey.toArray(new String[multiKey.size()])), valNm == null ? "" : valNm.toString());
                memoryTable.put(new MultiKey(multiKey.toArray(new String[multiKey.size()])), row);
                addGroupRow(tableEl, name, row);
            }

        } catch (Exception e) {
            logger.error("set tableMemory fail", e);
        }
    }

    private static void addGroupRow(Element tableEl, String name, Map<String, Object> row) {

        // The group view exists only for tables with a group element; this check repeats on each
        // row until the first row creates the entry.
        if (!group.containsKey(name)) {
            if (tableEl.getChild("group") == null) return;
            group.put(name, new HashMap<>());
        }
        Map<String, List<Map<String, String>>> groupTable = group.get(name);
        String gKey = tableEl.getChild("group").getAttributeValue("key");
        // Rows are bucketed by the string value of the group column; rows where that column is
        // null share the null bucket.
        String gVal = row.get(camelToUnderScore(gKey)) == null ? null : row.get(camelToUnderScore(gKey)).toString();
        if (!groupTable.containsKey(gVal)) {
            groupTable.put(gVal, new ArrayList<>());
        }

        // Group rows are copies keyed by lower camel names, for example code_nm becomes codeNm,
        // with string values; nulls become empty strings.
        Map<String, String> gItem = new HashMap<>();
        for (String key : row.keySet()) {
            Object value = row.get(key);
            gItem.put(underScoreToCamel(key), value == null ? "" : value.toString());
        }

        groupTable.get(gVal).add(gItem);
    }

    /**
     * 테이블의 row 목록 조회
     *
     * @param tableNm 테이블 이름
     * @return row 목록, 없으면 null
     */
    public static List<Map<String, Object>> getList(String tableNm) {
        // Null when the table is not loaded; otherwise the stored row list itself.
        if (list.containsKey(tableNm)) {
            return list.get(tableNm);
        }
        return null;
    }

    /**
     * 키에 해당하는 값 설정
     *
     * @param tableNm 테이블 이름
     * @param value   설정할 값
     * @param keys    키 값
     */
    public static void setName(String tableNm, String value, String... keys) {
        // Changes only the key-to-value view, leaving the row and group views as loaded; a table
        // that is not loaded is ignored.
        if (map.containsKey(tableNm)) {
            map.get(tableNm).put(new MultiKey(keys), value);
        }
    }

    /**
     * 키에 해당하는 값 조회
     *
     * @param tableNm 테이블 이름
     * @param keys    키 값
     * @return value
     */
    public static String getName(String tableNm, String... keys) {

        // An empty string when the table is not loaded, but null when the table is loaded and the
        // keys match no row.
        if (map != null && map.containsKey(tableNm)) {
            return map.get(tableNm).get(new MultiKey(keys));
        }
        return "";
    }

    /**
     * 테이블이 로드되어 있는지 확인
     *
     * @param tableNm 테이블 이름
     * @param keys    키 값
     * @return 테이블이 있으면 true
     */
    public static boolean containsKey(String tableNm, String... keys) {
        // Only the table name is checked; the keys are not looked up.
        if (map.containsKey(tableNm)) {
            return true;
        }
        return false;
    }

    /**
     * 키에 해당하는 row 조회
     *
     * @param tableNm 테이블 이름
     * @param keys    키 값
     * @return row
     */
    public static Map<String, Object> getRow(String tableNm, String... keys) {
        // An empty map for a table that is not loaded, null for unknown keys in a loaded table.
        if (fullMap.containsKey(tableNm)) {
            return fullMap.get(tableNm).get(new MultiKey(keys));
        }
        return new HashMap<>();
    }

    /**
     * 키에 해당하는 row의 컬럼 값 조회
     *
     * @param tableNm    테이블 이름
     * @param columnNm   column 명
     * @param keys       키 값
     * @return column 값, 없으면 빈 문자열
     */
    public static String getColumn(String tableNm, String columnNm, String... keys) {
        // Any failure, including keys that match no row, yields an empty string, as does a null
        // column. Column names are the raw database names, such as code_nm.
        try {
            if (!fullMap.containsKey(tableNm)) {
                return "";
            }
            Object result = fullMap.get(tableNm).get(new MultiKey(keys)).get(columnNm);
            return result == null ? "" : result.toString();
        } catch (Exception e) {
            return "";
        }

    }

    /**
     * 그룹 키에 해당하는 row 목록 조회
     *
     * @param tableNm  테이블 이름
     * @param groupKey 그룹 값
     * @return 그룹 row 목록
     */
    public static List<Map<String, String>> getGroupList(String tableNm, String groupKey) {
        // Null when groups are not loaded, when the table has no group element, or when no row has
        // that group value.
        if (group != null && group.containsKey(tableNm)) {
            return group.get(tableNm).get(groupKey);
        }
        return null;
    }

    /**
     * 그룹 row 목록을 key 컬럼 -> val 컬럼 맵으로 변환
     *
     * @param tableNm  테이블 이름
     * @param groupKey 그룹 값
     * @param key      Search Key
     * @param val      Search Value
     * @return 변환된 맵, 그룹이 없으면 null
     */
    public static Map<String, String> getGroupMap(String tableNm, String groupKey, String key, String val) {

        // Example: group rows {code: 01, codeNm: Red} and {code: 02, codeNm: Blue} with key code
        // and val codeNm give {01: Red, 02: Blue}. Keys and vals use lower camel names, and for
        // duplicate key values the last row wins.
        List<Map<String, String>> list = getGroupList(tableNm, groupKey);
        if (ObjectUtils.isEmpty(list)) {
            return null;
        }

        Map<String, String> result = new HashMap<>();
        for (Map<String, String> map : list) {
            result.put(map.get(key), map.get(val));
        }
        return result;
    }
}
