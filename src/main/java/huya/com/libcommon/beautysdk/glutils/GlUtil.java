/*
 * Allocates empty RGBA textures, one per slot of the given array, all width by height under the
 * given target, with linear filtering and edges clamped.
 */
package huya.com.libcommon.beautysdk.glutils;

import android.opengl.GLES20;

/**
 * Texture helpers of the camera renderers.
 */
public class GlUtil {

    /** Fills textures with new RGBA textures of the given size and target. */
    public static void initEffectTexture(int width, int height, int[] textures, int type) {
        int count = textures.length;
        // The array's length sets the count, so an empty array makes no textures and the loop is
        // skipped.
        GLES20.glGenTextures(count, textures, 0);
        for (int i = 0; i < count; i++) {
            GLES20.glBindTexture(type, textures[i]);
            GLES20.glTexParameterf(type, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(type, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(type, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(type, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            // Null data allocates storage whose contents are undefined.
            GLES20.glTexImage2D(type, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        }
        GLES20.glBindTexture(type, 0);
    }
}
