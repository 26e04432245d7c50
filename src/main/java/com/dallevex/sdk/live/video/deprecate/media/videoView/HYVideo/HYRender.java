/*
 * Acts as the GLSurfaceView renderer and passes every GL callback and control call to one concrete
 * VideoRenderBase. That renderer is picked from the render type (2 or any other value) and the
 * hard/soft decode flag. Style, render type, play notify and life-cycle callback are cached here,
 * so a rebuilt renderer starts with the same settings. Switching decode mode builds the new
 * renderer on the caller's thread and parks the old one in mBakupRender. A queued GL-thread
 * runnable then releases the old one and, if a context exists, replays surface creation and the
 * last size into the new one.
 */
package com.dallevex.sdk.live.video.deprecate.media.videoView.HYVideo;

import android.opengl.GLSurfaceView;

import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.deprecate.Image;
import com.dallevex.sdk.live.video.deprecate.api.IRenderController;
import com.dallevex.sdk.live.video.deprecate.api.IVideoPlayer;
import com.dallevex.sdk.live.video.deprecate.media.proxy.RenderAgent;
import com.dallevex.sdk.live.video.deprecate.media.videoView.HYVideo.omx.GLVideoRender;
import com.dallevex.sdk.live.video.deprecate.media.videoView.HYVideo.soft.GLHYSoftRender;
import com.dallevex.sdk.live.video.deprecate.media.videoView.HYVideo.vr.omx.VROMXRender;
import com.dallevex.sdk.live.video.deprecate.media.videoView.HYVideo.vr.soft.VRHYSoftRender;
import com.dallevex.sdk.live.video.deprecate.media.videoView.IRenderListener;
import com.dallevex.sdk.live.video.deprecate.media.videoView.PlayNotify;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class HYRender implements GLSurfaceView.Renderer, IRenderController {

    private static final String TAG = "HYRender";

    /**
     * Value 2 selects the GLVideoRender/GLHYSoftRender pair in createRenderImpl; any other value
     * selects the VR pair, on the next rebuild.
     */
    private int mRenderType = 2; // 渲染类型
    /**
     * Cached so a renderer rebuilt by setDecodeWay gets the last style set through setVideoStyle.
     */
    private long mVideoStyle = 0L; // 视频类型

    private VideoRenderBase mRenderImpl; // 真正的渲染器，在软解和硬解下会发生切换
    private WeakReference<GLSurfaceView> mSurfaceView;

    private boolean mEnableHardDecode;
    /**
     * Width and height come from the last onSurfaceChanged and are replayed by mChangeRender into
     * a new renderer, since its own onSurfaceChanged has not run.
     */
    private int mHeight = 0;
    private int mWidth = 0;
    /**
     * True from onSurfaceCreated until onGLContextDestroy; mChangeRender replays the surface
     * callbacks only while it is true.
     */
    private boolean mHasGLContext;

    /**
     * Set by release and cleared by createRenderImpl; onDrawFrame checks it on every frame and
     * skips drawing while it is set.
     */
    private AtomicBoolean mReleased = new AtomicBoolean(false);
    /**
     * Holds the renderer replaced in setDecodeWay until mChangeRender releases it and clears this
     * field.
     */
    private VideoRenderBase mBakupRender;
    private PlayNotify mPlayNotify;
    /**
     * Kept so setDecodeWay can attach it to the agent of each newly built renderer.
     */
    private RenderAgent.LifeCycleCallback mLifeCycleCallback;

    /**
     * The renderer is built at once, so mRenderImpl is non-null from here on; the view is held
     * only weakly.
     */
    public HYRender(GLSurfaceView giiScaleView, boolean enableDecode, int renderType) {
        mSurfaceView = new WeakReference<>(giiScaleView);
        mEnableHardDecode = enableDecode;
        mRenderType = renderType;
        mPlayNotify = new PlayNotify();
        createRenderImpl();
    }

    public PlayNotify getPlayNotify() {
        return mPlayNotify;
    }

    // 创建真正的渲染器
    private void createRenderImpl() {
        // Choice by (type, hard decode): (2, true) → GLVideoRender, (2, false) → GLHYSoftRender,
        // (other, true) → VROMXRender, (other, false) → VRHYSoftRender.
        if (2 == mRenderType) {
            if (mEnableHardDecode) {
                mRenderImpl = new GLVideoRender(mSurfaceView);
            } else {
                mRenderImpl = new GLHYSoftRender(mSurfaceView);
            }
        } else {
            if (mEnableHardDecode) {
                mRenderImpl = new VROMXRender(mSurfaceView);
            } else {
                mRenderImpl = new VRHYSoftRender(mSurfaceView);
            }
        }

        // init runs first, then the cached style, type and notify are pushed, so a replacement
        // matches the one it replaces.
        mRenderImpl.init();
        mRenderImpl.setVideoStyle(mVideoStyle);
        mRenderImpl.setRenderType(mRenderType);
        mRenderImpl.setPlayNotify(mPlayNotify);
        mReleased.set(false);
    }

    public void setLifeCycleCallback(RenderAgent.LifeCycleCallback lifeCycleCallback) {
        mRenderImpl.getRenderAgent().setLifeCycleCallback(lifeCycleCallback);
        mLifeCycleCallback = lifeCycleCallback;
    }

    public void setRenderListener(IRenderListener renderListener) {
        if (mRenderImpl != null) {
            mRenderImpl.setRenderListener(renderListener);
        }
    }

    /**
     * Rebuilds only when the decode mode changes or shouldInit is true; for example, enable equal
     * to the current mode with shouldInit false does nothing.
     */
    public void setDecodeWay(boolean enable, boolean shouldInit) {
        // 硬解和软解切换状态不同,进行渲染器切换
        if (mEnableHardDecode != enable || shouldInit) {
            // mRenderImpl is still the old renderer here, so this releases the old agent before it
            // is replaced.
            getRenderAgent().release();

            mEnableHardDecode = enable;
            // The old renderer is not released here; that happens inside mChangeRender once it
            // runs on the GL thread through queueEvent.
            mBakupRender = mRenderImpl;
            createRenderImpl();
            mRenderImpl.getRenderAgent().setLifeCycleCallback(mLifeCycleCallback);
            // The weak reference may already be cleared; then nothing is queued, and the old
            // renderer stays in mBakupRender.
            if (null != mSurfaceView.get()) {
                mSurfaceView.get().queueEvent(mChangeRender);
            }
        }
    }

    public void onSizeChanged(int x, int y, int width, int height) {
        if (mRenderImpl != null) {
            mRenderImpl.onSizeChanged(x, y, width, height);
        }
    }

    /**
     * Runs on the GL thread. It passes null GL and config because the new renderer must be set up
     * inside the context that already exists, which the view does not re-create.
     */
    private Runnable mChangeRender = new Runnable() {
        @Override
        public void run() {
            if (null != mBakupRender) {
                mBakupRender.release();
            }
            if (mHasGLContext) {
                mRenderImpl.onSurfaceCreated(null, null);
                mRenderImpl.onSurfaceChanged(null, mWidth, mHeight);
            }
            mBakupRender = null;
        }
    };

    /**
     * The flag is set before the GL-thread release is queued, so any onDrawFrame that runs first
     * returns without touching the renderer.
     */
    public void release() {
        mReleased.set(true);
        getRenderAgent().release();
        mSurfaceView.get().queueEvent(new Runnable() {
            @Override
            public void run() {
                mRenderImpl.release();
            }
        });
    }

    public RenderAgent getRenderAgent() {
        return mRenderImpl.getRenderAgent();
    }

    /**
     * After this, a decode switch skips replaying the surface callbacks until onSurfaceCreated
     * sets the flag again.
     */
    public void onGLContextDestroy() {
        mHasGLContext = false;
        mRenderImpl.onGLContextDestroy();
    }

    @Override
    public void setVideoScaleType(IVideoPlayer.ScaleType scaleType) {
        // Fit is the fallback: Fit, Original and any value not listed below are passed on as
        // Image.ScaleType.Fit.
        Image.ScaleType type = Image.ScaleType.Fit;
        switch (scaleType) {
            case Overspread:
                type = Image.ScaleType.Overspread;
                break;
            case ClipOverspread:
                type = Image.ScaleType.ClipOverspread;
                break;
            case Clip4X3:
                type = Image.ScaleType.Clip4X3;
                break;
            case Clip16X9:
                type = Image.ScaleType.Clip16X9;
                break;
        }
        mRenderImpl.setVideoScaleType(type);
    }

    public VideoRenderBase getRenderImpl() {
        return mRenderImpl;
    }

    @Override
    public void setVideoRotate(float degree) {
        mRenderImpl.setVideoRotate(degree);
    }

    @Override
    public void setRotate(float degree, float x, float y) {
        mRenderImpl.setRotate(degree, x, y);
    }

    @Override
    public void setScale(float scale) {
        mRenderImpl.setScale(scale);
    }

    @Override
    public void setVideoOffset(int videoLeft, int videoRight, int videoTop, int videoBottom) {
        mRenderImpl.setVideoOffset(videoLeft, videoRight, videoTop, videoBottom);
    }

    @Override
    public void captureFrame(int width, int height, IVideoPlayer.CaptureFrameCallback callback) {
        mRenderImpl.captureFrame(width, height, callback);
    }

    @Override
    public void setUseDoubleScreen(boolean mUseDoubleScreen) {
        mRenderImpl.setUseDoubleScreen(mUseDoubleScreen);
    }

    @Override
    public void setUseAsteroid(boolean lowPerformance) {
        mRenderImpl.setUseAsteroid(lowPerformance);
    }

    @Override
    public void setVideoStyle(long style) {
        // Stored as well as forwarded, so a renderer built later by createRenderImpl receives it.
        mVideoStyle = style;
        mRenderImpl.setVideoStyle(style);
    }

    @Override
    public void setRenderType(int mRenderType) {
        // Also decides which renderer class createRenderImpl builds on the next decode switch; the
        // current renderer class is not changed.
        this.mRenderType = mRenderType;
        mRenderImpl.setRenderType(mRenderType);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // The flag is set before delegating, so a switch queued after this replays creation into
        // the new renderer.
        mHasGLContext = true;
        mRenderImpl.onSurfaceCreated(gl, config);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        mRenderImpl.onSurfaceChanged(gl, width, height);
        // Size is cached after delegating, for mChangeRender to replay.
        mHeight = height;
        mWidth = width;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Frames are skipped once release has run, until a rebuild clears the flag.
        if (mReleased.get()) {
            return;
        }
        // Exceptions from the renderer are logged and swallowed, so they do not propagate out of
        // the GL thread's draw loop.
        try {
            mRenderImpl.onDrawFrame(gl);
        } catch (Exception e) {
            e.printStackTrace();
            YCLog.error("[%s] onDrawFrame exception %s", TAG, e.getMessage());
        }
    }

    @Override
    public void pause() {
        if (null != mRenderImpl) {
            mRenderImpl.pause();
        }
    }

    @Override
    public void resume() {
        if (null != mRenderImpl) {
            mRenderImpl.resume();
        }
    }

    @Override
    public void start() {
        if (null != mRenderImpl) {
            mRenderImpl.start();
        }
    }

    @Override
    public void stop() {
        if (null != mRenderImpl) {
            mRenderImpl.stop();
        }
    }

    @Override
    public boolean needConsumeFrame() {
        // Returns false when no renderer exists.
        if (null != mRenderImpl) {
            return mRenderImpl.needConsumeFrame();
        }
        return false;
    }

    @Override
    public void consumeFrame() {
        if (null != mRenderImpl) {
            mRenderImpl.consumeFrame();
        }
    }
}
