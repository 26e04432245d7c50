package com.dallevex.sdk.live.gles;

import android.opengl.GLES20;

import hy.co.cyberagent.android.gpuimage.util.Drawable2d;

/**
 * Draws a texture over the whole viewport with a Texture2dProgram.
 */
public class FullFrameRect {
    private final Drawable2d mRectDrawable = new Drawable2d();
    private Texture2dProgram mProgram;

    public FullFrameRect(Texture2dProgram program) {
        mProgram = program;
    }

    /**
     * doEglCleanup: whether the program is deleted too, which needs its context current.
     */
    public void release(boolean doEglCleanup) {
        if (mProgram != null) {
            if (doEglCleanup) {
                mProgram.release();
            }
            mProgram = null;
        }
    }

    /**
     * Draws into frameBuffer, or into the framebuffer bound now when frameBuffer is negative.
     */
    public void drawFrame(int textureId, float[] texMatrix, int frameBuffer) {
        if (frameBuffer >= 0) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        }
        mProgram.draw(mRectDrawable.getVertexArray(), mRectDrawable.getCoordsPerVertex(), mRectDrawable.getVertexStride(), 4,
                texMatrix, mRectDrawable.getTexCoordArray(), textureId, mRectDrawable.getTexCoordStride());
    }
}
