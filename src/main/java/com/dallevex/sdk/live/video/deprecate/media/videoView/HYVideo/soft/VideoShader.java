/*
 * Compiles and links one GL program that draws a video frame from up to three textures, and
 * exposes its attribute and uniform locations through public fields. The constructor builds the
 * program, use() binds it and fills in the locations, and destroy() deletes it and sets every
 * handle to -1, so use() must run after construction before the handles mean anything. Callers set
 * the format uniform for each frame to choose RGB, NV12 or planar YUV sampling.
 */
package com.dallevex.sdk.live.video.deprecate.media.videoView.HYVideo.soft;

import android.opengl.GLES20;

import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.util.glutils.utils.CatchError;
import com.dallevex.sdk.live.video.util.glutils.utils.ShaderUtils;

/**
 * The shader of the software path. It draws a picture given as Y, U and V planes (I420, or NV12
 * with U and V interleaved in the U plane) or as RGB in the Y plane; the format uniform says which:
 * 0 RGB, 1 NV12, 3 RGB565, otherwise I420. Made and linked on construction, on the GL thread.
 */
public final class VideoShader {
    /**
     * The program and both shader ids are kept so that destroy can delete all three together.
     */
    private int mProgram;
    private int mVertexShaderHandle;
    private int mFragmentShaderHandle;
    /**
     * These handles stay 0 until use() queries the linked program, so callers read them only after
     * use().
     */
    public int mPositionHandle;
    public int mTextureHandle;
    public int mCurrentMatrixHandle;
    public int mModelMatrixHandle;
    public int mSampleY;
    public int mSampleU;
    public int mSampleV;
    public int mFormat;

    /**
     * The texture's t coordinate is flipped: a vertex with texture_vertex.y of 1.0 samples at t =
     * 0.0, the first row uploaded.
     */
    private static final String VERTEX_SHADER = "precision highp float;"
            + "attribute vec4 position_vertex;"
            + "attribute vec4 texture_vertex;"
            + "varying vec2 texture_coord;"
            + "uniform mat4 current_matrix;"
            + "uniform mat4 model_matrix;"
            + "void main() {"
            + "gl_Position = current_matrix * model_matrix * position_vertex;"
            + "texture_coord = vec2(texture_vertex.x, 1.0 - texture_vertex.y);"
            + "}";

    /**
     * U and V are centred by subtracting 0.5 before conversion, so y 0.5 with u and v at 0.5 gives
     * the grey (0.5, 0.5, 0.5). For NV12 both chroma values come from sample_u, U in red and V in
     * alpha, which matches a plane uploaded as luminance-alpha.
     */
    private static final String FRAGMENT_SHADER = "precision highp float;"
            + "varying vec2 texture_coord;"
            + "uniform sampler2D sample_y;"
            + "uniform sampler2D sample_u;"
            + "uniform sampler2D sample_v;"
            + "uniform int format;"
            + "void main() {"
            + "if (format == 0 || format == 3) {"
            + "  gl_FragColor = vec4(texture2D(sample_y, texture_coord).rgb, 1.0);"
            + "  return;"
            + "}"
            + "float y = texture2D(sample_y, texture_coord).r;"
            + "float u;"
            + "float v;"
            + "if (format == 1) {"
            + "  vec4 uv = texture2D(sample_u, texture_coord);"
            + "  u = uv.r - 0.5;"
            + "  v = uv.a - 0.5;"
            + "} else {"
            + "  u = texture2D(sample_u, texture_coord).r - 0.5;"
            + "  v = texture2D(sample_v, texture_coord).r - 0.5;"
            + "}"
            + "gl_FragColor = vec4(y + 1.402 * v, y - 0.344 * u - 0.714 * v, y + 1.772 * u, 1.0);"
            + "}";

    /**
     * A compile or link failure is only logged, after CatchError runs. The object is still built
     * with whatever handles came back.
     */
    public VideoShader() {
        mVertexShaderHandle = ShaderUtils.compileShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        mFragmentShaderHandle = ShaderUtils.compileShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
        mProgram = ShaderUtils.linkShader(mVertexShaderHandle, mFragmentShaderHandle);
        CatchError.catchError("VideoShader init soft");
        if (mVertexShaderHandle == 0 || mFragmentShaderHandle == 0 || mProgram == 0) {
            YCLog.error("CatchError", "soft video shader init error vsh %d fsh %d program %d", mVertexShaderHandle, mFragmentShaderHandle, mProgram);
        }
    }

    public void use() {
        GLES20.glUseProgram(mProgram);
        mPositionHandle = GLES20.glGetAttribLocation(mProgram, "position_vertex");
        mTextureHandle = GLES20.glGetAttribLocation(mProgram, "texture_vertex");
        mCurrentMatrixHandle = GLES20.glGetUniformLocation(mProgram, "current_matrix");
        mModelMatrixHandle = GLES20.glGetUniformLocation(mProgram, "model_matrix");
        mSampleY = GLES20.glGetUniformLocation(mProgram, "sample_y");
        mSampleU = GLES20.glGetUniformLocation(mProgram, "sample_u");
        mSampleV = GLES20.glGetUniformLocation(mProgram, "sample_v");
        mFormat = GLES20.glGetUniformLocation(mProgram, "format");
        CatchError.catchError("use video shader soft");
    }

    /**
     * GL ignores a uniform location of -1, so a uniform set after destroy changes nothing.
     */
    public void destroy() {
        ShaderUtils.deleteShaderProgram(mProgram, mVertexShaderHandle, mFragmentShaderHandle);
        mProgram = -1;
        mVertexShaderHandle = -1;
        mFragmentShaderHandle = -1;
        mPositionHandle = -1;
        mTextureHandle = -1;
        mCurrentMatrixHandle = -1;
        mModelMatrixHandle = -1;
        mSampleY = -1;
        mSampleU = -1;
        mSampleV = -1;
        mFormat = -1;
    }
}
