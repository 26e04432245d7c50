package com.dallevex.sdk.live.video.deprecate.api;

/*
 * 与渲染相关的处理接口
 * 所有会进行渲染处理的视频源都继承于它
 * */
public interface IRenderController {
    void pause();

    void resume();

    void start();

    void stop();

    /*
     * 设置当前是否使用离屏渲染
     * 离屏渲染方式下MVSurface和视频源相绑定,渲染到MVSurface上的内容进行绘制到界面上
     * 非离屏渲染方式下视频源和MVSurface相绑定,视频源直接渲染到MVSurface上
     * */
    void setUseDoubleScreen(boolean isUse);

    /**
     * Rotation about each of the three axes, separate from the single-angle setVideoRotate.
     */
    void setRotate(float x, float y, float z);

    void setScale(float scale);

    void captureFrame(int width, int height, IVideoPlayer.CaptureFrameCallback callback);

    /**
     * 设置当前视频源处理数据时使用
     *
     * @param renderType <ul>
     *                   <li>1:企鹅3D渲染方式
     *                   <li>2:企鹅2D渲染方式
     *                   <li>3:GPU Texture方式
     *                   </ul>
     */
    void setRenderType(int renderType);

    /* 设置渲染全景视频时是否使用小行星的镜头转动样式 */
    void setUseAsteroid(boolean isUse);

    /**
     * 获取当前是否需要视频源渲染
     *
     * @return true表示需要渲染.否则不需要
     */
    boolean needConsumeFrame();


	/* 消耗当前的Frame */
    void consumeFrame();

    /* 设置渲染的模式,与IVideoPlayer.ScaleType相对应的 */
    void setVideoScaleType(IVideoPlayer.ScaleType type);

    /* 设置渲染的旋转角度 */
    void setVideoRotate(float rotate);

    /**
     * 设置渲染位置,只有在非离屏渲染模式下起效
     *
     * @param left   距离左边的距离
     * @param right  距离右边的距离
     * @param top    距离上边的距离
     * @param bottom 距离下边的距离
     */
    void setVideoOffset(int left, int right, int top, int bottom);

    /**
     * The tag is a long passed through as is.
     */
    void setVideoStyle(long tag);
}
