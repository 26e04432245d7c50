/*
 * Declares one call that POSTs a GetLuckGiftPoolInfoReq body to the gateway under module NIMO_TAF
 * and emits the pool info response through an Observable.
 */
package com.dallevex.niko.livingroom.serviceapi.api;

import com.duowan.Show.GetLuckGiftPoolInfoReq;
import com.duowan.Show.GetLuckGiftPoolInfoRsp;

import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NikoLuckyGiftService {
    /**
     * No serverName is given, so the annotation's default value for it applies.
     */
    @UdbParam(functionName = "getLuckGiftTotalPoolInfo")
    @ModuleParam(moduleName = "NIMO_TAF")
    @POST("https://gateway.example")
    Observable<GetLuckGiftPoolInfoRsp> getLuckGiftTotalPoolInfo(@Body GetLuckGiftPoolInfoReq req);
}
