/*
 * Extends MenuDTO into a tree node whose children list is filled by MenuService, with getters that
 * derive display values from its own fields: title markup chosen by access, a folder flag from the
 * child count, and a selected flag from the role id.
 */
package com.s3s.sfp.apps.service.sys.menu;

import com.s3s.sfp.apps.service.sys.menu.dto.MenuDTO;
import com.s3s.sfp.security.handler.SessionHandler;
import com.s3s.sfp.tools.ListTools;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MenuVO extends MenuDTO {
    /**
     * Starts as an empty ArrayList so that recursiveMenus can add to it directly; setChildren
     * replaces it outright.
     */
    private List<MenuVO> children = new ArrayList<>();

    private String userId;
    private String roleId;
    /**
     * Defaults to true, and the in-memory menu lookup overwrites it on every call.
     */
    private boolean expanded = true;
    private int level;

    // JSTREE key, title, children
    public String  getKey() {return super.getMenuId(); }
    /**
     * Wraps the interpreted menu name, unescaped, in a span whose class follows isAuth; for
     * example, a name of Users without access gives <span class='no-auth'>Users</span>.
     */
    public String  getTitle() {
        if(isAuth()) {
            return String.format("<span class='auth'>%s</span>", super.getInterpreterMenuName());
        } else {
            return String.format("<span class='no-auth'>%s</span>", super.getInterpreterMenuName());
        }
    }

    public List<MenuVO>  getChildren() { return children; }
    public String getUserId() { return userId; }
    public String getRoleId() { return roleId; }

    /**
     * True once the node has at least one child.
     */
    public boolean getFolder() { return ListTools.getSize(children) > 0; }

    // 권한체크
    public boolean isAuth() {
        // A menu with no URL always counts as allowed; otherwise SessionHandler decides from the
        // URL.
        if( StringUtils.isEmpty(getMenuUrl()) ) return true;
        return SessionHandler.isAccessPath( getMenuUrl() );
    }

    public boolean isNotChildren() {
        return getChildren().isEmpty();
    }

    // 권한 자동체크
    public boolean getSelected() {
        // Selected is true exactly when roleId is non-empty, whatever its value.
        if( StringUtils.isEmpty(getRoleId()) ) return false;
        else                                   return true;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public int getLevel() {
        return level;
    }

    public void setChildren(final List<MenuVO> children) {
        this.children = children;
    }

    public void setUserId(final String userId) {
        this.userId = userId;
    }

    public void setRoleId(final String roleId) {
        this.roleId = roleId;
    }

    public void setExpanded(final boolean expanded) {
        this.expanded = expanded;
    }

    public void setLevel(final int level) {
        this.level = level;
    }
}
