/*
 * Carries a DailyActivityStarInfoRsp in a public field that is set only by the constructor.
 */
package com.dallevex.niko.dailytask;

import com.duowan.Show.DailyActivityStarInfoRsp;

public class DailyTaskSuperRewardEvent {
    public DailyActivityStarInfoRsp mDailyActivityStarInfoRsp;

    public DailyTaskSuperRewardEvent(DailyActivityStarInfoRsp rsp) {
        mDailyActivityStarInfoRsp = rsp;
    }
}
