/*
 * Draws a GL_TEXTURE_EXTERNAL_OES texture over the whole viewport, rotated by a settable angle
 * around the z axis. It is not itself a GLSurfaceView renderer. The owner calls onSurfaceCreated
 * on the GL thread to build the program, coordinate buffers and external texture, and receives the
 * texture id. It then calls onSurfaceChanged and onDrawFrame for each surface and frame, and
 * destroy on the same thread to delete the texture and buffers. onRotationChanged only rebuilds
 * the matrix that onDrawFrame sends to the shader.
 */
package huya.com.libcommon.opengl.render;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;

import huya.com.libcommon.R;
import huya.com.libcommon.opengl.util.OpenglUtil;
import huya.com.libcommon.opengl.util.ShaderUtil;

public class OESTextureRender {

    /**
     * The full-screen quad in clip space, in triangle-strip order; each FRAGMENT pair at the same
     * index gives that corner's texture coordinate, with t = 0 at the top.
     */
    private static final float[] VERTEX = {
            -1f, 1f, 0f, // 左上
            -1f, -1f, 0f, // 左下
            1f, 1f, 0f, // 右上
            1f, -1f, 0f // 右下
    };

    private static final float[] FRAGMENT = {
            0f, 0f, // 左上角
            0f, 1f, // 左下角
            1f, 0f, // 右上角
            1f, 1f// 右下角
    };

    private int mProgram;

    private Context mContext;

    private int mVertexPositionHandle;

    private int mFragmentPositionHandle;

    private int mTextureOESHandle;

    private int mTextureOES;

    private int mMatrixHandle;

    private int mVertexBufferId;

    private int mFragmentBufferId;

    /**
     * Starts as identity, so until a rotation change the texture is drawn unrotated.
     */
    private float[] mMatrix = new float[16];

    private int mRotation;

    public OESTextureRender(Context context) {
        mContext = context.getApplicationContext();
        Matrix.setIdentityM(mMatrix, 0);
    }

    /**
     * 初始化显卡
     *
     * @return 创建的OES纹理id
     */
    public int onSurfaceCreated() {
        // 1,创建OpenGL ES程序
        mProgram = ShaderUtil.createProgram(ShaderUtil.getRawCode(mContext, R.raw.rect_vertex),
                ShaderUtil.getRawCode(mContext, R.raw.oes_fragment));
        // 2,获取着色程序中定义的位置坐标
        // 顶点的位置句柄
        mVertexPositionHandle = GLES20.glGetAttribLocation(mProgram, "vertexPosition");
        // 纹理的位置句柄
        mFragmentPositionHandle = GLES20.glGetAttribLocation(mProgram, "fragmentPosition");
        // 变换矩阵的位置句柄
        mMatrixHandle = GLES20.glGetUniformLocation(mProgram, "matrix");
        // 纹理
        mTextureOESHandle = GLES20.glGetUniformLocation(mProgram, "textureOES");

        // 3,生成顶点缓冲
        mVertexBufferId = OpenglUtil.createVBO(VERTEX);

        // 4.生成纹理缓冲
        mFragmentBufferId = OpenglUtil.createVBO(FRAGMENT);

        // The id is returned so the caller can hand the texture to whatever fills it; onDrawFrame
        // samples this same id.
        mTextureOES = OpenglUtil.createOESTexture();
        return mTextureOES;
    }

    public void onSurfaceChanged(int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    public void onDrawFrame() {
        // 1，设置屏幕背景色RGBA，这是填充颜色
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        // 2，清除颜色缓冲区
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // 3,启用程序
        if (mProgram > 0) {
            // A program id of 0 or below skips drawing, so the frame is only cleared.
            GLES20.glUseProgram(mProgram);
            // 4,设置特定渲染程序数据
            // 变换矩阵赋值
            GLES20.glUniformMatrix4fv(mMatrixHandle, 1, false, mMatrix, 0);
            //开启顶点数据
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mVertexBufferId);
            // The vertex attribute takes 3 floats per vertex from offset 0 of the bound buffer,
            // and the pointer keeps that buffer after the unbind below.
            GLES20.glEnableVertexAttribArray(mVertexPositionHandle);
            GLES20.glVertexAttribPointer(mVertexPositionHandle, 3, GLES20.GL_FLOAT, false, 0, 0);
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

            //开启纹理数据
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mFragmentBufferId);
            GLES20.glEnableVertexAttribArray(mFragmentPositionHandle);
            GLES20.glVertexAttribPointer(mFragmentPositionHandle, 2, GLES20.GL_FLOAT, false, 0, 0);
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

            //激活纹理
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            //设置参数索引为0的纹理
            GLES20.glUniform1i(mTextureOESHandle, 0);
            //绘制
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mTextureOES);
            // Four strip vertices make two triangles, (0,1,2) and (1,2,3), that cover the
            // viewport; the texture is bound as GL_TEXTURE_EXTERNAL_OES, not GL_TEXTURE_2D.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);

            //禁用顶点数据
            GLES20.glDisableVertexAttribArray(mVertexPositionHandle);
            GLES20.glUseProgram(0);
        }
    }

    public void destroy() {
        // Must run while the GL context that created these ids is current.
        OpenglUtil.deleteTexture(mTextureOES);
        OpenglUtil.deleteBufferObject(mFragmentBufferId);
        OpenglUtil.deleteBufferObject(mVertexBufferId);
    }

    /**
     * @param rotation 旋转角度
     */
    public void onRotationChanged(int rotation) {
        // mRotation starts at 0, so a first call with 0 changes nothing; a call with 90 and then
        // one with 180 ends at 180°, not 270°.
        if (mRotation != rotation) {
            this.mRotation = rotation;
            // Resets the matrix before rotating, so the new angle replaces the previous one.
            Matrix.setIdentityM(mMatrix, 0);
            Matrix.rotateM(mMatrix, 0, this.mRotation, 0, 0, 1f);
        }
    }
}
