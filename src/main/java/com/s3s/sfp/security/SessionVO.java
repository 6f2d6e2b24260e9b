/*
 * Holds one user's session state: identity, role entries keyed by resource group id, menu type,
 * super flag and access IP. A new instance stands for the "SYS" user with no roles. It stays
 * unauthenticated until setUserId is called.
 */
package com.s3s.sfp.security;

import com.s3s.sfp.apps.service.sys.menuresourcegroupmapping.MenuResourceGroupMappingVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class SessionVO {
    private String userId;
    private String userName;
    //권한 체크(롤 RESOURCE_GROUP_ID)
    private Map<String, MenuResourceGroupMappingVO> roles;
    private boolean authenticate;
    private String userMenuType;
    private boolean superUser;
    private String accessIp;

    public SessionVO() {
        this.userId = "SYS";
        this.userName = "SYS";
        this.roles = new HashMap<>();
    }
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        // Any call, even with null, marks the session authenticated, and no method here clears the
        // flag again.
        this.authenticate = true;
        this.userId = userId;
    }

    public boolean isAuthenticate() {
        return this.authenticate;
    }

    /**
     * For a repeated resource group id, the first entry stays in the map and setMode is called on
     * it with the later entry's resource type; a null list changes nothing.
     */
    public void setRoleList(List<MenuResourceGroupMappingVO> roleList) {
        if(roleList != null){
            for(MenuResourceGroupMappingVO menuResourceGroupMappingVO : roleList){
                if(this.roles.containsKey(menuResourceGroupMappingVO.getResourceGroupId())){
                    this.roles.get(menuResourceGroupMappingVO.getResourceGroupId()).setMode(menuResourceGroupMappingVO.getResourceType());
                }
                else{
                    this.roles.put(menuResourceGroupMappingVO.getResourceGroupId(), menuResourceGroupMappingVO);
                }
            }
        }
    }

    /**
     * Null when no entry has that resource group id.
     */
    public MenuResourceGroupMappingVO getRole(String roleResourceGroupId){
        return this.roles.get(roleResourceGroupId);
    }

    /**
     * True only for a non-null, non-empty menu type.
     */
    public boolean isUserMenuType() {
        return StringUtils.isNotEmpty(userMenuType);
    }

    public String getUserMenuType() {
        return userMenuType;
    }

    public void setUserMenuType(String userMenuType) {
        this.userMenuType = userMenuType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isSuperUser() {
        return superUser;
    }

    public void setSuperUser(boolean superUser) {
        this.superUser = superUser;
    }

    public String getAccessIp() {
        return accessIp;
    }

    public void setAccessIp(String accessIp) {
        this.accessIp = accessIp;
    }

}
