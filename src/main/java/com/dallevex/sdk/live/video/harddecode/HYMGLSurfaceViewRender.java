/*
 * Draws frames from a shared RenderFrameBuffer through HYMRawFrameRender as a
 * GLSurfaceView.Renderer, so its draw and surface callbacks run on GLSurfaceView's GL thread.
 * onSurfaceChanged passes the view size to the frame renderer and asks for a repaint. Each
 * onDrawFrame uploads the newest frame only after a size change or a repaint request, then
 * refreshes the displayed texture on every call.
 */
package com.dallevex.sdk.live.video.harddecode;

import android.opengl.GLSurfaceView;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.RenderFrameBuffer;

import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class HYMGLSurfaceViewRender extends HYMVideoRender implements GLSurfaceView.Renderer {
    private static final String TAG = "HYMediaPlayer/GLSurfaceViewRender";

    private boolean mNeedRepaint = false;
    private RenderFrameBuffer mFrameBuffer;
    private HYMRawFrameRender mRawFrameRender;

    HYMGLSurfaceViewRender(String description, RenderFrameBuffer frameBuffer) {
        super(TAG, description);
        mFrameBuffer = frameBuffer;
        // Created in the constructor before any GL context exists; GL work happens later in the
        // callbacks.
        mRawFrameRender = new HYMRawFrameRender(description);
    }


    @Override
    public void release() {
        YCLog.info(TAG, "release" + mDescription);
        // Called from HYMGLSurfaceView's destroyContext on the GL thread.
        mRawFrameRender.release();
    }

    @Override
    public void getScreenshot(final HYMediaPlayer.OnScreenshotListener listener, int tag, int format) {
        if (mLastVideoWidth == 0 || mLastVideoHeight == 0) {
            YCLog.info(TAG, "getScreenshot w:" + mLastVideoWidth + " h:" + mLastVideoHeight + mDescription);
            listener.onScreenshot(null);
            return;
        }
        // Calls the renderer on the caller's thread instead of posting to the GL thread.
        mRawFrameRender.getScreenshot(mLastVideoWidth, mLastVideoHeight, listener);
    }

    public void setVideoScaleMode(final HYConstant.ScaleMode scaleType) {
        YCLog.info(TAG, "setVideoScaleMode" + mDescription);
        mRawFrameRender.setVideoScaleMode(scaleType);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        YCLog.info(TAG, "onSurfaceCreated" + mDescription);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        YCLog.info(TAG, "onSurfaceChanged w:" + width + " h:" + height + mDescription);
        // mNeedRepaint makes the next available frame upload even without a size change.
        mRawFrameRender.setVideoSize(width, height);
        mNeedRepaint = true;
    }

    void setVideoOffset(final int left, final int right, final int top, final int bottom) {
        mRawFrameRender.setVideoOffset(left, right, top, bottom);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (mFrameBuffer != null) {
            boolean videoSizeChanged = mFrameBuffer.render();

            ByteBuffer buf = mFrameBuffer.getFrame();
            // A frame is uploaded only when a buffer exists, the size changed or a repaint is
            // pending, and rendering is enabled.
            if (buf != null && (videoSizeChanged || mNeedRepaint) && mEnableRender) {
                renderStartIfNeed();
                mNeedRepaint = false;

                float[] result = mRawFrameRender.uploadFrame(mFrameBuffer, buf);
                if (mRenderListener != null && result != null) {
                    mRenderListener.onRenderingInfo((int) result[0], (int) result[1], (int) result[2], (int) result[3]);
                }
                mDrawCount++;
            }
        }
        // Runs on every call, even with no buffer or no new frame, so continuous mode keeps
        // redrawing the last uploaded texture.
        mRawFrameRender.refreshFrame();
        mTotalCount++;
        // Skipped when mFrameBuffer is null, like the null check above.
        if (mFrameBuffer != null) {
            onVideoSizeChangedIfNeed(mFrameBuffer.getWidth(), mFrameBuffer.getHeight());
        }
        renderStatistic();
    }

    @Override
    public boolean hasRenderTarget() {
        // GLSurfaceView永远意味着一直有渲染目标
        return true;
    }

    /**
     * Empty hook that the context factory calls just before release.
     */
    void onGLContextDestroy() {
    }
}
