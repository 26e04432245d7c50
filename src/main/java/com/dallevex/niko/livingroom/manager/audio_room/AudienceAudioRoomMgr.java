/*
 * Runs the listener's side of an audio room, where this client can join a queue, take a mic seat,
 * answer an anchor's invite and leave again. Server calls go through mApiHelper. When this user
 * gets a seat, the room push URL is fetched and handed to AudienceAudioRoomSDKUtil to start
 * publishing audio. A 10-second heartbeat runs while the user is waiting or seated, and too many
 * failed beats drop the user from the mic. doInit must run before the mic methods, because it
 * creates the SDK helper they call. Outcomes reach the UI through the registered
 * OnAudienceEventListener instances and through server notices received via EventBus.
 */
package com.dallevex.niko.livingroom.manager.audio_room;

import com.duowan.Show.GetRoomPushUrlRsp;
import com.duowan.Show.McReqResultRsp;
import com.duowan.Show.McUser;
import com.duowan.Show.NoticeMcReqTimeout;
import com.duowan.Show.NoticeMcRequest;
import com.duowan.Show.RequestStopMCRsp;
import com.duowan.Show.RequestStopWaitRsp;
import com.duowan.Show.RequestUpMcRsp;
import com.duowan.Show.RoomHeartBeatRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.homepage.data.bean.RoomBean;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.manager.audio_room.base.BaseAudioRoomMgr;
import com.dallevex.niko.livingroom.manager.audio_room.util.BeanUtil;

