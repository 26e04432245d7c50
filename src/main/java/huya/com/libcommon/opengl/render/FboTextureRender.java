/*
 * Draws an existing 2D texture, such as the colour attachment from BaseRender.createFBO, across
 * the whole current surface as a GLSurfaceView renderer. onSurfaceCreated builds the shader
 * program and, if that worked, the handles and coordinate buffers. onDrawFrame then clears the
 * surface and draws the texture with the stored matrix, colour factors and filter type.
 */
package huya.com.libcommon.opengl.render;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import huya.com.libcommon.R;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 这是一个基于FBO纹理的渲染器
 */
public class FboTextureRender extends BaseRender {

    private int mFboTextureId;

    public FboTextureRender(Context context, int fboTextureId) {
        this(context, fboTextureId, true);
    }

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param fboTextureId 要渲染的FBO离屏渲染纹理id
     * @param isHorizontal 为false时翻转变换矩阵
     */
    public FboTextureRender(Context context, int fboTextureId, boolean isHorizontal) {
        super(context);
        // Resetting discards the front-camera rotation and flip applied by the BaseRender
        // constructor, so this renderer starts untransformed.
        Matrix.setIdentityM(MATRIX, 0);
        if (!isHorizontal) {
            // Rotating 180° and then scaling x by -1 amounts to a vertical flip: (-1, 1) scales to
            // (1, 1), then rotates to (-1, -1).
            Matrix.rotateM(MATRIX, 0, 180f, 0f, 0f, 1f);
            Matrix.scaleM(MATRIX, 0, -1f, 1f, 1f);
        }
        this.mFboTextureId = fboTextureId;
    }


    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        mProgram = createProgram(R.raw.texture_vertex, R.raw.texture_fragment);
        // A program id of 0 gets no handles or buffers, and onDrawFrame then only clears.
        if (mProgram != 0) {
            initHandle();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // 1,清空绘制缓冲区，颜色缓冲区
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // The clear colour takes effect on the next glClear, which here is the following frame.
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        if (mProgram != 0) {
            draw(mFboTextureId,MATRIX);
        }
    }

    /**
     * Attributes read tightly packed floats from offset 0 of each buffer object; the pointer
     * records the buffer bound at the time, so it can be unbound right after. The four strip
     * vertices form two triangles, (0,1,2) and (1,2,3), covering the rectangle.
     */
    private void draw(int texture, float[] matrix) {
        // 1,启用程序
        GLES20.glUseProgram(mProgram);
        // 2,使用数据
        // 设置变换矩阵
        GLES20.glUniformMatrix4fv(mMatrixHandle, 1, false, matrix, 0);
        // 设置滤镜因子
        GLES20.glUniform1f(mRedFactorHandle, mRedFactor);
        GLES20.glUniform1f(mGreenFactorHandle, mGreenFactor);
        GLES20.glUniform1f(mBlueFactorHandle, mBlueFactor);
        // 设置滤镜类型
        GLES20.glUniform1i(mFilterTypeHandle, mFilterType.type);

        // 绑定顶点坐标缓冲对象
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mVertexVBOId);
        // 顶点数据与着色器程序进行关联
        GLES20.glVertexAttribPointer(mVertexPositionHandle, 3, GLES20.GL_FLOAT, false, 0, 0);
        // 启用顶点数组
        GLES20.glEnableVertexAttribArray(mVertexPositionHandle);
        // 解绑
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

        // 绑定纹理坐标缓冲对象
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mFragmentVBOId);
        // 纹理数据与着色器关联
        GLES20.glVertexAttribPointer(mTexturePositionHandle, 2, GLES20.GL_FLOAT, false, 0, 0);
        // 启用
        GLES20.glEnableVertexAttribArray(mTexturePositionHandle);
        // 解绑
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

        // 激活纹理单元0
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // 绑定纹理
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        // 将纹理单元传入着色器程序
        GLES20.glUniform1i(mTextureHandle, 0);

        //绘制
        //这里为矩形渲染，纹理坐标和顶点坐标都分成了矩形的两个三角形区间
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        //解绑
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

        // 3,取消启用
        GLES20.glDisableVertexAttribArray(mVertexPositionHandle);
        // Disabling the arrays and the program leaves later drawing on the same context free of
        // this renderer's state.
        GLES20.glDisableVertexAttribArray(mTexturePositionHandle);

        // 4,禁用程序
        GLES20.glUseProgram(0);
    }
}
