/*
 * Plain holder for one treasure box task: its state, which is one of the constants below, plus the
 * box it refers to, side, type, countdown as a number and as text, and coin reward.
 */
package com.dallevex.niko.livingroom.bean;

/**
 * 宝箱任务状态
 */
public class BoxTaskState {
    /**
     * 0-宝箱任务进行中     1-宝箱任务未领取   2-宝箱任务已领取
     */
    public static final int UNFINISHED=0;
    public static final int UNAWARDED=1;
    public static final int AWARDED=2;
    /**
     * ERROR=3 sits outside the 0 to 2 codes listed above.
     */
    public static final int ERROR=3;

    public int state;
    /**
     * 对应BoxTaskInfo.iId
     */
    public int boxId;
    /**
     * 0-左 1-右
     */
    public int position;

    /**
     * 宝箱类型
     */
    public int type;

    /**
     * 倒计时
     */
    public long countdown;

    /**
     * 剩余时间
     */
    public String countdownTime;

    /**
     * 宝箱奖励虎钻数量
     */
    public int coin;
}
