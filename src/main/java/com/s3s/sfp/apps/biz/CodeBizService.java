/*
 * Builds two-level code lists from the in-memory code cache held by MemoryManager: a parent level
 * read from sys_code_slave under a fixed master code, and a child list for each parent. KPI
 * children come from the same sys_code_slave store, using the parent's slaveCd as the master code.
 * Alarm children come from a whole memory table named by the parent's codeProp, with its key and
 * value columns looked up through CodeDefine.EMemory.Table. The flag isTotal prepends a blank-code
 * placeholder entry at both levels.
 */
package com.s3s.sfp.apps.biz;

import com.google.common.base.CaseFormat;
import com.s3s.sfp.SfpConst;
import com.s3s.sfp.apps.define.CodeDefine;
import com.s3s.sfp.apps.service.sys.codemaster.vo.CodeVO;
import com.s3s.sfp.apps.service.sys.codeslave.CodeSlaveVO;
import com.s3s.sfp.manager.memory.MemoryManager;
import com.s3s.sfp.tools.ListTools;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class CodeBizService {

    /**
     * The no-argument forms return the lists without placeholder entries.
     */
    public List<CodeVO> getKpiList() {
        return getKpiList(false);
    }

    public List<CodeVO> getAlarmList() {
        return getAlarmList(false);
    }

    public List<CodeVO> getKpiList(boolean isTotal) {
        List<Map<String, String>> kpiList = MemoryManager.getGroupList(SfpConst.SYS_CODE_SLAVE, CodeDefine.KPI.Code.getMasterCode());
        List<CodeVO> list = new ArrayList<>();
        // The placeholder parent has an empty code and gets a child list holding only the child
        // placeholder, because a null master code skips the lookup.
        if(isTotal) {
            list.add(new CodeVO() {{
                setMasterCd("");
                setMasterName("-상위-");
                setCodeSlaveList(getKpiSlaveList(isTotal, null));
            }});
        }
        // A missing or empty group yields only the placeholder when isTotal is true, or else an
        // empty list.
        if(!ListTools.isNullOrEmpty(kpiList)) {
            for (Map<String, String> map : kpiList) {
                list.add(new CodeVO() {{
                    setMasterCd(map.get("slaveCd"));
                    setMasterName(map.get("slaveName"));
                    // Example: with isTotal true and two KPI groups, the result has three parents,
                    // and each child list starts with the blank "-하위-" entry.
                    setCodeSlaveList(getKpiSlaveList(isTotal, map.get("slaveCd")));
                }});
            }
        }
        return list;
    }

    public List<CodeSlaveVO> getKpiSlaveList(boolean isTotal, String masterCd) {
        List<CodeSlaveVO> list = new ArrayList<>();
        if(isTotal) {
            list.add(new CodeSlaveVO() {{
                setSlaveCd("");
                setSlaveName("-하위-");
            }});
        }

        // A null or empty masterCd returns only the optional placeholder.
        if(StringUtils.isNotEmpty(masterCd)) {

            List<Map<String, String>> kpiList = MemoryManager.getGroupList(SfpConst.SYS_CODE_SLAVE, masterCd);

            if(!ListTools.isNullOrEmpty(kpiList)) {
                for (Map<String, String> map : kpiList) {
                    list.add(new CodeSlaveVO() {{
                        setSlaveCd(map.get("slaveCd"));
                        setSlaveName(map.get("slaveName"));
                    }});
                }
            }
        }

        return list;
    }

    public List<CodeVO> getAlarmList(boolean isTotal) {
        List<Map<String, String>> alarmList = MemoryManager.getGroupList(SfpConst.SYS_CODE_SLAVE, CodeDefine.ALARM.Type.getMasterCode());
        List<CodeVO> list = new ArrayList<>();

        if(isTotal) {
            list.add(new CodeVO() {{
                setMasterCd("");
                setMasterName("-알람유형-");
                setCodeSlaveList(getAlarmSlaveList(isTotal, null));
            }});
        }

        if(!ListTools.isNullOrEmpty(alarmList)) {
            for (Map<String, String> map : alarmList) {
                list.add(new CodeVO() {{
                    setMasterCd(map.get("slaveCd"));
                    setMasterName(map.get("slaveName"));
                    // Unlike the KPI path, the child lookup key is the parent's codeProp, not its
                    // slaveCd.
                    setCodeSlaveList(getAlarmSlaveList(isTotal, map.get("codeProp")));
                }});
            }
        }
        return list;
    }

    public List<CodeSlaveVO> getAlarmSlaveList(boolean isTotal, String codeProp) {
        List<CodeSlaveVO> list = new ArrayList<>();

        if(isTotal) {
            list.add(new CodeSlaveVO() {{
                setSlaveCd("");
                // The placeholder label is the EMemory table's label wrapped in dashes.
                setSlaveName("-" + CodeDefine.EMemory.Table.getValues(codeProp).getLabel() + "-");
                setCodeProp("");
            }});
        }

        if (StringUtils.isNotEmpty(codeProp)) {
            // codeProp is used directly as the memory list name.
            List<Map<String, Object>> childList = MemoryManager.getList(codeProp);
            if (!ListTools.isNullOrEmpty(childList)) {

                for (Map<String, Object> map : childList) {
                    list.add(new CodeSlaveVO() {
                        {
                            // Each row must hold non-null values in the table's key and value
                            // columns, since toString is called on them.
                            setSlaveCd(map.get(CodeDefine.EMemory.Table.getValues(codeProp).getKey()).toString());
                            setSlaveName(map.get(CodeDefine.EMemory.Table.getValues(codeProp).getValue()).toString());
                            // codeProp stores the key column name in lowerCamel form, so
                            // unit_type_cd becomes unitTypeCd.
                            setCodeProp(CaseFormat.LOWER_UNDERSCORE.to(CaseFormat.LOWER_CAMEL, CodeDefine.EMemory.Table.getValues(codeProp).getKey()));
                        }
                    });
                }
            }
        }
        return list;
    }
}
