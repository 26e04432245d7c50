/*
 * Adapts the platform MediaPlayer to NikoBasePlayer. initPlayer builds the MediaPlayer;
 * initPlayerListener maps its error, prepared, completion, info, buffering and size callbacks onto
 * notifyState and the other notify methods; the do* hooks call the matching MediaPlayer methods.
 * Setting a data source applies the surface and starts asynchronous preparation. When that
 * finishes, the prepared callback reports PREPARED and starts playback right away, and the first
 * rendered frame then reports PLAYING.
 */
package com.dallevex.niko.common.player.base.impl;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Surface;

import com.dallevex.niko.common.player.base.NikoBasePlayer;
import com.dallevex.niko.common.player.bean.NikoPlayerState;

import java.util.Map;

public class NikoAndroidMediaPlayer extends NikoBasePlayer {
    private MediaPlayer mPlayer;

    /**
     * Holds the last percent from the buffering update callback, and stays 0 until the first
     * update.
     */
    private int mBufferPercent;


    public NikoAndroidMediaPlayer(boolean isUseHardCode) {
        super(isUseHardCode);
    }

    @Override
    protected void initPlayer() {
        mPlayer = new MediaPlayer();
        mPlayer.setScreenOnWhilePlaying(true);
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void setLoop(boolean loop) {
        mPlayer.setLooping(loop);
    }

    @Override
    public int getVideoWidth() {
        return mPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mPlayer.getVideoHeight();
    }

    @Override
    protected void initPlayerListener() {
        //错误
        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            // For code -38 no state is reported and false is returned, so the platform treats the
            // error as unhandled. Every other code reports ERROR and is marked handled.
            public boolean onError(MediaPlayer player, int what, int extra) {
                // 错误码-38不作为播放错误处理
                if (what == -38) {
                    return false;
                }
                notifyState(NikoPlayerState.ERROR);
                return true;
            }
        });
        //准备
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            // PREPARED is reported first so that a pending restart seek runs inside notifyState
            // before doStart. Starting here means playback begins without a separate start() call.
            public void onPrepared(MediaPlayer player) {
                notifyState(NikoPlayerState.PREPARED);

                doStart();
            }
        });
        //播放完成
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer player) {
                notifyState(NikoPlayerState.COMPLETED);
            }
        });
        //状态回调
        mPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            // On rendering start a listener sees FIRST_RENDER_START and then PLAYING as two
            // separate changes. Info code 802 forwards arg2 to the rotation callback. Every branch
            // returns false.
            public boolean onInfo(MediaPlayer player, int arg1, int arg2) {
                //首帧开始显示，同时处于播放状态
                if (arg1 == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    notifyState(NikoPlayerState.FIRST_RENDER_START);
                    notifyState(NikoPlayerState.PLAYING);

                } else if (arg1 == MediaPlayer.MEDIA_INFO_BUFFERING_START) {//卡顿开始
                    notifyState(NikoPlayerState.BUFFER_START);
                } else if (arg1 == MediaPlayer.MEDIA_INFO_BUFFERING_END) {//卡顿结束
                    notifyState(NikoPlayerState.BUFFER_END);

                    //如果前面状态处于播放，则自动播放，否则维持之前状态
                    if (player.isPlaying()) {
                        notifyState(NikoPlayerState.PLAYING);
                    }
                } else if (arg1 == 802) {//旋转方向
                    notifyVideoRotationChanged(arg2);
                }
                return false;
            }
        });
        //缓冲下载状态回调
        mPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
                mBufferPercent = percent;
            }
        });

        mPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
                notifyVideoSizeChanged(width, height);
            }
        });
    }

    @Override
    public void setSurface(Surface surface) {
        // The surface is stored even while mPlayer is null, so doSetDataSource can apply it later
        // and release() can release it.
        mSurface = surface;
        if (mPlayer != null) {
            mPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void stop() {
        mPlayer.stop();
        notifyState(NikoPlayerState.STOP);
    }

    @Override
    public long getDuration() {
        return mPlayer.getDuration();
    }

    @Override
    protected void doSetDataSource(String dataSource, Map<String, String> headers) {
        //链接为空，不处理
        if (mDataSource == null) {
            return;
        }

        // Any exception from setting the surface, setting the source or preparing reports ERROR
        // and stops there, so no PREPARED follows.
        try {
            //添加显示
            mPlayer.setSurface(mSurface);

            //设置数据源
            mPlayer.setDataSource(mDataSource);

            //播放器异步准备
            mPlayer.prepareAsync();

        } catch (Exception e1) {
            notifyState(NikoPlayerState.ERROR);
            e1.printStackTrace();
        }
    }

    @Override
    protected void doSetVolume(int volume) {
        // Maps the 0 to 200 scale to a gain: 100 gives 1.0f, 50 gives 0.5f and 200 gives 2.0f.
        float v = volume * 1.0f / 100;
        mPlayer.setVolume(v, v);
    }

    @Override
    public long getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    @Override
    public int getBufferPercentage() {
        return mBufferPercent;
    }

    @Override
    public void releasePlayer() {
        // stop can throw in states where stopping is not allowed. It is caught so that the
        // listener removal and release still run.
        try {
            mPlayer.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mPlayer.setSurface(null);
        mPlayer.setOnBufferingUpdateListener(null);
        mPlayer.setOnInfoListener(null);
        mPlayer.setOnPreparedListener(null);
        mPlayer.setOnErrorListener(null);
        mPlayer.release();

        // Reported after release, so the base state reads IDLE until the next engine reports
        // again.
        notifyState(NikoPlayerState.IDLE);
    }

    @Override
    protected void doStart() {
        mPlayer.start();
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

    @Override
    public void setSpeed(float speed) {

    }
}
