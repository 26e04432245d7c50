/*
 * Wraps the list of entries for the personal page list; the accessors store and return the list
 * reference as given.
 */
package com.dallevex.niko.usersystem.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的，Item列表的实体类
 */

public class MineItemBean implements Serializable {

    /**
     * Item列表
     */
    private List<MineItemDataBean> mineItemBeanList;

    public List<MineItemDataBean> getMineItemBeanList() {
        return mineItemBeanList;
    }

    public void setMineItemBeanList(List<MineItemDataBean> mineItemBeanList) {
        this.mineItemBeanList = mineItemBeanList;
    }
}
