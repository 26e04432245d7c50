/*
 * Drives one video render surface through a small lifecycle: a URI is set, start() gets a render
 * channel from the video manager and links it to the attached player container's render agent, and
 * stop() and release() undo that. Settings from the media strategy and the setters are kept in a
 * PlayerConfig and pushed to whichever PlayerContainer is attached, so a container swapped in
 * later receives the same settings. Public methods synchronize on the player, container rebuilds
 * run on the main thread, and frame consumption repeats on its own handler thread. Render and
 * decoder events come back through listener objects and become play-state callbacks, decoder
 * fallbacks and deferred frame captures.
 */
package com.dallevex.sdk.live.video.deprecate.media.videoView;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.deprecate.OMXConfig;
import com.dallevex.sdk.live.video.deprecate.api.IMediaConfig;
import com.dallevex.sdk.live.video.deprecate.api.IPlayListener;
import com.dallevex.sdk.live.video.deprecate.api.IVideoManagerListener;
import com.dallevex.sdk.live.video.deprecate.api.IVideoPlayer;
import com.dallevex.sdk.live.video.deprecate.api.MediaState;
import com.dallevex.sdk.live.video.deprecate.api.MediaStrategy;
import com.dallevex.sdk.live.video.deprecate.api.VideoUri;
import com.dallevex.sdk.live.video.deprecate.media.MediaConfig;
import com.dallevex.sdk.live.video.deprecate.media.proxy.RenderAgent;
import com.dallevex.sdk.live.video.deprecate.media.proxy.RenderChannel;

import java.lang.ref.WeakReference;

public class VideoPlayer implements IVideoPlayer, IPlayListener {
    private static String TAG = "[KWMediaModule]Render";

    /**
     * Lifecycle states kept in mCurrentState: start() needs PREPARED, pause() needs STARTED,
     * resume() needs PAUSED, stop() acts only from STARTED or PAUSED, and release() ends in
     * RELEASED.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARED = 1;
    private static final int STATE_STARTED = 2;
    private static final int STATE_STOPPED = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_RELEASED = 5;

    protected VideoUri mVideoUri;
    private int mCurrentState = STATE_IDLE;
    /**
     * Posts to the UI thread: container rebuilds and the software-decode switch are queued here
     * because updatePlayerContainer refuses to run on any other thread.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    private PlayerConfig mPlayerConfig;
    private PlayerContainer mPlayerContainer;
    /**
     * Holds a container detached by removeAndBackupPlayerContainer so reuseBackupPlayerContainer
     * can attach it again; it is cleared whenever a container is attached.
     */
    private PlayerContainer mBackupPlayerContainer;
    /**
     * Set by start() from the video manager and cleared by the channel's unused listener, so every
     * use checks it for null first.
     */
    private RenderChannel mRenderChannel;
    private IVideoManagerListener mVideoManager;
    private IMediaConfig mMediaConfig;
    private RenderChannelListener mRenderChannelListener;
    private RenderAgent.LifeCycleCallback mRenderAgentLifeCallback;
    private IRenderListener mRenderListener;
    private IPlayListener mPlayListener;
    /**
     * Pending capture request saved when the container cannot capture directly; it is replayed
     * once rendering starts (see captureFrameIfNeed).
     */
    private boolean mRequestCaptureFrame = false;
    private int mCaptureFrameWidth;
    private int mCaptureFrameHeight;
    private CaptureFrameCallback mCaptureFrameCallback;

    private HandlerThread mHandleThread;
    /**
     * Runs mConsumeRunnable on the "ConsumeThread" looper, away from the UI thread.
     */
    private Handler mConsumeHandler;

