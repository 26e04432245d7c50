/*
 * Wraps the list of anchor center entries; the accessors are named for anchorItemBeanList, while
 * the field is anchorCenterItemBeanList.
 */
package com.dallevex.niko.usersystem.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 主播中心，Item列表的实体类
 */

public class AnchorItemBean implements Serializable {

    /**
     * Item列表
     */
    private List<AnchorCenterItemDataBean> anchorCenterItemBeanList;

    public List<AnchorCenterItemDataBean> getAnchorItemBeanList() {
        return anchorCenterItemBeanList;
    }

    public void setAnchorItemBeanList(List<AnchorCenterItemDataBean> anchorCenterItemBeanList) {
        this.anchorCenterItemBeanList = anchorCenterItemBeanList;
    }
}
