package com.dallevex.sdk.live.video.deprecate.media.videoView.HYVideo.screen;

import android.opengl.GLES20;

import java.nio.Buffer;

/**
 * The quad of the software path: the decoded picture is uploaded as three planes (Y, U, V), or
 * as one RGB plane into Y, and sampled by the soft video shader. The picture may be wider in
 * memory than it shows (pixWidth of width); the texture coordinates are cut to the shown part.
 */
public class ScreenSoft extends ScreenBase {
    private final int[] mTextures = new int[3];
    private float mTexScaleX = 1f;

    public ScreenSoft(float[] vertexData, int handlePosition, int handleTexcoord) {
        super(vertexData, handlePosition, handleTexcoord);
        for (int i = 0; i < 3; i++) {
            mTextures[i] = createTexture(GLES20.GL_TEXTURE_2D);
        }
    }

    public void setScreenSize(int width, int height) {
        mScreenWidth = width;
        mScreenHeight = height;
    }

    public void setVideoSize(int width, int height, int pixWidth) {
        mVideoWidth = pixWidth > 0 ? pixWidth : width;
        mVideoHeight = height;
        mTexScaleX = width > 0 && pixWidth > 0 ? (float) pixWidth / width : 1f;
        for (int i = 0; i < 4; i++) {
            mVertices.put(i * 5 + 3, mVertices.get(i * 5 + 3) > 0f ? mTexScaleX : 0f);
        }
    }

    private void upload(int plane, int width, int height, int format, int type, Buffer data) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + plane);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextures[plane]);
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, format, width, height, 0, format, type, data);
    }

    public void updateY(int width, int height, int format, int type, Buffer data) {
        upload(0, width, height, format, type, data);
    }

    public void updateU(int width, int height, int format, int type, Buffer data) {
        upload(1, width, height, format, type, data);
    }

    public void updateV(int width, int height, int format, int type, Buffer data) {
        upload(2, width, height, format, type, data);
    }

    /**
     * The texture holding the Y plane (or the RGB picture).
     */
    public int getTextureY() {
        return mTextures[0];
    }

    public void refresh(int handlePosition, int handleTexcoord, int handleY, int handleU, int handleV) {
        bindVertices(handlePosition, handleTexcoord);
        int[] samplers = {handleY, handleU, handleV};
        for (int i = 0; i < 3; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextures[i]);
            GLES20.glUniform1i(samplers[i], i);
        }
        drawQuad();
    }

    @Override
    public void destroy(int handlePosition, int handleTexcoord) {
        super.destroy(handlePosition, handleTexcoord);
        GLES20.glDeleteTextures(3, mTextures, 0);
    }
}
