/*
 * Exposes one process-wide entry point to a live-streaming SDK for joining channels, publishing
 * camera frames, cross-room and link-mic sessions, and playing live and on-demand streams. The
 * interactive proxy is created only when the SDK reports its init result, so every call that needs
 * it is a silent no-op until then. Proxy events flow through a single handler into the shared
 * EventDispatcher, which also carries the player state that callers observe. Live and on-demand
 * players are created lazily, share that dispatcher, and are torn down together by releasePlayer.
 */
package com.dallevex.niko.broadcast.agora.sdkwrapper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.DependencyProperty;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ThreadUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.broadcast.LivingRoomPlayerStateMgr;
import com.dallevex.niko.common.utils.LinkMicBlackListUtil;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.videolist.videoplayer.widget.IRenderView;
import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYLiveGlobalListenerAdapter;
import com.dallevex.sdk.api.HYLivePublisherConfig;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.harddecode.HYMVideoLayout;
import com.dallevex.sdk.live.video.harddecode.HYMediaPlayer;
import com.dallevex.wrapper.AgoraSdk;
import com.dallevex.wrapper.HYInteractiveLiveProxy;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.udb.UserMgr;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class MediaSDKWrapper {
    private String TAG = "MediaSDKWrapper";
    /**
     * Column-major 4x4 matrix that scales y by -1 and translates y by 1, so a texture coordinate y
     * becomes 1 - y (0 maps to 1, 0.25 to 0.75); it is passed with every pushed frame to flip it
     * vertically.
     */
    private final float[] mFlipYMatrix = new float[] {
            1.0f, 0.0f, 0.0f, 0.0f,
            0.0f, -1.0f, 0.0f, 0.0f,
            0.0f, 0.0f, 1.0f, 0.0f,
            0.0f, 1.0f, 0.0f, 1.0f};
    /**
     * Volatile so that the double-checked lock in getInstance never hands out a partly built
     * object; the lock is taken on AgoraSdk.class rather than on this class.
     */
    private static volatile MediaSDKWrapper mInstance;
    /**
     * Stays null until the SDK init callback runs, which is why nearly every public method checks
     * it first.
     */
    private HYInteractiveLiveProxy mInteractiveLive;
    private Context mContext = null;
    /**
     * Starts at 0 and is replaced only by the user-info subscription, so a join issued before user
     * info arrives sends uid 0.
     */
    private long mUid = 0;
    private HySdkWrapper mHysdk = null;

    /**
     * Set by join and reset to -1 by releasePlayer; a value of 3 stops onClarityConfigChange from
     * re-applying the publisher config.
     */
    private int mLiveType;
    //for log
    private long mLastLogTime = 0;
    private long mOnVolumeIndication = 0;
    /**
     * Filled once in init from the SDK's own log list; getLogList hands out this same mutable
     * list, not a copy.
     */
    private List<String> mLogList = new ArrayList<>();
    /**
     * Frames counted since the last throttled log line in onFrameUpdate, reset to 0 each time it
     * logs.
     */
    private long mFrameIn = 0;
    private long mCurrentTs;
    private EventDispatcher mEventDispatcher = new EventDispatcher();

    private LiveStreamWrapper mLiveStreamWrapper;
    private VodStreamWrapper mVodStreamWrapper;

    /**
     * mPublisherConfig and mStreamName are set together by setPublishConfig and cleared together
     * by leave and releasePlayer; onClarityConfigChange re-applies the config only while both are
     * non-null.
     */
    private HYLivePublisherConfig mPublisherConfig;
    private String mStreamName;
    private boolean mIsAutoClarity;

    public static MediaSDKWrapper getInstance() {
        if (null == mInstance) {
            synchronized (AgoraSdk.class) {
                if (null == mInstance) {
                    mInstance = new MediaSDKWrapper();
                }
            }
        }
        return mInstance;
    }

    private MediaSDKWrapper() {
    }

    /**
     * Must run before any other call. The global listener is attached before mHysdk.init so the
     * init result cannot be missed, and that callback creates the proxy, wires the event handler
     * and initialises the link-mic list. The proxy is built whether the reported result is true or
     * false.
     */
    public void init(Context context) {
        mContext = context;
        mHysdk = new HySdkWrapper();
        mHysdk.setGlobalListener(new HYLiveGlobalListenerAdapter() {
            @Override
            public void onSdkInitResult(boolean result) {
                KLog.info(TAG, "initHySdk result:" + result);
                mInteractiveLive = new HYInteractiveLiveProxy(mContext, 1);
                setupEventHandler();
                LinkMicBlackListUtil.getInstance().init();
            }
        });
        mHysdk.init(context);
        mHysdk.setUid(0);
        mLogList.addAll(mHysdk.getLogList());
        // Later user-info changes push the new uid to the SDK and into mUid on the main thread.
        subscribeUpdateuid();
    }

    public void uninit() {
        mHysdk.unInit();
    }

    public boolean isUseHysdk() {
        if (mInteractiveLive == null) {
            return false;
        }
        return mInteractiveLive.isUseHysdk();
    }

    @NonNull
    public List<String> getLogList() {
        // Returns the live list, so callers see entries added later and can modify it.
        return mLogList;
    }

    public long getUid() {
        return mUid;
    }

    public void addHandler(SimpleEventHandler handler) {
        mEventDispatcher.addHandler(handler);
    }

    public void removeHandler(SimpleEventHandler handler) {
        KLog.info(TAG, "removeHandler handler=" + handler);
        mEventDispatcher.removeHandler(handler);
    }

    @SuppressLint("RxLeakedSubscription")
    private void subscribeUpdateuid() {
        KLog.info(TAG, "subscribeUpdateuid");
        UserMgr.getInstance().getUserInfoChangeSubject().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserInfoBean>() {
                    @Override
                    public void accept(UserInfoBean udbUser) throws Exception {
                        KLog.info(TAG, "subscribeUpdateuid, uid=" + udbUser.udbUserId);
                        mHysdk.setUid(udbUser.udbUserId);
                        mUid = udbUser.udbUserId;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        KLog.error(TAG, throwable);
                    }
                });
    }

    public boolean isTextureEncodeSupport() {
        if (mInteractiveLive == null) {
            return false;
        }
        return mInteractiveLive.isTextureEncodeSupport();
    }

    /**
     * Asks the link-mic blacklist whether this device is supported; when it is not, a toast with
     * the device model is shown on the main thread, posting it there when called from another
     * thread, and false is returned.
     */
    public boolean isSupportLinkMic() {
        boolean isSupport = LinkMicBlackListUtil.getInstance().isSupport();
        if (!isSupport) {
            String tip = String.format("%s,model:%s",
                    ResourceUtils.getString(R.string.device_can_not_support_link_mic),
                    Build.MODEL == null ? "" : Build.MODEL);
            if(ThreadUtils.isMainThread()){
                ToastUtil.showShort(tip);
            }else{
                ThreadUtils.runOnMainThread(()-> ToastUtil.showShort(tip));
            }
        }
        return isSupport;
    }

    /**
     * Joins with type 0; see the full overload.
     */
    public void join(final long channelId, final int role, String token, final String publishUrl,
                     String flvUrl, final int videoLineId, final IMediaSDKCallback callback) {
        join(channelId, role, token, publishUrl, flvUrl, videoLineId, callback, 0);
    }

    /**
     * Records type in mLiveType before joining so clarity callbacks can tell the session kind. If
     * the proxy is not created yet the call returns without ever invoking callback. On completion,
     * callback.onSuccess runs on the main thread and a null callback is allowed.
     */
    public void join(final long channelId, final int role, String token, final String publishUrl,
                     String flvUrl, final int videoLineId, final IMediaSDKCallback callback
            , final int type) {

        YCLog.info(TAG, "join roomId:" + channelId + " uid:" + mUid + " role:" + role + " channelName:"
                + publishUrl);
        KLog.info("LivingRoom--> join roomId:" + channelId + "  channelName:" + publishUrl+
                " uid:"+mUid);

        if (mInteractiveLive == null) {
            KLog.info("LivingRoom--> join mInteractiveLive is null");
            return;
        }
        mLiveType = type;
        mInteractiveLive.joinEx(channelId, mUid, role, token, publishUrl, flvUrl, videoLineId, new
                HYInteractiveLiveProxy.OnCompletion() {
            @Override
            public void onCompletion() {
                ThreadUtils.runOnMainThread(() -> {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                });
            }
        }, type);
    }


    /**
     * Besides leaving the channel, clears the stream name and publisher config so later clarity
     * changes are not re-applied to a finished stream.
     */
    public void leave() {
        KLog.info(TAG, "leave");
        if (mInteractiveLive != null) {
            mInteractiveLive.leave();
        }
        mStreamName = null;
        mPublisherConfig = null;
    }

    /**
     * Builds a UDP, YUV-video, microphone-audio, hardware AVC publish config and hands it to the
     * proxy under name. Code rates are given in bits per second and divided by 1000 with integer
     * truncation, so 1500000 becomes 1500 and anything under 1000 becomes 0. Argument h is used as
     * the width and v as the height. Name, config and auto-clarity flag are kept for
     * onClarityConfigChange.
     */
    public void setPublishConfig(String name, String publishRecordUrl, int fps, int curCodeRate,
                                 int maxCodeRate, int minCodeRate, int h, int v,
                                 boolean isAutoClarity) {
        if (mInteractiveLive == null) {
            return;
        }
        KLog.info("setPublishConfig,fps:" + fps + "  curCodeRate:" + curCodeRate + "  maxCodeRate:" +
                maxCodeRate + "  micCodeRate:" + minCodeRate + " isAutoClarity:" + isAutoClarity);
        mStreamName = name;
        mIsAutoClarity = isAutoClarity;
        mPublisherConfig = new HYLivePublisherConfig();
        mPublisherConfig.setUrl(publishRecordUrl);
        mPublisherConfig.setType(HYConstant.PUBLISH_PROTOCOL.UDP_PUBLISH);
        mPublisherConfig.setVideoSource(HYConstant.PUBLISH_SOURCE.VIDEO_SOURCE_YUV);
        mPublisherConfig.setAudioSource(HYConstant.PUBLISH_SOURCE.AUDIO_SOURCE_MIC);
        mPublisherConfig.setEncodeType(HYConstant.VIDEO_ENCODE_TYPE.ENCODE_AVC_HARDWARE);
        mPublisherConfig.setVideoWidth(h);
        mPublisherConfig.setVideoHight(v);
        mPublisherConfig.setCurCodeRate(curCodeRate/1000);
        mPublisherConfig.setMaxCodeRate(maxCodeRate/1000);
        mPublisherConfig.setMinCodeRate(minCodeRate/1000);
        mPublisherConfig.setVideoFPS(fps);
        mPublisherConfig.setAutoClarity(mIsAutoClarity);
        mPublisherConfig.setAudioRecordQualityLevel(7);
        mPublisherConfig.setAudioCodeRate(48000);

        mInteractiveLive.setPublisherConfig(name, mPublisherConfig);
    }

    public void startPublish(final IMediaSDKCallback callback) {

        startPublish(callback, false);
    }

    /**
     * Forwards only to startPublishNormal with false, so both overloads behave the same;
     * callback.onSuccess is posted to the main thread on completion.
     */
    public void startPublish(final IMediaSDKCallback callback, boolean isRoom) {
        if (mInteractiveLive == null) {
            return;
        }
        mInteractiveLive.startPublishNormal(new HYInteractiveLiveProxy.OnCompletion() {
            @Override
            public void onCompletion() {
                ThreadUtils.runOnMainThread(() -> {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                });
            }
        }, false);
    }

    /**
     * Same completion handling as startPublish, but starts a link-mic publish; setPublishConfig is
     * expected to have supplied the config first.
     */
    public void startPublishLinkMic(final IMediaSDKCallback callback) {
        if (mInteractiveLive == null) {
            return;
        }
        mInteractiveLive.startPublishlinkMic(new HYInteractiveLiveProxy.OnCompletion() {
            @Override
            public void onCompletion() {
                ThreadUtils.runOnMainThread(() -> {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                });
            }
        });
    }

    /**
     * Passes all session parameters straight to the proxy; when the proxy is missing the callback
     * is never invoked.
     */
    public void startCrossRoom(long roomId, long crossUid, final int audienceRole, String token,
                               String channel, String cdnUrl, int videoLineId, IMediaSDKCallback callback) {
        KLog.info(TAG, "startCrossRoom roomId:" + roomId + " crossUid:" + crossUid);
        if (mInteractiveLive == null) {
            return;
        }
        mInteractiveLive.startCrossRoom(roomId, crossUid, audienceRole, token, channel, cdnUrl, videoLineId, new HYInteractiveLiveProxy.OnCompletion() {
            @Override
            public void onCompletion() {
                ThreadUtils.runOnMainThread(() -> {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                });
            }
        });
    }

    public void stopCrossRoom() {
        KLog.info(TAG, "stopCrossRoom");
        if (mInteractiveLive != null) {
            mInteractiveLive.stopCrossRoom();
        }
    }

    public boolean isCanPublish(){
       if (mInteractiveLive != null) {
           return mInteractiveLive.isCanPublish();
       }
       return false;
    }

    /**
     * The flag goes straight to enableAudio. Any exception from the proxy is caught and dropped,
     * so this method never throws; switchVideo does the same for video.
     */
    public void switchAudio(boolean isMuted) {
        if (mInteractiveLive != null) {
            try {
                mInteractiveLive.enableAudio(isMuted);
            } catch (Exception e) {
            }
        }
    }

    public void switchVideo(boolean isMuted) {
        if (mInteractiveLive != null) {
            try {
                mInteractiveLive.enableVideo(isMuted);
            }catch (Exception e){

            }
        }
    }

    /**
     * Cloud mixing is stopped before the publish itself.
     */
    public void stopPublish() {
        if (mInteractiveLive != null) {
            mInteractiveLive.stopCloudMix();
            mInteractiveLive.stopPublish();
        }
    }

    public void setVideoSource() {
        if (mInteractiveLive != null) {
            mInteractiveLive.setVideoSource();
        }
    }

    /**
     * Logs at most about once per 8 seconds: the first frame logs because mCurrentTs is 0, then a
     * frame at 9000 ms after the last log logs the count and resets it, while one at 7000 ms only
     * increments it. Frames are pushed with rotation 0 and the flip matrix.
     */
    public void onFrameUpdate(int texId, int width, int height, long timestamp) {
        final long ts = System.currentTimeMillis();
        mFrameIn++;
        if (mCurrentTs == 0 || (ts - mCurrentTs) > 8000) {
            KLog.info(TAG, "pushVideoTexture frameIn:" + mFrameIn + " width:" + width + " height:" +
                    height + "  texture:" + texId);
            mFrameIn = 0;
            mCurrentTs = ts;
        }
        if (mInteractiveLive != null) {
            mInteractiveLive.pushVideoTexture(texId, width, height, 0, timestamp, mFlipYMatrix);
        }
    }

    /**
     * Variant that passes encrypt through with the frame; it does not update the frame counter or
     * logging.
     */
    public void onFrameUpdate(int texId, int width, int height, long timestamp, String encrypt) {
        if (mInteractiveLive != null) {
            mInteractiveLive.pushVideoTextureEx(texId, width, height, 0, timestamp, mFlipYMatrix,
                    encrypt);
        }
    }

    /**
     * A null or empty seiData is replaced by "" so the proxy always receives a non-null string.
     */
    public void updateMixstream(Vector<HYInteractiveLiveProxy.MixMediaInput> mediaInput,
                                Vector<HYInteractiveLiveProxy.MixResInput> resInput, String seiData) {
        KLog.info(TAG, "@@@ updateMixstream mediaInput:" + mediaInput + " resInput:" + resInput +
                "  seiData:" + seiData);
        if (mInteractiveLive != null) {
            if (TextUtils.isEmpty(seiData)) {
                seiData = "";
            }
            mInteractiveLive.updateCloudMixParamEx(mediaInput, resInput, seiData);
        }
    }

    //////////////////////////////link mic///////////////////////////////////////
    public void startPlayLinkMic(long roomId, long linkMicUid, Context context, HYMVideoLayout renderView) {
        // The shared player state goes to LOADING before the proxy is checked, so it changes even
        // when nothing is started.
        KLog.info(TAG, "startPlayLinkMic roomId:" + roomId + " uid:" + linkMicUid);
        mEventDispatcher.changeState(LivingRoomPlayerStateMgr.State.LOADING);
        if (mInteractiveLive != null) {
            mInteractiveLive.startPlay(roomId, linkMicUid, context, renderView);
        }
    }

    public void stopPlayLinkMic(long roomId, long linkMicUid, HYMVideoLayout renderView) {
        KLog.info(TAG, "stopPlayLinkMic roomId:" + roomId + " uid:" + linkMicUid);
        if (mInteractiveLive != null) {
            mInteractiveLive.stopPlay(roomId, linkMicUid, renderView);
        }
    }

    /**
     * for link mic
     */
    public void setZOrderMediaOverlay(long anchorUid, long viceAnchorUid, boolean isZOrderMediaOverlay) {
        if (mInteractiveLive != null) {
            mInteractiveLive.setZOrderMediaOverlay(anchorUid, viceAnchorUid, isZOrderMediaOverlay);
        }
    }

    ///////////////////player///////////////////////////
    public void setUIBeginTime(long time) {
        // Creates the live stream wrapper on first use, as do the other live-player methods below.
        getLiveStreamWrapper().setUIBeginTime(true, time);
    }

    public void setLiveStreamRenderView(Context context, HYLiveStreamRenderView videoView) {
        getLiveStreamWrapper().setRenderView(context,videoView);
    }

    /**
     * Only the on-demand player already made by startPlayVod gets the view; called before that it
     * does nothing, so the order is startPlayVod then this.
     */
    public void setVodStreamRenderView(IRenderView renderView) {
        KLog.info(TAG, "setVodStreamRenderView");
        if (mVodStreamWrapper != null) {
            mVodStreamWrapper.setRenderView(mContext,renderView);
        }
    }

    public void startPlayUrl(long id, String url, int lineId) {
        KLog.info(TAG, "startPlayUrl anchorUid:" + id + " url:" + url + " lineId:" + lineId);
        // The dispatcher is told the anchor id before playback starts, so events from the new
        // stream are tied to it.
        mEventDispatcher.setAgoraId(id);
        getLiveStreamWrapper().startPlayUrl(id, url, lineId);
    }

    /**
     * At most one on-demand player exists: while one is present the call returns without starting
     * the new URL, and releasePlayer must run first to play another.
     */
    public void startPlayVod(String playUrl, long lastPlayPosition) {
        if (mVodStreamWrapper != null) {
            KLog.info(TAG, "startPlayVod mVodStreamWrapper != null");
            return;
        }
        mVodStreamWrapper = new VodStreamWrapper(mEventDispatcher,mContext);
        mVodStreamWrapper.startPlayVod(playUrl, lastPlayPosition);
    }

    public boolean startPlayInfo(long roomId, long anchorId, String streamInfo) {
        KLog.info(TAG, "startPlayInfo roomId:" + roomId + " anchorId:" + anchorId + " stream:" + streamInfo);
        return getLiveStreamWrapper().startPlayInfo(roomId, anchorId, streamInfo);
    }
    /**
     * Lazily creates the live player with the shared dispatcher and the context from init, so init
     * must have run for a usable context.
     */
    private LiveStreamWrapper getLiveStreamWrapper() {
        if (null == mLiveStreamWrapper) {
            mLiveStreamWrapper = new LiveStreamWrapper(mEventDispatcher,mContext);
        }
        return mLiveStreamWrapper;
    }

    public void getScreenShot(HYMediaPlayer.OnScreenshotListener listener) {
        getLiveStreamWrapper().getScreenShot(listener);
    }

    /**
     * Synchronized so concurrent releases do not release a wrapper twice. Live and on-demand
     * players are released and nulled so the next use builds fresh ones; the channel is left only
     * when isLeave is true. The live type is reset to -1 and the shared state ends at IDLE.
     */
    public synchronized void releasePlayer(boolean isLeave) {
        KLog.info(TAG, "releasePlayer");
        if (mLiveStreamWrapper != null) {
            mLiveStreamWrapper.release();
            mLiveStreamWrapper = null;
        }
        if (mInteractiveLive != null && isLeave) {
            mInteractiveLive.leave();
            mStreamName = null;
            mPublisherConfig = null;
        }
        if (mVodStreamWrapper != null) {
            mVodStreamWrapper.release();
            mVodStreamWrapper = null;
        }
        mLiveType = -1;
        mEventDispatcher.changeState(LivingRoomPlayerStateMgr.State.IDLE);
    }

    public DependencyProperty<LivingRoomPlayerStateMgr.State> getLivingRoomPlayerState() {
        return mEventDispatcher.getLivingRoomPlayerState();
    }

    /**
     * Registers one handler on the proxy that forwards each event to mEventDispatcher, which fans
     * it out to the handlers added through addHandler.
     */
    private void setupEventHandler() {
        mInteractiveLive.addHandler(new HYInteractiveLiveProxy.EventHandler() {
            @Override
            public void onWarning(int warn) {
                mEventDispatcher.onWarning(warn);
            }

            @Override
            public void onPublishError(HYInteractiveLiveProxy.PublishError error) {
                mEventDispatcher.onPublishError(error);
            }

            @Override
            public void onError(int err) {
                mEventDispatcher.onError(err);
            }

            @Override
            public void onConnectionLost() {
                mEventDispatcher.onConnectionLost();
            }

            @Override
            public void onConnectionInterrupted() {
                mEventDispatcher.onConnectionInterrupted();
            }

            @Override
            public void onJoinChannelSuccess(String channel, HYInteractiveLiveProxy.UserId id) {
                mEventDispatcher.onJoinChannelSuccess(channel, id);
            }

            @Override
            public void onLeaveChannel() {
                mEventDispatcher.onLeaveChannel();
            }

            @Override
            public void onUserJoined(HYInteractiveLiveProxy.UserId id) {
                mEventDispatcher.onUserJoined(id);
            }

            @Override
            public void onUserOffline(HYInteractiveLiveProxy.UserId id) {
                mEventDispatcher.onUserOffline(id);
            }

            @Override
            public void onClarityConfigChange(int videoBitrate, int videoFrameRate) {
                KLog.info("onClarityConfigChange-->videoBitrate:" + videoBitrate + "  videoFrameRate:" +
                        videoFrameRate);
                // The publisher config is pushed again only when setPublishConfig has run, no
                // leave or release has cleared it, and the session type is not 3; otherwise an
                // error is logged. The dispatcher is notified either way.
                if (mPublisherConfig != null && mStreamName != null && mLiveType != 3) {
                    if (videoBitrate < mPublisherConfig.getMinCodeRate()) {
                        mPublisherConfig.setMinCodeRate(mPublisherConfig.getMinCodeRate());
                    }
                    if (videoBitrate > mPublisherConfig.getMaxCodeRate()) {
                        mPublisherConfig.setMaxCodeRate(mPublisherConfig.getMaxCodeRate());
                    }
                    mPublisherConfig.setAutoClarity(mIsAutoClarity);
                    mInteractiveLive.setPublisherConfig(mStreamName, mPublisherConfig);
                } else {
                    KLog.error("onClarityConfigChange-->setPublisherConfig failed");
                }
                mEventDispatcher.onClarityConfigChange(videoBitrate, videoFrameRate);
            }

            @Override
            public void onUserFirstVideoFrame(HYInteractiveLiveProxy.UserId user) {
                // Any user's first video frame is reported as the first render start of the
                // player.
                mEventDispatcher.notifyFirstRenderStart();
            }

            @Override
            public void onVolumeIndication(HYInteractiveLiveProxy.AudioVolumeInfo[] volumeInfo,
                                           int totalVolume) {
                // Empty or null volume arrays are dropped entirely; others are counted, the count
                // is logged and reset when more than 5 seconds have passed since the last log, and
                // then forwarded.
                if (volumeInfo != null && volumeInfo.length > 0) {
                    mOnVolumeIndication++;
                    if (System.currentTimeMillis() - mLastLogTime > 5 * 1000) {
                        KLog.info(TAG, "onVolumeIndication count:" + mOnVolumeIndication);
                        mLastLogTime = System.currentTimeMillis();
                        mOnVolumeIndication = 0;
                    }
                    mEventDispatcher.onVolumeIndication(volumeInfo, totalVolume);
                }
            }

            @Override
            public void onRemoteVideoStateChanged(HYInteractiveLiveProxy.UserId id, int state) {
                mEventDispatcher.onRemoteVideoStateChanged(id, state);
            }

            @Override
            public void onStreamPublished(String url, int error) {
                mEventDispatcher.onStreamPublished(url, error);
            }

            @Override
            public void onStreamUnpublished(String url) {
                mEventDispatcher.onStreamUnpublished(url);
            }

            @Override
            public void onRejoinChannelSuccess() {
                mEventDispatcher.onRejoinChannelSuccess();
            }

            @Override
            public void onNetworkQuality(HYInteractiveLiveProxy.UserId id, int lastmileQuality, int txQuality) {
                mEventDispatcher.onNetworkQuality(id, lastmileQuality, txQuality);
            }

            @Override
            public void onLocalVideoStats(HYInteractiveLiveProxy.LocalVideoStats stats) {
                mEventDispatcher.onLocalVideoStats(stats);
            }
        });
    }

    /**
     * Adds the sign-extended low 32 bits of uid to its high 32 bits and truncates to int: for uid
     * 0x100000005 the low part is 5 and the high part is 1, giving 6. A negative low half, as in
     * 0xFFFFFFFF, counts as -1.
     */
    public int getAgoraUid(long uid){
        return (int) ((uid << 32 >> 32) + (uid >> 32));
    }

    /**
     * Invoked on the main thread by every method above that takes it, and only on success.
     */
    public interface IMediaSDKCallback {
        void onSuccess();
    }

    /**
     * Base for handlers passed to addHandler, with empty defaults so subclasses override only what
     * they need.
     */
    public static class SimpleEventHandler extends HYInteractiveLiveProxy.EventHandler {

        public void onVideoStreamArrived() {
        }

        public void onVideoLineId(int videoLineId) {
        }

        @Override
        public void onClarityConfigChange(int videoBitrate, int videoFrameRate) {

        }

        @Override
        public void onPublishError(HYInteractiveLiveProxy.PublishError err) {

        }

        /**
         * Reports each error code to analytics together with the current room id; subclasses that
         * override this lose that report unless they call super.
         */
        @Override
        public void onError(int err) {
            Map<String, String> dataMap = new HashMap<>();
            dataMap.put("error_code", String.valueOf(err));
            dataMap.put("room_id", String.valueOf(LivingRoomManager.getInstance().getRoomId()));

            NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_AGORA_ERROR, dataMap);
        }
    }
}
