/*
 * Wraps follow, unfollow, fan-list, follow-status and video-like calls, and keeps a small local
 * record of pending follows and liked videos. Most requests are AES-encoded bodies sent through a
 * lazily cached FollowService with schedulers applied; followAnchor instead goes through NS to a
 * different FollowService. Follow and unfollow responses fan out as side effects: a relation
 * lookup that broadcasts subscribe results, event-bus follow events, and the current living room's
 * follow flag. likeVideo with user and anchor first stores the video and a pending follow in
 * preferences, which getSavedVideos and clearPeddingFollow later read or clear.
 */
package com.dallevex.niko.usersystem.manager;

import com.duowan.Show.FollowAnchorReq;
import com.duowan.Show.FollowAnchorRsp;
import com.duowan.Show.LikeVideoReq;
import com.duowan.Show.LikeVideoRsp;
import com.duowan.ark.ArkUtils;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.KLog;
import com.duowan.biz.wup.WupHelper;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.niko.base.utils.AESUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.common.push.manager.NikoMessagePushManager;
import com.dallevex.niko.im_base.api.IImModel;
import com.dallevex.niko.im_base.api.IRelation;
import com.dallevex.niko.im_base.api.SubscribeCallback;
import com.dallevex.niko.livingroom.event.NikoLivingRoomFollowEvent;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.usersystem.bean.FanListResponse;
import com.dallevex.niko.usersystem.bean.FollowOptionResponse;
import com.dallevex.niko.usersystem.event.NikoFollowEvent;
import com.dallevex.niko.usersystem.serviceapi.api.FollowService;
import com.dallevex.niko.usersystem.serviceapi.request.FollowOptionRequest;
import com.dallevex.niko.usersystem.serviceapi.request.GetAnchorFansRequest;
import com.dallevex.niko.usersystem.serviceapi.request.IsFollowRequest;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.FacebookEventTimesUtil;
import huya.com.libcommon.datastats.FirebaseAnalyticsSdk;
import huya.com.libcommon.datastats.FirebaseEventTimesUtil;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.HttpCommon;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 关注相关操作
 */
public class FollowMgr {

    /**
     * Created on first use by getService and reused by the encoded calls.
     */
    private static FollowService service;

    /**
     * synchronized so that concurrent first calls create only one proxy; later calls return the
     * cached one.
     */
    public static synchronized FollowService getService() {
        if (service == null) {
            service = RetrofitManager.getInstance().get(FollowService.class);
        }
        return service;
    }

