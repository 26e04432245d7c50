package huya.com.libcommon.beautysdk.display;

import android.graphics.Color;
import android.opengl.GLES20;

import huya.com.libcommon.opengl.util.OpenglUtil;

/**
 * A texture filled with one colour, shown in place of the camera while it is closed.
 */
public class BackgroundRenderer {

    private int[] mFrameBuffer;
    private int mWidth;
    private int mHeight;

    /** Makes the texture, width by height; on the GL thread. */
    public void init(int width, int height) {
        if (mFrameBuffer != null) {
            OpenglUtil.deleteFrameBufferObject(mFrameBuffer[0]);
            OpenglUtil.deleteTexture(mFrameBuffer[1]);
        }
        mWidth = width;
        mHeight = height;
        mFrameBuffer = OpenglUtil.createFBO(width, height);
    }

    /** Fills the texture with the colour (ARGB) and returns its id. */
    public int draw(int color) {
        if (mFrameBuffer == null) {
            return -1;
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBuffer[0]);
        GLES20.glViewport(0, 0, mWidth, mHeight);
        GLES20.glClearColor(Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f,
                Color.alpha(color) / 255f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return mFrameBuffer[1];
    }
}
