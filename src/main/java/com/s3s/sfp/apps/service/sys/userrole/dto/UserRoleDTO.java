/*
 * Holds one role: its id, annotated as the DTO key, its name, a deletion flag, and who registered
 * or last modified it and when.
 */
package com.s3s.sfp.apps.service.sys.userrole.dto;

import com.s3s.sfp.service.common.CrudModeDTO;
import com.s3s.sfp.service.mybatis.DTOKey;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UserRoleDTO extends CrudModeDTO {

    @DTOKey(value = "SURD")
    private String roleId;
    private String roleName;
    private String delYn;
    private String regId;
    private String regDt;
    private String modId;
    private String modDt;
}
