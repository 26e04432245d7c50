/*
 * Pairs a recommended anchor's data with two list-state flags, followed and selected, which are
 * set independently.
 */
package com.dallevex.niko.usersystem.bean;

public class RecommendAnchorItem {

    /**
     * 是否已经关注
     */
    private boolean hasFollow;

    /**
     * 是否已经选择
     */
    private boolean hasSelected;

    /**
     * 关注主播实体
     */
    private RecommendAnchorDataBean anchorData;

    /**
     * Returns null until setAnchorData is called, so callers reading anchor fields must check it
     * first.
     */
    public RecommendAnchorDataBean getAnchorData() {
        return anchorData;
    }

    public void setAnchorData(RecommendAnchorDataBean anchorData) {
        this.anchorData = anchorData;
    }

    public boolean isHasFollow() {
        return hasFollow;
    }

    public void setHasFollow(boolean hasFollow) {
        this.hasFollow = hasFollow;
    }

    public boolean isHasSelected() {
        return hasSelected;
    }

    public void setHasSelected(boolean hasSelected) {
        this.hasSelected = hasSelected;
    }
}
