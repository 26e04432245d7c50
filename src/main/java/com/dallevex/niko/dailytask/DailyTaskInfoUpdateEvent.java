/*
 * Event carrying a daily-activity info response; DailyTaskMgr posts it through the one-argument
 * constructor after a fetch when asked to.
 */
package com.dallevex.niko.dailytask;

import com.duowan.Show.DailyActivityStarInfoRsp;

/**
 * 更新活动信息的事件
 */
public class DailyTaskInfoUpdateEvent {

    //是否是从广播来的
    public boolean isFromBroacast = false;

    /**
     * Null when the event is built with the no-argument constructor.
     */
    public DailyActivityStarInfoRsp mDailyActivityStarInfoRsp;

    public DailyTaskInfoUpdateEvent() {
    }

    public DailyTaskInfoUpdateEvent(DailyActivityStarInfoRsp dailyActivityStarInfoRsp) {
        mDailyActivityStarInfoRsp = dailyActivityStarInfoRsp;
    }

    @Override
    public String toString() {
        return "DailyTaskInfoUpdateEvent{" +
                "isFromBroacast=" + isFromBroacast +
                ", mDailyActivityStarInfoRsp=" + mDailyActivityStarInfoRsp +
                '}';
    }
}
