/*
 * Retrofit service for home-page calls that each post a request object as the body to one shared
 * endpoint. The calls cover the pop-up query, the nearby live list and the outdoor recommendation
 * list.
 */
package com.dallevex.niko.homepage.data.server;

import com.duowan.Show.PopupReq;
import com.duowan.Show.PopupRsp;
import com.duowan.Show.RecommendModulePageReq;
import com.duowan.Show.RecommendModulePageRsp;

import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface NikoHomeDataService {
    //查询弹窗页面
    @UdbParam(functionName = "pop")
    @ModuleParam(moduleName = "NIMO_TAF")
    @POST("https://wup.streamhost.example")
    Observable<PopupRsp> getPopOptions(@Body PopupReq request);

    //获取附近页面直播列表
    @UdbParam(functionName = "getNearbyPage")
    @ModuleParam(moduleName = "NIMO_TAF")
    @POST("https://wup.streamhost.example")
    Observable<RecommendModulePageRsp> requestNearbyList(@Body RecommendModulePageReq recommendModulePageReq);

    //获取户外推荐页面直播列表
    @UdbParam(functionName = "getRecommendOutDoorModulePage", serverName = "publicui")
    @Headers({"Request-Type: wup", "serverName:publicui",
            "functionName:getRecommendOutDoorModulePage"})
    @ModuleParam(moduleName = "NIMO_TAF")
    @POST("https://wup.streamhost.example")
    Observable<RecommendModulePageRsp> requestOutDoorList(@Body RecommendModulePageReq recommendModulePageReq);
}
