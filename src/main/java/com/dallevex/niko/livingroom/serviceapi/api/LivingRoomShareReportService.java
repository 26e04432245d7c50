/*
 * Declares one Retrofit call that posts a ReportShareRequest to the shared gateway URL under
 * function reportShare and returns an Observable of TafNoReturnRsp.
 */
package com.dallevex.niko.livingroom.serviceapi.api;

import com.duowan.Nimo.ReportShareRequest;

import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;
import huya.com.libcommon.http.base.response.TafNoReturnRsp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LivingRoomShareReportService {

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "reportShare")
        @POST("https://taf.gateway.example")
        Observable<TafNoReturnRsp> reportShare(@Body ReportShareRequest req);
}
