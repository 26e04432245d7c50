/*
 * Pairs the current room's PK outcome with a win-streak count.
 */
package com.dallevex.niko.crossroom.video_pk.result;

/**
 * 主播pk结果封装
 */
public class AnchorPkResult {
    public RoomPkResult mRoomPkResult;
    public int iWinTimes;//连赢次数
}
