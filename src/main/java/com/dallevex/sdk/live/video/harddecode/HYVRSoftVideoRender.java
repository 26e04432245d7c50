/*
 * Draws software-decoded frames from a RenderFrameBuffer in a VR style, timed by Choreographer
 * vsync callbacks. start posts the first callback through the render handler. Each doFrame draws
 * and then posts itself again, so drawing goes on until handleReleaseEGL removes the callback.
 * Adding an output surface forces the current frame to be drawn again even if no new frame has
 * arrived. misHandling keeps start from posting a second callback while the loop runs.
 */
package com.dallevex.sdk.live.video.harddecode;

import android.annotation.TargetApi;
import android.opengl.GLES20;
import android.view.Choreographer;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.RenderFrameBuffer;

import java.nio.ByteBuffer;

@TargetApi(16)
public class HYVRSoftVideoRender extends HYVRVideoRender implements Choreographer.FrameCallback {

    public HYVRSoftVideoRender(HYMediaConfig config, String description, RenderFrameBuffer frameBuffer) {
        super(description, "HYVRSoftVideoRender");
        YCLog.info(TAG, "construct config:" + config + mDescription);
        mStyle = (HYConstant.VRStyle) config.getObject("VRStyle");
        mFrameBuffer = frameBuffer;
    }

    @Override
    public void start() {
        // Choreographer.getInstance is per looper thread, so posting through the render handler
        // makes doFrame run on that handler's thread.
        mRenderHandler.post(new Runnable() {
            @Override
            public void run() {
                // Keeps repeated start calls from putting two callbacks in the loop.
                if (!misHandling) {
                    Choreographer.getInstance().postFrameCallback(HYVRSoftVideoRender.this);
                    misHandling = true;
                }
            }
        });
    }

    @Override
    public void getScreenshot(final HYMediaPlayer.OnScreenshotListener listener, int w, int h) {
        // A zero width or height means no frame size has been recorded yet, so the listener gets
        // null at once.
        if (mLastVideoWidth == 0 || mLastVideoHeight == 0) {
            YCLog.info(TAG, "getScreenshot error w:" + mLastVideoWidth + " h:" + mLastVideoHeight + mDescription);
            listener.onScreenshot(null);
            return;
        }
        super.getScreenshot(w, h, listener);
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        handleDrawFrame(frameTimeNanos);
        // Posted again on every frame to keep the vsync loop running.
        Choreographer.getInstance().postFrameCallback(this);
        misHandling = true;
    }

    @Override
    protected void handleAddOutputSurface(HYOutputSurface surface) {
        super.handleAddOutputSurface(surface);
        // Makes the next tick draw even when no new frame has arrived.
        mNeedRepaint = true;
        // Removed before posting, so only one callback is pending after a new surface is added.
        Choreographer.getInstance().removeFrameCallback(this);
        Choreographer.getInstance().postFrameCallback(this);
    }

    @Override
    protected long createNativeRender() {
        return CreateSoftRender(mStyle.value);
    }

    @Override
    protected void handleReleaseEGL() {
        // Removes the callback and clears the flag, so the loop stops and a later start can post
        // again.
        Choreographer.getInstance().removeFrameCallback(this);
        misHandling = false;
        super.handleReleaseEGL();
    }

    private void handleDrawFrame(long timestampsNs) {
        boolean needRender = false;
        if (mFrameBuffer != null) {
            // needRender comes from the frame buffer's render call. If getFrame returns null,
            // nothing is drawn, but the tick is still counted below.
            needRender = mFrameBuffer.render();
            ByteBuffer buffer = mFrameBuffer.getFrame();
            if (buffer != null) {
                onVideoSizeChangedIfNeed(mFrameBuffer.getWidth(), mFrameBuffer.getHeight());

                // nothing new to draw and no repaint requested
                if (!needRender && !mNeedRepaint) {
                    mTotalCount++;
                    renderStatistic();
                    return;
                }

                if (mEnableRender) {
                    renderStartIfNeed();

                    // Cleared only while rendering is enabled, so a repaint request made while
                    // rendering is disabled survives until it is turned back on.
                    mNeedRepaint = false;
                    if (!mRenderTarget.mPause && mRenderTarget.mWindowSurface != null) {
                        mRenderTarget.mWindowSurface.makeCurrent();
                        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
                        GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_COLOR_BUFFER_BIT);

                        if (mRenderTarget.mNativeContext != 0) {
                            // needRender is passed on, so on a repaint-only tick it is false while
                            // the same buffer is drawn again.
                            DrawFrame(mFrameBuffer.getFrameFormat(), mFrameBuffer.getWidth(), mFrameBuffer.getHeight(),
                                    mFrameBuffer.getPixWidth(), mFrameBuffer.getWidthY(), mFrameBuffer.getHeightY(),
                                    mFrameBuffer.getWidthUV(), mFrameBuffer.getHeightUV(), mFrameBuffer.getOffsetY(),
                                    mFrameBuffer.getOffsetU(), mFrameBuffer.getOffsetV(),
                                    needRender, buffer, mRenderTarget.mNativeContext);
                        }
                        // The vsync frame time is used as the presentation time.
                        mRenderTarget.mWindowSurface.setPresentationTime(timestampsNs);
                        mRenderTarget.mWindowSurface.swapBuffers();
                    }
                    // Counted even when the target is paused or has no window surface.
                    mDrawCount++;
                }
            }
        }
        // Every tick that gets here is counted, including ticks with no frame buffer or no frame.
        mTotalCount++;
        renderStatistic();
    }

    @Override
    public String getStatisticString() {
        // Unlike the hardware render, this resets no counters.
        return " tgt:" + mRenderTarget.mNativeContext + " wSurf:" + mRenderTarget.mWindowSurface;
    }

    static final String TAG = "HYMediaPlayer/SoftVRRender";
    /**
     * Set when an output surface is added, and cleared once a draw happens with rendering enabled.
     */
    private boolean mNeedRepaint = false;
    /**
     * True from the time a frame callback is posted until handleReleaseEGL.
     */
    private boolean misHandling = false;
    private RenderFrameBuffer mFrameBuffer;

    private native void DrawFrame(int frameFormat, int videoWidth, int videoHeight, int pixWidth, int yWidth,
            int yHeight, int yUWidth, int yUHeight, int yOff, int uOff, int vOff, boolean needRender, ByteBuffer buffer,
            long context);

    private native long CreateSoftRender(long type);

}
