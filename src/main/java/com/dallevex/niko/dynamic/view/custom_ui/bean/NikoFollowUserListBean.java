/*
 * Holds the followed-anchor entries that the feed shows together as one item, keeping the given
 * list reference as it is.
 */
package com.dallevex.niko.dynamic.view.custom_ui.bean;

import java.util.List;

/**
 * 瀑布流中的关注主播列表
 */
public class NikoFollowUserListBean {

    List<NikoFollowUserBean> mList;

    public NikoFollowUserListBean(List<NikoFollowUserBean> list) {
        mList = list;
    }

    public List<NikoFollowUserBean> getList() {
        return mList;
    }

    public void setList(List<NikoFollowUserBean> list) {
        mList = list;
    }
}
