/*
 * Turns each uploaded RenderFrameBuffer into textures in a ScreenSoft and draws them with
 * VideoShader through a Camera. Surface size, scale type and offsets are kept in fields.
 * applySettings pushes them to the screen whenever they change and again when the GL objects are
 * first made, so they can be set before any frame arrives. refreshFrame draws only a black clear
 * until uploadFrame has run. release drops the GL objects, and the next upload makes them again.
 */
package com.dallevex.sdk.live.video.harddecode;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.RenderFrameBuffer;
import com.dallevex.sdk.live.video.deprecate.Image;
import com.dallevex.sdk.live.video.deprecate.media.videoView.HYVideo.screen.ScreenSoft;
import com.dallevex.sdk.live.video.deprecate.media.videoView.HYVideo.soft.VideoShader;
import com.dallevex.sdk.live.video.util.glutils.tools.Camera;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Draws decoded raw frames (YUV or RGB, as a RenderFrameBuffer holds them) on the current EGL
 * surface, sized by the scale mode. All calls run on the render thread with the context current;
 * the GL objects are made on the first upload.
 */
public class HYMRawFrameRender {
    private static final String TAG = "HYMediaPlayer/HYMRawFrameRender";

    private final String mDescription;
    private VideoShader mShader;
    private Camera mCamera;
    private ScreenSoft mScreen;
    private int mSurfaceWidth;
    private int mSurfaceHeight;
    private Image.ScaleType mScaleType = Image.ScaleType.Fit;
    private int mOffsetLeft, mOffsetRight, mOffsetTop, mOffsetBottom;
    /**
     * Sent as the shader's format uniform in refreshFrame.
     */
    private int mFrameFormat = RenderFrameBuffer.FORMAT_I420;

    public HYMRawFrameRender(String description) {
        mDescription = description;
    }

    private void ensureGL() {
        // mScreen is made last, so a non-null value means the shader and camera exist too.
        if (mScreen != null) {
            return;
        }
        mShader = new VideoShader();
        mShader.use();
        mCamera = new Camera(1f, -1f, 1f, 2f, -1f);
        mCamera.setUp();
        // The four corners of a full quad, with x and y at ±1 and five floats per corner.
        float[] vertices = {
                -1f, 1f, 0f, 0f, 1f,
                -1f, -1f, 0f, 0f, 0f,
                1f, -1f, 0f, 1f, 0f,
                1f, 1f, 0f, 1f, 1f
        };
        mScreen = new ScreenSoft(vertices, mShader.mPositionHandle, mShader.mTextureHandle);
        applySettings();
    }

    private void applySettings() {
        // Before the first upload there is nothing to configure; ensureGL calls this again once
        // the objects exist.
        if (mScreen == null) {
            return;
        }
        mScreen.setScreenSize(mSurfaceWidth, mSurfaceHeight);
        mScreen.setScaleType(mScaleType);
        mScreen.setVideoOffset(mOffsetLeft, mOffsetRight, mOffsetTop, mOffsetBottom);
        // Skipped for a zero height to avoid dividing by it. For a 1080x1920 surface the aspect is
        // 0.5625, and the camera spans -0.5625 to 0.5625.
        if (mSurfaceHeight > 0) {
            float aspect = (float) mSurfaceWidth / mSurfaceHeight;
            mCamera.sharpFocusing(-aspect, aspect);
        }
    }

    public void setVideoScaleMode(HYConstant.ScaleMode mode) {
        // A null mode throws NullPointerException, and any mode not named here falls back to Fit.
        switch (mode) {
            case FillParent:
                mScaleType = Image.ScaleType.Overspread;
                break;
            case ClipToBounds:
            case ClipToBounds2:
                mScaleType = Image.ScaleType.ClipOverspread;
                break;
            case ClipToBounds3_16X9:
                mScaleType = Image.ScaleType.Clip16X9;
                break;
            case ClipToBounds4_4X3:
                mScaleType = Image.ScaleType.Clip4X3;
                break;
            case AspectFit:
            default:
                mScaleType = Image.ScaleType.Fit;
                break;
        }
        applySettings();
    }

    /**
     * The size of the surface drawn on.
     */
    public void setVideoSize(int width, int height) {
        mSurfaceWidth = width;
        mSurfaceHeight = height;
        applySettings();
    }

    public void setVideoOffset(int left, int right, int top, int bottom) {
        mOffsetLeft = left;
        mOffsetRight = right;
        mOffsetTop = top;
        mOffsetBottom = bottom;
        applySettings();
    }

