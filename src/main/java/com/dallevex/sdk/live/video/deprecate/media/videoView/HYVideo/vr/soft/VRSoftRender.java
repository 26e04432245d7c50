/*
 * Base soft render that supplies the native hooks: createNativeRender forwards the style to native
 * CreateSoftRender, and DrawFrame hands one frame's layout and pixel buffer to native code. Every
 * other AbsRender override here is empty or returns false or null, so subclasses such as
 * VRHYSoftRender override only what they need.
 */
package com.dallevex.sdk.live.video.deprecate.media.videoView.HYVideo.vr.soft;

import android.opengl.GLSurfaceView;
import android.view.Surface;

import com.dallevex.sdk.live.video.deprecate.Image;
import com.dallevex.sdk.live.video.deprecate.media.videoView.HYVideo.vr.AbsRender;
import com.dallevex.sdk.live.video.deprecate.media.videoView.PlayNotify;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

public class VRSoftRender extends AbsRender {

    protected static String TAG = "[KWMediaModule]Render";


    public VRSoftRender(WeakReference<GLSurfaceView> view) {
        super(view);
    }

    @Override
    public long createNativeRender(long style){
        return CreateSoftRender(style);
    }

    @Override
    protected void createRenderAgent() {

    }

    @Override
    protected void setPlayNotify(PlayNotify notify) {

    }

    @Override
    protected void onGLContextDestroy() {

    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    protected void refreshFrame() {

    }

    @Override
    public void release() {

    }

    @Override
    protected void onRotateChanged(float screenAngle) {

    }

    @Override
    protected void onOffsetChanged(int offsetX, int offsetY, int screenWidth, int screenHeight) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    protected void onScaleTypeChanged(Image.ScaleType scaleType) {

    }

    @Override
    protected boolean drawFrame() {
        return false;
    }

    @Override
    public void setVideoStyle(long videoStyle) {

    }

    @Override
    public Surface getSurface() {
        return null;
    }

    public native long CreateSoftRender(long style);

    /**
     * Takes the frame format, picture size, pixel width, Y and UV plane sizes, the Y, U and V
     * offsets locating each plane within jfrm, whether a real frame was rendered, and the native
     * handle; VRHYSoftRender passes its render() result as bRealFrame.
     */
    public native void DrawFrame(int iFrameFmt, int iPictureWidth, int iPictureHeight,
                          int iPixWidth, int iWidthY, int iHeightY,
                          int iWidthUV, int iHeightUV, int iOffsetY,
                          int iOffsetU, int iOffsetV, boolean bRealFrame, ByteBuffer jfrm, long ptr);
}
