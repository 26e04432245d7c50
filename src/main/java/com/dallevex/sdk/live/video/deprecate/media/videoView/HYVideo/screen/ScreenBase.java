package com.dallevex.sdk.live.video.deprecate.media.videoView.HYVideo.screen;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.dallevex.sdk.live.video.deprecate.Image;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * A video quad on the screen: four vertices of x, y, z, u, v (top-left, bottom-left,
 * bottom-right, top-right) drawn as a fan, and the model matrix that sizes the quad to the video
 * in the screen by the scale type, turns it and moves it by the offsets.
 */
abstract class ScreenBase {
    private static final int FLOATS_PER_VERTEX = 5;
    private static final int STRIDE = FLOATS_PER_VERTEX * 4;

    protected final FloatBuffer mVertices;
    protected int mScreenWidth;
    protected int mScreenHeight;
    protected int mVideoWidth;
    protected int mVideoHeight;
    private Image.ScaleType mScaleType = Image.ScaleType.Fit;
    private float mRotate = 0f;
    private int mOffsetLeft, mOffsetRight, mOffsetTop, mOffsetBottom;
    private final float[] mMatrix = new float[16];
    private final float[] mRenderSize = new float[4];

    ScreenBase(float[] vertexData, int handlePosition, int handleTexcoord) {
        mVertices = ByteBuffer.allocateDirect(vertexData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        mVertices.put(vertexData).position(0);
        Matrix.setIdentityM(mMatrix, 0);
    }

    public void setScaleType(Image.ScaleType scaleType) {
        mScaleType = scaleType;
    }

    public void setRotate(float rotate) {
        mRotate = rotate;
    }

    public void setVideoOffset(int left, int right, int top, int bottom) {
        mOffsetLeft = left;
        mOffsetRight = right;
        mOffsetTop = top;
        mOffsetBottom = bottom;
    }

    public void updateMatrix() {
        Matrix.setIdentityM(mMatrix, 0);
        if (mScreenWidth <= 0 || mScreenHeight <= 0) {
            return;
        }
        boolean turned = ((int) mRotate) % 180 != 0;
        int videoWidth = turned ? mVideoHeight : mVideoWidth;
        int videoHeight = turned ? mVideoWidth : mVideoHeight;
        float[] size = {mScreenWidth, mScreenHeight};
        Image.scaleToW2H2(mScaleType, videoWidth, videoHeight, mScreenWidth, mScreenHeight, size);
        float aspect = (float) mScreenWidth / mScreenHeight;
        float dx = (mOffsetLeft - mOffsetRight) / (float) mScreenWidth * aspect;
        float dy = (mOffsetBottom - mOffsetTop) / (float) mScreenHeight;
        Matrix.translateM(mMatrix, 0, dx, dy, 0f);
        Matrix.scaleM(mMatrix, 0, size[0] / mScreenWidth * aspect, size[1] / mScreenHeight, 1f);
        Matrix.rotateM(mMatrix, 0, mRotate, 0f, 0f, 1f);
        mRenderSize[0] = (mScreenWidth - size[0]) / 2f + (mOffsetLeft - mOffsetRight) / 2f;
        mRenderSize[1] = (mScreenHeight - size[1]) / 2f + (mOffsetTop - mOffsetBottom) / 2f;
        mRenderSize[2] = size[0];
        mRenderSize[3] = size[1];
    }

    public float[] getMatrix() {
        return mMatrix;
    }

    /**
     * Where the video lands on the screen after updateMatrix: left, top, width, height in pixels.
     */
    public float[] getRenderSize() {
        return mRenderSize;
    }

    protected void bindVertices(int handlePosition, int handleTexcoord) {
        mVertices.position(0);
        GLES20.glVertexAttribPointer(handlePosition, 3, GLES20.GL_FLOAT, false, STRIDE, mVertices);
        GLES20.glEnableVertexAttribArray(handlePosition);
        mVertices.position(3);
        GLES20.glVertexAttribPointer(handleTexcoord, 2, GLES20.GL_FLOAT, false, STRIDE, mVertices);
        GLES20.glEnableVertexAttribArray(handleTexcoord);
        mVertices.position(0);
    }

    protected void drawQuad() {
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 4);
    }

    protected static int createTexture(int target) {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(target, ids[0]);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return ids[0];
    }

    public void destroy(int handlePosition, int handleTexcoord) {
        if (handlePosition >= 0) {
            GLES20.glDisableVertexAttribArray(handlePosition);
        }
        if (handleTexcoord >= 0) {
            GLES20.glDisableVertexAttribArray(handleTexcoord);
        }
    }
}
