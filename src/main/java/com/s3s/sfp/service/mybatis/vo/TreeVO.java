/*
 * Models a tree node with a key, title, child nodes and an expanded flag; folder status is
 * computed from the child count, not stored.
 */
package com.s3s.sfp.service.mybatis.vo;

import com.s3s.sfp.service.common.CommonDTO;
import com.s3s.sfp.tools.ListTools;

import java.util.ArrayList;
import java.util.List;

public class TreeVO extends CommonDTO {
    private String key;
    private String title;
    private List<TreeVO> children = new ArrayList<>();
    /**
     * New nodes start expanded with an empty child list, so they are leaves.
     */
    private boolean expanded = true;

    public boolean isFolder() {
        // Folder only while the child count exceeds zero; adding one child makes the node a
        // folder.
        return ListTools.getSize(children) > 0;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public List<TreeVO> getChildren() {
        return children;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setKey(final String key) {
        this.key = key;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setChildren(final List<TreeVO> children) {
        this.children = children;
    }

    public void setExpanded(final boolean expanded) {
        this.expanded = expanded;
    }
}
