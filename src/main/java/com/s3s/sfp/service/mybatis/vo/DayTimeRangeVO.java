/*
 * Describes a work period on one day; the time getters read their value from the full start or end
 * datetime string when that is non-empty, and fall back to the separately set fields only when it
 * is null or empty.
 */
package com.s3s.sfp.service.mybatis.vo;

import com.s3s.sfp.service.common.CommonDTO;

import org.apache.commons.lang3.StringUtils;

public class DayTimeRangeVO extends CommonDTO {
    private String workYmd;                 // YMD
    private String workStartDt;             // 일시
    private String workEndDt;               // 일시
    private String workStartHms;            // 시분초
    private String workEndHms;              // 시분초
    private String workStartHm;             // 시분
    private String workEndHm;               // 시분

    /**
     * Kept apart from workStartDt and workEndDt: no getter derives these, so they hold whatever
     * was set.
     */
    private String workStartYmdhms;             // yyyy-mm-dd hh:mm:ss
    private String workEndYmdhms;               // yyyy-mm-dd hh:mm:ss


    public String getWorkStartHms() {
        // Positions 11 to 19 of a "yyyy-mm-dd hh:mm:ss" string are the time part, so "YYYY-MM-DD
        // 08:30:00" gives "08:30:00"; the string needs at least 19 characters or substring throws
        // StringIndexOutOfBoundsException, and any value set through setWorkStartHms is ignored
        // here.
        if (StringUtils.isNotEmpty(getWorkStartDt())) {
            return getWorkStartDt().substring(11, 19);
        }
        return workStartHms;
    }

    public String getWorkEndHms() {
        // Same derivation as the start variant, applied to workEndDt.
        if (StringUtils.isNotEmpty(getWorkEndDt())) {
            return getWorkEndDt().substring(11, 19);
        }
        return workEndHms;
    }

    public String getWorkStartHm() {
        // Positions 11 to 16 drop the seconds, so "YYYY-MM-DD 08:30:00" yields "08:30"; needs at
        // least 16 characters.
        if (StringUtils.isNotEmpty(getWorkStartDt())) {
            return getWorkStartDt().substring(11, 16);
        }
        return workStartHm;
    }

    public String getWorkEndHm() {
        if (StringUtils.isNotEmpty(getWorkEndDt())) {
            return getWorkEndDt().substring(11, 16);
        }
        return workEndHm;
    }

    public String getWorkYmd() {
        return workYmd;
    }

    public String getWorkStartDt() {
        return workStartDt;
    }

    public String getWorkEndDt() {
        return workEndDt;
    }

    public String getWorkStartYmdhms() {
        return workStartYmdhms;
    }

    public String getWorkEndYmdhms() {
        return workEndYmdhms;
    }

    public void setWorkYmd(final String workYmd) {
        this.workYmd = workYmd;
    }

    public void setWorkStartDt(final String workStartDt) {
        this.workStartDt = workStartDt;
    }

    public void setWorkEndDt(final String workEndDt) {
        this.workEndDt = workEndDt;
    }

    public void setWorkStartHms(final String workStartHms) {
        this.workStartHms = workStartHms;
    }

    public void setWorkEndHms(final String workEndHms) {
        this.workEndHms = workEndHms;
    }

    public void setWorkStartHm(final String workStartHm) {
        this.workStartHm = workStartHm;
    }

    public void setWorkEndHm(final String workEndHm) {
        this.workEndHm = workEndHm;
    }

    public void setWorkStartYmdhms(final String workStartYmdhms) {
        this.workStartYmdhms = workStartYmdhms;
    }

    public void setWorkEndYmdhms(final String workEndYmdhms) {
        this.workEndYmdhms = workEndYmdhms;
    }
}