    /**
     * The listeners are created here once and reused for every container and channel this player
     * attaches, so detaching and reattaching needs no new objects. The handler thread is started
     * before its looper is read, because getLooper() needs a started thread.
     */
    public VideoPlayer(MediaConfig mediaConfig,
                       IVideoManagerListener videoManagerListener) {
        mRenderChannelListener = new RenderChannelListener(this);
        mRenderAgentLifeCallback = new RenderAgentLifeCallback(this);
        mRenderListener = new RenderListener();
        mMediaConfig = mediaConfig;
        mVideoManager = videoManagerListener;
        mPlayerConfig = new PlayerConfig();
        mHandleThread = new HandlerThread("ConsumeThread");
        mHandleThread.start();
        mConsumeHandler = new Handler(mHandleThread.getLooper());
    }

    public VideoPlayer() {
    }

    /**
     * Setting a URI always moves the state to PREPARED, whatever it was before; stop() relies on
     * this too, so after stop() the state ends as PREPARED.
     */
    public synchronized void setVideoUri(VideoUri videoUri) {
        mCurrentState = STATE_PREPARED;
        YCLog.info(TAG, "setVideoUri:%s", videoUri);
        mVideoUri = videoUri;
    }

    public synchronized VideoUri getVideoUri() {
        return mVideoUri;
    }

    @Override
    public synchronized void updateFromMediaStrategy() {
        YCLog.info(TAG, "updateFromMediaStrategy");
        MediaStrategy.IMediaStrategy mediaStrategy = mMediaConfig.getMediaStrategy();
        if(mediaStrategy == null) {
            YCLog.error(TAG, "updateFromMediaStrategy error because of iMediaStrategy == null");
            return;
        }

        boolean needUpdateContainer = false;
        // With the off-screen decoder on, hardware decode off and a strategy render type other
        // than 1, render type 2 is used no matter what the strategy asks for. Example: strategy
        // type 3 with config type 1 gives needUpdateContainer true and type 2; with config type 2
        // it gives false and stays 2.
        if (OMXConfig.useOffScreenDecoder() && !mMediaConfig.isEnableHardDecode() && mediaStrategy.renderType() != 1) {
            needUpdateContainer = mPlayerConfig.getRenderType() == 1;
            setRenderType(2);
        }else {
            // In every other case the strategy's render type is taken as is, and a rebuild is
            // needed only if it differs from the current one.
            needUpdateContainer = mediaStrategy.renderType() != mPlayerConfig.getRenderType();
            setRenderType(mediaStrategy.renderType());
        }
        setVideoScaleType(mediaStrategy.scaleType());
        // Double screen and asteroid are turned off on every strategy update, and both are written
        // through to an attached container.
        setUseDoubleScreen(false);
        setUseAsteroid(false);
        enableSysRender(mediaStrategy.sysRenderForOMX());


        if(mPlayerContainer != null) {
            if(!mPlayerContainer.supportPlayerConfig(mPlayerConfig) || needUpdateContainer) {
                YCLog.info(TAG, "updateFromMediaStrategy to forceUpdatePlayerContainer");
                // Removing before posting keeps at most one pending forced rebuild, so several
                // strategy updates in a row rebuild the container once.
                mMainHandler.removeCallbacks(mForceUpdateContainer);
                mMainHandler.post(mForceUpdateContainer);
            }
        }
    }

    public synchronized void setOnPlayStateChangedListener(final IPlayListener listener) {
        mPlayListener = listener;
    }

