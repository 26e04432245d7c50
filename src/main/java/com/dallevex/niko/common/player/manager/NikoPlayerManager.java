/*
 * Keeps one player at a time in a lazily created singleton, relays its callbacks to registered
 * listeners and an optional controller view, and places a video layout inside a caller's
 * FrameLayout. initPlayer must come first: it releases everything from before, builds the player
 * through NikoPlayerFactory and installs an internal listener. State and carton callbacks are
 * posted to mHandler. Size and rotation callbacks write the shared mNikoVideoInfo and post a
 * message that pushes those values and mPlayerMode to the video layout. Most public methods are
 * synchronized and delegate to mPlayer, doing nothing or returning a default when no player
 * exists.
 */
package com.dallevex.niko.common.player.manager;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;
import android.widget.FrameLayout;

import com.dallevex.niko.common.player.base.NikoBasePlayer;
import com.dallevex.niko.common.player.base.NikoIPlayer;
import com.dallevex.niko.common.player.bean.NikoPlayerMode;
import com.dallevex.niko.common.player.bean.NikoPlayerState;
import com.dallevex.niko.common.player.bean.NikoVideoInfo;
import com.dallevex.niko.common.player.manager.NikoPlayerFactory.PlayerType;
import com.dallevex.niko.common.player.view.base.NikoBasePlayerControllerView;
import com.dallevex.niko.common.player.view.base.NikoVideoContainer;
import com.dallevex.sdk.live.video.harddecode.HYMVideoLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Player controller manager
 */
public class NikoPlayerManager {

    /**
     * volatile is required for the double-checked locking in getInstance, so no thread sees a
     * reference to a partly built instance.
     */
    private static volatile NikoPlayerManager mNikoPlayerManager;


    private PlayerType mPlayerType;
    private NikoVideoInfo mNikoVideoInfo;
    private NikoBasePlayer mPlayer;
    /**
     * The caller's container; everything in it is removed by clearVideoContainer.
     */
    private FrameLayout mNikoVideoContainer;
    /**
     * The child layout created by setVideoContainer and added to mNikoVideoContainer.
     */
    private FrameLayout mNikoVideoLayout;
    /**
     * Starts as ALIGN_TOP, but initPlayer calls release, which sets FULL_SCREEN, so every player
     * begins in FULL_SCREEN mode.
     */
    private NikoPlayerMode mPlayerMode = NikoPlayerMode.ALIGN_TOP;
    /**
     * videoView onRotationChange
     */
    private int mVideoRotation;
    /**
     * release resets this to true, and initPlayer then replaces it with its own argument.
     */
    private boolean mIsUseHardCode = true;

