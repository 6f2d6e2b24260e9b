/*
 * Links one user to one role by id. Its two getters resolve each id to a display name through the
 * MemoryManager cache, keyed by the strings sys_user and sys_user_role, using the two-argument
 * lookup rather than the code-group form.
 */
package com.s3s.sfp.apps.service.sys.userrolemapping.dto;

import com.s3s.sfp.manager.memory.MemoryManager;
import com.s3s.sfp.service.common.CrudModeDTO;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UserRoleMappingDTO extends CrudModeDTO {

    private String userId;
    private String roleId;

    public String getUserNameCache() {
        return MemoryManager.getName("sys_user", userId);
    }

    public String getRoleNameCache() {
        return MemoryManager.getName("sys_user_role", roleId);
    }
}
