/*
 * Declares the Retrofit calls for the backpack: one lists the goods held, and two consume an item,
 * split into baggage goods and tool goods. All three post a body to the shared gateway URL without
 * a serverName.
 */
package com.dallevex.niko.livingroom.serviceapi.api;

import com.duowan.Show.ConsumeBaggageGoodsReq;
import com.duowan.Show.ConsumeBaggageGoodsRsp;
import com.duowan.Show.ConsumeToolGoodsReq;
import com.duowan.Show.ConsumeToolGoodsRsp;
import com.duowan.Show.GetBackpackGoodsReq;
import com.duowan.Show.GetBackpackGoodsRsp;

import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NikoBackpackListService {

    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "getBackpackGoods")
    @POST("https://taf.gateway.example")
    Observable<GetBackpackGoodsRsp> getBackpackGoods(@Body GetBackpackGoodsReq req);


    /**
     * Consuming baggage goods and tool goods are separate functions with separate request and
     * response types, so the kind of item decides which method is called.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "consumeBaggageGoods")
    @POST("https://taf.gateway.example")
    Observable<ConsumeBaggageGoodsRsp> consumeBaggageGoods(@Body ConsumeBaggageGoodsReq req);


    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "consumeToolGoods")
    @POST("https://taf.gateway.example")
    Observable<ConsumeToolGoodsRsp> consumeToolGoods(@Body ConsumeToolGoodsReq req);
}
