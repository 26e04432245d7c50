/*
 * Draws hardware-decoded frames in a VR style. createNativeRender builds a native render, wraps
 * its texture id in a SurfaceTexture and a Surface, and hands that Surface to the listener. Each
 * frame that arrives on the texture is latched and, when rendering is enabled and the target is
 * not paused, drawn into the target's window surface. mDrawCount is shared with the statistics and
 * render-stop checks. handleReleaseEGL frees the Surface and the texture before the base class
 * releases EGL.
 */
package com.dallevex.sdk.live.video.harddecode;

import android.graphics.SurfaceTexture;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.view.Surface;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.util.glutils.utils.CatchError;

public class HYVRHardVideoRender extends HYVRVideoRender {
    public HYVRHardVideoRender(HYMediaConfig config, String description, OnOffscreenSurfaceListener listener) {
        super(description, "HYVRHardVideoRender");
        YCLog.info(TAG, "construct config:" + config + mDescription);
        // Read once here. createNativeRender reads mStyle.value, so the config must carry a
        // VRStyle.
        mStyle = (HYConstant.VRStyle)config.getObject("VRStyle");
        mOffscreenSurfaceListener = listener;
    }

    @Override
    public void getScreenshot(final HYMediaPlayer.OnScreenshotListener listener, int w, int h) {
        // Without a header the frame size is unknown, so the listener gets null at once, on the
        // calling thread.
        if (mVideoHeader == null) {
            YCLog.info(TAG, "getScreenshot videoHeader==null" + mDescription);
            listener.onScreenshot(null);
            return;
        }
        super.getScreenshot(w, h, listener);
    }

    @Override
    public String getStatisticString() {
        String value = " draw:" + mDrawCount + " tgt:" + mRenderTarget.mWindowSurface + " isRender:" + mEnableRender;
        // Reset on each call, so every report shows the draws since the previous one. isRenderStop
        // reads the same counter, so the order of the two calls changes its answer.
        mDrawCount = 0;
        return value;
    }

    @Override
    public boolean isRenderStop() {
        // Returns true once, on the first check that finds no draws. After that, mIsRenderStop
        // keeps it returning false.
        if (mDrawCount == 0 && !mIsRenderStop) {
            mIsRenderStop = true;
            return true;
        }
        return false;
    }

    @Override
    public void setVideoHeader(final HYMVideoHeader header) {
        YCLog.info(TAG, "setVideoHeader:" + header + mDescription);
        mVideoHeader = header;
    }

    @Override
    protected void handleAddOutputSurface(HYOutputSurface outputSurface) {
        super.handleAddOutputSurface(outputSurface);

        // When mIsFirstRender is set, the newly added target is drawn once right away. The flag is
        // then cleared, so later targets wait for the next frame.
        if(mIsFirstRender) {
            drawRenderTarget(mRenderTarget);
        }
        mIsFirstRender = false;
    }

    @Override
    protected long createNativeRender() {
        long nativeRender = CreateOMXRender(mStyle.value);
        // Cleared so that a new native render can take frames again after an earlier
        // updateTexImage failure.
        mUpdateTexError = false;

        // A 1x1 offscreen surface is made current, so a GL context is current when the
        // SurfaceTexture is bound to the native texture id.
        mEglOffscreenSurface = mEglCore.createOffscreenSurface(1, 1);
        mEglCore.makeCurrent(mEglOffscreenSurface);
        mOffscreenTexture = new SurfaceTexture(GetTexId(nativeRender));
        mOffscreenSurface = new Surface(mOffscreenTexture);
        mIsFirstRender = false;
        // Each new frame on the texture triggers handleFrameAvailable.
        mOffscreenTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                handleFrameAvailable();
            }
        });

        // The listener is called only after the texture and Surface exist, so the Surface it gets
        // is ready to receive frames.
        mOffscreenSurfaceListener.onOffscreenSurfaceCreated(mOffscreenSurface);
        return nativeRender;
    }

    @Override
    protected void handleReleaseEGL() {
        // The Surface is released before the SurfaceTexture it wraps, and both are cleared before
        // the base EGL teardown.
        if (mOffscreenSurface != null) {
            mOffscreenSurface.release();
            mOffscreenSurface = null;
        }
        if (mOffscreenTexture != null) {
            mOffscreenTexture.release();
            mOffscreenTexture = null;
        }
        super.handleReleaseEGL();
    }

    @Override
    protected void destroyNativeRender(long nativeContext) {
        super.destroyNativeRender(nativeContext);
    }

    private void handleFrameAvailable() {
        // After one exception, every later frame is ignored until createNativeRender clears the
        // flag.
        if(mUpdateTexError)
            return;

        try {
            // Runs even when rendering is disabled, so the latest frame is still taken off the
            // texture.
            mOffscreenTexture.updateTexImage();
            if (mEnableRender) {
                renderStartIfNeed();
                if (!mRenderTarget.mPause && mRenderTarget.mWindowSurface != null) {
                    drawRenderTarget(mRenderTarget);
                }
                // Counts each enabled frame, even when the target is paused or has no window
                // surface, so isRenderStop does not report a stop in those cases.
                mDrawCount++;
            }
        }
        catch (Throwable t) {
            mUpdateTexError = true;
            YCLog.error(TAG, "handleFrameAvailable updateTexImage exception:"+ YCLog.getExceptionString(t) + mDescription);
        }
        // Runs on both the normal and the exception path, after the try block.
        CatchError.catchError("handleFrameAvailable updateTexImage" + mDescription);
    }

    private void drawRenderTarget(VRRenderTarget renderTarget) {
        if (renderTarget == null) {
            YCLog.info(TAG, "drawRenderTarget target==null" + mDescription);
            return;
        }
        // The target's window surface must be current before the clear and the native draw, so
        // they reach it.
        renderTarget.mWindowSurface.makeCurrent();

        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_COLOR_BUFFER_BIT);

        // Without a native context, only the black clear is presented.
        if (renderTarget.mNativeContext != 0) {
            DrawFrame(mVideoHeader.mWidth, mVideoHeader.mHeight, renderTarget.mNativeContext);
        }
        // Uses the timestamp of the frame just latched as the presentation time.
        renderTarget.mWindowSurface.setPresentationTime(mOffscreenTexture.getTimestamp());
        renderTarget.mWindowSurface.swapBuffers();
    }

    private native int GetTexId(long context);
    private native void DrawFrame(int videoWidth, int videoHeight, long context);
    private native long CreateOMXRender(long type);

    private SurfaceTexture mOffscreenTexture = null;
    private android.view.Surface mOffscreenSurface = null;
    private EGLSurface mEglOffscreenSurface;
    private HYMVideoHeader mVideoHeader;
    private boolean mUpdateTexError = false;

    private OnOffscreenSurfaceListener mOffscreenSurfaceListener;
}
