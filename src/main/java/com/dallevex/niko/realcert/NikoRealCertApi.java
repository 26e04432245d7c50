/*
 * Retrofit declaration of a single POST call that sends a QueryImmortalReq and emits the
 * QueryImmortalRsp as an RxJava Observable, tagged with function name queryImmortal and module
 * NIMO_TAF.
 */
package com.dallevex.niko.realcert;

import com.duowan.Show.QueryImmortalReq;
import com.duowan.Show.QueryImmortalRsp;

import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NikoRealCertApi {

    @UdbParam(functionName = "queryImmortal")
    @ModuleParam(moduleName = "NIMO_TAF")
    @POST("https://api.backend.example")
    Observable<QueryImmortalRsp> queryImmortal(@Body QueryImmortalReq req);
}
