/*
 * Declares a single Retrofit POST that sends a GetPushInfoReq body and returns an RxJava
 * Observable of GetPullInfoRsp, tagged with a function name and a module name through the
 * project's own annotations.
 */
package com.dallevex.niko.livingroom.serviceapi.api;

import com.duowan.Nimo.GetPullInfoRsp;
import com.duowan.Nimo.GetPushInfoReq;

import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LivePullAddressService {
    //流地址
    @POST("https://wup.backend.example")
    @UdbParam(functionName = "GetPullInfo")
    @ModuleParam(moduleName = "NIMO_TAF" )
    Observable<GetPullInfoRsp> getPullInfo(@Body GetPushInfoReq req);
}
