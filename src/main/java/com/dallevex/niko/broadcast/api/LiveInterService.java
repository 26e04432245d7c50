/*
 * Declares the Retrofit calls the broadcast code uses for room, stream and reporting operations.
 * Every method POSTs its single @Body request to the same URL, so the calls differ only in their
 * annotation values and in their request and response types. Each returns an RxJava Observable
 * that, under Retrofit's RxJava adapter, sends nothing until subscribed and sends again on each
 * new subscription. No threading is applied at this level, unlike NikoLiveStateApi, which composes
 * schedulers onto its own service calls.
 */
package com.dallevex.niko.broadcast.api;

import com.duowan.Show.GetLoginTokenReq;
import com.duowan.Show.GetLoginTokenRsp;
import com.duowan.Show.GetPushUrlReq;
import com.duowan.Show.GetPushUrlRsp;
import com.duowan.Show.GetRoomMcInfoReq;
import com.duowan.Show.GetRoomMcInfoRsp;
import com.duowan.Show.GetRoomMcListReq;
import com.duowan.Show.GetRoomMcListRsp;
import com.duowan.Show.GetRoomPushUrlReq;
import com.duowan.Show.GetRoomPushUrlRsp;
import com.duowan.Show.GetRoomStatusReq;
import com.duowan.Show.GetRoomStatusRsp;
import com.duowan.Show.InvitaUpMcReq;
import com.duowan.Show.InvitaUpMcRsp;
import com.duowan.Show.KickMCUserReq;
import com.duowan.Show.KickMCUserRsp;
import com.duowan.Show.McReqResult;
import com.duowan.Show.McReqResultRsp;
import com.duowan.Show.QuickUpMcReq;
import com.duowan.Show.QuickUpMcRsp;
import com.duowan.Show.RefuseRecommerReq;
import com.duowan.Show.RefuseRecommerRsp;
import com.duowan.Show.ReportChannelCloseReq;
import com.duowan.Show.ReportChannelCreateReq;
import com.duowan.Show.ReportErrorEventReq;
import com.duowan.Show.ReportForwardEndReq;
import com.duowan.Show.ReportForwardStartReq;
import com.duowan.Show.ReportLiveMetricReq;
import com.duowan.Show.ReportStreamEndReq;
import com.duowan.Show.ReportStreamStartReq;
import com.duowan.Show.ReportUserDownMcReq;
import com.duowan.Show.ReportUserEventReq;
import com.duowan.Show.ReportUserJoinedReq;
import com.duowan.Show.ReportUserLeavedReq;
import com.duowan.Show.ReportUserUpMcReq;
import com.duowan.Show.RequestStopMCReq;
import com.duowan.Show.RequestStopMCRsp;
import com.duowan.Show.RequestStopWaitReq;
import com.duowan.Show.RequestStopWaitRsp;
import com.duowan.Show.RequestUpMcReq;
import com.duowan.Show.RequestUpMcRsp;
import com.duowan.Show.RoomHeartBeatReq;
import com.duowan.Show.RoomHeartBeatRsp;
import com.duowan.Show.SetAudioForbiddenReq;
import com.duowan.Show.SetAudioForbiddenRsp;
import com.duowan.Show.SetMcSeatLockedReq;
import com.duowan.Show.SetMcSeatLockedRsp;
import com.duowan.Show.SetRoomConfigReq;
import com.duowan.Show.SetRoomConfigRsp;

