/*
 * Holds one recommended anchor's ID, avatar, name, fan count and label, with plain accessors.
 */
package com.dallevex.niko.usersystem.bean;

/**
 * 推荐的主播
 */

public class RecommendAnchorDataBean {

    /**
     * 主播的ID
     */
    private long anchorId;

    /**
     * 主播头像
     */
    private String anchorImage;

    /**
     * 主播名字
     */
    private String anchorName;

    /**
     * 主播粉丝数
     */
    private int fanCount;

    /**
     * 主播标签
     */
    private String typeLabel;

    /**
     * An anchor that was never set reads as ID 0, with null strings.
     */
    public long getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    public String getAnchorImage() {
        return anchorImage;
    }

    public void setAnchorImage(String anchorImage) {
        this.anchorImage = anchorImage;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    /**
     * The fan count is an int here, while fan list entries in FanListResponse hold it as a long,
     * so copying from those entries narrows the value.
     */
    public int getFanCount() {
        return fanCount;
    }

    public void setFanCount(int fanCount) {
        this.fanCount = fanCount;
    }

    public String getTypeLabel() {
        return typeLabel;
    }

    public void setTypeLabel(String typeLabel) {
        this.typeLabel = typeLabel;
    }
}
