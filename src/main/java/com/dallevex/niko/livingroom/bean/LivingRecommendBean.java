/*
 * Plain holder for one recommended live room: its URL, viewer count, anchor name and room name.
 * getViewer and setViewer access the count. The strings stay null and the count 0 until set.
 */
package com.dallevex.niko.livingroom.bean;

public class LivingRecommendBean {


    private String mRecommendUrl;
    private long mViewerCount;

    private String mAnchorName;
    private String mRoomName;


    public String getRecommendUrl() {
        return mRecommendUrl;
    }

    public void setRecommendUrl(String mRecommendUrl) {
        this.mRecommendUrl = mRecommendUrl;
    }

    public long getViewer() {
        return mViewerCount;
    }

    public void setViewer(long mViewerCount) {
        this.mViewerCount = mViewerCount;
    }

    public String getAnchorName() {
        return mAnchorName;
    }

    public void setAnchorName(String mAnchorName) {
        this.mAnchorName = mAnchorName;
    }

    public String getRoomName() {
        return mRoomName;
    }

    public void setRoomName(String mRoomName) {
        this.mRoomName = mRoomName;
    }
}
