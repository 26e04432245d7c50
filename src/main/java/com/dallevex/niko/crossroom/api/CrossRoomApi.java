/*
 * Singleton client for the server calls of cross-room links and PK. Each public method builds a
 * request object from its arguments, and for some calls from the current room in
 * LivingRoomManager, hands it to the Retrofit Service built once in the constructor, and returns
 * that Observable with the shared scheduler transform applied. Every call but the friends-on-line
 * query posts a request object to one shared address and differs only in the function name in its
 * annotations; that query sends an AES-encoded form field instead. Nothing is sent until the
 * returned Observable is subscribed.
 */
package com.dallevex.niko.crossroom.api;

import com.duowan.Show.CrossInvitaCancelReq;
import com.duowan.Show.CrossInvitaCancelRsp;
import com.duowan.Show.CrossInvitaResultReq;
import com.duowan.Show.CrossInvitaResultRsp;
import com.duowan.Show.CrossInvitaUpMcReq;
import com.duowan.Show.CrossInvitaUpMcRsp;
import com.duowan.Show.CrossPkInvitaCancelReq;
import com.duowan.Show.CrossPkInvitaCancelRsp;
import com.duowan.Show.CrossPkInvitaReq;
import com.duowan.Show.CrossPkInvitaResultReq;
import com.duowan.Show.CrossPkInvitaResultRsp;
import com.duowan.Show.CrossPkInvitaRsp;
import com.duowan.Show.CrossStopLiveReq;
import com.duowan.Show.CrossStopLiveRsp;
import com.duowan.Show.GetHisInvitaListReq;
import com.duowan.Show.GetHisInvitaListRsp;
import com.duowan.Show.GetPkScoreRankingReq;
import com.duowan.Show.GetPkScoreRankingRsp;
import com.duowan.Show.GetPkScoreReq;
import com.duowan.Show.GetPkScoreRsp;
import com.duowan.Show.GetUserFriendListReq;
import com.duowan.Show.GetUserFriendListRsp;
import com.duowan.Show.QueryPkMvpRewardInfoReq;
import com.duowan.Show.QueryPkMvpRewardInfoRsp;
import com.duowan.Show.RecommendConnectListReq;
import com.duowan.Show.RecommendConnectListRsp;
import com.duowan.Show.RecvPkRewardReq;
import com.duowan.Show.RecvPkRewardRsp;
import com.dallevex.niko.base.utils.AESUtil;
import com.dallevex.niko.base.utils.Singleton;
import com.dallevex.niko.crossroom.bean.HasFriendOnLineResponse;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;

import huya.com.libcommon.http.HttpCommon;
import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;
import huya.com.libcommon.http.base.request.BaseRequest;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Calls of cross-room linking and PK between two anchors: inviting another room, answering an
 * invite, ending the link, PK invites, scores, ranks and rewards, and the lists of anchors to invite.
 * Every request carries the current user; results arrive on the main thread.
 */
public class CrossRoomApi {

    /**
     * Holder whose newInstance builds the one CrossRoomApi; getInstance passes null for the unused
     * Void argument.
     */
    private static Singleton<CrossRoomApi, Void> singleton = new Singleton<CrossRoomApi, Void>() {
        @Override
        protected CrossRoomApi newInstance(Void arg) {
            return new CrossRoomApi();
        }
    };

    /**
     * Retrofit proxy for Service, created once in the constructor and shared by every call.
     */
    private Service sApiService;

    private CrossRoomApi() {
        sApiService = RetrofitManager.getInstance().get(Service.class);
    }

    public static CrossRoomApi getInstance() {
        return singleton.getInstance(null);
    }

    /**
     * Whether the anchor has a friend on line to link with.
     */
    public Observable<HasFriendOnLineResponse> queryHasFriendsOnLine(long udbUserId) {
        // The request wraps only the user id; its key type chooses the AES key below and is also
        // sent as its own form field.
        HasFriendOnLineRequest request = new HasFriendOnLineRequest(udbUserId);
        // The body is the request's string form, AES-encoded with the key that HttpCommon returns
        // for that key type.
        String body = AESUtil.encode(HttpCommon.getKey(request.getKeyType()), request.toString());
        // Building the Observable sends nothing; each subscription makes its own request, and
        // network or parse failures reach the subscriber as errors.
        return sApiService.queryHasFriendsOnLine(body, request.getKeyType())
                .compose(RxThreadComposeUtil.<HasFriendOnLineResponse>applySchedulers());
    }

