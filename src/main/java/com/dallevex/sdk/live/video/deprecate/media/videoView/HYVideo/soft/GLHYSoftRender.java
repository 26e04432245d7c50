/*
 * Draws software-decoded video frames onto a GLSurfaceView with OpenGL ES 2.0. A render agent set
 * up in createRenderAgent fills a RenderFrameBuffer. Each onDrawFrame pulls the latest frame from
 * it, and HYMonitor uploads it as RGB or YUV textures and updates the fit matrix. Camera then
 * uploads the projection and model matrices to VideoShader before the quad is drawn. GL objects
 * are built in onSurfaceCreated and torn down by destroy, and whether frames keep arriving decides
 * the play state reported to PlayNotify.
 */
package com.dallevex.sdk.live.video.deprecate.media.videoView.HYVideo.soft;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.SystemClock;

import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.RenderFrameBuffer;
import com.dallevex.sdk.live.video.deprecate.Image;
import com.dallevex.sdk.live.video.deprecate.media.decoder.DecoderPool;
import com.dallevex.sdk.live.video.deprecate.media.proxy.HYSoftRenderAgent;
import com.dallevex.sdk.live.video.deprecate.media.videoView.HYVideo.VideoRenderBase;
import com.dallevex.sdk.live.video.deprecate.media.videoView.PlayNotify;
import com.dallevex.sdk.live.video.util.glutils.tools.Camera;
import com.dallevex.sdk.live.video.util.glutils.tools.FBO;
import com.dallevex.sdk.live.video.util.glutils.utils.CatchError;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLHYSoftRender extends VideoRenderBase {

    private VideoShader mVideoShader;

    private RenderFrameBuffer mFrameBuffer;

    private HYMonitor mMonitor;

    private Camera mCamera;

    private int mLastVideoWidth;
    private int mLastVideoHeight;

    private boolean mNeedRepaint = false;

    public GLHYSoftRender(WeakReference<GLSurfaceView> glSurfaceViewWR) {
        super(glSurfaceViewWR);
    }


    @Override
    protected void createRenderAgent() {
        // The agent writes decoded frames into this buffer, which onDrawFrame, captureFBO and
        // consumeFrame read from.
        mFrameBuffer = new RenderFrameBuffer(true);
        YCLog.info(TAG,"GLSoftRender createRenderAgent");
        YCLog.info(TAG,"new RenderFrameBuffer, context: %d", mFrameBuffer.getContext());
        mRenderAgent = new HYSoftRenderAgent();
        mRenderAgent.setRender(mFrameBuffer);
        mRenderAgent.setDecoder(DecoderPool.createDecoderIfNeed(0, false));
        mRenderAgent.onRenderCreated();
    }

    @Override
    public void release() {
        // Cleared first so a later onSurfaceChanged returns early; GL objects go before the agent
        // is told and before the frame buffer it writes to is released.
        mInited = false;
        destroy();

        if (mRenderAgent != null){
            mRenderAgent.onRenderDestroy();
        }

        if (mFrameBuffer != null) {
            YCLog.info(TAG,"release RenderFrameBuffer");
            mFrameBuffer.release();
            mFrameBuffer = null;
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        YCLog.info(TAG,"surface created");
        super.onSurfaceCreated(gl, config);
        // Continuous mode runs onDrawFrame every frame, so new frames are found by polling the
        // frame buffer.
        if (null != mGLSurfaceView.get()) {
            mGLSurfaceView.get().setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        }

        // Drops any shader and monitor left from an earlier surface before building new ones for
        // this context.
        destroy();
        glInit();
        if (mRenderAgent != null){
            mRenderAgent.setDecoderCallback(this.mPlayNotify);
        }
        mInited = true;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        YCLog.info(TAG,"surface changed width height " + width + " " + height);
        // mMonitor and mCamera exist only after onSurfaceCreated, so a change before that is
        // ignored.
        if (!mInited) {
            return;
        }
        super.onSurfaceChanged(gl, width, height);

        GLES20.glViewport(0, 0, width, height);
        // Camera width follows the surface aspect ratio; for example 1920 x 1080 gives quadX 1.778
        // and a horizontal range of -1.778 to 1.778.
        float quadX = (1.f * width / height);
        mCamera.sharpFocusing(-quadX, quadX);

        mMonitor.setSize(width, height);
        mMonitor.setScaleType(getScaleType());
        mMonitor.setRotate(getRotate());
        mMonitor.setVideoOffset(getOffsetLeft(), getOffsetRight(),
                getOffsetTop(), getOffsetBottom());
        // Forces the current frame to be uploaded on the next draw even if no new frame arrives,
        // and the zeroed size makes that draw report onVideoSizeChanged again.
        mNeedRepaint = true;
        mLastVideoWidth = 0;
        mLastVideoHeight = 0;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (null == mMonitor || null == mVideoShader) {
            YCLog.error(TAG,"Monitor is null:%b ; VideoShader is null:%b ", mMonitor == null, mVideoShader == null);
            return;
        }
        // While the agent is unlinked nothing is drawn and the screen is not cleared.
        if (mRenderAgent != null && !mRenderAgent.isLinked()) {
            YCLog.verbose(TAG,"can not draw frame because of unlink ");
            return;
        }

        GLES20.glClearColor(0.f, 0.f, 0.f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        mIsResume = true;

        boolean frameUpdated = false;

        // Reads the field once so the rest of the draw uses one buffer object even if release
        // clears the field.
        RenderFrameBuffer frameBuffer = mFrameBuffer;
        if (frameBuffer != null) {
            // render() reports whether a new frame arrived; that result also drives the play state
            // check at the end.
            frameUpdated = frameBuffer.render();

            ByteBuffer frame = frameBuffer.getFrame();
            if (frame != null) {
                if (frameUpdated || mNeedRepaint) {
                    int nFrameFormat = frameBuffer.getFrameFormat();
                    mNeedRepaint = false;
                    // Sets the shader's format uniform, which picks the RGB, red or YUV path in
                    // the fragment shader.
                    mMonitor.setRenderFormat(mVideoShader.mFormat, nFrameFormat);
                    // For these three width and pixel-width pairs the pixel width is cut by 2; for
                    // example width 736 with pixel width 720 is passed on as 718.
                    boolean abnormal = (736 == frameBuffer.getWidth() && 720 == frameBuffer.getPixWidth())
                            || (544 == frameBuffer.getWidth() && 540 == frameBuffer.getPixWidth())
                            || (384 == frameBuffer.getWidth() && 368 == frameBuffer.getPixWidth());
                    if (abnormal) {
                        // known padded widths: trim the sampled pixel width
                        mMonitor.setVideoSize(frameBuffer.getWidth(), frameBuffer.getHeight(), frameBuffer.getPixWidth() - 2);
                    } else {
                        mMonitor.setVideoSize(frameBuffer.getWidth(), frameBuffer.getHeight(), frameBuffer.getPixWidth());
                    }

                    mMonitor.updateMatrix();

                    // The listener gets the SEI bytes and the four render-size values from the
                    // monitor, cast to int.
                    if (frameBuffer.getSeiData() != null && frameBuffer.getSeiData().length != 0
                            && mFrameRenderListener != null) {
                        float[] size = mMonitor.getRenderSize();
                        mFrameRenderListener.onRenderFrameSei(
                                frameBuffer.getSeiData(),
                                (int) size[0], (int) size[1], (int) size[2], (int) size[3]);
                    }

                    // Uploads the projection and the monitor's model matrix to the shader before
                    // the textures are updated and drawn.
                    mCamera.pressShutter(mVideoShader.mCurrentMatrixHandle, mVideoShader.mModelMatrixHandle,
                            mMonitor.getMatrix());

                    // Format 0 uploads unsigned-byte RGB at the Y plane size and format 3 uploads
                    // 5-6-5 packed RGB at the frame size. Format 4 uploads nothing, and every
                    // other format goes through the three-plane YUV upload.
                    if (nFrameFormat == 0) {
                        mMonitor.updateAsRGB(frameBuffer.getWidthY(), frameBuffer.getHeightY(), GLES20.GL_UNSIGNED_BYTE, frame);
                    } else if (3 == nFrameFormat) {
                        mMonitor.updateAsRGB(frameBuffer.getWidth(), frameBuffer.getHeight(), GLES20.GL_UNSIGNED_SHORT_5_6_5, frame);
                    } else if (4 == nFrameFormat) {
                        YCLog.error(TAG,"UNKNOWN FRAME FORMAT");
                    } else {
                        mMonitor.updateAsYUV(frameBuffer);
                    }
                    // Reports a size on the first frame and whenever the frame size differs from
                    // the last one reported, including after onSurfaceChanged zeroes it.
                    if (!mFirstFrameDrawn
                            || (mLastVideoWidth != frameBuffer.getWidth()
                              || mLastVideoHeight != frameBuffer.getHeight())) {

                        YCLog.info(TAG,"onDrawFrame onVideoSizeChanged oW:"+mLastVideoWidth+" oH:"+mLastVideoHeight+" nW:"+frameBuffer.getWidth()+" nH:"+frameBuffer.getHeight());
                        mLastVideoWidth = frameBuffer.getWidth();
                        mLastVideoHeight = frameBuffer.getHeight();
                        mPlayNotify.onVideoSizeChanged(mLastVideoWidth, mLastVideoHeight);
                    }

                    onFirstFrameOut();
                }
            }
        }

        // Draws on every call, with or without a new frame, so the last uploaded textures are
        // shown again.
        refreshFrame();

        CatchError.catchError("onDrawFrame");
        super.onDrawFrame(gl);

        notifyRenderStatusIfNeed(frameUpdated);
    }

    @Override
    public void setUseAsteroid(boolean enable) {

    }

    @Override
    public void setVideoStyle(long style) {
    }

    @Override
    public void setUseDoubleScreen(boolean enable) {

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    }

    @Override
    protected void onGLContextDestroy() {
        if (null != mPlayNotify){
            mPlayNotify.setPlayState(103);
        }
    }

    @Override
    protected void refreshFrame(){
        if (null == mMonitor || null == mVideoShader) {
            YCLog.error(TAG,"Monitor is null:%b ; VideoShader is null:%b ", mMonitor == null, mVideoShader == null);
            return;
        }

        mMonitor.refresh(mVideoShader.mPositionHandle, mVideoShader.mTextureHandle,
                mVideoShader.mSampleY, mVideoShader.mSampleU, mVideoShader.mSampleV);
    }

    @Override
    protected void onRotateChanged(float rotate) {
        // A rotation, scale type or offset set before the monitor exists is not kept here;
        // onSurfaceChanged reads all three again from the getters.
        if(null == mMonitor)
            return;
        mMonitor.setRotate(rotate);
    }

    @Override
    protected void onScaleTypeChanged(Image.ScaleType scaleType) {
        if(null == mMonitor)
            return;
        mMonitor.setScaleType(scaleType);
    }

    @Override
    protected void onOffsetChanged(int left, int right, int top, int bottom) {
        if(null == mMonitor)
            return;
        mMonitor.setVideoOffset(left, right, top, bottom);
    }

    @Override
    public ByteBuffer captureFBO(int width, int height) {
        // The capture is sized by the video frame dimensions held in the frame buffer.
        int nWidth = mFrameBuffer.getWidth();
        int nHeight = mFrameBuffer.getHeight();

        FBO fbo = FBO.createFBO(nWidth, nHeight, 4/*RGBA*/);
        if (fbo == null) return null;

        YCLog.info(TAG,"capture frame draw width %d,height %d", nWidth, nHeight);
        // For a 640 x 360 frame this is 921600 bytes, so the buffer holds 921608.
        int pixelSize = nWidth * nHeight * 4;
        // width and height header followed by RGBA pixels
        ByteBuffer buffer = ByteBuffer.allocateDirect(pixelSize + 8);
        buffer.order(ByteOrder.nativeOrder());
        buffer.rewind();
        buffer.putInt(nWidth);
        buffer.putInt(nHeight);

        fbo.bind();
        int[] oldViewport = new int[]{0, 0, 0, 0};

        // The onscreen viewport is saved so it can be restored after drawing into the FBO.
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, oldViewport, 0);

        GLES20.glViewport(0, 0, nWidth, nHeight);
        fbo.bind();
        // Identity matrices make the quad fill the FBO without aspect or rotation transforms; the
        // onscreen matrices are set again after the read.
        float[] tempMatrix = new float[16];
        Matrix.setIdentityM(tempMatrix, 0);
        GLES20.glUniformMatrix4fv(mVideoShader.mCurrentMatrixHandle, 1, false, tempMatrix, 0);
        GLES20.glUniformMatrix4fv(mVideoShader.mModelMatrixHandle, 1, false, tempMatrix, 0);

        GLES20.glClearColor(0.f, 0.f, 0.f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        refreshFrame();

        // Reads back the FBO the quad was just drawn into, then rewinds so a reader sees the width
        // and height header first.
        GLES20.glReadPixels(0, 0, nWidth, nHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        buffer.rewind();
        fbo.unBind();
        fbo.delete();

        // Puts back the onscreen matrices that the identity matrices replaced.
        mCamera.pressShutter(mVideoShader.mCurrentMatrixHandle, mVideoShader.mModelMatrixHandle,
                mMonitor.getMatrix());
        GLES20.glViewport(oldViewport[0], oldViewport[1], oldViewport[2], oldViewport[3]);
        CatchError.catchError("capture frame with preferred size");

        YCLog.info(TAG,"capture frame draw end, width %d,height %d", nWidth, nHeight);

        return buffer;
    }

    @Override
    public void start() {
        mIsResume = true;
    }

    @Override
    public void pause() {
        mIsResume = false;
    }

    @Override
    public void resume() {
        mIsResume = true;
    }

    @Override
    public void stop() {

    }

    private boolean mInited = false;
    private final float mRed = 0;

    /**
     * False while paused, which makes needConsumeFrame true; onDrawFrame sets it back to true.
     */
    private boolean mIsResume = false;

    /**
     * The shader is compiled and made current before HYMonitor is built, since the monitor takes
     * its attribute handles; the quad spans y from 1 to -1 at depth 0. mLastFrameTime is reset so
     * stall timing starts afresh.
     */
    private void glInit() {
        YCLog.info(TAG,"init GLSoftRender");
        mVideoShader = new VideoShader();
        mVideoShader.use();

        mCamera = new Camera(1.f, -1.f, 1.f, 2.0f, -1.f);
        mMonitor = new HYMonitor(mVideoShader.mPositionHandle, mVideoShader.mTextureHandle, 1.f, -1.f, 0.f);

        mCamera.setUp();

        if (null != mPlayNotify){
            mPlayNotify.setPlayState(103);
        }
        mLastFrameTime = 0;
    }

    @Override
    public RenderFrameBuffer getFrameBuffer() {
        return mFrameBuffer;
    }

    @Override
    public void setPlayNotify(PlayNotify playNotify) {
        mPlayNotify = playNotify;
    }


    private long mLastFrameTime = 0;
    /**
     * A new frame while not playing fires onFirstFrameRenderEnd, sets state 101 and clears the
     * timer. A missing frame with the timer at 0 starts it. A missing frame while playing sets
     * state 103 once more than 6000 ms have passed since the timer started. Any other case, such
     * as a new frame while playing, clears the timer.
     */
    private void notifyRenderStatusIfNeed(boolean isNewFrame) {

        if (mPlayNotify != null && !mPlayNotify.isPlaying() && isNewFrame) {
            if (mFrameRenderListener != null) {
                mFrameRenderListener.onFirstFrameRenderEnd(System.currentTimeMillis());
            }
            mPlayNotify.setPlayState(101);
            mLastFrameTime = 0;
        } else if (!isNewFrame && mLastFrameTime == 0) {
            mLastFrameTime = SystemClock.elapsedRealtime();
        } else if (!isNewFrame && mPlayNotify != null && mPlayNotify.isPlaying()) {
            long time = SystemClock.elapsedRealtime() - mLastFrameTime;
            if (time > 6000) {
                mPlayNotify.setPlayState(103);
            }
        } else {
            mLastFrameTime = 0;
        }
    }

    /**
     * Frees the monitor first because it needs the shader's attribute handles, then the shader;
     * with both null, onDrawFrame and refreshFrame return early.
     */
    private void destroy() {
        YCLog.info(TAG,"destroy");
        if (mMonitor != null) {
            mMonitor.destroy(mVideoShader.mPositionHandle, mVideoShader.mTextureHandle);
            mMonitor = null;
        }

        if (mVideoShader != null) {
            mVideoShader.destroy();
            mVideoShader = null;
        }
    }

    @Override
    public boolean needConsumeFrame() {
        // True while paused, or before start, resume or a draw has set mIsResume.
        return !mIsResume;
    }

    @Override
    public void consumeFrame() {
        // Pulls and drops the current frame while paused, so the frame buffer is still read when
        // nothing is drawn; exceptions from the buffer are swallowed.
        if (needConsumeFrame() && mFrameBuffer != null) {
            try {
                mFrameBuffer.render();
                mFrameBuffer.getFrame();
            } catch (Exception e) {
                
            }
        }
    }
}
