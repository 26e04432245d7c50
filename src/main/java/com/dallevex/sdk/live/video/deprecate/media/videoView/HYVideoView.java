/*
 * A GLSurfaceView that installs an HYRender as its GL renderer and forwards playback, geometry and
 * display settings to it. init creates the render with the stored render type, asks for OpenGL ES
 * 2 contexts through a custom context factory, installs the render and then applies the stored
 * video style. Until init has run, guarded methods do nothing or return defaults, and queueEvent
 * drops tasks. Rotation, offset and frame capture are posted to the GL thread through queueEvent.
 * Play state comes from the render's PlayNotify, and render pts comes from a request object sent
 * to the HYMedia singleton.
 */
package com.dallevex.sdk.live.video.deprecate.media.videoView;

import android.content.Context;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.view.View;

import com.dallevex.sdk.live.HYMedia;
import com.dallevex.sdk.live.YCMediaRequest;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.deprecate.api.IPlayListener;
import com.dallevex.sdk.live.video.deprecate.api.IVideoPlayer;
import com.dallevex.sdk.live.video.deprecate.api.MediaState;
import com.dallevex.sdk.live.video.deprecate.media.proxy.RenderAgent;
import com.dallevex.sdk.live.video.deprecate.media.videoView.HYVideo.HYRender;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public class HYVideoView extends GLSurfaceView implements IVideoView{

    private static final String TAG = "[KWMediaModule]Render";
    /**
     * Null until init. Most methods check it, but getRenderAgent, setLifeCycleCallback, setScale,
     * setVideoRotate and switchHardwareDecode need init to have run first.
     */
    private HYRender mRender;

    /**
     * Kept so a type set before init is passed to the HYRender constructor. setRenderType also
     * forwards it to an existing render, while switchRenderType only stores it.
     */
    private int mRenderType;

    /**
     * Kept so a style set before init can be applied right after the render is created.
     */
    private long mVideoStyle = 0;

    public HYVideoView(Context context) {
        super(context);
    }

    @Override
    public void init(boolean debug) {
        mRender = new HYRender(this, debug,mRenderType);
        // GLSurfaceView requires the client version and context factory to be set before
        // setRenderer, so this order must stay. A second call to setRenderer throws, so init can
        // run only once per view.
        setEGLContextClientVersion(2);
        setEGLContextFactory(new EGLContextFactory() {
            @Override
            public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
                YCLog.info(TAG, "createContext");
                // The attribute list asks for an ES 2 context and ends with EGL_NONE. Passing
                // EGL_NO_CONTEXT means no other context shares its objects.
                int[] attrib_list = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE};
                return egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, attrib_list);
            }

            @Override
            public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
                YCLog.info(TAG, "destroyContext");
                // The render is notified before eglDestroyContext runs. A failed destroy is only
                // logged.
                if (mRender != null) {
                    mRender.onGLContextDestroy();
                }
                if(!egl.eglDestroyContext(display,context)){
                    YCLog.error(TAG, "display:" + display + " context: " + context);
                }
            }
        });
        setRenderer(mRender);
        // The style is applied here because a style set before init could not reach a render that
        // did not exist yet.
        mRender.setVideoStyle(mVideoStyle);

    }




    @Override
    public void onPause() {
        YCLog.info(TAG, "onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        YCLog.info(TAG, "onResume");
        super.onResume();
    }

    @Override
    public View getRealView() {
        return this;
    }

    @Override
    public RenderAgent getRenderAgent() {
        return mRender.getRenderAgent();
    }

    @Override
    public void setLifeCycleCallback(RenderAgent.LifeCycleCallback callback) {
        mRender.setLifeCycleCallback(callback);
    }

    @Override
    public void setRenderListener(IRenderListener listener){
        if(mRender != null) {
            mRender.setRenderListener(listener);
        }
    }

    @Override
    public void onViewLifeCreate() {

    }

    @Override
    public void setParentSize(int width, int height) {

    }

    @Override
    public void onViewLifeResume() {

    }

    @Override
    public void onViewLifePause() {

    }

    @Override
    public void onViewLifeStop() {

    }

    @Override
    public void onViewLifeRelease() {

    }

    @Override
    public void start() {
        super.onResume();
        if (mRender != null) {
            mRender.start();
        }
    }

    @Override
    public void stop() {
        super.onPause();
        if (mRender != null) {
            mRender.stop();
        }
    }

    @Override
    public boolean needConsumeFrame() {
        if (mRender != null) {
            return mRender.needConsumeFrame();
        }
        return false;
    }

    @Override
    public void consumeFrame() {
        if (mRender != null) {
            mRender.consumeFrame();
        }
    }

    @Override
    public void resume() {
        YCLog.info(TAG, "resume");
        super.onResume();
        if (mRender != null) {
            mRender.resume();
        }
    }

    @Override
    public void pause() {
        YCLog.info(TAG, "pause");
        super.onPause();
        if (mRender != null) {
            mRender.pause();
        }
    }

    @Override
    public boolean isPlaying() {
        // Both the render and its PlayNotify must exist; otherwise the view reports not playing.
        if (mRender != null && mRender.getPlayNotify() != null) {
            return mRender.getPlayNotify().isPlaying();
        }
        return false;
    }

    @Override
    public MediaState.PlayState getMediaPlayState() {
        if (mRender != null) {
            return mRender.getPlayNotify().getPlayState();
        }
        // With no render, a fresh state of 103 is returned, the same value PlayNotify starts with.
        return new MediaState.PlayState(103);
    }


    @Override
    public void setPortrait(boolean portrait) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        YCLog.info(TAG, "onDetachedFromWindow");
    }

    /**
     * 画面尺寸发生变化的时候会调用这个接口
     * @param w
     * @param h
     * @param oldw
     * @param oldh
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Size changes are passed to the render only after init; before that they are ignored.
        if (mRender != null) {
            mRender.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    public void release() {
        YCLog.info(TAG, "release");
        if (mRender != null) {
            mRender.release();
        }
    }

    @Override
    public void setOnPlayStateChangedListener(IPlayListener listener) {
        if (mRender != null) {
            mRender.getPlayNotify().setPlayListener(listener);
        }
    }


    @Override
    public void enableHardwareDecode(boolean b) {
        //do nothing
    }

    @Override
    public long getVideoRenderPts(long localPts) {
        // The request object carries localPts in, and the render pts is read back from the same
        // object after requestMethod.
        YCMediaRequest.YCGetVideoRenderPts getVideoRenderPts = new YCMediaRequest.YCGetVideoRenderPts(localPts);
        HYMedia.getInstance().requestMethod(getVideoRenderPts);
        return getVideoRenderPts.getRenderPts();
    }

    @Override
    public void setVideoScaleType(IVideoPlayer.ScaleType type) {
        if (mRender != null) {
            mRender.setVideoScaleType(type);
        }
    }

    /**
     * param scale 倍数， 1.0 代表原始尺寸 >1.0 代表放大 <1.0 代表缩小
     * @param scale
     */
    @Override
    public void setScale(float scale) {
        mRender.setScale(scale);
    }

    @Override
    public void setVideoRotate(float degree) {
        mRender.setVideoRotate(degree);
    }

    @Override
    public void setRotate(final float x, final float y, final float z) {
        // The arguments are captured as finals, and setRotate runs later on the GL thread, not on
        // the caller's thread.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                mRender.setRotate(x, y, z);
            }
        });
    }

    @Override
    public void setVideoOffset(final int dx, final int uTopX, final int leftY, final int rightY) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                mRender.setVideoOffset(dx, uTopX, leftY, rightY);
            }
        });
    }

    @Override
    public void captureFrame(final int preferredWidth, final int preferredHeight, final IVideoPlayer.CaptureFrameCallback captureFrameCallback) {

        // The render performs the capture on the GL thread, and the result reaches
        // captureFrameCallback from there, not from this call.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                mRender.captureFrame(preferredWidth, preferredHeight, captureFrameCallback);
            }
        });
    }

    @Override
    public void switchHardwareDecode(boolean enable, boolean mVerifyEnable) {
        mRender.setDecodeWay(enable, mVerifyEnable);
    }

    @Override
    public int getVideoWidth() {
        // Returns 0 until the render, its render impl and that impl's frame buffer all exist. The
        // height getter below follows the same chain.
        if (mRender != null) {
            if (mRender.getRenderImpl() != null) {
                if (mRender.getRenderImpl().getFrameBuffer() != null) {
                    return mRender.getRenderImpl().getFrameBuffer().getWidth();
                }
            }
        }
        return 0;
    }

    @Override
    public int getViedoHeight() {
        if (mRender != null) {
            if (mRender.getRenderImpl() != null) {
                if (mRender.getRenderImpl().getFrameBuffer() != null) {
                    return mRender.getRenderImpl().getFrameBuffer().getHeight();
                }
            }
        }
        return 0;
    }

    @Override
    public View getView() {
        return this;
    }


    @Override
    public void setRenderType(int renderType) {
        // Stored for a later init and also forwarded to a render that already exists.
        mRenderType = renderType;
        if (mRender != null) {
            mRender.setRenderType(renderType);
        }
    }

    @Override
    public void setVideoStyle(long videoStyle) {
            mVideoStyle = videoStyle;
        if (mRender != null) {
            mRender.setVideoStyle(videoStyle);
        }
    }

    @Override
    public void switchRenderType(int renderType) {
        // Only updates the stored value, so it affects the HYRender created by a later init and
        // not one that already exists.
        mRenderType = renderType;
    }

    @Override
    public void setUseDoubleScreen(boolean bUse) {
        if (mRender != null) {
            mRender.setUseDoubleScreen(bUse);
        }
    }

    @Override
    public void setUseAsteroid(boolean useAsteroid) {
        if (mRender != null) {
            mRender.setUseAsteroid(useAsteroid);
        }
    }


    /**
     * 将任务加入OpenGL渲染线程
     * @param r
     */
    @Override
    public void queueEvent(final Runnable r) {
        // GLSurfaceView has no GL thread until setRenderer runs in init, so tasks queued before
        // then are dropped instead of posted.
        if (mRender == null) {
            return;
        }
        super.queueEvent(r);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // An exception from the superclass finalizer is logged rather than rethrown.
            super.finalize();
        } catch (Exception e) {
            YCLog.error(TAG, e);
        }

    }

}
