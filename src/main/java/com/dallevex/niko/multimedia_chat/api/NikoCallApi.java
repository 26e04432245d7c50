/*
 * Wraps the call-related backend operations as RxJava Observables: each static helper fills a
 * request object, stamps it with a fresh user identity from UdbUtil, and passes it to the matching
 * method of the nested Retrofit interface obtained from RetrofitManager. Retrofit Observables are
 * cold, so no request is sent until the caller subscribes. Six helpers add the shared
 * applySchedulers transformer; the heartbeat and the two report helpers return the Observable
 * without it.
 */
package com.dallevex.niko.multimedia_chat.api;

import com.duowan.Show.GetTokenReq;
import com.duowan.Show.GetTokenRsp;
import com.duowan.Show.LiveEvent;
import com.duowan.Show.LiveMetric;
import com.duowan.Show.PvpConfigReq;
import com.duowan.Show.PvpConfigRsp;
import com.duowan.Show.PvpHeartReq;
import com.duowan.Show.PvpHeartRsp;
import com.duowan.Show.PvpInvitaCancelReq;
import com.duowan.Show.PvpInvitaCancelRsp;
import com.duowan.Show.PvpInvitaReq;
import com.duowan.Show.PvpInvitaResultReq;
import com.duowan.Show.PvpInvitaResultRsp;
import com.duowan.Show.PvpInvitaRsp;
import com.duowan.Show.PvpStopReq;
import com.duowan.Show.PvpStopRsp;

