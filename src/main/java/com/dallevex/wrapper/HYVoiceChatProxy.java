/*
 * Wraps two real-time audio back ends behind one API: the Agora engine, reached through
 * AgoraSdk.Instance, and the HY SDK publisher and players, with the inherited stream type (5 or
 * 20) choosing between them. join, startPublish, startPlay and startCrossRoom each ask the stream
 * manager for publish info through getPublishInfo. Each callback then picks a back end with
 * willUseHySdkNow and routes to an Agora or HY path, falling back to type 20 when the request
 * fails. Agora engine callbacks and HY player and publisher events are both re-emitted to the
 * registered EventHandler list as UserId-based events. Room, uid, role, token and mixing state
 * live in fields shared by these async callbacks, so startPlay only works after join has stored a
 * room and uid.
 */
package com.dallevex.wrapper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYLivePlayer;
import com.dallevex.sdk.api.HYLivePlayerConfig;
import com.dallevex.sdk.api.HYLivePlayerListenerAdapter;
import com.dallevex.sdk.api.HYLivePublishListenerAdapter;
import com.dallevex.sdk.api.HYLivePublisher;
import com.dallevex.sdk.api.HYLivePublisherConfig;
import com.dallevex.sdk.api.HYPlayerInitParam;
import com.dallevex.sdk.api.HYSDK;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.harddecode.HYMVideoLayout;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.mediaio.MediaIO;
import io.agora.rtc.video.AgoraImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

public class HYVoiceChatProxy extends StreamController {
    private String TAG = "HYVoiceChatProxy";

    /**
     * Created once by initAgora and set back to null only by uninitAgora; most Agora paths log and
     * skip when it is null, though doJoin and internalStartPublish call it without a check.
     */
    private AgoraSdk.Instance mRtcEngine = null;
    private AgoraSdk.Instance getAgora() {
        return mRtcEngine;
    }

    /**
     * Set true by the custom video source's onStart and false by its onStop, by stopPublish and by
     * stopPublishHysdk.
     */
    private AtomicBoolean mVideoEncodingStarted = new AtomicBoolean(false);
    /**
     * The consumer the engine hands to the source in onInitialize; cleared again in onDispose.
     */
    private IVideoFrameConsumer mVideoFrameConsumer = null;

    private HYLivePublisher mPublisher = null;
    /**
     * Becomes true when the HY publisher reports video ready, and false whenever HY publishing is
     * stopped or huyaSwitch2SW moves to Agora.
     */
    private boolean mVideoEncodingStartedHysdk = false;
    /**
     * HY players keyed by the remote user's 64-bit uid; every read and write happens under
     * mPlayerListLock, and at most one player exists per uid because huyaStartPlay releases any
     * previous one.
     */
    private Map<Long, HYLivePlayer> mHYLivePlayers = null;
    private final Object mPlayerListLock = new Object();

    /**
     * Local user id stored by join; 0 means join has not run, which startPlay rejects.
     */
    private long mUid = 0;
    /**
     * Own room id from join; leave sets it to "", and both enableAudio's HY path and leave's
     * teardown treat an empty value as not joined.
     */
    private String mRoomId;
    /**
     * Cross-room target set by startCrossRoom and reset to "" and 0 by internalStopCrossRoom; a
     * cross room counts as active only when this is non-empty and mCrossUid is non-zero.
     */
    private String mCrossRoomId;
    private long mCrossUid;

    /**
     * Starts as the configured name plus "_src" from setPublisherConfig, then is overwritten with
     * the name returned by getPublishInfo; stopPublish sets it to null.
     */
    private String mStreamName;
    /**
     * Sequence id from the latest successful getPublishInfo, passed to mPublisher.login.
     */
    private long mSeqId;
    /**
     * Parameter string from getPublishInfo; it is passed to login and also forms the query part of
     * the cloud-mix output stream name.
     */
    private String mParam;
    /**
     * The configured stream name without the "_src" suffix, used as the cloud-mix output name;
     * updateCloudMixParam holds off mixing while this or mParam is null.
     */
    private String mMixStreamName = null;

    /**
     * Cleared by stopPublish so that a startPublish request still waiting on getPublishInfo
     * returns without publishing.
     */
    private AtomicBoolean mIsPublishing = new AtomicBoolean(false);

    /**
     * The one-shot handler installed by the latest leaveChannelWrapper call; a new call removes
     * the previous one first, so at most one is pending.
     */
    private EventHandler mLeaveChannelHandler;

    private final Object mHandlerLock = new Object();
    /**
     * Guarded by mHandlerLock; dispatch always iterates a copy taken under the lock, so handlers
     * may add or remove handlers while being called.
     */
    private List<EventHandler> mHandlerList = new ArrayList<>();

    /**
     * The value 1 marks the publishing role in every role == 1 check; leave sets 2, and
     * checkIfNeedSwitchPublish does nothing while it is 2.
     */
    private int mRole = 0;
    /**
     * Used by doStartPlayWithStreamType to start players on the main thread.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    // 混流参数
    Vector<HYVoiceChatProxy.MixMediaInput> mMixMediaInputVec = new Vector<>();
    /**
     * Mix inputs set by updateCloudMixParam and set to null by stopPublish; mixing code reads them
     * only after updateCloudMixParam has assigned new vectors.
     */
    Vector<HYVoiceChatProxy.MixResInput> mMixResourceInputVec = new Vector<>();

    /**
     * Never null: it starts as a default config and setPublisherConfig replaces a null argument
     * with a new default.
     */
    private HYLivePublisherConfig mPublisherConfig = new HYLivePublisherConfig();

    private long mFrameIn = 0;
    private long mCurrentTs = 0;

    // 音频通信
    private String mToken;
    /**
     * mToken, mChannelName, mOptionalInfo and mKey are the Agora join arguments saved by join,
     * reused whenever the code rejoins Agora after a cross room or an SDK switch; leave nulls
     * mChannelName so a pending rejoin is skipped.
     */
    private String mChannelName;
    private String mOptionalInfo;
    private int mKey;

    /**
     * Identifies a user either by a 64-bit id (long constructor) or by a 32-bit Agora id (int
     * constructor); overload resolution picks the constructor, so Agora callbacks, which pass int,
     * build Agora ids and HY callbacks, which pass long, build 64-bit ids.
     */
    public static class UserId {
        private int mAgoraUid;
        private long mUid;
        private boolean mIsHuyaUid;

        public UserId(long uid) {
            mIsHuyaUid = true;
            mUid = uid;
        }

        public UserId(int agoraUid) {
            mIsHuyaUid = false;
            mAgoraUid = agoraUid;
        }

        public boolean equals(long uid) {
            return equals(new UserId(uid));
        }

        public boolean equals(int agoraUid) {
            return equals(new UserId(agoraUid));
        }

        /**
         * Two 64-bit ids compare their full values; any other pairing compares the folded 32-bit
         * values from getAgoraUid, so a 64-bit id 42 equals an Agora id 42.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            UserId userId = (UserId) o;
            if (userId.mIsHuyaUid && mIsHuyaUid) {
                return userId.mUid == mUid;
            } else {
                return userId.getAgoraUid() == getAgoraUid();
            }
        }

        @Override
        public int hashCode() {
            int result = mAgoraUid;
            result = 31 * result + (int) (mUid ^ (mUid >>> 32));
            result = 31 * result + (mIsHuyaUid ? 1 : 0);
            return result;
        }

        /**
         * Folds a 64-bit id to 32 bits by adding its low 32 bits, read as a signed int, to its
         * high 32 bits, with int wrap-around; for example 4294967301 (high 1, low 5) folds to 6,
         * and 42 folds to 42.
         */
        public int getAgoraUid() {
            if (mIsHuyaUid) {
                return (int) ((mUid << 32) >> 32) + (int) (mUid >> 32);
            } else {
                return mAgoraUid;
            }
        }

        /**
         * The same fold applied to a raw long, used to map mix input uids to Agora transcoding
         * users.
         */
        static int getAgoraUid(long uid) {
            return (int) ((uid << 32) >> 32) + (int) (uid >> 32);
        }

        @Override
        public String toString() {
            return "UserId{" +
                    "mAgoraUid=" + mAgoraUid +
                    ", mUid=" + mUid +
                    ", mIsHuyaUid=" + mIsHuyaUid +
                    '}';
        }
    }

    /**
     * One user's volume; the HY paths report values of 10 or less as 0.
     */
    public static class AudioVolumeInfo	{
        public UserId uid;
        public int volume;
    }

    /**
     * The HY publisher path fills both fields with 1 as a signal that video publishing is ready,
     * not with measured values.
     */
    public static class LocalVideoStats {
        public int sentBitrate;
        public int sentFrameRate;
    }

