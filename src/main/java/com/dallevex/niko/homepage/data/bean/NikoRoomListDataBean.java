/*
 * Holds one page's index, size and total count, which have only setters, and the page's room list,
 * which can also be read back.
 */
package com.dallevex.niko.homepage.data.bean;

import java.util.List;

/**
 * One page of rooms.
 */
public class NikoRoomListDataBean {

    private int pageIndex;
    private int pageSize;
    private int totalCount;
    /**
     * Null until setLiveRoomViewList is called, so readers of the list must allow for it being
     * missing.
     */
    private List<NikoLiveRoomBean> liveRoomViewList;

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<NikoLiveRoomBean> getLiveRoomViewList() {
        return liveRoomViewList;
    }

    public void setLiveRoomViewList(List<NikoLiveRoomBean> liveRoomViewList) {
        this.liveRoomViewList = liveRoomViewList;
    }
}
