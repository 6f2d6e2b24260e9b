/*
 * Carries one user's account fields between the data layer and callers, with the CRUD mode
 * inherited from CrudModeDTO. Two computed getters turn the stored department and position codes
 * into display names by looking them up in the MemoryManager cache.
 */
package com.s3s.sfp.apps.service.sys.user.dto;

import com.s3s.sfp.manager.memory.MemoryManager;
import com.s3s.sfp.service.common.CrudModeDTO;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UserDTO extends CrudModeDTO {

    private String userId;
    private String userPw;
    private String userName;
    private String adminYn;
    private String depart;
    private String position;
    private String cellPhone;
    private String employeeNum;
    private String email;
    private String delYn;
    private String regId;
    private String regDt;
    private String modId;
    private String modDt;

    /**
     * Reads the cache on each call rather than storing a name, and follows the getter naming
     * pattern so bean-based tools see it as a read-only property.
     */
    public String getDepartNameCache() {
        return MemoryManager.getName("sys_code_slave", "department", depart);
    }

    public String getPositionNameCache() {
        return MemoryManager.getName("sys_code_slave", "position", position);
    }
}