    /**
     * Sends the same IsFollowRequest fields as isFollow, but to a different endpoint.
     */
    public static Observable<FollowOptionResponse> getFollowStatusAndCount(long anchorID, long fanID) {
        IsFollowRequest request = new IsFollowRequest();
        request.anchorID = anchorID;
        request.fanID = fanID;
        int keyType = request.getKeyType();
        String encodeKey = HttpCommon.getKey(keyType);
        String encodeBody = AESUtil.encode(encodeKey, request.toString());
        return getService().getFollowStatusAndCount(encodeBody, keyType)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * pageIndex and pageCount are passed through without checks; paging rules are left to the
     * server.
     */
    public static Observable<FanListResponse> getAnchorFasList(long userId, int pageIndex,int pageCount){
        GetAnchorFansRequest request = new GetAnchorFansRequest();
        request.userID = userId;
        request.pageIndex = pageIndex;
        request.pageCount = pageCount;
        int keyType = request.getKeyType();
        String encodeKey = HttpCommon.getKey(keyType);
        String encodeBody = AESUtil.encode(encodeKey, request.toString());

        return getService().getAnchorFasList(encodeBody, keyType).
                compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<FollowOptionResponse> isFollow(long anchorID, long fanID) {
        IsFollowRequest request = new IsFollowRequest();
        request.anchorID = anchorID;
        request.fanID = fanID;
        int keyType = request.getKeyType();
        String encodeKey = HttpCommon.getKey(keyType);
        String encodeBody = AESUtil.encode(encodeKey, request.toString());
        return getService().isFollow(encodeBody, keyType)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Uses the room id of whichever room LivingRoomManager currently holds, and sends that value
     * as it is.
     */
    public static Observable<FollowAnchorRsp> followAnchor(long anchorId, long fanId) {
        return followAnchor(anchorId, fanId, LivingRoomManager.getInstance().getRoomId());
    }

    public static Observable<FollowAnchorRsp> followAnchor(long anchorId, long fanId, long roomId) {
        // A zero fanId or a logged-out user fails at once with IllegalArgumentException. This
        // stream has no doOnNext or doOnError, so no follow events are posted. fanId is used only
        // in this check, because the request identifies the user through WupHelper.
        if (fanId == 0 || !UserMgr.getInstance().isLogged()) {
            return Observable.create(emitter -> {
                emitter.onError(new IllegalArgumentException());
            });
        }

        FollowAnchorReq req = new FollowAnchorReq();
        req.tId = WupHelper.getUserId();
        req.lAnchorId = anchorId;
        req.lRoomId = roomId;
        return NS.get(com.duowan.Show.api.FollowService.class).followAnchor(req)
                .compose(RxThreadComposeUtil.applySchedulers())
                .doOnNext(new Consumer<FollowAnchorRsp>() {
                    @Override
                    public void accept(FollowAnchorRsp followAnchorRsp) throws Exception {
                        KLog.info("followAnchor", "followAnchorRsp = %s", followAnchorRsp);
                        // The relation lookup is asynchronous and broadcasts
                        // SubscribeAnchorSuccess only when its own code is 200, independent of
                        // iStatus.
                        ServiceCenter.getService(IRelation.class).getRelation(anchorId, new IImModel.MsgCallBack<Integer>() {
                            @Override
                            protected void callBack(int code, Integer data) {
                                if (code == 200) {
                                    ArkUtils.send(new SubscribeCallback.SubscribeAnchorSuccess(anchorId, data));
                                }
                            }
                        });

                        // 关注后， 修改关注关系 (16004: already followed)
                        boolean followed = followAnchorRsp.iStatus == 200 || followAnchorRsp.iStatus == 16004;
                        // followed covers statuses 200 and 16004, but the living-room event below
                        // counts only 200 as success. For example, 16004 posts
                        // NikoFollowEvent(true) and sets the room flag when the anchor matches,
                        // yet isSuccess is false.
                        if (followed)
                            EventBusManager.post(new NikoFollowEvent(anchorId, true));
                        NikoLivingRoomFollowEvent followEvent = new NikoLivingRoomFollowEvent();
                        followEvent.isFollow = true;
                        followEvent.anchorId = anchorId;
                        if (followAnchorRsp.iStatus == 200)
                            followEvent.isSuccess = true;
                        else
                            followEvent.isSuccess = false;
                        // The living-room event is posted for every response, whatever iStatus is.
                        EventBusManager.post(followEvent);

                        //关注后，修改当前房间关注状态
                        if (followed && anchorId == LivingRoomManager.getInstance().getAnchorId()){
                            LivingRoomManager.getInstance().setIsFollow(true);
                        }

                        // These counters run for every emitted response, including ones whose
                        // status is not a success.
                        FirebaseEventTimesUtil.onFollowAnchorEvent();
                        FacebookEventTimesUtil.onFollowStreamerEvent();
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Call errors post a failed living-room event, but no NikoFollowEvent, and
                        // leave the room flag untouched.
                        KLog.info("followAnchor", " on error ");
                        NikoLivingRoomFollowEvent followEvent = new NikoLivingRoomFollowEvent();
                        followEvent.isFollow = true;
                        followEvent.anchorId = anchorId;
                        followEvent.isSuccess = false;
                        EventBusManager.post(followEvent);
                    }
                });
    }

    /**
     * Every emitted response is taken as an unfollow, since no status in it is read before the
     * event and the room flag change. Errors pass on with no events.
     */
    public static Observable<FollowOptionResponse> unFollowAnchor(long anchorID, long fanID) {
        FollowOptionRequest request = new FollowOptionRequest();
        request.anchorID = anchorID;
        request.fanID = fanID;
        int keyType = request.getKeyType();
        String encodeKey = HttpCommon.getKey(keyType);
        String encodeBody = AESUtil.encode(encodeKey, request.toString());
        return getService().unFollowAnchor(encodeBody, keyType)
                .compose(RxThreadComposeUtil.applySchedulers())
                .doOnNext(new Consumer<FollowOptionResponse>() {
                    @Override
                    public void accept(FollowOptionResponse followOptionResponse) throws Exception {
                        KLog.info("followAnchor", "FollowOptionResponse = %s", followOptionResponse);
                        ServiceCenter.getService(IRelation.class).getRelation(anchorID, new IImModel.MsgCallBack<Integer>() {
                            @Override
                            protected void callBack(int code, Integer data) {
                                if (code == 200) {
                                    ArkUtils.send(new SubscribeCallback.UnSubscribeAnchorSuccess(anchorID, data));
                                }
                            }
                        });

                        EventBusManager.post(new NikoFollowEvent(anchorID, false));

                        //取消关注，修改当前房间关注状态
                        if (anchorID == LivingRoomManager.getInstance().getAnchorId())
                            LivingRoomManager.getInstance().setIsFollow(false);
                    }
                });
    }

    /**
     * Gets the service from RetrofitManager directly rather than through getService(), and applies
     * no schedulers.
     */
    public static Observable<LikeVideoRsp> likeVideo(int videoId) {
        LikeVideoReq req = new LikeVideoReq();
        req.videoId = videoId;
        return RetrofitManager.getInstance().get(FollowService.class).likeVideo(req);
    }

    /**
     * just(1) only starts the chain. saveVideos runs on each subscription before the request, so
     * the like and pending follow are stored even if the request then fails.
     */
    public static Observable<LikeVideoRsp> likeVideo(int videoId, long userId, long anchorId) {
        return Observable.just(1)
                .map(integer -> {
                    saveVideos(userId, videoId, anchorId);
                    return videoId;
                }).flatMap(integer -> likeVideo(videoId));
    }

    /**
     * On failure only from, failed and ayyuid are sent, and isFollow is ignored. On success,
     * result is follow or unfollow; for example, isSuccess true with isFollow false gives
     * result=unfollow.
     */
    public static void reportFollow(long userId, boolean isSuccess, boolean isFollow, String failedMsg, String from) {
        Map<String, String> config = new HashMap<>();
        config.put("from", from);
        if (isSuccess) {
            if (isFollow) {
                config.put("result", "follow");
            } else {
                config.put("result", "unfollow");
            }
        } else {
            config.put("failed", failedMsg);
        }
        config.put("ayyuid", String.valueOf(userId));
        NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_FOLLOW, config);
        FirebaseAnalyticsSdk.onEvent(EventEnum.EVENT_FOLLOW.eventId, config);
    }

    /**
     * Both preference files are keyed by the fan id as text, so each fan keeps at most one pending
     * anchor and one saved video, and a new write replaces the old one.
     */
    private static final String FILE_PENDING_FOLLOW = "FILE_PENDING_FOLLOW.xml";
    private static final String FILE_SAVED_VIDEOS = "FILE_SAVED_VIDEOS.xml";

    /**
     * Besides storing the anchor, this binds anonymous push messages to the fan id.
     */
    public static void savePenddingFollow(long fanId, long anchorId) {
        SharedPreferenceManager.WriteStringPreferences(FILE_PENDING_FOLLOW, fanId + "", anchorId + "");
        NikoMessagePushManager.getInstance().pushAnonymityMessageBind(fanId);
    }

    /**
     * Writes the video first and then the pending follow, so liking a video also records its
     * anchor for a later follow.
     */
    public static void saveVideos(long fanId, int videoId, long anchorId) {
        SharedPreferenceManager.WriteStringPreferences(FILE_SAVED_VIDEOS, fanId + "", videoId + "");
        FollowMgr.savePenddingFollow(fanId, anchorId);
    }

    /**
     * Only the pending-follow file is cleared; saved videos remain.
     */
    public static void clearPeddingFollow() {
        SharedPreferenceManager.removePreferences(FILE_PENDING_FOLLOW);
    }

    /**
     * Values are parsed back to ints in the returned map's iteration order, and an empty file
     * yields an empty list. A value that is not an integer makes the stream fail with
     * NumberFormatException, since create routes the thrown error to onError.
     */
    public static Observable<ArrayList<Integer>> getSavedVideos() {
        return Observable.create(emitter -> {
            Map<String, Object> map = SharedPreferenceManager.getAll(FILE_SAVED_VIDEOS);
            ArrayList<Integer> videoIds = new ArrayList<>();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                videoIds.add(Integer.parseInt(entry.getValue().toString()));
            }
            emitter.onNext(videoIds);
            emitter.onComplete();
        });
    }

}
