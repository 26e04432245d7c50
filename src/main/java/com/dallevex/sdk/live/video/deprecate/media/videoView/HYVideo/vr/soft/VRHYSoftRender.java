/*
 * Renders decoded video frames into a GLSurfaceView by pulling them from a RenderFrameBuffer and
 * handing the pixel data to the native soft renderer. On surface creation it switches the view to
 * continuous rendering, builds a fresh frame buffer, recreates the render with the stored style
 * and settings, then connects the buffer, a decoder and a callback to the render agent. Each draw
 * clears the screen, asks the buffer to render, and passes the frame to DrawFrame once a real
 * frame has arrived. Rotation, scale, double-screen and asteroid settings are cached in fields so
 * initRender can reapply them after the GL context is rebuilt.
 */
package com.dallevex.sdk.live.video.deprecate.media.videoView.HYVideo.vr.soft;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.Surface;

import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.RenderFrameBuffer;
import com.dallevex.sdk.live.video.deprecate.Image;
import com.dallevex.sdk.live.video.deprecate.api.IVideoPlayer;
import com.dallevex.sdk.live.video.deprecate.media.decoder.DecoderPool;
import com.dallevex.sdk.live.video.deprecate.media.proxy.HYSoftRenderAgent;
import com.dallevex.sdk.live.video.deprecate.media.videoView.HYVideo.vr.IRender;
import com.dallevex.sdk.live.video.deprecate.media.videoView.PlayNotify;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class VRHYSoftRender extends VRSoftRender {
    protected static String TAG = "[KWMediaModule]Render";

    /**
     * Each setter stores its value in these fields before forwarding to the base class, so
     * initRender can replay the same settings after the render is recreated.
     */
    private float mRotateX = 0.0f;
    private float mRotateY = 0.0f;
    private float mRotateZ = 0.0f;
    private long mStyle;
    private boolean mUseDoubleScreen = false;
    private boolean mUseAsteroid = false;
    private IRender.ScaleType mScaleType = IRender.ScaleType.Fit;
    /**
     * Set true on the first successful frameBuffer.render() and never reset in this class; until
     * then drawFrame skips DrawFrame even when a buffer is available.
     */
    private boolean isRealDrawFrame = false;
    /**
     * Taken once from the weak reference at construction; onSurfaceCreated calls setRenderMode on
     * it.
     */
    public GLSurfaceView mGLSurfaceView;

    public VRHYSoftRender(WeakReference<GLSurfaceView> view) {
        super(view);
        mGLSurfaceView = view.get();
    }



    /**
     * Builds a new frame buffer, releasing any previous one, and a fresh agent; the agent is not
     * linked to the buffer or a decoder until setRenderAgent runs.
     */
    @Override
    protected void createRenderAgent() {
        YCLog.info(TAG,"VRHYSoftRender createRenderAgent");
        genRenderFrameBuffer();
        mRenderAgent = new HYSoftRenderAgent();
    }

    /**
     * The agent receives its frame buffer, decoder and callback before onRenderCreated is
     * signalled; onSurfaceCreated calls this right after genRenderFrameBuffer, so the agent gets
     * the newly built buffer.
     */
    public void setRenderAgent() {
        mRenderAgent.setRender(mFrameBuffer);
        mRenderAgent.setDecoder(DecoderPool.createDecoderIfNeed(0, false));
        mRenderAgent.setDecoderCallback(mDecoderCallback);
        mRenderAgent.onRenderCreated();
    }

    @Override
    public void setPlayNotify(PlayNotify notify){
        mPlayNotify = notify;
    }

    /**
     * Replaced in genRenderFrameBuffer, and released and set to null in releaseFrameBuffer.
     */
    private RenderFrameBuffer mFrameBuffer;
    private void genRenderFrameBuffer() {
        YCLog.info(TAG, "call gen render frame buffer native");
        // Tears down the agent's render and frees the previous buffer first, so repeated surface
        // creations do not leave an old buffer alive.
        releaseFrameBuffer();
        mFrameBuffer = new RenderFrameBuffer(true);
    }

    @Override
    protected void onGLContextDestroy() {
        release();
    }

    @Override
    public void captureFrame(int width, int height, IVideoPlayer.CaptureFrameCallback callback) {
        Bitmap capture = captureFrame(width, height);
        callback.onCaptureFrame(capture);
    }

    @Override
    public void setRotate(float x, float y, float z) {
        mRotateX = x;
        mRotateY = y;
        mRotateZ = z;
        super.setRotate(x, y, z);
    }

    @Override
    public void setScaleType(IRender.ScaleType scaleType) {
        mScaleType = scaleType;
        super.setScaleType(scaleType);
    }

    @Override
    public void release() {
        releaseFrameBuffer();
        onRelease();
    }

    @Override
    protected void onScaleTypeChanged(Image.ScaleType type) {
        setVideoScaleType(type);
    }

    @Override
    public void setUseDoubleScreen(boolean isUseDoubleScreen) {
        mUseDoubleScreen = isUseDoubleScreen;
        super.setUseDoubleScreen(isUseDoubleScreen);
    }

    @Override
    public void setUseAsteroid(boolean isUseAsteroid) {
        mUseAsteroid = isUseAsteroid;
        super.setUseAsteroid(isUseAsteroid);
    }

    /**
     * The agent is notified before the buffer is freed. A repeated call finds mFrameBuffer null
     * and only notifies the agent again.
     */
    public void releaseFrameBuffer() {
        if (mRenderAgent != null) {
            mRenderAgent.onRenderDestroy();
        }

        if (mFrameBuffer != null) {
            YCLog.info(TAG, "call release render frame buffer native");
            mFrameBuffer.release();
            mFrameBuffer = null;
        }
    }

    /**
     * onRelease runs before onCreate so the old render is gone before one is built with the stored
     * style; the overriding setters then store the cached values back and forward them to the base
     * class.
     */
    private void initRender() {
        onRelease();
        onCreate(mRenderListener, mStyle);
        setUseDoubleScreen(mUseDoubleScreen);
        setUseAsteroid(mUseAsteroid);
        setScaleType(mScaleType);
        setRotate(mRotateX, mRotateY, mRotateZ);
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        YCLog.info(TAG,"onSurfaceCreated");
        // Continuous mode makes onDrawFrame run repeatedly, so new frames are polled from the
        // buffer instead of requested.
        mGLSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        // The buffer must exist before setRenderAgent, which hands it to the agent.
        genRenderFrameBuffer();
        initRender();
        setRenderAgent();
    }


    /**
     * Unlike release, this only calls onRelease; the frame buffer and agent are left as they are.
     */
    public void onDestroy() {
        YCLog.info(TAG,"onDestroy");
        onRelease();
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        YCLog.info(TAG,"onSurfaceChanged width %d height %d",width , height);
        onChanged(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        onDrawFrame();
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
    protected void onRotateChanged(float screenAngle) {

    }

    @Override
    protected void onOffsetChanged(int offsetX, int offsetY, int screenWidth, int screenHeight) {

    }

    /**
     * The screen is cleared to opaque black on every call, so a draw without frame data shows
     * black; the return value is the result of frameBuffer.render().
     */
    @Override
    protected boolean drawFrame() {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // local copy, the field may be released from another thread
        RenderFrameBuffer frameBuffer = mFrameBuffer;
        // A released buffer ends the draw after the clear and reports false.
        if (frameBuffer == null) {
            return false;
        }
        boolean result = frameBuffer.render();
        ByteBuffer buffer = frameBuffer.getFrame();
        // Example: the first calls return false, isRealDrawFrame stays false and DrawFrame is
        // skipped; once one call succeeds, later calls that return false still reach DrawFrame
        // with bRealFrame false.
        if (result) {
            isRealDrawFrame = true;
        }
        // A missing frame, a zero mPtr, or no successful render yet skips the native call.
        if (null == buffer || 0 == mPtr || !isRealDrawFrame) {
            return result;
        }
        DrawFrame(frameBuffer.getFrameFormat(), frameBuffer.getWidth(), frameBuffer.getHeight(), frameBuffer.getPixWidth(),
                frameBuffer.getWidthY(), frameBuffer.getHeightY(), frameBuffer.getWidthUV(), frameBuffer.getHeightUV(),
                frameBuffer.getOffsetY(), frameBuffer.getOffsetU(), frameBuffer.getOffsetV(),
                result, buffer, mPtr);
        return result;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }


    @Override
    public void setVideoStyle(long videoStyle) {
        mStyle = videoStyle;
        setStyle(videoStyle);
    }

    @Override
    public Surface getSurface() {
        return null;
    }
}
