/*
 * Owns a render thread with its own EGL context. Setup, posted from the constructor, makes a 1x1
 * offscreen surface, an external texture wrapped in a SurfaceTexture and a Surface for the
 * decoder, then gives that Surface to the listener. Each decoded frame triggers
 * handleFrameAvailable on the same thread, which latches the frame and draws it when a window
 * surface is attached and not paused. Output surfaces are attached, detached and freed by tasks
 * posted to that thread.
 */
package com.dallevex.sdk.live.video.harddecode;

import android.graphics.SurfaceTexture;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import com.dallevex.sdk.live.gles.EglCore;
import com.dallevex.sdk.live.gles.FullFrameRect;
import com.dallevex.sdk.live.gles.Texture2dProgram;
import com.dallevex.sdk.live.gles.WindowSurface;
import com.dallevex.sdk.live.utils.YCLog;

/**
 * Shows hard-decoded video: the decoder outputs into an off-screen SurfaceTexture made here (its
 * Surface goes to the listener), and each frame is drawn from that texture onto the output
 * surface on a render thread of its own.
 */
public class HYMHardVideoRender extends HYMVideoRender {
    private final OnOffscreenSurfaceListener mOffscreenSurfaceListener;
    /**
     * Shared between the caller's thread, which sets mPause and reads mWindowSurface, and the
     * render thread, which does everything else.
     */
    private final HYRenderTarget mRenderTarget = new HYRenderTarget();
    /**
     * Reused on every frame to hold the SurfaceTexture's transform.
     */
    private final float[] mTexMatrix = new float[16];
    private HYMVideoHeader mVideoHeader;
    private HandlerThread mRenderThread;
    private Handler mRenderHandler;
    private EglCore mEglCore;
    /**
     * Gives the context a current surface when no window is attached, so the texture can be made
     * and updated.
     */
    private EGLSurface mEglOffscreenSurface;
    private int mOffscreenTextureId;
    private SurfaceTexture mOffscreenTexture;
    private Surface mOffscreenSurface;
    private FullFrameRect mFullFrameRect;

    public HYMHardVideoRender(String description, HYMVideoHeader videoHeader, OnOffscreenSurfaceListener listener) {
        super("HYMediaPlayer/HYMHardVideoRender", description);
        mVideoHeader = videoHeader;
        mOffscreenSurfaceListener = listener;
        mRenderThread = new HandlerThread("HYMHardVideoRender");
        mRenderThread.start();
        // Every GL and EGL call in this class runs through this handler, in the order the tasks
        // were posted.
        mRenderHandler = new Handler(mRenderThread.getLooper());
        mRenderHandler.post(new Runnable() {
            @Override
            public void run() {
                handleSetup();
            }
        });
    }