    /**
     * Logs the state, reacts to some decoder and render codes, and then forwards the state to the
     * play listener. Code 105 only flips the decode setting, while 104 also restarts playback in
     * software through the main handler.
     */
    private void setPlayState(final MediaState.PlayState playState) {
        YCLog.info(TAG, "setPlayerState:%s", playState);

        switch (playState.state) {
            case 111:
                YCLog.info(TAG, "OMXDecoder slow");
                break;
            case 101:
                YCLog.info(TAG, "onRenderStart");
                // A capture that had to wait for a rebuilt container is run here, once frames are
                // being rendered.
                captureFrameIfNeed();
                break;
            case 103:
                YCLog.info(TAG, "onRenderStop");
                break;
            case 102:
                YCLog.info(TAG, "onPlayEnd");
                break;
            case 105:
                YCLog.info(TAG, "OMXDecoderError reason=%s", "change to software decoder!");
                enableHardwareDecode(false);
                break;
            case 104:
                YCLog.info(TAG, "OMXDecoderError reason=%s", "change to software decoder and replay!");
                postToSwitchSoftwareDecode();
                break;
            case 106:
                YCLog.info(TAG, "OMXDecoderError reason=%s", "when close!");
                break;
        }

        // A render-start report is not passed on while a channel exists but has no render agent
        // linked; with no channel at all it is still passed on.
        if(playState.state == 101 && (mRenderChannel != null && !mRenderChannel.isLinked())) {
            // Render channel has no render agent linked.
            return;
        }

        if(mPlayListener != null) {
            mPlayListener.onPlayStateChanged(playState);
        }
    }

    @Override
    public synchronized void setPlayerContainer(ViewGroup playerContainer) {
        YCLog.info(TAG, "setPlayerContainer");
        if(playerContainer == null) {
            YCLog.error(TAG, "playerContainer == null");
            return;
        }

        if(mPlayerContainer != null) {
            if(mPlayerContainer == playerContainer && !mPlayerContainer.isPortraitChanged()) {
                YCLog.error(TAG, "mPlayerContainer == playerContainer, return ");
                return;
            }
            releasePlayerContainer(true);
        }

        // Drops any queued forced rebuild, because the new container is configured right here from
        // mPlayerConfig.
        mMainHandler.removeCallbacks(mForceUpdateContainer);
        mPlayerContainer = (PlayerContainer)playerContainer;
        mPlayerContainer.setVisibility(View.VISIBLE);
        mPlayerContainer.onViewLifeCreate();
        // Takes effect only on the main thread; from any other thread the container is shown but
        // gets no config, listeners or channel link.
        updatePlayerContainer();
        // The container is attached now, so no backup is kept.
        mBackupPlayerContainer = null;
    }

    @Override
    public synchronized void stopAndRemovePlayerContainer() {
        // Stops playback first so the channel is disconnected, then fully releases the container
        // rather than keeping it for reuse.
        stop();
        removePlayerContainer(mPlayerContainer);
    }

    @Override
    public synchronized void removePlayerContainer(ViewGroup playerContainer) {
        // Only the attached container can be removed; any other view is ignored.
        if(mPlayerContainer == playerContainer) {
            YCLog.info(TAG, "removePlayerContainer");
            releasePlayerContainer(false);
        }
    }

    @Override
    public void removeAndBackupPlayerContainer() {
        if(mPlayerContainer != null) {
            mBackupPlayerContainer = mPlayerContainer;
            releasePlayerContainer(true);
        }
    }

    @Override
    public void reuseBackupPlayerContainer() {
        // Goes through setPlayerContainer, which also clears the backup, so a backup can be reused
        // only once.
        if(mBackupPlayerContainer != null) {
            setPlayerContainer(mBackupPlayerContainer);
        }
    }

    @Override
    public int getVideoWidth() {
        if(mPlayerContainer != null) {
            return mPlayerContainer.getVideoWidth();
        }
        return 0;
    }

    @Override
    public int getVideoHeight() {
        if(mPlayerContainer != null) {
            // Both size getters return 0 while no container is attached.
            return mPlayerContainer.getViedoHeight();
        }
        return 0;
    }

    @Override
    public synchronized long getVideoRenderPts(long interval) {
        if(mPlayerContainer != null) {
            return mPlayerContainer.getVideoRenderPts(interval);
        }
        return 0;
    }