    /**
     * Uploads the frame; returns where it lands on the surface (left, top, width, height).
     */
    public float[] uploadFrame(RenderFrameBuffer frameBuffer, ByteBuffer frame) {
        ensureGL();
        // Kept so that refreshFrame tells the shader how to sample.
        mFrameFormat = frameBuffer.getFrameFormat();
        mScreen.setVideoSize(frameBuffer.getWidth(), frameBuffer.getHeight(), frameBuffer.getPixWidth());
        if (mFrameFormat == RenderFrameBuffer.FORMAT_RGB) {
            // RGB fills only the Y texture, sized by the Y plane. RGB565 uses the frame's own
            // width and height with 16-bit pixels.
            mScreen.updateY(frameBuffer.getWidthY(), frameBuffer.getHeightY(), GLES20.GL_RGB, GLES20.GL_UNSIGNED_BYTE, frame);
        } else if (mFrameFormat == RenderFrameBuffer.FORMAT_RGB565) {
            mScreen.updateY(frameBuffer.getWidth(), frameBuffer.getHeight(), GLES20.GL_RGB, GLES20.GL_UNSIGNED_SHORT_5_6_5, frame);
        } else if (mFrameFormat != RenderFrameBuffer.FORMAT_UNKNOWN) {
            // NV12 keeps U and V interleaved at two bytes per texel, so its chroma is uploaded as
            // luminance-alpha. The shader then reads V from alpha and ignores sample_v.
            int uvFormat = mFrameFormat == RenderFrameBuffer.FORMAT_NV12 ? GLES20.GL_LUMINANCE_ALPHA : GLES20.GL_LUMINANCE;
            mScreen.updateY(frameBuffer.getWidthY(), frameBuffer.getHeightY(), GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE,
                    frame.position(frameBuffer.getOffsetY()));
            mScreen.updateU(frameBuffer.getWidthUV(), frameBuffer.getHeightUV(), uvFormat, GLES20.GL_UNSIGNED_BYTE,
                    frame.position(frameBuffer.getOffsetU()));
            mScreen.updateV(frameBuffer.getWidthUV(), frameBuffer.getHeightUV(), uvFormat, GLES20.GL_UNSIGNED_BYTE,
                    frame.position(frameBuffer.getOffsetV()));
        }
        mScreen.updateMatrix();
        // A copy, so callers can change the returned left, top, width and height without touching
        // the screen's own array.
        return mScreen.getRenderSize().clone();
    }

    public int getTextureID() {
        // Returns 0 until the first upload creates the textures.
        return mScreen == null ? 0 : mScreen.getTextureY();
    }

    /**
     * Draws the last uploaded frame.
     */
    public void refreshFrame() {
        // The surface is cleared to black even before any frame, so an empty renderer still draws
        // black.
        GLES20.glViewport(0, 0, mSurfaceWidth, mSurfaceHeight);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (mScreen == null) {
            return;
        }
        // use binds the program again and reads the locations again before each draw.
        mShader.use();
        GLES20.glUniform1i(mShader.mFormat, mFrameFormat);
        mCamera.pressShutter(mShader.mCurrentMatrixHandle, mShader.mModelMatrixHandle, mScreen.getMatrix());
        mScreen.refresh(mShader.mPositionHandle, mShader.mTextureHandle, mShader.mSampleY, mShader.mSampleU, mShader.mSampleV);
    }

    /**
     * Reads back width x height of what is drawn now.
     */
    public void getScreenshot(int width, int height, HYMediaPlayer.OnScreenshotListener listener) {
        if (width <= 0 || height <= 0) {
            listener.onScreenshot(null);
            return;
        }
        // Four bytes per RGBA pixel, so a 720x1280 capture needs 3686400 bytes.
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        Bitmap flipped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        flipped.copyPixelsFromBuffer(pixels);
        android.graphics.Matrix flip = new android.graphics.Matrix();
        // glReadPixels returns rows bottom-up, so the bitmap is flipped vertically before it is
        // handed on.
        flip.preScale(1f, -1f);
        listener.onScreenshot(Bitmap.createBitmap(flipped, 0, 0, width, height, flip, false));
    }

    public void release() {
        YCLog.info(TAG, "release" + mDescription);
        if (mScreen != null) {
            // The screen is destroyed first because it needs the shader's attribute handles, which
            // the shader's destroy sets to -1.
            mScreen.destroy(mShader.mPositionHandle, mShader.mTextureHandle);
            mScreen = null;
        }
        if (mShader != null) {
            mShader.destroy();
            // With both null, the next uploadFrame builds them again.
            mShader = null;
        }
    }
}
