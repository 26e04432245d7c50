/*
 * Builds an off-screen render target: a texture of the given size attached as colour to a new
 * framebuffer. bind sends later draws into that texture, and unBind returns drawing to the default
 * framebuffer 0. delete frees both objects. Every call needs a current GL context on the calling
 * thread.
 */
package com.dallevex.sdk.live.video.util.glutils.tools;

import android.opengl.GLES20;

/**
 * A framebuffer with one colour texture to draw into off screen.
 */
public class FBO {
    private final int mFrameBuffer;
    private final int mTexture;

    private FBO(int frameBuffer, int texture) {
        mFrameBuffer = frameBuffer;
        mTexture = texture;
    }

    /**
     * bytesPerPixel 4 makes an RGBA texture, 3 an RGB one.
     */
    public static FBO createFBO(int width, int height, int bytesPerPixel) {
        // Any value other than 3, for example 4 or 1, gives RGBA.
        int format = bytesPerPixel == 3 ? GLES20.GL_RGB : GLES20.GL_RGBA;
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        int texture = ids[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        // Passing null allocates storage without filling it, and GLES2 requires the internal
        // format to equal the format.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, format, width, height, 0, format, GLES20.GL_UNSIGNED_BYTE, null);
        // The default minification filter uses mipmaps, and this texture has none, so without
        // LINEAR it would be incomplete.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // Unbinding restores slot 0 for later callers.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        // The same one-slot array is reused to receive the framebuffer id.
        GLES20.glGenFramebuffers(1, ids, 0);
        int frameBuffer = ids[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texture, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return new FBO(frameBuffer, texture);
    }

    public void bind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBuffer);
    }

    public void unBind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public void delete() {
        GLES20.glDeleteFramebuffers(1, new int[]{mFrameBuffer}, 0);
        GLES20.glDeleteTextures(1, new int[]{mTexture}, 0);
    }
}
