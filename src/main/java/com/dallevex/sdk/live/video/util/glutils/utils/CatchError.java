package com.dallevex.sdk.live.video.util.glutils.utils;

import android.opengl.GLES20;

import com.dallevex.sdk.live.utils.YCLog;

/**
 * Logs the GL errors the last calls left, with what was being done.
 */
public class CatchError {
    public static void catchError(String where) {
        int error;
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            YCLog.error("CatchError", where + ": glError 0x" + Integer.toHexString(error));
        }
    }
}