    private void handleSetup() {
        // The context must be current before glGenTextures, so the offscreen surface is made and
        // bound first.
        mEglCore = new EglCore(null, EglCore.FLAG_TRY_GLES3);
        mEglOffscreenSurface = mEglCore.createOffscreenSurface(1, 1);
        mEglCore.makeCurrent(mEglOffscreenSurface);
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        mOffscreenTextureId = ids[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mOffscreenTextureId);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        mFullFrameRect = new FullFrameRect(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_EXT));
        mOffscreenTexture = new SurfaceTexture(mOffscreenTextureId);
        // Passing mRenderHandler delivers frame callbacks on the render thread, next to the EGL
        // context.
        mOffscreenTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                handleFrameAvailable();
            }
        }, mRenderHandler);
        mOffscreenSurface = new Surface(mOffscreenTexture);
        // Called last and on the render thread, so the decoder gets the Surface only once
        // everything it feeds is ready.
        mOffscreenSurfaceListener.onOffscreenSurfaceCreated(mOffscreenSurface);
    }

    private void handleFrameAvailable() {
        // This is null after release, so frames that arrive later are dropped.
        if (mOffscreenTexture == null) {
            return;
        }
        mEglCore.makeCurrent(mEglOffscreenSurface);
        // Every frame is latched, whether or not it is drawn, so the SurfaceTexture can take the
        // next one. mTotalCount counts these frames, and mDrawCount counts only the ones drawn.
        mOffscreenTexture.updateTexImage();
        mTotalCount++;
        // A frame is drawn only with rendering enabled, a window attached and no removal pending.
        if (mEnableRender && mRenderTarget.mWindowSurface != null && !mRenderTarget.mPause) {
            renderStartIfNeed();
            if (mVideoHeader != null) {
                onVideoSizeChangedIfNeed(mVideoHeader.mWidth, mVideoHeader.mHeight);
            }
            drawFrame();
            mDrawCount++;
        }
        renderStatistic();
    }

    private void drawFrame() {
        mRenderTarget.mWindowSurface.makeCurrent();
        // The viewport takes the attached output surface's size, not the video's.
        GLES20.glViewport(0, 0, mRenderTarget.mOutputSurface.width, mRenderTarget.mOutputSurface.height);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // The SurfaceTexture's matrix maps texture coordinates for the decoder's output of this
        // frame.
        mOffscreenTexture.getTransformMatrix(mTexMatrix);
        mFullFrameRect.drawFrame(mOffscreenTextureId, mTexMatrix, -1);
        // Passes the frame's timestamp, in nanoseconds, on as the window's presentation time
        // before the swap.
        mRenderTarget.mWindowSurface.setPresentationTime(mOffscreenTexture.getTimestamp());
        mRenderTarget.mWindowSurface.swapBuffers();
    }

    @Override
    public void setVideoHeader(HYMVideoHeader videoHeader) {
        mVideoHeader = videoHeader;
    }

    @Override
    public boolean hasRenderTarget() {
        return mRenderTarget.mWindowSurface != null;
    }

    @Override
    public void addOutputSurface(final HYOutputSurface outputSurface) {
        mRenderHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mEglCore == null) {
                    return;
                }
                // Unbinds the context so the old window surface is not current when it is
                // released.
                mEglCore.makeNothingCurrent();
                if (mRenderTarget.mWindowSurface != null) {
                    mRenderTarget.mWindowSurface.release();
                    mRenderTarget.mWindowSurface = null;
                }
                // Accepts a Surface or a SurfaceTexture. Anything else is logged and leaves no
                // window attached, because the old one is already gone.
                if (outputSurface.surface instanceof Surface) {
                    mRenderTarget.mWindowSurface = new WindowSurface(mEglCore, (Surface) outputSurface.surface, false);
                } else if (outputSurface.surface instanceof SurfaceTexture) {
                    mRenderTarget.mWindowSurface = new WindowSurface(mEglCore, (SurfaceTexture) outputSurface.surface);
                } else {
                    YCLog.error(TAG, "addOutputSurface unknown surface:" + outputSurface + mDescription);
                    return;
                }
                mRenderTarget.mOutputSurface = outputSurface;
                // Attaching clears any pause left by removeOutputSurface.
                mRenderTarget.mPause = false;
                mIsFirstRender = false;
            }
        });
    }

    @Override
    public void removeOutputSurface(final HYOutputSurface outputSurface) {
        // Set at once on the caller's thread, so frames stop drawing before the posted removal
        // runs.
        mRenderTarget.mPause = true;
        mRenderHandler.post(new Runnable() {
            @Override
            public void run() {
                // The window is freed only if the surface being removed is the attached one. When
                // a different surface is attached, the removal was for another target and drawing
                // resumes. With no window attached, the pause stays until the next attach.
                if (mRenderTarget.mOutputSurface == outputSurface && mRenderTarget.mWindowSurface != null) {
                    mRenderTarget.mWindowSurface.release();
                    mRenderTarget.mWindowSurface = null;
                    mRenderTarget.mOutputSurface = null;
                } else if (mRenderTarget.mWindowSurface != null && mRenderTarget.mOutputSurface.surface != outputSurface.surface) {
                    mRenderTarget.mPause = false;
                }
            }
        });
    }

    @Override
    public void getScreenshot(HYMediaPlayer.OnScreenshotListener listener, int width, int height) {
        // This path takes no screenshots; the listener always gets null.
        listener.onScreenshot(null);
    }

    @Override
    public void release() {
        // Posted behind any pending add or remove. The objects are torn down with the EGL context
        // last.
        mRenderHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mRenderTarget.mWindowSurface != null) {
                    mRenderTarget.mWindowSurface.release();
                    mRenderTarget.mWindowSurface = null;
                }
                if (mOffscreenSurface != null) {
                    mOffscreenSurface.release();
                    mOffscreenSurface = null;
                }
                if (mOffscreenTexture != null) {
                    mOffscreenTexture.release();
                    mOffscreenTexture = null;
                }
                if (mFullFrameRect != null) {
                    mFullFrameRect.release(true);
                    mFullFrameRect = null;
                }
                if (mEglCore != null) {
                    mEglCore.releaseSurface(mEglOffscreenSurface);
                    mEglCore.release();
                    mEglCore = null;
                }
                mRenderListener.onRenderDestroy();
                // Once the looper quits, tasks posted later to mRenderHandler are not run.
                mRenderHandler.getLooper().quit();
            }
        });
    }
}
