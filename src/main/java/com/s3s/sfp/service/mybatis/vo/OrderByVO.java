/*
 * Collects ordering items alongside a text and direction; addItem appends to the same list that
 * getItemList returns.
 */
package com.s3s.sfp.service.mybatis.vo;

import com.s3s.sfp.service.common.CommonDTO;

import java.util.ArrayList;
import java.util.List;

public class OrderByVO extends CommonDTO {
    private String text;
    private String direction;
    /**
     * Starts empty so addItem works without setItemList; after setItemList, addItem appends to the
     * caller's list, and a null list makes it throw.
     */
    private List<String> itemList= new ArrayList<>();

    public void addItem(String item) {
        itemList.add(item);
    }

    public String getText() {
        return text;
    }

    public String getDirection() {
        return direction;
    }

    public List<String> getItemList() {
        return itemList;
    }

    public void setText(final String text) {
        this.text = text;
    }

    public void setDirection(final String direction) {
        this.direction = direction;
    }

    public void setItemList(final List<String> itemList) {
        this.itemList = itemList;
    }
}
