/*
 * Holds one room's link-mic award state as plain public fields, with a progress percent bounded by
 * MAX_PERCENT and a toString for logging.
 */
package com.dallevex.niko.linkmic_award.manager.bean;

import androidx.annotation.IntRange;

public class LinkMicAwardInfo {
    public static final int MAX_PERCENT = 100;
    public long mRoomId;
    //连麦奖励类型
    public int mAwardType;
    //连麦获得奖励上限
    public int mCanGainTimes;
    //进度百分比 0~100
    @IntRange(from = 0, to = 100)
    public int mPercent;

    @Override
    public String toString() {
        return "LinkMicAwardInfo{" +
                "mRoomId=" + mRoomId +
                ", mAwardType=" + mAwardType +
                ", mCanGainTimes=" + mCanGainTimes +
                ", mPercent=" + mPercent +
                '}';
    }
}
