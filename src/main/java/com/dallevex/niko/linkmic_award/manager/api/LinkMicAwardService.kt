/*
 * Declares the link-mic award endpoints as Retrofit POST methods, each taking a request body and
 * returning an Observable of the matching response. All eight methods share the same URL, the
 * NIMO_TAF module name and the liveui server name. What tells the calls apart is the functionName
 * in @UdbParam, which is always equal to the method name, together with the body type.
 * LinkMicAwardApi is the only shown caller, and it builds every request body.
 */
package com.dallevex.niko.linkmic_award.manager.api

import com.duowan.Show.GainJoinMicAwardReq
import com.duowan.Show.GainJoinMicAwardRsp
import com.duowan.Show.GainNewAudienceAwardReq
import com.duowan.Show.GainNewAudienceAwardRsp
import com.duowan.Show.JoinMicAwardSwitchReq
import com.duowan.Show.JoinMicAwardSwitchRsp
import com.duowan.Show.QueryJoinMicAwardStatusRsp
import com.duowan.Show.QueryJoinMicProgressReq
import com.duowan.Show.QueryJoinMicProgressRsp
import com.duowan.Show.QueryNewAudienceProgressReq
import com.duowan.Show.QueryNewAudienceProgressRsp
import com.duowan.Show.QueryOverAllInfoReq
import com.duowan.Show.QueryOverAllInfoRsp
import com.duowan.Show.QueryQuestCountDownReq
import com.duowan.Show.QueryQuestCountDownRsp

import huya.com.libcommon.http.base.annotation.ModuleParam
import huya.com.libcommon.http.base.annotation.UdbParam

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface LinkMicAwardService {

    /**
     * A new endpoint here needs all three annotations like the others, since the shared URL alone
     * does not tell one call from another.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(serverName = "liveui", functionName = "queryNewAudienceProgress")
    @POST("https://api.example")
    fun queryNewAudienceProgress(@Body request: QueryNewAudienceProgressReq): Observable<QueryNewAudienceProgressRsp>

    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(serverName = "liveui", functionName = "queryJoinMicProgress")
    @POST("https://api.example")
    fun queryJoinMicProgress(@Body request: QueryJoinMicProgressReq): Observable<QueryJoinMicProgressRsp>

    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(serverName = "liveui", functionName = "queryQuestCountDown")
    @POST("https://api.example")
    fun queryQuestCountDown(@Body request: QueryQuestCountDownReq): Observable<QueryQuestCountDownRsp>

    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(serverName = "liveui", functionName = "queryOverAllInfo")
    @POST("https://api.example")
    fun queryOverAllInfo(@Body request: QueryOverAllInfoReq): Observable<QueryOverAllInfoRsp>

    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(serverName = "liveui", functionName = "gainNewAudienceAward")
    @POST("https://api.example")
    fun gainNewAudienceAward(@Body request: GainNewAudienceAwardReq): Observable<GainNewAudienceAwardRsp>

    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(serverName = "liveui", functionName = "gainJoinMicAward")
    @POST("https://api.example")
    fun gainJoinMicAward(@Body request: GainJoinMicAwardReq): Observable<GainJoinMicAwardRsp>

    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(serverName = "liveui", functionName = "joinMicAwardSwitch")
    @POST("https://api.example")
    fun joinMicAwardSwitch(@Body request: JoinMicAwardSwitchReq): Observable<JoinMicAwardSwitchRsp>

    /**
     * Takes JoinMicAwardSwitchReq as its body, the same type as joinMicAwardSwitch, so callers
     * send the switch request shape even when they only query status.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(serverName = "liveui", functionName = "queryJoinMicAwardStatus")
    @POST("https://api.example")
    fun queryJoinMicAwardStatus(@Body request: JoinMicAwardSwitchReq): Observable<QueryJoinMicAwardStatusRsp>

}
