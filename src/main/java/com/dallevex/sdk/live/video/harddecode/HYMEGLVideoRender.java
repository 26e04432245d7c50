/*
 * Draws decoded video frames into an EGL window surface on a dedicated handler thread, with
 * Choreographer vsync callbacks driving the frame loop. The constructor starts the thread and
 * queues EGL setup first. Adding or removing a surface, taking a screenshot, starting and
 * releasing are all posted to that thread, so EGL and GL state is only touched there. Each doFrame
 * pulls the newest frame from the shared RenderFrameBuffer, draws it only after a size change or a
 * repaint request, and then re-posts itself. removeOutputSurface blocks its caller on a semaphore
 * until the render thread has handled the removal, for up to two seconds.
 */
package com.dallevex.sdk.live.video.harddecode;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.view.Choreographer;
import android.view.Surface;

import com.dallevex.sdk.api.HYPluginFilter;
import com.dallevex.sdk.live.HYMedia;
import com.dallevex.sdk.live.gles.EglCore;
import com.dallevex.sdk.live.gles.WindowSurface;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.RenderFrameBuffer;

import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

@TargetApi(16)
class HYMEGLVideoRender extends HYMVideoRender implements Choreographer.FrameCallback {
    private Handler mRenderHandler;
    private HandlerThread mRenderThread;

    /**
     * Set when a new surface is attached, so the next available frame is drawn even if the buffer
     * reports no size change; cleared once a draw is attempted.
     */
    private boolean mNeedRepaint = false;
    /**
     * Tells start whether a frame-callback chain is already running. It is read and written only
     * on the render thread.
     */
    private boolean misHandling = false;

    private EGLRenderTarget mEGLRenderTarget;
    private EglCore mEglCore;
    private RenderFrameBuffer mFrameBuffer;

    /**
     * frameBuffer may be null; handleDrawFrame then only updates the counters.
     */
    HYMEGLVideoRender(String description, RenderFrameBuffer frameBuffer) {
        super("HYMediaPlayer/HYMEGLVideoRender", description);
        mFrameBuffer = frameBuffer;
        mEGLRenderTarget = new EGLRenderTarget();
        createRenderThread();
    }

    @Override
    public void start() {
        mRenderHandler.post(new Runnable() {
            @Override
            public void run() {
                // One post is enough, because each doFrame re-posts itself; this guard keeps a
                // second start from doubling the chain. Choreographer.getInstance is per-looper,
                // so these callbacks run on the render thread.
                if (!misHandling) {
                    Choreographer.getInstance().postFrameCallback(HYMEGLVideoRender.this);
                    misHandling = true;
                }
            }
        });

    }

    @Override
    public void release() {
        releaseRenderThread();
    }