    /**
     * All methods are empty, so a subclass overrides only the events it needs; calls arrive on the
     * engine's callback thread, on HY listener threads, or on the caller's thread for the
     * synthesized HY join and leave events.
     */
    public static abstract class EventHandler {
        public void onWarning(int warn) {
        }
        public void onError(int err) {
        }
        public void onVolumeIndication(AudioVolumeInfo[] infos, int totalVolume) {
        }
        public void onNetworkQuality(UserId uid, int txQuality, int rxQuality) {
        }
        public void onConnectionInterrupted() {
        }
        public void onConnectionLost() {
        }
        public void onRejoinChannelSuccess() {
        }
        public void onJoinChannelSuccess(String channel, UserId uid) {
        }
        public void onLeaveChannel() {
        }
        public void onClientRoleChange(int oldRole, int newRole) {
        }
        public void onUserJoined(UserId uid) {
        }
        public void onUserOffline(UserId uid) {
        }
        public void onUserFirstVideoFrame(UserId userId) {
        }
        public void onStreamPublished(String url, int error) {
        }
        public void onStreamUnpublished(String url) {
        }
        public void onTranscodingUpdated() {
        }
        public void onLocalVideoStats(LocalVideoStats stats) {
        }
        public void onUserMuteVideo(UserId uid, boolean muted) {
        }
        public void onRemoteVideoStateChanged(UserId uid, int state) {
        }
    }

    /**
     * Adapts every Agora engine callback to the EventHandler list. Each callback snapshots
     * mHandlerList into a local list under mHandlerLock, then dispatches outside the lock. This
     * lets a handler call removeHandler on itself, as the leaveChannelWrapper handler does, without
     * a concurrent modification error. Each callback has its own list, so callbacks arriving at the
     * same time on different threads do not share it.
     */
    private AgoraSdk.AgoraEngineEventHandler mAgoraEventHandler = new AgoraSdk.AgoraEngineEventHandler() {
        @Override
        public void onWarning(int warn) {
            List<EventHandler> copyList = new ArrayList<>();
            synchronized (mHandlerLock) {
                copyList.addAll(mHandlerList);
            }

            for (EventHandler handler : copyList) {
                handler.onWarning(warn);
            }

            // Clears the local copy after dispatch.
            copyList.clear();
        }

        @Override
        public void onError(int err) {
            YCLog.info(TAG,  "onError %d", err);

            List<EventHandler> copyList = new ArrayList<>();
            synchronized (mHandlerLock) {
                copyList.addAll(mHandlerList);
            }

            for (EventHandler handler : copyList) {
                handler.onError(err);
            }

            copyList.clear();
        }

        // Agora reports an int uid, so the UserId is Agora-based and compares through the 32-bit
        // fold.
        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            List<EventHandler> copyList = new ArrayList<>();
            synchronized (mHandlerLock) {
                copyList.addAll(mHandlerList);
            }

            for (EventHandler handler : copyList) {
                handler.onNetworkQuality(new UserId(uid), txQuality, rxQuality);
            }

            copyList.clear();
        }

        @Override
        public void onConnectionInterrupted() {
            YCLog.info(TAG,  "onConnectionInterrupted");

            List<EventHandler> copyList = new ArrayList<>();
            synchronized (mHandlerLock) {
                copyList.addAll(mHandlerList);
            }

            for (EventHandler handler : copyList) {
                handler.onConnectionInterrupted();
            }

            copyList.clear();
        }

        @Override
        public void onConnectionLost() {
            YCLog.info(TAG,  "onConnectionLost");

            List<EventHandler> copyList = new ArrayList<>();
            synchronized (mHandlerLock) {
                copyList.addAll(mHandlerList);
            }

            for (EventHandler handler : copyList) {
                handler.onConnectionLost();
            }

            copyList.clear();
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            YCLog.info(TAG,  "onRejoinChannelSuccess");

            List<EventHandler> copyList = new ArrayList<>();
            synchronized (mHandlerLock) {
                copyList.addAll(mHandlerList);
            }

            for (EventHandler handler : copyList) {
                handler.onRejoinChannelSuccess();
            }

            copyList.clear();
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            YCLog.info(TAG,  "onJoinChannelSuccess %s %d", channel, uid);

            List<EventHandler> copyList = new ArrayList<>();
            synchronized (mHandlerLock) {
                copyList.addAll(mHandlerList);
            }

            for (EventHandler handler : copyList) {
                handler.onJoinChannelSuccess(channel, new UserId(uid));
            }

            copyList.clear();
        }

        @Override
        public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
            YCLog.info(TAG,  "onLeaveChannel");

            List<EventHandler> copyList = new ArrayList<>();
            synchronized (mHandlerLock) {
                copyList.addAll(mHandlerList);
            }

            for (EventHandler handler : copyList) {
                handler.onLeaveChannel();
            }