    /**
     * Detaches the attached container from this player. The render agent is unlinked only when the
     * channel is really linked to this container's agent, so an agent linked by another container
     * is left in place. The argument picks between removeOldContainer, which keeps the container
     * for reuse, and a full release().
     */
    private void releasePlayerContainer(boolean isBackupPlayerContainer) {
        if(mPlayerContainer == null) {
            return;
        }

        mPlayerContainer.onViewLifeRelease();
        if (mRenderChannel != null && (mPlayerContainer.getRenderAgent() != null) && (mRenderChannel.getRenderAgent() == mPlayerContainer.getRenderAgent())) {
            mRenderChannel.unlinkRenderAgent();
        }
        // Clears every callback this player set, so a detached container can no longer call back
        // into it.
        mPlayerContainer.setLifeCycleCallback(null);
        mPlayerContainer.setOnPlayStateChangedListener(null);
        mPlayerContainer.setRenderListener(null);
        if(isBackupPlayerContainer) {
            mPlayerContainer.removeOldContainer();
        }else {
            mPlayerContainer.release();
        }
        mPlayerContainer = null;
    }

    /**
     * Queued on the main handler; applies the configured render type to the container and rebuilds
     * its video view, then relinks the channel. It does nothing if the container was removed
     * before it ran.
     */
    private Runnable mForceUpdateContainer = new Runnable() {
        @Override
        public void run() {
            YCLog.info(TAG, "enter mForceUpdateContainer, run!");
            if(mPlayerContainer != null) {
                mPlayerContainer.setRenderType(mPlayerConfig.getRenderType());
                forceUpdatePlayerContainer(true);
            }
        }
    };

    private void updatePlayerContainer() {
        if(!isMainThread()) {
            YCLog.error(TAG, "%s it must be call from mainThread", TAG);
            return;
        }
        doUpdatePlayerContainer();
    }

    private void doUpdatePlayerContainer() {
        forceUpdatePlayerContainer(false);
    }

    /**
     * Pushes the whole PlayerConfig, listeners and channel link to the attached container.
     * forceToCreate asks the container to recreate its video view even if the current one could be
     * kept.
     */
    private void forceUpdatePlayerContainer(boolean forceToCreate) {
        YCLog.info(TAG, "enter forceUpdatePlayerContainer, force = " + forceToCreate);
        if(mPlayerContainer == null) {
            YCLog.error(TAG, "mPlayerContainer == null, return ");
            return;
        }
        mPlayerContainer.setPlayerConfig(mPlayerConfig);
        mPlayerContainer.requestUpdateVideoView(forceToCreate);
        mPlayerContainer.setUseDoubleScreen(mPlayerConfig.isUseDoubleScreen());
        mPlayerContainer.setLifeCycleCallback(mRenderAgentLifeCallback);
        mPlayerContainer.setRenderListener(mRenderListener);
        mPlayerContainer.setUseAsteroid(mPlayerConfig.isUseAsteroid());
        mPlayerContainer.setOnPlayStateChangedListener(VideoPlayer.this);
        if(mRenderChannel != null) {
            try {
                // Linking failures are caught and logged so they do not stop container setup.
                mRenderChannel.linkRenderAgent(mPlayerContainer.getRenderAgent());
            } catch (Exception e) {
                YCLog.info(TAG, e.toString());
            }
        }
    }

    /**
     * Fallback capture path: the request is stored, the config asks for a capture-capable view
     * only during this synchronous update, and the flag is cleared again so later rebuilds do not
     * ask for it. The capture itself runs from captureFrameIfNeed once rendering starts.
     */
    private void updatePlayerContainerForCaptureFrame(int width, int height, CaptureFrameCallback callback) {
        mRequestCaptureFrame = true;
        mCaptureFrameWidth = width;
        mCaptureFrameHeight = height;
        mCaptureFrameCallback = callback;
        mPlayerConfig.setNeedCaptureFrame(true);
        updatePlayerContainer();
        mPlayerConfig.setNeedCaptureFrame(false);
    }

