/*
 * Wraps two interchangeable live-streaming back ends behind one facade: an RTC engine reached
 * through AgoraSdk.Instance (the path the logs call "sw") and the HY publisher and players, with
 * mUseHysdk choosing which one is live. join asks the stream manager for publish info, and the
 * stream type in the answer picks the back end; later setSceneMode and onStreamTypeChange repeat
 * that query and hand the type to switchSdk, which tears down one side and rebuilds the other on
 * the main thread. Engine callbacks, HY player and publisher callbacks, and stream-manager events
 * are all turned into calls on the shared EventHandler type and fanned out to mHandlerList. Remote
 * views are tracked per anchor uid in mAgoraPlayers, mHYPlayers and the pending-layout map
 * mVideoLayouts, so a switch can stop every player and restart it on the other side. join must
 * come before publishing and playing, and leave undoes the session through resetStatus.
 */
package com.dallevex.wrapper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYLivePlayer;
import com.dallevex.sdk.api.HYLivePlayerConfig;
import com.dallevex.sdk.api.HYLivePlayerListenerAdapter;
import com.dallevex.sdk.api.HYLivePublishListenerAdapter;
import com.dallevex.sdk.api.HYLivePublisher;
import com.dallevex.sdk.api.HYLivePublisherConfig;
import com.dallevex.sdk.api.HYPlayerInitParam;
import com.dallevex.sdk.api.HYSDK;
import com.dallevex.sdk.api.IHYLivePublishListener;
import com.dallevex.sdk.live.utils.StringUtils;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.harddecode.HYMVideoLayout;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.mediaio.MediaIO;
import io.agora.rtc.video.AgoraImage;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds one session's room, user, publishing and playback state and routes each operation to
 * whichever back end mUseHysdk selects. Most public calls log and return when join has not set
 * mRoomId and mUid. Asynchronous stream-manager replies re-check flags such as mIsLeaveRoom or
 * mIsPublishing before acting, because they can arrive after the session has changed.
 */
public class HYInteractiveLiveProxy extends StreamController {
    
    private String TAG = "HYInteractiveLiveProxy";
    
    /**
     * True while the HY publisher and players carry the session, false while the RTC engine does.
     * resetStatus returns it to false, and during a session only the two setUseHysdk overloads
     * change it.
     */
    private boolean mUseHysdk = false;
    
    /**
     * Error kinds recorded in the heartbeat; dealHardEncodeError stores the hard-encode value (1)
     * when the HY encoder reports an exception.
     */
    public static enum PublishError {
        PUBLISH_ERROR_HARD_ENCODE(1),
        PUBLISH_ERROR_SOFT_ENCODE(2);
        
        private final int value;
        
        PublishError(int value) {
            this.value = value;
        }
        
        public int getValue() {
            return value;
        }
    }
    
    /**
     * One entry of a volume report. The engine path fills it from the engine's per-speaker data;
     * the HY path fills it from each player's speaker id, or from the local capture volume under a
     * uid of 0.
     */
    public static class AudioVolumeInfo {
        public UserId uid;
        public int volume;
    }
    
    /**
     * Outgoing video statistics passed to onLocalVideoStats. On the HY path both fields are set to
     * 1 when video becomes ready or publishing reports status 1, not to measured rates.
     */
    public static class LocalVideoStats {
        public int sentBitrate;
        public int sentFrameRate;
    }
    
    /**
     * Identifies a user under either numbering: a 64-bit id from the HY side or a 32-bit id from
     * the RTC engine, remembering which constructor built it. The constructors are picked by
     * argument type, so new UserId(5) is an engine id while new UserId(5L) is an HY id.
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
        
        /**
         * Wraps the argument as an HY id before comparing, so a plain long is treated as a 64-bit
         * id.
         */
        public boolean equals(long huyaUid) {
            return equals(new UserId(huyaUid));
        }
        
        public boolean equals(int agoraUid) {
            return equals(new UserId(agoraUid));
        }
        
        /**
         * Two HY ids compare their full 64-bit values; any other pairing compares the folded
         * 32-bit ids from getAgoraUid. For example new UserId(5L) equals new UserId(5), and new
         * UserId(0x100000005L) equals new UserId(6), because folding 0x100000005 gives 5 + 1.
         */
        @Override
        public boolean equals(Object o) {
            boolean result = true;
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            UserId userId = (UserId) o;
            if (userId.mIsHuyaUid && mIsHuyaUid) {
                if (userId.mUid != mUid) {
                    result = false;
                }
            }
            else {
                if (userId.getAgoraUid() != getAgoraUid()) {
                    result = false;
                }
            }
            return result;
        }
        
        @Override
        public int hashCode() {
            int result = mAgoraUid;
            result = 31 * result + (int) (mUid ^ (mUid >>> 32));
            result = 31 * result + (mIsHuyaUid ? 1 : 0);
            return result;
        }
        
        /**
         * Folds a 64-bit id into the engine's 32-bit space: the low 32 bits are sign-extended by
         * the << 32 >> 32 pair, the high 32 bits shifted arithmetically are added, and the sum is
         * cast to int. For 12345 the high part is 0 and the result is 12345; for 0xFFFFFFFF the
         * low part reads as -1 and the result is -1.
         */
        public int getAgoraUid() {
            if (mIsHuyaUid) {
                return (int) ((mUid << 32 >> 32) + (mUid >> 32));
            }
            else {
                return mAgoraUid;
            }
        }
        
        @Override
        public String toString() {
            return "UserId{" + "mAgoraUid=" + mAgoraUid + ", mUid=" + mUid + ", mIsHuyaUid=" + mIsHuyaUid + '}';
        }
        
