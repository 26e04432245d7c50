/*
 * Declares the Retrofit calls for a live-room bonus: four queries read its cartoon, overall
 * status, user status and winners, and gainLiveRoomBonus claims it. Every method posts its body to
 * the shared gateway URL with serverName activityui. Each call is a separate Observable with its
 * own request and response types, so no state is shared between them here.
 */
package com.dallevex.niko.livingroom.serviceapi.api;

import com.duowan.Show.GainLiveRoomBonusReq;
import com.duowan.Show.GainLiveRoomBonusRsp;
import com.duowan.Show.QueryLiveRoomBonusCartoonReq;
import com.duowan.Show.QueryLiveRoomBonusCartoonRsp;
import com.duowan.Show.QueryLiveRoomBonusStatusReq;
import com.duowan.Show.QueryLiveRoomBonusStatusRsp;
import com.duowan.Show.QueryLiveRoomBonusUserStatusReq;
import com.duowan.Show.QueryLiveRoomBonusUserStatusRsp;
import com.duowan.Show.QueryLiveRoomBonusWinnersReq;
import com.duowan.Show.QueryLiveRoomBonusWinnersRsp;

import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NikoLivingRoomBurstService {

    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "queryLiveRoomBonusCartoon", serverName = "activityui")
    @POST("https://taf.gateway.example")
    Observable<QueryLiveRoomBonusCartoonRsp> queryLiveRoomBonusCartoon(@Body QueryLiveRoomBonusCartoonReq req);

    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "queryLiveRoomBonusStatus", serverName = "activityui")
    @POST("https://taf.gateway.example")
    Observable<QueryLiveRoomBonusStatusRsp> queryLiveRoomBonusStatus(@Body QueryLiveRoomBonusStatusReq req);

    /**
     * Reads the user's bonus state through its own request type, separate from the room-wide
     * status query above.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "queryLiveRoomBonusUserStatus", serverName = "activityui")
    @POST("https://taf.gateway.example")
    Observable<QueryLiveRoomBonusUserStatusRsp> queryLiveRoomBonusUserStatus(@Body QueryLiveRoomBonusUserStatusReq req);
    /**
     * gainLiveRoomBonus is the only method here that does not start with "query". Its
     * GainLiveRoomBonusRsp carries the claim's reply, while the user's state afterwards is read
     * through queryLiveRoomBonusUserStatus.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "gainLiveRoomBonus", serverName = "activityui")
    @POST("https://taf.gateway.example")
    Observable<GainLiveRoomBonusRsp> gainLiveRoomBonus(@Body GainLiveRoomBonusReq req);

    /**
     * The winners list is a separate query with its own request and response types, independent of
     * the claim call.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "queryLiveRoomBonusWinners", serverName = "activityui")
    @POST("https://taf.gateway.example")
    Observable<QueryLiveRoomBonusWinnersRsp> queryLiveRoomBonusWinners(@Body QueryLiveRoomBonusWinnersReq req);


}
