/*
 * Retrofit service for location features: reporting the user's location, fetching nearby users and
 * querying a user's info status. Each call posts a request object to one shared endpoint.
 */
package com.dallevex.niko.homepage.data.server;

import com.duowan.Show.CommonReq;
import com.duowan.Show.GetNearbyUserReq;
import com.duowan.Show.GetNearbyUserRsp;
import com.duowan.Show.ReportUserLocationReq;
import com.duowan.Show.UserInfoStatusRsp;

import huya.com.libcommon.http.base.annotation.IndexParam;
import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;
import huya.com.libcommon.http.base.response.TafNoReturnRsp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * All three calls use module NIMO_TAF and differ only in function name, request and response
 * types, and extra annotations.
 */
public interface NikoNearPersonService {

    /**
     * 更新用户位置信息
     */
    @UdbParam(functionName = "reportUserLocation")
    @ModuleParam(moduleName = "NIMO_TAF")
    @POST("https://wup.streamhost.example")
    Observable<TafNoReturnRsp> reportUserLocation(@Body ReportUserLocationReq request);

    /**
     * 请求附近用户的接口
     */
    @UdbParam(functionName = "getNearbyUser")
    @ModuleParam(moduleName = "NIMO_TAF")
    @POST("https://wup.streamhost.example")
    Observable<GetNearbyUserRsp> getNearbyUser(@Body GetNearbyUserReq request);

    /**
     * 功能：获取给定用户的user info status状态信息;
     */

    @IndexParam(indexName = "B")
    @UdbParam(functionName = "queryUserInfoStatus")
    @ModuleParam(moduleName = "NIMO_TAF")
    @POST("https://wup.streamhost.example")
    Observable<UserInfoStatusRsp> queryUserInfoStatus(@Body CommonReq req);

    @interface UserInfoStatus {
    }
}
