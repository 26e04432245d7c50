/*
 * Owns at most one texture name at a time: init deletes any previous texture, generates a new one,
 * sets linear filtering and clamp-to-edge on the given target, then unbinds it. An id of 0 means
 * no texture is held, which both destroy and init rely on.
 */
package hy.co.cyberagent.android.gpuimage.util;

import android.opengl.GLES20;

/**
 * One GL texture with linear filtering and edge clamping.
 */
public class GLTexture {
    private int mTextureId = 0;

    public void init(int target) {
        destroy();
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        mTextureId = ids[0];
        GLES20.glBindTexture(target, mTextureId);
        // Linear filtering without mipmaps and clamp-to-edge wrapping are what GLES 2.0 needs for
        // textures whose sizes are not powers of two.
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // Leaves the target unbound; any texture bound before the call is not restored.
        GLES20.glBindTexture(target, 0);
    }

    public int getTextureId() {
        return mTextureId;
    }

    public void destroy() {
        if (mTextureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{mTextureId}, 0);
            mTextureId = 0;
        }
    }
}
