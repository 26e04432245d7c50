/*
 * Declares the Retrofit calls for lottery events, each posting its request body to the shared
 * gateway URL with the server function named in @UdbParam and no serverName. The event list, front
 * and back event queries, event result and participant count are independent calls, each with its
 * own request and response types.
 */
package com.dallevex.niko.livingroom.serviceapi.api;

import com.duowan.Nimo.QueryEventResultReq;
import com.duowan.Nimo.QueryEventResultRsp;
import com.duowan.Nimo.QueryLotteryEventBackReq;
import com.duowan.Nimo.QueryLotteryEventBackRsp;
import com.duowan.Nimo.QueryLotteryEventFrontReq;
import com.duowan.Nimo.QueryLotteryEventFrontRsp;
import com.duowan.Nimo.QueryLotteryEventListReq;
import com.duowan.Nimo.QueryLotteryEventListRsp;
import com.duowan.Nimo.QueryParticipantCountReq;
import com.duowan.Nimo.QueryParticipantCountRsp;

import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LotteryService {

    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "queryLotteryEventListFront")
    @POST("https://taf.gateway.example")
    Observable<QueryLotteryEventListRsp> queryLotteryEventListFront(@Body QueryLotteryEventListReq req);

    /**
     * Several Java names differ from their functionName: queryLotteryHistory calls
     * queryLotteryEventBack, queryLotteryInfo calls queryLotteryEventFront, and queryLotteryResult
     * calls queryEventResult.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "queryLotteryEventBack")
    @POST("https://taf.gateway.example")
    Observable<QueryLotteryEventBackRsp> queryLotteryHistory(@Body QueryLotteryEventBackReq req);

    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "queryLotteryEventFront")
    @POST("https://taf.gateway.example")
    Observable<QueryLotteryEventFrontRsp> queryLotteryInfo(@Body QueryLotteryEventFrontReq req);

    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "queryEventResult")
    @POST("https://taf.gateway.example")
    Observable<QueryEventResultRsp> queryLotteryResult(@Body QueryEventResultReq req);

    /**
     * Participant count has its own request type, separate from the event queries above.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "queryParticipantCount")
    @POST("https://taf.gateway.example")
    Observable<QueryParticipantCountRsp> queryParticipantCount(@Body QueryParticipantCountReq req);

}
