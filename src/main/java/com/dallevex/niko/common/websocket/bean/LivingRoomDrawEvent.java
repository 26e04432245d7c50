/*
 * Holder for a draw-count update; iOperationType is meant to be compared with the three TYPE_
 * constants, and toString prints all three fields for logging.
 */
package com.dallevex.niko.common.websocket.bean;

public class LivingRoomDrawEvent {

    public static final int TYPE_USER_DRAW_COUNT = 10002; //用户自己抽奖次数
    public static final int TYPE_ANCHOR_DRAW_COUNT = 10003; //主播直播间抽奖次数
    public static final int TYPE_SHARE_COUNT = 10004; //分享增加抽奖次数
    /**
     * Kept as text, so callers must parse it before doing arithmetic.
     */
    public String times;
    public int iOperationType;

    public String sharePeople;

    @Override
    public String toString() {
        return "LivingRoomDrawEvent{" +
                "iOperationType=" + iOperationType +
                ", times='" + times + '\'' +
                ", sharePeople='" + sharePeople + '\'' +
                '}';
    }
}