    private void captureFrameIfNeed() {
        // A stored request is kept while playback is not STARTED, so it can still run on a later
        // render start.
        if(mCurrentState != STATE_STARTED) {
            return;
        }

        if(mRequestCaptureFrame) {
            // The flag is cleared before capturing so one request leads to one capture call.
            mRequestCaptureFrame = false;
            captureFrame(mCaptureFrameWidth, mCaptureFrameHeight, mCaptureFrameCallback);
        }
    }

    private boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    @Override
    public void onPlayStateChanged(MediaState.PlayState playstate) {
        setPlayState(playstate);
    }

    @Override
    public void onVideoSizeChanged(int videoWidth, int videoHeight) {
        YCLog.info(TAG, "VideoPlayer onVideoSizeChanged w:" + videoWidth + " h:" +videoHeight+" listener:"+mPlayListener);
        if(mPlayListener != null) {
            mPlayListener.onVideoSizeChanged(videoWidth, videoHeight);
        }
    }

    @Override
    public void onPlayError(MediaState.PlayError error) {
    }

    @Override
    public synchronized void enableHardwareDecode(boolean isOpenOurOMX) {
        mMediaConfig.setEnableHardDecode(isOpenOurOMX);

        if(OMXConfig.useOffScreenDecoder()) {
            if(mPlayerConfig.getRenderType() == 3) {
                mPlayerConfig.setRenderType(2);
            }else if(mPlayerConfig.getRenderType() == 2){
                mPlayerConfig.setRenderType(3);
            }
        }
    }

    private Runnable mSwitchSoftwareDecodeRunnable = new Runnable() {
        @Override
        public void run() {
            // When playback is not running, only the setting is changed; otherwise the switch also
            // stops and restarts the stream.
            if (mCurrentState == STATE_STOPPED || mCurrentState == STATE_RELEASED) {
                enableHardwareDecode(false);
            } else {
                switchHardwareDecode(false,false);
            }
        }
    };

    private void postToSwitchSoftwareDecode() {
        // Runs only while hardware decoding is on, and removing first keeps at most one pending
        // switch.
        if (mMediaConfig.isEnableHardDecode()) {
            mMainHandler.removeCallbacks(mSwitchSoftwareDecodeRunnable);
            mMainHandler.post(mSwitchSoftwareDecodeRunnable);
        }
    }

    @Override
    public synchronized void switchDecoderByUser(boolean isOpenOurOMX){
        // The user's choice is stored in the media config after the switch has been made.
        switchHardwareDecode(isOpenOurOMX,false);
        mMediaConfig.setUseOurOMX(isOpenOurOMX);
    }

    @Override
    public synchronized void switchHardwareDecode(boolean enable, boolean force) {
        YCLog.info(TAG, "switchHardwareDecode %b", enable);
        // Does nothing when the wanted decode mode is already set. A restart needs a URI whose id,
        // sid and subId are all non-zero.
        if (enable != mMediaConfig.isEnableHardDecode()) {
            if(mVideoUri != null && mVideoUri.getId()!=0 && mVideoUri.getSid()!=0 && mVideoUri.getSubId()!=0) {
                // The URI is saved because stop() replaces it with an all-zero one; it is set
                // again right after.
                VideoUri temp = mVideoUri;
                stop();
                setVideoUri(temp);
                enableHardwareDecode(enable);
                // The container is reconfigured for the new decoder before the manager is told and
                // start() reconnects the channel.
                updatePlayerContainer();
                mVideoManager.switchDecodeWay(enable, mVideoUri);
                mCurrentState = STATE_PREPARED;
                start();
            } else {
                YCLog.warn(TAG, "mVideoUri   == null ");
            }
        }
    }

    @Override
    public synchronized void setRenderType(int _renderType) {
        YCLog.info(TAG, "setRenderType %d", _renderType);
        mPlayerConfig.setRenderType(_renderType);
    }

    private synchronized void enableSysRender(boolean support) {
        YCLog.info(TAG, "enableSysRender " + support);
        mPlayerConfig.enableSysRender(support);
    }