            copyList.clear();
        }

        // Statistics are dropped; no EventHandler method receives them.
        @Override
        public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {
        }

        @Override
        public void onClientRoleChanged(int oldRole, int newRole) {
            List<EventHandler> copyList = new ArrayList<>();
            synchronized (mHandlerLock) {
                copyList.addAll(mHandlerList);
            }

            for (EventHandler handler : copyList) {
                handler.onClientRoleChange(oldRole, newRole);
            }

            copyList.clear();
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            YCLog.info(TAG,  "onUserJoined %d", uid);

            List<EventHandler> copyList = new ArrayList<>();
            synchronized (mHandlerLock) {
                copyList.addAll(mHandlerList);
            }

            for (EventHandler handler : copyList) {
                handler.onUserJoined(new UserId(uid));
            }

            copyList.clear();
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            YCLog.info(TAG,  "onUserOffline %d", uid);

            List<EventHandler> copyList = new ArrayList<>();
            synchronized (mHandlerLock) {
                copyList.addAll(mHandlerList);
            }

            for (EventHandler handler : copyList) {
                handler.onUserOffline(new UserId(uid));
            }

            copyList.clear();
        }

        // A new array is built for each handler, so a handler that changes its array cannot affect
        // what the next handler sees; an empty infos array yields an empty array.
        @Override
        public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] infos, int totalVolume) {
            List<EventHandler> copyList = new ArrayList<>();
            synchronized (mHandlerLock) {
                copyList.addAll(mHandlerList);
            }

            for (HYVoiceChatProxy.EventHandler handler : copyList) {
                HYVoiceChatProxy.AudioVolumeInfo[] infoArr = new HYVoiceChatProxy.AudioVolumeInfo[infos.length];
                for (int i = 0;i < infoArr.length; i++) {
                    HYVoiceChatProxy.AudioVolumeInfo temp = new HYVoiceChatProxy.AudioVolumeInfo();
                    temp.uid = new HYVoiceChatProxy.UserId(infos[i].uid);
                    temp.volume = infos[i].volume;
                    infoArr[i] = temp;
                }

                handler.onVolumeIndication(infoArr, totalVolume);
            }

            copyList.clear();
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height,
                                              int elapsed) {
            YCLog.info(TAG, "onFirstRemoteVideoDecoded uid:" + uid + " handlers:" + mHandlerList);

            List<EventHandler> copyList = new ArrayList<>();
            synchronized (mHandlerLock) {
                copyList.addAll(mHandlerList);
            }

            for (EventHandler handler : copyList) {
                handler.onUserFirstVideoFrame(new UserId(uid));
            }
            copyList.clear();
        }

        @Override
        public void onTranscodingUpdated() {
            List<EventHandler> copyList = new ArrayList<>();
            synchronized (mHandlerLock) {
                copyList.addAll(mHandlerList);
            }
            for (EventHandler handler : copyList) {
                handler.onTranscodingUpdated();
            }
            copyList.clear();
        }

        // Only the sent bitrate and frame rate are copied into the wrapper type.
        @Override
        public void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats) {
            List<EventHandler> copyList = new ArrayList<>();
            synchronized (mHandlerLock) {
                copyList.addAll(mHandlerList);
            }

            for (EventHandler handler : copyList) {
                HYVoiceChatProxy.LocalVideoStats temp = new HYVoiceChatProxy.LocalVideoStats();
                temp.sentBitrate = stats.sentBitrate;
                temp.sentFrameRate = stats.sentFrameRate;
                handler.onLocalVideoStats(temp);
            }

            copyList.clear();
        }

        @Override
        public void onUserMuteVideo(int uid, boolean muted) {
            List<EventHandler> copyList = new ArrayList<>();
            synchronized (mHandlerLock) {
                copyList.addAll(mHandlerList);
            }

            for (EventHandler handler : copyList) {
                handler.onUserMuteVideo(new UserId(uid), muted);
            }

            copyList.clear();
        }

        @Override
        public void onRemoteVideoStateChanged(int uid, int state) {
            List<EventHandler> copyList = new ArrayList<>();
            synchronized (mHandlerLock) {
                copyList.addAll(mHandlerList);
            }

            for (EventHandler handler : copyList) {
                handler.onRemoteVideoStateChanged(new UserId(uid), state);
            }

            copyList.clear();
        }

        @Override
        public void onStreamPublished(String url, int error) {
            List<EventHandler> copyList = new ArrayList<>();
            synchronized (mHandlerLock) {
                copyList.addAll(mHandlerList);
            }

            for (EventHandler handler : copyList) {
                handler.onStreamPublished(url, error);
            }

            copyList.clear();
        }

        // The error code is dropped; handlers receive only the URL.
        @Override
        public void onAgoraStreamUnpublished(String url, int error) {
            List<EventHandler> copyList = new ArrayList<>();
            synchronized (mHandlerLock) {
                copyList.addAll(mHandlerList);
            }

            for (EventHandler handler : copyList) {
                handler.onStreamUnpublished(url);
            }

            copyList.clear();
        }
    };

    /**
     * Builds the Agora engine right away, so Agora calls work before any join.
     */
    public HYVoiceChatProxy(Context context, int uiType) {
        init(context, uiType);
    }

    /**
     * super.init runs first so the inherited stream manager is ready before this class creates its
     * publisher, its player map and the Agora engine.
     */
    private void init(Context context, int uiType) {
        super.init();

        mPublisher = HYLivePublisher.create();
        mHYLivePlayers = new HashMap<>();

        initAgora(context, uiType);
    }

    /**
     * Creates the engine only when none exists; if create returns null the field stays null and
     * later Agora paths that check it log and skip.
     */
    private void initAgora(Context context, int uiType) {
        YCLog.info(TAG, "initAgora");
        if (mRtcEngine == null) {
            mRtcEngine = AgoraSdk.getInstance().create(context, uiType);
            if (mRtcEngine != null) {
                mRtcEngine.addHandler(mAgoraEventHandler);
            }
        }
    }

    /**
     * Detaches mAgoraEventHandler before destroying the engine, then nulls the field so initAgora
     * could create a fresh one.
     */
    private void uninitAgora() {
        YCLog.info(TAG, "uninitAgora");

        if (mRtcEngine != null) {
            mRtcEngine.removeHandler(mAgoraEventHandler);
            mRtcEngine.destroy();
            mRtcEngine = null;
        }
    }

    /**
     * Returns an untyped object that the caller must cast: the HYSDK singleton in HY mode,
     * otherwise the engine held by the Agora wrapper.
     */
    public Object getRtcEngine() {
        if (isUseHysdk()) {
            return HYSDK.getInstance();
        } else {
            return getAgora().getRtcEngine();
        }
    }

    // stream type 5 is the huya sdk, 20 is agora
    public boolean isUseHysdk() {
        return getStreamType() == 5;
    }

    /**
     * true selects stream type 5 and false selects 20, the two values isUseHysdk distinguishes.
     */
    private void setUseHysdk(boolean enabled) {
        setStreamType(enabled ? 5 : 20);
    }

    long getUid() {
        return mUid;
    }

    /**
     * Adds without checking for duplicates, so a handler added twice receives each event twice.
     */
    public void addHandler(EventHandler handler) {
        YCLog.info(TAG, "addHandler handler=" + handler);
        synchronized (mHandlerLock) {
            mHandlerList.add(handler);
        }
    }

    /**
     * List.remove drops only the first occurrence of the handler.
     */
    public void removeHandler(EventHandler handler) {
        YCLog.info(TAG, "removeHandler handler=" + handler);
        synchronized (mHandlerLock) {
            mHandlerList.remove(handler);
        }
    }

    /**
     * Agora only; an empty URL is ignored, and the true argument asks the engine to push the
     * transcoded stream laid out by setLiveTranscoding.
     */
    private void addPublishStreamUrl(String mPublishUrl) {
        if (!isUseHysdk()) {
            YCLog.info(TAG, "addPublishStreamUrl:" + mPublishUrl);
            if (!TextUtils.isEmpty(mPublishUrl)) {
                if (mRtcEngine != null) {
                    mRtcEngine.addPublishStreamUrl(mPublishUrl, true);
                } else {
                    YCLog.info(TAG, "addPublishStreamUrl, mRtcEngine == null!");
                }
            }
        }
    }

    /**
     * Agora only; the counterpart of addPublishStreamUrl, also ignoring empty URLs.
     */
    private void removePublishStreamUrl(String mPublishUrl) {
        if (!isUseHysdk()) {
            if (!TextUtils.isEmpty(mPublishUrl)) {
                if (mRtcEngine != null) {
                    mRtcEngine.removePublishStreamUrl(mPublishUrl);
                } else {
                    YCLog.info(TAG, "removePublishStreamUrl, mRtcEngine == null!");
                }
            }
        }
    }

    public boolean isTextureEncodeSupport() {
        if (mRtcEngine == null) {
            YCLog.info(TAG, "isTextureEncodeSupport, mRtcEngine == null!");
            return false;
        }

        return mRtcEngine.isTextureEncodeSupport();
    }

    /**
     * Does nothing in HY mode, where huyaUpdateCloudMixParam sends the layout to the HY publisher
     * instead.
     */
    private void setLiveTranscoding(LiveTranscoding transcoding) {
        if (!isUseHysdk()) {
            if (mRtcEngine == null) {
                YCLog.info(TAG,  "setLiveTranscoding , mRtcEngine == null!");
                return;
            }

            mRtcEngine.setLiveTranscoding(transcoding);
        }
    }

    /**
     * Picks the back end from the stream type and whether role is 1; the Agora path joins with
     * client role 2, and internalStartPublish raises it to 1 when publishing starts.
     */
    private void doJoin(String roomId, long uid, int streamType, String token, String channelName, String optionalInfo, int key, int role) {
        setUseHysdk(willUseHySdkNow(streamType, role == 1));
        if (isUseHysdk()) {
            joinChannelHysdk(roomId, uid);
        } else {
            mRtcEngine.setClientRole(2);
            joinChannel(token, channelName, optionalInfo, key);
        }
    }

    /**
     * A no-op in HY mode, so callers may call it unconditionally after switching type.
     */
    private void joinChannel(String token, String channelName, String optionalInfo, int key) {
        if (!isUseHysdk()) {
            if (mRtcEngine == null) {
                YCLog.info(TAG,  "joinChannel , mRtcEngine == null!");
                return;
            }

            YCLog.info(TAG,  "joinChannel channelName:" + channelName + " key:" + key);
            mRtcEngine.joinChannel(token, channelName, optionalInfo, key);
        }
    }

    /**
     * In Agora mode completion is signalled later by the engine's onLeaveChannel callback; in HY
     * mode huyaOnLeaveChannel fires onLeaveChannel on the caller's thread before this returns.
     */
    private void leaveChannel() {
        YCLog.info(TAG,  "leaveChannel");
        if (!isUseHysdk()) {
            if (mRtcEngine != null) {
                mRtcEngine.leaveChannel();
            }
        } else {
            huyaOnLeaveChannel();
        }
    }

    /**
     * Runs the runnable once the leave completes or any engine error arrives, whichever comes
     * first; the handler then removes itself. Because the HY path dispatches synchronously, the
     * runnable has already run when this method returns in HY mode.
     */
    private void leaveChannelWrapper(Runnable runnable) {
        if (mLeaveChannelHandler != null) {
            removeHandler(mLeaveChannelHandler);
        }

        final Runnable r = runnable;
        mLeaveChannelHandler = new EventHandler() {
            @Override
            public void onError(int err) {
                YCLog.info(TAG,  "leaveChannelWrapper:" + mChannelName + " onError");
                r.run();
                removeHandler(this);
            }

            @Override
            public void onLeaveChannel() {
                YCLog.info(TAG,  "leaveChannelWrapper:" + mChannelName + " onLeaveChannel");
                r.run();
                removeHandler(this);
            }
        };

        addHandler(mLeaveChannelHandler);
        leaveChannel();
    }

    private void joinChannelHysdk(final String roomId, long uid) {
        joinChannelHysdk(roomId, uid, false);
    }

    /**
     * With isPkRoom true the own room id in mRoomId is kept, so a cross room can be joined
     * alongside it. Success is reported to handlers straight after asking the stream manager to
     * join, without waiting for any result.
     */
    private void joinChannelHysdk(final String roomId, long uid, boolean isPkRoom) {
        if (isUseHysdk()) {
            String roomIdStr = String.valueOf(roomId);
            if (!isPkRoom) {
                mRoomId = roomId;
            }
            YCLog.info(TAG, "joinChannelHysdk roomId:" + roomId + ", isPkRoom:" + isPkRoom + " mgr:" + getStreamManager());
            if (getStreamManager() != null) {
                getStreamManager().join(roomIdStr);
            }
            huyaOnJoinChannelSuccess(roomIdStr, uid);
        }
    }

    // 虎牙抛出 onLeaveChannel 回调
    private void huyaOnLeaveChannel() {
        List<EventHandler> copyList = new ArrayList<>();
        synchronized (mHandlerLock) {
            copyList.addAll(mHandlerList);
        }

        YCLog.info(TAG, "huyaOnLeaveChannel handlers" + copyList);
        for (HYVoiceChatProxy.EventHandler handler : copyList) {
            handler.onLeaveChannel();
        }
        copyList.clear();
    }

    // 虎牙抛出 onJoinChannelSuccess 回调
    private void huyaOnJoinChannelSuccess(final String roomId, final long uid) {
        List<EventHandler> copyList = new ArrayList<>();
        synchronized (mHandlerLock) {
            copyList.addAll(mHandlerList);
        }

        YCLog.info(TAG, "joinChannelHysdk onJoinChannelSuccess uid:" + uid + " roomId:" + roomId + " handlers:" + copyList);
        for (EventHandler handler : copyList) {
            handler.onJoinChannelSuccess(roomId, new UserId(uid));
        }

        copyList.clear();
    }

    private void leaveChannelHysdk(String roomId) {

        if (isUseHysdk()) {
            YCLog.info(TAG, "leaveChannelHysdk roomId:" + roomId);
            if (getStreamManager() != null) {
                // 离开指定的房间, 关闭播放实例
                getStreamManager().leave(roomId, true);
            }
        }
    }

    private void stopPublishHysdk() {
        if (!isUseHysdk()) {
            YCLog.info(TAG, "stopPublishHysdk");

            if (mRtcEngine != null) {
                mVideoEncodingStarted.set(false);
                mRtcEngine.setVideoSource(null);
            }
            mVideoEncodingStartedHysdk = false;
            mPublisher.stopPublishAudio();
            mPublisher.stopPublishVideo();
            mPublisher.stopPublishCloudMix();
            mPublisher.logOut();
        }
    }

    /**
     * Removes any current source before installing the new one. The source pulls no frames itself:
     * it stores the consumer the engine hands over in mVideoFrameConsumer and tracks start and
     * stop in mVideoEncodingStarted, and it declares texture buffers from a camera-type capture.
     */
    public void setVideoSource() {
        if (mRtcEngine == null) {
            YCLog.info(TAG,  "setVideoSource, mRtcEngine == null!");
            return;
        }

        mRtcEngine.setVideoSource(null);

        YCLog.info(TAG,  "setVideoSource");
        IVideoSource videoSource = new IVideoSource() {
            @Override
            public boolean onInitialize(IVideoFrameConsumer consumer) {
                mVideoFrameConsumer = consumer;

                return true;
            }

            @Override
            public boolean onStart() {
                mVideoEncodingStarted.set(true);

                return true;
            }

            @Override
            public void onStop() {
                mVideoEncodingStarted.set(false);
            }

            @Override
            public void onDispose() {
                mVideoFrameConsumer = null;
            }

            @Override
            public int getBufferType() {
                return MediaIO.BufferType.TEXTURE.intValue();
            }

            @Override
            public int getCaptureType() {
                return MediaIO.CaptureType.CAMERA.intValue();
            }

            @Override
            public int getContentHint() {
                return MediaIO.ContentHint.NONE.intValue();
            }
        };
        mRtcEngine.setVideoSource(videoSource);
    }

    /**
     * Releases every player already carrying this stream name, then configures the player
     * huyaStartPlay stored for uuid. If that entry is gone, because huyaStopPlay or stopAllPlayer
     * ran while the lookup was pending or because the release above took it, the method returns
     * without playing.
     */
    private void startPlayPrivateStream(long uuid, int lineId, String streamName) {
        stopPlay(streamName);
        HYLivePlayerConfig config = new HYLivePlayerConfig();
        config.setCodecType(HYConstant.CODEC_MIME_TYPE.CODEC_MIME_H264);
        config.setAnchorUid(uuid);
        config.setCoderate(0);
        // 使用独享线路
        config.setLineId(lineId);
        config.setStreamType(HYConstant.STREAM_MODE_TYPE.HY_PRIVATE);
        config.setLoginModel(1);

        // Captured for the listener, whose onAudioRenderVolume parameter of the same name shadows
        // it.
        final long uid = uuid;
        synchronized (mPlayerListLock) {
            HYLivePlayer player = mHYLivePlayers.get(uuid);
            if (player == null) {
                return;
            }

            player.setConfig(config);

            player.setPlayerListener(new HYLivePlayerListenerAdapter(){
                @Override
                public void onPlayEvent(HYLivePlayer livePlayer, HYConstant.LivePlayerPlayEventType eventType) {
                    YCLog.info(TAG, "onPlayEvent, eventType=" + eventType);
                    // VIDEO_RENDER_START is the only play event forwarded, and it becomes
                    // onUserFirstVideoFrame for the anchor uid.
                    if (eventType == HYConstant.LivePlayerPlayEventType.VIDEO_RENDER_START) {
                        List<EventHandler> copyList = new ArrayList<>();
                        synchronized (mHandlerLock) {
                            copyList.addAll(mHandlerList);
                        }

                        for (EventHandler handler : copyList) {
                            handler.onUserFirstVideoFrame(new UserId(uid));
                        }

                        copyList.clear();
                    }
                }

                @Override
                public void onAudioRenderVolume(long uid, int volume) {
                    List<EventHandler> copyList = new ArrayList<>();
                    synchronized (mHandlerLock) {
                        copyList.addAll(mHandlerList);
                    }

                    for (EventHandler handler : copyList) {
                        HYVoiceChatProxy.AudioVolumeInfo[] infoArr = new HYVoiceChatProxy.AudioVolumeInfo[1];
                        infoArr[0] = new HYVoiceChatProxy.AudioVolumeInfo();
                        infoArr[0].uid = new HYVoiceChatProxy.UserId(uid);
                        // Values of 10 or less are reported as silence, so 8 becomes 0 while 25
                        // stays 25; the total passed alongside is the raw volume.
                        infoArr[0].volume = volume > 10 ? volume : 0;

                        handler.onVolumeIndication(infoArr, volume);
                    }

                    copyList.clear();
                }
            });

            // Starts a pure-audio link with an empty third argument.
            player.startPlayLinkMic(streamName, HYConstant.LINK_MIC_TYPE.LINK_MIC_PURE_AUDIO, "");
        }
    }

    /**
     * Keys are collected and removed after the loop because removing from a HashMap while
     * iterating its entry set would throw.
     */
    private void stopPlay(String streamName) {
        synchronized (mPlayerListLock) {
            List<Long> removeList = new ArrayList<>();

            for (Map.Entry<Long, HYLivePlayer> entry : mHYLivePlayers.entrySet()) {
                HYLivePlayer player = entry.getValue();

                if (streamName.equals(player.getStreamName())) {
                    removeList.add(entry.getKey());
                    player.release();
                }
            }

            for (long id : removeList) {
                mHYLivePlayers.remove(id);
            }
        }
    }

    // 公有接口
    public void enableAudio(boolean enabled) {
        // Agora mode toggles audio on the engine; HY mode starts or stops the publisher's audio,
        // and does nothing until a room has been joined.
        if (!isUseHysdk()) {
            if (mRtcEngine != null) {
                mRtcEngine.switchAudio(enabled);
            }
        } else {
            if (TextUtils.isEmpty(mRoomId)) {
                YCLog.info(TAG, "enableAudio had not join huya room.");
                return;
            }

            if (enabled) {
                if (mPublisherConfig != null) {
                    mPublisher.startPublishAudio();
                }
            } else {
                mPublisher.stopPublishAudio();
            }
        }
    }

    /**
     * The int uid is widened to long for the HY player map, so only players whose 64-bit uid fits
     * in an int can be muted this way.
     */
    public void muteRemoteAudio(int uuid, boolean muted) {
        if (!isUseHysdk()) {
            if (mRtcEngine != null) {
                mRtcEngine.muteRemoteAudio(uuid, muted);
            }
        } else {
            synchronized (mPlayerListLock) {
                HYLivePlayer player = mHYLivePlayers.get((long)uuid);
                if (player != null) {
                    player.setMute(muted);
                }
            }
        }
    }

    /**
     * Forwarded only in HY mode, since Agora mode already gets join events from the engine
     * callback.
     */
    @Override
    public void onUserJoined(long uuid) {
        YCLog.info(TAG, "onUserJoined uid:" + uuid);
        if (isUseHysdk()) {
            List<EventHandler> copyList = new ArrayList<>();
            synchronized (mHandlerLock) {
                copyList.addAll(mHandlerList);
            }

            for (EventHandler handler : copyList) {
                handler.onUserJoined(new UserId(uuid));
            }

            copyList.clear();
        }
    }

    @Override
    public void onUserOffline(long uuid) {
        YCLog.info(TAG, "onUserOffline uid:" + uuid);
        if (isUseHysdk()) {
            List<EventHandler> copyList = new ArrayList<>();
            synchronized (mHandlerLock) {
                copyList.addAll(mHandlerList);
            }

            for (EventHandler handler : copyList) {
                handler.onUserOffline(new UserId(uuid));
            }

            copyList.clear();
        }
    }

    /**
     * Every argument is stored before the async request so that the callbacks and later SDK
     * switches can read them. The request carries empty stream details, and a failed request falls
     * back to type 20 (Agora). onCompletion runs right after doJoin, which on the Agora side has
     * only started the join.
     */
    public void join(final String roomId, final long uid, final int role, final String token, final String channelName, final String optionalInfo, final int key, final OnCompletion onCompletion) {
        mRoomId = roomId;
        mUid = uid;
        mRole = role;
        mToken = token;
        mChannelName = channelName;
        mOptionalInfo = optionalInfo;
        mKey = key;

        YCLog.info(TAG, "join roomId:" + roomId + " role:" + role);

        readDynamicConfig();
        getStreamManager().getPublishInfo(String.valueOf(roomId), "", "", 0, 0, 0, role, "", 0, 0, -1, new HYStreamManager.IGetPublishInfoCallBack() {
            @Override
            public void onSuccess(String streamName, long seqId, String newParam, int mStreamType, String url) {
                YCLog.info(TAG, "join getPublishInfo success streamType = " + mStreamType);
                doJoin(roomId, uid, mStreamType, token, channelName, optionalInfo, key, role);
                if (onCompletion != null) {
                    onCompletion.onCompletion();
                }
            }

            @Override
            public void onError(int rescode) {
                YCLog.info(TAG, "join getPublishInfo onError, use agora, rescode=" + rescode);
                doJoin(roomId, uid, 20, token, channelName, optionalInfo, key, role);
                if (onCompletion != null) {
                    onCompletion.onCompletion();
                }
            }
        });
    }

    /**
     * mChannelName is nulled first so the rejoin inside internalStopCrossRoom is skipped. The room
     * teardown runs in the completion, which on the Agora cross-room path comes only after the
     * leave callback, while stopAllPlayer and the role reset run at once.
     */
    public void leave() {
        YCLog.info(TAG, "leave roomId:" + mRoomId + " role:" + mRole);
        mChannelName = null;
        internalStopCrossRoom(new OnCompletion() {
            @Override
            public void onCompletion() {
                if (!TextUtils.isEmpty(mRoomId)) {
                    stopPublish();

                    leaveChannelHysdk(mRoomId);
                    mRoomId = "";
                    leaveChannel();
                }
            }
        });

        stopAllPlayer();
        mRole = 2;
    }

    /**
     * A name such as "room1" becomes mMixStreamName "room1" and mStreamName "room1_src"; an empty
     * name is kept as is and leaves mMixStreamName unchanged. The config is forced to pure-audio
     * publishing and a missing URL is normalized to "".
     */
    public void setPublisherConfig(String streamName, HYLivePublisherConfig publisherConfig) {
        YCLog.info(TAG, "setPublisherConfig streamName:" + streamName + " config:" + publisherConfig);

        mStreamName = streamName;
        if (!mStreamName.equals("")) {
            mMixStreamName = mStreamName;
            mStreamName = mStreamName + "_src";
        }

        mPublisherConfig = publisherConfig;
        if (mPublisherConfig == null) {
            mPublisherConfig = new HYLivePublisherConfig();
        }

        mPublisherConfig.setEnablePureAudioPublish(true);
        if (TextUtils.isEmpty(mPublisherConfig.getUrl())) {
            mPublisherConfig.setUrl("");
        }
        if (!mPublisherConfig.isEnablePureAudioPublish()) {
            mPublisherConfig.setEnablePureAudioPublish(true);
        }
    }

    /**
     * Sets mIsPublishing before the async request, so a stopPublish call made while it is pending
     * makes onSuccess and onError return without publishing.
     */
    public void startPublish(final OnCompletion onCompletion) {
        YCLog.info(TAG, "startPublish Name:" + mStreamName + " config:" + mPublisherConfig);

        // Keeps only the query of the configured URL, behind "&": "x?a=1&b=2" gives "&a=1&b=2",
        // and a URL with no "?" has index -1, so the whole URL follows the "&".
        String url = "";
        if (!mPublisherConfig.getUrl().equals("")) {
            int index = mPublisherConfig.getUrl().indexOf("?");
            url = "&" + mPublisherConfig.getUrl().substring(index + 1);
        }

        // Returns before setting mIsPublishing and without calling onCompletion.
        if (getStreamManager() == null) {
            YCLog.info(TAG, "startPublish roomId:" + mRoomId + " getStreamManager() == null");
            return;
        }

        mIsPublishing.set(true);
        String crossId = "";
        if (!TextUtils.isEmpty(mCrossRoomId)) {
            crossId = mCrossRoomId;
        }

        getStreamManager().getPublishInfo(String.valueOf(mRoomId), mStreamName, url, mPublisherConfig.getCurCodeRate(), mPublisherConfig.getVideoWidth(), mPublisherConfig.getVideoHight(),
                mRole, crossId, mCrossUid, 0, -1, new HYStreamManager.IGetPublishInfoCallBack() {
                    @Override
                    public void onSuccess(String streamName, long seqId, String param, int streamType, String mPublishUrl) {
                        YCLog.info(TAG, "startPublish getPublishInfo success streamType = " + streamType + ", streamName=" + streamName + " isPublishing:" + mIsPublishing);
                        if (!mIsPublishing.get()) {
                            return;
                        }

                        // Adopts the stream name the server returned, replacing the "_src" name
                        // sent in the request.
                        mStreamName = streamName;
                        boolean willUseHysdk = willUseHySdkNow(streamType,  mRole == 1);
                        setUseHysdk(willUseHysdk);
                        mSeqId = seqId;
                        mParam = param;
                        internalStartPublish();
                        if (onCompletion != null) {
                            onCompletion.onCompletion();
                        }
                    }

                    @Override
                    public void onError(int rescode) {
                        YCLog.info(TAG, "startPublish getPublishInfo onError, use agora, rescode=" + rescode);
                        if (!mIsPublishing.get()) {
                            return;
                        }
                        // If HY was in use, huyaSwitch2SW leaves the HY room, rejoins Agora and
                        // republishes; otherwise the Agora video source is installed and
                        // publishing starts directly.
                        boolean isUseHysdkBefore = isUseHysdk();
                        boolean willUseHysdkNow = willUseHySdkNow(20,  mRole == 1);
                        setUseHysdk(willUseHysdkNow);
                        if (isUseHysdkBefore) {
                            huyaSwitch2SW(mRole, mToken, mChannelName, mOptionalInfo, mKey);
                        } else {
                            setVideoSource();
                            internalStartPublish();
                        }
                        if (onCompletion != null) {
                            onCompletion.onCompletion();
                        }
                    }
                });
    }

    /**
     * The flag is cleared first so pending startPublish callbacks give up. Agora mode drops the
     * client to role 2 and stops the CDN push, HY mode stops and logs out the publisher, and both
     * then tell the stream manager and clear the names, the param and the mix inputs.
     */
    public void stopPublish() {
        mIsPublishing.set(false);
        if (!isUseHysdk()) {
            YCLog.info(TAG, "stopPublish sw");

            removePublishStreamUrl(mPublisherConfig.getUrl());
            if (mRtcEngine != null) {
                mVideoEncodingStarted.set(false);
                mRtcEngine.setClientRole(2);
            }
        } else {
            YCLog.info(TAG, "stopPublish hysdk");

            if (mRtcEngine != null) {
                mVideoEncodingStarted.set(false);
                mRtcEngine.setVideoSource(null);
            }
            mVideoEncodingStartedHysdk = false;
            mPublisher.stopPublishAudio();
            mPublisher.stopPublishVideo();
            mPublisher.stopPublishCloudMix();
            mPublisher.logOut();
        }

        if (getStreamManager() != null) {
            getStreamManager().removePublishStream( getStreamType());
        }

        mStreamName = null;
        mMixResourceInputVec = null;
        mMixMediaInputVec = null;
        mMixStreamName = null;
        mParam = null;
    }

    public void startPlay(final String roomId, final long uid) {
        // Rejects an empty room or a zero uid before checking that join has run.
        if (TextUtils.isEmpty(roomId) || uid == 0) {
            YCLog.info(TAG, "startPlay invalid roomId:" + roomId + " uid:" + uid);
            return;
        }

        if (TextUtils.isEmpty(mRoomId) || mUid == 0) {
            YCLog.info(TAG, "startPlay error: must call join first roomId" + roomId + " uid:" + uid);
            return;
        }

        int role = 2;
        final String curRoomId = String.valueOf(mRoomId);
        String crossRoomId = roomId;
        long crossUid = uid;
        // Playing a user in the own room sends no cross target: with mRoomId "100", roomId "100"
        // gives "" and 0, while roomId "200" with uid 7 sends "200" and 7.
        if (TextUtils.equals(roomId, mRoomId)) {
            crossRoomId = "";
        }

        if (TextUtils.equals(roomId, mRoomId)) {
            crossUid = 0;
        }

        getStreamManager()
                .getPublishInfo(curRoomId, "", "", 0, 0, 0, role, crossRoomId, crossUid, 0, -1, new HYStreamManager.IGetPublishInfoCallBack() {
            @Override
            public void onSuccess(String streamName, long seqId, String mParam, int streamType, String mPublishUrl) {
                YCLog.info(TAG, "startPlay getPublishInfo success streamType:" + streamType);
                // May switch the local publish back end before the player starts; a failed request
                // still plays, using type 20.
                checkIfNeedSwitchPublish(roomId);
                doStartPlayWithStreamType(streamType, roomId, uid);
            }

            @Override
            public void onError(int rescode) {
                YCLog.info(TAG, "startPlay getPublishInfo onError use agora rescode:" + rescode);
                checkIfNeedSwitchPublish(roomId);
                doStartPlayWithStreamType(20, roomId, uid);
            }
        });
    }

    /**
     * Runs on the main thread and holds the player lock for the whole start; false is passed as
     * the publisher flag because this is playback. In Agora mode swStartPlay is called.
     */
    private void doStartPlayWithStreamType(final int streamType, final String roomId, final long uid) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (mPlayerListLock) {
                    boolean useHysdk = willUseHySdkNow(streamType, false);
                    if (!useHysdk) {
                        swStartPlay(roomId, uid);
                    } else {
                        huyaStartPlay(roomId, uid);
                    }
                }
            }
        });
    }

    /**
     * Applies only to the own room while the role is not 2, and switches only when the forced
     * setting is on and the default SDK differs from the one in use: a default of SDK_HY_UDP while
     * Agora is active calls swSwitch2Huya, and the reverse calls huyaSwitch2SW.
     */
    private void checkIfNeedSwitchPublish(String roomId) {
        if (TextUtils.equals(mRoomId, roomId) && mRole != 2) {
            boolean isTargetUseHys = getmDefaultInteractiveSdkType().equals(INTERACTIVE_SDK_TYPE.SDK_HY_UDP);
            boolean isCurrentUseHys = isUseHysdk();
            YCLog.info(TAG, "checkIfNeedSwitchPublish force:" + getForceInteractiveSDK() + " default:"
                    + getmDefaultInteractiveSdkType() + " before:" + isCurrentUseHys);
            if (getForceInteractiveSDK() && isTargetUseHys != isCurrentUseHys) {
                if (isTargetUseHys == false) {
                    huyaSwitch2SW(mRole, mToken, mChannelName, mOptionalInfo, mKey);
                } else {
                    swSwitch2Huya(mRole, "", 0);
                }
            }
        } else {
            YCLog.info(TAG, "checkIfNeedSwitchPublish is no need in cross room mode or role==client");
        }
    }

    private void swStopPlay(String roomId, long uid) {
    }

    private void swStartPlay(final String roomId, long playUid) {
        YCLog.info(TAG, "swStartPlay roomId:" + roomId + " uid:" + playUid);
    }

    /**
     * The new player replaces any old entry for the uid, and the old player is released. The
     * stream lookup then calls startPlayPrivateStream.
     */
    private void huyaStartPlay(final String roomId, final long playUid) {
        // Players are created in audio mode with hardware decoding off for both H.264 and HEVC.
        HYPlayerInitParam param = new HYPlayerInitParam();
        param.enableAudioMode = true;
        param.enableHardwareDecoder = false;
        param.enableHevcHardwareDecoder = false;
        param.viewType= HYConstant.PlayerViewType.TextureView;
        final HYLivePlayer player =  HYLivePlayer.create(param);
        synchronized (mPlayerListLock) {
            HYLivePlayer oldPlayer = mHYLivePlayers.remove(playUid);
            if (oldPlayer != null) {
                oldPlayer.release();
            }
            mHYLivePlayers.put(playUid, player);
            YCLog.info(TAG, "huyaStartPlay roomId:" + roomId + " uid:" + playUid + " mgr:" + getStreamManager());
            if (getStreamManager() != null) {
                // Only onSuccess is overridden, so a lookup that fails starts nothing and leaves
                // the new player in the map.
                getStreamManager().findStreamInfo(String.valueOf(roomId), playUid, 1, 4, -1, true, new HYStreamManager.IGetStreamInfoCallBack() {
                    @Override
                    public void onSuccess(HYStreamManager.PlayConfig playConfig) {
                        YCLog.info(TAG, "huyaStartPlay startPlayPrivateStream config:" + playConfig);
                        startPlayPrivateStream(playConfig.uid, playConfig.lindId, playConfig.streamName);
                    }

                });

            }
        }
    }

    /**
     * Stops the HY player and then calls swStopPlay.
     */
    public void stopPlay(String roomId, long uid) {
        huyaStopPlay(roomId, uid);
        swStopPlay(roomId, uid);
    }

    /**
     * Stops and releases the player if one exists, and always cancels a pending stream lookup for
     * the same room and uid, so a late onSuccess cannot start playback.
     */
    private void huyaStopPlay(String roomId, long playUid) {
        synchronized (mPlayerListLock) {
            HYLivePlayer player = mHYLivePlayers.get(playUid);
            YCLog.info(TAG, "huyaStopPlay roomId:" + roomId + " uid:" + playUid + " player:" + player);
            if (player != null) {
                player.stopPlay();
                player.release();

                mHYLivePlayers.remove(playUid);
            }

            if (getStreamManager() != null) {
                getStreamManager().cancelFindStreamInfo(String.valueOf(roomId), playUid);
            }
        }
    }

    /**
     * Releases every player without calling stopPlay first, then empties the map; pending stream
     * lookups are not cancelled here.
     */
    private void stopAllPlayer() {
        YCLog.info(TAG, "stopAllPlayer");
        synchronized (mPlayerListLock) {
            for (Map.Entry<Long, HYLivePlayer> item : mHYLivePlayers.entrySet()) {
                item.getValue().release();
            }

            mHYLivePlayers.clear();
        }
    }

    /**
     * Builds the Agora layout from the publisher config: 44.1 kHz mono audio at 128, high video
     * profile. Only the first resource input becomes the background image, with its own position
     * and size. Each media input becomes a user whose uid is the 32-bit fold of its 64-bit id. The
     * layout is then applied and the configured URL pushed with transcoding.
     */
    private void swSetLiveTransCoding() {
        LiveTranscoding transcoding = new LiveTranscoding();

        transcoding.videoFramerate = mPublisherConfig.getVideoFPS();
        transcoding.width = mPublisherConfig.getVideoWidth();
        transcoding.height = mPublisherConfig.getVideoHight();
        transcoding.videoBitrate = mPublisherConfig.getCurCodeRate();
        transcoding.lowLatency = false;
        transcoding.audioChannels = 1;
        transcoding.audioBitrate  = 128;
        transcoding.videoCodecProfile = LiveTranscoding.VideoCodecProfileType.HIGH;
        transcoding.audioSampleRate = LiveTranscoding.AudioSampleRateType.TYPE_44100;

        if (!mMixResourceInputVec.isEmpty()) {
            HYVoiceChatProxy.MixResInput input = mMixResourceInputVec.firstElement();
            transcoding.backgroundImage = new AgoraImage();
            transcoding.backgroundImage.x = input.x;
            transcoding.backgroundImage.y = input.y;
            transcoding.backgroundImage.width = input.width;
            transcoding.backgroundImage.height = input.height;
            transcoding.backgroundImage.url = input.url;
        }

        ArrayList<LiveTranscoding.TranscodingUser> users = new ArrayList<>();
        for (HYVoiceChatProxy.MixMediaInput input : mMixMediaInputVec) {
            LiveTranscoding.TranscodingUser user = new LiveTranscoding.TranscodingUser();

            user.width = input.width;
            user.height = input.height;
            user.x = input.x;
            user.y = input.y;
            user.alpha = 1;
            user.uid = UserId.getAgoraUid(input.uid);
            user.audioChannel = 0;
            user.zOrder = input.zOrder;
            users.add(user);
        }
        transcoding.setUsers(users);
        transcoding.userCount = users.size();
        setLiveTranscoding(transcoding);

        addPublishStreamUrl(mPublisherConfig.getUrl());
    }

    /**
     * Each media input's x, y, width and height become a rectangle: x 10, y 20, width 100, height
     * 50 give left 10, top 20, right 110, bottom 70. Resource images ignore their own position and
     * cover the whole output canvas.
     */
    private void huyaUpdateCloudMixParam() {
        Vector<HYConstant.cloudMixMediaInputInfo> medias = new Vector<HYConstant.cloudMixMediaInputInfo>();
        for (HYVoiceChatProxy.MixMediaInput input : mMixMediaInputVec) {
            HYConstant.CloudMixPosInfo rect = new HYConstant.CloudMixPosInfo();

            rect.left = input.x;
            rect.top = input.y;
            rect.right = input.x  + input.width;
            rect.bottom = input.y + input.height;

            HYConstant.cloudMixMediaInputInfo info = new HYConstant.cloudMixMediaInputInfo();

            info.anchorUid = input.uid;
            info.tPutPos = rect;
            info.zOrder = input.zOrder;
            info.model = 0;
            info.scaleModel = HYConstant.cloudMixMediaInputInfo.scaleType.aspectFill;
            info.isCrop = false;
            // The local user mixes its own publish stream; other users are looked up by uid in the
            // cross room while one is active, otherwise in the own room.
            if (input.uid == mUid) {
                info.streamName = mStreamName;
            } else if (!TextUtils.isEmpty(mCrossRoomId) && mCrossUid != 0) {
                info.streamName = getStreamManager().getStreamName(info.anchorUid, mCrossRoomId);
            } else {
                String streamName = getStreamManager().getStreamName(info.anchorUid, mRoomId);
                info.streamName = streamName;
            }

            medias.add(info);
        }

        HYConstant.CloudMixOutputInfo outputInfo = new HYConstant.CloudMixOutputInfo();
        outputInfo.width = mPublisherConfig.getVideoWidth();
        outputInfo.height = mPublisherConfig.getVideoHight();
        outputInfo.bitrate = mPublisherConfig.getCurCodeRate();

        outputInfo.frameRate = mPublisherConfig.getVideoFPS();
        outputInfo.codeType = 1;
        outputInfo.audioSampleRate = 44100;
        outputInfo.audioChannels = 2;
        outputInfo.audioChannelLayout = 2;

        Vector<HYConstant.cloudMixResourceInputInfo> resources = new Vector<HYConstant.cloudMixResourceInputInfo>();
        for (HYVoiceChatProxy.MixResInput input : mMixResourceInputVec) {
            HYConstant.cloudMixResourceInputInfo resource = new HYConstant.cloudMixResourceInputInfo();
            resource.tPutPos.left = 0;
            resource.tPutPos.top = 0;
            resource.tPutPos.right = mPublisherConfig.getVideoWidth();
            resource.tPutPos.bottom =  mPublisherConfig.getVideoHight();
            resource.resourceType = HYConstant.ResourceType.image.getValue();
            resource.isCrop = false;
            resource.zOrder = 0;
            resource.content = input.url != null ? input.url : "";
            resource.sName = "";

            resources.add(resource);
        }

        // The output name is the mix name plus the publish param, so "room1" with "k=v" gives
        // "room1?k=v".
        String streamName = mMixStreamName + "?" + mParam;
        HYConstant.CloudMixCdnInfo cdnInfo = new HYConstant.CloudMixCdnInfo(mParam, mMixStreamName);
        mPublisher.updatePublishCloudMix(String.valueOf(mRoomId), mStreamName, streamName, HYConstant.CloudMixType.smooth, medias, resources, cdnInfo, outputInfo);
    }

    private void internalUpdateCloudMixParam() {
        YCLog.info(TAG, "internalUpdateCloudMixParam roomId:" + mRoomId + " mediaInput:" + mMixMediaInputVec + " resInput:" + mMixResourceInputVec +
                " Name:" + mMixStreamName + " param:" + mParam);
        if (isUseHysdk()) {
            huyaUpdateCloudMixParam();
        } else {
            swSetLiveTransCoding();
        }
    }

    /**
     * An empty or null media list ignores the call entirely, resources included. The inputs are
     * stored even before publishing, but nothing is mixed until both the mix name and param exist.
     */
    public void updateCloudMixParam(Vector<HYVoiceChatProxy.MixMediaInput> mediaInput, Vector<HYVoiceChatProxy.MixResInput> resInput) {
        YCLog.info(TAG, "updateCloudMixParam roomId:" + mRoomId + " Name:" + mMixStreamName + " param:" + mParam
            + " mediaInput:" + mediaInput + " resInput:" + resInput);
        if (mediaInput == null || mediaInput.isEmpty()) {
            return;
        }

        mMixMediaInputVec = mediaInput;
        mMixResourceInputVec = resInput != null ? resInput : new Vector<HYVoiceChatProxy.MixResInput>();
        if (mMixStreamName == null || mParam == null) {
            return;
        }

        internalUpdateCloudMixParam();
    }

    /**
     * Stops both kinds of mix whichever back end is active: the Agora CDN push and the HY cloud
     * mix.
     */
    public void stopCloudMix() {
        removePublishStreamUrl(mPublisherConfig.getUrl());
        mPublisher.stopPublishCloudMix();
    }

    public void stopCrossRoom() {
        YCLog.info(TAG, "stopCrossRoom:" + mCrossRoomId + " crossUid:" + mCrossUid);

        internalStopCrossRoom(new OnCompletion() {
            @Override
            public void onCompletion() {
                YCLog.info(TAG, "stopCrossRoom completion roomId:" + mCrossRoomId + " crossUid:" + mCrossUid);
            }
        });
    }

    /**
     * With no active cross room the completion runs synchronously. In HY mode the cross room is
     * left and handlers see a synthesized leave followed by a join of the own room. In Agora mode
     * the channel is left and the saved own channel is rejoined in the leave callback. The cross
     * fields are reset at once, before that callback arrives.
     */
    private void internalStopCrossRoom(final OnCompletion completion) {
        YCLog.info(TAG, "internalStopCrossRoom:" + mCrossRoomId + " crossUid:" + mCrossUid);

        if (TextUtils.isEmpty(mCrossRoomId) || mCrossUid == 0) {
            if (completion != null) {
                completion.onCompletion();
            }
        } else {
            stopPlay(mCrossRoomId, mCrossUid);

            if (isUseHysdk()) {
                // huya
                leaveChannelHysdk(mCrossRoomId);
                huyaOnLeaveChannel();
                huyaOnJoinChannelSuccess(String.valueOf(mRoomId), mUid);
                if (completion != null) {
                    completion.onCompletion();
                }
            } else {
                removePublishStreamUrl(mPublisherConfig.getUrl());

                YCLog.info(TAG,  "internalStopCrossRoom leaveChannelWrapper");
                leaveChannelWrapper(new Runnable() {
                    @Override
                    public void run() {
                        if (mChannelName != null) {
                            joinChannel(mToken, mChannelName, mOptionalInfo, mKey);
                        }

                        if (completion != null) {
                            completion.onCompletion();
                        }
                    }
                });
            }

            mCrossRoomId = "";
            mCrossUid = 0;
        }
    }

    public void startCrossRoom(String crossRoomId, long crossUid, final int role, final String token, final String channelName, final String optionalInfo, final int key,  final OnCompletion completion) {
        // Repeating the current cross room, an empty id or a zero uid logs and returns without
        // calling the completion.
        if (TextUtils.equals(mCrossRoomId, crossRoomId) || TextUtils.isEmpty(crossRoomId) || crossUid == 0) {
            YCLog.info(TAG, "startCrossRoom error crossRoomId:" + crossRoomId
                + " channelName:" + channelName
                + " optionInfo:" + optionalInfo
                + " key:" + key);
            return;
        }

        // The fields are set before the async request, so they stay set even when the method
        // returns below for a missing stream manager.
        mCrossUid = crossUid;
        mCrossRoomId = crossRoomId;
        mRole = role;
        final String crossId = String.valueOf(crossRoomId);
        final String curRoomId = String.valueOf(mRoomId);

        YCLog.info(TAG, "startCrossRoom, selfRoomId=" + curRoomId + ", targetRoomId = " + crossId);
        if (getStreamManager() == null) {
            YCLog.info(TAG, "startCrossRoom, selfRoomId=" + curRoomId + ", targetRoomId = " + crossId + " getStreamManager() == null");
            return;
        }

        // Same query extraction as in startPublish: "x?a=1" becomes "&a=1".
        String url = "";
        if (!mPublisherConfig.getUrl().equals("")) {
            int index = mPublisherConfig.getUrl().indexOf("?");
            url = "&" + mPublisherConfig.getUrl().substring(index + 1);
        }

        getStreamManager().getPublishInfo(curRoomId, mStreamName == null ? "" : mStreamName, url, mPublisherConfig.getCurCodeRate(), mPublisherConfig.getVideoWidth(), mPublisherConfig.getVideoHight(),
                role, crossId, mCrossUid, 0, -1, new HYStreamManager.IGetPublishInfoCallBack() {
                    @Override
                    public void onSuccess(String streamName, long seqId, String param, int streamType, String mPublishUrl) {
                        YCLog.info(TAG, "startCrossRoom getPublishInfo success streamType:" + streamType + " streamName=" + streamName + " isPublishing:" + mIsPublishing);
                        mStreamName = streamName;
                        mSeqId = seqId;
                        mParam = param;
                        doCrossRoom(streamType, role, token, channelName, optionalInfo, key);

                        if (completion != null) {
                            completion.onCompletion();
                        }
                    }

                    @Override
                    public void onError(int rescode) {
                        YCLog.info(TAG, "startCrossRoom getPublishInfo onError use agora rescode:" + rescode);
                        doCrossRoom(20, role, token, channelName, optionalInfo, key);
                        if (completion != null) {
                            completion.onCompletion();
                        }
                    }
                });
    }

    /**
     * Four cases by current and target back end: Agora to Agora changes channel with
     * swStartCrossRoom, HY to HY adds the cross room with huyaStartCrossRoom, and a change of back
     * end calls huyaSwitch2SW or swSwitch2Huya. The target is chosen with false as the publisher
     * flag.
     */
    private void doCrossRoom(int streamType, final int role, final String token, final String channelName, final String optionalInfo, final int key) {
        boolean isUseHysdkBefore = isUseHysdk();
        boolean willUseHysdkNow = willUseHySdkNow(streamType,  false);
        if (!willUseHysdkNow) {
            if (isUseHysdkBefore) {
                huyaSwitch2SW(role, token, channelName, optionalInfo, key);
            } else {
                swStartCrossRoom(role,  token, channelName, optionalInfo, key);
            }
        } else {
            if (!isUseHysdkBefore) {
                swSwitch2Huya(role, mCrossRoomId, mCrossUid);
            } else {
                huyaStartCrossRoom(role, mCrossRoomId, mCrossUid);
            }
        }
    }

    /**
     * Leaves the own HY room, and for role 1 stops and logs out the HY publisher before switching
     * the type. It then joins Agora with the given arguments, and for role 1 publishes there again
     * when the engine exists.
     */
    private void huyaSwitch2SW(int role, final String token, final String channelName, final String optionalInfo, final int key) {
        YCLog.info(TAG, "huyaSwitch2SW role:" + role);
        leaveChannelHysdk(mRoomId);
        if (role == 1) {
            mVideoEncodingStartedHysdk = false;
            mPublisher.stopPublishAudio();
            mPublisher.stopPublishVideo();
            mPublisher.stopPublishCloudMix();
            mPublisher.logOut();
        }

        setUseHysdk(false);

        joinChannel(token, channelName, optionalInfo, key);
        if (role == 1) {
            if (isCanPublish()) {
                internalStartPublish();
            }
        }
    }

    /**
     * Joins the cross room alongside the own room, keeping mRoomId, and starts publishing for role
     * 1 only if nothing is being published yet.
     */
    private void huyaStartCrossRoom(int role, final String crossRoomId, long crossUid) {
        YCLog.info(TAG, "huyaStartCrossRoom role:" + role + " crossRoomId:" + crossRoomId + " isPublishing:" + mIsPublishing.get());
        joinChannelHysdk(crossRoomId, crossUid, true);
        if (role == 1) {
            if (!mIsPublishing.get() && isCanPublish()) {
                internalStartPublish();
            }
        }
    }

    /**
     * Stops the CDN push, then leaves the current channel and joins the new one from the leave
     * callback, publishing for role 1 only when not already publishing.
     */
    private void swStartCrossRoom(int role, final String token, final String channelName, final String optionalInfo, final int key) {
        YCLog.info(TAG, "swStartCrossRoom role:" + role + " isPublishing:" + mIsPublishing.get());

        removePublishStreamUrl(mPublisherConfig.getUrl());

        YCLog.info(TAG,  "swStartCrossRoom leaveChannelWrapper");
        leaveChannelWrapper(new Runnable() {
            @Override
            public void run() {
                joinChannel(token, channelName, optionalInfo, key);
                if (role == 1) {
                    if (!mIsPublishing.get() && isCanPublish()) {
                        internalStartPublish();
                    }
                }
            }
        });
    }

    /**
     * Leaves Agora, joins the own room in HY mode and, when a cross target is given with a
     * positive uid, joins it too before publishing for role 1.
     */
    private void swSwitch2Huya(int role, final String crossRoomId, long crossUid) {
        YCLog.info(TAG, "swSwitch2Huya role:" + role);

        leaveChannel();
        setUseHysdk(true);
        joinChannelHysdk(mRoomId, mUid);
        if (!TextUtils.isEmpty(crossRoomId) && crossUid > 0) {
            joinChannelHysdk(crossRoomId, crossUid, true);
        }
        if (role == 1) {
            if (isCanPublish()) {
                internalStartPublish();
            }
        }
    }

    /**
     * True when the object for the current back end exists: the Agora engine in Agora mode, the HY
     * publisher otherwise.
     */
    public boolean isCanPublish() {
        if (!isUseHysdk()) {
            return mRtcEngine == null ? false : true;
        }

        return mPublisher == null ? false : true;
    }

    /**
     * Agora mode only raises the client role to 1. HY mode applies the config before login and
     * installs a new listener on each call, which also resets the volume counter. Video starts
     * from onVideoPublishReady and audio from onAudioPublishReady.
     */
    private void internalStartPublish() {
        YCLog.info(TAG, "internalStartPublish fps = " + mPublisherConfig.getVideoFPS() + ", bitrate=" + mPublisherConfig.getCurCodeRate());

        if (!isUseHysdk()) {
            mRtcEngine.setClientRole(1);
        } else {
            mPublisher.setConfig(mPublisherConfig);
            mPublisher.login(mStreamName, mSeqId, mParam, "");
            mPublisher.setPublishListener(new HYLivePublishListenerAdapter() {
                // Counts capture-volume callbacks for this listener only.
                private int mVolumnTime = 0;

                @Override
                public void onVideoPublishReady(int errorCode) {
                    YCLog.info(TAG, "onVideoPublishReady status = " + errorCode);
                    mPublisher.startPublishVideo();
                    mVideoEncodingStartedHysdk = true;

                    List<EventHandler> copyList = new ArrayList<>();
                    synchronized (mHandlerLock) {
                        copyList.addAll(mHandlerList);
                    }
                    YCLog.info(TAG, "onVideoPublishReady onLocalVideoStats handlers:" + copyList);
                    for (EventHandler handler : copyList) {
                        HYVoiceChatProxy.LocalVideoStats temp = new HYVoiceChatProxy.LocalVideoStats();
                        temp.sentBitrate = 1;
                        temp.sentFrameRate = 1;
                        handler.onLocalVideoStats(temp);
                    }
                    copyList.clear();
                }

                @Override
                public void onAudioPublishReady(int status) {
                    YCLog.info(TAG, "onAudioPublishReady status = " + status);
                    mPublisher.startPublishAudio();
                }

                @Override
                public void onVideoPublishStatus(int status) {
                    YCLog.info(TAG, "onVideoPublishStatus status = " + status);
                    // Status 1 is the only value forwarded: handlers get placeholder stats and
                    // onStreamPublished with the configured URL and error 0.
                    if (status == 1) {
                        List<EventHandler> copyList = new ArrayList<>();
                        synchronized (mHandlerLock) {
                            copyList.addAll(mHandlerList);
                        }

                        YCLog.info(TAG, "onVideoPublishReady onLocalVideoStats handlers:" + copyList);
                        for (EventHandler handler : copyList) {
                            HYVoiceChatProxy.LocalVideoStats temp = new HYVoiceChatProxy.LocalVideoStats();
                            temp.sentBitrate = 1;
                            temp.sentFrameRate = 1;
                            handler.onLocalVideoStats(temp);
                            handler.onStreamPublished(mPublisherConfig.getUrl(), 0);
                        }
                        copyList.clear();
                    }
                }

                @Override
                public void onAudioPublishStatus(int status) {
                    YCLog.info(TAG, "onAudioPublishStatus status = " + status);
                }

                @Override
                public void onAudioCaptureVolume(int volume) {
                    // only report every 50th capture volume callback
                    mVolumnTime++;
                    if (mVolumnTime % 50 != 0) {
                        return;
                    }

                    List<EventHandler> copyList = new ArrayList<>();
                    synchronized (mHandlerLock) {
                        copyList.addAll(mHandlerList);
                    }

                    for (EventHandler handler : copyList) {
                        HYVoiceChatProxy.AudioVolumeInfo[] infoArr = new HYVoiceChatProxy.AudioVolumeInfo[1];
                        infoArr[0] = new HYVoiceChatProxy.AudioVolumeInfo();
                        infoArr[0].uid = new HYVoiceChatProxy.UserId(mUid);
                        // Callbacks 1 to 49 are dropped and the 50th is reported; a value of 10 or
                        // less is reported as 0 for the local user, while the raw value is passed
                        // as the total.
                        infoArr[0].volume = volume > 10 ? volume : 0;
                        handler.onVolumeIndication(infoArr, volume);
                    }

                    copyList.clear();
                }
            });
        }
    }

    class VideoLayout {
        Context mContext;
        HYMVideoLayout mVideoLayout;

        VideoLayout(Context context, HYMVideoLayout layout) {
            mContext = context;
            mVideoLayout = layout;
        }
    }

    /**
     * Some paths call it synchronously on the caller's thread, such as internalStopCrossRoom with
     * no active cross room, and others call it from a getPublishInfo or leave-channel callback.
     */
    public interface OnCompletion {
        public void onCompletion();
    }

    /**
     * One user's tile in a mix: uid is the 64-bit id, folded to 32 bits for Agora, and zOrder is
     * passed through to both back ends.
     */
    public static class MixMediaInput {
        public long uid;
        public int x;
        public int y;
        public int width;
        public int height;
        public int zOrder;

        @Override
        public String toString() {
            return "MixMediaInput{" +
                    "UserId=" + uid +
                    ", x=" + x +
                    ", y=" + y +
                    ", width=" + width +
                    ", height=" + height +
                    ", zOrder=" + zOrder +
                    '}';
        }
    }

    /**
     * An image layer: the HY path uses only url and covers the full canvas, while Agora uses the
     * first entry's url, position and size as its background.
     */
    public static class MixResInput {
        public String url;
        public int x;
        public int y;
        public int width;
        public int height;
        public int zOrder;

        @Override
        public String toString() {
            return "MixResInput{" +
                    "url='" + url + '\'' +
                    ", x=" + x +
                    ", y=" + y +
                    ", width=" + width +
                    ", height=" + height +
                    ", zOrder=" + zOrder +
                    '}';
        }
    }

    @Override
    public void onHyStreamNameChange(HYStreamManager.PlayConfig playConfig) {

    }


    @Override
    public void onStreamTypeChange(int streamType) {

    }


}
