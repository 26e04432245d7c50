package hy.co.cyberagent.android.gpuimage.util;

import android.opengl.GLES20;

import java.util.HashMap;
import java.util.Map;

import hy.co.cyberagent.android.gpuimage.OpenGlUtils;

/**
 * A GL program and the locations of its attributes and uniforms, looked up by name once.
 */
public class Shader {
    private int mProgram = 0;
    private final Map<String, Integer> mHandles = new HashMap<String, Integer>();

    public void setProgram(String vertexShader, String fragmentShader) {
        if (mProgram != 0) {
            GLES20.glDeleteProgram(mProgram);
        }
        mHandles.clear();
        mProgram = OpenGlUtils.loadProgram(vertexShader, fragmentShader);
    }

    public void useProgram() {
        GLES20.glUseProgram(mProgram);
    }

    /**
     * The location of the attribute or uniform of that name, -1 when the program has none.
     */
    public int getHandle(String name) {
        Integer cached = mHandles.get(name);
        if (cached != null) {
            return cached;
        }
        int handle = GLES20.glGetAttribLocation(mProgram, name);
        if (handle == -1) {
            handle = GLES20.glGetUniformLocation(mProgram, name);
        }
        mHandles.put(name, handle);
        return handle;
    }
}