    @Override
    public synchronized void setVideoStyle(long style) {
        mPlayerConfig.setVideoStyle(style);
        if (mPlayerContainer != null) {
            mPlayerContainer.setVideoStyle(style);
        }
    }

    @Override
    public synchronized void switchRenderType(int renderType) {
        // Unlike setRenderType, this also makes the attached container recreate its video view at
        // once.
        mPlayerConfig.setRenderType(renderType);
        if (mPlayerContainer != null) {
            mPlayerContainer.requestUpdateVideoView(true);
        }
    }

    public synchronized void start() {
        YCLog.info(TAG, "start");
        // Starts only from PREPARED, so a second start() while playing does nothing.
        if(mCurrentState != STATE_PREPARED) {
            return;
        }

        mCurrentState = STATE_STARTED;
        if (mPlayerContainer != null) {
            mPlayerContainer.start();
        }
        // The channel comes from the manager for the current URI; it is linked to the container's
        // agent, subscribed, and given listeners so channel events and its release reach this
        // player.
        mRenderChannel = mVideoManager.connect(getVideoUri());
        if (mRenderChannel != null) {
            if (null != mPlayerContainer) {
                mRenderChannel.linkRenderAgent(mPlayerContainer.getRenderAgent());
            }
            mVideoManager.subscribeVideoIfNeed(mRenderChannel);
            mRenderChannel.setRenderChannelListener(mRenderChannelListener);
            mRenderChannel.setRenderChannelUnusedListener(new RenderChannel.IRenderChannelUnusedListener() {
                @Override
                public void onRenderChannelUnused() {
                    // Once the channel reports it is unused, this player stops referring to it, so
                    // later link and unlink calls skip it.
                    mRenderChannel = null;
                }
            });
        } else {
            YCLog.warn(TAG, "mRenderChannel is null");
        }
    }

    /**
     * Passes render events from the container straight to the video manager.
     */
    private class RenderListener implements IRenderListener{
        @Override
        public void onRenderFrameSei(byte[] data, int renderType, int hardDecode, int videoRenderFps, int videoStride) {
            mVideoManager.onRenderFrameSei(data,renderType,hardDecode,videoRenderFps,videoStride);
        }

        @Override
        public void onFirstFrameRenderEnd(long timeElapsed) {
            mVideoManager.onFirstFrameRenderEnd(timeElapsed);
        }
    }

    @Override
    public synchronized void stop() {
        YCLog.info(TAG, "stop mCurrentState = %d", mCurrentState);
        // The manager is told to disconnect with the current URI before that URI is replaced by an
        // all-zero one.
        if(mCurrentState == STATE_STARTED || mCurrentState == STATE_PAUSED) {
            mCurrentState = STATE_STOPPED;
            mVideoManager.disconnect(getVideoUri());
            setVideoUri(new VideoUri(0,0,0));
            if (mPlayerContainer != null) {
                mPlayerContainer.stop();
            }
        }
    }

    @Override
    public synchronized boolean needConsumeFrame(){
        if(null!=mPlayerContainer) {
            return mPlayerContainer.needConsumeFrame();
        }
        return false;
    }

    @Override
    public synchronized void consumeFrame(){
        if(null!=mPlayerContainer) {
            mPlayerContainer.consumeFrame();
            mConsumeHandler.postDelayed(mConsumeRunnable,20);
        }
    }

    private Runnable mConsumeRunnable = new Runnable() {
        @Override
        public void run() {
            if(needConsumeFrame()){
                consumeFrame();
            }
        }
    };

    @Override
    public synchronized void resume() {
        YCLog.info(TAG, "resume");
        if (mCurrentState != STATE_PAUSED) {
            return;
        }

        mCurrentState = STATE_STARTED;
        if (mPlayerContainer != null) {
            mPlayerContainer.resume();
        }
    }