    // Player ControllerView implements BasePlayerControllerView
    private NikoBasePlayerControllerView mControllerView;
    private static final int MSG_NOTIFY_CARTON = 0;
    private static final int MSG_NOTIFY_STATE = 1;
    private static final int MSG_NOTIFY_VIDEO_INFO_CHANGED = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_NOTIFY_STATE:
                    notifyState((NikoPlayerState) msg.obj);
                    break;
                case MSG_NOTIFY_CARTON:
                    notifyCarton(msg.arg1);
                    break;
                case MSG_NOTIFY_VIDEO_INFO_CHANGED:
                    // The message reads the current mNikoVideoInfo, not msg.obj, so queued
                    // messages all apply the latest values. Only a NikoVideoContainer gets them.
                    // After release the layout is null, so the null info is never read.
                    if (mNikoVideoLayout instanceof NikoVideoContainer) {
                        NikoVideoContainer videoContainer = (NikoVideoContainer) mNikoVideoLayout;
                        videoContainer.onVideoInfoChanged(mNikoVideoInfo.videoWidth, mNikoVideoInfo.videoHeight,
                                mNikoVideoInfo.videoRotation);
                        videoContainer.changePlayerMode(mPlayerMode);
                    }
                    break;
            }
        }
    };

    /**
     * Guarded by the manager's lock. It is emptied by release, so listeners must be added after
     * initPlayer.
     */
    private List<NikoIPlayer.OnPlayerListener> mOnPlayerListenerList = new ArrayList<>();

    private NikoPlayerManager() {
    }


    public static NikoPlayerManager getInstance() {
        if (mNikoPlayerManager == null) {
            synchronized (NikoPlayerManager.class) {
                if (mNikoPlayerManager == null) {
                    mNikoPlayerManager = new NikoPlayerManager();
                }
            }
        }
        return mNikoPlayerManager;
    }


    public synchronized void initPlayer(boolean useHardCode) {
        initPlayer(PlayerType.ANDROID_MEDIA_PLAYER, useHardCode);
    }

    public synchronized void initPlayer() {
        initPlayer(PlayerType.ANDROID_MEDIA_PLAYER, true);
    }

    /**
     * Order matters: release first clears the old player, layout, controller and listeners, and
     * only then is the new player created.
     */
    public synchronized void initPlayer(PlayerType playerType, boolean isUseHardCode) {
        release();
        mIsUseHardCode = isUseHardCode;
        mNikoVideoInfo = new NikoVideoInfo();
        // A null type falls back to ANDROID_MEDIA_PLAYER.
        mPlayerType = playerType == null ? PlayerType.ANDROID_MEDIA_PLAYER : playerType;
        mPlayer = NikoPlayerFactory.createPlayer(mPlayerType, isUseHardCode);
        // The player may call these from its own threads. State and carton are only forwarded
        // through the handler, while size and rotation also update mNikoVideoInfo first.
        mPlayer.setOnPlayerStateListener(new NikoIPlayer.OnPlayerListener() {
            @Override
            public void onStateChanged(NikoPlayerState state) {
                Message msg = Message.obtain();
                msg.what = MSG_NOTIFY_STATE;
                msg.obj = state;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onCarton(int state) {
                Message msg = Message.obtain();
                msg.what = MSG_NOTIFY_CARTON;
                msg.arg1 = state;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onVideoSizeChanged(int videoWidth, int videoHeight) {
                mNikoVideoInfo.videoWidth = videoWidth;
                mNikoVideoInfo.videoHeight = videoHeight;
                onVideoInfoChanged();
            }

            @Override
            public void onVideoRotationChanged(int rotation) {
                mNikoVideoInfo.videoRotation = rotation;
                onVideoInfoChanged();
            }

        });
    }

    /**
     * Listeners run under the manager lock over a copy of the list, so a listener may remove
     * itself inside onStateChanged.
     */
    private synchronized void notifyState(NikoPlayerState state) {
        for (NikoIPlayer.OnPlayerListener onPlayerListener : new ArrayList<NikoIPlayer.OnPlayerListener>(mOnPlayerListenerList)) {
            onPlayerListener.onStateChanged(state);
        }
        if (mControllerView != null) {
            mControllerView.onStateChanged(state);
        }
    }

    private synchronized void notifyCarton(int state) {
        // This loop iterates the live list rather than a copy, so an onCarton listener must not
        // add or remove listeners.
        for (NikoIPlayer.OnPlayerListener onPlayerListener : mOnPlayerListenerList) {
            onPlayerListener.onCarton(state);
        }
    }

    public synchronized void setVideoRotation(int videoRotation) {
        // Needs initPlayer first, because mNikoVideoInfo is null after release. Example: after
        // release mVideoRotation is 0, so setVideoRotation(0) posts nothing, while
        // setVideoRotation(90) writes 90 and posts an update.
        if (mVideoRotation != videoRotation) {
            this.mVideoRotation = videoRotation;
            mNikoVideoInfo.videoRotation = mVideoRotation;
            onVideoInfoChanged();
        }
    }

    public synchronized void start() {
        if (mPlayer != null) {
            mPlayer.start();
        }
    }

    public synchronized void start(long position) {
        if (mPlayer != null) {
            mPlayer.start(position);
        }
    }

    public synchronized void stop() {
        if (mPlayer != null) {
            mPlayer.stop();
        }
    }


    public synchronized void pause() {
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    public synchronized void seek(long currentPosition) {
        if (mPlayer != null) {
            mPlayer.seek(currentPosition);
        }
    }

    /**
     * Returns 0 when there is no player.
     */
    public synchronized long getDuration() {
        if (mPlayer != null) {
            return mPlayer.getDuration();
        }
        return 0;
    }

    public synchronized void setDataSource(String url) {
        if (mPlayer != null) {
            mPlayer.setDataSource(url);
        }
    }

    public synchronized void setDataSource(String url, Map<String, String> headers) {
        if (mPlayer != null) {
            mPlayer.setDataSource(url, headers);
        }
    }

    /**
     * Returns IDLE when there is no player.
     */
    public synchronized NikoPlayerState getState() {
        if (mPlayer != null) {
            return mPlayer.getState();
        }
        return NikoPlayerState.IDLE;
    }

    public synchronized void setVolume(int value) {
        if (mPlayer != null) {
            mPlayer.setVolume(value);
        }
    }

    public void setSpeed(float speed) {
        // Reads mPlayer once into a local without taking the lock, so the null check and the call
        // use the same reference.
        NikoBasePlayer player = mPlayer;
        if (player != null) {
            player.setSpeed(speed);
        }
    }

    public synchronized long getCurrentPosition() {
        if (mPlayer != null) {
            return mPlayer.getCurrentPosition();
        }
        return 0;
    }

    public int getBufferPercentage() {
        NikoBasePlayer player = mPlayer;
        if (player != null) {
            return player.getBufferPercentage();
        }
        return 0;
    }

    /**
     * Returns 0 when there is no player.
     */
    public synchronized float getSpeed(float speed) {
        if (mPlayer != null) {
            return mPlayer.getSpeed(speed);
        }
        return 0;
    }

    /**
     * Tears down in this order: player, container and controller, listeners, then info. The mode
     * is set to FULL_SCREEN and rotation and useHardCode are reset to their defaults.
     */
    public synchronized void release() {
        mPlayerMode = NikoPlayerMode.FULL_SCREEN;
        releasePlayer();
        clearVideoContainer();
        mOnPlayerListenerList.clear();
        mNikoVideoInfo = null;
        mVideoRotation = 0;
        mIsUseHardCode = true;
    }

    public synchronized void clearVideoContainer() {
        if (mNikoVideoContainer != null) {
            // Removes every child of the caller's container, not only the layout this manager
            // added.
            mNikoVideoContainer.removeAllViews();
            mNikoVideoContainer = null;
        }
        mNikoVideoLayout = null;
        setSurface(null);
        if (mControllerView != null) {
            // Detaches the controller before dropping it so it stops referring to this manager.
            mControllerView.attachPlayerManager(null);
            mControllerView = null;
        }
    }

    /**
     * Call after initPlayer. The layout kind follows mPlayerType: ANDROID_MEDIA_PLAYER gets a
     * NikoVideoContainer, and any other type gets an HYMVideoLayout that is handed to mPlayer.
     */
    public synchronized void setVideoContainer(final FrameLayout videoContainer) {
        if (videoContainer == null) {
            return;
        }
        if (mPlayerType == PlayerType.ANDROID_MEDIA_PLAYER) {
            mNikoVideoLayout = new NikoVideoContainer(videoContainer.getContext());
        } else {
            mNikoVideoLayout = new HYMVideoLayout(videoContainer.getContext());
        }
        mNikoVideoContainer = videoContainer;
        // Every call adds another layout, and an earlier one stays in the container unless
        // clearVideoContainer runs first.
        mNikoVideoContainer.addView(mNikoVideoLayout);

        if (mNikoVideoLayout instanceof NikoVideoContainer) {
            NikoVideoContainer videoContainer1 = (NikoVideoContainer) mNikoVideoLayout;
            Surface surface = videoContainer1.getSurface();
            // If the surface already exists it is attached now. Otherwise attachment waits for
            // onSurfaceCreate. In both cases the video info is posted before the surface is set.
            if (surface != null) {
                onVideoInfoChanged();
                setSurface(surface);
            } else {
                videoContainer1.setOnVideoViewListener(new NikoVideoContainer.OnVideoViewListener() {
                    @Override
                    public void onSurfaceCreate(Surface surface) {
                        onVideoInfoChanged();
                        setSurface(surface);
                    }
                });
            }

        }else {
            // This layout is given to the player directly through addVideoLayout instead of
            // through a Surface.
            HYMVideoLayout hymVideoLayout = (HYMVideoLayout) mNikoVideoLayout;
            mPlayer.addVideoLayout(hymVideoLayout);
        }

    }

    /**
     * Not synchronized; it only posts, and the handler reads the fields when the message runs.
     */
    private void onVideoInfoChanged() {
        Message msg = Message.obtain();
        msg.obj = mNikoVideoInfo;
        msg.what = MSG_NOTIFY_VIDEO_INFO_CHANGED;
        mHandler.sendMessage(msg);
    }

    /**
     * Throws IllegalStateException when no player exists, i.e. before initPlayer or after release.
     */
    private void checkPlayerNull() {
        if (mPlayer == null) {
            throw new IllegalStateException("The player is null !");
        }
    }

    /**
     * Requires a player. A non-null view is attached to this manager, so it can call back into it.
     */
    public synchronized void setVideoControllerView(NikoBasePlayerControllerView nikoPlayerControllerView) {
        checkPlayerNull();
        this.mControllerView = nikoPlayerControllerView;
        if (mControllerView != null) {
            mControllerView.attachPlayerManager(this);
        }
    }

    public synchronized void setPlayerMode(NikoPlayerMode mode) {
        // Ignored when no layout exists or the mode is unchanged. For example, right after
        // initPlayer the mode is FULL_SCREEN, so setPlayerMode(FULL_SCREEN) posts nothing.
        if (mode != null && mNikoVideoLayout != null) {
            if (mPlayerMode != mode) {
                mPlayerMode = mode;
                onVideoInfoChanged();
            }
        }
    }

    private synchronized void releasePlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    public synchronized void restart() {
        if (mPlayer != null) {
            mPlayer.restart();
        }
    }

    public synchronized void addPlayerStateListener(NikoIPlayer.OnPlayerListener onPlayerListener) {
        // Duplicates by equals are ignored. A new listener gets the current state at once,
        // synchronously on the caller's thread, rather than through the handler.
        if (!mOnPlayerListenerList.contains(onPlayerListener)) {
            mOnPlayerListenerList.add(onPlayerListener);
            if (mPlayer != null) {
                onPlayerListener.onStateChanged(mPlayer.getState());
            }
        }
    }

    public synchronized void removePlayerStateListener(NikoIPlayer.OnPlayerListener onPlayerListener) {
        mOnPlayerListenerList.remove(onPlayerListener);
    }

    /**
     * Passing null detaches the surface from the player.
     */
    public synchronized void setSurface(Surface surface) {
        if (mPlayer != null) {
            mPlayer.setSurface(surface);
        }
    }

    /**
     * Returns 0 when there is no player.
     */
    public synchronized int getVideoWidth() {
        if (mPlayer != null) {
            return mPlayer.getVideoWidth();
        }
        return 0;
    }

    /**
     * Returns 0 when there is no player.
     */
    public synchronized int getVideoHeight() {
        if (mPlayer != null) {
            return mPlayer.getVideoHeight();
        }
        return 0;
    }

    /**
     * 设置循环播放
     *
     * @param enable true 循环播放 false 不循环播放
     */
    public void setLoop(boolean enable) {
        // Reads mPlayer once without the lock, so the check and the call share one reference.
        NikoBasePlayer player = mPlayer;
        if (player != null) {
            player.setLoop(enable);
        }
    }

}
