/*
 * Declares the moment-feed requests as Retrofit POST methods. Each method takes its request object
 * as the body and returns an RxJava Observable of the matching response. All five share one
 * endpoint, module and server name. The UdbParam functionName, not the Java method name, names the
 * server function, so the two can differ.
 */
package com.dallevex.niko.dynamic;

import com.duowan.Show.FavorMomentReq;
import com.duowan.Show.FavorMomentRsp;
import com.duowan.Show.GetMomentAllKeywordReq;
import com.duowan.Show.GetMomentAllKeywordRsp;
import com.duowan.Show.GetMomentListByKeyWordReq;
import com.duowan.Show.GetMomentListByKeyWordRsp;
import com.duowan.Show.GetMomentListByUidReq;
import com.duowan.Show.GetMomentListByUidRsp;
import com.duowan.Show.GetSearchMomentListReq;
import com.duowan.Show.GetSearchMomentListRsp;

import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Feed requests of the moment service, created through RetrofitManager.get(IDynamicApi.class).
 */
public interface IDynamicApi {

    /**
     * Discovery feed; this calls the server's getSearchMomentList.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "getSearchMomentList", serverName = "momentui")
    @POST(value = "https://api.service.example")
    Observable<GetSearchMomentListRsp> getDiscoveryDynamicList(@Body GetSearchMomentListReq request);

    /**
     * Moments posted by one user.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "getMomentListByUid", serverName = "momentui")
    @POST(value = "https://api.service.example")
    Observable<GetMomentListByUidRsp> getDynamicList(@Body GetMomentListByUidReq request);

    /**
     * Moments under one keyword, which is a topic.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "getMomentListByKeywordId", serverName = "momentui")
    @POST(value = "https://api.service.example")
    Observable<GetMomentListByKeyWordRsp> getMomentListByKeyWord(@Body GetMomentListByKeyWordReq request);

    /**
     * The full keyword list, with no paging parameters beyond what the request carries.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "getMomentAllKeyword", serverName = "momentui")
    @POST(value = "https://api.service.example")
    Observable<GetMomentAllKeywordRsp> getMomentAllKeyword(@Body GetMomentAllKeywordReq request);

    /**
     * Praise toggle; this maps to the server's favorMoment.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "favorMoment", serverName = "momentui")
    @POST(value = "https://api.service.example")
    Observable<FavorMomentRsp> sendPraiseMoment(@Body FavorMomentReq request);
}
