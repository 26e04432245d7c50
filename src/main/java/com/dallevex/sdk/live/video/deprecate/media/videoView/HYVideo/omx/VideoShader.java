/*
 * Builds, binds and frees the GL program that draws a textured quad from an external OES texture.
 * init compiles and links the two shaders; use binds the program and looks up the attribute and
 * uniform locations; destroy deletes the program and sets every id to -1. Callers read the handles
 * directly, and they hold valid values only after use. init and then use must run on the thread
 * that owns the GL context.
 */
package com.dallevex.sdk.live.video.deprecate.media.videoView.HYVideo.omx;

import android.opengl.GLES20;

import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.util.glutils.utils.CatchError;
import com.dallevex.sdk.live.video.util.glutils.utils.ShaderUtils;

public final class VideoShader {

    protected int mProgram;
    private int mVertexShaderHandle;
    private int mFragmentShaderHandle;
    protected int mPositionHandle;
    protected int mTextureHandle;
    protected int mCurrentMatrixHandle;
    protected int mModelMatrixHandle;
    protected int mTextMatrixHandle;
    

    
    
    public void use() {

        GLES20.glUseProgram(mProgram);
        CatchError.catchError("use video shader 1 OMX");
        // Locations are looked up by the names declared in init's shader source; a name the linker
        // dropped yields -1.
        mPositionHandle = GLES20.glGetAttribLocation(mProgram, "position_vertex");
        mTextureHandle = GLES20.glGetAttribLocation(mProgram, "texture_vertex");
        mCurrentMatrixHandle = GLES20.glGetUniformLocation(mProgram, "current_matrix");
        mModelMatrixHandle = GLES20.glGetUniformLocation(mProgram, "model_matrix");
        mTextMatrixHandle = GLES20.glGetUniformLocation(mProgram, "uTexMatrix");
        CatchError.catchError("use video shader 2 OMX");

    }

    public void destroy() {
        ShaderUtils.deleteShaderProgram(mProgram, mVertexShaderHandle, mFragmentShaderHandle);
        CatchError.catchError("destroy video shader OMX");
        
        // -1 marks every id as unset after deletion.
        mProgram = -1;
        mPositionHandle = -1;
        mTextureHandle = -1;
        mCurrentMatrixHandle = -1;
        mModelMatrixHandle = -1;
        mVertexShaderHandle = -1;
        mFragmentShaderHandle = -1;
        mTextMatrixHandle = -1;
    }

    public boolean init() {
        // In the vertex stage, position is current_matrix times model_matrix times the vertex, and
        // the texture coordinate is uTexMatrix times texture_vertex, keeping xy.
        final String vertexShaderCode = "precision highp float;"
                + "attribute vec4 position_vertex;"
                + "attribute vec4 texture_vertex;"
                + "varying vec2 texture_coord;"
                + "uniform mat4 uTexMatrix;"
                + "uniform mat4 current_matrix;"
                + "uniform mat4 model_matrix;"
                + "void main() {"
                + "gl_Position = current_matrix * model_matrix * position_vertex;"
                + "texture_coord = (uTexMatrix * texture_vertex).xy;"
                + "}";

        mVertexShaderHandle = ShaderUtils.compileShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode);
        CatchError.catchError("VideoShaderInit1 OMX");
        
        // The extension line ends with a newline because a GLSL directive must stand on its own
        // line. texture_sampler is not set here, so it keeps its default unit 0.
        final String fragmentShaderCode = "#extension GL_OES_EGL_image_external : require\n"
                + "precision highp float;"
                + "varying vec2 texture_coord;"
                + "uniform samplerExternalOES texture_sampler;"
                + "void main() {"
                + "gl_FragColor = texture2D(texture_sampler, texture_coord);"
                + "}";
        
        mFragmentShaderHandle = ShaderUtils.compileShader(GLES20.GL_FRAGMENT_SHADER,
                fragmentShaderCode);

        CatchError.catchError("VideoShaderInit2 OMX");
        mProgram = ShaderUtils.linkShader(mVertexShaderHandle, mFragmentShaderHandle);
        CatchError.catchError("VideoShaderInit3 OMX");
        ShaderUtils.validateShaderProgram(mProgram);
        CatchError.catchError("VideoShaderInit4 OMX");

        // Failure is judged only by a zero id from compile or link. In that case the ids become -1
        // and false is returned, which glInit reports as a hard decoder error.
        if (mVertexShaderHandle == 0 || mFragmentShaderHandle == 0 || mProgram == 0) {
            //vertex shader or fragment shader or create program error
            YCLog.error("CatchError", "OMX video shader init error vsh %d fsh %d program %d", mVertexShaderHandle, mFragmentShaderHandle, mProgram);
            mProgram = -1;
            mFragmentShaderHandle = -1;
            mVertexShaderHandle = -1;
            return false;
        }
        return true;
    }

}