    @Override
    public void getScreenshot(final HYMediaPlayer.OnScreenshotListener listener, int tag, int format) {
        // With no frame size recorded yet, the listener gets null right away on the caller's
        // thread.
        if (mLastVideoWidth == 0 || mLastVideoHeight == 0) {
            YCLog.info(TAG, "getScreenshot w:" + mLastVideoWidth + " h:" + mLastVideoHeight + mDescription);
            listener.onScreenshot(null);
            return;
        }

        mRenderHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // If no surface was ever added there is no renderer, so nothing runs and the
                    // listener is not called.
                    if (mEGLRenderTarget != null && mEGLRenderTarget.mRawFrameRender != null) {
                        mEGLRenderTarget.mRawFrameRender.getScreenshot(mLastVideoWidth, mLastVideoHeight, listener);
                    }
                } catch (Exception exception) {
                    YCLog.info(TAG, "getScreenshot exception:", YCLog.getExceptionString(exception));
                }
            }
        });
    }

    @Override
    public void addOutputSurface(final HYOutputSurface outputSurface) {
        YCLog.info(TAG, "addOutputSurface:" + outputSurface + mDescription);
        mRenderHandler.post(new Runnable() {
            @Override
            public void run() {
                handleAddOutputSurface(outputSurface);
            }
        });
    }

    @Override
    public void removeOutputSurface(final HYOutputSurface outputSurface) {
        YCLog.info(TAG, "removeOutputSurface enter permit:" + mRemoveSurfaceSem.availablePermits() + " suf:" + outputSurface + " compare with:" + mEGLRenderTarget.mOutputSurface + mDescription);
        // A null surface returns at once without waiting. Otherwise mPause is set on the caller's
        // thread, so frames stop drawing before the queued removal runs.
        if (outputSurface.surface != null) {
            mEGLRenderTarget.mPause = true;
            // 加入一个操作到渲染线程
            mRenderHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleRemoveOutputSurface(outputSurface);
                }
            });

            try {
                // The permit comes from handleRemoveOutputSurface, or from handleReleaseEGL. The
                // result is ignored, so after two seconds the method returns even if the removal
                // has not run.
                mRemoveSurfaceSem.tryAcquire(2, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
                YCLog.error(TAG, YCLog.getExceptionString(e) + mDescription);
            }
        }
        YCLog.info(TAG, "removeOutputSurface leave permit:" + mRemoveSurfaceSem.availablePermits() + " suf:" + outputSurface + mDescription);
    }

    @Override
    public boolean hasRenderTarget() {
        // Removing the surface that is currently attached clears this; removing any other surface
        // leaves it set.
        return mEGLRenderTarget.mWindowSurface != null;
    }

    @Override
    public String getStatisticString() {
        return " tgt:" + mEGLRenderTarget.mWindowSurface;
    }

    private void createRenderThread() {
        YCLog.info(TAG, "createRenderThread" + mDescription);

        //渲染线程
        mRenderThread = new HandlerThread("HYMEGLVideoRender", Process.THREAD_PRIORITY_URGENT_AUDIO);

        // The thread must be started before getLooper is called, because getLooper waits for the
        // looper of a running thread.
        mRenderThread.start();
        mRenderThread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                YCLog.info(TAG, "render thread uncaughtException" + mDescription);
                YCLog.info(TAG, YCLog.getExceptionString(ex) + mDescription);
            }
        });
        mRenderHandler = new Handler(mRenderThread.getLooper());
        // EGL setup is the first message on the queue, so every later posted task finds mEglCore
        // already created.
        mRenderHandler.post(new Runnable() {
            @Override
            public void run() {
                handleSetupEGL();
            }
        });
    }

    private void releaseRenderThread() {
        // Runs after all work already queued. Quitting the looper drops any messages posted
        // afterwards.
        mRenderHandler.post(new Runnable() {
            @Override
            public void run() {
                handleReleaseEGL();
                // 停止渲染线程
                mRenderHandler.getLooper().quit();
            }
        });
    }

    private void handleSetupEGL() {
        YCLog.info(TAG, "handleSetupEGL" + mDescription);
        mEglCore = new EglCore(null, 2);
    }

    private void handleReleaseEGL() {
        // The frame loop is stopped first, so no doFrame runs against released objects. The
        // renderer and window surface are freed before the EglCore they depend on.
        Choreographer.getInstance().removeFrameCallback(this);
        misHandling = false;

        if (mEGLRenderTarget.mRawFrameRender != null) {
            mEGLRenderTarget.mRawFrameRender.release();
            mEGLRenderTarget.mRawFrameRender = null;
        }

        if (mEGLRenderTarget.mWindowSurface != null) {
            mEGLRenderTarget.mWindowSurface.release();
            mEGLRenderTarget.mWindowSurface = null;
        }

        if (mEglCore != null) {
            mEglCore.release();
            mEglCore = null;
        }
        mRenderListener.onRenderDestroy();
        // Adds a permit, so a caller blocked in removeOutputSurface during teardown does not wait
        // for the timeout.
        mRemoveSurfaceSem.release();
        YCLog.info(TAG, "handleReleaseEGL permit:" + mRemoveSurfaceSem.availablePermits() + mDescription);
    }

    private void handleAddOutputSurface(final HYOutputSurface outputSurface) {
        YCLog.info(TAG, "handleAddOutputSurface surface:" + outputSurface + mDescription);
        // Detaches the current context before the old window surface is released, so that surface
        // is not current when it is destroyed.
        mEglCore.makeNothingCurrent();

        if (mEGLRenderTarget.mWindowSurface != null) {
            mEGLRenderTarget.mWindowSurface.release();
        }
        // Only Surface and SurfaceTexture are accepted. For any other type the method returns
        // early, leaving mPause and the frame loop unchanged.
        if (outputSurface.surface instanceof Surface) {
            mEGLRenderTarget.mWindowSurface = new WindowSurface(mEglCore, (Surface) outputSurface.surface, false);
        } else if (outputSurface.surface instanceof SurfaceTexture) {
            mEGLRenderTarget.mWindowSurface = new WindowSurface(mEglCore, (SurfaceTexture) outputSurface.surface);
        } else {
            YCLog.error(TAG, "handleAddOutputSurface surface error:" + mEGLRenderTarget.mOutputSurface + mDescription);
            return;
        }
        mEGLRenderTarget.mOutputSurface = outputSurface;
        mEGLRenderTarget.mPause = false;
        // The renderer is created once and reused across surfaces; later adds only update its
        // scale mode and size.
        if (mEGLRenderTarget.mRawFrameRender == null) {
            mEGLRenderTarget.mRawFrameRender = new HYMRawFrameRender(mDescription);
        }
        mEGLRenderTarget.mRawFrameRender.setVideoScaleMode(outputSurface.scaleMode);
        // Makes the new surface current before setVideoSize, so the GL calls that follow target
        // it.
        mEGLRenderTarget.mWindowSurface.makeCurrent();
        mEGLRenderTarget.mRawFrameRender.setVideoSize(outputSurface.width, outputSurface.height);
        mNeedRepaint = true;
        mIsFirstRender = false;

        // Removing before posting leaves exactly one pending callback. It also starts the loop
        // even if start was never called.
        Choreographer.getInstance().removeFrameCallback(this);
        Choreographer.getInstance().postFrameCallback(this);
    }

    private void handleRemoveOutputSurface(HYOutputSurface surface) {
        // A surface other than the one attached means the removal is stale, so only the pause is
        // undone. For example, after add A, add B, then remove A, B keeps drawing. When the
        // attached surface itself is removed, mPause stays true until the next add.
        if (mEGLRenderTarget.mWindowSurface != null && mEGLRenderTarget.mOutputSurface != null
                && mEGLRenderTarget.mOutputSurface.surface != surface.surface) {
            mEGLRenderTarget.mPause = false;
        } else if (mEGLRenderTarget.mWindowSurface != null) {
            mEGLRenderTarget.mWindowSurface.makeCurrent();
            mEGLRenderTarget.mWindowSurface.release();
            mEGLRenderTarget.mWindowSurface = null;
        }
        mRemoveSurfaceSem.release();
        YCLog.info(TAG, "handleRemoveOutputSurface permit:" + mRemoveSurfaceSem.availablePermits() + " srf:" + surface + " compare with:" + mEGLRenderTarget.mOutputSurface + mDescription);
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        // Draws and then re-posts, so the loop runs every vsync until handleReleaseEGL or
        // handleAddOutputSurface removes the callback.
        handleDrawFrame(frameTimeNanos);
        Choreographer.getInstance().postFrameCallback(this);
        misHandling = true;
    }

    /**
     * 渲染视频帧
     */
    private void handleDrawFrame(long frameTimeNanos) {
        if (mFrameBuffer == null) {
            mTotalCount++;
            renderStatistic();
            return;
        }

        // The result is treated as a size change and, together with mNeedRepaint, decides whether
        // the frame is uploaded.
        boolean videoSizeChanged = mFrameBuffer.render();

        ByteBuffer buf = mFrameBuffer.getFrame();
        if (buf == null){
            mTotalCount++;
            renderStatistic();
            return;
        }
        onVideoSizeChangedIfNeed(mFrameBuffer.getWidth(), mFrameBuffer.getHeight());

        // Drawing needs a size change or a repaint request, and mEnableRender. mNeedRepaint is
        // cleared and mDrawCount is incremented even when the pause or a missing surface skips the
        // draw.
        if ((videoSizeChanged || mNeedRepaint) && mEnableRender) {
            renderStartIfNeed();
            mNeedRepaint = false;

            if (!mEGLRenderTarget.mPause && mEGLRenderTarget.mWindowSurface != null) {
                mEGLRenderTarget.mWindowSurface.makeCurrent();
                float[] renderInfo = mEGLRenderTarget.mRawFrameRender.uploadFrame(mFrameBuffer, buf);
                // Each plugin filter gets the vsync time and the renderer's texture id after the
                // upload and before the swap, on this thread with the window surface current.
                for(HYPluginFilter pluginFilter : HYMedia.getInstance().getPluginFilters()){
                    pluginFilter.FilterCallback(frameTimeNanos, mEGLRenderTarget.mRawFrameRender.getTextureID());
                }
                mEGLRenderTarget.mRawFrameRender.refreshFrame();
                // Uses the vsync timestamp in nanoseconds as the presentation time of the buffer
                // being swapped.
                mEGLRenderTarget.mWindowSurface.setPresentationTime(frameTimeNanos);
                mEGLRenderTarget.mWindowSurface.swapBuffers();
                if (mRenderListener != null && renderInfo != null) {
                    // Passes elements 2 and 3 as the first two arguments and 0 and 1 as the last
                    // two, whereas HYMGLSurfaceViewRender passes them in order 0 to 3.
                    mRenderListener.onRenderingInfo((int) renderInfo[2], (int) renderInfo[3], (int) renderInfo[0], (int) renderInfo[1]);
                }
            }
            mDrawCount++;
        } else if (!mEGLRenderTarget.mPause && mEGLRenderTarget.mRawFrameRender != null) {
            if (mEGLRenderTarget.mWindowSurface != null) {
                mEGLRenderTarget.mWindowSurface.makeCurrent();
            }
            // Runs even when no window surface is attached and mPause is false, once a renderer
            // was created by an earlier add.
            mEGLRenderTarget.mRawFrameRender.refreshFrame();
        }
        mTotalCount++;
        renderStatistic();
    }

    /**
     * Adds the renderer to the inherited target state (window surface, output surface and pause
     * flag), which is only changed on the render thread, apart from mPause.
     */
    private class EGLRenderTarget extends HYRenderTarget {
        HYMRawFrameRender mRawFrameRender;
    }
}
