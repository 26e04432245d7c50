/*
 * Drives the media side of a one-to-one call, reading the call data from the current
 * NikoMediaCallMgr state. The constructor registers an SDK event handler. startChatRoom joins the
 * call channel, and on success it sets the publish parameters and opens a cross-room link to the
 * other party. SDK callbacks record the peer's uid, move the call to JOIN_CHANNEL_SUCCESS and
 * report live events and throttled metrics. The local camera view feeds frames to the SDK and is
 * redrawn by a 33 ms timer; the remote view can only be built once the peer uid is known. destroy
 * undoes all of this.
 */
package com.dallevex.niko.multimedia_chat.manager;

import android.view.View;
import android.widget.FrameLayout;

import com.duowan.ark.util.KLog;
import com.duowan.ark.util.ThreadUtils;
import com.dallevex.niko.broadcast.agora.sdkwrapper.MediaSDKWrapper;
import com.dallevex.niko.broadcast.widget.CameraPushView;
import com.dallevex.niko.linkmic.RemoteLinkerView;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;
import com.dallevex.niko.multimedia_chat.api.NikoCallApi;
import com.dallevex.niko.multimedia_chat.manager.bean.CallState;
import com.dallevex.niko.multimedia_chat.manager.bean.NikoCallInfoBean;
import com.dallevex.wrapper.HYInteractiveLiveProxy;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.http.base.response.TafNoReturnRsp;
import huya.com.libcommon.udb.UserMgr;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 *
 * 多媒体呼叫的帮助类
 */
public class NikoCallHelper implements CameraPushView.FrameListener {
    /**
     * These four values are the targets passed to setPublishConfig after joining, and they are
     * also sent as the expected values in reportLiveMetric.
     */
    private int mFpt = NikoCallConfig.FPS;
    private int mWidth = NikoCallConfig.WIDTH;
    private int mHeight = NikoCallConfig.HEIGHT;
    private int mBitrate = NikoCallConfig.BITRATE;

    private FrameLayout mMySelfViewContainer;
    private FrameLayout mOtherSideViewContainer;

    private CameraPushView mMySelfPushView;
    private RemoteLinkerView mOtherSidePushView;

    private long mOtherRoomId;
    private long mOtherUdbId;

    /**
     * This is the peer's SDK uid, or 0 when no peer is known. It is set when a join is seen and
     * cleared in onUserOffline. addRemoteLinkerView does nothing while it is 0.
     */
    private int mInviteeUid;

    private CompositeDisposable mCompositeDisposable;

    private Disposable mRenderTimer;

    private String mChannelName;

    /**
     * This flag is true from construction until destroy. The delayed join in startChatRoom checks
     * it so that a helper destroyed during the 500 ms wait does not join a channel.
     */
    private boolean mIsInitialed;

    public NikoCallHelper(){
        initMediaSDK();
    }

    private void initMediaSDK() {
        MediaSDKWrapper.getInstance().addHandler(mAgoraHandler);
        mIsInitialed = true;
    }

    /**
     * Stops the render timer, removes both views, detaches from the SDK and cancels any pending
     * report requests. Removing the handler in releaseEngine means later SDK callbacks no longer
     * reach this helper.
     */
    public void destroy() {
        KLog.info("Call--> destroy");
        mOtherUdbId = 0;
        stopRenderTimer();
        clearMySelfViewResource();
        clearOtherSideViewResource();
        releaseEngine();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
        mIsInitialed = false;
    }

    private void releaseEngine() {
        NikoCallInfoBean nikoCallInfoBean = NikoMediaCallMgr.getInstance().getState().nikoCallInfoBean;
        MediaSDKWrapper.getInstance().removeHandler(mAgoraHandler);
        // Publishing and the cross-room link are stopped before the channel is left.
        MediaSDKWrapper.getInstance().stopPublish();
        MediaSDKWrapper.getInstance().stopCrossRoom();
        KLog.info("Call--> releaseEngine MediaSDKWrapper.leave");
        MediaSDKWrapper.getInstance().leave();
    }

