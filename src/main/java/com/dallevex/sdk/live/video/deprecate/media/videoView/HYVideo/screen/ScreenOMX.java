/*
 * Draws the hardware-decode video quad by sampling the external texture the decoder renders into,
 * through a 4x4 texture transform. The constructor creates that texture and starts the transform
 * at identity. setTextMatrix copies in a new transform, and draw binds the vertices, uploads the
 * transform, binds the texture on unit 0 and draws.
 */
package com.dallevex.sdk.live.video.deprecate.media.videoView.HYVideo.screen;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;

/**
 * The quad of the hardware path: it samples the external (OES) texture the decoder renders into,
 * through that texture's transform matrix.
 */
public class ScreenOMX extends ScreenBase {
    private final int mTextureId;
    private final float[] mTextMatrix = new float[16];

    public ScreenOMX(float[] vertexData, int handlePosition, int handleTexcoord) {
        super(vertexData, handlePosition, handleTexcoord);
        mTextureId = createTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        // Draws made before the first setTextMatrix sample the texture with unchanged coordinates.
        Matrix.setIdentityM(mTextMatrix, 0);
    }

    public int getTextureId() {
        return mTextureId;
    }

    public void setSize(int width, int height) {
        mScreenWidth = width;
        mScreenHeight = height;
    }

    public void setVideoSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
    }

    public void setTextMatrix(float[] matrix) {
        // Copies exactly 16 floats, so the caller may reuse its array; a shorter array throws.
        System.arraycopy(matrix, 0, mTextMatrix, 0, 16);
    }

    public void draw(int handlePosition, int handleTexcoord, int handleTextMatrix) {
        bindVertices(handlePosition, handleTexcoord);
        GLES20.glUniformMatrix4fv(handleTextMatrix, 1, false, mTextMatrix, 0);
        // No sampler uniform is set here, so the shader's external sampler reads its default unit
        // 0.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mTextureId);
        drawQuad();
    }

    @Override
    public void destroy(int handlePosition, int handleTexcoord) {
        super.destroy(handlePosition, handleTexcoord);
        GLES20.glDeleteTextures(1, new int[]{mTextureId}, 0);
    }
}
