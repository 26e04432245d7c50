/*
 * Declares what a video player offers: listener registration, render control, VR view settings,
 * attaching and detaching layouts, and the start, stop and release lifecycle. Subclasses must
 * implement every method except getRenderPTS and setVideoFormatListener, which have defaults.
 */
package com.dallevex.sdk.live.video.harddecode;

import android.content.Context;

import com.dallevex.sdk.api.HYConstant;

public abstract class HYMVideoPlayer {
    public abstract void setRenderListener(HYMediaPlayer.OnRenderListener listener);
    public abstract void enableRender(boolean enable);
    /**
     * Defaults to 0 for players that do not track a render timestamp.
     */
    public long getRenderPTS() {
        return 0;
    }

    /**
     * The default ignores the listener, so format events reach it only where a subclass overrides
     * this method.
     */
    public void setVideoFormatListener(HYMediaPlayer.OnVideoFormatListener listener) {

    }

    public abstract void setSeiDataListener(HYMediaPlayer.OnSeiDataListener listener);
    public abstract void setVideoSizeListener(HYMediaPlayer.OnVideoSizeListener listener);
    public abstract void setErrorListener(HYMediaPlayer.OnErrorListener listener);
    public abstract void setMonitorListener(HYMediaPlayer.OnMonitorListener listener);
    public abstract void getScreenshot(HYMediaPlayer.OnScreenshotListener listener);
    public abstract void setVRStyle(HYConstant.VRStyle style);
    public abstract void setUseAsteroid(boolean useAsteroid);
    public abstract void setUseDoubleScreen(boolean useDoubleScreen);
    public abstract void setRotate(float yaw, float pitch, float roll);
    public abstract void setScale(float scale);
    public abstract void setDataSource(HYMDataSource dataSource);
    public abstract void addVideoLayout(Context context, HYMVideoLayout layout);
    public abstract void removeVideoLayout(HYMVideoLayout layout);
    public abstract void startPlay();
    public abstract void stopPlay();
    public abstract void release();

}
