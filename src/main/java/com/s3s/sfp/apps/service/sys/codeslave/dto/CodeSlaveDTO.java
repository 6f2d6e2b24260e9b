/*
 * Holds one slave code row as plain getters and setters: the masterCd it sits under, its own
 * slaveCd and slaveName, a sort value and a property string, plus the same delYn, reg and mod
 * fields that CodeMasterDTO has, over the inherited CrudModeDTO.
 */
package com.s3s.sfp.apps.service.sys.codeslave.dto;

import com.s3s.sfp.service.common.CrudModeDTO;
import com.s3s.sfp.service.mybatis.DTOKey;

public class CodeSlaveDTO extends CrudModeDTO{
    /**
     * The DTOKey value is SCS here, unlike the SCM on CodeMasterDTO's masterCd, even though both
     * fields share a name.
     */
    @DTOKey(value="SCS")private String masterCd;
    private String slaveCd;
    private String slaveName;
    /**
     * An Integer, not an int, so it stays null until it is set; any caller that unboxes it must
     * check for null first, or it gets a NullPointerException.
     */
    private Integer codeSort;
    private String codeProp;
    private String delYn;
    private String regDt;
    private String regId;
    private String modDt;
    private String modId;

    //-------- Getter --------
    public String getMasterCd() { return masterCd;}
    public String getSlaveCd() {return slaveCd;}
    public String getSlaveName() {return slaveName;}
    public Integer getCodeSort() {return codeSort;}
    public String getCodeProp() {return codeProp;}
    public String getDelYn() {return delYn;}
    public String getRegDt() {return regDt;}
    public String getRegId() {return regId;}
    public String getModDt() {return modDt;}
    public String getModId() {return modId;}

    //-------- Setter --------
    public void setMasterCd(final String masterCd) {this.masterCd = masterCd;}
    public void setSlaveCd(final String slaveCd) {this.slaveCd = slaveCd;}
    public void setSlaveName(final String slaveName) {this.slaveName = slaveName;}
    public void setCodeSort(final Integer codeSort) {this.codeSort = codeSort;}
    public void setCodeProp(final String codeProp) {this.codeProp = codeProp;}
    public void setDelYn(final String delYn) {this.delYn = delYn;}
    public void setRegDt(final String regDt) {this.regDt = regDt;}
    public void setRegId(final String regId) {this.regId = regId;}
    public void setModDt(final String modDt) {this.modDt = modDt;}
    public void setModId(final String modId) {this.modId = modId;}
}
