/*
 * Declares the box-task calls: fetching a user's box-task info, finishing a task, and claiming a
 * task's prize. All three POST a typed request to the same gateway URL under module NIMO_TAF,
 * differ only in the @UdbParam functionName, and emit the matching response through an Observable.
 * The interface itself does not enforce any order between the calls.
 */
package com.dallevex.niko.livingroom.serviceapi.api;

import com.duowan.Nimo.FinishBoxTaskReq;
import com.duowan.Nimo.FinishBoxTaskRsp;
import com.duowan.Nimo.GetBoxTaskPrizeReq;
import com.duowan.Nimo.GetBoxTaskPrizeRsp;
import com.duowan.Nimo.GetUserBoxTaskInfoReq;
import com.duowan.Nimo.GetUserBoxTaskInfoRsp;

import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The remote function name does not always match the Java method: getUserBoxTaskInfo is sent as
 * "getUserBoxInfo", while finishBoxTask and getBoxTaskPrize use their own names.
 */
public interface TreasureChestService {
    /**
     * 获取用户宝箱任务数据
     */
    @UdbParam(functionName = "getUserBoxInfo")
    @ModuleParam(moduleName = "NIMO_TAF")
    @POST("https://gateway.example")
    Observable<GetUserBoxTaskInfoRsp> getUserBoxTaskInfo(@Body GetUserBoxTaskInfoReq req);

    /**
     * 完成用户宝箱任务
     */
    @UdbParam(functionName = "finishBoxTask")
    @ModuleParam(moduleName = "NIMO_TAF")
    @POST("https://gateway.example")
    Observable<FinishBoxTaskRsp> finishBoxTask(@Body FinishBoxTaskReq req);

    /**
     * 获取用户宝箱任务奖励
     */
    @UdbParam(functionName = "getBoxTaskPrize")
    @ModuleParam(moduleName = "NIMO_TAF")
    @POST("https://gateway.example")
    Observable<GetBoxTaskPrizeRsp> getBoxTaskPrize(@Body GetBoxTaskPrizeReq req);
}
