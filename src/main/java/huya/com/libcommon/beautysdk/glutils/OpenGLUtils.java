package huya.com.libcommon.beautysdk.glutils;

import huya.com.libcommon.opengl.util.OpenglUtil;

/**
 * GL helpers of the camera renderers.
 */
public class OpenGLUtils {

    /** A new texture for the camera's SurfaceTexture. */
    public static int getExternalOESTextureID() {
        return OpenglUtil.createOESTexture();
    }
}
