/*
 * Declares the engine-independent playback contract: source and surface setup, transport controls,
 * position and buffering queries, volume, display mode, state checks, and a nested listener for
 * state, size, rotation and stall events. The shown implementations get their state-gated
 * transport methods from NikoBasePlayer.
 */
package com.dallevex.niko.common.player.base;

import android.view.Surface;
import android.widget.FrameLayout;

import com.dallevex.niko.common.player.bean.NikoPlayerMode;
import com.dallevex.niko.common.player.bean.NikoPlayerState;

import java.util.Map;

public interface NikoIPlayer {

    void setLoop(boolean loop);

    //视频宽
    int getVideoWidth();

    //视频高
    int getVideoHeight();

    void addVideoLayout(FrameLayout layout);//加入视频显示layout

    /**
     * Takes a speed argument, but the shown implementations ignore it and return 1.
     */
    float getSpeed(float speed);//获取当前倍速

    void setSpeed(float speed);//设置倍速

    boolean isCompleted();//播放完成

    void setSurface(Surface surface);//设置显示

    void setDataSource(String dataSource);//设置数据源

    void setDataSource(String dataSource, Map<String, String> headers);//设置数据源和头

    void setVolume(int volume);//设置音量

    void setOnPlayerStateListener(OnPlayerListener l);//设置播放状态回调

    void start();//播放

    void start(long position);//从位置开始播放

    void restart();//重新播放

    void pause();//暂停

    void stop();//停止

    void seek(long position);//跳转

    long getDuration();//获取视频长度

    long getCurrentPosition();//当前播放位置

    int getBufferPercentage();//当前缓冲完成

    /**
     * release drops both the engine and the surface. releasePlayer drops only the engine, which
     * lets restart keep the surface.
     */
    void release();//释放播放器和surface

    void releasePlayer();//释放播放器

    int getVolume();

    int getMaxVolume();

    void setPlayerMode(NikoPlayerMode full);

    boolean isFullScreen();

    NikoPlayerState getState();

    /**
     * 是否处于空闲状态
     * @return
     */
    boolean isIdle();

    /**
     * 是否播放出错
     * @return
     */
    boolean isError();

    /**
     * 是否正在准备中(将要播放)
     * @return
     */
    boolean isPreparing();

    /**
     * 是否正在播放前的状态
     * @return
     */
    boolean isPrepared();



    /**
     * NikoBasePlayer holds one such listener and calls it only when it is non-null. onStateChanged
     * fires only on an actual state change.
     */
    interface OnPlayerListener{
        //状态更改
        void onStateChanged(NikoPlayerState playerState);
        //分辨率更改
        void onVideoSizeChanged(int width, int height);
        //旋转方向更改
        void onVideoRotationChanged(int rotation);
        //卡顿
        void onCarton(int duration);

    }
}
