/*
 * Wraps the GLES20 calls that create textures, buffer objects, framebuffers and programs, and the
 * matching deletes. Each creator binds its new object, sets it up, unbinds it so later calls find
 * default bindings, and returns the GL id. A failed program comes back as 0, and the deletes
 * ignore ids of 0 or below, so a failed creation can go straight to cleanup.
 */
package huya.com.libcommon.opengl.util;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Creation and deletion of GL objects; all must be called on a thread with a current GL context.
 */
public class OpenglUtil {

    /** A buffer object holding the floats; its id. */
    public static int createVBO(float[] data) {
        int[] ids = new int[1];
        GLES20.glGenBuffers(1, ids, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, ids[0]);
        FloatBuffer buffer = createFloatBuffer(data);
        // The size in bytes is four per float, so 8 floats upload 32 bytes. GL_STATIC_DRAW hints
        // that the data is written once and drawn many times.
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, data.length * 4, buffer, GLES20.GL_STATIC_DRAW);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        return ids[0];
    }

    /** A texture for a camera or video SurfaceTexture (GL_TEXTURE_EXTERNAL_OES); its id. */
    public static int createOESTexture() {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, ids[0]);
        // External textures allow only linear or nearest filtering and clamp-to-edge wrapping,
        // which setTextureParameters supplies.
        setTextureParameters(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        return ids[0];
    }

    /** A framebuffer drawing into a new RGBA texture of the size: {framebuffer id, texture id}. */
    public static int[] createFBO(int width, int height) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        setTextureParameters(GLES20.GL_TEXTURE_2D);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA,
                GLES20.GL_UNSIGNED_BYTE, null);
        int[] framebuffers = new int[1];
        GLES20.glGenFramebuffers(1, framebuffers, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D,
                textures[0], 0);
        // Binding framebuffer 0 sends later drawing back to the window surface until the caller
        // binds the returned id.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        return new int[]{framebuffers[0], textures[0]};
    }

    /** Ids of -1 or 0 are skipped. */
    public static void deleteTexture(int textureId) {
        // 0 is GL's name for no object, and glGen* calls never return negative ids.
        if (textureId > 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        }
    }

    public static void deleteBufferObject(int bufferId) {
        if (bufferId > 0) {
            GLES20.glDeleteBuffers(1, new int[]{bufferId}, 0);
        }
    }

    public static void deleteFrameBufferObject(int framebufferId) {
        if (framebufferId > 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{framebufferId}, 0);
        }
    }

    static void setTextureParameters(int target) {
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }

    /** A native-order float buffer holding the values, positioned at 0. */
    public static FloatBuffer createFloatBuffer(float[] data) {
        // GL reads from direct, native-ordered memory. put advances the position, so it is reset
        // to 0 before returning.
        FloatBuffer buffer = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(data).position(0);
        return buffer;
    }

    /** A linked program of the two shaders, or 0 when they don't compile or link. */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (vertex == 0 || fragment == 0) {
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // Once the shaders are attached and linked, deleting them only flags them, and they are
        // freed together with the program.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        // A failed link deletes the program and returns 0, the value callers test for.
        if (status[0] != GLES20.GL_TRUE) {
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        // A status of 0 (GL_FALSE) means the source did not compile.
        if (status[0] == 0) {
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }
}