import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudienceAudioRoomMgr extends BaseAudioRoomMgr {

    private static final String AUDIO_ROOM_TAG = "AudioRoomMgr : ";

    /**
     * One eagerly built instance; the private constructor keeps it the only one.
     */
    private static final AudienceAudioRoomMgr INSTANCE = new AudienceAudioRoomMgr();

    /**
     * Null until doInit runs, so requestDownMic, onMyselfDownMic and doDestroy need init to have
     * happened first.
     */
    private AudienceAudioRoomSDKUtil mAudienceAudioRoomSDKUtil;

    /**
     * Counts heartbeat failures since the timer last started; it is reset only in
     * startHeartBeatTimer.
     */
    private int mSendHearFailedCount;
    private Disposable mHeartBeatTimer;
    /**
     * Holds only the latest heartbeat request, because each tick overwrites it.
     */
    private Disposable mHeartBeatRequestDisposable;

    private List<OnAudienceEventListener> mOnAudienceEventListenerList = new ArrayList<>();

    private AudienceAudioRoomMgr() {
    }

    public static AudienceAudioRoomMgr getInstance() {
        return INSTANCE;
    }

    @Override
    protected void doInit() {
        // The helper registers its SDK event handler in init, before any joinMic call.
        mAudienceAudioRoomSDKUtil = new AudienceAudioRoomSDKUtil();
        mAudienceAudioRoomSDKUtil.init();
        subscribeRoomInfoSubject();
    }

    private void subscribeRoomInfoSubject() {
        // Each room-info emission rebuilds the anchor's seat user from the RoomBean, so the anchor
        // seat follows the room data.
        addDisposable(LivingRoomManager.getInstance().getRoomInfo()
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<RoomBean>() {
                               @Override
                               public void accept(RoomBean roomBean) throws Exception {
                                   updateAnchorSeatInfo(BeanUtil.createMicUserByRoomBean(roomBean));
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        })
        );
    }

    @Override
    protected void doDestroy() {
        // The heartbeat is stopped before leaving, so no beat can fire and count failures while
        // the user is being taken down.
        stopHeartBeatTimer();
        long myId = UserMgr.getInstance().getUserUdbId();
        if (isOnMic(myId)) {
            AudioRoomEventHelper.onGuestQuitLiveEvent(getAnchorId(), 2);
            requestDownMic();
        }
        if (isWaiting(myId)) {
            requestStopWait(null, null);
        }
        // Listeners are cleared before the SDK is torn down, and this runs right after the leave
        // requests are sent.
        mOnAudienceEventListenerList.clear();
        mAudienceAudioRoomSDKUtil.destroy();
    }

    /**
     * Both callbacks may be null, as doDestroy passes. On success the caller gets null and every
     * listener gets onReuqestStopWaitMicSuccess.
     */
    public void requestStopWait(final Consumer<Void> success, final Consumer<AudioRoomApiHelper.ServerError> error) {
        mApiHelper.requestStopWait(mRoomId, new Consumer<RequestStopWaitRsp>() {
            @Override
            public void accept(RequestStopWaitRsp requestStopWaitRsp) throws Exception {
                doAccept(success, null);
                for (OnAudienceEventListener onAudienceEventListener : mOnAudienceEventListenerList) {
                    onAudienceEventListener.onReuqestStopWaitMicSuccess();
                }
                KLog.info(AUDIO_ROOM_TAG, "requestStopWait success");
            }
        }, new Consumer<AudioRoomApiHelper.ServerError>() {
            @Override
            public void accept(AudioRoomApiHelper.ServerError serverError) throws Exception {
                doAccept(error, serverError);
                KLog.info(AUDIO_ROOM_TAG, "requestStopWait failed, " + " errorCode:" + serverError.code + "   errorMsg:" + serverError.msg);
            }
        });

    }

    /**
     * The local seat state and audio publishing are dropped at once, whether the server call later
     * succeeds or fails. The callbacks only log.
     */
    public void requestDownMic() {
        mApiHelper.requestDownMic(mRoomId, new Consumer<RequestStopMCRsp>() {
            @Override
            public void accept(RequestStopMCRsp requestStopMCRsp) throws Exception {
                KLog.info(AUDIO_ROOM_TAG, "requestDownMic success");
            }
        }, new Consumer<AudioRoomApiHelper.ServerError>() {
            @Override
            public void accept(AudioRoomApiHelper.ServerError serverError) throws Exception {
                KLog.info(AUDIO_ROOM_TAG, "requestDownMic failed, " + " errorCode:" + serverError.code + "   errorMsg:" + serverError.msg);
            }
        });
        // Passing false marks this as a voluntary leave rather than a kick.
        onUserDownMic(UserMgr.getInstance().getUserUdbId(), false);
        mAudienceAudioRoomSDKUtil.leaveMic();
    }

    /**
     * Success only logs. Listeners hear only about failure, with ERROR_TYPE_ON_UP_MIC and the
     * server's code and message.
     */
    public void requestUpMic(final int micIndex) {
        mApiHelper.requestUpMic(mRoomId, micIndex, new Consumer<RequestUpMcRsp>() {
            @Override
            public void accept(RequestUpMcRsp requestUpMcRsp) throws Exception {
                KLog.info(AUDIO_ROOM_TAG, "requestUpMic success" + "," + "seatIndex:" + micIndex);
            }
        }, new Consumer<AudioRoomApiHelper.ServerError>() {
            @Override
            public void accept(AudioRoomApiHelper.ServerError serverError) throws Exception {
                for (OnAudienceEventListener onAudienceEventListener : mOnAudienceEventListenerList) {
                    onAudienceEventListener.onUpMicError(OnAudienceEventListener.ERROR_TYPE_ON_UP_MIC, serverError.code, serverError.msg);
                }
                KLog.info(AUDIO_ROOM_TAG, "requestUpMic failed, " + " errorCode:" + serverError.code + "   errorMsg:" + serverError.msg + "  micIndex:" + micIndex);
            }
        });
    }

    /**
     * Null and duplicate listeners are ignored, so each one is notified once per event.
     */
    public synchronized void addAudinceEventListener(OnAudienceEventListener onAudienceEventListenerList) {
        if (onAudienceEventListenerList != null && !mOnAudienceEventListenerList.contains(onAudienceEventListenerList)) {
            mOnAudienceEventListenerList.add(onAudienceEventListenerList);
        }
    }

    public synchronized void removeAudinceEventListener(OnAudienceEventListener onAudienceEventListenerList) {
        if (onAudienceEventListenerList != null) {
            mOnAudienceEventListenerList.remove(onAudienceEventListenerList);
        }
    }

    /**
     * The caller's success callback gets the raw response before any follow-up.
     */
    public void responseAnchorInvite(boolean isAccept, final Consumer<McReqResultRsp> success, final Consumer<AudioRoomApiHelper.ServerError> error) {
        mApiHelper.sendMcReqResult(mRoomId, isAccept, new Consumer<McReqResultRsp>() {
            @Override
            public void accept(McReqResultRsp mcReqResultRsp) throws Exception {
                KLog.info(AUDIO_ROOM_TAG, "responseAnchorInvite success");
                doAccept(success, mcReqResultRsp);
                // If accepting did not already seat this user, the room's mic info is fetched
                // again to pick up the new state.
                if (!isOnMic(UserMgr.getInstance().getUserUdbId())) {
                    getRoomMcInfo();
                }
            }
        }, new Consumer<AudioRoomApiHelper.ServerError>() {
            @Override
            public void accept(AudioRoomApiHelper.ServerError serverError) throws Exception {
                doAccept(error, serverError);
                KLog.info(AUDIO_ROOM_TAG, "responseAnchorInvite failed, " + " errorCode:" + serverError.code + "   errorMsg:" + serverError.msg);
            }
        });
    }

    @Override
    protected void onReceiveMySelfUpMic(int seatIndex) {
        KLog.info(AUDIO_ROOM_TAG, "onReceiveMySelfUpMic:" + UserMgr.getInstance().getUserUdbId());
        // Builds this user's McUser from the logged-in user info at the given seat, then takes the
        // same path as a received McUser.
        McUser myUser = BeanUtil.createMcUserByUserInfoBean(UserMgr.getInstance().getUserInfo(), seatIndex);
        onReceiveMySelfUpMic(myUser);
    }

    @Override
    protected void onReceiveMySelfUpMic(final McUser myMcUser) {
        KLog.info(AUDIO_ROOM_TAG, "onReceiveMySelfUpMic:" + UserMgr.getInstance().getUserUdbId());
        // Seating needs a push address first. Without one, the user is taken back down instead of
        // being left seated with no audio.
        mApiHelper.getRoomPushUrl(mRoomId, new Consumer<GetRoomPushUrlRsp>() {
            @Override
            public void accept(GetRoomPushUrlRsp getRoomPushUrlRsp) throws Exception {
                KLog.info(AUDIO_ROOM_TAG, "getRoomPushInfo success" + ",channelName:" + getRoomPushUrlRsp.sChannelName);
                AudioRoomEventHelper.onJoinAsAuestEvent(true, 0);
                // Publishing starts before the user is added to the mic list, and listeners are
                // told before the heartbeat begins.
                mAudienceAudioRoomSDKUtil.joinMic(getRoomPushUrlRsp);
                addUserToMcList(myMcUser);
                for (OnAudienceEventListener onAudienceEventListener : mOnAudienceEventListenerList) {
                    onAudienceEventListener.onUpMicSuccess();
                }
                // Restarting the heartbeat also resets the failure count to zero.
                startHeartBeatTimer();
            }
        }, new Consumer<AudioRoomApiHelper.ServerError>() {
            @Override
            public void accept(AudioRoomApiHelper.ServerError serverError) throws Exception {
                KLog.info(AUDIO_ROOM_TAG, "getRoomPushInfo error" + ":" + serverError.code);
                AudioRoomEventHelper.onJoinAsAuestEvent(false, serverError.code);
                AudioRoomEventHelper.onGuestQuitLiveEvent(getAnchorId(), 3);

                // A failed push-URL fetch undoes the seat through requestDownMic, then listeners
                // get ERROR_TYPE_PULL_STREAM_ADDRESS.
                requestDownMic();
                for (OnAudienceEventListener onAudienceEventListener : mOnAudienceEventListenerList) {
                    onAudienceEventListener.onUpMicError(OnAudienceEventListener.ERROR_TYPE_PULL_STREAM_ADDRESS, serverError.code, serverError.msg);
                }
            }
        });
    }

    private void addSendHeatbeatFailCountAndCheck() {

        // Failures add up across beats, so three in total since the timer started trigger the
        // drop, even with successes between them.
        mSendHearFailedCount++;
        if (mSendHearFailedCount >= 3) {
            AudioRoomEventHelper.onGuestQuitLiveEvent(getAnchorId(), 3);

            requestDownMic();

        }
    }

    /**
     * Gives 0 when no anchor seat info has been set yet.
     */
    private long getAnchorId() {
        if (getAnchorSeatInfo() != null) {
            return getAnchorSeatInfo().mcUser.lUid;
        }
        return 0L;
    }

    private synchronized void startHeartBeatTimer() {
        // Any earlier timer is disposed first, so only one heartbeat loop runs at a time.
        stopHeartBeatTimer();
        mSendHearFailedCount = 0;
        // The first beat fires 10 seconds after start, then every 10 seconds, on a new thread
        // rather than the main thread.
        mHeartBeatTimer = Observable.interval(10, TimeUnit.SECONDS, Schedulers.newThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Any response code other than the two accepted ones counts as a failure,
                        // just as a thrown error does.
                        mHeartBeatRequestDisposable = mApiHelper.sendHeartBeat(mRoomId).subscribe(new Consumer<RoomHeartBeatRsp>() {
                            @Override
                            public void accept(RoomHeartBeatRsp roomHeartBeatRsp) throws Exception {
                                // result codes 2 and 3 both count as a successful heartbeat
                                if (roomHeartBeatRsp.iRet == 2 || roomHeartBeatRsp.iRet == 3) {
                                    KLog.debug(AUDIO_ROOM_TAG, "sendHeartBeat success");
                                } else {
                                    addSendHeatbeatFailCountAndCheck();
                                    KLog.info(AUDIO_ROOM_TAG, "sendHeartBeat failed," + "error code :" + roomHeartBeatRsp.iRet);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                addSendHeatbeatFailCountAndCheck();
                                KLog.info(AUDIO_ROOM_TAG, "sendHeartBeat failed:" + throwable.getMessage());
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    @Override
    protected void onMyselfLeaveWaiting() {
        // Leaving the queue ends the heartbeat; entering it starts a fresh one with a zero failure
        // count.
        stopHeartBeatTimer();
    }

    @Override
    protected void onMyselfWaiting() {
        startHeartBeatTimer();
    }

    /**
     * Disposes both the timer and the in-flight request, so no late response can bump the failure
     * count.
     */
    private synchronized void stopHeartBeatTimer() {
        dispose(mHeartBeatTimer);
        dispose(mHeartBeatRequestDisposable);
    }

    @Override
    protected boolean isAnchor() {
        return false;
    }

    /**
     * Called on the main thread when an invite notice arrives; listeners just get
     * onAcceptedInvite.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainTread(NoticeMcRequest noticeMcRequest) {
        for (OnAudienceEventListener onAudienceEventListener : mOnAudienceEventListenerList) {
            onAudienceEventListener.onAcceptedInvite();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainTread(NoticeMcReqTimeout noticeMcReqTimeout) {
        // On invite timeout the heartbeat stops and listeners get ERROR_TYPE_INVITE_TIME_OUT with
        // code 0 and an empty message.
        stopHeartBeatTimer();
        for (OnAudienceEventListener onAudienceEventListener : mOnAudienceEventListenerList) {
            onAudienceEventListener.onUpMicError(OnAudienceEventListener.ERROR_TYPE_INVITE_TIME_OUT, 0, "");
        }
    }

    @Override
    protected void onMyselfForbidSpeakByAnchor(boolean isForbid) {
        // A forbid (true) turns this user's audio off; lifting it turns audio back on.
        switchAudio(!isForbid);
    }

    /**
     * Either way, the heartbeat stops, audio is switched back on and publishing stops. Only a kick
     * reports the quit event and calls onKickOut.
     */
    @Override
    protected void onMyselfDownMic(boolean isKickOut) {
        stopHeartBeatTimer();
        if (isKickOut) {
            AudioRoomEventHelper.onGuestQuitLiveEvent(getAnchorId(), 1);
            for (OnAudienceEventListener onAudienceEventListener : mOnAudienceEventListenerList) {
                onAudienceEventListener.onKickOut();
            }
        } else {
            for (OnAudienceEventListener onAudienceEventListener : mOnAudienceEventListenerList) {
                onAudienceEventListener.onDownMicSuccess();
            }
        }
        switchAudio(true);
        mAudienceAudioRoomSDKUtil.leaveMic();
    }

    /**
     * Callbacks that let the UI follow this user's queue and mic state. The constants give the
     * errorType passed to onUpMicError.
     */
    public interface OnAudienceEventListener {
        void onReuqestStopWaitMicSuccess();

        void onAcceptedInvite();

        void onUpMicError(int errorType, int code, String msg);

        int ERROR_TYPE_PULL_STREAM_ADDRESS = 2;

        int ERROR_TYPE_ON_UP_MIC = 3;

        int ERROR_TYPE_INVITE_TIME_OUT = 1;

        void onUpMicSuccess();

        void onDownMicSuccess();

        void onKickOut();
    }
}
