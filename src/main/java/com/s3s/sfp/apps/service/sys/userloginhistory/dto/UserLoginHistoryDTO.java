/*
 * Holds one login attempt record: the attempted id, client IP and success flag, plus a sequence
 * field annotated as the DTO key and a registration date.
 */
package com.s3s.sfp.apps.service.sys.userloginhistory.dto;

import com.s3s.sfp.service.common.CrudModeDTO;
import com.s3s.sfp.service.mybatis.DTOKey;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UserLoginHistoryDTO extends CrudModeDTO {
    @DTOKey(value = "SULH")
    private String userLoginSeq;
    private String userLoginId;
    private String userLoginIp;
    private String userLoginSuccessYn;
    private String regDt;
}
