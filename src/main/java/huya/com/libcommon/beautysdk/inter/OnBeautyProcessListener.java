package huya.com.libcommon.beautysdk.inter;

import javax.microedition.khronos.egl.EGLContext;

/**
 * Told each processed camera frame, on the GL thread.
 */
public interface OnBeautyProcessListener {

    /** textureId holds the frame, width by height, taken at timestampNs (System.nanoTime()). */
    void onDrawFrame(int textureId, int width, int height, long timestampNs);

    /** The GL context that the processed frames' textures belong to, once it exists. */
    void onBeautyEGLInitialed(EGLContext eglContext);
}
