/*
 * Wraps the Agora RtcEngine in a process-wide singleton that builds one configured engine at a
 * time and hands it out behind the Instance interface. create() first destroys any previous Impl.
 * It then blocks until the background teardown thread signals through mDestroyLock, and finally
 * builds and configures a new engine and wraps it in Impl. Impl forwards each control call to the
 * engine only while it still holds one. It registers a single engine callback object that fans
 * each event out to a list of AgoraEngineEventHandler listeners. Dispatch runs over a snapshot of
 * that list, and a destroy() requested during dispatch is held until the loop ends.
 */
package com.dallevex.wrapper;

import android.content.Context;

import com.dallevex.sdk.live.utils.YCLog;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reached through getInstance(). create() then returns the Instance to use, and mSingleton keeps a
 * reference to the most recent one.
 */
public class AgoraSdk {
    private static final String TAG = "AgoraSdk";

    /**
     * Maps an integer type to an engine app id; create() reads this map through getAppid(type,
     * false).
     */
    private static final HashMap<Integer, String> APPIDS = new HashMap<Integer, String>() {
        {
            put(1, "YOUR_AGORA_APP_ID_1");
            put(2, "YOUR_AGORA_APP_ID_2");
            put(3, "YOUR_AGORA_APP_ID_3");
        }
    };
    /**
     * Map read when getAppid is called with test set to true; it has the same three keys as
     * APPIDS.
     */
    private static final HashMap<Integer, String> APPIDS_TEST = new HashMap<Integer, String>() {
        {
            put(1, "YOUR_AGORA_APP_ID_1");
            put(2, "YOUR_AGORA_APP_ID_4");
            put(3, "YOUR_AGORA_APP_ID_3");
        }
    };

    /**
     * Picks the map by the test flag, then looks up type. A type other than 1, 2 or 3 yields null,
     * because HashMap.get returns null for an absent key.
     */
    public static String getAppid(int type, boolean test) {
        return (test ? APPIDS_TEST : APPIDS).get(type);
    }

    private static final String APPID = "YOUR_AGORA_APP_ID_1";
    private static AgoraSdk sInstance;

    /**
     * Lazily builds the one AgoraSdk. The second null check inside the class lock stops two
     * threads that both saw null from each constructing an instance.
     */
    public static AgoraSdk getInstance() {
        if (sInstance == null) {
            synchronized (AgoraSdk.class) {
                if (sInstance == null) {
                    sInstance = new AgoraSdk();
                }
            }
        }
        return sInstance;
    }

    /**
     * Engine operations handed to callers of create(), backed by Impl. After destroy(), its calls
     * are skipped because the engine reference is gone.
     */
    public interface Instance {
        void destroy();

        Object getRtcEngine();

        void addHandler(AgoraSdk.AgoraEngineEventHandler handler);

        void removeHandler(AgoraSdk.AgoraEngineEventHandler handler);

        void switchAudio(boolean isOpen);

        void switchVideo(boolean isOpen);

        void enableVideo(boolean enable);

        void adjustPlaybackSignalVolume(int volume);

        void muteRemoteAudio(int uid, boolean muted);

        void joinChannel(String token, String channelId, String extra, int uid);

        void leaveChannel();

        void setVideoEncoderConfiguration(VideoEncoderConfiguration config);

        void setClientRole(int role);

        void setVideoSource(IVideoSource source);

        void setupRemoteVideo(VideoCanvas remote);

        boolean isTextureEncodeSupport();

        void addPublishStreamUrl(String url, boolean transcodingEnabled);

        void removePublishStreamUrl(String url);

        void setLiveTranscoding(LiveTranscoding transcoding);
    }

    /**
     * The Instance most recently returned by create(), which destroys it before building a
     * replacement. If a later create() fails, this still points at the old, destroyed Impl.
     */
    private Impl mSingleton;

    /**
     * Listener type kept in Impl's handler list. It inherits every engine callback and adds two
     * reduced-argument ones that the dispatcher calls instead of the engine's own forms.
     */
    public static abstract class AgoraEngineEventHandler
            extends IRtcEngineEventHandler {

        /**
         * Called in place of the engine's onStreamUnpublished, with errCode always 0. It is empty
         * by default so subclasses override only what they need.
         */
        public void onAgoraStreamUnpublished(String url, int errCode)
        {

        }

        /**
         * Receives only uid and state from the engine's four-argument onRemoteVideoStateChanged;
         * reason and elapsed are dropped.
         */
        public void onRemoteVideoStateChanged(int uid, int state)
        {

        }
    }

