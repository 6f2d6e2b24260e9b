/*
 * Holds one master code row as plain getters and setters for its fields, on top of what it
 * inherits from CrudModeDTO; CodeMasterVO and CodeVO both extend it.
 */
package com.s3s.sfp.apps.service.sys.codemaster.dto;

import com.s3s.sfp.service.common.CrudModeDTO;
import com.s3s.sfp.service.mybatis.DTOKey;

public class CodeMasterDTO extends CrudModeDTO {
    /**
     * The DTOKey value here is SCM, while the masterCd in CodeSlaveDTO carries SCS, so the two
     * DTOs keep separate key values.
     */
    @DTOKey(value="SCM")private String masterCd;
    private String masterName;
    /**
     * The delYn flag and the reg and mod date fields are plain Strings, so no format or value is
     * checked when they are set.
     */
    private String delYn;
    private String regDt;
    private String regId;
    private String modDt;
    private String modId;

    //Getter
    public String getMasterCd() { return masterCd;}
    public String getMasterName() {return masterName;}
    public String getDelYn() {return delYn;}
    public String getRegDt() {return regDt;}
    public String getRegId() {return regId;}
    public String getModDt() {return modDt;}
    public String getModId() {return modId;}

    //Setter
    public void setMasterCd(final String masterCd) {this.masterCd = masterCd;}
    public void setMasterName(final String masterName) {this.masterName = masterName;}
    public void setDelYn(final String delYn) {this.delYn = delYn;}
    public void setRegDt(final String regDt) {this.regDt = regDt;}
    public void setRegId(final String regId) {this.regId = regId;}
    public void setModDt(final String modDt) {this.modDt = modDt;}
    public void setModId(final String modId) {this.modId = modId;}
}
