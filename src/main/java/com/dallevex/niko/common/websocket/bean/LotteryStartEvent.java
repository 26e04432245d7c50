package com.dallevex.niko.common.websocket.bean;

public class LotteryStartEvent {

    /**
     * 抽奖id
     */
    public long roomId;

    /**
     * 抽奖主持人id
     */
    public long anchorId;

    /**
     * 抽奖参与人数
     */
    public int peopleCount;

    /**
     * 抽奖时长，如果<=0 直接开奖
     */
    public long duration;

    /**
     * 抽奖创建者类型
     * int enum {
     * CREATER_TYPE_UNKNOWN = 0,
     * CREATER_TYPE_SYSTEM = 1,
     * CREATER_TYPE_GUARD = 2,
     * CREATER_TYPE_COMPERE = 3,
     * }
     */
    public int createrType;

    /**
     * 抽奖事件类型，1 创建抽奖， 2 强制结束抽奖
     * int enum {
     * LOTTERY_EVENT_TYPE_CREATE = 1,
     * LOTTERY_EVENT_TYPE_FORCE_CLOSE = 2,
     * }
     */
    public int eventType;

    /**
     * 抽奖公屏文案
     */
    public String barrageContent;
}
