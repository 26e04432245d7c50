package com.dallevex.sdk.live.video.deprecate.OMXRealDecoder;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.dallevex.sdk.api.HYConstant;

/**
 * The off-screen surface the hardware decoder renders into when it does not draw straight to the
 * view. Copying its frames onto the view's surface is GPU work, which is a device here: this
 * class keeps the surface, the sizes and the frame timing, and reports each rendered frame to the
 * render listener; screenshots come back empty.
 */
public class OMXOffScreenSurface {
    private static final OMXOffScreenSurface sInstance = new OMXOffScreenSurface();

    public static class SurfaceScaleInfo {
        public Surface surface;
        public int width;
        public int height;
        public int parentWidth;
        public int parentHeight;
        public HYConstant.ScaleMode scaleMode;
    }

    public interface OMXOffScreenShotListener {
        void onBitmap(Bitmap bitmap);
    }

    public interface OMXOffScreenRenderListener {
        void renderStart(long pts);

        void renderError();

        void renderFrame(long pts, int w, int h, int angle, int sar);
    }

    private SurfaceTexture mSurfaceTexture;
    private Surface mSurface;
    private SurfaceScaleInfo mViewSurface;
    private OMXOffScreenRenderListener mRenderListener;
    private int mVideoWidth;
    private int mVideoHeight;
    private long mLastPts;
    private long mFrameCount;
    private boolean mStarted;
    private boolean mPaused;

    public static OMXOffScreenSurface getInstace() {
        return sInstance;
    }

    public synchronized Surface setupSurface() {
        releaseSurface();
        mSurfaceTexture = new SurfaceTexture(0);
        mSurface = new Surface(mSurfaceTexture);
        return mSurface;
    }

    public synchronized void releaseSurface() {
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
    }

    public synchronized void setOMXOffScreenRenderListener(OMXOffScreenRenderListener listener) {
        mRenderListener = listener;
    }

    public synchronized void onVideoConfig(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
    }

    public synchronized void onVideoSurfaceChanged(SurfaceScaleInfo info) {
        mViewSurface = info;
    }

    public synchronized void onVideoSurfaceDestroyed() {
        mViewSurface = null;
    }

    public synchronized void onVideoSurfaceRedraw() {
    }

    public synchronized void onSurfacePaused() {
        mPaused = true;
    }

    public synchronized void onSurfaceResume() {
        mPaused = false;
    }

    public synchronized void onRenderFramePts(long pts) {
        mLastPts = pts;
    }

    /**
     * A decoded frame reached the surface: the first one after a reset starts rendering.
     */
    public synchronized void onRenderStart() {
        mFrameCount++;
        if (mRenderListener == null) {
            return;
        }
        if (!mStarted) {
            mStarted = true;
            mRenderListener.renderStart(mLastPts);
        }
        if (!mPaused && mViewSurface != null) {
            mRenderListener.renderFrame(mLastPts, mVideoWidth, mVideoHeight, 0, 1);
        }
    }

    public synchronized void onReset() {
        mStarted = false;
        mLastPts = 0;
    }

    public synchronized void onEndOfStream() {
        mStarted = false;
    }

    public void onGetScreenShot(OMXOffScreenShotListener listener) {
        listener.onBitmap(null);
    }

    public synchronized String printLog() {
        return " offscreen frames:" + mFrameCount + " size:" + mVideoWidth + "x" + mVideoHeight + " pts:" + mLastPts;
    }
}