    /**
     * Invites the anchor uid of room targetRoomId to link with room roomId.
     */
    public Observable<CrossInvitaUpMcRsp> CrossInvitaUpMc(long roomId, long uid, long targetRoomId) {
        // Passed in this order: the request user, the inviting room, the invited anchor and that
        // anchor's room.
        CrossInvitaUpMcReq req = new CrossInvitaUpMcReq(UdbUtil.createRequestUserId(), roomId, uid, targetRoomId);
        return sApiService.crossInvitaUpMc(req)
                .compose(RxThreadComposeUtil.<CrossInvitaUpMcRsp>applySchedulers());
    }

    /**
     * Withdraws the link invite that the current room sent.
     */
    public Observable<CrossInvitaCancelRsp> CrossInvitaCancel() {
        // Built empty and filled field by field; fields not set keep the request class's defaults.
        CrossInvitaCancelReq req = new CrossInvitaCancelReq();
        req.sUser = UdbUtil.createRequestUserId();
        // The room comes from LivingRoomManager, not from an argument, so the cancel is for
        // whichever room is current at call time.
        req.lRoomId = LivingRoomManager.getInstance().getRoomId();
        return sApiService.crossInvitaCancel(req)
                .compose(RxThreadComposeUtil.<CrossInvitaCancelRsp>applySchedulers());
    }

    /**
     * Answers the link invite of anchor inviterUid from room inviterRoomId.
     */
    public Observable<CrossInvitaResultRsp> CrossInvitaResult(long crossRoomId, long roomId, long inviterRoomId, long inviterUid, boolean isAccept) {
        CrossInvitaResultReq req = new CrossInvitaResultReq();
        req.lCrossRoomId = crossRoomId;
        req.sUser = UdbUtil.createRequestUserId();
        req.lRoomId = roomId;
        // The inviter goes in the second room and uid fields, and the answering room in lRoomId.
        req.lRoomId2 = inviterRoomId;
        req.lUid2 = inviterUid;
        // One call serves both answers: true accepts and false refuses.
        req.isOk = isAccept;
        return sApiService.crossInvitaResult(req)
                .compose(RxThreadComposeUtil.<CrossInvitaResultRsp>applySchedulers());
    }

    /**
     * Ends the link of room roomId in cross room crossRoomId.
     */
    public Observable<CrossStopLiveRsp> stopCrossRoom(long crossRoomId, long roomId) {
        // Names the link by crossRoomId and the side by roomId, along with the request user.
        CrossStopLiveReq req = new CrossStopLiveReq(crossRoomId, UdbUtil.createRequestUserId(), roomId);
        return sApiService.crossStopLive(req)
                .compose(RxThreadComposeUtil.<CrossStopLiveRsp>applySchedulers());
    }

    /**
     * Invites the other room of the link to a PK; durationSeconds is the length of the punishment
     * and punishment its text.
     */
    public Observable<CrossPkInvitaRsp> requestPKInvite(long crossRoomId, long roomId, long uid, long invitedRoomId, long invitedUid, int durationSeconds, String punishment) {
        // Both sides are named: roomId and uid for the inviter, invitedRoomId and invitedUid for
        // the other room.
        CrossPkInvitaReq req = new CrossPkInvitaReq();
        req.lCrossRoomId = crossRoomId;
        req.lRoomId = roomId;
        req.lUid = uid;
        req.lRoomId2 = invitedRoomId;
        req.lUid2 = invitedUid;
        // Copied as it is into iDurTime; no unit conversion happens here.
        req.iDurTime = durationSeconds;
        // The punishment text travels in the comment field.
        req.sComment = punishment;
        return sApiService.crossPkInvita(req)
                .compose(RxThreadComposeUtil.<CrossPkInvitaRsp>applySchedulers());
    }

    /**
     * Withdraws the PK invite of anchor uid of room roomId.
     */
    public Observable<CrossPkInvitaCancelRsp> requestCancelPK(long crossRoomId, long roomId, long uid) {
        // Built from the cross room, the room and the anchor uid, in that order.
        CrossPkInvitaCancelReq req = new CrossPkInvitaCancelReq(crossRoomId, roomId, uid);
        return sApiService.crossPkInvitaCancel(req)
                .compose(RxThreadComposeUtil.<CrossPkInvitaCancelRsp>applySchedulers());
    }

