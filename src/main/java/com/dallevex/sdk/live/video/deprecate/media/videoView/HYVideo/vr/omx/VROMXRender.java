/*
 * Renders hardware-decoded video through a SurfaceTexture into a native render context on the
 * GLSurfaceView's GL thread. onSurfaceCreated switches the view to render-on-demand and rebuilds
 * the context; init wraps the native texture id in an OMXTexture and hands its Surface to
 * OMXAgent. It then replays the cached settings and wires the render agent to that Surface, a
 * decoder and the shared decoder callback. Each frame-available event requests a render; drawFrame
 * latches the new image and has the native side draw it, and its result drives AbsRender's
 * start/stop tracking. Settings are kept in fields because the native context is rebuilt with each
 * GL surface.
 */
package com.dallevex.sdk.live.video.deprecate.media.videoView.HYVideo.vr.omx;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.Surface;

import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.deprecate.Image;
import com.dallevex.sdk.live.video.deprecate.OMXAgent;
import com.dallevex.sdk.live.video.deprecate.api.IVideoPlayer;
import com.dallevex.sdk.live.video.deprecate.media.decoder.DecoderPool;
import com.dallevex.sdk.live.video.deprecate.media.proxy.HYHardRenderAgent;
import com.dallevex.sdk.live.video.deprecate.media.videoView.HYVideo.vr.AbsRender;
import com.dallevex.sdk.live.video.deprecate.media.videoView.HYVideo.vr.IRender;
import com.dallevex.sdk.live.video.deprecate.media.videoView.PlayNotify;
import com.dallevex.sdk.live.video.util.glutils.utils.CatchError;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class VROMXRender extends AbsRender {

    protected static String TAG = "[KWMediaModule]Render";
    private OMXTexture mOmxTexture = null;
    /**
     * The frame-available listener sets this flag and drawFrame clears it. Only a false-to-true
     * change requests a render, so a burst of frames leads to one draw.
     */
    private AtomicBoolean mFrameAvailable = new AtomicBoolean(false);
    /**
     * Once updateTexImage has thrown, drawFrame returns false without drawing until init builds a
     * new texture.
     */
    private boolean mUpdateTexError = false;
    /**
     * Last requested settings, replayed by initRender into each new native context.
     */
    private float mRotateX = 0.0F;
    private float mRotateY = 0.0F;
    private float mRotateZ = 0.0F;
    private boolean mUseDoubleScreen = false;
    private boolean mUseAsteroid = false;
    private IRender.ScaleType mScaleType = IRender.ScaleType.Fit;
    private long mStyle;
    /**
     * Stays false until a texture update succeeds, so nothing is drawn before the first decoded
     * image.
     */
    private boolean mFirstFrameDrawn;
    public GLSurfaceView mGLSurfaceView;


    public VROMXRender(WeakReference<GLSurfaceView> glSurfaceView) {
        super(glSurfaceView);
        mGLSurfaceView = glSurfaceView.get();
    }

    @Override
    public void setPlayNotify(PlayNotify playNotify) {
        mPlayNotify = playNotify;
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        YCLog.info(TAG, "onSurfaceCreated");
        // Draws now happen only on requestRender, which onFrameAvailable issues for new frames.
        mGLSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        initRender();
        // Must follow initRender, because getSurface returns null until init has created the
        // texture.
        setRenderAgent();
    }


    private void initRender() {
        // Frees any context and texture left from an earlier surface before new ones are built.
        onRelease();

        // mRenderListener becomes the status listener, so renderStart re-sends the size and the
        // play state.
        onCreate(mRenderListener, mStyle);
        setUseDoubleScreen(mUseDoubleScreen);
        setUseAsteroid(mUseAsteroid);
        setScaleType(mScaleType);
        setRotate(mRotateX, mRotateY, mRotateZ);
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        YCLog.info(TAG, "onSurfaceChanged width %d height %d", width, height);
        onChanged(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        onDrawFrame();
    }

    public void onDestroy() {
        YCLog.info(TAG, "onDestroy");
        onRelease();
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void setRotate(float x, float y, float z) {
        super.setRotate(x, y, z);
        mRotateX = x;
        mRotateY = y;
        mRotateZ = z;
        super.setRotate(x, y, z);
    }

    @Override
    public void setVideoStyle(long style) {
        YCLog.info(TAG, "setStyle %s", style);
        mStyle = style;
        setStyle(mStyle);
    }


    @Override
    public void setScaleType(IRender.ScaleType scaleType) {
        mScaleType = scaleType;
        super.setScaleType(scaleType);
    }

    @Override
    public void setUseDoubleScreen(boolean useDoubleScreen) {
        mUseDoubleScreen = useDoubleScreen;
        super.setUseDoubleScreen(useDoubleScreen);
    }

    @Override
    public void setUseAsteroid(boolean f) {
        mUseAsteroid = f;
        super.setUseAsteroid(f);
    }


    @Override
    public void captureFrame(int width, int height, IVideoPlayer.CaptureFrameCallback captureFrameCallback) {
        captureFrameCallback.onCaptureFrame(captureFrame(width, height));
    }

    @Override
    public void release() {
        onRelease();
    }

    @Override
    protected void onRotateChanged(float degrees) {
        //* nothing to do
    }

    @Override
    protected void onOffsetChanged(int pivotX, int pivotY, int transX, int transY) {
        //* nothing to do
    }

    @Override
    protected void onScaleTypeChanged(Image.ScaleType scaleType) {
        setVideoScaleType(scaleType);
    }

    @Override
    protected void onGLContextDestroy() {
        YCLog.info(TAG, "onGLContextDestroy");
        mRenderAgent.onRenderDestroy();
        release();
    }

    @Override
    protected void refreshFrame() {
        //* nothing to do
    }

    public void zoom(float scale) {
        setScale(scale);
    }

    @Override
    protected void createRenderAgent() {
        YCLog.info(TAG, "VROMXRender createRenderAgent");
        mRenderAgent = new HYHardRenderAgent();
    }

    public void setRenderAgent() {
        mRenderAgent.setRender(getSurface());
        mRenderAgent.setDecoder(DecoderPool.createDecoderIfNeed(0, true));
        // The shared callback lets decoder events update the play state and reset first-frame
        // tracking.
        mRenderAgent.setDecoderCallback(mDecoderCallback);
        mRenderAgent.onRenderCreated();
    }

    @Override
    protected long createNativeRender(long style) {
        // init runs here, inside AbsRender.onCreate, because it asks the new context for its
        // texture id.
        long ptr = CreateOMXRender(style);
        init(ptr);
        return ptr;
    }

    @Override
    protected boolean drawFrame() {
        if (mUpdateTexError) return false;
        // The target is cleared to opaque black on every call, including calls with no new frame.
        GLES20.glClearColor(0, 0, 0, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        boolean frameUpdated = false;
        // Takes the pending flag atomically; a frame that arrives after this sets it again and
        // requests another render.
        if (mFrameAvailable.compareAndSet(true, false)) {
            try {
                mOmxTexture.updateTexImage();
            } catch (Throwable t) {
                // The failure is treated as lasting for this texture, so later calls return at the
                // top.
                mUpdateTexError = true;
                YCLog.error(TAG, "update tex image got runtime exception %s", t.toString());
                return false;
            }
            frameUpdated = true;
            mFirstFrameDrawn = true;
            CatchError.catchError("OMX update tex");
        }

        // After the first image, the latest texture is redrawn on every call, but only a call that
        // latched a new image returns true.
        if (mFirstFrameDrawn) {
            if (NULL == mPtr) return false;
            // The dimensions come from OMXAgent through the texture, not from the view size.
            DrawFrame(mOmxTexture.getWidth(), mOmxTexture.getHeight(), mPtr);
        }
        return frameUpdated;
    }


    @Override
    public void onRelease() {
        // The native context is released first; the render agent is then notified before the
        // texture and its Surface are destroyed.
        super.onRelease();
        if (null != mOmxTexture) {

            if (null != mRenderAgent){
                mRenderAgent.onRenderDestroy();
            }

            mOmxTexture.destroy();
            mOmxTexture = null;
        }
    }

    private void init(long ptr) {
        // Resets per-texture state so a rebuilt context starts with no error, no drawn frame and
        // no pending flag.
        mUpdateTexError = false;
        mOmxTexture = new OMXTexture(GetTexId(ptr));
        mFirstFrameDrawn = false;
        mFrameAvailable.set(false);
        mOmxTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                if (mFrameAvailable.compareAndSet(false, true)) {
                    VROMXRender.this.onFrameAvailable();
                }
            }
        });
        // OMXAgent now draws into this texture's Surface, and each new image triggers the listener
        // above.
        OMXAgent.getInstance().setSurface(mOmxTexture.getSurface());
    }

    @Override
    public Surface getSurface() {
        if (null != mOmxTexture) {
            return mOmxTexture.getSurface();
        }
        return null;
    }

    private void onFrameAvailable() {
        mGLSurfaceView.requestRender();
    }

    private native long CreateOMXRender(long style);

    private native int GetTexId(long context);

    private native void DrawFrame(int w, int h, long context);

}
