/*
 * Callback interface that receives a DailyActivityStarInfoRsp through updateInfo.
 */
package com.dallevex.niko.dailytask;

import com.duowan.Show.DailyActivityStarInfoRsp;

public interface IDailyTaskInfoListener {
    void updateInfo(DailyActivityStarInfoRsp mStarInfoRsp);
}