import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;
import huya.com.libcommon.http.base.response.TafNoReturnRsp;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class NikoCallApi {
    /**
     * Starts a call to another user: iPvpType becomes 1 when isPvp is true and 2 otherwise, and
     * lRoomId is filled with the current user's id from UserMgr rather than from an argument,
     * while the other side's values go into lUid2 and lRoomId2 unchanged.
     */
    public static Observable<PvpInvitaRsp> invite(long lUid2, long lRoomId2, boolean isPvp, int iSdkType) {
        PvpInvitaReq req = new PvpInvitaReq();
        // createRequestUserId is called per request, so each request carries the identity that is
        // current when the helper runs.
        req.sUser = UdbUtil.createRequestUserId();
        req.lRoomId = UserMgr.getInstance().getUserId();
        req.lUid2 = lUid2;
        req.lRoomId2 = lRoomId2;
        req.iPvpType = isPvp ? 1 : 2;
        req.iSdkType = iSdkType;

        return RetrofitManager.getInstance()
                .get(ICallAPI.class)
                .PvpInvita(req)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Cancels the invite on lChannelId; like invite, it fills lRoomId with the current user's id.
     */
    public static Observable<PvpInvitaCancelRsp> inviteCancel(long lChannelId) {
        PvpInvitaCancelReq req = new PvpInvitaCancelReq();
        req.sUser = UdbUtil.createRequestUserId();
        req.lChannelId = lChannelId;
        req.lRoomId = UserMgr.getInstance().getUserId();

        return RetrofitManager.getInstance()
                .get(ICallAPI.class)
                .PvpInvitaCancel(req)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Answers an invite on lChannelId, passing isOk through unchanged, with lRoomId again taken
     * from UserMgr.
     */
    public static Observable<PvpInvitaResultRsp> responseInviter(long lChannelId, boolean isOk) {
        PvpInvitaResultReq req = new PvpInvitaResultReq();
        req.lChannelId = lChannelId;
        req.sUser = UdbUtil.createRequestUserId();
        req.lRoomId = UserMgr.getInstance().getUserId();
        req.isOk = isOk;

        return RetrofitManager.getInstance()
                .get(ICallAPI.class)
                .PvpInvitaResult(req)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Unlike the helpers above, lRoomId comes from the caller and not from UserMgr, so the caller
     * chooses which room id is sent.
     */
    public static Observable<PvpStopRsp> stop(long lChannelId, long lRoomId) {
        PvpStopReq req = new PvpStopReq();
        req.sUser = UdbUtil.createRequestUserId();
        req.lChannelId = lChannelId;
        req.lRoomId = lRoomId;

        return RetrofitManager.getInstance()
                .get(ICallAPI.class)
                .PvpStop(req)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Fetches a token for the named channel; the request carries only the identity and the channel
     * name, with no room or channel id.
     */
    public static Observable<GetTokenRsp> GetToken(String sChannelName) {
        GetTokenReq req = new GetTokenReq();
        req.sUser = UdbUtil.createRequestUserId();
        req.sChannelName = sChannelName;

        return RetrofitManager.getInstance()
                .get(ICallAPI.class)
                .GetToken(req)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Sends an iType and iValue pair for the channel; both ints go through unchanged, and lRoomId
     * is taken from UserMgr.
     */
    public static Observable<PvpConfigRsp> PvpConfig(long lChannelId, int iType, int iValue) {
        PvpConfigReq req = new PvpConfigReq();
        req.sUser = UdbUtil.createRequestUserId();
        req.lChannelId = lChannelId;
        req.lRoomId = UserMgr.getInstance().getUserId();
        req.iType = iType;
        req.iValue = iValue;

        return RetrofitManager.getInstance()
                .get(ICallAPI.class)
                .PvpConfig(req)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Heartbeat with caller-supplied room and channel ids; no applySchedulers transformer is
     * added, so the call runs on whichever schedulers the subscriber sets.
     */
    public static Observable<PvpHeartRsp> PvpHeart(long lRoomId, long lChannelId) {
        PvpHeartReq req = new PvpHeartReq();
        req.sUser = UdbUtil.createRequestUserId();
        req.lRoomId = lRoomId;
        req.lChannelId = lChannelId;

        return RetrofitManager.getInstance()
                .get(ICallAPI.class)
                .PvpHeart(req);
    }

    /**
     * Reports one event code for the channel; the reply type carries no payload, and like PvpHeart
     * it skips the scheduler transformer.
     */
    public static Observable<TafNoReturnRsp> ReportLiveEvent(long lChannelId, int iEvent) {
        LiveEvent req = new LiveEvent();
        req.sUser = UdbUtil.createRequestUserId();
        req.iEvent = iEvent;
        req.lChannelId = lChannelId;

        return RetrofitManager.getInstance()
                .get(ICallAPI.class)
                .ReportLiveEvent(req);
    }

    /**
     * The six int arguments are copied one-to-one into the fields of the same name, so call sites
     * must keep the fps, ofps, bps, obps, delay, lfps order; no scheduler transformer is added.
     */
    public static Observable<TafNoReturnRsp> ReportLiveMetric(long lChannelId, int fps, int ofps, int bps, int obps, int delay,
                                                              int lfps) {
        LiveMetric req = new LiveMetric();
        req.sUser = UdbUtil.createRequestUserId();
        req.fps = fps;
        req.ofps = ofps;
        req.bps = bps;
        req.obps = obps;
        req.delay = delay;
        req.lfps = lfps;
        req.lChannelId = lChannelId;

        return RetrofitManager.getInstance()
                .get(ICallAPI.class)
                .ReportLiveMetric(req);
    }


    public interface ICallAPI {
        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "PvpInvita", serverName = "liveui")
        @POST("https://gateway.service.example")
        Observable<PvpInvitaRsp> PvpInvita(@Body PvpInvitaReq req);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "PvpInvitaCancel", serverName = "liveui")
        @POST("https://gateway.service.example")
        Observable<PvpInvitaCancelRsp> PvpInvitaCancel(@Body PvpInvitaCancelReq req);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "PvpInvitaResult", serverName = "liveui")
        @POST("https://gateway.service.example")
        Observable<PvpInvitaResultRsp> PvpInvitaResult(@Body PvpInvitaResultReq req);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "PvpStop", serverName = "liveui")
        @POST("https://gateway.service.example")
        Observable<PvpStopRsp> PvpStop(@Body PvpStopReq req);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "GetToken", serverName = "liveui")
        @POST("https://gateway.service.example")
        Observable<GetTokenRsp> GetToken(@Body GetTokenReq req);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "PvpConfig", serverName = "liveui")
        @POST("https://gateway.service.example")
        Observable<PvpConfigRsp> PvpConfig(@Body PvpConfigReq req);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "PvpHeart", serverName = "liveui")
        @POST("https://gateway.service.example")
        Observable<PvpHeartRsp> PvpHeart(@Body PvpHeartReq req);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "ReportLiveEvent", serverName = "liveui")
        @POST("https://gateway.service.example")
        Observable<TafNoReturnRsp> ReportLiveEvent(@Body LiveEvent req);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "ReportLiveMetric", serverName = "liveui")
        @POST("https://gateway.service.example")
        Observable<TafNoReturnRsp> ReportLiveMetric(@Body LiveMetric req);


    }

}
