/*
 * Holds one downtime group: its id, name, sort position, planStopYn and delYn flags, and
 * registration and modification audit columns.
 */
package com.s3s.sfp.apps.service.oee.downtimegroup.dto;

import com.s3s.sfp.service.common.CrudModeDTO;
import com.s3s.sfp.service.mybatis.DTOKey;

public class DowntimeGroupDTO extends CrudModeDTO {

    /**
     * The DTOKey annotation with value ODG marks downtimeGroupId; code that reads DTOKey decides
     * what that value is used for.
     */
    @DTOKey(value = "ODG")
    private String downtimeGroupId;
    /**
     * The Yn fields are plain strings, and nothing here restricts their values.
     */
    private String downtimeGroupName, planStopYn, delYn, regId, regDt, modId, modDt;
    /**
     * Integer rather than int, so a group without a sort position holds null rather than zero.
     */
    private Integer downtimeGroupSort;

    public String getDowntimeGroupId() {
        return downtimeGroupId;
    }

    public String getDowntimeGroupName() {
        return downtimeGroupName;
    }

    public Integer getDowntimeGroupSort() {
        return downtimeGroupSort;
    }

    public String getPlanStopYn() {
        return planStopYn;
    }

    public String getDelYn() {
        return delYn;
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

    public void setDowntimeGroupId(final String downtimeGroupId) {
        this.downtimeGroupId = downtimeGroupId;
    }

    public void setDowntimeGroupName(final String downtimeGroupName) {
        this.downtimeGroupName = downtimeGroupName;
    }

    public void setDowntimeGroupSort(final Integer downtimeGroupSort) {
        this.downtimeGroupSort = downtimeGroupSort;
    }

    public void setPlanStopYn(final String planStopYn) {
        this.planStopYn = planStopYn;
    }

    public void setDelYn(final String delYn) {
        this.delYn = delYn;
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
