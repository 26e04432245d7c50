/*
 * Draws hardware-decoded video frames that arrive through a SurfaceTexture onto a GLSurfaceView.
 * On surface creation it tears down old GL objects and builds the shader, camera, quad and
 * texture. It then hands the texture's Surface, a decoder and the notify callback to a
 * HYHardRenderAgent. Each decoded frame fires the texture listener, which sets mFrameAvailable and
 * requests a render; onDrawFrame then latches the frame, adjusts the texture matrix and draws
 * through refreshFrame. init must have created the agent before the surface exists, and a texture
 * update failure stops drawing until the next surface.
 */
package com.dallevex.sdk.live.video.deprecate.media.videoView.HYVideo.omx;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.deprecate.Image;
import com.dallevex.sdk.live.video.deprecate.media.decoder.DecoderPool;
import com.dallevex.sdk.live.video.deprecate.media.proxy.HYHardRenderAgent;
import com.dallevex.sdk.live.video.deprecate.media.videoView.HYVideo.VideoRenderBase;
import com.dallevex.sdk.live.video.deprecate.media.videoView.HYVideo.screen.ScreenOMX;
import com.dallevex.sdk.live.video.deprecate.media.videoView.PlayNotify;
import com.dallevex.sdk.live.video.util.glutils.tools.Camera;
import com.dallevex.sdk.live.video.util.glutils.utils.CatchError;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLVideoRender extends VideoRenderBase {

    private float mGreen = 0.0f;
    private VideoShader mShader = null;
    private Camera mCamera = null;
    private ScreenOMX mScreen = null;
    private OMXTexture mOmxTexture = null;
    private long mFrameIndex = 0;
    /**
     * Written by the texture listener and read in onDrawFrame, hence atomic; once set, it stays
     * true until the next glInit.
     */
    private AtomicBoolean mFrameAvailable = new AtomicBoolean(false);
    /**
     * Latched when updating the texture throws, and blocks all drawing until glInit clears it on
     * the next surface.
     */
    private boolean mUpdateTexError = false;
    /**
     * True only after the agent has been wired in onSurfaceCreated; the other GL callbacks return
     * early until then.
     */
    private boolean mInited = false;
    private float[] mTempMatrix = new float[16];


    public GLVideoRender(WeakReference<GLSurfaceView> renderView) {
        super(renderView);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        YCLog.info(TAG, "surface created");
        super.onSurfaceCreated(gl, config);

        if (mGLSurfaceView.get() != null) {
            // In this mode drawing happens only on requestRender, which the frame listener issues
            // for each decoded frame.
            mGLSurfaceView.get().setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        }

        // Frees any shader, quad and texture left from a previous surface before new ones are
        // made.
        release();

        glInit();
        // A null texture here means glInit returned early after a shader failure, so the agent
        // stays unwired and mInited stays false.
        if (mOmxTexture == null) {
            return;
        }
        // Gives the agent the texture's Surface, then the decoder and the callback, and only then
        // signals onRenderCreated.
        mRenderAgent.setRender(mOmxTexture.getSurface());
        mRenderAgent.setDecoder(DecoderPool.createDecoderIfNeed(0 ,true));
        mRenderAgent.setDecoderCallback(mPlayNotify);

        mRenderAgent.onRenderCreated();
        mInited = true;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        YCLog.info(TAG, "surface changed width height " + width + " " + height);
        if (!mInited) {
            return;
        }

        if (mCamera == null || mScreen == null) {
            return;
        }

        // The size is stored only once the GL objects exist, so captureScreen sees 0 until then.
        super.onSurfaceChanged(gl, width, height);

        GLES20.glViewport(0, 0, width, height);
        // The camera spans the width-to-height ratio; for example, 1920x1080 gives -1.78 to 1.78.
        float aspectRatio = ((width * 1.0f) / height);
        mCamera.sharpFocusing(-aspectRatio, aspectRatio);
        mScreen.setSize(width, height);
        // Reapplies the stored scale, rotation and offsets, because the change hooks skip their
        // call while mScreen is null.
        mScreen.setScaleType(this.getScaleType());
        mScreen.setRotate(this.getRotate());
        mScreen.setVideoOffset(this.getOffsetLeft(), this.getOffsetRight(), this.getOffsetTop(), this.getOffsetBottom());
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (mUpdateTexError || !mInited) {
            return;
        }
        // mGreen stays 0 in this class, so the clear color is opaque black.
        GLES20.glClearColor(0.0f, mGreen, 0.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        try {
            // Latches the newest decoded frame into the OES texture, then reads the texture's
            // transform.
            mOmxTexture.updateTexImage();
            mOmxTexture.getTransformMatrix(mTempMatrix);
            // The four steps below, applied to a texture coordinate from right to left, map (u,v)
            // to (u-1,v), (1-u,v), (-u,v-1) and then (u,1-v); the net effect is a vertical flip
            // before the texture transform, for example (0,1) becomes (0,0).
            Matrix.rotateM(mTempMatrix, 0,  180.0f, 0, 0, 1.0f);
            Matrix.translateM(mTempMatrix, 0, -1.0f, -1.0f, 0);

            Matrix.rotateM(mTempMatrix, 0,  180.0f, 0, 1.0f, 0);
            Matrix.translateM(mTempMatrix, 0, -1.0f, 0, 0);

            mScreen.setTextMatrix(mTempMatrix);
        } catch (Throwable throwable){
            // Any failure reports a hard decoder error and latches mUpdateTexError, so later draws
            // return at once.
            if (mPlayNotify != null) {
                mPlayNotify.onHardDecoderError(0, 0, true);
            }
            mUpdateTexError = true;
            YCLog.error(TAG, "update tex image got runtime exception %s", throwable.toString());
            return;
        }
        // Only a frame signalled by the listener counts as the first frame; until then
        // refreshFrame returns without drawing.
        if (mFrameAvailable.get()) {
            this.onFirstFrameOut();
        }
        CatchError.catchError("OMX update tex");
        this.refreshFrame();
        // refreshFrame does the drawing; the base call only counts and logs.
        super.onDrawFrame(gl);
    }

    @Override
    protected void onGLContextDestroy() {
        YCLog.info(TAG, "onGLContextDestroy");
        mInited = false;
        if (this.mRenderAgent != null) {
            this.mRenderAgent.onRenderDestroy();
        }
    }

    @Override
    protected void createRenderAgent() {
        YCLog.info(TAG, "GLVideoRender createRenderAgent");
        this.mRenderAgent = new HYHardRenderAgent();
    }

    @Override
    protected void refreshFrame() {
        if (!this.mFirstFrameDrawn) {
            YCLog.error(TAG, "waiting for first frame");
            return;
        }
        if (mScreen == null || mOmxTexture == null) {
            YCLog.error("GLSoftRender", "screen is null:%b ; omxTexture is null:%b", mScreen == null, mOmxTexture == null);
            return;
        }
        // A zero width or height leaves the screen's previous video size in place.
        if (mOmxTexture.getWidth() != 0 && mOmxTexture.getHeight() != 0) {
            mScreen.setVideoSize(mOmxTexture.getWidth(), mOmxTexture.getHeight());
        }
        // Recomputes the model matrix; the camera then loads it, with its own matrix, into the
        // shader's two matrix uniforms before the quad is drawn.
        mScreen.updateMatrix();
        mCamera.pressShutter(mShader.mCurrentMatrixHandle, mShader.mModelMatrixHandle, mScreen.getMatrix());
        mScreen.draw(mShader.mPositionHandle, mShader.mTextureHandle, mShader.mTextMatrixHandle);
        CatchError.catchError("OMX draw frame");
    }

    @Override
    public void release() {
        YCLog.info(TAG, "release");
        // The screen and shader go first, then the texture and its Surface, so a later glInit
        // starts from nothing.
        this.destroy();
        if (mOmxTexture != null) {
            mOmxTexture.destroy();
            mOmxTexture = null;
        }
        mInited = false;
    }

    @Override
    protected void onSizeChanged(int p0, int p1, int p2, int p3) {

    }

    @Override
    protected void onScaleTypeChanged(Image.ScaleType scaleType) {
        if (this.mScreen != null) {
            this.mScreen.setScaleType(scaleType);
        }
    }

    @Override
    protected void onRotateChanged(float angle) {
        if (this.mScreen != null) {
            this.mScreen.setRotate(angle);
        }
    }

    @Override
    protected void onOffsetChanged(int left, int right, int top, int bottom) {
        if (this.mScreen != null) {
            this.mScreen.setVideoOffset(left, right, top, bottom);
        }
    }

    @Override
    public void setPlayNotify(PlayNotify playNotify) {
        mPlayNotify = playNotify;
    }

    @Override
    public void start() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void setVideoStyle(long style) {

    }

    @Override
    public void setUseAsteroid(boolean useAsteroid) {

    }

    @Override
    public void setUseDoubleScreen(boolean useDoubleScreen) {

    }

    @Override
    public void consumeFrame() {

    }

    @Override
    public boolean needConsumeFrame() {
        return false;
    }

    private void glInit(){
        // Cleared here so a new surface gets a fresh attempt after an earlier update failure.
        mUpdateTexError = false;
        mShader = new VideoShader();
        if (!mShader.init() && mPlayNotify != null) {
            // report the shader failure as a hard decoder error
            mPlayNotify.onHardDecoderError(0, 0, true);
            return;
        }
        // use() looks up the handles that the camera and ScreenOMX take, so it must come before
        // both.
        mShader.use();
        mCamera = new Camera(1.0f, -1.0f, 1.0f, 2.0f, -1.0f);
        mCamera.setUp();
        // Corners of a full-screen quad; texture coordinates run from (0,0) at the bottom left to
        // (1,1) at the top right.
        float[] verticesData = {
                // X, Y, Z, U, V
                -1.0f, 1.0f, 0.0f, 0.0f, 1.0f,
                -1.0f, -1.0f, 0.0f, 0.0f, 0.0f,
                1.0f, -1.0f, 0.0f, 1.0f, 0.0f,
                1.0f, 1.0f, 0.0f, 1.0f, 1.0f
        };
        mScreen = new ScreenOMX(verticesData, mShader.mPositionHandle, mShader.mTextureHandle);
        // Built on the quad's texture id, so the SurfaceTexture fills the texture that the quad
        // samples.
        mOmxTexture = new OMXTexture(mScreen.getTextureId());
        mFrameAvailable.set(false);
        mOmxTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                // compareAndSet keeps the flag set once it is set; requestRender wakes the
                // when-dirty render loop for this frame.
                mFrameAvailable.compareAndSet(false, true);
                if (mGLSurfaceView != null && mGLSurfaceView.get() != null) {
                    mGLSurfaceView.get().requestRender();
                }
                mFrameIndex++;
                // Logs every 240th decoded frame.
                if (mFrameIndex % 240 == 0) {
                    YCLog.info(TAG, "onFrameAvailable %d", mFrameIndex);
                }
            }
        });
    }

    private void destroy(){
        // The screen is destroyed before the shader, because its teardown takes the shader's
        // attribute handles.
        if (mScreen != null) {
            mScreen.destroy(mShader.mPositionHandle, mShader.mTextureHandle);
            mScreen = null;
        }
        if (mShader != null) {
            mShader.destroy();
            mShader = null;
        }
    }

}