    /**
     * Accepts (isOk) or refuses the PK invite received by room roomId.
     */
    public Observable<CrossPkInvitaResultRsp> requestInviteResultPK(long crossRoomId, long roomId, long anchorId, boolean isOk) {
        // Passed as the cross room, the request user, the room and the answer flag.
        CrossPkInvitaResultReq req = new CrossPkInvitaResultReq(crossRoomId, UdbUtil.createRequestUserId(), roomId, isOk);
        return sApiService.crossPkInvitaResult(req)
                .compose(RxThreadComposeUtil.<CrossPkInvitaResultRsp>applySchedulers());
    }

    /**
     * The scores of the two sides of the PK in cross room crossRoomId.
     */
    public Observable<GetPkScoreRsp> GetPkScore(long crossRoomId, long roomId) {
        // roomId tells the server which room is asking about the cross room.
        GetPkScoreReq req = new GetPkScoreReq(crossRoomId, UdbUtil.createRequestUserId(), roomId);
        return sApiService.getPkScore(req)
                .compose(RxThreadComposeUtil.<GetPkScoreRsp>applySchedulers());
    }

    /**
     * One page (from 1) of the fans rank of anchor uid's side in the PK.
     */
    public Observable<GetPkScoreRankingRsp> GetPkScoreRanking(long crossRoomId, long roomId, long uid, int pageSize, int pageNum) {
        // pageSize and pageNum go into the request unchanged; their ranges are not checked here.
        GetPkScoreRankingReq req = new GetPkScoreRankingReq(crossRoomId, UdbUtil.createRequestUserId(), roomId, uid, pageSize, pageNum);
        return sApiService.getPkScoreRanking(req)
                .compose(RxThreadComposeUtil.<GetPkScoreRankingRsp>applySchedulers());
    }

    /**
     * Opens the PK treasure box pkId of the current room.
     */
    public Observable<RecvPkRewardRsp> RecvPkReward(long crossRoomId, long pkId, long pkBoxLevel) {
        // The room again comes from LivingRoomManager; the request is built from the user, that
        // room, crossRoomId and pkId.
        RecvPkRewardReq req = new RecvPkRewardReq(UdbUtil.createRequestUserId(), LivingRoomManager.getInstance().getRoomId(), crossRoomId, pkId);
        return sApiService.recvPkReward(req)
                .compose(RxThreadComposeUtil.<RecvPkRewardRsp>applySchedulers());
    }

    /**
     * The MVP reward of the given type for a run of winTimes won PKs.
     */
    public Observable<QueryPkMvpRewardInfoRsp> queryPkMvpRewardInfo(int type, int winTimes) {
        // type and winTimes go into the request unchanged, after the request user.
        QueryPkMvpRewardInfoReq req = new QueryPkMvpRewardInfoReq(UdbUtil.createRequestUserId(), type, winTimes);
        return sApiService.queryPkMvpRewardInfo(req)
                .compose(RxThreadComposeUtil.<QueryPkMvpRewardInfoRsp>applySchedulers());
    }

    /**
     * Rooms recommended for a link.
     */
    public Observable<RecommendConnectListRsp> getRecommendConnectList() {
        // Only the user is set, so the server decides the list from the caller alone.
        RecommendConnectListReq req = new RecommendConnectListReq();
        req.sUser = UdbUtil.createRequestUserId();
        return sApiService.getRecommendConnectList(req)
                .compose(RxThreadComposeUtil.<RecommendConnectListRsp>applySchedulers());
    }

    /**
     * One page of the anchor's friends, as seen from room roomId.
     */
    public Observable<GetUserFriendListRsp> getUserFriendList(long roomId, int page) {
        // The page number is passed unchanged; no page size is sent from here.
        GetUserFriendListReq req = new GetUserFriendListReq(UdbUtil.createRequestUserId(), roomId, page);
        return sApiService.getUserFriendList(req)
                .compose(RxThreadComposeUtil.<GetUserFriendListRsp>applySchedulers());
    }

