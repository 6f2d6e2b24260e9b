/*
 * Holds one variable record, identified by group code and variable code, with its value,
 * description, delete flag and registration and modification audit fields, and serves as both the
 * parameter and the result of the variable mapper's queries. Every field is a String behind a
 * plain getter and setter that store and return values unchanged, with no validation, so null or
 * empty input passes straight through.
 */
package com.s3s.sfp.apps.service.sys.variable.mapper;

import com.s3s.sfp.service.common.CrudModeDTO;
import com.s3s.sfp.service.mybatis.DTOKey;

public class VariableVO  extends CrudModeDTO {

    /**
     * The only field in this class marked with DTOKey, here given the value SV.
     */
    @DTOKey("SV")
    private String variableGroupCd;

    private String variableCd;

    private String variableValue;

    private String variableDesc;

    private String delYn;

    private String regId;

    /**
     * Dates are held as Strings, so any formatting or parsing is done by whoever fills or reads
     * this object, not here.
     */
    private String regDt;

    private String modId;

    private String modDt;

    public String getVariableGroupCd() {
        return variableGroupCd;
    }

    public String getVariableCd() {
        return variableCd;
    }

    public String getVariableValue() {
        return variableValue;
    }

    public String getVariableDesc() {
        return variableDesc;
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

    public void setVariableGroupCd(final String variableGroupCd) {
        this.variableGroupCd = variableGroupCd;
    }

    public void setVariableCd(final String variableCd) {
        this.variableCd = variableCd;
    }

    public void setVariableValue(final String variableValue) {
        this.variableValue = variableValue;
    }

    public void setVariableDesc(final String variableDesc) {
        this.variableDesc = variableDesc;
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
