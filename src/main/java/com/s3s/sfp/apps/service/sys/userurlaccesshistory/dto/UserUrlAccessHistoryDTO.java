/*
 * Holds one URL access history row as strings: a sequence key, the accessing user id, the client
 * IP, the requested address, a success flag and a registration time. It extends CrudModeDTO and is
 * the type that both UserUrlAccessHistoryMapper and UserUrlAccessHistoryService are bound to.
 */
package com.s3s.sfp.apps.service.sys.userurlaccesshistory.dto;

import com.s3s.sfp.service.common.CrudModeDTO;
import com.s3s.sfp.service.mybatis.DTOKey;

public class UserUrlAccessHistoryDTO extends CrudModeDTO {
    /**
     * The sequence is the field marked with DTOKey for the mapper framework; addHistory never sets
     * it, so it is still null when the row is passed to add.
     */
    @DTOKey("SUUAH")
    private String userUrlAccessSeq;
    private String userUrlAccessId;
    private String userUrlAccessIp;
    private String userUrlAccessAddress;
    /**
     * The success flag is stored exactly as the caller of addHistory passes it, without checking
     * it.
     */
    private String userUrlAccessSuccessYn;

    /**
     * The registration time is kept as a String rather than a date type, and addHistory does not
     * fill it in.
     */
    private String regDt;

    public UserUrlAccessHistoryDTO() {
    }

    public String getUserUrlAccessSeq() {
        return this.userUrlAccessSeq;
    }

    public void setUserUrlAccessSeq(String userUrlAccessSeq) {
        this.userUrlAccessSeq = userUrlAccessSeq;
    }

    public String getUserUrlAccessId() {
        return this.userUrlAccessId;
    }

    public void setUserUrlAccessId(String userUrlAccessId) {
        this.userUrlAccessId = userUrlAccessId;
    }

    public String getUserUrlAccessIp() {
        return this.userUrlAccessIp;
    }

    public void setUserUrlAccessIp(String userUrlAccessIp) {
        this.userUrlAccessIp = userUrlAccessIp;
    }

    public String getUserUrlAccessAddress() {
        return this.userUrlAccessAddress;
    }

    public void setUserUrlAccessAddress(String userUrlAccessAddress) {
        this.userUrlAccessAddress = userUrlAccessAddress;
    }

    public String getUserUrlAccessSuccessYn() {
        return this.userUrlAccessSuccessYn;
    }

    public void setUserUrlAccessSuccessYn(String userUrlAccessSuccessYn) {
        this.userUrlAccessSuccessYn = userUrlAccessSuccessYn;
    }

    public String getRegDt() {
        return this.regDt;
    }

    public void setRegDt(String regDt) {
        this.regDt = regDt;
    }
}
