/*
 * Groups code constants as nested enums under holder classes by domain: machine OEE status, KPI,
 * alarm type, in-memory table, DMW device type and menu group. Most enums carry a slave code, a
 * label and a display order, and a static getMasterCode names the code group their slave codes
 * belong to. Oee.Status and EMemory.Table add reverse lookups that scan values() in declaration
 * order. When nothing matches, these lookups fall back to a default constant (off or empty) rather
 * than null. Lombok's @Getter supplies the getters that these lookups and callers use.
 */
package com.s3s.sfp.apps.define;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.Getter;

import org.apache.commons.lang3.StringUtils;

public class CodeDefine {
    /**
     * OEE 코드 정의
     */
    public static class Oee {
        /** OEE Status 코드 정보 */
        @Getter
        public enum Status {
            off("OFF", "꺼짐", 10, 0),
            auto("AUTO", "가동", 20, 1),
            alarm("ALARM", "알람", 30, 2),
            idle("IDLE", "지연", 40, 3),
            setup("SETUP", "설정", 50, 4, 5),
            disconnect("DISCONNECT", "DISCONNECT", 60, 6),
            /**
             * dpOrder need not follow declaration order: disconnect_dgs (80) is declared before
             * disconnect_di (70).
             */
            disconnect_dgs("DISCONNECT_DGS", "DISCONNECT_DGS", 80, 7),
            disconnect_di("DISCONNECT_DI", "DISCONNECT_DI", 70, 8);

            private String slaveCode;
            private String slaveName;
            private int dpOrder;
            /**
             * Raw status numbers that map to this constant; setup holds two (4 and 5), and every
             * other constant holds one.
             */
            private List<Integer> values;

            public static String getMasterCode() { return "oee_status"; }

            /**
             * Leaves values, slaveName and dpOrder unset and no constant uses it; getValue calls
             * contains on every constant's values, so each constant needs a constructor that fills
             * values.
             */
            Status(String slaveCode) {
                this.slaveCode = slaveCode;
            }

            /**
             * Chosen for constants with a single number because it is more specific than the
             * varargs form; it stores the number in a growable ArrayList.
             */
            Status(String slaveCode, String slaveName, int dpOrder, int value) {
                this.slaveCode = slaveCode;
                this.slaveName = slaveName;
                this.dpOrder = dpOrder;
                this.values = new ArrayList<>();
                this.values.add(value);
            }

            /**
             * Used by setup with 4 and 5; Arrays.asList returns a fixed-size list backed by the
             * array, so no numbers can be added to it later.
             */
            Status(String slaveCode, String slaveName, int dpOrder, Integer ... value) {
                this.slaveCode = slaveCode;
                this.slaveName = slaveName;
                this.dpOrder = dpOrder;
                this.values = Arrays.asList(value);
            }

            /**
             * Returns the first constant whose values contain val, in declaration order, and falls
             * back to off. Example: getValue(5) returns setup, getValue(8) returns disconnect_di,
             * and getValue(9) returns off.
             */
            public static Status getValue(int val) {
                Status result = off;
                for(Status status : Status.values()) {
                    // val is boxed to Integer, so contains compares it by equals against the
                    // stored Integers.
                    if(status.getValues().contains(val)) {
                        result = status;
                        break;
                    }
                }

                return result;
            }
        }
    }

    public static class KPI {
        @Getter
        public enum Code {
            OEE("oee", "설비종합효율", 1);

            private String slaveCode;
            private String slaveLabel;
            private int dpOrder;

            public static String getMasterCode() { return "kpi"; }
            Code(String slaveCode) { this.slaveCode = slaveCode; }
            Code(String slaveCode, String slaveLabel, int dpOrder) {
                this.slaveCode = slaveCode;
                this.slaveLabel = slaveLabel;
                this.dpOrder = dpOrder;
            }
        }
    }

    public static class ALARM {
        @Getter
        public enum Type {
            mold("mold", "금형", 1),
            machine("machine", "설비", 2),
            ctq("ctq", "ctq", 3);

            private String slaveCode;
            private String slaveLabel;
            private int dpOrder;

            public static String getMasterCode() { return "alarm_type"; }
            Type(String slaveCode) { this.slaveCode = slaveCode; }
            Type(String slaveCode, String slaveLabel, int dpOrder) {
                this.slaveCode = slaveCode;
                this.slaveLabel = slaveLabel;
                this.dpOrder = dpOrder;
            }
        }
    }

    /**
     * 인메모리 테이블 정보
     */
    public static class EMemory {
        @Getter
        public enum Table {
            /**
             * Fallback returned by getValues when no table name matches; its label 전체 marks it as
             * the "all" entry.
             */
            empty("", "", "", "전체"),
            mdm_machine("mdm_machine", "mc_id", "mc_name", "사출기"),
            mdm_mold("mdm_mold", "mold_id", "mold_name", "금형"),
            ctq_item("ctq_item", "ctq_id", "ctq_name", "CTQ");

            private String tableName;
            private String key;
            private String value;
            private String label;

            Table(String tableName, String key, String value, String label) {
                this.tableName = tableName;
                this.key = key;
                this.value = value;
                this.label = label;
            }

            /**
             * StringUtils.equals is null-safe, so a null or unknown name returns empty instead of
             * throwing. Example: getValues("mdm_mold") returns mdm_mold, whose key is mold_id and
             * value mold_name.
             */
            public static Table getValues(String tableName) {
                Table result = empty;
                for(Table tbl : Table.values()) {
                    if(StringUtils.equals(tableName, tbl.getTableName())) {
                        result = tbl;
                        break;
                    }
                }

                return result;
            }
        }
    }

    public static class DMW {
        @Getter
        public enum Type {
            /**
             * Slave codes differ from constant names in spelling and case (dib is "dibLiteS6",
             * engel is "Engel"), so lookups must compare getSlaveCode(), not name().
             */
            dib("dibLiteS6", "DIB", 1),
            sib("sibLite", "SIB", 2),
            fanuc("fanuc", "Fanuc", 3),
            engel("Engel", "Engel", 4),
            sumitomo("Sumitomo", "Sumitomo", 5);

            private String slaveCode;
            private String slaveLabel;
            private int dpOrder;

            public static String getMasterCode() { return "dmw_type"; }
            Type(String slaveCode) { this.slaveCode = slaveCode; }
            Type(String slaveCode, String slaveLabel, int dpOrder) {
                this.slaveCode = slaveCode;
                this.slaveLabel = slaveLabel;
                this.dpOrder = dpOrder;
            }
        }
    }

    public static class Menu {
        @Getter
        public enum Group {
            MENU("MENU", "메뉴", 1),
            CONFIG("CONFIG", "환경설정", 2);

            private String slaveCode;
            private String slaveLabel;
            private int dpOrder;

            /**
             * Group codes MENU and CONFIG belong to the master code menu_group_cd.
             */
            public static String getMasterCode() { return "menu_group_cd"; }
            Group(String slaveCode) { this.slaveCode = slaveCode; }
            Group(String slaveCode, String slaveLabel, int dpOrder) {
                this.slaveCode = slaveCode;
                this.slaveLabel = slaveLabel;
                this.dpOrder = dpOrder;
            }
        }
    }
}
