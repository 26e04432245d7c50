/*
 * Builds GL shader programs in stages. compileShader makes each stage, linkShader joins a vertex
 * and a fragment shader into a program, validateShaderProgram checks it against the current GL
 * state, and deleteShaderProgram frees whatever was made. A failure returns 0 or false and logs
 * the GL info log.
 */
package com.dallevex.sdk.live.video.util.glutils.utils;

import android.opengl.GLES20;

import com.dallevex.sdk.live.utils.YCLog;

/**
 * Compiling, linking, checking and deleting GL shader programs; a failed step gives 0.
 */
public class ShaderUtils {
    private static final String TAG = "ShaderUtils";

    public static int compileShader(int type, String source) {
        // glCreateShader gives 0 when the type is invalid or no context is current.
        int shader = GLES20.glCreateShader(type);
        if (shader == 0) {
            return 0;
        }
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            YCLog.error(TAG, "compile failed: " + GLES20.glGetShaderInfoLog(shader));
            // A shader that fails to compile is deleted here, so the caller has nothing to free.
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    public static int linkShader(int vertexShader, int fragmentShader) {
        int program = GLES20.glCreateProgram();
        if (program == 0) {
            return 0;
        }
        // Neither id is checked, so the caller must not pass a 0 returned by compileShader.
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] == 0) {
            YCLog.error(TAG, "link failed: " + GLES20.glGetProgramInfoLog(program));
            // The program is deleted, but the shaders stay with the caller.
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    public static boolean validateShaderProgram(int program) {
        // Validation depends on the GL state at the moment of the call, such as bound textures.
        GLES20.glValidateProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_VALIDATE_STATUS, status, 0);
        if (status[0] == 0) {
            YCLog.error(TAG, "validate failed: " + GLES20.glGetProgramInfoLog(program));
            return false;
        }
        return true;
    }

    public static void deleteShaderProgram(int program, int vertexShader, int fragmentShader) {
        // Each id is checked on its own, so a partial setup can be freed; for example, a program
        // of 0 with two compiled shaders deletes just the shaders.
        if (program > 0) {
            // Detaching first lets the shader deletions below take effect at once.
            GLES20.glDetachShader(program, vertexShader);
            GLES20.glDetachShader(program, fragmentShader);
            GLES20.glDeleteProgram(program);
        }
        if (vertexShader > 0) {
            GLES20.glDeleteShader(vertexShader);
        }
        if (fragmentShader > 0) {
            GLES20.glDeleteShader(fragmentShader);
        }
    }
}
