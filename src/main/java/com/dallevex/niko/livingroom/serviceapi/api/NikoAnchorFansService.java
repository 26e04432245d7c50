/*
 * Declares the Retrofit calls for an anchor's fan features: fan nickname, fan data, medals and the
 * fan gift pop-up. Every method posts its request body to the shared gateway URL and names
 * serverName activityui next to its function name. Writes and reads are separate calls, so after
 * setNickName or setFansMedal the updated value comes back only through getNickName, getMedal or
 * listUserMedal.
 */
package com.dallevex.niko.livingroom.serviceapi.api;

import com.duowan.Show.FansDataReq;
import com.duowan.Show.FansDataRsp;
import com.duowan.Show.FansGiftPopUpReq;
import com.duowan.Show.FansGiftPopUpRsp;
import com.duowan.Show.GetNickNameReq;
import com.duowan.Show.GetNickNameRsp;
import com.duowan.Show.MedalReq;
import com.duowan.Show.MedalRsp;
import com.duowan.Show.SetFansMedalReq;
import com.duowan.Show.SetMedalRsp;
import com.duowan.Show.SetNickNameReq;
import com.duowan.Show.SetNickNameRsp;
import com.duowan.Show.UserMedalListRsp;
import com.duowan.Show.UserMedalReq;

import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NikoAnchorFansService {

    /**
     * 修改粉丝昵称
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "setNickName", serverName = "activityui")
    @POST("https://taf.gateway.example")
    Observable<SetNickNameRsp> setNickName(@Body SetNickNameReq req);


    /**
     * 获取粉丝昵称
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "getNickName", serverName = "activityui")
    @POST("https://taf.gateway.example")
    Observable<GetNickNameRsp> getNickName(@Body GetNickNameReq req);

    /**
     * 获取粉丝数据
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "getFansData", serverName = "activityui")
    @POST("https://taf.gateway.example")
    Observable<FansDataRsp> getFansData(@Body FansDataReq req);

    /**
     * 获取勋章
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "getMedal", serverName = "activityui")
    @POST("https://taf.gateway.example")
    Observable<MedalRsp> getMedal(@Body MedalReq req);

    // 获取用户的勋章列表
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "listUserMedal", serverName = "activityui")
    @POST("https://taf.gateway.example")
    Observable<UserMedalListRsp> listUserMedal(@Body UserMedalReq req);


    /**
     * Takes SetFansMedalReq but decodes the reply as SetMedalRsp, whose name does not mention
     * fans.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "setFansMedal", serverName = "activityui")
    @POST("https://taf.gateway.example")
    Observable<SetMedalRsp> setFansMedal(@Body SetFansMedalReq req);

    // 获取粉丝礼物弹窗信息
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "getFansGiftPopUp", serverName = "activityui")
    @POST("https://taf.gateway.example")
    Observable<FansGiftPopUpRsp> getFansGiftPopUp(@Body FansGiftPopUpReq req);
}