    @Override
    public synchronized void pause() {
        YCLog.info(TAG, "pause");
        if (mCurrentState != STATE_STARTED) {
            return;
        }
        mCurrentState = STATE_PAUSED;
        if (mPlayerContainer != null) {
            mPlayerContainer.pause();
            // Pausing starts the consume loop if the container reports frames that still need
            // consuming.
            if(needConsumeFrame()){
                consumeFrame();
            }
        }
    }

    @Override
    public synchronized boolean isPlaying() {
        if (mPlayerContainer != null) {
            return mPlayerContainer.isPlaying();
        }
        return false;
    }

    @Override
    public synchronized void release() {
        YCLog.info(TAG, "release");
        stop();
        if (mPlayerContainer != null) {
            mPlayerContainer.release();
            mPlayerContainer = null;
        }

        mMainHandler.removeCallbacks(mSwitchSoftwareDecodeRunnable);
        mCurrentState = STATE_RELEASED;
    }

    @Override
    public synchronized void setUseDoubleScreen(boolean useDoubleScreen) {
        mPlayerConfig.setUseDoubleScreen(useDoubleScreen);
        if(mPlayerContainer != null) {
            mPlayerContainer.setUseDoubleScreen(useDoubleScreen);
        }
    }

    @Override
    public synchronized void setUseAsteroid(boolean useAsteroid) {
        mPlayerConfig.setUseAsteroid(useAsteroid);
        if (mPlayerContainer != null) {
            mPlayerContainer.setUseAsteroid(useAsteroid);
        }
    }

    @Override
    public synchronized void setVideoScaleType(ScaleType scaleType) {
        mPlayerConfig.setVideoScaleType(scaleType);
        if (mPlayerContainer != null) {
            mPlayerContainer.setVideoScaleType(scaleType);
        }
    }

    @Override
    public synchronized void setVideoRotate(float angle) {
        if (mPlayerContainer != null) {
            mPlayerContainer.setVideoRotate(angle);
        }
    }

    @Override
    public synchronized void setRotate(float degreeX, float degreeY, float degreeZ) {
        if (mPlayerContainer != null) {
            mPlayerContainer.setRotate(degreeX, degreeY, degreeZ);
        }
    }

    @Override
    public synchronized void setScale(float scale) {
        YCLog.info(TAG, "setScale %f", scale);
        if (mPlayerContainer != null) {
            mPlayerContainer.setScale(scale);
        }
    }

    @Override
    public synchronized void setVideoOffset(int left, int top, int right, int bottom) {
        YCLog.info(TAG, "setVideoOffset %d %d %d %d", left, top, right, bottom);
        if (mPlayerContainer != null) {
            mPlayerContainer.setVideoOffset(left, top, right, bottom);
        }
    }

    @Override
    public synchronized void captureFrame(int width, int height, CaptureFrameCallback callback) {
        YCLog.info(TAG, "capture frame w:" + width + " h:" + height);
        if(mPlayerContainer != null) {
            // Containers that support feature 256 capture directly; others take the stored-request
            // path, which needs a rebuilt container and a later render start.
            if (mPlayerContainer.isSupportFeature(256)) {
                mPlayerContainer.captureFrame(width, height, callback);
            } else {
                updatePlayerContainerForCaptureFrame(width, height, callback);
            }
        }
    }

    @Override
    public synchronized MediaState.PlayState getMediaPlayState() {
        if (null != mPlayerContainer) {
            return mPlayerContainer.getMediaPlayState();
        }
        // Without a container the state reported is code 103, the code setPlayState logs as render
        // stop.
        return new MediaState.PlayState(103);
    }

    /**
     * Static and holding the player weakly, so a render agent that outlives the player does not
     * keep it alive; each callback does nothing once the player is gone. It keeps the channel's
     * link in step with the agent's life, linking on creation and unlinking on destruction.
     */
    private static class RenderAgentLifeCallback implements RenderAgent.LifeCycleCallback {
        private WeakReference<VideoPlayer> mVideoPlayer;
        public RenderAgentLifeCallback(VideoPlayer videoPlayer) {
            mVideoPlayer = new WeakReference<VideoPlayer>(videoPlayer);
        }
        @Override
        public void onRenderCreated(RenderAgent renderAgent) {
            YCLog.info(TAG, "onRenderCreated");
            if(mVideoPlayer.get() == null) {
                return;
            }
            if(mVideoPlayer.get().mRenderChannel != null) {
                mVideoPlayer.get().mRenderChannel.linkRenderAgent(renderAgent);
            }
        }

