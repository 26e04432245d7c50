/*
 * Declares two Retrofit calls that post a request object to the same RPC endpoint and return an
 * RxJava Observable; the @ModuleParam and @UdbParam annotations carry the module and remote
 * function name, and the function name is what tells the two calls apart.
 */
package com.dallevex.niko.usersystem.serviceapi.api;

import com.duowan.Show.ActShareLotterySummaryReq;
import com.duowan.Show.ActShareLotterySummaryRsp;
import com.duowan.Show.ReportShareSuccessReq;

import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;
import huya.com.libcommon.http.base.response.TafNoReturnRsp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ShareDrawService {

    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "actShareLotterySummary")
    @POST("https://rpc.example")
    Observable<ActShareLotterySummaryRsp> actShareLotterySummary(@Body ActShareLotterySummaryReq req);

    /**
     * The remote function is named onUserShareSuccess rather than after this method, and the reply
     * type carries no payload.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "onUserShareSuccess")
    @POST("https://rpc.example")
    Observable<TafNoReturnRsp> reportShareSuccess(@Body ReportShareSuccessReq req);

}
