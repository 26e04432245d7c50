/*
 * Declares two Retrofit POST calls, anchor search and room search, that go to the same endpoint
 * and are told apart by the function name in their UdbParam annotation. Both carry the NIMO_TAF
 * module name, send the request object as the body, and return an RxJava Observable of the
 * matching response.
 */
package com.dallevex.niko.search.niko.api.service;

import com.duowan.Show.SearchForAnchorReq;
import com.duowan.Show.SearchForAnchorRsp;
import com.duowan.Show.SearchForRoomReq;
import com.duowan.Show.SearchForRoomRsp;

import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NikoSearchService {

    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "searchForAnchor")
    @POST("https://wup.api.example")
    Observable<SearchForAnchorRsp> searchForAnchor(@Body SearchForAnchorReq req);

    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "searchForRoom")
    @POST("https://wup.api.example")
    Observable<SearchForRoomRsp> searchForRoom(@Body SearchForRoomReq req);

}
