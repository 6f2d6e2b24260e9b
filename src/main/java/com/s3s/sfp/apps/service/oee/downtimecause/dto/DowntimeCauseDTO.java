/*
 * Holds one downtime cause record: the oee sequence and date it belongs to, machine, downtime id,
 * status, seconds, start and end dates, and audit columns, all as strings except oeeSec. Three
 * extra getters resolve display text through MemoryManager, keyed by downtimeId or oeeStatus,
 * instead of returning stored fields.
 */
package com.s3s.sfp.apps.service.oee.downtimecause.dto;

import com.s3s.sfp.apps.define.CodeDefine;
import com.s3s.sfp.manager.memory.MemoryManager;
import com.s3s.sfp.service.common.CrudModeDTO;

import org.apache.commons.lang3.StringUtils;

public class DowntimeCauseDTO extends CrudModeDTO {

    /**
     * oeeSeq and oeeYmd are the fields copyDowntimeCause rewrites when it clones causes to another
     * drive record.
     */
    private String oeeSeq, downtimeId, mcId, oeeStatus;
    /**
     * Integer rather than int, so an unset count stays null.
     */
    private Integer oeeSec;
    private String oeeSDate, oeeEDate, oeeYmd, userId;
    private String regId, regDt, modId, modDt;

    public String getDowntimeNameCache() {
        // Looks up downtime_name in oee_downtime for this downtimeId; a null or empty id skips the
        // lookup and is returned unchanged.
        return StringUtils.isNotEmpty(downtimeId) ? MemoryManager.getColumn("oee_downtime", "downtime_name", this.downtimeId) : downtimeId;
    }

    public String getOeeStatusNameCache() {
        // Unlike the other two lookups this one has no empty check, so a null oeeStatus is passed
        // straight to MemoryManager.getName.
        return MemoryManager.getName("sys_code_slave", "oee_status", this.oeeStatus);
    }

    public String getDowntimeDescCache() {
        // Same guard as getDowntimeNameCache, but reads the downtime_desc column instead.
        return StringUtils.isNotEmpty(downtimeId) ? MemoryManager.getColumn("oee_downtime", "downtime_desc", this.downtimeId) : downtimeId;
    }

    public static void main(String[] args) {
        System.out.println(CodeDefine.Oee.Status.valueOf("alarm").getSlaveName());
    }

    public String getOeeSeq() {
        return oeeSeq;
    }

    public String getDowntimeId() {
        return downtimeId;
    }

    public String getMcId() {
        return mcId;
    }

    public String getOeeStatus() {
        return oeeStatus;
    }

    public Integer getOeeSec() {
        return oeeSec;
    }

    public String getOeeSDate() {
        return oeeSDate;
    }

    public String getOeeEDate() {
        return oeeEDate;
    }

    public String getOeeYmd() {
        return oeeYmd;
    }

    public String getUserId() {
        return userId;
    }

    public String getRegId() {
        return regId;
    }

    public String getRegDt() {
        return regDt;
    }

    public String getModId() {
        return modId;
    }

    public String getModDt() {
        return modDt;
    }

    public void setOeeSeq(final String oeeSeq) {
        this.oeeSeq = oeeSeq;
    }

    public void setDowntimeId(final String downtimeId) {
        this.downtimeId = downtimeId;
    }

    public void setMcId(final String mcId) {
        this.mcId = mcId;
    }

    public void setOeeStatus(final String oeeStatus) {
        this.oeeStatus = oeeStatus;
    }

    public void setOeeSec(final Integer oeeSec) {
        this.oeeSec = oeeSec;
    }

    public void setOeeSDate(final String oeeSDate) {
        this.oeeSDate = oeeSDate;
    }

    public void setOeeEDate(final String oeeEDate) {
        this.oeeEDate = oeeEDate;
    }

    public void setOeeYmd(final String oeeYmd) {
        this.oeeYmd = oeeYmd;
    }

    public void setUserId(final String userId) {
        this.userId = userId;
    }

    public void setRegId(final String regId) {
        this.regId = regId;
    }

    public void setRegDt(final String regDt) {
        this.regDt = regDt;
    }

    public void setModId(final String modId) {
        this.modId = modId;
    }

    public void setModDt(final String modDt) {
        this.modDt = modDt;
    }
}
