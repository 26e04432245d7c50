package com.dallevex.sdk.live.video.util.glutils.tools;

import android.opengl.GLES20;
import android.opengl.Matrix;

/**
 * The orthographic view the video quads are drawn with: top and bottom of the view, the near and
 * far planes and the eye's distance along z. sharpFocusing sets the left and right edges (the
 * screen's aspect); pressShutter hands the matrices to a shader.
 */
public class Camera {
    private final float mTop;
    private final float mBottom;
    private final float mNear;
    private final float mFar;
    private final float mEyeZ;
    private float mLeft = -1f;
    private float mRight = 1f;
    private final float[] mView = new float[16];
    private final float[] mProjection = new float[16];
    private final float[] mViewProjection = new float[16];

    public Camera(float top, float bottom, float near, float far, float eyeZ) {
        mTop = top;
        mBottom = bottom;
        mNear = near;
        mFar = far;
        mEyeZ = eyeZ;
    }

    public void setUp() {
        Matrix.setLookAtM(mView, 0, 0f, 0f, -mEyeZ, 0f, 0f, 0f, 0f, 1f, 0f);
        update();
    }

    public void sharpFocusing(float left, float right) {
        mLeft = left;
        mRight = right;
        update();
    }

    private void update() {
        Matrix.orthoM(mProjection, 0, mLeft, mRight, mBottom, mTop, mNear, mFar);
        Matrix.multiplyMM(mViewProjection, 0, mProjection, 0, mView, 0);
    }

    public void pressShutter(int currentMatrixHandle, int modelMatrixHandle, float[] modelMatrix) {
        GLES20.glUniformMatrix4fv(currentMatrixHandle, 1, false, mViewProjection, 0);
        GLES20.glUniformMatrix4fv(modelMatrixHandle, 1, false, modelMatrix, 0);
    }
}
