/*
 * Wraps a list of live rooms under a single field, so a payload carrying only "liveRoomViewList"
 * can be parsed into it and read through the getter.
 */
package com.dallevex.niko.homepage.data.bean;

import java.io.Serializable;
import java.util.List;

public class RoomListBean implements Serializable {
    private static final long serialVersionUID = -5377707206308964021L;

    private List<RoomBean> liveRoomViewList;

    public List<RoomBean> getLiveRoomViewList() {
        return liveRoomViewList;
    }

    public void setLiveRoomViewList(List<RoomBean> liveRoomViewList) {
        this.liveRoomViewList = liveRoomViewList;
    }
}
