/*
 * Built with the default constructor and filled through public fields; position starts at -1, the
 * other fields at false or 0.
 */
package com.dallevex.niko.livingroom.event;

/**
 * 关注改变的事件
 */

public class NikoLivingRoomFollowEvent {

    public boolean isFollow;//true 已关注，false 未关注

    public boolean isSuccess;//关注是否成功

    public long anchorId;//主播ID

    /**
     * Stays -1 unless a sender assigns it, so an unset position can be told apart from 0.
     */
    public int position = -1;// 点击的是哪个关注按钮，用于区分不同的处理

    @Override
    public String toString() {
        return "NikoLivingRoomFollowEvent{" +
                "isFollow=" + isFollow +
                ", isSuccess=" + isSuccess +
                ", anchorId=" + anchorId +
                ", position=" + position +
                '}';
    }
}
