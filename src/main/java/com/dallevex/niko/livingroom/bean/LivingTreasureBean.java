/*
 * Stores home-page treasure box data for one user: the uid, a box list size, the box task list, a
 * recorded floating entry time and the current box position. The stored list size is separate from
 * the list and is not updated when the list changes.
 */
package com.dallevex.niko.livingroom.bean;

import com.duowan.Nimo.BoxTaskUserInfo;

import java.util.ArrayList;

/**
 * 首页宝箱
 */
public class LivingTreasureBean {
    private long lUid = 0;
    private int iBoxListSize = 0;

    private long recordEnterFloatingTime;
    private int recordCurrentTreasurePosition;
    private ArrayList<BoxTaskUserInfo> boxTaskUserInfoList;

    public long getRecordEnterFloatingTime() {
        return recordEnterFloatingTime;
    }

    public void setRecordEnterFloatingTime(long recordEnterFloatingTime) {
        this.recordEnterFloatingTime = recordEnterFloatingTime;
    }

    public int getRecordCurrentTreasurePosition() {
        return recordCurrentTreasurePosition;
    }

    public void setRecordCurrentTreasurePosition(int recordCurrentTreasurePosition) {
        this.recordCurrentTreasurePosition = recordCurrentTreasurePosition;
    }

    /**
     * Returns the held list itself, so changes a caller makes show up here. It is null until set.
     */
    public ArrayList<BoxTaskUserInfo> getBoxTaskUserInfoList() {
        return boxTaskUserInfoList;
    }

    public void setBoxTaskUserInfoList(ArrayList<BoxTaskUserInfo> boxTaskUserInfoList) {
        this.boxTaskUserInfoList = boxTaskUserInfoList;
    }

    public long getlUid() {
        return lUid;
    }

    public void setlUid(long lUid) {
        this.lUid = lUid;
    }

    public int getiBoxListSize() {
        return iBoxListSize;
    }

    public void setiBoxListSize(int iBoxListSize) {
        this.iBoxListSize = iBoxListSize;
    }

}
