/*
 * Carries one interface exchange: the command, request and response identifiers and payloads, the
 * system and job, a success flag, and registration and modification timestamps kept as strings.
 * Besides plain accessors, it derives how long the exchange took from those two timestamps, both
 * as a second count and as formatted text. InterfaceHistoryService copies event properties into it
 * and merges it.
 */
package com.s3s.sfp.apps.service.dmw.interfacehistory.dto;

import com.s3s.sfp.service.common.CrudModeDTO;
import com.s3s.sfp.service.mybatis.DTOKey;
import com.s3s.sfp.tools.DateTools;

import java.text.ParseException;

/**
 * 인터페이스 이력 DTO
 *
 */
public class InterfaceHistoryDTO extends CrudModeDTO {

    /**
     * Key field for the inherited CRUD support; InterfaceHistoryService reads it after merge and
     * copies it back to the event.
     */
    @DTOKey("DIH")
    private String interfaceSeq;
    private String interfaceCommand;
    private String requestId;
    private String requestData;
    private String responseId;
    private String responseData;
    private String systemId;
    private String jobId;
    private String attr;
    private String successYn;
    private String systemType;
    /**
     * regDt and modDt stay as strings and are parsed only when the processing time is requested.
     */
    private String regDt;
    private String modDt;


    /**
     * Returns the seconds between regDt and modDt as DateTools computes them; a ParseException
     * from either value becomes -1, which getProcessTime treats as unknown.
     */
    public int getProcessSecond(){
        try {
            return DateTools.getDiffSecondByYmdhms(getRegDt(),getModDt());
        } catch (ParseException e) {
            return -1;
        }
    }

    public String getProcessTime(){
        // getProcessSecond runs twice here, parsing both dates each time; a real difference of
        // exactly -1 seconds also lands here and shows the placeholder.
        if(getProcessSecond() == -1){
            return "--:--:--";
        }
        return DateTools.getSiBunCho(getProcessSecond());
    }
    
    public String getInterfaceSeq() {
        return this.interfaceSeq;
    }
    
    public String getInterfaceCommand() {
        return this.interfaceCommand;
    }
    
    public String getRequestId() {
        return this.requestId;
    }
    
    public String getRequestData() {
        return this.requestData;
    }
    
    public String getResponseId() {
        return this.responseId;
    }
    
    public String getResponseData() {
        return this.responseData;
    }
    
    public String getSystemId() {
        return this.systemId;
    }
    
    public String getJobId() {
        return this.jobId;
    }
    
    public String getAttr() {
        return this.attr;
    }
    
    public String getSuccessYn() {
        return this.successYn;
    }
    
    public String getSystemType() {
        return this.systemType;
    }
    
    public String getRegDt() {
        return this.regDt;
    }
    
    public String getModDt() {
        return this.modDt;
    }
    
    /**
     * Setters store values as given and nothing checks the timestamp format, so a bad regDt or
     * modDt only surfaces as -1 from getProcessSecond.
     */
    public void setInterfaceSeq(final String interfaceSeq) {
        this.interfaceSeq = interfaceSeq;
    }
    
    public void setInterfaceCommand(final String interfaceCommand) {
        this.interfaceCommand = interfaceCommand;
    }
    
    public void setRequestId(final String requestId) {
        this.requestId = requestId;
    }
    
    public void setRequestData(final String requestData) {
        this.requestData = requestData;
    }
    
    public void setResponseId(final String responseId) {
        this.responseId = responseId;
    }
    
    public void setResponseData(final String responseData) {
        this.responseData = responseData;
    }
    
    public void setSystemId(final String systemId) {
        this.systemId = systemId;
    }
    
    public void setJobId(final String jobId) {
        this.jobId = jobId;
    }
    
    public void setAttr(final String attr) {
        this.attr = attr;
    }
    
    public void setSuccessYn(final String successYn) {
        this.successYn = successYn;
    }
    
    public void setSystemType(final String systemType) {
        this.systemType = systemType;
    }
    
    public void setRegDt(final String regDt) {
        this.regDt = regDt;
    }
    
    public void setModDt(final String modDt) {
        this.modDt = modDt;
    }
    
}
