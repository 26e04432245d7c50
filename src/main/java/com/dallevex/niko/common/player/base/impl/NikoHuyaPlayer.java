/*
 * Adapts the HYVODPlayer SDK to NikoBasePlayer. initPlayer creates the engine with hardware
 * decoding taken from the constructor flag and a TextureView view type. Video is shown through
 * addVideoLayout, which attaches an HYMVideoLayout, while setSurface does nothing. Engine state
 * events go through doOnStateChanged, which maps them onto NikoPlayerState and replays from 0 on
 * Ended when looping is set. Setting a data source starts playback directly, and doStart either
 * resumes or starts again from the stored source, depending on the current state.
 */
package com.dallevex.niko.common.player.base.impl;

import android.view.Surface;
import android.widget.FrameLayout;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.common.player.base.NikoBasePlayer;
import com.dallevex.niko.common.player.bean.NikoPlayerState;
import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYPlayerInitParam;
import com.dallevex.sdk.api.HYVODPlayer;
import com.dallevex.sdk.api.HYVodPlayerListenerAdapter;
import com.dallevex.sdk.live.video.harddecode.HYMVideoLayout;

import java.util.Map;

public class NikoHuyaPlayer extends NikoBasePlayer {
    private HYVODPlayer mPlayer;
    private HYMVideoLayout mHYMVideoLayout;
    /**
     * Looping is handled here rather than by the engine; doOnStateChanged checks this flag on
     * Ended.
     */
    private boolean mIsLoop;
    /**
     * Holds the value from onBufferingChanged and is returned unchanged as the buffer percentage.
     */
    private int mBufferPercent;

    public NikoHuyaPlayer(boolean isUseHardCode) {
        super(isUseHardCode);
    }

    @Override
    protected void initPlayer() {
        HYPlayerInitParam param = new HYPlayerInitParam();
        param.enableAudioMode = false;
        param.enableHardwareDecoder = mIsUseHardCode;//硬解
        param.enableHevcHardwareDecoder = mIsUseHardCode;//硬解
        param.viewType = HYConstant.PlayerViewType.TextureView;
        mPlayer = HYVODPlayer.create(param);
    }

    @Override
    public void setLoop(boolean loop) {
        mIsLoop = loop;
    }

    /**
     * Start reports FIRST_RENDER_START then PLAYING as two changes. Buffering reports only
     * BUFFER_START, and no case here produces BUFFER_END. Any state not listed is only logged.
     */
    private void doOnStateChanged(HYConstant.VodPlayState vodPlayState) {
        KLog.info("HuyaPlayer:" + vodPlayState);

        switch (vodPlayState) {
            case Ready:
                notifyState(NikoPlayerState.PREPARED);
                break;
            case Start:
                notifyState(NikoPlayerState.FIRST_RENDER_START);
                notifyState(NikoPlayerState.PLAYING);
                break;
            case Playing:
                notifyState(NikoPlayerState.PLAYING);
                break;
            case Buffering:
                notifyState(NikoPlayerState.BUFFER_START);
                break;
            case Stop:
                notifyState(NikoPlayerState.STOP);
                break;
            case Error:
                notifyState(NikoPlayerState.ERROR);
                break;
            case Ended:
                // With looping on, the stored source replays from 0 and no COMPLETED is reported,
                // so listeners see the loop only through later state events.
                if (mIsLoop) {
                    mPlayer.rePlay(mDataSource, 0);
                } else {
                    notifyState(NikoPlayerState.COMPLETED);
                }
                break;
            case Paused:
                notifyState(NikoPlayerState.PAUSE);
                break;
        }
    }

    @Override
    protected void initPlayerListener() {
        mPlayer.setPlayerListener(new HYVodPlayerListenerAdapter() {

            @Override
            public void onStateChanged(HYVODPlayer player, HYConstant.VodPlayState vodPlayState) {
                doOnStateChanged(vodPlayState);
            }

            @Override
            public void onBufferingChanged(HYVODPlayer player, int flowRate) {
                mBufferPercent = flowRate;
            }

            @Override
            public void onVideoSizeChanged(HYVODPlayer player, int width, int height) {
                notifyVideoSizeChanged(width, height);
            }
        });
    }

    @Override
    public void setSurface(Surface surface) {

    }

    @Override
    public void addVideoLayout(FrameLayout layout) {
        // Layouts of any other type are ignored. A previously attached layout is removed first, so
        // only one view stays attached.
        if (layout instanceof HYMVideoLayout) {
            if (mHYMVideoLayout != null) {
                mPlayer.removeVideoView(mHYMVideoLayout);
            }

            mHYMVideoLayout = (HYMVideoLayout) layout;
            mPlayer.addVideoView(layout.getContext(), mHYMVideoLayout);
        }
    }

    @Override
    public void stop() {
        mPlayer.stopPlay();
        notifyState(NikoPlayerState.STOP);
    }

    @Override
    public long getDuration() {
        return mPlayer.getTotalTime();
    }

    @Override
    protected void doSetDataSource(String dataSource, Map<String, String> headers) {
        //链接为空，不处理
        if (mDataSource == null) {
            return;
        }

        try {
            // The earlier layout is attached again here, for example after restart, because
            // releasePlayer detached it from the old engine.
            if (mHYMVideoLayout != null) {
                //添加显示
                mPlayer.addVideoView(mHYMVideoLayout.getContext(), mHYMVideoLayout);
            }

            //设置数据源并开始播放
            mPlayer.startPlay(mDataSource);
        } catch (Exception e1) {
            notifyState(NikoPlayerState.ERROR);
            e1.printStackTrace();
        }
    }

    /**
     * The base class records the volume, but this hook applies nothing to the engine.
     */
    @Override
    protected void doSetVolume(int volume) {

    }

    @Override
    public long getCurrentPosition() {
        return mPlayer.getPlaybackTime();
    }

    @Override
    public int getBufferPercentage() {
        return mBufferPercent;
    }

    /**
     * The view is detached before stop and release. mHYMVideoLayout is kept so doSetDataSource can
     * reattach it after restart.
     */
    @Override
    public void releasePlayer() {
        if (mHYMVideoLayout != null) {
            mPlayer.removeVideoView(mHYMVideoLayout);
        }

        mPlayer.stopPlay();
        mPlayer.release();

        notifyState(NikoPlayerState.IDLE);
    }

    /**
     * Example: after pause() the state is PAUSE, so start() resumes. From PREPARED it calls
     * startPlay again with the stored source.
     */
    @Override
    protected void doStart() {
        if (mNikoPlayerState == NikoPlayerState.PAUSE) {
            mPlayer.resume();
        } else {
            mPlayer.startPlay(mDataSource);
        }
    }

    @Override
    protected void doPause() {
        mPlayer.pause();
    }

    @Override
    protected void doSeek(long position) {
        // The position is narrowed with an int cast, so values beyond int range wrap.
        mPlayer.seekTo((int) position);
    }

    @Override
    public float getSpeed(float speed) {
        return 1;
    }

    /**
     * Always returns 0. The video size reaches callers only through the onVideoSizeChanged
     * callback.
     */
    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public void setSpeed(float speed) {

    }
}