        /**
         * Same fold as the instance method, for callers holding a raw long such as timer-map keys
         * and transcoding user ids, so both routes produce matching keys.
         */
        static int getAgoraUid(long uid) {
            return (int) ((uid << 32 >> 32) + (uid >> 32));
        }
    }
    
    /**
     * Callback type that clients subclass; every method has an empty body, so a subclass overrides
     * only the events it needs. Events from both back ends arrive through the same methods, with
     * uids wrapped in UserId.
     */
    public static abstract class EventHandler {
        public void onWarning(int warn) {
        }
        
        public void onError(int err) {
        }
        
        public void onConnectionLost() {
            
        }
        
        public void onConnectionInterrupted() {
        }
        
        public void onRejoinChannelSuccess() {
        }
        
        public void onUserOffline(UserId uid) {
        }
        
        public void onNetworkQuality(UserId uid, int txQuality, int rxQuality) {
        }
        
        public void onTranscodingUpdated() {
        }
        
        public void onStreamPublished(String url, int error) {
        }
        
        public void onStreamUnpublished(String url) {
        }
        
        public void onJoinChannelSuccess(String channel, UserId uid) {
        }
        
        public void onLeaveChannel() {
        }
        
        public void onClientRoleChange(int oldRole, int newRole) {
        }
        
        public void onClarityConfigChange(int clarity, int reason) {
        }
        
        public void onVolumeIndication(AudioVolumeInfo[] volumeInfo, int totalVolume) {
        }
        
        public void onUserJoined(UserId uid) {
        }
        
        public void onUserFirstVideoFrame(UserId uid) {
        }
        
        public void onUserMuteVideo(UserId uid, boolean muted) {
        }
        
        public void onRemoteVideoStateChanged(UserId uid, int state) {
        }
        
        public void onPublishError(HYInteractiveLiveProxy.PublishError publishError) {
        }
        
        public void onVideoLinkError() {
        }
        
        public void onLocalVideoStats(LocalVideoStats stats) {
        }
    }
    
    /**
     * Pairs an HY player with the layout it renders into, so stopAllHyPlayer can hand the layout
     * back to mVideoLayouts for a restart on the other back end.
     */
    class HuyaPlayer {
        
        VideoLayout mVideoLayout;
        HYLivePlayer mHYLivePlayer;
        
        HuyaPlayer(VideoLayout videoLayout, HYLivePlayer livePlayer) {
            mVideoLayout = videoLayout;
            mHYLivePlayer = livePlayer;
        }
    }
    
    /**
     * Context and target layout recorded per anchor uid; both may be null for audio-only playback
     * started through startPlayWithNoVideo.
     */
    class VideoLayout {
        
        Context mContext;
        HYMVideoLayout mVideoLayout;
        
        VideoLayout(Context context, HYMVideoLayout videoLayout) {
            mContext = context;
            mVideoLayout = videoLayout;
        }
    }
    
    /**
     * One remote view on the RTC engine path. The SurfaceView and VideoCanvas are created together
     * by the first startPlay and dropped together by stopPlay, so a null mVideoCanvas means no
     * view exists and the next startPlay builds a new one.
     */
    class AgoraPlayer {
        
        Context mContext;
        HYMVideoLayout mVideoLayout;
        SurfaceView mSurfaceView;
        VideoCanvas mVideoCanvas;
        /**
         * Kept apart from the view so an overlay choice made before the view exists is applied
         * when startPlay creates it.
         */
        boolean mZOrderOverlay = false;
        
        void startPlay(long uid, Context context, HYMVideoLayout videoLayout) {
            // Creation is skipped when the view already exists; without an engine nothing is
            // created and the call returns before touching the layout.
            if (mSurfaceView == null) {
                if (getAgora() == null) {
                    return;
                }
                mContext = context;
                mVideoLayout = videoLayout;
                mSurfaceView = RtcEngine.CreateRendererView(context);
                // The canvas binds the view to the folded 32-bit uid, the same id the engine
                // reports for that user.
                mVideoCanvas = new VideoCanvas(mSurfaceView, 1, UserId.getAgoraUid(uid));
                getAgora().setupRemoteVideo(mVideoCanvas);
                YCLog.info(TAG, "AgoraPlayer setZOrderMediaOverlay uid:" + uid + " zOrder:" + mZOrderOverlay);
                mSurfaceView.setZOrderMediaOverlay(mZOrderOverlay);
            }
            // Attaches the view only when it has no parent, clearing the layout first so it holds
            // this single full-size view at index 0; a repeated startPlay with the view already
            // attached changes nothing.
            if (mSurfaceView.getParent() == null) {
                mVideoLayout.removeAllViews();
                mVideoLayout.addView(mSurfaceView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        
        /**
         * Detaches the view from whatever parent holds it and forgets both view and canvas;
         * nothing happens when startPlay never created them.
         */
        void stopPlay() {
            if (mVideoCanvas != null) {
                ViewGroup parent = (ViewGroup) mSurfaceView.getParent();
                if (parent != null) {
                    YCLog.info(TAG, "stop play");
                    parent.removeView(mSurfaceView);
                    YCLog.info(TAG, "stop play");
                }
                mSurfaceView = null;
                mVideoCanvas = null;
            }
        }
        
        void setZOrderOverlay(boolean overlay) {
            mZOrderOverlay = overlay;
            if (mSurfaceView != null) {
                mSurfaceView.setZOrderMediaOverlay(overlay);
            }
        }
    }
    
    /**
     * One video tile of a cloud mix: uid is the 64-bit user id and x, y, width and height place
     * the tile in the output frame. The engine path folds uid with UserId.getAgoraUid and uses the
     * rectangle as given; the HY path turns it into left, top, right and bottom edges.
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
            return "MixMediaInput{" + "UserId=" + uid + ", x=" + x + ", y=" + y + ", width=" + width + ", height="
                    + height + ", zOrder=" + zOrder + '}';
        }
    }
    
    /**
     * Image resource for a cloud mix. The engine path uses only the first element, as a background
     * image at its own rectangle, while the HY path stretches every element over the whole output
     * frame and does not read x, y, width or height.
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
            return "MixResInput{" + "url='" + url + '\'' + ", x=" + x + ", y=" + y + ", width=" + width + ", height="
                    + height + ", zOrder=" + zOrder + '}';
        }
    }
    
    /**
     * Called once an asynchronous step such as join, a scene change or a cross-room stop has
     * finished; after stream-manager queries it runs on both success and error.
     */
    public static interface OnCompletion {
        
        void onCompletion();
    }
    
    /**
     * Receives RTC engine events and re-emits them to every registered EventHandler. Each callback
     * copies mHandlerList under mHandlerLock and calls the copy outside it, so a handler may add
     * or remove handlers, as the leave wrapper does, without a ConcurrentModificationException and
     * without client code running under the lock. Several events are dropped while the HY back end
     * is active; connection-interrupted, volume, first-frame, mute, video-state, publish,
     * transcoding and stats events pass through in either mode.
     */
    private AgoraSdk.AgoraEngineEventHandler mAgoraEventHandler = new AgoraSdk.AgoraEngineEventHandler() {
        @Override
        public void onWarning(int warn) {
            if (isUseHysdk()) {
                YCLog.info(TAG, "ignore onWarning");
                return;
            }
            List<EventHandler> handlers = new ArrayList<>();
            synchronized (mHandlerLock) {
                handlers.addAll(mHandlerList);
            }
            for (EventHandler handler : handlers) {
                handler.onWarning(warn);
            }
            // Clearing the local copy only drops its references; the registered list is untouched.
            handlers.clear();
        }
        
        @Override
        public void onError(int err) {
            YCLog.info(TAG, "onError %d", err);
            if (isUseHysdk()) {
                YCLog.info(TAG, "ignore onError");
                return;
            }
            List<EventHandler> handlers = new ArrayList<>();
            synchronized (mHandlerLock) {
                handlers.addAll(mHandlerList);
            }
            for (EventHandler handler : handlers) {
                handler.onError(err);
            }
            handlers.clear();
        }
        
        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            if (isUseHysdk()) {
                YCLog.info(TAG, "ignore onNetworkQuality");
                return;
            }
            List<EventHandler> handlers = new ArrayList<>();
            synchronized (mHandlerLock) {
                handlers.addAll(mHandlerList);
            }
            for (EventHandler handler : handlers) {
                // The engine's int uid becomes an engine-numbered UserId, so comparisons with HY
                // ids go through the 32-bit fold.
                handler.onNetworkQuality(new UserId(uid), txQuality, rxQuality);
            }
            handlers.clear();
        }
        
        @Override
        public void onConnectionInterrupted() {
            YCLog.info(TAG, "onConnectionInterrupted");
            List<EventHandler> handlers = new ArrayList<>();
            synchronized (mHandlerLock) {
                handlers.addAll(mHandlerList);
            }
            for (EventHandler handler : handlers) {
                handler.onConnectionInterrupted();
            }
            handlers.clear();
        }
        
        @Override
        public void onConnectionLost() {
            YCLog.info(TAG, "onConnectionLost");
            if (isUseHysdk()) {
                YCLog.info(TAG, "ignore onConnectionLost");
                return;
            }
            List<EventHandler> handlers = new ArrayList<>();
            synchronized (mHandlerLock) {
                handlers.addAll(mHandlerList);
            }
            for (EventHandler handler : handlers) {
                handler.onConnectionLost();
            }
            handlers.clear();
        }
        
        @Override
        public void onRejoinChannelSuccess(String username, int uid, int elapsed) {
            YCLog.info(TAG, "onRejoinChannelSuccess");
            if (isUseHysdk()) {
                YCLog.info(TAG, "ignore onRejoinChannelSuccess");
                return;
            }
            List<EventHandler> handlers = new ArrayList<>();
            synchronized (mHandlerLock) {
                handlers.addAll(mHandlerList);
            }
            for (EventHandler handler : handlers) {
                handler.onRejoinChannelSuccess();
            }
            handlers.clear();
        }
        
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            YCLog.info(TAG, "sw onJoinChannelSuccess %s %d", channel, uid);
            if (isUseHysdk()) {
                YCLog.info(TAG, "ignore onJoinChannelSuccess");
                return;
            }
            
            // For an audience member (role 2) whose join was already reported, a repeated join
            // success, such as the rejoin after a channel change, is swallowed so clients see one
            // join. internalStopCrossRoom and startCrossRoom reset mJoinChannelState when a fresh
            // report is wanted.
            if (mJoinChannelState && mRole == 2) {
                YCLog.info(TAG, " sw onUserJoined uid:" + uid + " state had been true, do not call back");
                return;
            }
            
            // The flag is set here only on the engine path; huyaOnJoinChannelSuccess sets it for
            // HY joins.
            if (!isUseHysdk()) {
                mJoinChannelState = true;
            }
            List<EventHandler> handlers = new ArrayList<>();
            synchronized (mHandlerLock) {
                handlers.addAll(mHandlerList);
            }
            for (EventHandler handler : handlers) {
                handler.onJoinChannelSuccess(channel, new UserId(uid));
            }
            handlers.clear();
        }
        
        @Override
        public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
            YCLog.info(TAG, "onLeaveChannel");
            if (isUseHysdk()) {
                YCLog.info(TAG, "ignore onLeaveChannel");
                return;
            }
            List<EventHandler> handlers = new ArrayList<>();
            synchronized (mHandlerLock) {
                handlers.addAll(mHandlerList);
            }
            for (EventHandler handler : handlers) {
                handler.onLeaveChannel();
            }
            handlers.clear();
        }
        
        @Override
        public void onClientRoleChanged(int oldRole, int newRole) {
            if (isUseHysdk()) {
                YCLog.info(TAG, "ignore onClientRoleChanged");
                return;
            }
            List<EventHandler> handlers = new ArrayList<>();
            synchronized (mHandlerLock) {
                handlers.addAll(mHandlerList);
            }
            for (EventHandler handler : handlers) {
                handler.onClientRoleChange(oldRole, newRole);
            }
            handlers.clear();
        }
        
        // Engine join notice. The pending delayed-offline timer is cancelled even on HY; the
        // heartbeat update and the join report happen on the engine path only.
        @Override
        public void onUserJoined(int uid, int elapsed) {
            YCLog.info(TAG, "onUserJoined %d", uid);
            
            YCLog.info(TAG,
                "onUserJoined uid:" + uid + " muid:" + mUid + " crossuid:" + mCrossUid);
            // A rejoin cancels any pending delayed-offline callback for this user. The timer map
            // is keyed by the 32-bit id, which the engine already passes, so it is used as is.
            Timer timerTask = mUserOfflineDelayCallback.get(uid);
            if (timerTask != null) {
                timerTask.cancel();
                timerTask.purge();
                YCLog.info(TAG, "onUserJoined uid:" + uid + " cancel call back");
                mUserOfflineDelayCallback.remove(uid);
            }
            if (isUseHysdk()) {
                YCLog.info(TAG, "ignore onUserJoined");
                return;
            }
            // The int is widened to long without any fold, so the heartbeat records the engine's
            // 32-bit id.
            long l = (long) uid;
            synchronized (mHeartBeatLock) {
                // Only live type 3 adds engine-joined peers to the heartbeat here; for other types
                // peers are added when startPlay, startPlayWithNoVideo or startCrossRoom runs.
                if (mHeartBeat != null && mLiveType == 3) {
                    mHeartBeat.addPeerUid(l);
                    mHeartBeat.setPeerRoomId("" + mRoomId);
                }
            }
            List<EventHandler> handlers = new ArrayList<>();
            synchronized (mHandlerLock) {
                handlers.addAll(mHandlerList);
            }
            for (EventHandler handler : handlers) {
                handler.onUserJoined(new UserId(uid));
            }
            handlers.clear();
        }
        
        // Engine offline notice. On the engine path it removes the peer from the heartbeat for
        // live type 3, then either defers the report or delivers it at once.
        @Override
        public void onUserOffline(int uid, int reason) {
            YCLog.info(TAG, "sw onUserOffline %d", uid);
            if (isUseHysdk()) {
                YCLog.info(TAG, "ignore onUserOffline");
                return;
            }
            synchronized (mHeartBeatLock) {
                if (mHeartBeat != null && mLiveType == 3) {
                    mHeartBeat.delPeerUid(uid);
                    mHeartBeat.setPeerRoomId("");
                }
            }
            //延迟离线
            if (!isUseHysdk() && getSceneMode() == 2
                    && getmOffUserlineDelayCallbackFlag()) {
                // In scene mode 2 with delayed offline enabled, the report is handed to
                // addOffUserLineInDelay, which reports it later only if the uid is a played anchor
                // and no rejoin cancels the timer first; otherwise handlers hear of it at once.
                YCLog.info(TAG, "add to delay,sw onUserOffline %d", uid);
                addOffUserLineInDelay(new UserId(uid));
            }
            else {
                List<EventHandler> handlers = new ArrayList<>();
                synchronized (mHandlerLock) {
                    handlers.addAll(mHandlerList);
                }
                for (EventHandler handler : handlers) {
                    handler.onUserOffline(new UserId(uid));
                }
                handlers.clear();
            }
        }
        
        // Builds a fresh converted array for each handler, so what one handler does to its array
        // cannot reach another; engine uids become engine-numbered UserIds.
        @Override
        public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] volumeInfo, int totalVolume) {
            List<EventHandler> handlers = new ArrayList<>();
            synchronized (mHandlerLock) {
                handlers.addAll(mHandlerList);
            }
            for (EventHandler handler : handlers) {
                HYInteractiveLiveProxy.AudioVolumeInfo[] audioVolumeInfos =
                        new HYInteractiveLiveProxy.AudioVolumeInfo[volumeInfo.length];
                for (int i = 0; i < audioVolumeInfos.length; i++) {
                    HYInteractiveLiveProxy.AudioVolumeInfo audioVolumeInfo = new HYInteractiveLiveProxy.AudioVolumeInfo();
                    audioVolumeInfo.uid = new UserId(volumeInfo[i].uid);
                    audioVolumeInfo.volume = volumeInfo[i].volume;
                    audioVolumeInfos[i] = audioVolumeInfo;
                }
                handler.onVolumeIndication(audioVolumeInfos, totalVolume);
            }
            handlers.clear();
        }
        
        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            YCLog.info(TAG, "onFirstRemoteVideoDecoded uid:" + uid + " handlers:" + mHandlerList);
            List<EventHandler> handlers = new ArrayList<>();
            synchronized (mHandlerLock) {
                handlers.addAll(mHandlerList);
            }
            for (EventHandler handler : handlers) {
                handler.onUserFirstVideoFrame(new UserId(uid));
            }
            handlers.clear();
        }
        
        @Override
        public void onUserMuteVideo(int uid, boolean muted) {
            List<EventHandler> handlers = new ArrayList<>();
            synchronized (mHandlerLock) {
                handlers.addAll(mHandlerList);
            }
            for (EventHandler handler : handlers) {
                handler.onUserMuteVideo(new UserId(uid), muted);
            }
            handlers.clear();
        }
        
        @Override
        public void onRemoteVideoStateChanged(int uid, int state) {
            List<EventHandler> handlers = new ArrayList<>();
            synchronized (mHandlerLock) {
                handlers.addAll(mHandlerList);
            }
            for (EventHandler handler : handlers) {
                handler.onRemoteVideoStateChanged(new UserId(uid), state);
            }
            handlers.clear();
        }
        
        @Override
        public void onStreamPublished(String url, int error) {
            List<EventHandler> handlers = new ArrayList<>();
            synchronized (mHandlerLock) {
                handlers.addAll(mHandlerList);
            }
            for (EventHandler h : handlers) {
                h.onStreamPublished(url, error);
            }
            handlers.clear();
        }
        
        @Override
        public void onAgoraStreamUnpublished(String url, int error) {
            List<EventHandler> handlers = new ArrayList<>();
            synchronized (mHandlerLock) {
                handlers.addAll(mHandlerList);
            }
            for (EventHandler h : handlers) {
                // The engine's error code is dropped; clients receive only the URL.
                h.onStreamUnpublished(url);
            }
            handlers.clear();
        }
        
        @Override
        public void onTranscodingUpdated() {
            List<EventHandler> handlers = new ArrayList<>();
            synchronized (mHandlerLock) {
                handlers.addAll(mHandlerList);
            }
            for (EventHandler h : handlers) {
                h.onTranscodingUpdated();
            }
            handlers.clear();
        }
        
        @Override
        public void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats destatus) {
            List<EventHandler> handlers = new ArrayList<>();
            synchronized (mHandlerLock) {
                handlers.addAll(mHandlerList);
            }
            for (EventHandler h : handlers) {
                // A new stats object per handler carries only the bitrate and frame rate from the
                // engine's report.
                HYInteractiveLiveProxy.LocalVideoStats stats = new HYInteractiveLiveProxy.LocalVideoStats();
                stats.sentBitrate = destatus.sentBitrate;
                stats.sentFrameRate = destatus.sentFrameRate;
                h.onLocalVideoStats(stats);
            }
            handlers.clear();
        }
        
        // Engine-wide statistics are received but not forwarded to handlers.
        @Override
        public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {
        
        }
    };
    
    /**
     * Engine wrapper created in initAgora; it stays null if creation fails, and most engine calls
     * check for that and log instead of acting.
     */
    private AgoraSdk.Instance mRtcEngine = null;
    
    /**
     * Set by the custom video source's onStart and cleared by onStop, stopPublish and resetStatus;
     * pushVideoTexture hands frames to the engine only while it is true.
     */
    private AtomicBoolean mVideoEncodingStarted = new AtomicBoolean(false);
    /**
     * Frame sink the engine supplies in the video source's onInitialize and withdraws in
     * onDispose; null means no engine source is ready to take frames.
     */
    private IVideoFrameConsumer mVideoFrameConsumer = null;
    
    /**
     * HY publisher created once in init and reused across publish sessions; realStartPublish logs
     * it in for each publish and the stop paths log it out.
     */
    private HYLivePublisher mPublisher = null;
    /**
     * HY counterpart of mVideoEncodingStarted: true from the publisher's video-ready callback
     * until a stop, and it gates frames in pushVideoTexture.
     */
    private boolean mVideoEncodingStartedHysdk = false;
    
    /**
     * HY players keyed by 64-bit anchor uid; read and written under mPlayerListLock.
     */
    private Map<Long, HuyaPlayer> mHYPlayers = null;
    private final Object mPlayerListLock = new Object();
    
    /**
     * Serialises scene changes and SDK switches, so a scene update and a switch running on the
     * main thread do not interleave.
     */
    private final Object mSdkSwitchLock = new Object();
    
    /**
     * Engine-side players keyed by anchor uid; setZOrderMediaOverlay may insert an entry with no
     * view so its overlay choice survives until swStartPlay.
     */
    private Map<Long, AgoraPlayer> mAgoraPlayers;
    /**
     * Layouts waiting to be started, keyed by anchor uid. realStartPlay adds one and its posted
     * task consumes it, stopAllHyPlayer and stopAllSwPlayer refill it with every stopped player's
     * layout, and startAllHyPlayer and startAllSwPlayer drain it on the new back end; removing an
     * entry before the task runs cancels that start.
     */
    private Map<Long, VideoLayout> mVideoLayouts;
    /**
     * Anchors currently played, in call order; addOffUserLineInDelay only defers offline reports
     * for uids found here, and stopPlay returns a host to scene mode 1 when the list empties.
     */
    private List<Long> mPlayersUid = new ArrayList<Long>();
    /**
     * Room of each played anchor, so startAllHyPlayer can restart a player in a peer room instead
     * of the own room.
     */
    private Map<Long, Long> mPlayersUidWithRoom = new HashMap<Long, Long>();
    
    private long mUid = 0;
    /**
     * First anchor played from the own room; scene changes use it as the link peer, and the
     * audience rejoin in switchSdk reports it as joined.
     */
    private long mLinkAnchorUid = 0;
    
    private String mChannelName;
    private String mToken;
    private String mOptionalInfo;
    
    private String mMixStreamName = null;
    private String mStreamName;
    /**
     * Sequence id returned by the stream manager as the second callback argument and passed to the
     * HY publisher's login.
     */
    private long mSeqId;
    private String mParam;
    
    /**
     * mIsPublishing means a publish was requested and not stopped, and it lets late stream-manager
     * replies be ignored; mIsRealStartPublish means the active back end has actually started, and
     * it keeps realStartPublish from running twice. SDK switches clear only the second, so the new
     * back end can start again.
     */
    private AtomicBoolean mIsPublishing = new AtomicBoolean(false);
    private AtomicBoolean mIsRealStartPublish = new AtomicBoolean(false);
    
    /**
     * Counts hard-to-soft encoder fallbacks in the current publish; dealHardEncodeError falls back
     * only while it is 0, and stopPublish and stopHyPublisher reset it.
     */
    private int mHyEncodeTypeChangeTime = 0;
    
    private final Object mHandlerLock = new Object();
    private List<EventHandler> mHandlerList = new ArrayList<>();
    
    /**
     * Client role as passed to join or startCrossRoom: 1 publishes (realStartPublish sets the
     * engine role to 1) and 2 is the audience role the logs refer to; 0 after resetStatus.
     */
    private int mRole = 0;
    
    /**
     * Posts onto the main looper; switches, player starts and publisher callbacks go through it so
     * they run one at a time in posting order.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    
    /**
     * Latest cloud-mix layout, kept so it can be reapplied when publishing really starts or a user
     * joins.
     */
    Vector<MixMediaInput> mMixMediaInputVec = new Vector<>();
    Vector<MixResInput> mMixResourceInputVec = new Vector<>();
    
    /**
     * Extra string sent with engine transcoding as userConfigExtraInfo; only updateCloudMixParamEx
     * sets it and stopPublish clears it.
     */
    private String mSeiData = "";
    
    /**
     * Publish settings supplied by setPublisherConfig; savePubbishParam later sets its protocol
     * and URL from the stream manager's answer, and stopPublish resets the protocol to unknown.
     */
    private HYLivePublisherConfig mPublisherConfig = new HYLivePublisherConfig();
    
    /**
     * Peer room and peer uid of a cross-room link; both nonzero means a link exists, which
     * internalStopCrossRoom and the switch paths test.
     */
    private long mCrossRoomId = 0;
    private long mCrossUid = 0;
    
    /**
     * Frame counter and the time of the last frame log, used to log pushed frames about every 8
     * seconds.
     */
    private long mFrameIn = 0;
    private long mCurrentTs = 0;
    
    /**
     * Whether a join success was already reported for the own uid (mJoinChannelState) and the
     * cross uid (mCrossJoinChannelState); they suppress duplicate join callbacks.
     */
    private boolean mJoinChannelState = false;
    private boolean mCrossJoinChannelState = false;
    
    /**
     * Set when an audience member starts a link-mic publish; while set, startPlay and
     * startPlayWithNoVideo stop tagging the client with link_state off.
     */
    private boolean mAudienceLink = false;
    private String mCrosstoken;
    private String mCrossChannelName;
    private String mCrossOptionalInfo;
    private Object mJoinUsesLock = new Object();
    /**
     * Uids already reported as joined on the stream-manager path, used to drop duplicate join and
     * offline notices; it holds boxed Long values.
     */
    private Vector mJoinUsers = new Vector();
    
    private Object mHeartBeatLock = new Object();
    /**
     * Heartbeat report shared with WrapperHeartbeatReport; created on join, dropped after leave,
     * and accessed under mHeartBeatLock.
     */
    private WrapperHeartbeatReport.Heartbeat mHeartBeat = null;
    private ReportTask mReportTask = null;
    /**
     * When set, engine transcoding also pushes a second URL with _src inserted before the query.
     */
    private boolean mIsOrder = false;
    private int mCrossKey;
    
    private int mKey;
    
    /**
     * Live type from joinEx. Types 3 and 4 make joined users play audio-only; type 4 also turns on
     * pure-audio publishing for cross-room links and skips the cloud mix.
     */
    private int mLiveType = 0;
    /**
     * True once the HY publisher's audio has started; dealHardEncodeError restarts audio only when
     * it is set.
     */
    private AtomicBoolean mHYAudioPublishReady = new AtomicBoolean(false);
    /**
     * Pending delayed-offline timers keyed by the folded 32-bit uid; a rejoin or stopPlay cancels
     * and removes the entry.
     */
    private Map<Integer, Timer> mUserOfflineDelayCallback = new HashMap<>();
    /**
     * Overlay choice per anchor uid, reapplied whenever swStartPlay builds or reuses an engine
     * player.
     */
    private Map<Long, Boolean> mVideoViewMediaZorderMap = new HashMap<>();
    private boolean mIsHardDecodeEnable = true;
    /**
     * Polls HY player volumes every 100 ms while HY players exist; huyaStartPlay starts it, and it
     * stops when the last player is stopped or on leave.
     */
    private Timer mGetAudioVolumeTimer = null;
    /**
     * Mic state chosen through enableAudio on the HY path; startPublish restores full mic volume
     * only when it is on.
     */
    private AtomicBoolean mIsMicVolumeOn = new AtomicBoolean(true);
    /**
     * True between leave and the next join; join's stream-manager callbacks check it so a reply
     * arriving after leave does nothing.
     */
    private AtomicBoolean mIsLeaveRoom = new AtomicBoolean(true);
    /**
     * Current one-shot leave listener from leaveChannelWrapper, kept so a newer wrapper or a
     * switch to the HY back end can unregister it.
     */
    private EventHandler mLeaveChannelHandler;
    
    /**
     * Guard flags so repeated HY joins of the own room or of a peer room are skipped until
     * leaveChannelHysdk clears them.
     */
    private AtomicBoolean mIsJoinOwnRoom = new AtomicBoolean(false);
    private AtomicBoolean mIsJoinCrossRoom = new AtomicBoolean(false);
    
    public HYInteractiveLiveProxy(Context context, int appId) {
        init(context, appId);
    }
    
    // 模块初始化
    private void init(Context context, int appId) {
        // StreamController's own setup runs before the publisher, the player maps and the engine
        // are created.
        super.init();
        mPublisher = HYLivePublisher.create();
        mHYPlayers = new HashMap<Long, HuyaPlayer>();
        mAgoraPlayers = new HashMap<Long, AgoraPlayer>();
        mVideoLayouts = new HashMap<Long, VideoLayout>();
        initAgora(context, appId);
    }
    
    private void initAgora(Context context, int appId) {
        YCLog.info(TAG, "initAgora");
        // Creates the engine only once; a failed create leaves mRtcEngine null and no handler
        // registered.
        if (mRtcEngine == null) {
            mRtcEngine = AgoraSdk.getInstance().create(context, appId);
            if (mRtcEngine != null) {
                mRtcEngine.addHandler(mAgoraEventHandler);
            }
        }
    }
    
    private void uninitAgora() {
        YCLog.info(TAG, "uninitAgora");
        if (mRtcEngine != null) {
            // The handler is removed before destroy, and the field is nulled so later calls take
            // their null-engine branches.
            mRtcEngine.removeHandler(mAgoraEventHandler);
            mRtcEngine.destroy();
            mRtcEngine = null;
        }
    }
    
    private AgoraSdk.Instance getAgora() {
        return mRtcEngine;
    }
    
    /**
     * Returns the HY SDK singleton or the engine's underlying object depending on the active back
     * end, so the caller must check which type it received.
     */
    public Object getRtcEngine() {
        if (isUseHysdk()) {
            return HYSDK.getInstance();
        }
        else {
            return getAgora().getRtcEngine();
        }
    }
    
    public boolean isUseHysdk() {
        return mUseHysdk;
    }
    
    /**
     * Maps the flag to a stream type and sends it to the controller, the heartbeat and the stream
     * manager: false gives 20, true gives 5, and true with an RTMP publish protocol gives 15.
     * Switching from the engine to HY first unregisters the pending leave listener, because
     * huyaOnLeaveChannel sends onLeaveChannel to every handler and would otherwise run that
     * listener's engine rejoin.
     */
    private void setUseHysdk(boolean bUseHysdk) {
        if (mUseHysdk != bUseHysdk) {
            YCLog.info(TAG, "setUseHysdk: " + bUseHysdk + " old:" + mUseHysdk);
        }
        if (!mUseHysdk && bUseHysdk) {
            if (mLeaveChannelHandler != null) {
                YCLog.info(TAG, "setUseHysdk to true ,need remote sw mLeaveChannelHandler");
                removeHandler(mLeaveChannelHandler);
            }
            else {
                YCLog.info(TAG, "sw mLeaveChannelHandler is null");
            }
        }
        mUseHysdk = bUseHysdk;
        int stream_type = 20;
        if (mUseHysdk) {
            stream_type = 5;
        }
        if (mPublisherConfig.getType() == HYConstant.PUBLISH_PROTOCOL.RTMP_PUBLISH && mUseHysdk) {
            stream_type = 15;
        }
        
        setStreamType(stream_type);
        
        synchronized (mHeartBeatLock) {
            if (mHeartBeat != null) {
                mHeartBeat.setStreamType(stream_type);
            }
            if (getStreamManager() != null) {
                Map<String, String> clientInfo = new HashMap<>();
                clientInfo.put("stream_type", String.valueOf(stream_type));
                getStreamManager().addClientExInfo(clientInfo);
            }
        }
    }
    
    /**
     * Mapping used with a stream type from the server: 20 selects the engine and any other value
     * selects HY, and the given type is stored unchanged. For example 15 selects HY and reports
     * 15.
     */
    private void setUseHysdk(int streamType) {
        boolean mOldUseHysdk = mUseHysdk;
        if (streamType == 20) {
            mUseHysdk = false;
        }
        else {
            mUseHysdk = true;
        }
        
        if (mUseHysdk != mOldUseHysdk) {
            YCLog.info(TAG, "setUseHysdk: " + mUseHysdk + " old:" + mOldUseHysdk);
            if (mUseHysdk && !mOldUseHysdk) {
                if (mLeaveChannelHandler != null) {
                    YCLog.info(TAG, "setUseHysdk to true ,need remote sw mLeaveChannelHandler");
                    removeHandler(mLeaveChannelHandler);
                }
                else {
                    YCLog.info(TAG, "sw mLeaveChannelHandler is null");
                }
            }
        }
        
        setStreamType(streamType);
        
        synchronized (mHeartBeatLock) {
            if (mHeartBeat != null) {
                mHeartBeat.setStreamType(streamType);
            }
            if (getStreamManager() != null) {
                Map<String, String> clientInfo = new HashMap<>();
                clientInfo.put("stream_type", String.valueOf(streamType));
                getStreamManager().addClientExInfo(clientInfo);
            }
        }
    }
    
    long getUid() {
        return mUid;
    }
    
    /**
     * @param handler handler，事件处理器
     */
    public void addHandler(EventHandler handler) {
        // A handler added twice is stored twice and receives each event twice; removeHandler drops
        // one copy per call.
        YCLog.info(TAG, "addHandler handler=" + handler);
        synchronized (mHandlerLock) {
            mHandlerList.add(handler);
        }
    }
    
    /**
     * @param handler handler，事件处理器
     */
    public void removeHandler(EventHandler handler) {
        YCLog.info(TAG, "removeHandler handler=" + handler);
        synchronized (mHandlerLock) {
            mHandlerList.remove(handler);
        }
    }
    
    /**
     * Asks the engine to push its output to an RTMP URL; ignored on the HY path and for empty
     * URLs. swSetLiveTransCoding passes true for the mix URL and false for the _src copy.
     */
    private void addPublishStreamUrl(String url, boolean transcodingEnabled) {
        if (!isUseHysdk()) {
            YCLog.info(TAG, "addPublishStreamUrl:" + url);
            if (!TextUtils.isEmpty(url)) {
                if (mRtcEngine != null) {
                    mRtcEngine.addPublishStreamUrl(url, transcodingEnabled);
                }
                else {
                    YCLog.info(TAG, "addPublishStreamUrl, mRtcEngine == null!");
                }
            }
        }
    }
    
    private void removePublishStreamUrl(String url) {
        if (!isUseHysdk()) {
            if (!TextUtils.isEmpty(url)) {
                if (mRtcEngine != null) {
                    mRtcEngine.removePublishStreamUrl(url);
                }
                else {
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
    
    private void setLiveTranscoding(LiveTranscoding transcoding) {
        if (!isUseHysdk()) {
            if (mRtcEngine == null) {
                YCLog.info(TAG, "setLiveTranscoding , mRtcEngine == null!");
            }
            else {
                mRtcEngine.setLiveTranscoding(transcoding);
            }
        }
    }
    
    /**
     * Joins on the side chosen from join's reply: HY joins the room through the stream manager,
     * while the engine path first sets client role 2 and then joins with key as the engine's uid
     * argument; publishing later raises the engine role to 1.
     */
    private void doJoin(final long roomId, final long uid, int streamType, String token,
            final String channelName, final String optionalInfo, final int key, int role) {
        if (isUseHysdk()) {
            joinChannelHysdk(roomId, uid);
        }
        else {
            mRtcEngine.setClientRole(2);
            joinChannel(token, channelName, optionalInfo, key);
        }
    }
    
    private void joinChannel(String token, String channelName, String optionalInfo, int uid) {
        if (!isUseHysdk()) {
            if (mRtcEngine == null) {
                YCLog.info(TAG, "joinChannel , mRtcEngine == null!");
                return;
            }
            YCLog.info(TAG, "joinChannel channelName:" + channelName + " key:" + uid);
            mRtcEngine.joinChannel(token, channelName, optionalInfo, uid);
        }
    }
    
    /**
     * On the engine path leaving also detaches the custom video source; on the HY path no network
     * call is made here and handlers only receive onLeaveChannel through huyaOnLeaveChannel.
     */
    private void leaveChannel() {
        YCLog.info(TAG, "leaveChannel");
        if (!isUseHysdk()) {
            if (mRtcEngine != null) {
                mRtcEngine.leaveChannel();
                mRtcEngine.setVideoSource(null);
            }
        }
        else {
            //hysdk
            huyaOnLeaveChannel();
        }
    }
    
    /**
     * Polls every HY player 100 ms after start and then every 100 ms, reporting each player's
     * speaker id and volume and their sum as the total; two players at 20 and 35 give a total of
     * 55. The timer thread snapshots mHYPlayers and the handler list under their locks and reads
     * the players outside them; calling this while the timer exists does nothing.
     */
    void startGetAudioVolumeTimer() {
        if (mGetAudioVolumeTimer == null) {
            YCLog.info(TAG, "huyaStartPlay startGetAudioVolumeTimer");
            mGetAudioVolumeTimer = new Timer();
            mGetAudioVolumeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    List<EventHandler> handlers = new ArrayList<>();
                    Map<Long, HuyaPlayer> players = new HashMap<>();
                    synchronized (mPlayerListLock) {
                        players.putAll(mHYPlayers);
                    }
                    synchronized (mHandlerLock) {
                        handlers.addAll(mHandlerList);
                    }
                    for (EventHandler handler : handlers) {
                        int size = players.size();
                        AudioVolumeInfo[] audioVolumeInfos = new AudioVolumeInfo[size];
                        int index = 0;
                        int nVolume = 0;
                        for (Map.Entry<Long, HuyaPlayer> vPlayer : players.entrySet()) {
                            AudioVolumeInfo audioVolumeInfo = new AudioVolumeInfo();
                            HYLivePlayer livePlayer = vPlayer.getValue().mHYLivePlayer;
                            audioVolumeInfo.uid = new UserId(livePlayer.getSpeakerId());
                            audioVolumeInfo.volume = livePlayer.getSpeakVolume();
                            nVolume += audioVolumeInfo.volume;
                            audioVolumeInfos[index] = audioVolumeInfo;
                            index++;
                        }
                        handler.onVolumeIndication(audioVolumeInfos, nVolume);
                    }
                    handlers.clear();
                }
            }, 100, 100);
        }
    }
    
    /**
     * cancel stops future runs and purge drops cancelled tasks; the field is nulled so
     * startGetAudioVolumeTimer can create a new timer later.
     */
    private void stopGetAudioVolumeTimer() {
        if (mGetAudioVolumeTimer != null) {
            YCLog.info(TAG, "huyaStopPlay stopGetAudioVolumeTimer");
            mGetAudioVolumeTimer.cancel();
            mGetAudioVolumeTimer.purge();
            mGetAudioVolumeTimer = null;
        }
    }
    
    /**
     * Leaves the engine channel and runs runnable once the leave event arrives, or on the next
     * engine error, then unregisters itself. Only one such listener is registered at a time: an
     * older one is removed first so later events do not run its runnable. On the HY path
     * leaveChannel dispatches onLeaveChannel synchronously, so runnable runs before this method
     * returns.
     */
    private void leaveChannelWrapper(final Runnable runnable) {
        if (mLeaveChannelHandler != null) {
            removeHandler(mLeaveChannelHandler);
        }
        else {
            YCLog.info(TAG, "mLeaveChannelHandler is null");
        }
        
        mLeaveChannelHandler = new EventHandler() {
            @Override
            public void onError(int err) {
                YCLog.info(TAG, "leaveChannelWrapper:" + mChannelName + " onError");
                runnable.run();
                removeHandler(this);
            }
            
            @Override
            public void onLeaveChannel() {
                YCLog.info(TAG, "leaveChannelWrapper:" + mChannelName + " onLeaveChannel");
                runnable.run();
                removeHandler(this);
            }
        };
        addHandler(mLeaveChannelHandler);
        leaveChannel();
    }
    
    private void joinChannelHysdk(long roomId, long uid) {
        joinChannelHysdk(roomId, uid, false);
    }
    
    /**
     * HY join for the own room (isPeerRoom false) or a peer room. Each kind is joined once until
     * leaveChannelHysdk clears its flag, and the own-room branch stores mRoomId even when the join
     * is skipped. A roomId of 0 skips the stream-manager join but still reports success; on the
     * engine path nothing happens.
     */
    private void joinChannelHysdk(long roomId, long uid, boolean isPeerRoom) {
        
        if (isUseHysdk()) {
            if(!isPeerRoom){
                mRoomId = roomId;
                if(mIsJoinOwnRoom.get()){
                    YCLog.info(TAG, "joinChannelHysdk IsJoinOwnRoom is true ! RoomId:" + roomId + ", uid:" + uid + ", isCrossRoom:" + isPeerRoom);
                    return;
                }
                mIsJoinOwnRoom.set(true);
            }else{
                if(mIsJoinCrossRoom.get()){
                    YCLog.info(TAG, "joinChannelHysdk IsJoinCrossRoom is true ! RoomId:" + roomId + ", uid:" + uid + ", isCrossRoom:" + isPeerRoom);
                    return;
                }
                mIsJoinCrossRoom.set(true);
            }
            
            YCLog.info(TAG, "joinChannelHysdk roomId:" + roomId + ", isPkRoom:" + isPeerRoom + " mgr:" +
                    getStreamManager());
            if (getStreamManager() != null && roomId!=0) {
                getStreamManager().join(String.valueOf(roomId));
            }
            huyaOnJoinChannelSuccess(String.valueOf(roomId), uid);
        }
    }
    
    /**
     * Reports a leave to every handler, only while HY is active; on the engine path the same event
     * comes from the engine itself.
     */
    private void huyaOnLeaveChannel() {
        List<EventHandler> handlers = new ArrayList<>();
        if (!isUseHysdk()) {
            YCLog.info(TAG, "ignore huyaOnLeaveChannel");
            return;
        }
        synchronized (mHandlerLock) {
            handlers.addAll(mHandlerList);
        }
        YCLog.info(TAG, "huyaOnLeaveChannel handlers" + handlers);
        for (EventHandler handler : handlers) {
            handler.onLeaveChannel();
        }
        handlers.clear();
    }
    
    /**
     * Reports an HY join once per uid: the own uid and the cross uid each have a flag, and a
     * repeat while the flag is set is dropped. Flags are updated before the back-end check, so a
     * call on the engine path still marks the uid joined without notifying. A uid matching neither
     * is reported on every call.
     */
    private void huyaOnJoinChannelSuccess(String roomID, long uid) {
        if ((uid == mUid && mJoinChannelState)
                || (uid == mCrossUid && mCrossJoinChannelState)) {
            YCLog.info(TAG, "joinChannelHysdk onJoinChannelSuccess uid:" + uid + " roomId:" + roomID + " state had been true, do not call back");
            return;
        }
        
        if (uid == mUid) {
            mJoinChannelState = true;
        }
        if (uid == mCrossUid) {
            mCrossJoinChannelState = true;
        }
        if (!isUseHysdk()) {
            YCLog.info(TAG, "ignore huyaOnJoinChannelSuccess");
            return;
        }
        List<EventHandler> handlers = new ArrayList<>();
        synchronized (mHandlerLock) {
            handlers.addAll(mHandlerList);
        }
        YCLog.info(TAG, "joinChannelHysdk onJoinChannelSuccess uid:" + uid + " roomId:" + roomID + " handlers:" +
                handlers);
        for (EventHandler handler : handlers) {
            handler.onJoinChannelSuccess(roomID, new UserId(uid));
        }
        handlers.clear();
    }
    
    /**
     * Leaves the room in the stream manager, then clears whichever join flag belongs to that room
     * so a later joinChannelHysdk can join again; a room matching neither leaves both flags alone.
     */
    private void leaveChannelHysdk(long roomId) {
        YCLog.info(TAG, "leaveChannelHysdk roomId:" + roomId);
        if (getStreamManager() != null) {
            getStreamManager().leave(String.valueOf(roomId), true);
        }
        
        if (roomId == mRoomId) {
            mIsJoinOwnRoom.set(false);
        } else if (roomId == mCrossRoomId) {
            mIsJoinCrossRoom.set(false);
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
            mHYAudioPublishReady.set(false);
        }
    }
    
    /**
     * Replaces the engine's video source with one fed by pushVideoTexture: onInitialize hands over
     * the frame consumer, onStart and onStop toggle mVideoEncodingStarted, and onDispose drops the
     * consumer. The source declares texture buffers and a camera capture type. The old source is
     * cleared first.
     */
    public void setVideoSource() {
        if (mRtcEngine == null) {
            YCLog.info(TAG, "setVideoSource, mRtcEngine == null!");
            return;
        }
        mRtcEngine.setVideoSource(null);
        YCLog.info(TAG, "setVideoSource");
        IVideoSource iVideoSource = new IVideoSource() {
            @Override
            public boolean onInitialize(IVideoFrameConsumer iVideoFrameConsumer) {
                mVideoFrameConsumer = iVideoFrameConsumer;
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
        mRtcEngine.setVideoSource(iVideoSource);
    }
    
    /**
     * Looks up without locking; callers in this class hold mPlayerListLock.
     */
    private HYLivePlayer getHYLivePlayer(long uid) {
        HuyaPlayer player = mHYPlayers.get(uid);
        if (player != null) {
            return player.mHYLivePlayer;
        }
        return null;
    }
    
    // 播放私有流
    private void startPlayPrivateStream(long uid, int linkId, String streamName) {
        // Releases and drops any player already bound to this stream name before the uid's player
        // is configured, so the same stream is not left playing under two entries.
        stopPlay(streamName);
        // Configures H.264 private-stream playback of the anchor on the given line and starts it
        // in standard link-mic mode; nothing plays if huyaStartPlay has not created a player for
        // this uid.
        HYLivePlayerConfig config = new HYLivePlayerConfig();
        config.setCodecType(HYConstant.CODEC_MIME_TYPE.CODEC_MIME_H264);
        config.setAnchorUid(uid);
        config.setCoderate(0);
        config.setLineId(linkId);
        config.setStreamType(HYConstant.STREAM_MODE_TYPE.HY_PRIVATE);
        config.setLoginModel(1);
        synchronized (mPlayerListLock) {
            HYLivePlayer player = getHYLivePlayer(uid);
            if (player != null) {
                player.setConfig(config);
                player.setPlayerListener(new HYLivePlayerListenerAdapter() {
                    @Override
                    public void onPlayEvent(HYLivePlayer player, HYConstant.LivePlayerPlayEventType eventType) {
                        YCLog.info(TAG, "onPlayEvent, eventType=" + eventType);
                        // Only the first rendered video frame is forwarded, as
                        // onUserFirstVideoFrame with an HY-numbered UserId.
                        if (eventType == HYConstant.LivePlayerPlayEventType.VIDEO_RENDER_START) {
                            List<EventHandler> handlers = new ArrayList<>();
                            synchronized (mHandlerLock) {
                                handlers.addAll(mHandlerList);
                            }
                            for (EventHandler handler : handlers) {
                                handler.onUserFirstVideoFrame(new UserId(uid));
                            }
                            handlers.clear();
                        }
                    }
                });
                player.startPlayLinkMic(streamName, HYConstant.LINK_MIC_TYPE.LINK_MIC_STANDARD, "");
            }
        }
    }
    
    /**
     * Stops players still on the old stream name without releasing or removing them, so the uid's
     * entry stays for the new stream.
     */
    private void stopHyPlayAsStreamNameChange(String streamName) {
        synchronized (mPlayerListLock) {
            for (Map.Entry<Long, HuyaPlayer> player : mHYPlayers.entrySet()) {
                HYLivePlayer livePlayer = player.getValue().mHYLivePlayer;
                if (streamName.equals(livePlayer.getStreamName())) {
                    YCLog.info(TAG, "stopHyPlayAsStreamNameChange :" + streamName);
                    livePlayer.stopPlay();
                }
            }
        }
    }
    
    /**
     * Collects the matching uids first and removes them after the loop, since removing from
     * mHYPlayers while iterating its entry set would throw.
     */
    private void stopPlay(String streamName) {
        synchronized (mPlayerListLock) {
            ArrayList<Long> uids = new ArrayList<>();
            for (Map.Entry<Long, HuyaPlayer> player : mHYPlayers.entrySet()) {
                HYLivePlayer livePlayer = player.getValue().mHYLivePlayer;
                if (streamName.equals(livePlayer.getStreamName())) {
                    uids.add(player.getKey());
                    livePlayer.release();
                }
            }
            for (Long uid : uids) {
                mHYPlayers.remove(uid);
            }
        }
    }
    
    /**
     * Takes effect for HY players created afterwards; existing players keep their decoder choice,
     * and resetStatus turns it back on.
     */
    public void setHardDecodeEnable(boolean enable) {
        YCLog.info(TAG, "hysdk setHardDecodeEnable: " + enable);
        mIsHardDecodeEnable = enable;
    }
    
    /**
     * Returns 0 on success and 1 when nothing could be done. On the engine path it toggles audio;
     * on HY it needs a joined room and mutes by setting mic volume to 0 or restores 100,
     * remembering the choice for startPublish.
     */
    public int enableAudio(boolean enable) {
        if (!isUseHysdk()) {
            if (mRtcEngine != null) {
                mRtcEngine.switchAudio(enable);
                return 0;
            }
            else {
                return 1;
            }
        }
        else {
            if (mRoomId == 0 || mPublisherConfig == null) {
                YCLog.info(TAG, "enableAudio had not join huya room,mPublisherConfig is null, roomId=" + mRoomId);
                return 1;
            }
            else {
                if (enable == true) {
                    mPublisher.adjustMicVolume(100);
                    mIsMicVolumeOn.set(true);
                    return 0;
                }
                else {
                    mPublisher.adjustMicVolume(0);
                    mIsMicVolumeOn.set(false);
                    return 0;
                }
            }
        }
    }
    
    /**
     * On HY, enabling starts video publishing and disabling stops it; on the engine path it
     * toggles video. No HY flag such as mVideoEncodingStartedHysdk changes here.
     */
    public void enableVideo(boolean enable) {
        YCLog.info(TAG, "enableVideo enable:" + enable);
        if (!isUseHysdk()) {
            if (mRtcEngine != null) {
                mRtcEngine.switchVideo(enable);
            }
        }
        else {
            if (enable) {
                if (mPublisherConfig != null) {
                    mPublisher.startPublishVideo();
                }
            }
            else {
                mPublisher.stopPublishVideo();
            }
        }
    }
    
    /**
     * Stream-manager join notice for a 64-bit uid. It cancels a pending delayed offline report,
     * then for an HY host with a stored mix refreshes the cloud mix. Duplicate notices are dropped
     * through mJoinUsers, and in scene mode 3 on HY only the own and cross uids count. HY handlers
     * hear of the join, and for live types 3 and 4 another user is played audio-only.
     */
    @Override
    public void onUserJoined(long uid) {
        YCLog.info(TAG, "onUserJoined uid:" + uid);
        // The timer map uses the folded 32-bit id, so the lookup folds the 64-bit uid the same way
        // addOffUserLineInDelay did.
        Timer timerTask = mUserOfflineDelayCallback.get(UserId.getAgoraUid(uid));
        if (timerTask != null) {
            timerTask.cancel();
            timerTask.purge();
            YCLog.info(TAG, "onUserJoined uid:" + uid + " cancel call back");
            mUserOfflineDelayCallback.remove(UserId.getAgoraUid(uid));
        }
        
        if (mRole == 1 && isUseHysdk() && mLiveType != 4
                && mMixMediaInputVec != null && !mMixMediaInputVec.isEmpty() && mMixStreamName != null && mParam !=
                null) {
            internalUpdateCloudMixParam();
        }
        
        if (mJoinUsers.contains(uid)) {
            YCLog.info(TAG, "onUserJoined duplicate notify uid: " + uid);
            return;
        }
        
        if (isUseHysdk() && getSceneMode() == 3
                && uid != mUid && uid != mCrossUid) {
            YCLog.info(TAG, "CrossRoom onUserJoined duplicate notify uid: " + uid);
            return;
        }
        
        synchronized (mJoinUsesLock) {
            mJoinUsers.add(uid);
        }
        if (isUseHysdk()) {
            List<EventHandler> handlers = new ArrayList<>();
            synchronized (mHandlerLock) {
                handlers.addAll(mHandlerList);
            }
            for (EventHandler handler : handlers) {
                handler.onUserJoined(new UserId(uid));
            }
            handlers.clear();
        }
        
        // The own uid and 0 are not played. Live type 3 plays from the own room and type 4 from
        // the cross room, both without a view.
        if (uid != mUid && uid != 0) {
            if (mLiveType == 3) {
                YCLog.info(TAG, "startPlay MultAudioRoom uid:" + uid + " mRoomId:" + mRoomId);
                startPlayWithNoVideo(mRoomId, uid);
            }
            else if (mLiveType == 4) {
                YCLog.info(TAG, "startPlay OneToOneAudio uid:" + uid + " mCrossRoomId:" + mCrossRoomId);
                startPlayWithNoVideo(mCrossRoomId, uid);
            }
        }
    }
    
    /**
     * Stream-manager offline notice. In scene mode 2 with delay enabled on HY, a deferred report
     * is scheduled first, even for a uid never seen joining. Unknown uids then stop here; known
     * ones are forgotten and, when no delay applies, reported to HY handlers unless the uid is the
     * own one. Audio-only players from live types 3 and 4 are stopped.
     */
    @Override
    public void onUserOffline(long uid) {
        YCLog.info(TAG, "hy nUserOffline uid:" + uid);
        if (isUseHysdk() && getSceneMode() == 2
                && getmOffUserlineDelayCallbackFlag()) {
            YCLog.info(TAG, "add to delay hy onUserOffline uid:" + uid);
            addOffUserLineInDelay(new UserId(uid));
        }
        if (!mJoinUsers.contains(uid)) {
            YCLog.info(TAG, "onUserOffline invalid notify");
            return;
        }
        
        synchronized (mJoinUsesLock) {
            mJoinUsers.remove(uid);
        }
        
        if (isUseHysdk() && (getSceneMode() != 2
                || !getmOffUserlineDelayCallbackFlag())) {
            List<EventHandler> handlers = new ArrayList<>();
            synchronized (mHandlerLock) {
                handlers.addAll(mHandlerList);
            }
            for (EventHandler handler : handlers) {
                if (uid == mUid) {
                    continue;
                }
                else {
                    handler.onUserOffline(new UserId(uid));
                }
            }
            handlers.clear();
        }
        if (uid != mUid && uid != 0) {
            if (mLiveType == 3) {
                YCLog.info(TAG, "stopPlay MultAudioRoom uid:" + uid + " mRoomId:" + mRoomId);
                stopPlay(mRoomId, uid, null);
            }
            else if (mLiveType == 4) {
                YCLog.info(TAG, "stopPlay OneToOneAudio uid:" + uid + " mCrossRoomId:" + mCrossRoomId);
                stopPlay(mCrossRoomId, uid, null);
            }
        }
    }
    
    /**
     * Schedules one delayed onUserOffline for uid, only when it matches an anchor in mPlayersUid;
     * matching uses UserId equality, so an engine-numbered uid matches an anchor with the same
     * folded id. The report carries the folded id and is skipped for the local user, and the timer
     * is stored under the folded id so a rejoin or stopPlay can cancel it. Example: anchor
     * 0x100000005 going offline as engine uid 6 schedules a report for UserId(6).
     */
    public void addOffUserLineInDelay(final UserId uid) {
        for (Long uid_player : mPlayersUid) {
            if (uid.equals(uid_player.longValue())) {
                Timer timerTask = new Timer();
                timerTask.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        List<EventHandler> handlers = new ArrayList<>();
                        synchronized (mHandlerLock) {
                            handlers.addAll(mHandlerList);
                        }
                        for (EventHandler handler : handlers) {
                            if (uid.getAgoraUid() == UserId.getAgoraUid(mUid)) {
                                continue;
                            }
                            else {
                                YCLog.info(TAG, "offUserLine delay callback uid:" + uid.getAgoraUid());
                                handler.onUserOffline(new UserId(uid.getAgoraUid()));
                            }
                        }
                        handlers.clear();
                    }
                    
                }, getmOffUserlineDelayCallbackTime());
                mUserOfflineDelayCallback.put(uid.getAgoraUid(), timerTask);
                break;
            }
        }
    }
    
    /**
     * On HY, a stream-name change stops players on the old name and starts private-stream playback
     * for the new one; on the engine path it is ignored.
     */
    @Override
    public void onHyStreamNameChange(HYStreamManager.PlayConfig playConfig) {
        if (isUseHysdk()) {
            YCLog.info(TAG, "onStreamNameChange startPlayPrivateStream config:" + playConfig);
            if (playConfig.oldStreamName != null && !playConfig.oldStreamName.isEmpty()) {
                stopHyPlayAsStreamNameChange(playConfig.oldStreamName);
            }
            startPlayPrivateStream(playConfig.uid, playConfig.lindId, playConfig.streamName);
        }
    }
    
    /**
     * Reacts to a server-pushed stream type only when it differs from the current one, a room is
     * joined and no SDK is forced. Scene mode 1 ignores it; a cross-room host re-runs scene 3
     * toward the peer, an audience in mode 4 switches directly, and anything else re-runs scene 2
     * with the link anchor. The new type goes in as defaultStreamType, which overrides the
     * server's answer in setSceneMode.
     */
    @Override
    public void onStreamTypeChange(final int iStreamType) {
        YCLog.info(TAG, "onStreamTypeChange iStreamType:" + iStreamType);
        if (getForceInteractiveSDK()) {
            YCLog.info(TAG, "force sdk open ,ignore stream type change");
            return;
        }
        if (getStreamType() != iStreamType) {
            YCLog.info(TAG, "onStreamTypeChange %d", iStreamType);
            if (mRoomId == 0) {
                return;
            }
            if (getSceneMode() == 1) {
                YCLog.info(TAG, "onStreamTypeChange E_SCENE_NORMAL ,ignore stream type change");
                return;
            }
            else if (getSceneMode() == 3 && mRole == 1) {
                setSceneMode(3, mCrossRoomId, mCrossUid, mRole, null, true,
                        false, iStreamType);
            }
            else if (getSceneMode() == 4 && mRole == 2) {
                HYInteractiveLiveProxy.this.switchSdk(iStreamType);
            }
            else {
                setSceneMode(2, mRoomId, mLinkAnchorUid, mRole, null, true, false,
                        iStreamType);
            }
        }
    }
    
    /**
     * Stores the live type before join so the heartbeat and the publish-info query carry it.
     */
    public void joinEx(final long roomId, final long uid, final int role, String token,
            final String channelName, String optionalInfo, final int key, final OnCompletion completeListener,
            final int liveType) {
        mLiveType = liveType;
        YCLog.info(TAG, "hello world join , liveType: " + mLiveType);
        join(roomId, uid, role, token, channelName, optionalInfo, key, completeListener);
    }
    
    /**
     * 进入频道
     *
     * @param selfRoomId   selfRoomId，进入频道房间 id
     * @param uid          uid，当前用户的 id
     * @param role         role，当前角色
     * @param token        token，加入频道的 token
     * @param channelName  channelName，频道名
     * @param optionalInfo optionalInfo，附加数据
     * @param key          key，加入频道使用的 key
     */
    public void join(final long selfRoomId, final long uid, final int role, final String token,
            final String channelName, final String optionalInfo, final int key, final OnCompletion completeListener) {
        // Creates or reuses the heartbeat, fills it for this room and user, and registers it
        // before anything else runs.
        synchronized (mHeartBeatLock) {
            if (mHeartBeat == null) {
                mHeartBeat = new WrapperHeartbeatReport.Heartbeat();
            }
            mHeartBeat.setRoomId(String.valueOf(selfRoomId));
            mHeartBeat.setUid(uid);
            mHeartBeat.setRoleType(role);
            mHeartBeat.setLiveType(mLiveType);
            WrapperHeartbeatReport.getInstance().setHeartbeat(mHeartBeat);
        }
        
        mRoomId = selfRoomId;
        mUid = uid;
        mRole = role;
        mToken = token;
        mChannelName = channelName;
        mOptionalInfo = optionalInfo;
        mKey = key;
        // Cleared here so the stream-manager callbacks below act; leave sets it back.
        mIsLeaveRoom.set(false);
        YCLog.info(TAG,
            "join roomId:" + selfRoomId + " role:" + role + " uid:" + uid + " mChannelName: " + mChannelName + " mOptionalInfo: " + mOptionalInfo + "key:" + key);
        readDynamicConfig();
        // Asks for publish info with no stream name; the stream type in the answer decides the
        // back end, and on error the engine (type 20) is used. Either way doJoin runs and the
        // completion fires, unless leave happened in the meantime.
        getStreamManager()
            .getPublishInfo(String.valueOf(selfRoomId), "", "", 0, 0, 0, role, "", 0, mLiveType,
                    -1,
                new HYStreamManager.IGetPublishInfoCallBack() {
                    @Override
                    public void onSuccess(String streamName, long Uid, String parameter, int streamType, String url) {
                        YCLog.info(TAG, "join getPublishInfo success streamType = " + streamType + " IsLeaveRoom = " + mIsLeaveRoom.get());
                        if (mIsLeaveRoom.get()) {
                            return;
                        }
                        setUseHysdk(streamType);
                        YCLog.info(TAG, "join room streamType:" + streamType + " use hy sdk:" + isUseHysdk());
                        doJoin(selfRoomId, uid, streamType, token, channelName, optionalInfo, key, role);
                        if (completeListener != null) {
                            completeListener.onCompletion();
                        }
                    }
                    
                    @Override
                    public void onError(int error) {
                        YCLog.info(TAG, "join getPublishInfo onError, use agora, resCode=" + error);
                        if (mIsLeaveRoom.get()) {
                            return;
                        }
                        setUseHysdk(20);
                        doJoin(selfRoomId, uid, 20, token, channelName, optionalInfo, key, role);
                        if (completeListener != null) {
                            completeListener.onCompletion();
                        }
                    }
                });
        
        // The report task is created once per object and reused; any pending post of it is
        // cancelled before it is posted again with a 20-second delay.
        if (mReportTask == null) {
            mReportTask = new ReportTask(System.currentTimeMillis());
        }
        mReportTask.start();
        ReportWorker.getInstance().cannel(mReportTask);
        ReportWorker.getInstance().post(mReportTask, 20 * 1000);
    }
    
    /**
     * Returns every session field to its initial value; mRole passes through 2 before ending at 0.
     * The player maps are cleared without releasing players, so leave stops them first through
     * stopAllPlayer.
     */
    private void resetStatus() {
        mRole = 2;
        mHYAudioPublishReady.set(false);
        if (mVideoViewMediaZorderMap != null) {
            mVideoViewMediaZorderMap.clear();
        }
        mIsLeaveRoom.set(true);
        mUseHysdk = false;
        mVideoEncodingStarted.set(false);
        mVideoEncodingStartedHysdk = false;
        if (mHYPlayers != null) {
            mHYPlayers.clear();
        }
        if (mAgoraPlayers != null) {
            mAgoraPlayers.clear();
        }
        if (mVideoLayouts != null) {
            mVideoLayouts.clear();
        }
        if (mPlayersUid != null) {
            mPlayersUid.clear();
        }
        if (mPlayersUidWithRoom != null) {
            mPlayersUidWithRoom.clear();
        }
        mUid = 0;
        mLinkAnchorUid = 0;
        mRoomId = 0;
        mMixStreamName = null;
        mIsPublishing.set(false);
        mIsRealStartPublish.set(false);
        mStreamName = null;
        mParam = null;
        mRole = 0;
        if (mMixMediaInputVec != null) {
            mMixMediaInputVec.clear();
        }
        if (mMixResourceInputVec != null) {
            mMixResourceInputVec.clear();
        }
        mCrossRoomId = 0;
        mCrossUid = 0;
        mFrameIn = 0;
        mCurrentTs = 0;
        mJoinChannelState = false;
        mCrossJoinChannelState = false;
        mAudienceLink = false;
        if (mJoinUsers != null) {
            mJoinUsers.clear();
        }
        mIsOrder = false;
        mLiveType = 0;
        mHYAudioPublishReady.set(false);
        if(mUserOfflineDelayCallback != null) {
            mUserOfflineDelayCallback.clear();
        }
        mIsHardDecodeEnable = true;
        mIsJoinOwnRoom.set(false);
        mIsJoinCrossRoom.set(false);
    }
    
    // 离开频道
    public void leave() {
        // Ends the session. Any cross-room link is torn down first, and its completion stops
        // publishing and leaves the own room on both sides. With no link, or on HY, that
        // completion runs synchronously while mRoomId is still set; then all players stop and
        // resetStatus clears the state.
        YCLog.info(TAG, "leave roomId:" + mRoomId + " role:" + mRole);
        mLinkAnchorUid = 0;
        mChannelName = null;
        mLiveType = 0;
        stopGetAudioVolumeTimer();
        internalStopCrossRoom(new OnCompletion() {
            @Override
            public void onCompletion() {
                if (mRoomId > 0) {
                    stopPublish();
                    leaveChannelHysdk(mRoomId);
                    leaveChannel();
                }
            }
        });
        stopAllPlayer();
        resetStatus();
        // The delayed report is cancelled and a final one queued, then a task that drops the
        // heartbeat is queued behind it.
        if (mReportTask != null) {
            ReportWorker.getInstance().cannel(mReportTask);
            mReportTask.stop();
            ReportWorker.getInstance().post(mReportTask);
            ReportWorker.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    synchronized (mHeartBeatLock) {
                        mHeartBeat = null;
                        WrapperHeartbeatReport.getInstance().setHeartbeat(null);
                    }
                }
            });
        }
    }
    
    /**
     * A non-empty name becomes the mix output name and the publisher itself pushes name plus _src,
     * so live1 gives mix live1 and source live1_src. An empty name is kept as is and leaves
     * mMixStreamName unchanged; a null name throws on equals.
     */
    public void setPublisherConfig(String streamName, HYLivePublisherConfig publisherConfig) {
        YCLog.info(TAG, "setPublisherConfig streamName:" + streamName + " config:" + publisherConfig);
        mStreamName = streamName;
        if (!mStreamName.equals("")) {
            mMixStreamName = mStreamName;
            mStreamName = mStreamName + "_src";
        }
        mPublisherConfig = publisherConfig;
    }
    
    /**
     * Needs a prior join. Enters scene mode 1 as role 1 and publishes; order is kept for engine
     * transcoding, which then also pushes the _src URL. This and startPublishNormal differ only in
     * their logging.
     */
    public void startPublishEx(OnCompletion completeListener, boolean order) {
        mIsOrder = order;
        YCLog.info(TAG, "[out] startPublishEx setOrderConfig isOrder:" + mIsOrder);
        if (mRoomId == 0 || mUid == 0) {
            YCLog.info(TAG, "startPublishNormal error: must call join first roomId" + mRoomId + " uid:" + mUid);
            return;
        }
        else {
            setSceneMode(1, 0, 0, 1,
                completeListener, false, true, -1);
        }
    }
    
    public void startPublishNormal(OnCompletion completeListener, boolean order) {
        mIsOrder = order;
        if (mRoomId == 0 || mUid == 0) {
            YCLog.info(TAG, "startPublishNormal error: must call join first roomId" + mRoomId + " uid:" + mUid);
            return;
        }
        else {
            YCLog.info(TAG, "[out] startPublishNormal order: " + mIsOrder);
            setSceneMode(1, 0, 0, 1,
                completeListener, false, true, -1);
        }
    }
    
    /**
     * Audience link-mic publish: clears the cross link and the room_id and link_state tags, then
     * enters scene 2 toward the link anchor with role 2 and publishes. Without a known link anchor
     * only the controller's one-argument setSceneMode runs.
     */
    public void startPublishlinkMic(OnCompletion completeListener) {
        YCLog.info(TAG, Log.getStackTraceString(new Throwable()));
        if (mRoomId == 0 || mUid == 0) {
            YCLog.info(TAG, "startPublishLinkMic error: must call join first roomId" + mRoomId + " uid:" + mUid);
            return;
        }
        mAudienceLink = true;
        if (getStreamManager() != null) {
            getStreamManager().removeLinkInfo(mCrossUid, String.valueOf(mCrossRoomId));
            Vector<String> keys = new Vector<>();
            keys.add("room_id");
            keys.add("link_state");
            getStreamManager().removeClientExInfo(keys);
        }
        YCLog.info(TAG, "[out] startPublishLinkMic myRoomId: " + mRoomId + " crossRoomId:" + mRoomId +
                " crossUid:" + mUid);
        if (mLinkAnchorUid != 0) {
            setSceneMode(2, mRoomId, mLinkAnchorUid,
                    2,
                    null, true, true, -1);
        }
        else {
            setSceneMode(2);
        }
    }
    
    /**
     * Queries publish info for the configured stream and, when the answer arrives, starts
     * publishing on the active back end. A URL's query string is forwarded as &-prefixed
     * parameters: a URL ending in ?k=1&t=2 gives &k=1&t=2, while a URL without ? forwards the
     * whole URL after &. mIsPublishing is set before the query, so a stopPublish in the meantime
     * turns the reply into a no-op.
     */
    private void startPublish(final long linkRoomId, final long linkUid, final int defaultStreamType,
            final OnCompletion completeListener) {
        YCLog.info(TAG, "startPublish Name:" + mStreamName + " config:" + mPublisherConfig);
        String param = "";
        if (!TextUtils.isEmpty(mPublisherConfig.getUrl())) {
            String temp = mPublisherConfig.getUrl().substring(mPublisherConfig.getUrl().indexOf("?") + 1);
            param = "&" + temp;
        }
        if (getStreamManager() == null) {
            YCLog.info(TAG, "startPublish roomId:" + mRoomId + " getStreamManager() == null");
            return;
        }
        mIsPublishing.set(true);
        // Restores full mic volume unless enableAudio muted it.
        if (mIsMicVolumeOn.get()) {
            mPublisher.adjustMicVolume(100);
        }
        mParam = param;
        getStreamManager().getPublishInfo(String.valueOf(mRoomId), mStreamName, param,
                mPublisherConfig.getCurCodeRate(),
                mPublisherConfig.getVideoWidth(), mPublisherConfig.getVideoHight(), mRole,  ((linkRoomId == 0) ? "" : String.valueOf(linkRoomId)), linkUid, mLiveType,
                defaultStreamType,
                new HYStreamManager.IGetPublishInfoCallBack() {
                    @Override
                    public void onSuccess(String streamName, long Uid, String parameter, int streamType, String url) {
                        YCLog.info(TAG,
                            "startPublish getPublishInfo success streamType = " + streamType + ", streamName=" + streamName + " isPublishing:" + mIsPublishing);
                        if (!mIsPublishing.get()) {
                            return; // 已停止推流时忽略回调
                        }
                        // Stores the stream name, sequence id, parameter and protocol before
                        // starting. In scene 3 the cross-room join also publishes; otherwise the
                        // engine needs its video source before realStartPublish.
                        savePubbishParam(streamName, Uid, parameter, streamType, url);
                        if (!isUseHysdk()) {
                            if (getSceneMode() == 3) {
                                swStartCrossRoom(mRole, mCrosstoken, mCrossChannelName, mCrossOptionalInfo, mCrossKey);
                            }
                            else {
                                setVideoSource();
                                realStartPublish();
                            }
                        }
                        else {
                            if (getSceneMode() == 3) {
                                huyaStartCrossRoom(mRole, mCrossRoomId, mCrossUid);
                            }
                            else {
                                realStartPublish();
                            }
                        }
                        if (completeListener != null) {
                            completeListener.onCompletion();
                        }
                    }
                    
                    @Override
                    public void onError(int error) {
                        YCLog.info(TAG, "startPublish getPublishInfo onError, use agora, rescode=" + error);
                        if (!mIsPublishing.get()) {
                            return;
                        }
                        // On error an HY session is moved to the engine through switchSdk, which
                        // publishes after switching; an engine session starts publishing as on
                        // success.
                        if (isUseHysdk()) {
                            HYInteractiveLiveProxy.this.switchSdk(20);
                        }
                        else {
                            if (getSceneMode() == 3) {
                                swStartCrossRoom(mRole, mCrosstoken, mCrossChannelName, mCrossOptionalInfo, mCrossKey);
                            }
                            else {
                                setVideoSource();
                                realStartPublish();
                            }
                        }
                        if (completeListener != null) {
                            completeListener.onCompletion();
                        }
                    }
                });
    }
    
    /**
     * Starts the actual publish on the active back end, once per publish through
     * mIsRealStartPublish. The engine gets an encoder configuration and client role 1; HY logs in
     * with the saved stream name and registers callbacks that start video and audio when each is
     * ready. A host with a stored layout then applies the cloud mix, except for live type 4 or
     * RTMP publishing.
     */
    private void realStartPublish() {
        YCLog.info(TAG, "realStartPublish fps = " + mPublisherConfig.getVideoFPS()
            + ", bitrate=" + mPublisherConfig.getCurCodeRate()
            + "mIsRealStartPublish:" + mIsRealStartPublish.get());
        if (mIsRealStartPublish.get()) {
            YCLog.info(TAG, "realStartPublish had been published ");
            return;
        }
        mIsRealStartPublish.set(true);
        
        synchronized (mHeartBeatLock) {
            if (mHeartBeat != null) {
                mHeartBeat.setPublishStatus(1);
            }
            if (getStreamManager() != null) {
                Map<String, String> clientInfo = new HashMap<>();
                clientInfo.put("stream_type", String.valueOf(getStreamType()));
                getStreamManager().addClientExInfo(clientInfo);
            }
        }
        
        int bitrate = mPublisherConfig.getCurCodeRate();
        // The floor is half the target bitrate, so 1200 gives a minimum of 600.
        int minirate = bitrate / 2;
        if (!isUseHysdk()) {
            // Rounds the configured frame rate down to the nearest supported step of 10, 15, 24 or
            // 30: 25 maps to 24 and 14 maps to 10.
            VideoEncoderConfiguration.FRAME_RATE frameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_10;
            if (mPublisherConfig.getVideoFPS() >= 30) {
                frameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30;
            }
            else if (mPublisherConfig.getVideoFPS() >= 24) {
                frameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24;
            }
            else if (mPublisherConfig.getVideoFPS() >= 15) {
                frameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15;
            }
            
            VideoEncoderConfiguration encoderConfiguration = new VideoEncoderConfiguration(
                mPublisherConfig.getVideoWidth(), mPublisherConfig.getVideoHight(), frameRate,
                bitrate, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT);
            encoderConfiguration.minBitrate = minirate;
            mRtcEngine.setVideoEncoderConfiguration(encoderConfiguration);
            mRtcEngine.setClientRole(1);
        }
        else {
            mPublisher.setConfig(mPublisherConfig);
            mPublisher.login(mStreamName, mSeqId, mParam, "");
            // Callbacks that touch publisher state are posted to the main thread so they run in
            // order with switches and stops.
            mPublisher.setPublishListener(new HYLivePublishListenerAdapter() {
                private int mVolumnTime = 0;
                
                @Override
                public void onRtmpPublishStatus(final IHYLivePublishListener.PublishStatus status) {
                    // An RTMP status update calls both ready handlers with status 0, which starts
                    // video and audio.
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            YCLog.info(TAG, "onRtmpPublishStatus status = " + status);
                            onVideoPublishReady(0);
                            onAudioPublishReady(0);
                        }
                    });
                }
                
                @Override
                public void onVideoPublishReady(final int status) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            YCLog.info(TAG, "onVideoPublishReady status = " + status);
                            // Video starts whatever the status; handlers then get stats of 1 and 1
                            // to signal that video is up.
                            mPublisher.startPublishVideo();
                            mVideoEncodingStartedHysdk = true;
                            
                            List<EventHandler> handlers = new ArrayList<>();
                            synchronized (mHandlerLock) {
                                handlers.addAll(mHandlerList);
                            }
                            YCLog.info(TAG, "onVideoPublishReady onLocalVideoStats handlers:" + handlers);
                            for (EventHandler handler : handlers) {
                                HYInteractiveLiveProxy.LocalVideoStats status = new HYInteractiveLiveProxy.LocalVideoStats();
                                status.sentBitrate = 1;
                                status.sentFrameRate = 1;
                                handler.onLocalVideoStats(status);
                            }
                            handlers.clear();
                        }
                    });
                }
                
                @Override
                public void onAudioPublishReady(final int status) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            YCLog.info(TAG, "onAudioPublishReady status = " + status);
                            mPublisher.startPublishAudio();
                            mHYAudioPublishReady.set(true);
                        }
                    });
                }
                
                @Override
                public void onVideoPublishStatus(final int status) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            YCLog.info(TAG, "onVideoPublishStatus status = " + status);
                            // Only status 1 is passed on, as stats plus onStreamPublished with the
                            // configured URL and error 0.
                            if (status == 1) {
                                List<EventHandler> handlers = new ArrayList<>();
                                synchronized (mHandlerLock) {
                                    handlers.addAll(mHandlerList);
                                }
                                YCLog.info(TAG, "onVideoPublishReady onLocalVideoStats handlers:" + handlers);
                                for (EventHandler handler : handlers) {
                                    HYInteractiveLiveProxy.LocalVideoStats status = new HYInteractiveLiveProxy.LocalVideoStats();
                                    status.sentBitrate = 1;
                                    status.sentFrameRate = 1;
                                    handler.onLocalVideoStats(status);
                                    handler.onStreamPublished(mPublisherConfig.getUrl(), 0);
                                }
                                handlers.clear();
                            }
                        }
                    });
                }
                
                @Override
                public void onEncoderException(final String description) {
                    // Encoder errors are handed to dealHardEncodeError on the main thread.
                    YCLog.info(TAG, "onEncoderException description = " + description);
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dealHardEncodeError(description);
                        }
                    });
                }
                
                @Override
                public void onAudioPublishStatus(int status) {
                    YCLog.info(TAG, "onAudioPublishStatus status = " + status);
                }
                
                @Override
                public void onAudioCaptureVolume(int volume) {
                    // Reports one volume sample in 50, under uid 0 and with a total of 1; samples
                    // of 10 or less are reported as 0, so 8 gives 0 and 40 gives 40.
                    mVolumnTime++;
                    if (mVolumnTime % 50 != 0) {
                        return;
                    }
                    List<EventHandler> handlers = new ArrayList<>();
                    synchronized (mHandlerLock) {
                        handlers.addAll(mHandlerList);
                    }
                    for (EventHandler handler : handlers) {
                        AudioVolumeInfo[] audioVolumeInfos = new AudioVolumeInfo[1];
                        audioVolumeInfos[0] = new AudioVolumeInfo();
                        audioVolumeInfos[0].uid = new UserId(0);
                        audioVolumeInfos[0].volume = volume > 10 ? volume : 0;
                        handler.onVolumeIndication(audioVolumeInfos, 1);
                    }
                    handlers.clear();
                }
                
                @Override
                public void onClarityConfigChange(int uplinkNetwork, int downlinkNetwork) {
                    List<EventHandler> handlers = new ArrayList<>();
                    synchronized (mHandlerLock) {
                        handlers.addAll(mHandlerList);
                    }
                    for (EventHandler handler : handlers) {
                        handler.onClarityConfigChange(uplinkNetwork, downlinkNetwork);
                    }
                    handlers.clear();
                }
                
                @Override
                public void onVideoLinkError() {
                    List<EventHandler> handlers = new ArrayList<>();
                    // Dropped on the engine path; on HY the heartbeat records a link video error
                    // before handlers are told.
                    if (!isUseHysdk()) {
                        YCLog.info(TAG, "ignore onVideoLinkError");
                        return;
                    }
                    synchronized (mHandlerLock) {
                        handlers.addAll(mHandlerList);
                    }
                    synchronized (mHeartBeatLock) {
                        if (mHeartBeat != null) {
                            mHeartBeat.setLinkVideoError();
                        }
                    }
                    for (EventHandler handler : handlers) {
                        YCLog.info(TAG, "onVideoLinkError");
                        handler.onVideoLinkError();
                    }
                    handlers.clear();
                }
            });
        }
        // Requires both a media layout and at least one resource, and RTMP publishing skips the
        // mix.
        if (mRole == 1 && (mMixMediaInputVec != null
                && mMixResourceInputVec != null && !mMixMediaInputVec.isEmpty() && !mMixResourceInputVec.isEmpty())
                && mLiveType != 4) {
            if (mPublisherConfig.getType() != HYConstant.PUBLISH_PROTOCOL.RTMP_PUBLISH) { // RTMP 推流时不更新混流参数
                internalUpdateCloudMixParam();
            }
            else {
                YCLog.info(TAG, "internalUpdateCloudMixParam disable by rtmp publish");
            }
        }
    }
    
    /**
     * Falls back from hardware to software encoding once per publish while HY is publishing: the
     * error code goes to the heartbeat, video restarts with software AVC if it was running, and
     * audio restarts if it was ready. Later errors in the same publish only log. pushVideoTexture
     * then routes frames to the software encoder because it checks the publisher's encode type.
     */
    private void dealHardEncodeError(final String description) {
        YCLog.info(TAG, "onEncoderException description = " + description);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mIsPublishing.get()) {
                    YCLog.info(TAG, "mIsPublishing is false , do not need to change soft encode");
                    return;
                }
                if (!isUseHysdk()) {
                    YCLog.info(TAG, "sdk type is sw, do not need to change soft encode");
                    return;
                }
                synchronized (mHeartBeatLock) {
                    if (mHeartBeat != null) {
                        mHeartBeat.setEncodeErrorCode(PublishError.PUBLISH_ERROR_HARD_ENCODE.getValue());
                    }
                }
                List<EventHandler> handlers = new ArrayList<>();
                synchronized (mHandlerLock) {
                    handlers.addAll(mHandlerList);
                }
                for (EventHandler handler : handlers) {
                    YCLog.info(TAG, "onPublishError :" + PublishError.PUBLISH_ERROR_HARD_ENCODE);
                }
                handlers.clear();
                if (mHyEncodeTypeChangeTime != 0) {
                    YCLog.info(TAG, "mHyEncodeTypeChangeTime value :" + mHyEncodeTypeChangeTime);
                }
                else {
                    mHyEncodeTypeChangeTime += 1;
                    if (mVideoEncodingStartedHysdk) {
                        YCLog.info(TAG, "mVideoEncodingStartedHysdk is true , stopPublishAudio");
                        mVideoEncodingStartedHysdk = false;
                        mPublisher.stopPublishVideo();
                        mPublisherConfig.setEncodeType(HYConstant.VIDEO_ENCODE_TYPE.ENCODE_AVC_SOFTWARE);
                        mPublisher.setConfig(mPublisherConfig);
                        mPublisher.startPublishVideo();
                        mVideoEncodingStartedHysdk = true;
                    }
                    else {
                        YCLog.info(TAG, "mVideoEncodingStartedHysdk is false ,do nothing");
                    }
                    if (mHYAudioPublishReady.get()) {
                        YCLog.info(TAG, "mHYAudioPublishReady is true , stopPublishVideo");
                        mHYAudioPublishReady.set(false);
                        mPublisher.stopPublishAudio();
                        mPublisher.startPublishAudio();
                        mHYAudioPublishReady.set(true);
                    }
                    else {
                        YCLog.info(TAG, "mHYAudioPublishReady is false , do nothing");
                    }
                }
            }
        });
    }
    
    /**
     * Stores the stream manager's answer. Types 5 and 20 publish over UDP; any other type is RTMP
     * with URL url/streamName?parameter, adding the slash only when url lacks one, so base/ and
     * base both give base/s?p for stream s and parameter p.
     */
    private void savePubbishParam(String streamName, long Uid, String parameter, int streamType,
            String url) {
        if (streamType != 5 && streamType != 20) {
            mPublisherConfig.setType(HYConstant.PUBLISH_PROTOCOL.RTMP_PUBLISH);
            String pushUrl = "";
            if (url.endsWith("/")) {
                pushUrl = url + streamName + "?" + parameter;
            }
            else {
                pushUrl = url + "/" + streamName + "?" + parameter;
            }
            YCLog.info(TAG, "publish url: " + pushUrl);
            mPublisherConfig.setUrl(pushUrl);
        }
        else {
            mPublisherConfig.setType(HYConstant.PUBLISH_PROTOCOL.UDP_PUBLISH);
        }
        
        mStreamName = streamName;
        mSeqId = Uid;
        mParam = parameter;
    }
    
    /**
     * Scene change without publishing: sets the mode, asks for publish info for roomId and role,
     * and switches SDK to the answered type, or to 20 on error. Outside mode 1 a forced-SDK
     * setting replaces the answer with the default stream type. The lock covers issuing the query,
     * not the callbacks.
     */
    private void setSceneMode(final int sceneMode, final long roomId, final int role,
            final OnCompletion completeListener) {
        synchronized (mSdkSwitchLock) {
            setSceneMode(sceneMode);
            getStreamManager()
                .getPublishInfo(String.valueOf(roomId), "", "", 0, 0, 0, role, "", 0, mLiveType, -1,
                    new HYStreamManager.IGetPublishInfoCallBack() {
                        @Override
                        public void onSuccess(String streamName, long Uid, String parameter, int streamType,
                                String url) {
                            YCLog.info(TAG, "setSceneMode getPublishInfo success streamType = " + streamType);
                            
                            if (1 != getSceneMode() &&
                                    getForceInteractiveSDK()) {
                                YCLog.info(TAG, "force sdk open ,use stream type: " + getmDefaultStreamType());
                                streamType = getmDefaultStreamType();
                            }
                            
                            switchSdk(streamType);
                            if (completeListener != null) {
                                completeListener.onCompletion();
                            }
                        }
                        
                        @Override
                        public void onError(int err) {
                            YCLog.info(TAG, "setSceneMode getPublishInfo onError, use agora, resCode=" + err);
                            switchSdk(20);
                            if (completeListener != null) {
                                completeListener.onCompletion();
                            }
                        }
                    });
        }
    }
    
    /**
     * Scene change that may publish and may fetch link configuration. bNeedPublish runs
     * startPublish toward the link peer; bNeedPushConfig sends a second publish-info query with
     * the peer room and uid and switches SDK from its answer. A defaultStreamType other than -1
     * overrides the server's type before the protocol is saved, and a forced SDK outside mode 1
     * then overrides the type used for the switch.
     */
    private void setSceneMode(final int sceneMode, final long linkRoomId, final long linkUid,
            final int role, final OnCompletion completeListener, boolean bNeedPushConfig,
            boolean bNeedPublish, final int defaultStreamType) {
        synchronized (mSdkSwitchLock) {
            YCLog.info(TAG, "sceneMode: " + sceneMode + " peerRoomId:" + linkRoomId + " peerUid:" + linkUid + " role: " + role + " bNeedPushConfig:" + bNeedPushConfig + " " + "bNeedPublish:" + bNeedPublish + "defaultStreamType:" + defaultStreamType);
            setSceneMode(sceneMode);
            if (bNeedPublish) {
                startPublish(linkRoomId, linkUid, defaultStreamType, completeListener);
            }
            
            if (bNeedPushConfig) {
                final String targetRoomId = String.valueOf(linkRoomId);
                final String selfRoomId = String.valueOf(mRoomId);
                YCLog.info(TAG, "setSceneMode, getSdkConfig, selfRoomId=" + selfRoomId + ", targetRoomId = " + targetRoomId);
                if (getStreamManager() == null) {
                    YCLog.info(TAG, "setSceneMode, selfRoomId=" + selfRoomId + ", targetRoomId = " + targetRoomId +
                            " mStreamManager == null");
                    return;
                }
                // The stream name can still be null when no publish has happened; an empty name is
                // sent instead.
                String streamid = mStreamName;
                String param = "";
                if (!TextUtils.isEmpty(mPublisherConfig.getUrl())) {
                    String temp = mPublisherConfig.getUrl().substring(mPublisherConfig.getUrl().indexOf("?") + 1);
                    param = "&" + temp;
                }
                if (streamid == null) {
                    streamid = "";
                }
                getStreamManager()
                    .getPublishInfo(selfRoomId, streamid, param, mPublisherConfig.getCurCodeRate(),
                        mPublisherConfig.getVideoWidth(), mPublisherConfig.getVideoHight(), role,
                        targetRoomId, linkUid, mLiveType, defaultStreamType,
                        new HYStreamManager.IGetPublishInfoCallBack() {
                            @Override
                            public void onSuccess(String streamName, long linkUid, String parameter, int streamType,
                                    String url) {
                                YCLog.info(TAG, "setSceneMode getPublishInfo success streamType:" + streamType
                                    + " streamName=" + streamName + " isPublishing:" + mIsPublishing);
                                if (defaultStreamType != -1) {
                                    YCLog.info(TAG, "force change stream type, streamType:" + defaultStreamType +
                                            " " +
                                            "defaultStreamType:" + defaultStreamType);
                                    streamType = defaultStreamType;
                                }
                                
                                savePubbishParam(streamName, linkUid, parameter, streamType, url);
                                
                                if (1 != getSceneMode() &&
                                        getForceInteractiveSDK()) {
                                    YCLog.info(TAG, "force sdk open ,use stream type: " + getmDefaultStreamType());
                                    streamType = getmDefaultStreamType();
                                }
                                
                                switchSdk(streamType);
                                if (completeListener != null) {
                                    completeListener.onCompletion();
                                }
                            }
                            
                            @Override
                            public void onError(int err) {
                                YCLog.info(TAG, "setSceneMode getPublishInfo onError use agora " + "rescode:" + err + " use streamType:" + getmDefaultStreamType());
                                switchSdk(20);
                                
                                if (completeListener != null) {
                                    completeListener.onCompletion();
                                }
                            }
                        });
            } else {
                YCLog.info(TAG, "setSceneMode, bNeedPushConfig = false, peerRoomId=" + linkRoomId + ", peerUid = " +
                        linkUid + " role:" + role);
            }
        }
    }
    
    /**
     * Runs on the main thread under mSdkSwitchLock. Type 20 selects the engine, 5 and 15 select
     * HY, and other values keep the current side. If the side is unchanged, an audience in mode 4
     * rejoins: on HY it reports the own room and joins the peer room, on the engine it leaves and
     * rejoins the cross channel. Otherwise the old back end is torn down and the new one built.
     */
    private void switchSdk(final int streamType) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (mSdkSwitchLock) {
                    boolean isCurUseHysdk = isUseHysdk();
                    if (streamType == 20) {
                        setUseHysdk(false);
                    }
                    else if (streamType == 5  || streamType == 15) {
                        setUseHysdk(true);
                    }
                    if (isCurUseHysdk == isUseHysdk()) {
                        YCLog.info(TAG, "switchSdk no need change, streamType:" + streamType + " cur sdk :" +
                                isUseHysdk());
                        if (mRole == 2
                                && getSceneMode() == 4) {
                            YCLog.info(TAG, " audience need rejoin room");
                            if (isUseHysdk()) {
                                YCLog.info(TAG, " audience rejoin hy room");
                                // The own room is reported joined under the link anchor's uid
                                // before the peer room is joined.
                                huyaOnJoinChannelSuccess(String.valueOf(mRoomId), mLinkAnchorUid);
                                joinChannelHysdk(mCrossRoomId, mCrossUid, true);
                            }
                            else {
                                YCLog.info(TAG, " audience rejoin sw room");
                                removePublishStreamUrl(mPublisherConfig.getUrl());
                                YCLog.info(TAG, "swStartCrossRoom leaveChannelWrapper");
                                
                                leaveChannelWrapper(new Runnable() {
                                    @Override
                                    public void run() {
                                        joinChannel(mCrosstoken, mCrossChannelName, mCrossOptionalInfo, mCrossKey);
                                    }
                                });
                            }
                        }
                        return;
                    }
                    if (isUseHysdk()) {
                        HYInteractiveLiveProxy.this.switch2Hy();
                    }
                    else {
                        HYInteractiveLiveProxy.this.switch2SW();
                    }
                }
            }
        });
    }
    
    /**
     * Builds the engine side after HY: joins the cross channel when a link exists, else the own
     * channel, reinstalls the video source, republishes if allowed and restarts players. stopHySdk
     * and startAllSwPlayer both post to the main looper, and since this already runs there, the
     * stop task runs before the start task and has refilled mVideoLayouts by then.
     */
    private void switch2SW() {
        stopHySdk();
        if (mCrossRoomId != 0 && mCrossUid != 0) {
            joinChannel(mCrosstoken, mCrossChannelName, mCrossOptionalInfo, mCrossKey);
        }
        else {
            joinChannel(mToken, mChannelName, mOptionalInfo, mKey);
        }
        setVideoSource();
        if (isCanPublish()) {
            realStartPublish();
        }
        startAllSwPlayer();
    }
    
    /**
     * Starts an engine player for each pending layout, all in the own room, then clears the
     * pending set.
     */
    private void startAllSwPlayer() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (mPlayerListLock) {
                    if (!mVideoLayouts.isEmpty()) {
                        for (Map.Entry<Long, VideoLayout> z : mVideoLayouts.entrySet()) {
                            swStartPlay(mRoomId, z.getKey(), z.getValue().mContext, z.getValue().mVideoLayout);
                        }
                        YCLog.info(TAG,
                            "startAllPlayByStreamType success SWSdk,  startPlaySize:" + mVideoLayouts.size());
                        mVideoLayouts.clear();
                    }
                    else {
                        YCLog.info(TAG, "startAllPlayByStreamType, there is no stream:");
                    }
                }
            }
        });
    }
    
    /**
     * Releases HY players through a posted task, stops the HY publisher, leaves the own room and
     * any peer room in the stream manager, and calls huyaOnLeaveChannel.
     */
    private void stopHySdk() {
        YCLog.info(TAG, "stopHySdk");
        stopAllHyPlayer();
        stopHyPublisher();
        leaveChannelHysdk(mRoomId);
        if (mCrossRoomId != 0) {
            leaveChannelHysdk(mCrossRoomId);
        }
        huyaOnLeaveChannel();
    }
    
    /**
     * Posted to the main thread: records each player's layout in mVideoLayouts for a restart,
     * releases the player and empties the map.
     */
    private void stopAllHyPlayer() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (mPlayerListLock) {
                    if (!mHYPlayers.isEmpty()) {
                        for (Map.Entry<Long, HuyaPlayer> player : mHYPlayers.entrySet()) {
                            mVideoLayouts.put(player.getKey(), player.getValue().mVideoLayout);
                            YCLog.info(TAG, "stopAllHyPlayer,  anchorUid:" + player.getKey() +
                                    " videoLayout:" + player.getValue().mVideoLayout.mVideoLayout);
                            player.getValue().mHYLivePlayer.release();
                        }
                        mHYPlayers.clear();
                    }
                }
            }
        });
    }
    
    /**
     * Stops HY publishing only if a publish was requested, leaving mIsPublishing set so the other
     * back end can publish after a switch; clearing mIsRealStartPublish lets realStartPublish run
     * again.
     */
    private void stopHyPublisher() {
        if (!mIsPublishing.get()) {
            YCLog.info(TAG, "stopHyPublisher not start yet");
            return;
        }
        mIsRealStartPublish.set(false);
        mHyEncodeTypeChangeTime = 0;
        synchronized (mHeartBeatLock) {
            if (mHeartBeat != null) {
                mHeartBeat.setPublishStatus(0);
            }
        }
        YCLog.info(TAG, "stopHyPublisher roomId:" + mRoomId);
        if (getStreamManager() != null) {
            getStreamManager().leave(String.valueOf(mRoomId), true);
        }
        mVideoEncodingStartedHysdk = false;
        mPublisher.stopPublishAudio();
        mPublisher.stopPublishVideo();
        mPublisher.stopPublishCloudMix();
        mPublisher.logOut();
        mHYAudioPublishReady.set(false);
    }
    
    /**
     * Builds the HY side after the engine: joins the own room and any peer room, republishes if
     * allowed and restarts players; as in switch2SW the posted stop runs before the posted start.
     */
    private void switch2Hy() {
        stopSWSdk();
        joinChannelHysdk(mRoomId, mUid);
        if (mCrossRoomId != 0 && mCrossUid != 0) {
            joinChannelHysdk(mCrossRoomId, mCrossUid, true);
        }
        if (isCanPublish()) {
            realStartPublish();
        }
        startAllHyPlayer();
    }
    
    private void stopSWSdk() {
        YCLog.info(TAG, "stopSWSdk");
        stopAllSwPlayer();
        stopSwPublisher();
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
        }
    }
    
    /**
     * Posted to the main thread: wraps each engine player's context and layout for a restart,
     * detaches its view and empties the map.
     */
    private void stopAllSwPlayer() {
        YCLog.info(TAG, "stopAllSwPlayer");
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (mPlayerListLock) {
                    if (!mAgoraPlayers.isEmpty()) {
                        for (Map.Entry<Long, AgoraPlayer> player : mAgoraPlayers.entrySet()) {
                            VideoLayout videoLayout = new VideoLayout(player.getValue().mContext, player.getValue().mVideoLayout);
                            mVideoLayouts.put(player.getKey(), videoLayout);
                            YCLog.info(TAG, "stopAllSwPlayer , anchorUid:" + player.getKey() + " VideoLayout:" + videoLayout.mVideoLayout);
                            player.getValue().stopPlay();
                        }
                        mAgoraPlayers.clear();
                    }
                }
            }
        });
    }
    
    /**
     * Same publish guard and flag handling as stopHyPublisher, then leaves the engine channel; the
     * push URL and encoder settings are left as they are.
     */
    private void stopSwPublisher() {
        YCLog.info(TAG, "stopSwPublisher");
        if (!mIsPublishing.get()) {
            YCLog.info(TAG, "stopSwPublisher not start yet");
            return;
        }
        mIsRealStartPublish.set(false);
        synchronized (mHeartBeatLock) {
            if (mHeartBeat != null) {
                mHeartBeat.setPublishStatus(0);
            }
        }
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
        }
        YCLog.info(TAG, "stopSwPublisher");
    }
    
    /**
     * Restarts HY players for the pending layouts, each in its recorded room, or the own room when
     * none was recorded.
     */
    private void startAllHyPlayer() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (mPlayerListLock) {
                    if (!mVideoLayouts.isEmpty()) {
                        for (Map.Entry<Long, VideoLayout> z : mVideoLayouts.entrySet()) {
                            long roomId = mRoomId;
                            if (mPlayersUidWithRoom.containsKey(z.getKey())) {
                                roomId = mPlayersUidWithRoom.get(z.getKey());
                            }
                            huyaStartPlay(roomId, z.getKey(), z.getValue().mContext, z.getValue().mVideoLayout);
                            YCLog.info(TAG, "startAllHyPlayer,  mVideoLayout:" + z.getValue().mVideoLayout);
                        }
                        YCLog.info(TAG,
                            "startAllHyPlayer success hysdk,  startPlaySz:" + mVideoLayouts.size());
                        mVideoLayouts.clear();
                    }
                    else {
                        YCLog.info(TAG, "startAllHyPlayer no stream  streamType:");
                    }
                }
            }
        });
    }
    
    /**
     * Feeds one camera texture frame to whichever encoder is running and returns true even when
     * the frame is dropped. Frames are dropped on the engine path until the video source has a
     * consumer and has started, and on HY until video is ready. Both paths stamp frames with the
     * current clock instead of the timestamp argument: milliseconds for the engine,
     * System.nanoTime for HY.
     */
    public boolean pushVideoTexture(final int textureId, final int width, final int height, final int rotation,
            final long timestamp, final float[] matrix) {
        mFrameIn++;
        long tm = System.currentTimeMillis();
        // Logs the frame count at most about every 8 seconds and restarts the count; the first
        // frame ever logs because mCurrentTs is 0.
        if (mCurrentTs == 0 || tm - mCurrentTs > 8000) {
            YCLog.info(TAG, "pushVideoTexture frameIn:" + mFrameIn + " width:" + width + " height:" + height + " hysdk" +
                    ":" + isUseHysdk());
            mFrameIn = 0;
            mCurrentTs = tm;
        }
        
        if (!isUseHysdk()) {
            if (mVideoFrameConsumer != null) {
                if (mVideoEncodingStarted.get()) {
                    mVideoFrameConsumer
                        .consumeTextureFrame(textureId, 10, width, height,
                            rotation, System.currentTimeMillis(), matrix);
                }
            }
        }
        else {
            if (mVideoEncodingStartedHysdk) {
                // After a hard-encoder fallback the publisher's encode type is software, so frames
                // go to the soft-encode entry point.
                if (mPublisher.getConfig().getEncodeType() == HYConstant.VIDEO_ENCODE_TYPE.ENCODE_AVC_SOFTWARE) {
                    mPublisher.pushTextureToSoftEncode(textureId, width, height, rotation, System.nanoTime(), matrix,
                            null);
                }
                else {
                    mPublisher.pushVideoTexture(textureId, width, height, rotation, System.nanoTime(), matrix);
                }
            }
        }
        
        return true;
    }
    
    /**
     * Same as pushVideoTexture, except that on HY the extra string travels with the frame as bytes
     * in the platform charset; the engine path does not use it, and a null string throws on the HY
     * path.
     */
    public boolean pushVideoTextureEx(final int textureId, final int width, final int height, final int rotation,
            final long timestamp, final float[] matrix, String elk) {
        
        mFrameIn++;
        long tm = System.currentTimeMillis();
        if (mCurrentTs == 0 || tm - mCurrentTs > 8000) {
            YCLog.info(TAG,
                "pushVideoTextureEx frameIn:" + mFrameIn + " width:" + width + " height:" + height + " sdk:" + isUseHysdk());
            mFrameIn = 0;
            mCurrentTs = tm;
        }
        if (!isUseHysdk()) {
            if (mVideoFrameConsumer != null) {
                if (mVideoEncodingStarted.get()) {
                    mVideoFrameConsumer
                        .consumeTextureFrame(textureId, 10, width, height,
                            rotation, System.currentTimeMillis(), matrix);
                }
            }
        }
        else {
            if (mVideoEncodingStartedHysdk) {
                if (mPublisher.getConfig().getEncodeType() == HYConstant.VIDEO_ENCODE_TYPE.ENCODE_AVC_SOFTWARE) {
                    mPublisher.pushTextureToSoftEncode(textureId, width, height, rotation, System.nanoTime(), matrix,
                            elk.getBytes());
                }
                else {
                    mPublisher.pushVideoTextureEx(textureId, width, height, rotation, System.nanoTime(), matrix,
                            elk.getBytes());
                }
            }
        }
        
        return true;
    }
    
    // 结束推流
    public void stopPublish() {
        YCLog.info(TAG, Log.getStackTraceString(new Throwable()));
        // Publish flags are reset first so a publish-info reply still in flight is ignored, then
        // the scene returns to mode 1.
        mAudienceLink = false;
        mIsPublishing.set(false);
        mIsRealStartPublish.set(false);
        mHyEncodeTypeChangeTime = 0;
        if (mLiveType == 4) {
            // Pure-audio publishing, enabled for live type 4 cross-room links, is turned off in
            // both the publisher's config and the stored one.
            if (mPublisher.getConfig() != null) {
                mPublisher.getConfig().setEnablePureAudioPublish(false);
            }
            mPublisherConfig.setEnablePureAudioPublish(false);
        }
        YCLog.info(TAG, "stopPublish set sceneMode to normal");
        setSceneMode(1);
        synchronized (mHeartBeatLock) {
            if (mHeartBeat != null) {
                mHeartBeat.setPublishStatus(0);
            }
            if (getStreamManager() != null) {
                Vector<String> keys = new Vector<>();
                keys.add("iStreamType");
                getStreamManager().removeClientExInfo(keys);
            }
        }
        
        stopCloudMix();
        mPublisherConfig.setType(HYConstant.PUBLISH_PROTOCOL.UNKNOWN_PUBLISH);
        // The engine path stops pushing the URL and drops to audience role 2; the HY path detaches
        // the engine's video source, shuts the publisher down and logs out.
        if (!isUseHysdk()) {
            YCLog.info(TAG, "stopPublish sw");
            removePublishStreamUrl(mPublisherConfig.getUrl());
            if (mRtcEngine != null) {
                mVideoEncodingStarted.set(false);
                mRtcEngine.setClientRole(2);
            }
        }
        else {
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
            mHYAudioPublishReady.set(false);
        }
        if (getStreamManager() != null) {
            getStreamManager().removePublishStream(getStreamType());
        }
        // Publish naming, mix layout and extra data are cleared, so setPublisherConfig and
        // updateCloudMixParam must be called again before the next publish needs them.
        mStreamName = null;
        if (mMixResourceInputVec != null) {
            mMixResourceInputVec.clear();
        }
        if(mMixMediaInputVec != null) {
            mMixMediaInputVec.clear();
        }
        mMixStreamName = null;
        mParam = null;
        mSeiData = "";
        mIsOrder = false;
    }
    
    /**
     * Audio-only playback of a user who joined, used for live types 3 and 4. It records the anchor
     * and its room and updates the link anchor, heartbeat and link info as startPlay does; for
     * type 3 in the own room it enters scene 2, publishing if not already. realStartPlay gets no
     * context or layout, so no view is attached.
     */
    private void startPlayWithNoVideo(long anchorRoomId, long anchorUid) {
        if (anchorRoomId == 0 || anchorUid == 0) {
            YCLog.info(TAG, "startPlayWithNoVideo invalid roomId:" + anchorRoomId + " uid:" + anchorUid);
            return;
        }
        else {
            if (mRoomId == 0 || mUid == 0) {
                YCLog.info(TAG, "startPlayWithNoVideo error: must call join first roomId" + anchorRoomId + " uid:"
                    + anchorUid);
                return;
            }
        }
        mPlayersUid.add(anchorUid);
        mPlayersUidWithRoom.put(anchorUid, anchorRoomId);
        YCLog.info(TAG, Log.getStackTraceString(new Throwable()));
        YCLog.info(TAG, "[out] startPlayWithNoVideo anchorRoomId: " + anchorRoomId + " anchorUid :" + anchorUid +
                " mRoomId:" + mRoomId + " mRole:" + mRole + " scene mode :" + getSceneMode() + "mPlayersUid size :" +
                "" + mPlayersUid.size());
        // The first anchor from the own room becomes the link anchor used by later scene changes.
        if (anchorRoomId == mRoomId && mLinkAnchorUid == 0) {
            mLinkAnchorUid = anchorUid;
        }
        synchronized (mHeartBeatLock) {
            if (mHeartBeat != null) {
                mHeartBeat.addPeerUid(anchorUid);
                mHeartBeat.setPeerRoomId("" + anchorRoomId);
            }
            if (getStreamManager() != null) {
                getStreamManager().addLinkInfo(anchorUid, String.valueOf(anchorRoomId), "");
                // An audience member that is not linking is tagged with link_state off and its own
                // room id.
                if (mRole == 2 && !mAudienceLink) {
                    Map<String, String> clientInfo = new HashMap<>();
                    clientInfo.put("link_state", "off");
                    clientInfo.put("room_id", String.valueOf(mRoomId));
                    getStreamManager().addClientExInfo(clientInfo);
                }
            }
        }
        
        if (anchorRoomId == mRoomId && mLiveType == 3) {
            setSceneMode(2, anchorRoomId, anchorUid, mRole, null, true,
                    (!mIsPublishing.get()),
                    -1);
        }
        realStartPlay(anchorRoomId, anchorUid, null, null);
    }
    
    // 播放远端视频流
    public void startPlay(final long anchorRoomId, long anchorUid, Context context, HYMVideoLayout videoLayout) {
        // Needs valid ids, a context, a layout and a prior join; otherwise it logs and returns.
        if (anchorRoomId == 0 || anchorUid == 0 || context == null || videoLayout == null) {
            YCLog.info(TAG,
                "startPlay invalid roomId:" + anchorRoomId + " uid:" + anchorUid + " ctx:" + context + " layout:"
                    + videoLayout);
            return;
        }
        else {
            if (mRoomId == 0 || mUid == 0) {
                YCLog.info(TAG, "startPlay error: must call join first roomId" + anchorRoomId + " uid:"
                    + anchorUid + " ctx:" + context + " layout:" + videoLayout);
                return;
            }
        }
        
        mPlayersUid.add(anchorUid);
        mPlayersUidWithRoom.put(anchorUid, anchorRoomId);
        YCLog.info(TAG, Log.getStackTraceString(new Throwable()));
        YCLog.info(TAG, "[out] startPlay anchorRoomId: " + anchorRoomId + " anchorUid :" + anchorUid +
                " mRoomId:" + mRoomId + " mRole:" + mRole + " scene mode :" + getSceneMode() + "mPlayersUid size :" +
                "" + mPlayersUid.size());
        if (anchorRoomId == mRoomId && mLinkAnchorUid == 0) {
            mLinkAnchorUid = anchorUid;
        }
        
        synchronized (mHeartBeatLock) {
            if (mHeartBeat != null) {
                mHeartBeat.addPeerUid(anchorUid);
                mHeartBeat.setPeerRoomId("" + anchorRoomId);
            }
            if (getStreamManager() != null) {
                getStreamManager().addLinkInfo(anchorUid, String.valueOf(anchorRoomId), "");
                if (mRole == 2 && !mAudienceLink) {
                    Map<String, String> clientInfo = new HashMap<>();
                    clientInfo.put("link_state", "off");
                    clientInfo.put("room_id", String.valueOf(mRoomId));
                    getStreamManager().addClientExInfo(clientInfo);
                }
            }
        }
        
        // Scene choice in the own room: a host refreshes link config in scene 2 without
        // publishing, an audience already in scene 2 also publishes if not yet publishing, and an
        // audience in scene 1 moves to scene 4. Anchors from other rooms change no scene.
        if (anchorRoomId == mRoomId && mRole == 1) {
            setSceneMode(2, anchorRoomId, anchorUid, mRole, null, true, false,
                    -1);
        }
        else if (anchorRoomId == mRoomId && mRole == 2
                && getSceneMode() == 2) {
            setSceneMode(2, anchorRoomId, anchorUid, mRole, null, true,
                    (!mIsPublishing.get()),
                    -1);
        }
        else if (anchorRoomId == mRoomId && mRole == 2
                && getSceneMode() == 1) {
            setSceneMode(4);
        }
        realStartPlay(anchorRoomId, anchorUid, context, videoLayout);
    }
    
    /**
     * Records the layout under the uid and posts a start for the active back end. The posted task
     * copies and removes the entry; if stopPlay or a switch consumed it first, the task logs and
     * does nothing, so a start queued before a stop does not run.
     */
    private void realStartPlay(final long anchorRoomId, final long anchorUid, Context context,
            HYMVideoLayout videoLayout) {
        synchronized (mPlayerListLock) {
            mVideoLayouts.put(anchorUid, new VideoLayout(context, videoLayout));
            YCLog.info(TAG, "realStartPlay roomId:" + anchorRoomId + " uid:" + anchorUid +
                " ctx:" + context + " layout:" + videoLayout);
            if (!isUseHysdk()) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Map<Long, VideoLayout> videoLayouts = new HashMap<>();
                        synchronized (mPlayerListLock) {
                            videoLayouts.putAll(mVideoLayouts);
                            mVideoLayouts.remove(anchorUid);
                        }
                        VideoLayout video = videoLayouts.get(anchorUid);
                        if (video == null) {
                            YCLog.info(TAG,
                                "startPlay getPublishInfo success streamType:SW_UDP, find videoLayout failed uid:" + anchorUid);
                            return;
                        }
                        swStartPlay(anchorRoomId, anchorUid, video.mContext, video.mVideoLayout);
                    }
                });
            }
            else {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Map<Long, VideoLayout> videoLayouts = new HashMap<>();
                        synchronized (mPlayerListLock) {
                            videoLayouts.putAll(mVideoLayouts);
                            mVideoLayouts.remove(anchorUid);
                        }
                        VideoLayout video = videoLayouts.get(anchorUid);
                        if (video == null) {
                            YCLog.info(TAG,
                                "startPlay getPublishInfo success streamType:HY_UDP, find videoLayout failed uid:" + anchorUid);
                            return;
                        }
                        huyaStartPlay(anchorRoomId, anchorUid, video.mContext, video.mVideoLayout);
                    }
                });
            }
        }
    }
    
    /**
     * Reuses or creates the uid's engine player, applies any stored overlay, and attaches a view
     * only when both context and layout exist; the player is stored either way.
     */
    private void swStartPlay(long roomId, long anchorUid, Context context, HYMVideoLayout videoLayout) {
        YCLog.info(TAG, "swStartPlay roomId:" + roomId + " uid:" + anchorUid + "videoLayout:" + videoLayout);
        synchronized (mPlayerListLock) {
            AgoraPlayer agoraPlayer = mAgoraPlayers.get(anchorUid);
            if (agoraPlayer == null) {
                agoraPlayer = new AgoraPlayer();
            }
            if (mVideoViewMediaZorderMap.containsKey(anchorUid)) {
                agoraPlayer.setZOrderOverlay(mVideoViewMediaZorderMap.get(anchorUid));
            }
            if (context != null && videoLayout != null) {
                agoraPlayer.startPlay(anchorUid, context, videoLayout);
            }
            mAgoraPlayers.put(anchorUid, agoraPlayer);
        }
    }
    
    /**
     * Creates a new HY player with the current hardware-decode setting and a texture view,
     * attaches it to the layout when one is given, and replaces any earlier player for the uid.
     * Playback starts later, when the stream manager finds the anchor's stream and
     * startPlayPrivateStream configures this player.
     */
    private void huyaStartPlay(long roomId, final long anchorUid, Context context, HYMVideoLayout videoLayout) {
        HYPlayerInitParam playerInitParam = new HYPlayerInitParam();
        playerInitParam.enableAudioMode = false;
        playerInitParam.enableHardwareDecoder = mIsHardDecodeEnable;
        playerInitParam.enableHevcHardwareDecoder = mIsHardDecodeEnable;
        playerInitParam.viewType = HYConstant.PlayerViewType.TextureView;
        HYLivePlayer player = HYLivePlayer.create(playerInitParam);
        if (context != null && videoLayout != null) {
            player.addVideoView(context, videoLayout);
            player.setVideoScaleMode(videoLayout, HYConstant.ScaleMode.ClipToBounds);
        }
        synchronized (mPlayerListLock) {
            // Stops and releases any earlier player for this uid before replacing it.
            HuyaPlayer oldPlayer = mHYPlayers.remove(anchorUid);
            if (oldPlayer != null) {
                oldPlayer.mHYLivePlayer.stopPlay();
                oldPlayer.mHYLivePlayer.release();
            }
            mHYPlayers.put(anchorUid, new HuyaPlayer(new VideoLayout(context, videoLayout), player));
        }
        startGetAudioVolumeTimer();
        YCLog.info(TAG,
            "huyaStartPlay roomId:" + roomId + " uid:" + anchorUid + " mgr:" + getStreamManager() + " videoLayout:" +
                    videoLayout);
        // The found config may name an old stream, whose players are stopped before the new stream
        // starts.
        if (getStreamManager() != null) {
            getStreamManager().findStreamInfo(String.valueOf(roomId), anchorUid,
                1, 4, -1, true,
                    new HYStreamManager.IGetStreamInfoCallBack() {
                        @Override
                        public void onSuccess(HYStreamManager.PlayConfig config) {
                            YCLog.info(TAG, "huyaStartPlay startPlayPrivateStream config:" + config);
                            if (config.oldStreamName != null && !config.oldStreamName.isEmpty()) {
                                stopHyPlayAsStreamNameChange(config.oldStreamName);
                            }
                            startPlayPrivateStream(config.uid, config.lindId, config.streamName);
                        }
                    });
        }
    }
    
    /**
     * Sets the overlay for a remote view and remembers it per uid; when no engine player exists
     * yet, an empty one is stored so swStartPlay reuses it. selfRoomId is only logged.
     */
    public void setZOrderMediaOverlay(long selfRoomId, long anchorUid, boolean isOverlay) {
        YCLog.info(TAG, "setZOrderMediaOverlay roomId:" + selfRoomId + " uid:" + anchorUid + " onTop:" + isOverlay);
        synchronized (mPlayerListLock) {
            AgoraPlayer agoraPlayer = mAgoraPlayers.get(anchorUid);
            if (agoraPlayer == null) {
                agoraPlayer = new AgoraPlayer();
                mAgoraPlayers.put(anchorUid, agoraPlayer);
            }
            agoraPlayer.setZOrderOverlay(isOverlay);
            mVideoViewMediaZorderMap.put(anchorUid, isOverlay);
        }
    }
    
    /**
     * Stops playing one anchor: cancels its delayed offline report (the timer key is the folded
     * uid), forgets it, and returns a host to scene 1 when no anchors are left outside scene 3.
     * Players on both back ends are stopped whichever is active.
     */
    public void stopPlay(final long anchorRoomId, final long anchorUid, HYMVideoLayout videoLayout) {
        YCLog.info(TAG, Log.getStackTraceString(new Throwable()));
        YCLog.info(TAG, "[out] stopPlay anchorRoomId:" + anchorRoomId + " anchorUid:" + anchorUid +
                " mPlayersUid size :" + mPlayersUid.size());
        Timer timerTask = mUserOfflineDelayCallback.get(UserId.getAgoraUid(anchorUid));
        if (timerTask != null) {
            timerTask.cancel();
            timerTask.purge();
            YCLog.info(TAG, "stopPlay uid:" + anchorUid + " cancel call back");
            mUserOfflineDelayCallback.remove(UserId.getAgoraUid(anchorUid));
        }
        
        // With a long argument this resolves to List.remove(Object) on a boxed Long, so it removes
        // one matching value, not an index.
        mPlayersUid.remove(anchorUid);
        mPlayersUidWithRoom.remove(anchorUid);
        
        if (mRole == 1 && mPlayersUid.size() == 0
                && getSceneMode() != 3) {
            YCLog.info(TAG, "stopPlay setSceneMode to normal");
            setSceneMode(1);
        }
        
        internalStopPlay(anchorRoomId, anchorUid, videoLayout);
    }
    
    /**
     * Dropping the pending layout cancels a start that realStartPlay has queued but not yet run.
     */
    private void internalStopPlay(long peerRoomId, final long anchorUid, HYMVideoLayout videoLayout) {
        synchronized (mPlayerListLock) {
            mVideoLayouts.remove(anchorUid);
        }
        
        huyaStopPlay(peerRoomId, anchorUid, videoLayout);
        swStopPlay(peerRoomId, anchorUid, videoLayout);
        synchronized (mHeartBeatLock) {
            if (mHeartBeat != null) {
                mHeartBeat.delPeerUid(anchorUid);
                mHeartBeat.setPeerRoomId("");
            }
            if (getStreamManager() != null) {
                getStreamManager().removeLinkInfo(anchorUid, String.valueOf(peerRoomId));
            }
        }
    }
    
    /**
     * Stops, detaches and releases the uid's HY player, stopping the volume timer when no player
     * is left, and cancels any pending stream lookup for the room. The uid is also forgotten as
     * joined, so a later join notice is not treated as a duplicate.
     */
    private void huyaStopPlay(long roomId, long anchorUid, HYMVideoLayout videoLayout) {
        synchronized (mPlayerListLock) {
            HYLivePlayer player = getHYLivePlayer(anchorUid);
            YCLog.info(TAG,
                "huyaStopPlay roomId:" + roomId + " uid:" + anchorUid + " layout:" + videoLayout + " player:" + player);
            if (player != null) {
                player.stopPlay();
                if (videoLayout != null) {
                    player.removeVideoView(videoLayout);
                }
                player.release();
                mHYPlayers.remove(anchorUid);
                if (mHYPlayers.size() == 0) {
                    stopGetAudioVolumeTimer();
                }
            }
            if (getStreamManager() != null) {
                getStreamManager().cancelFindStreamInfo(String.valueOf(roomId), anchorUid);
            }
        }
        synchronized (mJoinUsesLock) {
            if (mJoinUsers.contains(anchorUid)) {
                mJoinUsers.remove(anchorUid);
            }
        }
    }
    
    private void swStopPlay(long roomId, long anchorUid, HYMVideoLayout videoLayout) {
        synchronized (mPlayerListLock) {
            AgoraPlayer player = mAgoraPlayers.remove(anchorUid);
            YCLog.info(TAG,
                "swStopPlay roomId:" + roomId + " uid:" + anchorUid + " layout:" + videoLayout + " player:" + player);
            if (player != null) {
                player.stopPlay();
            }
        }
    }
    
    /**
     * Stops and releases every player on both sides. For each HY anchor it also forgets the join
     * and removes its link info in the own room, clearing the room_id and link_state tags once per
     * anchor.
     */
    private void stopAllPlayer() {
        YCLog.info(TAG, "stopAllPlayer");
        ArrayList<Long> anchorUids = new ArrayList<>();
        synchronized (mPlayerListLock) {
            for (Map.Entry<Long, AgoraPlayer> player : mAgoraPlayers.entrySet()) {
                player.getValue().stopPlay();
            }
            
            mAgoraPlayers.clear();
            
            for (Map.Entry<Long, HuyaPlayer> player : mHYPlayers.entrySet()) {
                player.getValue().mHYLivePlayer.release();
                anchorUids.add(player.getKey());
            }
            mHYPlayers.clear();
        }
        
        synchronized (mJoinUsesLock) {
            for (long anchorUid : anchorUids) {
                if (mJoinUsers.contains(anchorUid)) {
                    mJoinUsers.remove(anchorUid);
                }
                if (getStreamManager() != null) {
                    getStreamManager().removeLinkInfo(anchorUid, String.valueOf(mRoomId));
                    Vector<String> keys = new Vector<>();
                    keys.add("room_id");
                    keys.add("link_state");
                    getStreamManager().removeClientExInfo(keys);
                }
            }
        }
    }
    
    /**
     * Builds the engine's live transcoding from the publisher config and stored layout, then
     * pushes the mix to the configured URL. Audio is fixed at one channel, bitrate 128 and 44.1
     * kHz; only the first resource becomes the background image, and each tile uses the folded
     * uid, full opacity and its own z-order. With order set, the same URL with _src inserted
     * before ? is pushed untranscoded, so a/s?k becomes a/s_src?k; a URL without ?, or starting
     * with it, adds nothing.
     */
    private void swSetLiveTransCoding() {
        Log.i("==", "@@@ swSetLiveTransCoding,setData:" + mSeiData);
        LiveTranscoding transcoding = new LiveTranscoding();
        transcoding.videoFramerate = mPublisherConfig.getVideoFPS();
        transcoding.width = mPublisherConfig.getVideoWidth();
        transcoding.height = mPublisherConfig.getVideoHight();
        transcoding.videoBitrate = mPublisherConfig.getCurCodeRate();
        transcoding.lowLatency = false;
        transcoding.audioChannels = 1;
        transcoding.audioBitrate = 128;
        transcoding.videoCodecProfile = LiveTranscoding.VideoCodecProfileType.HIGH;
        transcoding.audioSampleRate = LiveTranscoding.AudioSampleRateType.TYPE_44100;
        if (!StringUtils.isNullOrEmpty(mSeiData)) {
            transcoding.userConfigExtraInfo = mSeiData;
        }
        
        if (!mMixResourceInputVec.isEmpty()) {
            MixResInput input = mMixResourceInputVec.firstElement();
            transcoding.backgroundImage = new AgoraImage();
            transcoding.backgroundImage.x = input.x;
            transcoding.backgroundImage.y = input.y;
            transcoding.backgroundImage.width = input.width;
            transcoding.backgroundImage.height = input.height;
            transcoding.backgroundImage.url = input.url;
        }
        
        ArrayList<LiveTranscoding.TranscodingUser> users = new ArrayList<>();
        for (MixMediaInput input : mMixMediaInputVec) {
            LiveTranscoding.TranscodingUser user = new LiveTranscoding.TranscodingUser();
            user.width = input.width;
            user.height = input.height;
            user.x = input.x;
            user.y = input.y;
            user.alpha = 1.0f;
            user.uid = UserId.getAgoraUid(input.uid);
            user.audioChannel = 0;
            user.zOrder = input.zOrder;
            users.add(user);
        }
        
        transcoding.setUsers(users);
        transcoding.userCount = users.size();
        
        setLiveTranscoding(transcoding);
        addPublishStreamUrl(mPublisherConfig.getUrl(), true);
        
        //add for order stream
        if (mIsOrder) {
            String url = mPublisherConfig.getUrl();
            StringBuffer bf = new StringBuffer(url);
            int pos = bf.indexOf("?");
            if (pos > 0) {
                bf.insert(pos, "_src");
                String urlEx = new String(bf);
                YCLog.info(TAG, "swSetLiveTransCoding Order addPublishStreamUrl urlEx :" + urlEx);
                addPublishStreamUrl(urlEx, false);
            }
        }
    }
    
    /**
     * Builds the HY cloud-mix request from the stored layout and publisher config. Each tile's
     * rectangle becomes edges, so x 10 and width 100 give left 10 and right 110. The own uid mixes
     * mStreamName, the _src stream; other uids resolve to stream names in the cross room during
     * scene 3 with a link, otherwise in the own room. Each resource image covers the whole output
     * frame at z-order 0, and the mix goes out as mMixStreamName?mParam.
     */
    private void huyaUpdateCloudMixParam() {
        Vector<HYConstant.cloudMixMediaInputInfo> vMediaInputInfo = new Vector<HYConstant
                .cloudMixMediaInputInfo>();
        for (MixMediaInput input : mMixMediaInputVec) {
            HYConstant.CloudMixPosInfo info = new HYConstant.CloudMixPosInfo();
            info.left = input.x;
            info.top = input.y;
            info.right = input.width + input.x;
            info.bottom = input.height + input.y;
            
            HYConstant.cloudMixMediaInputInfo mediaInputInfo = new HYConstant.cloudMixMediaInputInfo();
            mediaInputInfo.anchorUid = input.uid;
            mediaInputInfo.tPutPos = info;
            mediaInputInfo.zOrder = input.zOrder;
            mediaInputInfo.model = 0;
            mediaInputInfo.scaleModel = HYConstant.cloudMixMediaInputInfo.scaleType.aspectFill;
            mediaInputInfo.isCrop = false;
            if (input.uid == mUid) {
                mediaInputInfo.streamName = mStreamName;
                YCLog.info(TAG, "huyaUpdateCloudMixParam mediaInputInfo1.anchorUid:" + mediaInputInfo.anchorUid +
                    " streamName:" + mediaInputInfo.streamName);
            }
            else if (getSceneMode() == 3 && mCrossRoomId != 0
                    && mCrossUid != 0) {
                mediaInputInfo.streamName =
                    getStreamManager().getStreamName(mediaInputInfo.anchorUid, String.valueOf(mCrossRoomId));
                YCLog.info(TAG, "huyaUpdateCloudMixParam mediaInputInfo1.anchorUid:" + mediaInputInfo.anchorUid
                    + " streamName:" + mediaInputInfo.streamName + "CrossRoomId:" + mCrossRoomId);
            }
            else {
                mediaInputInfo.streamName =
                    getStreamManager().getStreamName(mediaInputInfo.anchorUid, String.valueOf(mRoomId));
                YCLog.info(TAG, "huyaUpdateCloudMixParam mediaInputInfo1.anchorUid:" + mediaInputInfo.anchorUid
                    + " streamName:" + mediaInputInfo.streamName + "roomId:" + mRoomId);
            }
            vMediaInputInfo.add(mediaInputInfo);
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
        outputInfo.outUseModel = 1;
        
        Vector<HYConstant.cloudMixResourceInputInfo> resInputInfo = new Vector<HYConstant
                .cloudMixResourceInputInfo>();
        for (MixResInput input : mMixResourceInputVec) {
            HYConstant.cloudMixResourceInputInfo item = new HYConstant.cloudMixResourceInputInfo();
            item.tPutPos.left = 0;
            item.tPutPos.top = 0;
            item.tPutPos.right = mPublisherConfig.getVideoWidth();
            item.tPutPos.bottom = mPublisherConfig.getVideoHight();
            item.resourceType = HYConstant.ResourceType.image.getValue();
            item.isCrop = false;
            item.zOrder = 0;
            item.content = (input.url == null ? "" : input.url);
            item.sName = "";
            resInputInfo.add(item);
        }
        
        String pushUrl = mMixStreamName + "?" + mParam;
        HYConstant.CloudMixCdnInfo cndInfo = new HYConstant.CloudMixCdnInfo(
            mParam, mMixStreamName);
        
        mPublisher.updatePublishCloudMix(String.valueOf(mRoomId), mStreamName, pushUrl,
            HYConstant.CloudMixType.smooth, vMediaInputInfo, resInputInfo,
            cndInfo, outputInfo);
    }
    
    /**
     * Sends the stored layout to the HY cloud mix or to engine transcoding, by active back end.
     */
    private void internalUpdateCloudMixParam() {
        YCLog.info(TAG,
            "internalUpdateCloudMixParam roomId:" + mRoomId + " mediaInput:" + mMixMediaInputVec + " resInput:" + mMixResourceInputVec + " Name:" + mMixStreamName + " param:" + mParam);
        if (isUseHysdk()) {
            huyaUpdateCloudMixParam();
        }
        else {
            swSetLiveTransCoding();
        }
    }
    
    // 旁路转码
    public void updateCloudMixParam(Vector<MixMediaInput> mediaInputInfos,
            Vector<MixResInput> mixResInfos) {
        // Stores a new mix layout and applies it at once when the mix name and parameters are
        // known. An empty or null media list is ignored without touching the stored layout, and a
        // null resource list becomes empty. A layout stored early is applied later by
        // realStartPublish or a join notice.
        YCLog.info(TAG,
            "updateCloudMixParam roomId:" + mRoomId + " Name:" + mMixStreamName + " param:" + mParam + " mediaInput:" + mediaInputInfos + " resInput:" + mixResInfos);
        if (mediaInputInfos == null || mediaInputInfos.isEmpty()) {
            return;
        }
        
        mMixMediaInputVec = mediaInputInfos;
        mMixResourceInputVec = mixResInfos != null ? mixResInfos : new Vector<MixResInput>();
        if (mMixStreamName == null || mParam == null) {
            return;
        }
        internalUpdateCloudMixParam();
    }
    
    /**
     * Like updateCloudMixParam, but also stores data for the engine transcoding's extra info; data
     * is stored only when the media list is non-empty.
     */
    public void updateCloudMixParamEx(Vector<MixMediaInput> mediaInputInfos,
            Vector<MixResInput> mixResInfos, String data) {
        YCLog.info(TAG, "@@@ updateCloudMixParamEx,setData:" + data);
        YCLog.info(TAG,
            "updateCloudMixParam roomId:" + mRoomId + " Name:" + mMixStreamName + " param:" + mParam + " mediaInput:" + mediaInputInfos + " resInput:" + mixResInfos);
        if (mediaInputInfos == null || mediaInputInfos.isEmpty()) {
            return;
        }
        
        mSeiData = data;
        mMixMediaInputVec = mediaInputInfos;
        mMixResourceInputVec = mixResInfos != null ? mixResInfos : new Vector<MixResInput>();
        
        if (mMixStreamName == null || mParam == null) {
            return;
        }
        internalUpdateCloudMixParam();
    }
    
    /**
     * Stops both mix forms whatever the back end: the engine's URL push and the HY cloud mix.
     */
    public void stopCloudMix() {
        removePublishStreamUrl(mPublisherConfig.getUrl());
        mPublisher.stopPublishCloudMix();
    }
    
    /**
     * Ends a cross-room link: clears the publishing flag, returns to scene 1 and tears the link
     * down, then updates the heartbeat, the link info and the room_id and link_state tags.
     */
    public void stopCrossRoom() {
        YCLog.info(TAG, "[out] stopCrossRoom:" + mCrossRoomId + " crossUid:" + mCrossUid);
        YCLog.info(TAG, "stopCrossRoom set sceneMode to normal");
        mIsPublishing.set(false);
        setSceneMode(1);
        internalStopCrossRoom(new OnCompletion() {
            @Override
            public void onCompletion() {
                YCLog.info(TAG,
                    "stopCrossRoom completion roomId:" + mCrossRoomId + " crossUid:" + mCrossUid);
                mCrossJoinChannelState = false;
            }
        });
        synchronized (mHeartBeatLock) {
            if (mHeartBeat != null) {
                mHeartBeat.setPeerRoomId("");
                mHeartBeat.delPeerUid(mCrossUid);
                mHeartBeat.setRoleType(mRole);
            }
            if (getStreamManager() != null) {
                getStreamManager().removeLinkInfo(mCrossUid, String.valueOf(mCrossRoomId));
                Vector<String> keys = new Vector<>();
                keys.add("room_id");
                keys.add("link_state");
                getStreamManager().removeClientExInfo(keys);
            }
        }
    }
    
    /**
     * Stops the peer player and leaves the peer room, then returns the user to the own room with a
     * fresh join report. HY does this synchronously; the engine leaves the channel and rejoins the
     * own channel when the leave event arrives, calling the completion then. Peer ids are zeroed
     * before the engine path's completion runs; with no link the completion runs at once.
     */
    private void internalStopCrossRoom(final OnCompletion completeListener) {
        YCLog.info(TAG, "internalStopCrossRoom:" + mCrossRoomId + " crossUid:" + mCrossUid);
        if (mCrossRoomId != 0 && mCrossUid != 0) {
            internalStopPlay(mCrossRoomId, mCrossUid, null);
            if (isUseHysdk()) {
                leaveChannelHysdk(mCrossRoomId);
                huyaOnLeaveChannel();
                // Clearing the flag lets huyaOnJoinChannelSuccess report the own room again after
                // the peer room is left.
                mJoinChannelState = false;
                huyaOnJoinChannelSuccess(String.valueOf(mRoomId), mUid);
                if (completeListener != null) {
                    completeListener.onCompletion();
                }
            }
            else {
                removePublishStreamUrl(mPublisherConfig.getUrl());
                YCLog.info(TAG, "internalStopCrossRoom leaveChannelWrapper");
                leaveChannelWrapper(new Runnable() {
                    @Override
                    public void run() {
                        if (mChannelName != null) {
                            mJoinChannelState = false;
                            joinChannel(mToken, mChannelName, mOptionalInfo, mKey);
                        }
                        if (completeListener != null) {
                            completeListener.onCompletion();
                        }
                    }
                });
            }
            mCrossRoomId = 0;
            mCrossUid = 0;
            return;
        }
        if (completeListener != null) {
            completeListener.onCompletion();
        }
    }
    
    /**
     * Starts a link with another room; a repeated peer room or zero ids are rejected. The peer's
     * credentials are kept for later engine joins and switches. A host enters scene 3 and
     * publishes toward the peer; other roles reset both join flags, so the next joins are reported
     * again, and enter scene 4 through a plain publish-info query for the own room.
     */
    public void startCrossRoom(long crossRoomId, long crossUid, int role, String token,
            String channelName,
            String optionalInfo, int key, OnCompletion completeListener) {
        if (mCrossRoomId == crossRoomId || crossRoomId == 0 || crossUid == 0) {
            YCLog.info(TAG, "startCrossRoom error crossRoomId:" + crossRoomId + " channelName:" + channelName + " " + "optionInfo:" + optionalInfo + " key:" + key);
            return;
        }
        YCLog.info(TAG, "[out] startCrossRoom  crossRoomId:" + crossRoomId + " crossUid:" + crossUid + " "
            + "role:" + role + " channelName:" + channelName + " optionInfo:" + optionalInfo + " key:" + key);
        mCrossUid = crossUid;
        mCrossRoomId = crossRoomId;
        mRole = role;
        mCrosstoken = token;
        mCrossChannelName = channelName;
        mCrossOptionalInfo = optionalInfo;
        mCrossKey = key;
        if (mLiveType == 4) {
            mPublisherConfig.setEnablePureAudioPublish(true);
        }
        synchronized (mHeartBeatLock) {
            if (mHeartBeat != null) {
                mHeartBeat.setPeerRoomId("" + mCrossRoomId);
                mHeartBeat.addPeerUid(mCrossUid);
                mHeartBeat.setRoleType(mRole);
            }
            if (getStreamManager() != null) {
                getStreamManager().addLinkInfo(mCrossUid, String.valueOf(mCrossRoomId), "");
                if (mRole == 2) {
                    Map<String, String> clientInfo = new HashMap<>();
                    clientInfo.put("link_state", "off");
                    clientInfo.put("room_id", String.valueOf(mRoomId));
                    getStreamManager().addClientExInfo(clientInfo);
                }
            }
        }
        if (mRole == 1) {
            setSceneMode(3, crossRoomId, crossUid, role,
                completeListener, true, true, -1);
        }
        else {
            mJoinChannelState = false;
            mCrossJoinChannelState = false;
            setSceneMode(4, mRoomId, role, completeListener);
        }
    }
    
    /**
     * Joins the peer room on HY and, for a host allowed to publish, starts publishing;
     * realStartPublish's own guard prevents a second start.
     */
    private void huyaStartCrossRoom(int role, long crossRoomId, long crossUid) {
        YCLog.info(TAG, "huyaStartCrossRoom role:" + role + " crossRoomId:" + crossRoomId + " isPublishing:"
            + mIsPublishing.get());
        joinChannelHysdk(crossRoomId, crossUid, true);
        if (role == 1 && isCanPublish()) {
            realStartPublish();
        }
    }
    
    /**
     * Moves the engine to the cross channel: stops pushing the URL, leaves, and once left joins
     * the given channel; a host not yet publishing then installs the video source and publishes.
     */
    private void swStartCrossRoom(final int role, final String token, final String channelName,
            final String optionalInfo, final int key) {
        YCLog.info(TAG, "swStartCrossRoom role:" + role + " isPublishing:"
            + mIsPublishing.get());
        removePublishStreamUrl(mPublisherConfig.getUrl());
        YCLog.info(TAG, "swStartCrossRoom leaveChannelWrapper");
        
        leaveChannelWrapper(new Runnable() {
            @Override
            public void run() {
                joinChannel(token, channelName, optionalInfo, key);
                if (role == 1 && isCanPublish() && !mIsRealStartPublish.get()) {
                    setVideoSource();
                    realStartPublish();
                }
            }
        });
    }
    
    /**
     * An audience in scene 4 does not publish; otherwise publishing needs the active back end's
     * object to exist.
     */
    public boolean isCanPublish() {
        if (mRole == 2 &&
                getSceneMode() == 4) {
            return false;
        }
        else {
            if (!isUseHysdk()) {
                return (mRtcEngine != null);
            }
            else {
                return (mPublisher != null);
            }
        }
    }
    
}
