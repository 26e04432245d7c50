/*
 * Retrofit interface for the four daily-activity calls made by DailyTaskMgr. Each method posts its
 * request object as the body and returns an Observable of the matching response type. The UdbParam
 * and ModuleParam annotations give the function and module name for each call, while all four
 * share the same POST target.
 */
package com.dallevex.niko.dailytask;

import com.duowan.Show.DailyActivityBatchFollowReq;
import com.duowan.Show.DailyActivityBatchFollowRsp;
import com.duowan.Show.DailyActivityLevelRewardReq;
import com.duowan.Show.DailyActivityLevelRewardRsp;
import com.duowan.Show.DailyActivityStarInfoReq;
import com.duowan.Show.DailyActivityStarInfoRsp;
import com.duowan.Show.DailyActivitySuperRewardReq;
import com.duowan.Show.DailyActivitySuperRewardRsp;

import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DailyTaskService {

    /**
     * Activity info for one anchor, built in DailyTaskMgr.getDailyActivityInfo.
     */
    @POST("https://api.service.example")
    @UdbParam(functionName = "getDailyActivityInfo")
    @ModuleParam(moduleName = "NIMO_TAF")
    Observable<DailyActivityStarInfoRsp> getDailyActivityInfo(@Body DailyActivityStarInfoReq DailyActivityStarInfoReq);

    @POST("https://api.service.example")
    @UdbParam(functionName = "openLevelReward")
    @ModuleParam(moduleName = "NIMO_TAF")
    Observable<DailyActivityLevelRewardRsp> openLevelReward(@Body DailyActivityLevelRewardReq mDailyActivityLevelRewardReq);

    @POST("https://api.service.example")
    @UdbParam(functionName = "getSuperReward")
    @ModuleParam(moduleName = "NIMO_TAF")
    Observable<DailyActivitySuperRewardRsp> getSuperReward(@Body DailyActivitySuperRewardReq mDailyActivitySuperRewardReq);

    /**
     * Batch-follow request carrying the anchor id and the user id.
     */
    @POST("https://api.service.example")
    @UdbParam(functionName = "dailyBatchFollow")
    @ModuleParam(moduleName = "NIMO_TAF")
    Observable<DailyActivityBatchFollowRsp> dailyBatchFollow(@Body DailyActivityBatchFollowReq dailyActivityBatchFollowReq);
}
