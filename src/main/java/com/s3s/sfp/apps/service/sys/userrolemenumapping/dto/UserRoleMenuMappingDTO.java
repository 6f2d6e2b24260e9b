/*
 * Carries one role id and menu id pair as plain strings, together with the CRUD mode fields it
 * inherits from CrudModeDTO; the setters do no checking, so nulls are stored as given.
 */
package com.s3s.sfp.apps.service.sys.userrolemenumapping.dto;

import com.s3s.sfp.service.common.CrudModeDTO;

public class UserRoleMenuMappingDTO extends CrudModeDTO {

    private String roleId;
    private String menuId;

    public UserRoleMenuMappingDTO() {

    }

    public String getRoleId() {
        return roleId;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }
}