    /**
     * The anchors invited before, from position pos on.
     */
    public Observable<GetHisInvitaListRsp> GetHisInvitaList(long roomId, long uid, int pos) {
        // Filled field by field; pos is copied unchanged into iPos as the start of the page.
        GetHisInvitaListReq req = new GetHisInvitaListReq();
        req.sUser = UdbUtil.createRequestUserId();
        req.lRoomId = roomId;
        req.lUid = uid;
        req.iPos = pos;
        return sApiService.getHisInvitaList(req)
                .compose(RxThreadComposeUtil.<GetHisInvitaListRsp>applySchedulers());
    }

    /**
     * Body of the friends-on-line query.
     */
    private static class HasFriendOnLineRequest extends BaseRequest {
        /**
         * The only value sent; toMap exposes it under the key udbUserId.
         */
        private final long udbUserId;

        HasFriendOnLineRequest(long udbUserId) {
            this.udbUserId = udbUserId;
        }

        @Override
        public Map<String, Object> toMap() {
            // A new map on each call, holding the single udbUserId entry.
            Map<String, Object> map = new HashMap<>();
            map.put("udbUserId", udbUserId);
            return map;
        }

        @Override
        public int getKeyType() {
            // A fixed key type, used both to choose the AES key and as the keyType form field.
            return 1;
        }
    }

    /**
     * Retrofit interface in which every method returns an Observable; all methods but the first
     * post their request object as the body.
     */
    public interface Service {
        /**
         * Form-encoded: the encoded text goes in the body field and the key type in keyType, and
         * the reply is converted straight into HasFriendOnLineResponse.
         */
        @FormUrlEncoded
        @POST("https://rest.gateway.example/oversea/app/api/v1/crossRoom/hasFriendOnLine")
        Observable<HasFriendOnLineResponse> queryHasFriendsOnLine(@Field("body") String body, @Field("keyType") int keyType);

        /**
         * This pattern holds for every method below: the same module, the same address, and a
         * function name equal to the method name.
         */
        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "crossInvitaUpMc")
        @POST("https://wup.service.example")
        Observable<CrossInvitaUpMcRsp> crossInvitaUpMc(@Body CrossInvitaUpMcReq req);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "crossInvitaCancel")
        @POST("https://wup.service.example")
        Observable<CrossInvitaCancelRsp> crossInvitaCancel(@Body CrossInvitaCancelReq req);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "crossInvitaResult")
        @POST("https://wup.service.example")
        Observable<CrossInvitaResultRsp> crossInvitaResult(@Body CrossInvitaResultReq req);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "crossStopLive")
        @POST("https://wup.service.example")
        Observable<CrossStopLiveRsp> crossStopLive(@Body CrossStopLiveReq req);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "crossPkInvita")
        @POST("https://wup.service.example")
        Observable<CrossPkInvitaRsp> crossPkInvita(@Body CrossPkInvitaReq req);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "crossPkInvitaCancel")
        @POST("https://wup.service.example")
        Observable<CrossPkInvitaCancelRsp> crossPkInvitaCancel(@Body CrossPkInvitaCancelReq req);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "crossPkInvitaResult")
        @POST("https://wup.service.example")
        Observable<CrossPkInvitaResultRsp> crossPkInvitaResult(@Body CrossPkInvitaResultReq req);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "getPkScore")
        @POST("https://wup.service.example")
        Observable<GetPkScoreRsp> getPkScore(@Body GetPkScoreReq req);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "getPkScoreRanking")
        @POST("https://wup.service.example")
        Observable<GetPkScoreRankingRsp> getPkScoreRanking(@Body GetPkScoreRankingReq req);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "recvPkReward")
        @POST("https://wup.service.example")
        Observable<RecvPkRewardRsp> recvPkReward(@Body RecvPkRewardReq req);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "queryPkMvpRewardInfo")
        @POST("https://wup.service.example")
        Observable<QueryPkMvpRewardInfoRsp> queryPkMvpRewardInfo(@Body QueryPkMvpRewardInfoReq req);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "getRecommendConnectList")
        @POST("https://wup.service.example")
        Observable<RecommendConnectListRsp> getRecommendConnectList(@Body RecommendConnectListReq req);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "getUserFriendList")
        @POST("https://wup.service.example")
        Observable<GetUserFriendListRsp> getUserFriendList(@Body GetUserFriendListReq req);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "getHisInvitaList")
        @POST("https://wup.service.example")
        Observable<GetHisInvitaListRsp> getHisInvitaList(@Body GetHisInvitaListReq req);
    }
}