    /**
     * Monitor shared by create() and the teardown thread. The thread holds it while destroying the
     * engine and notifies on it when done.
     */
    private final Object mDestroyLock = new Object();
    /**
     * True from the moment destroyImpl() starts a teardown until that thread finishes; create()
     * waits while it is set.
     */
    private boolean mDestroying = false;

    public Instance create(Context context, int type) {
        YCLog.info(TAG, "init");
        // Destroying the previous Impl starts the asynchronous teardown, which sets mDestroying
        // before returning, so the check below sees it.
        if (mSingleton != null) {
            YCLog.info(TAG, "init wait destroy");
            mSingleton.destroy();
        }
        // The flag is checked again under the lock because the teardown thread may already have
        // cleared it and called notify before this thread got the lock, and waiting then would
        // never be woken. An interrupt is printed and creation goes on.
        if (mDestroying) {
            synchronized (mDestroyLock) {
                if (mDestroying) {
                    try {
                        mDestroyLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        YCLog.info(TAG, "init start");
        try {
            // Uses the application context rather than the caller's context, and takes the app id
            // from the non-test map for type. The empty handler passed here does nothing; events
            // reach listeners through the handler Impl adds in its constructor.
            RtcEngine engine = RtcEngine.create(context.getApplicationContext(),
                    getAppid(type, false), new IRtcEngineEventHandler() {});
            engine.setChannelProfile(1);
            engine.enableVideo();

            // Engine logs go to log/agora-rtc.log under the app's external files directory.
            // getExternalFilesDir can return null, in which case no log file is set and creation
            // continues.
            File dir = context.getExternalFilesDir("log");
            if (dir != null) {
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                String path = new File(dir, "agora-rtc.log").getAbsolutePath();
                engine.setLogFile(path);
                engine.setLogFilter(15);
            }

            engine.setAudioProfile(2, 1);

            engine.enableDualStreamMode(true);
            // Turns on periodic speaker volume reports, which reach listeners through
            // onAudioVolumeIndication.
            engine.enableAudioVolumeIndication(400, 3, false);
            // Only a fully configured engine is stored and returned.
            mSingleton = new Impl(engine);
            return mSingleton;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Runs engine destruction on a separate thread so the caller is not blocked. mDestroying is
     * set on the calling thread before the thread starts, so a create() right after sees it.
     */
    private void destroyImpl(RtcEngine engine)
    {
        YCLog.info(TAG, "destroy");
        mDestroying = true;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (mDestroyLock) {
                    YCLog.info(TAG, "destroyImpl start");
                    // RtcEngine.destroy() is static and takes no engine argument.
                    RtcEngine.destroy();
                    mDestroying = false;
                    // Wakes a create() that may be waiting. Because notify runs while the lock is
                    // held, the waiter resumes only after this block exits and after mDestroying
                    // is already false.
                    mDestroyLock.notify();
                    YCLog.info(TAG, "destroyImpl done");
                }
            }
        }, "AgoraSdk.destroy");
        thread.start();
    }

    /**
     * Holds one engine until destroy() sets mEngine to null. After that, forwarding methods log
     * and return, and isTextureEncodeSupport returns false.
     */
    class Impl implements Instance {
        RtcEngine mEngine;
        private IVideoSource mVideoSource;
        /**
         * Registered listeners in add order. Duplicates are allowed, so a handler added twice gets
         * each event twice, and removeHandler drops only its first occurrence.
         */
        private List<AgoraSdk.AgoraEngineEventHandler> mHandlerList = new ArrayList<>();
        /**
         * Snapshot filled from mHandlerList for each dispatch and cleared afterwards. This lets a
         * listener add or remove handlers during a callback without a
         * ConcurrentModificationException on the live list.
         */
        private List<AgoraSdk.AgoraEngineEventHandler> mCopyList = new ArrayList<>();
        Impl(RtcEngine engine) {
            mEngine = engine;
            // mHandler is set by a field initializer, and Java runs those before the constructor
            // body. It is therefore already non-null here, although it is declared further down.
            mEngine.addHandler(mHandler);
        }

        @Override
        public Object getRtcEngine() {
            return mEngine;
        }

        @Override
        public void destroy() {
            // When called from inside a listener callback, teardown is deferred. The dispatcher
            // sees mDestroyAfterIteration after its loop and calls destroy() again.
            if (mIterating) {
                mDestroyAfterIteration = true;
                return;
            }
            // Listeners are dropped first, and the video source is detached before destruction.
            // mEngine is nulled before destroyImpl, so any later call on this Impl hits the null
            // guards.
            mHandlerList.clear();
            if (mEngine != null) {
                if (mVideoSource != null) {
                    mEngine.setVideoSource(null);
                    mVideoSource = null;
                }

                RtcEngine engine = mEngine;
                mEngine = null;
                destroyImpl(engine);
            }
        }

        @Override
        public void addHandler(AgoraSdk.AgoraEngineEventHandler handler) {
            // After destroy(), no handler is added, so one registered on a dead Impl never
            // receives events.
            if (mEngine == null) {
                YCLog.info(TAG, "mEngine == null");
                return;
            }
            mHandlerList.add(handler);
        }

        @Override
        public void removeHandler(AgoraSdk.AgoraEngineEventHandler handler) {
            // Touches only the list, so it runs with or without a live engine.
            mHandlerList.remove(handler);
        }

        @Override
        public void switchAudio(boolean isOpen) {
            // Toggles local audio capture without leaving the channel; ignored once the engine is
            // gone.
            if (mEngine != null) {
                mEngine.enableLocalAudio(isOpen);
            }
        }

        @Override
        public void switchVideo(boolean isOpen) {
            if (mEngine != null) {
                mEngine.enableLocalVideo(isOpen);
            }
        }

        @Override
        public void enableVideo(boolean enable) {
            if (mEngine != null) {
                // false disables the video module and true re-enables it; create() has already
                // enabled video.
                if (!enable) {
                    mEngine.disableVideo();
                } else {
                    mEngine.enableVideo();
                }
            }
        }

        @Override
        public void adjustPlaybackSignalVolume(int volume) {
            if (mEngine != null) {
                mEngine.adjustPlaybackSignalVolume(volume);
            }
        }

        @Override
        public void muteRemoteAudio(int uid, boolean muted) {
            if (mEngine != null) {
                mEngine.muteRemoteAudioStream(uid, muted);
            }
        }

        @Override
        public void joinChannel(String token, String channelId, String extra, int uid) {
            // Joining needs a live engine; otherwise the call is logged and dropped.
            if (mEngine == null) {
                YCLog.info(TAG, "mEngine == null");
                return;
            }
            mEngine.joinChannel(token, channelId, extra, uid);
        }

        @Override
        public void leaveChannel() {
            if (mEngine == null) {
                YCLog.info(TAG, "mEngine == null");
                return;
            }
            mEngine.leaveChannel();
        }

        @Override
        public void setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
            if (mEngine == null) {
                YCLog.info(TAG, "mEngine == null");
                return;
            }
            mEngine.setVideoEncoderConfiguration(config);
        }

        @Override
        public void setClientRole(int role) {
            // The requested role is logged even when the engine is gone.
            YCLog.info(TAG, "setClientRole:"+role);
            if (mEngine == null) {
                YCLog.info(TAG, "mEngine == null");
                return;
            }
            mEngine.setClientRole(role);
        }

        @Override
        public void setVideoSource(IVideoSource source) {
            if (mEngine == null) {
                YCLog.info(TAG, "mEngine == null");
                return;
            }
            // The source is remembered so destroy() can detach it. A null source is recorded as
            // null, and destroy() then skips the detach.
            mVideoSource = source;
            mEngine.setVideoSource(source);
        }

        @Override
        public void setupRemoteVideo(VideoCanvas remote) {
            if (mEngine == null) {
                YCLog.info(TAG, "mEngine == null");
                return;
            }
            mEngine.setupRemoteVideo(remote);
        }

        @Override
        public boolean isTextureEncodeSupport() {
            // Reports false once the engine is gone instead of throwing.
            if (mEngine == null) {
                YCLog.info(TAG, "mEngine == null");
                return false;
            }
            return mEngine.isTextureEncodeSupported();
        }

        @Override
        public void addPublishStreamUrl(String url, boolean transcodingEnabled) {
            if (mEngine == null) {
                YCLog.info(TAG, "mEngine == null");
                return;
            }
            mEngine.addPublishStreamUrl(url, transcodingEnabled);
        }

        @Override
        public void removePublishStreamUrl(String url) {
            if (mEngine == null) {
                YCLog.info(TAG, "mEngine == null");
                return;
            }
            mEngine.removePublishStreamUrl(url);
        }

        @Override
        public void setLiveTranscoding(LiveTranscoding transcoding) {
            if (mEngine == null) {
                YCLog.info(TAG, "mEngine == null");
                return;
            }
            // Logs the summary built by print before handing the config to the engine. transcoding
            // must be non-null because print reads its fields.
            YCLog.info(TAG, "setLiveTranscoding:"+print(transcoding));
            mEngine.setLiveTranscoding(transcoding);
        }

        /**
         * Builds a one-line summary: canvas size, bitrate, frame rate, user count, then one
         * user{...} block per user. A 640x360 canvas at bitrate 800 and 15 fps with one user (uid
         * 7 at 0,0, sized 640x360, zOrder 1) gives w:640 h:360 bitrate:800 fps:15 userSize:1
         * user{uid:7 x:0 y:0 w:640 h:360 z:1}.
         */
        private StringBuffer print(LiveTranscoding transcoding) {
            StringBuffer sb = new StringBuffer();
            sb.append("w:");
            sb.append(transcoding.width);
            sb.append(" h:");
            sb.append(transcoding.height);
            sb.append(" bitrate:");
            sb.append(transcoding.videoBitrate);
            sb.append(" fps:");
            sb.append(transcoding.videoFramerate);
            sb.append(" userSize:");
            sb.append(transcoding.getUsers().size());
            for (LiveTranscoding.TranscodingUser user : transcoding.getUsers()) {
                sb.append(" user{");
                sb.append("uid:");
                sb.append(user.uid);
                sb.append(" x:");
                sb.append(user.x);
                sb.append(" y:");
                sb.append(user.y);
                sb.append(" w:");
                sb.append(user.width);
                sb.append(" h:");
                sb.append(user.height);
                sb.append(" z:");
                sb.append(user.zOrder);
                sb.append("}");
            }
            return sb;
        }

        /**
         * Set while a dispatch loop runs, so destroy() knows to defer.
         */
        private boolean mIterating = false;
        /**
         * Set by a deferred destroy(). Each dispatch that checks it clears it and calls destroy()
         * once its loop ends.
         */
        private boolean mDestroyAfterIteration = false;

        /**
         * The one callback object registered with the engine. Most overrides follow the same
         * steps: optionally log, call super, mark iterating, snapshot the listeners, forward,
         * clear the snapshot, then run any deferred destroy.
         */
        private IRtcEngineEventHandler mHandler = new IRtcEngineEventHandler() {
            @Override
            public void onWarning(int warn) {
                YCLog.info(TAG, "onWarning %d", warn);
                super.onWarning(warn);
                mIterating = true;
                // The snapshot is taken before the loop. A handler added during this callback is
                // first called on the next event, and one removed during it still receives this
                // one.
                mCopyList.addAll(mHandlerList);
                for (AgoraSdk.AgoraEngineEventHandler handler : mCopyList) {
                    handler.onWarning(warn);
                }
                mCopyList.clear();
                mIterating = false;
                // The flag is reset before destroy(), and mIterating is already false, so the call
                // performs the teardown instead of deferring again.
                if (mDestroyAfterIteration) {
                    mDestroyAfterIteration = false;
                    destroy();
                }
            }

            @Override
            public void onError(int err) {
                super.onError(err);
                mIterating = true;
                mCopyList.addAll(mHandlerList);
                for (AgoraSdk.AgoraEngineEventHandler handler : mCopyList) {
                    handler.onError(err);
                }
                mCopyList.clear();
                mIterating = false;
                if (mDestroyAfterIteration) {
                    mDestroyAfterIteration = false;
                    destroy();
                }
            }

            @Override
            public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
                super.onNetworkQuality(uid, txQuality, rxQuality);
                YCLog.info(TAG, "onNetworkQuality %d %d %d", uid, txQuality, rxQuality);
                mIterating = true;
                mCopyList.addAll(mHandlerList);
                for (AgoraSdk.AgoraEngineEventHandler handler : mCopyList) {
                    handler.onNetworkQuality(uid, txQuality, rxQuality);
                }
                mCopyList.clear();
                mIterating = false;
                if (mDestroyAfterIteration) {
                    mDestroyAfterIteration = false;
                    destroy();
                }
            }

            @Override
            public void onConnectionInterrupted() {
                super.onConnectionInterrupted();
                mIterating = true;
                mCopyList.addAll(mHandlerList);
                for (AgoraSdk.AgoraEngineEventHandler handler : mCopyList) {
                    handler.onConnectionInterrupted();
                }
                mCopyList.clear();
                mIterating = false;
                if (mDestroyAfterIteration) {
                    mDestroyAfterIteration = false;
                    destroy();
                }
            }

            @Override
            public void onConnectionLost() {
                super.onConnectionLost();
                mIterating = true;
                mCopyList.addAll(mHandlerList);
                for (AgoraSdk.AgoraEngineEventHandler handler : mCopyList) {
                    handler.onConnectionLost();
                }
                mCopyList.clear();
                mIterating = false;
                if (mDestroyAfterIteration) {
                    mDestroyAfterIteration = false;
                    destroy();
                }
            }

            @Override
            public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
                super.onRejoinChannelSuccess(channel, uid, elapsed);
                mIterating = true;
                mCopyList.addAll(mHandlerList);
                for (AgoraSdk.AgoraEngineEventHandler handler : mCopyList) {
                    handler.onRejoinChannelSuccess(channel, uid, elapsed);
                }
                mCopyList.clear();
                mIterating = false;
                if (mDestroyAfterIteration) {
                    mDestroyAfterIteration = false;
                    destroy();
                }
            }

            @Override
            public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                super.onJoinChannelSuccess(channel, uid, elapsed);
                mIterating = true;
                mCopyList.addAll(mHandlerList);
                for (AgoraSdk.AgoraEngineEventHandler handler : mCopyList) {
                    handler.onJoinChannelSuccess(channel, uid, elapsed);
                }
                mCopyList.clear();
                mIterating = false;
                if (mDestroyAfterIteration) {
                    mDestroyAfterIteration = false;
                    destroy();
                }
            }

            @Override
            public void onLeaveChannel(RtcStats stats) {
                super.onLeaveChannel(stats);
                mIterating = true;
                mCopyList.addAll(mHandlerList);
                for (AgoraSdk.AgoraEngineEventHandler handler : mCopyList) {
                    handler.onLeaveChannel(stats);
                }
                mCopyList.clear();
                mIterating = false;
                if (mDestroyAfterIteration) {
                    mDestroyAfterIteration = false;
                    destroy();
                }
            }

            @Override
            public void onClientRoleChanged(int oldRole, int newRole) {
                YCLog.info(TAG, "onRoleChanged %d %d", oldRole, newRole);
                super.onClientRoleChanged(oldRole, newRole);
                mIterating = true;
                mCopyList.addAll(mHandlerList);
                for (AgoraSdk.AgoraEngineEventHandler handler : mCopyList) {
                    handler.onClientRoleChanged(oldRole, newRole);
                }
                mCopyList.clear();
                mIterating = false;
                if (mDestroyAfterIteration) {
                    mDestroyAfterIteration = false;
                    destroy();
                }
            }

            @Override
            public void onUserJoined(int uid, int elapsed) {
                super.onUserJoined(uid, elapsed);
                mIterating = true;
                mCopyList.addAll(mHandlerList);
                for (AgoraSdk.AgoraEngineEventHandler handler : mCopyList) {
                    handler.onUserJoined(uid, elapsed);
                }
                mCopyList.clear();
                mIterating = false;
                if (mDestroyAfterIteration) {
                    mDestroyAfterIteration = false;
                    destroy();
                }
            }

            @Override
            public void onUserOffline(int uid, int reason) {
                super.onUserOffline(uid, reason);
                mIterating = true;
                mCopyList.addAll(mHandlerList);
                for (AgoraSdk.AgoraEngineEventHandler handler : mCopyList) {
                    handler.onUserOffline(uid, reason);
                }
                mCopyList.clear();
                mIterating = false;
                if (mDestroyAfterIteration) {
                    mDestroyAfterIteration = false;
                    destroy();
                }
            }

            @Override
            public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
                super.onAudioVolumeIndication(speakers, totalVolume);
                // Fires at the interval set in create(), so this path runs repeatedly while volume
                // reports are on.
                mIterating = true;
                mCopyList.addAll(mHandlerList);
                for (AgoraSdk.AgoraEngineEventHandler handler : mCopyList) {
                    handler.onAudioVolumeIndication(speakers, totalVolume);
                }
                mCopyList.clear();
                mIterating = false;
                if (mDestroyAfterIteration) {
                    mDestroyAfterIteration = false;
                    destroy();
                }
            }