    /**
     * When a NikoLivingRoomActivity is on the activity stack, it is finished first and the join
     * runs 500 ms later on the main thread; otherwise the join happens at once.
     */
    public void startChatRoom(final boolean isVideoChat) {
        if (((CommonApplication) CommonApplication.getContext()).getActivityStack().findActivity(NikoLivingRoomActivity.class) == null) {
            KLog.error("Call--> startChatRoom,realStartChatRoom");
            realStartChatRoom(isVideoChat);
        }else {
            ((CommonApplication) CommonApplication.getContext()).getActivityStack().finishActivity(NikoLivingRoomActivity.class);
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    KLog.error("Call--> startChatRoom,delay realStartChatRoom,mIsInitialed:"+mIsInitialed);
                    if (mIsInitialed) {
                        realStartChatRoom(isVideoChat);
                    }
                }
            },500);
        }

    }

    private void realStartChatRoom(final boolean isVideoChat) {
        // The call data comes from the manager's current state. Without it nothing is joined and
        // no callback will ever move the state on.
        final NikoCallInfoBean bean = NikoMediaCallMgr.getInstance().getState().nikoCallInfoBean;

        if (bean == null) {
            KLog.error("Call--> startChatRoom failed,bean is null !");
            return;
        }

        mChannelName = bean.channelName;
        // The role decides which side is the "other" one: an inviter reads the invitee fields and
        // an invitee reads the inviter fields. otherUid and mOtherUdbId both take the same
        // sUser.lUid.
        mOtherRoomId = NikoMediaCallMgr.getInstance().isInviter() ? bean.invitee.lRoomId : bean.inviter.lRoomId;
        final long otherUid = NikoMediaCallMgr.getInstance().isInviter() ? bean.invitee.sUser.lUid : bean.inviter.sUser.lUid;
        mOtherUdbId = NikoMediaCallMgr.getInstance().isInviter()?bean.invitee.sUser.lUid:bean.inviter.sUser.lUid;

        // type is 0 for a video call and 4 for a voice-only call; it is passed as the last
        // argument to join.
        int type;
        if (isVideoChat) {
            type = 0;
        }else {
            type = 4;
        }

        KLog.info("Call--> realStartChatRoom isVideoChat:"+isVideoChat+"  type:"+type);
        KLog.info("Call--> realStartChatRoom mOtherRoomId:"+mOtherRoomId+"  otherUid:"+otherUid+"  mChannelName:"+mChannelName);
        MediaSDKWrapper.getInstance().join(UserMgr.getInstance().getUserId(), 1
                , bean.token, mChannelName, "", bean.streamKey
                , new MediaSDKWrapper.IMediaSDKCallback() {
                    @Override
                    public void onSuccess() {
                        KLog.info("Call-->realStartChatRoom join onSuccess");
                        // With the defaults this passes 25 fps, 1200000 three times, 600000 (half
                        // the bitrate) and a 480x864 size. startCrossRoom then reuses the token,
                        // channel name and stream key from the call data.
                        MediaSDKWrapper.getInstance().setPublishConfig(
                                "", ""
                                , mFpt, mBitrate, mBitrate, mBitrate / 2, mWidth, mHeight, false);
                        MediaSDKWrapper.getInstance().startCrossRoom(
                                mOtherRoomId, otherUid, 1,bean.token,mChannelName,""
                                ,bean.streamKey,null);
                    }
                },type);
    }

    /**
     * The composite is created lazily, so a report made after destroy has nulled it starts a fresh
     * one.
     */
    private void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * This is in seconds; reportLiveMetric multiplies it by 1000, giving a 10000 ms gap.
     */
    private static final int REPORT_SPACE_TIME = 10;
    /**
     * Holds the latest txQuality from onNetworkQuality, sent as the delay figure in each metric
     * report.
     */
    private int mDelay;
    private long mLastReportTime = 0;
    /**
     * Registered in initMediaSDK and removed in releaseEngine.
     */
    private MediaSDKWrapper.SimpleEventHandler mAgoraHandler = new MediaSDKWrapper.SimpleEventHandler() {

        @Override
        public void onUserJoined(HYInteractiveLiveProxy.UserId uid) {
            KLog.info("Call--> onUserJoined uid:"+uid);
            // Which callback records the peer uid depends on isUseHysdk. Without it, onUserJoined
            // does it with the joining user's uid; with it, onJoinChannelSuccess does it with the
            // uid it reports. Both paths then move the call to JOIN_CHANNEL_SUCCESS.
            if (!MediaSDKWrapper.getInstance().isUseHysdk()) {
                mInviteeUid = uid.getAgoraUid();

                NikoMediaCallMgr.getInstance().changeState(CallState.JOIN_CHANNEL_SUCCESS);
            }
        }

        @Override
        public void onLeaveChannel() {
            super.onLeaveChannel();
            KLog.info("Call--> onLeaveChannel uid");
            // The code reports event -1 on leaving, events 1 and 2 on joining and event 3 when the
            // stream is unpublished.
            reportLiveEvent(-1);
        }

        @Override
        public void onJoinChannelSuccess(String channel, HYInteractiveLiveProxy.UserId uid) {
            KLog.info("Call-->onJoinChannelSuccess ,uid:" + uid + "   huya sdk:" + MediaSDKWrapper.getInstance().isUseHysdk());

            if (MediaSDKWrapper.getInstance().isUseHysdk()) {
                mInviteeUid = uid.getAgoraUid();

                NikoMediaCallMgr.getInstance().changeState(CallState.JOIN_CHANNEL_SUCCESS);
            }
            reportLiveEvent(1);
            reportLiveEvent(2);
        }

        @Override
        public void onUserOffline(HYInteractiveLiveProxy.UserId uid) {
            KLog.info("Call-->onUserOffline:"+uid);
            super.onUserOffline(uid);
            // Resetting the uid to 0 keeps addRemoteLinkerView from building a view for a peer
            // that has left.
            mInviteeUid = 0;
        }


        ///------视频推流------

        @Override
        public void onStreamPublished(String url, int error) {
            super.onStreamPublished(url, error);
            KLog.info("Call-->onStreamPublished,code:" + error);
        }

        @Override
        public void onError(int err) {
            KLog.info("Call-->onError:"+err);
        }

        @Override
        public void onStreamUnpublished(String url) {
            reportLiveEvent(3);
        }

        @Override
        public void onLocalVideoStats(HYInteractiveLiveProxy.LocalVideoStats stats) {
            // SDK stats arrive often, but reportLiveMetric sends at most one report every 10
            // seconds.
            reportLiveMetric(stats);
        }

        @Override
        public void onNetworkQuality(HYInteractiveLiveProxy.UserId peerUid, int txQuality, int rxQuality) {
            mDelay = txQuality;
        }
    };


    /**
     * frameLayout must be non-null, since getContext is called on it. Passing the container
     * already in use does nothing. Otherwise the old camera view is detached, a new one is
     * registered as frame listener so its frames reach the SDK, and onResume opens the camera and
     * starts the render timer.
     */
    public void setMySelfViewContainer(FrameLayout frameLayout, boolean isOverlay) {
        if (frameLayout != mMySelfViewContainer) {
            clearMySelfViewResource();

            mMySelfViewContainer = frameLayout;
            mMySelfPushView = new CameraPushView(mMySelfViewContainer.getContext());
            mMySelfPushView.setKeepScreenOn(isOverlay);
            mMySelfPushView.setZOrderMediaOverlay(true);
            // Set render mode
            mMySelfPushView.setRenderMode(0);
            mMySelfPushView.addFrameListener(this);
            mMySelfViewContainer.addView(mMySelfPushView);

            onResume();
        }
    }

    /**
     * The remote view is added only if the peer uid is already known; passing the same container
     * again does nothing.
     */
    public void setOtherSideViewContainer(FrameLayout frameLayout, boolean isOverlay) {
        if (frameLayout != mOtherSideViewContainer) {
            clearOtherSideViewResource();

            mOtherSideViewContainer = frameLayout;
            addRemoteLinkerView(isOverlay);

        }
    }

    private void addRemoteLinkerView(boolean isOverlay){
        if (mOtherSideViewContainer != null && mInviteeUid!= 0) {
            // The container is emptied before the new remote view is added, so it holds a single
            // child.
            mOtherSideViewContainer.removeAllViews();
            mOtherSidePushView = new RemoteLinkerView(mOtherSideViewContainer.getContext());
            mOtherSidePushView.setRoomId(mOtherRoomId);
            mOtherSidePushView.setUid(mInviteeUid);
            mOtherSidePushView.setUdbUserId(mOtherUdbId);
            mOtherSidePushView.showNickname(false);
            mOtherSidePushView.setZOrderMediaOverlay(isOverlay);
            mOtherSideViewContainer.addView(mOtherSidePushView);
        }
    }

    /**
     * Only a RemoteLinkerView in the first child position is removed; other content in the
     * container is left alone.
     */
    private void clearOtherSideViewResource() {
        mOtherSidePushView = null;
        if (mOtherSideViewContainer != null) {
            View view = mOtherSideViewContainer.getChildAt(0);
            if (view instanceof RemoteLinkerView) {
                mOtherSideViewContainer.removeView(view);
            }
        }
    }

    /**
     * Unhooking the frame listener stops the old camera view from forwarding frames to the SDK.
     * The view itself is removed only if it is the container's first child.
     */
    private void clearMySelfViewResource() {
        if(mMySelfPushView != null) {
            mMySelfPushView.removeFrameListener(this);
        }
        if (mMySelfViewContainer != null) {
            View view = mMySelfViewContainer.getChildAt(0);
            if (view instanceof CameraPushView) {
                mMySelfViewContainer.removeView(view);
            }
        }
    }

    /**
     * onPause pauses the camera view and stops redrawing; onResume reverses both and also reopens
     * the camera and resets the SDK's video source.
     */
    public void onPause() {
        if(mMySelfPushView != null) {
            mMySelfPushView.onPause();
        }
        stopRenderTimer();
    }

    public void onResume() {
        if(mMySelfPushView != null) {
            mMySelfPushView.onResume();
            mMySelfPushView.openCamera();
            MediaSDKWrapper.getInstance().setVideoSource();
        }
       startRenderTimer();
    }

    /**
     * Audio is switched locally in the SDK, while video is switched through the call manager's
     * pvpConfig with item 1 set to 1 or 0. With no call data, nothing is sent for video.
     */
    public void switchAudio(boolean enable) {
        MediaSDKWrapper.getInstance().switchAudio(enable);
    }

    public void switchVideo(boolean enable) {
        if(NikoMediaCallMgr.getInstance().getState().nikoCallInfoBean!=null)
        NikoMediaCallMgr.getInstance().pvpConfig(NikoMediaCallMgr.getInstance().getState().nikoCallInfoBean.channelId,1,enable?1:0);
    }


    /**
     * Cancelling any existing timer first keeps only one running. A 33 ms interval gives about 30
     * redraws a second, on its own thread.
     */
    private void startRenderTimer() {
        stopRenderTimer();
        mRenderTimer = Observable.interval(33, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mMySelfPushView.requestRender();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    private void stopRenderTimer() {
        if (mRenderTimer != null && !mRenderTimer.isDisposed()){
            mRenderTimer.dispose();
            mRenderTimer = null;
        }
    }

    /**
     * tmp is needed because the first call overwrites mMySelfViewContainer. The camera view moves
     * into the former remote container as an overlay, then the remote view is rebuilt in the
     * former camera container.
     */
    private void switchMySelfAndOtherSideViewContainer() {
        FrameLayout tmp = mMySelfViewContainer;
        setMySelfViewContainer(mOtherSideViewContainer,true);
        setOtherSideViewContainer(tmp,false);
    }



    /**
     * Each camera frame's input and output textures are passed straight to the SDK for publishing.
     */
    @Override
    public void onFrameUpdate(int texIn, int texOut, int width, long timestamp) {
        MediaSDKWrapper.getInstance().onFrameUpdate(texIn, texOut, width, timestamp);
    }

    /**
     * Since mLastReportTime starts at 0, the first call always reports. Example: with the last
     * report at 1000 ms, a call at 9000 ms is skipped (8000 < 10000) and one at 11000 ms reports.
     * The report pairs the actual sent frame rate and bitrate with mFpt and mBitrate, followed by
     * mDelay and -1.
     */
    private void reportLiveMetric(HYInteractiveLiveProxy.LocalVideoStats stats) {
        long now = System.currentTimeMillis();
        if (now - mLastReportTime < REPORT_SPACE_TIME * 1000) {
            return;
        }
        NikoCallInfoBean nikoCallInfoBean = NikoMediaCallMgr.getInstance().getState().nikoCallInfoBean;
        if (nikoCallInfoBean != null) {
            addDisposable(NikoCallApi.ReportLiveMetric(nikoCallInfoBean.channelId, stats.sentFrameRate, mFpt, stats.sentBitrate, mBitrate, mDelay, -1)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<TafNoReturnRsp>() {
                                   @Override
                                   public void accept(TafNoReturnRsp rsp) throws Exception {

                                   }
                               }, new Consumer<Throwable>() {
                                   @Override
                                   public void accept(Throwable throwable) throws Exception {
                                   }
                               }
                    ));
        }
        // The timestamp is updated even when there is no call data, so the next attempt also waits
        // a full 10 seconds.
        mLastReportTime = now;
    }

    private void reportLiveEvent(int event) {
        NikoCallInfoBean nikoCallInfoBean = NikoMediaCallMgr.getInstance().getState().nikoCallInfoBean;
        if (nikoCallInfoBean != null) {
            // Success and failure are both ignored. The subscription is kept only so that destroy
            // can cancel it.
            addDisposable(NikoCallApi.ReportLiveEvent(nikoCallInfoBean.channelId, event)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<TafNoReturnRsp>() {
                               @Override
                               public void accept(TafNoReturnRsp rsp) throws Exception {

                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                               }
                           }
                    ));
        }
    }

    /**
     * Returns null until a self container has been set.
     */
    public CameraPushView getCameraPushView() {
        return mMySelfPushView;
    }
}
