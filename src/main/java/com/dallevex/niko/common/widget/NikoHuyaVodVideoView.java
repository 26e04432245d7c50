/*
 * Plays an on-demand video stream through an HYVODPlayer inside this view. The constructor
 * configures the player for video on a TextureView with hardware decoding, then adds a layout
 * child and hands that child to the player as its render target. Player state callbacks are turned
 * into the base class notifications: Playing reports the first frame, Ended either replays the
 * same source from position 0 or reports completion, and buffering changes are forwarded. Leaving
 * the window calls the inherited release(), and doRelease stops playback before releasing the
 * player.
 */
package com.dallevex.niko.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.duowan.ark.util.KLog;
import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYPlayerInitParam;
import com.dallevex.sdk.api.HYVODPlayer;
import com.dallevex.sdk.api.HYVodPlayerListenerAdapter;
import com.dallevex.sdk.live.video.harddecode.HYMVideoLayout;

public class NikoHuyaVodVideoView extends BaseVodVideoView {
    private static final String TAG = "NikoTextureVideoView";
    private HYVODPlayer mPlayer;
    private HYMVideoLayout mHYMVideoLayout;

    /**
     * Kept so that a looping replay can restart the last source passed to setDataSource.
     */
    private String mDataSource;
    private boolean mIsLoop;

    public NikoHuyaVodVideoView(Context context) {
        this(context, null);
    }

    public NikoHuyaVodVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        HYPlayerInitParam initParam = new HYPlayerInitParam();
        initParam.enableAudioMode = false;
        initParam.enableHardwareDecoder = true;
        initParam.enableHevcHardwareDecoder = true;
        initParam.viewType = HYConstant.PlayerViewType.TextureView;

        mPlayer = HYVODPlayer.create(initParam);
        mHYMVideoLayout = new HYMVideoLayout(context);
        addView(mHYMVideoLayout);
        mPlayer.addVideoView(context, mHYMVideoLayout);

        initListener();
    }

    private void initListener() {
        mPlayer.setPlayerListener(new HYVodPlayerListenerAdapter() {
            @Override
            public void onStateChanged(HYVODPlayer player, HYConstant.VodPlayState state) {
                //player改变
                switch (state) {
                    case Playing:// 开始播放
                        notifyFirstFrameRender();
                        break;
                    case Ended:// 播放结束
                        // mIsLoop is read only when Ended arrives, so setLooping takes effect even
                        // if it is called after playback has started.
                        if (mIsLoop) {
                            mPlayer.rePlay(mDataSource, 0);
                        } else {
                            notifyComplete();
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onBufferingChanged(HYVODPlayer player, int i) {
                // 缓冲中
                notifyBuffering(i);
            }

            @Override
            public void onVideoSizeChanged(HYVODPlayer player, int width, int height) {

            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is derived from the height. For example, a height of 400 with mAspectRadio
        // 0.5625 forces an EXACTLY width of 225, while the height spec is passed on unchanged.
        if (mAspectRadio != 0) {
            int mWidth = (int) (MeasureSpec.getSize(heightMeasureSpec) * mAspectRadio);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    @Override
    protected void doRelease() {
        // Playback is stopped before the player is released.
        stop();
        if (mPlayer != null) {
            mPlayer.release();
        }

    }

    /**
     * @param dataSource 数据源
     */
    @Override
    public void setDataSource(String dataSource) {
        mDataSource = dataSource;
        // Any exception from startPlay is printed and swallowed, so the caller gets no error
        // signal, and mDataSource is still set for later loops.
        try {
            mPlayer.startPlay(mDataSource);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setVolume(int volume) {
    }

    @Override
    public void pause() {
        try {
            // Pausing happens only from the Playing state; in any other state the call does
            // nothing.
            if (isPlaying()) {
                mPlayer.pause();
            }
        } catch (Exception e) {
            KLog.error(TAG, TAG + " Exception msg:" + e.getMessage());
        }

    }

    @Override
    public void resume() {
        try {
            // Resuming happens only from Paused, so calling this while playing or stopped has no
            // effect.
            if (mPlayer != null &&
                    mPlayer.getPlaybackState() == HYConstant.VodPlayState.Paused) {
                mPlayer.resume();
            }
        } catch (Exception e) {
            KLog.error(TAG, TAG + " Exception msg:" + e.getMessage());
        }
    }

    @Override
    public void stop() {
        if (mPlayer != null) {
            mPlayer.stopPlay();
        }
    }

    @Override
    public boolean isPlaying() {
        return mPlayer != null && mPlayer.getPlaybackState() == HYConstant.VodPlayState.Playing;
    }

    @Override
    public void setLooping(boolean looping) {
        mIsLoop = looping;
    }


}