            @Override
            public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
                super.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
                mIterating = true;
                mCopyList.addAll(mHandlerList);
                for (AgoraSdk.AgoraEngineEventHandler handler : mCopyList) {
                    handler.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
                }
                mCopyList.clear();
                mIterating = false;
                if (mDestroyAfterIteration) {
                    mDestroyAfterIteration = false;
                    destroy();
                }
            }

            @Override
            public void onUserMuteVideo(int uid, boolean muted) {
                super.onUserMuteVideo(uid, muted);
                // The boolean is logged as 1 or 0 to fit the %d format.
                YCLog.info(TAG, "onUserMuteVideo %d %d", uid ,muted?1:0);
                mIterating = true;
                mCopyList.addAll(mHandlerList);
                for (AgoraSdk.AgoraEngineEventHandler handler : mCopyList) {
                    handler.onUserMuteVideo(uid, muted);
                }
                mCopyList.clear();
                mIterating = false;
                if (mDestroyAfterIteration) {
                    mDestroyAfterIteration = false;
                    destroy();
                }
            }

            @Override
            // 远程用户（通信模式）/ 主播（直播模式）从本地第一次接收到远端视频流，或者远端视频流状态发生改变，通知应用程序报远端的状态
            public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed){
                super.onRemoteVideoStateChanged(uid, state, reason, elapsed);
                mCopyList.addAll(mHandlerList);
                for (AgoraEngineEventHandler handler : mCopyList) {
                    handler.onRemoteVideoStateChanged(uid, state);
                }
                mCopyList.clear();
            }

            @Override
            public void onStreamPublished(String url, int error) {
                super.onStreamPublished(url, error);
                YCLog.info(TAG, "onStreamPublished error:" + error + " url:" + url);
                mIterating = true;
                mCopyList.addAll(mHandlerList);
                for (AgoraSdk.AgoraEngineEventHandler handler : mCopyList) {
                    handler.onStreamPublished(url, error);
                }
                mCopyList.clear();
                mIterating = false;
                if (mDestroyAfterIteration) {
                    mDestroyAfterIteration = false;
                    destroy();
                }
            }

            @Override
            public void onStreamUnpublished(String url) {
                super.onStreamUnpublished(url);
                YCLog.info(TAG, "onStreamUnpublished %s", url);
                mIterating = true;
                mCopyList.addAll(mHandlerList);
                for (AgoraSdk.AgoraEngineEventHandler handler : mCopyList) {
                    // The engine's callback carries no error code, so listeners get
                    // onAgoraStreamUnpublished with 0.
                    handler.onAgoraStreamUnpublished(url, 0);
                }
                mCopyList.clear();
                mIterating = false;
                if (mDestroyAfterIteration) {
                    mDestroyAfterIteration = false;
                    destroy();
                }
            }

            @Override
            public void onTranscodingUpdated() {
                super.onTranscodingUpdated();
                YCLog.info(TAG, "onTranscodingUpdated");
                mIterating = true;
                mCopyList.addAll(mHandlerList);
                for (AgoraSdk.AgoraEngineEventHandler handler : mCopyList) {
                    handler.onTranscodingUpdated();
                }
                mCopyList.clear();
                mIterating = false;
                if (mDestroyAfterIteration) {
                    mDestroyAfterIteration = false;
                    destroy();
                }
            }

            @Override
            public void onRtcStats(RtcStats stats) {
                // Statistics are only logged here, not forwarded to listeners.
                super.onRtcStats(stats);
                YCLog.info(TAG, "onRtcStats %.2f %.2f %d %d", stats.cpuAppUsage, stats.cpuTotalUsage, stats.txBytes, stats.rxBytes);
            }

            @Override
            public void onLocalVideoStats(LocalVideoStats stats) {
                super.onLocalVideoStats(stats);
                // Sent frame rate and bitrate are logged, and the full stats are also forwarded to
                // listeners.
                YCLog.info(TAG, "onLocalVideoStats %d %d", stats.sentFrameRate, stats.sentBitrate);
                mIterating = true;
                mCopyList.addAll(mHandlerList);
                for (AgoraSdk.AgoraEngineEventHandler handler : mCopyList) {
                    handler.onLocalVideoStats(stats);
                }
                mCopyList.clear();
                mIterating = false;
                if (mDestroyAfterIteration) {
                    mDestroyAfterIteration = false;
                    destroy();
                }
            }
        };
    }
}
