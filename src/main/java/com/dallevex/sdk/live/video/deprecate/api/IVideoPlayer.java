/*
 * Public player interface that builds on the control and render calls it inherits. It binds the
 * player to a view container, carries the VideoUri being played and reports the video size.
 */
package com.dallevex.sdk.live.video.deprecate.api;

import android.graphics.Bitmap;
import android.view.ViewGroup;

/**
 * 播放器的对外接口
 */
public interface IVideoPlayer extends IPlayerController {

	/*
	 * 设置当前的渲染的容器
	 * 当前的播放器是以SurfaceView的形式渲染到对应的容器上的
	 * */
    void setPlayerContainer(final ViewGroup container);

	/*当从当前的容器移除*/
    void removePlayerContainer(final ViewGroup container);

    int getVideoWidth();

    int getVideoHeight();

    void setVideoUri(VideoUri mVideoUri);

    VideoUri getVideoUri();

    /*停止并且移除显示的容器*/
    void stopAndRemovePlayerContainer();

    /*切换硬解码的状态*/
    void switchDecoderByUser(boolean isUser);

    /*从媒体策略中将对应的渲染类型切换*/
    void updateFromMediaStrategy();

    /*移除并页面恢复时在重新使用*/
    void removeAndBackupPlayerContainer();

    void reuseBackupPlayerContainer();

    @Override
    long getVideoRenderPts(long pts);

    /**
     * Fit is the default landscape scale type in MediaStrategy and the fallback of
     * MediaStrategyHelper's style mapping.
     */
    enum ScaleType {
        Fit,
        /*缩放充满*/
        Overspread,
        /*原始大小*/
        Original,
        /*viewdio会被裁剪,裁剪成ClipOverspread的Original*/
        ClipOverspread,
        /*4:3类型*/
        Clip4X3,
        /*16:9类型*/
        Clip16X9;
    }

    /*用于捕获当前的截图的*/
    public interface CaptureFrameCallback {
        /**
         * Receives the bitmap asked for through captureFrame in IRenderController.
         */
        void onCaptureFrame(Bitmap bitmap);
    }
}
