/*
 * Names system-variable codes as enums, one per group. Each enum's static getCategory or
 * getVariableGroupCd returns its group code, and its cd holds the variable code within that group.
 * The static strings hold camelCase and snake_case column names for a variable's code and value.
 * UserActivityHistory also checks whether its variable is enabled. Its isUse methods fetch the
 * variable's value from the "sys_variable" memory table through MemoryManager and treat only "Y"
 * as enabled.
 */
package com.s3s.sfp.apps.define;

import com.s3s.sfp.manager.memory.MemoryManager;

import javax.servlet.http.HttpServletRequest;

import lombok.Getter;

import org.apache.commons.lang3.StringUtils;

public class VariableDefine {

    /**
     * code and value are the camelCase names, mCode and mValue the snake_case ones; isUse passes
     * mValue as the column to read.
     */
    public static String code = "variableCd";
    public static String value = "variableValue";
    public static String mCode = "variable_cd";
    public static String mValue = "variable_value";

    /**
     * 일과 시간 정의 그룹 (sys_variable_group)
     */
    public enum DayTime {
        startHm("start_hm"),
        endHm("end_hm"),
        tackSec("tack_sec"),
        overStartHm("over_start_hm"),
        overEndHm("over_end_hm"),;

        @Getter private String cd;
        public static String getCategory() { return "day_time"; }
        DayTime(String cd) {
            this.cd = cd;
        }
    }

    /**
     * 실제 근무시간 그룹 (sys_variable_group)
     */
    public enum RealWorkingTime {
        startTime("start_time"),
        endTime("end_time"),;

        @Getter private String cd;
        public static String getCategory() { return "real_working_time"; }
        RealWorkingTime(String cd) {
            this.cd = cd;
        }
    }

    /**
     * 알람 그룹 (sys_variable_group)
     */
    public enum Alarm {
        autoRemoveTarget("auto_remove_target"),
        autoRemovePassDay("auto_remove_pass_day");

        @Getter private String cd;
        public static String getCategory() { return "alarm"; }
        Alarm(String cd) {
            this.cd = cd;
        }
    }

    /**
     * 문자 발송 종류 그룹 (sys_variable_group)
     */
    public enum SendType {
        SEND("SEND"),
        CANCEL("CANCEL");

        @Getter private String cd;
        public static String getCategory() { return "send_type"; }
        SendType(String cd) {
            this.cd = cd;
        }
    }

    /**
     * Shares the group code "alarm" with Alarm and repeats its two codes, adding auto_remove_yn
     * and delete_count; it returns the group through getVariableGroupCd instead of getCategory.
     */
    public enum ALARMSETUP {
        autoRemoveYn("auto_remove_yn"),
        autoRemoveTarget("auto_remove_target"),
        autoRemovePassDay("auto_remove_pass_day"),
        deleteCount("delete_count");

        @Getter private String cd;
        public static String getVariableGroupCd() { return "alarm"; }
        ALARMSETUP(String cd) {
            this.cd = cd;
        }
    }

    /**
     * This and the following record enums reuse the same two codes, dmw_delete_previous_day and
     * delete_count, and differ only in the group code they return.
     */
    public enum DmwGatheringRecord {
        dmwDeletePreviousDay("dmw_delete_previous_day"),
        deleteCount("delete_count");

        @Getter private String cd;
        public static String getVariableGroupCd() { return "dmw_gathering_record"; }
        DmwGatheringRecord(String cd) {
            this.cd = cd;
        }
    }

    public enum CtqRecord {
        dmwDeletePreviousDay("dmw_delete_previous_day"),
        deleteCount("delete_count");

        @Getter private String cd;
        public static String getVariableGroupCd() { return "ctq_record"; }
        CtqRecord(String cd) {
            this.cd = cd;
        }
    }

    public enum FoolproofRecord {
        dmwDeletePreviousDay("dmw_delete_previous_day"),
        deleteCount("delete_count");

        @Getter private String cd;
        public static String getVariableGroupCd() { return "foolprof_record"; }
        FoolproofRecord(String cd) {
            this.cd = cd;
        }
    }

    public enum mncDevicePropertiesRecord {
        dmwDeletePreviousDay("dmw_delete_previous_day"),
        deleteCount("delete_count");

        @Getter private String cd;
        public static String getVariableGroupCd() { return "mnc_device_properties_record"; }
        mncDevicePropertiesRecord(String cd) {
            this.cd = cd;
        }
    }

    public enum mncMachinePropertiesRecord {
        dmwDeletePreviousDay("dmw_delete_previous_day"),
        deleteCount("delete_count");

        @Getter private String cd;
        public static String getVariableGroupCd() { return "mnc_machine_properties_record"; }
        mncMachinePropertiesRecord(String cd) {
            this.cd = cd;
        }
    }

    /**
     * 사용자 활동 이력 정의 그룹 (sys_variable_group)
     */
    public enum UserActivityHistory {
        login("login"),
        urlAccess("url_access"),
        onlyPage("only_page"),;

        @Getter private String cd;
        public static String getCategory() { return "user_activity_history"; }

        /**
         * 해당 변수가 사용 중인지 체크
         * @return true - 사용, false - 미사용
         */
        public boolean isUse() {
            // Passes the table name, the value column, this group code and this variable code to
            // MemoryManager.getColumn.
            String result = MemoryManager.getColumn("sys_variable",
                                                    mValue,
                                                    getCategory(),
                                                    getCd());
            // Only a case-insensitive "Y" counts as in use; null, "N" or any other value gives
            // false, since StringUtils.equalsIgnoreCase is null-safe.
            if(StringUtils.equalsIgnoreCase(result, "Y")) return true;

            return false;
        }

        /**
         * 변수가 사용 중인지 체크, AJAX 요청은 수집 제외
         * @param request 요청
         * @return
         *      - true : 기록(URL의 경우 AJAX 제외)
         *      - false : 미기록
         */
        public boolean isUse(HttpServletRequest request) {
            // The header is read only when the variable is enabled, because && stops early; a
            // disabled variable returns false without touching request.
            boolean result = isUse();
            // Skips requests whose X-Requested-With header is exactly XMLHttpRequest. For example,
            // with urlAccess set to "y", such a request returns false and one without that header
            // returns true.
            if(result && "XMLHttpRequest".equals(request.getHeader("X-Requested-With"))) return false;

            return result;
        }

        UserActivityHistory(String cd) {
            this.cd = cd;
        }
    }
}