        @Override
        public void onRenderDestroy() {
            YCLog.info(TAG, "onRenderDestroy");
            if(mVideoPlayer.get() == null) {
                return;
            }

            if(mVideoPlayer.get().mRenderChannel != null) {
                mVideoPlayer.get().mRenderChannel.unlinkRenderAgent();
            }
        }
    }

    /**
     * Inner rather than static because hard-decode and decoder-type queries read the player's
     * media config instead of a copy. The defaults are render type 2, style 0, system rendering on
     * and scale Fit.
     */
    public class PlayerConfig {

        private int mRenderType = 2;
        private long mVideoStyle = 0;
        private boolean mEnableSysRender = true;
        private ScaleType mVideoScaleType = ScaleType.Fit;
        private boolean mNeedCaptureFrame = false;
        private boolean mUseDoubleScreen = false;
        private boolean mUseAsteroid = false;

        public int getRenderType() {
            return mRenderType;
        }
        public void setRenderType(int mRenderType) {
            this.mRenderType = mRenderType;
        }

        public boolean supportSysRender() {
            return mEnableSysRender;
        }
        public void enableSysRender(boolean enable) {
            mEnableSysRender = enable;
        }

        public long getVideoStyle() {
            return mVideoStyle;
        }
        public void setVideoStyle(long videoStyle) {
            this.mVideoStyle = videoStyle;
        }

        public boolean isEnableHardDecode() { return mMediaConfig.isEnableHardDecode();}
        public int getDecoderType() { return mMediaConfig.getDecoderType();}


        public ScaleType getVideoScaleType() {
            return mVideoScaleType;
        }
        public void setVideoScaleType(ScaleType mVideoScaleType) {
            this.mVideoScaleType = mVideoScaleType;
        }

        public boolean isNeedCaptureFrame() {
            return mNeedCaptureFrame;
        }
        /**
         * Set only for the duration of updatePlayerContainerForCaptureFrame's synchronous
         * container update.
         */
        public void setNeedCaptureFrame(boolean mOnlyNeedCaptureFrame) {
            this.mNeedCaptureFrame = mOnlyNeedCaptureFrame;
        }

        public void setUseDoubleScreen(boolean useDoubleScreen) {
            this.mUseDoubleScreen = useDoubleScreen;
        }
        public boolean isUseDoubleScreen() {
            return mUseDoubleScreen;
        }

        public void setUseAsteroid(boolean enable) {
            this.mUseAsteroid = enable;
        }
        public boolean isUseAsteroid() {
            return mUseAsteroid;
        }

    }

    /**
     * Holds the player weakly like RenderAgentLifeCallback and turns channel video state 304 into
     * play state 102 through setPlayState, so it reaches the play listener like a container event.
     */
    private static class RenderChannelListener implements RenderChannel.IRenderChannelListener {
        private WeakReference<VideoPlayer> mVideoPlayer;
        public RenderChannelListener(VideoPlayer videoPlayer) {
            mVideoPlayer = new WeakReference<VideoPlayer>(videoPlayer);
        }
        @Override
        public void onVideoStateChange(MediaState.VideoState videoState) {
            if (mVideoPlayer.get() == null) {
                return;
            }
            YCLog.info(TAG, "RenderChannelListener:onVideoStateChange %s", videoState);
            if (videoState.state == 304) {
                MediaState.PlayState playState = new MediaState.PlayState(102, true);
                mVideoPlayer.get().setPlayState(playState);
            }
        }
    }

}