import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;
import huya.com.libcommon.http.base.response.TafNoReturnRsp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LiveInterService {

    @UdbParam(functionName = "GetLoginToken")
    @POST("https://api.service.example")
    Observable<GetLoginTokenRsp> GetLoginToken(@Body GetLoginTokenReq userInfo);

    /**
     * GetRoomPushUrl and GetPushUrl further down are separate calls with their own request and
     * response classes, so one request type will not compile against the other method.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "GetRoomPushUrl")
    @POST("https://api.service.example")
    Observable<GetRoomPushUrlRsp> GetRoomPushUrl(@Body GetRoomPushUrlReq req);

    /**
     * Every Report* method in this interface, this one included, is typed to the shared
     * TafNoReturnRsp rather than a dedicated response class.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "ReportUserUpMc")
    @POST("https://api.service.example")
    Observable<TafNoReturnRsp> ReportUserUpMc(@Body ReportUserUpMcReq req);

    /**
     * Like ReportUserUpMc, it takes its own request class and returns TafNoReturnRsp.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "ReportUserDownMc")
    @POST("https://api.service.example")
    Observable<TafNoReturnRsp> ReportUserDownMc(@Body ReportUserDownMcReq req);

    /**
     * Yields the list as GetRoomMcListRsp; GetRoomMcInfo below is a distinct call with its own
     * request and response types.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "GetRoomMcList")
    @POST("https://api.service.example")
    Observable<GetRoomMcListRsp> GetRoomMcList(@Body GetRoomMcListReq req);

    /**
     * Takes RequestUpMcReq and yields RequestUpMcRsp; QuickUpMc and InvitaUpMc below are separate
     * calls with their own request types.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "RequestUpMc")
    @POST("https://api.service.example")
    Observable<RequestUpMcRsp> RequestUpMc(@Body RequestUpMcReq req);

    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "GetRoomMcInfo")
    @POST("https://api.service.example")
    Observable<GetRoomMcInfoRsp> GetRoomMcInfo(@Body GetRoomMcInfoReq req);

    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "GetPushUrl")
    @POST("https://api.service.example")
    Observable<GetPushUrlRsp> GetPushUrl(@Body GetPushUrlReq req);
    /**
     * The body type is McReqResult, the one request class here without a Req suffix, and the
     * response is McReqResultRsp.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "SendMcReqResult")
    @POST("https://api.service.example")
    Observable<McReqResultRsp> SendMcReqResult(@Body McReqResult req);

    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "KickMCUser")
    @POST("https://api.service.example")
    Observable<KickMCUserRsp> KickMCUser(@Body KickMCUserReq req);

    /**
     * The Java name ends in Req while functionName is RequestStopWait; for every other method in
     * this interface the two names match exactly.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "RequestStopWait")
    @POST("https://api.service.example")
    Observable<RequestStopWaitRsp> RequestStopWaitReq(@Body RequestStopWaitReq req);

    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "RequestStopMC")
    @POST("https://api.service.example")
    Observable<RequestStopMCRsp> RequestStopMC(@Body RequestStopMCReq req);

    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "GetRoomStatus")
    @POST("https://api.service.example")
    Observable<GetRoomStatusRsp> GetRoomStatus(@Body GetRoomStatusReq req);

    /**
     * ReportChannelCreate and ReportChannelClose are independent calls; nothing in this interface
     * ties them together, so any ordering is up to the caller.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "ReportChannelCreate")
    @POST("https://api.service.example")
    Observable<TafNoReturnRsp> ReportChannelCreate(@Body ReportChannelCreateReq req);

    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "ReportChannelClose")
    @POST("https://api.service.example")
    Observable<TafNoReturnRsp> ReportChannelClose(@Body ReportChannelCloseReq req);

    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "ReportUserJoined")
    @POST("https://api.service.example")
    Observable<TafNoReturnRsp> ReportUserJoined(@Body ReportUserJoinedReq req);

    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "ReportUserLeaved")
    @POST("https://api.service.example")
    Observable<TafNoReturnRsp> ReportUserLeaved(@Body ReportUserLeavedReq req);

    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "QuickUpMc", serverName = "liveui")
    @POST("https://api.service.example")
    Observable<QuickUpMcRsp> QuickUpMc(@Body QuickUpMcReq req);

    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "InvitaUpMc")
    @POST("https://api.service.example")
    Observable<InvitaUpMcRsp> InvitaUpMc(@Body InvitaUpMcReq req);

    /**
     * Each subscription sends one heartbeat request; nothing here repeats it, so any periodic
     * sending has to be driven by the caller.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "RoomHeartBeat")
    @POST("https://api.service.example")
    Observable<RoomHeartBeatRsp> RoomHeartBeat(@Body RoomHeartBeatReq req);

    /**
     * As with the channel reports, stream start and end are independent calls and the interface
     * keeps no state between them.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "ReportStreamStart")
    @POST("https://api.service.example")
    Observable<TafNoReturnRsp> ReportStreamStart(@Body ReportStreamStartReq req);

    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "ReportStreamEnd")
    @POST("https://api.service.example")
    Observable<TafNoReturnRsp> ReportStreamEnd(@Body ReportStreamEndReq req);

    /**
     * This and the three report methods after it (ReportErrorEvent, ReportForwardStart,
     * ReportForwardEnd) carry the same NIMO_TAF module annotation and return TafNoReturnRsp.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "ReportUserEvent")
    @POST("https://api.service.example")
    Observable<TafNoReturnRsp> ReportUserEvent(@Body ReportUserEventReq req);

    // 直播告警
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "ReportErrorEvent")
    @POST("https://api.service.example")
    Observable<TafNoReturnRsp> ReportErrorEvent(@Body ReportErrorEventReq req);

    // 转推开始
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "ReportForwardStart")
    @POST("https://api.service.example")
    Observable<TafNoReturnRsp> ReportForwardStart(@Body ReportForwardStartReq req);

    // 转推结束
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "ReportForwardEnd")
    @POST("https://api.service.example")
    Observable<TafNoReturnRsp> ReportForwardEnd(@Body ReportForwardEndReq req);


    /**
     * Its parameter is named refuseRecommerReq rather than req; it carries serverName liveui like
     * QuickUpMc.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "RefuseRecommer", serverName = "liveui")
    @POST("https://api.service.example")
    Observable<RefuseRecommerRsp> RefuseRecommer(@Body RefuseRecommerReq refuseRecommerReq);

    /**
     * Typed to TafNoReturnRsp like the other Report* methods, so subscribers get that generic
     * response rather than a metric-specific one.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "ReportLiveMetric")
    @POST("https://api.service.example")
    Observable<TafNoReturnRsp> ReportLiveMetric(@Body ReportLiveMetricReq req);

    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "SetRoomConfig")
    @POST("https://api.service.example")
    Observable<SetRoomConfigRsp> SetRoomConfig(@Body SetRoomConfigReq req);

    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "SetMcSeatLocked", serverName = "liveui")
    @POST("https://api.service.example")
    Observable<SetMcSeatLockedRsp> SetMcSeatLocked(@Body SetMcSeatLockedReq req);

    /**
     * Last of the four liveui calls; its response is the dedicated SetAudioForbiddenRsp.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "SetAudioForbidden", serverName = "liveui")
    @POST("https://api.service.example")
    Observable<SetAudioForbiddenRsp> SetAudioForbidden(@Body SetAudioForbiddenReq req);

}
