/*
 * Compiles GLSL shaders and links them into a program; failures are logged and reported as the
 * handle 0 rather than thrown, while checkGlError is the helper that throws. Every call needs a
 * current GL context on the calling thread.
 */
package hy.co.cyberagent.android.gpuimage;

import android.opengl.GLES20;
import android.util.Log;

/**
 * Shader and error helpers for the filters.
 */
public class OpenGlUtils {
    private static final String TAG = "OpenGlUtils";

    /**
     * Logs and throws when the last GL call left an error.
     */
    public static void checkGlError(String op) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            String msg = op + ": glError 0x" + Integer.toHexString(error);
            Log.e(TAG, msg);
            throw new RuntimeException(msg);
        }
    }

    /**
     * Returns the compiled shader handle; when compilation fails it logs the info log, deletes the
     * shader and returns 0.
     */
    private static int loadShader(String source, int type) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            Log.e(TAG, "shader compile failed: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /**
     * Compiles and links a program; 0 when either shader or the link fails.
     */
    public static int loadProgram(String vertexSource, String fragmentSource) {
        int vertex = loadShader(vertexSource, GLES20.GL_VERTEX_SHADER);
        if (vertex == 0) {
            return 0;
        }
        // When the fragment shader fails, the vertex shader that was already compiled is deleted
        // so it does not leak.
        int fragment = loadShader(fragmentSource, GLES20.GL_FRAGMENT_SHADER);
        if (fragment == 0) {
            GLES20.glDeleteShader(vertex);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        int[] linked = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
        // The shaders are deleted once the program is linked; the linked program keeps working,
        // and GL frees the shaders along with the program.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        // A failed link logs the program's info log and deletes the program, so callers only ever
        // receive a linked program or 0.
        if (linked[0] == 0) {
            Log.e(TAG, "program link failed: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }
}
