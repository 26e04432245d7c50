/*
 * Holds the room cards that the feed shows together as one popular-live item, keeping the given
 * list reference as it is.
 */
package com.dallevex.niko.dynamic.view.custom_ui.bean;

import java.util.List;

/**
 * 瀑布流中的热门直播间列表
 */
public class NikoPopularLiveListBean {

    List<NikoRoomCardBean> mList;

    public NikoPopularLiveListBean(List<NikoRoomCardBean> list) {
        this.mList = list;
    }

    public List<NikoRoomCardBean> getList() {
        return mList;
    }

    public void setList(List<NikoRoomCardBean> list) {
        this.mList = list;
    }
}
