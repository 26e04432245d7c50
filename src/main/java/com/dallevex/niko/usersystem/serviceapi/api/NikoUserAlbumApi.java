/*
 * Album RPC calls for querying, deleting and reporting photos, each posting its request object to
 * the same RPC address under the NIMO_TAF module and a function name for that call.
 */
package com.dallevex.niko.usersystem.serviceapi.api;

import com.duowan.Show.PhotoDeleteReq;
import com.duowan.Show.PhotoQueryReq;
import com.duowan.Show.PhotoQueryRsp;
import com.duowan.Show.PhotoReportReq;

import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;
import huya.com.libcommon.http.base.response.TafNoReturnRsp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NikoUserAlbumApi {
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "queryPhoto")
    @POST("https://rpc.streamhub.example")
    Observable<PhotoQueryRsp> queryPhoto(@Body PhotoQueryReq req);

    /**
     * Delete and report share the TafNoReturnRsp response type; only queryPhoto returns a
     * photo-specific response.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "deletePhoto")
    @POST("https://rpc.streamhub.example")
    Observable<TafNoReturnRsp> deletePhoto(@Body PhotoDeleteReq req);

    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "reportPhoto")
    @POST("https://rpc.streamhub.example")
    Observable<TafNoReturnRsp> reportPhoto(@Body PhotoReportReq req);
}
