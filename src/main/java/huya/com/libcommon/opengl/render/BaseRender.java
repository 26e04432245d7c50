/*
 * Shared base for GLSurfaceView renderers that draw a textured full-screen rectangle through one
 * shader program. The constructor sets the transform matrix for a front camera. Subclasses build
 * mProgram with createProgram, then call initHandle to look up the shader variables and upload the
 * rectangle's vertex and texture coordinates into buffer objects. The remaining helpers create and
 * delete buffer objects, framebuffers and 2D textures, and must run on the thread that owns the
 * current GL context. Colour factors and the filter type are kept here as fields for subclasses to
 * pass to the shader when they draw.
 */
package huya.com.libcommon.opengl.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import huya.com.libcommon.opengl.util.ShaderUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public abstract class BaseRender implements GLSurfaceView.Renderer {

    /**
     * 顶点坐标
     */
    protected final float[] RECT_VERTEX_POSITION = {-1f, 1f, 0f, -1f, -1f, 0f, 1f, 1f, 0f, 1f, -1f, 0f};
    /**
     * 纹理坐标
     */
    protected final float[] RECT_FRAGMENT_POSITION = {0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f};


    /**
     * 4x4 column-major transform that subclasses send to the vertex shader; the constructor and
     * changeCamera rebuild it, and subclasses may overwrite it after super().
     */
    protected final float[] MATRIX = new float[16];

    /**
     * 滤镜类型，默认不加滤镜
     */
    protected FilterType mFilterType = FilterType.NORMAL;

    protected Context mContext;

    /**
     * 用于绘制图像的着色器程序id
     */
    protected int mProgram;

    protected int mVertexPositionHandle;

    protected int mTexturePositionHandle;

    protected int mTextureHandle;

    protected int mMatrixHandle;

    protected int mRedFactorHandle;

    protected int mGreenFactorHandle;

    protected int mBlueFactorHandle;

    protected int mFilterTypeHandle;

    /**
     * 图像的顶点数据的缓冲区对象id
     */
    protected int mVertexVBOId;

    /**
     * 图像切割的顶点数据的缓冲区对象id
     */
    protected int mFragmentVBOId;

    /**
     * 红色滤镜因子
     */
    protected float mRedFactor = 1f;

    /**
     * 绿色滤镜因子
     */
    protected float mGreenFactor = 1f;

    /**
     * 蓝色滤镜因子
     */
    protected float mBlueFactor = 1f;

    /**
     * 相机是否前置
     */
    private boolean mIsFront;

    public BaseRender(Context context) {
        // The application context outlives the caller's context, so holding it avoids keeping that
        // one alive; it is used later to read shader sources.
        mContext = context.getApplicationContext();
        Matrix.setIdentityM(MATRIX, 0);//矩阵变换到单位矩阵
        // mIsFront starts false, so this call always passes the early return and applies the
        // front-camera rotation and flip.
        changeCamera(true);
    }


    /**
     * 将数组转换成opengl es识别的float缓冲区对象
     */
    public FloatBuffer createFloatBuffer(float[] arr) {
        // The buffer is direct and in native byte order so GL can read it, with 4 bytes per float;
        // for example, 12 vertex floats take 48 bytes.
        FloatBuffer floatBuffer = ByteBuffer.allocateDirect(arr.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        floatBuffer.put(arr);
        // put left the position at the end, so rewinding is needed or a reader would see no
        // remaining data.
        floatBuffer.position(0);
        return floatBuffer;
    }

    /**
     * 重置变换矩阵
     */
    protected void resetMatrix() {
        Matrix.setIdentityM(MATRIX, 0);//矩阵变换到单位矩阵
    }

    /**
     * 切换相机，true为前置，false为后置
     *
     * @param front 是否前置摄像头
     */
    public void changeCamera(boolean front) {
        // Returning when the choice is unchanged keeps repeated calls from stacking rotations on
        // the matrix.
        if (mIsFront == front) {
            return;
        }
        this.mIsFront = front;
        // Starting from identity makes the new camera's transform replace the old one instead of
        // composing with it.
        resetMatrix();
        if (front) {
            //旋转90度
            Matrix.rotateM(MATRIX, 0, 90f, 0f, 0f, 1f);
            //摄像头会看到左右互换，绕x轴进行翻转(缩放-1)
            Matrix.scaleM(MATRIX, 0, 1f, -1f, 1f);
        } else {
            //旋转-90度
            Matrix.rotateM(MATRIX, 0, -90f, 0f, 0f, 1f);
        }
    }


    /**
     * 创建着色器程序并返回程序id
     *
     * @param vertexID    顶点坐标计算程序文件id
     * @param fragmentID  纹理坐标计算程序文件id
     * @return 程序id
     */
    public int createProgram(int vertexID, int fragmentID) {
        // Both sources are read from raw resources through the application context, then compiled
        // and linked by ShaderUtil; the id it returns is what subclasses store in mProgram.
        String vertexShader = ShaderUtil.getShaderCodeFromRaw(mContext, vertexID);
        String fragmentShader = ShaderUtil.getShaderCodeFromRaw(mContext, fragmentID);
        return ShaderUtil.createProgram(vertexShader, fragmentShader);
    }


    /**
     * 为程序获取对应的id
     */
    protected void initHandle() {
        // 根据程序ID，获得位置信息
        // 获取顶点位置坐标参数
        mVertexPositionHandle = GLES20.glGetAttribLocation(mProgram, "vertexPosition");
        // 获取纹理位置坐标参数
        mTexturePositionHandle = GLES20.glGetAttribLocation(mProgram, "texturePosition");
        // 获取片元着色器的Texture
        mTextureHandle = GLES20.glGetUniformLocation(mProgram, "texture");
        // 获取变换矩阵参数
        mMatrixHandle = GLES20.glGetUniformLocation(mProgram, "matrix");
        // 获取红色滤镜因子
        mRedFactorHandle = GLES20.glGetUniformLocation(mProgram, "redFactor");
        // 获取绿色滤镜因子
        mGreenFactorHandle = GLES20.glGetUniformLocation(mProgram, "greenFactor");
        // 获取蓝色滤镜因子
        mBlueFactorHandle = GLES20.glGetUniformLocation(mProgram, "blueFactor");
        // 获取滤镜类型
        mFilterTypeHandle = GLES20.glGetUniformLocation(mProgram, "filterType");

        // 生成顶点坐标的缓冲区对象
        mVertexVBOId = createVBO(RECT_VERTEX_POSITION);
        // 生成纹理坐标的缓冲区对象
        mFragmentVBOId = createVBO(RECT_FRAGMENT_POSITION);
    }

    /**
     * 生成坐标的缓冲区对象id
     *
     * @param position 坐标数据
     * @return 缓冲区对象id
     */
    public int createVBO(float[] position) {
        // Generates one ARRAY_BUFFER object and uploads the floats once with GL_STATIC_DRAW; the
        // size is given in bytes, so 8 texture floats make 32 bytes. initHandle uses it for the
        // rectangle's 4 vertices (3 floats each) and 4 texture pairs (2 floats each), both listed
        // top-left, bottom-left, top-right, bottom-right for a triangle strip, with each texture
        // pair at the same index as its vertex.
        int[] buffers = new int[1];
        // 1,生成缓冲对象
        GLES20.glGenBuffers(1, buffers, 0);
        // 2,绑定缓冲对象,类型为ARRAY_BUFFER
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, buffers[0]);
        // 3,缓冲区对象关联数据源
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, position.length * 4, createFloatBuffer(position), GLES20.GL_STATIC_DRAW);
        // 4,解绑缓冲对象
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        return buffers[0];
    }


    /**
     * 生成拥有纹理的缓冲区对象
     *
     * @param width  纹理的宽度
     * @param height 纹理的高度
     * @return 第一个为frame buffer id，第二个为纹理id
     */
    public int[] createFBO(int width, int height) {
        // ids[0] receives the framebuffer and ids[1] the texture, because glGenTextures writes at
        // offset 1 of the same array.
        int[] ids = new int[2];
        // 1，生成帧缓冲对象
        GLES20.glGenFramebuffers(1, ids, 0);
        // 2，绑定帧缓冲对象
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, ids[0]);

        // 3,生成纹理对象
        GLES20.glGenTextures(1, ids, 1);
        // 4,绑定纹理对象，类型为2D纹理
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[1]);

        // 设置纹理环绕
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // 设置纹理过滤
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);

        // 5,生成Texture缓冲区
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height,
                0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);

        // 6，为帧缓冲对象关联纹理缓冲区，为缓冲对象添加一个颜色附件，颜色附件的图像数据存储在纹理中，Tex即texture
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, ids[1], 0);

        // 7，解绑纹理对象
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        // 8，解绑帧缓冲对象
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // The texture holds width x height RGBA storage with undefined contents until something
        // renders into ids[0]; callers sample ids[1] and must delete both ids themselves.
        return ids;
    }

    /**
     * 用位图创建新的2D纹理
     *
     * @param bitmap 纹理数据
     * @return 创建成功的纹理id
     */
    public int createTexture(Bitmap bitmap) {
        // GLUtils.texImage2D below takes size and format from the bitmap and uploads level 0 only;
        // with GL_LINEAR minification no mipmaps are needed.
        int[] textures = new int[1];

        // 生成纹理
        GLES20.glGenTextures(1, textures, 0);
        // 绑定纹理
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);

        // 设置纹理环绕
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // 设置纹理过滤
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);

        // 生成2d纹理
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        // 解绑
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

        return textures[0];
    }

    /**
     * 销毁帧缓冲对象
     *
     * @param frameBufferId 待销毁的帧缓冲对象id
     */
    public void deleteFBO(int frameBufferId) {
        // Ids of 0 or below are skipped, so a field still holding 0 can be passed without making a
        // GL call.
        if (frameBufferId > 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{frameBufferId}, 0);
        }
    }

    /**
     * 销毁缓冲区对象
     *
     * @param vboId 待销毁的缓冲区对象id
     */
    public void deleteVBO(int vboId) {
        // Same guard as deleteFBO.
        if (vboId > 0) {
            GLES20.glDeleteBuffers(1, new int[]{vboId}, 0);
        }
    }

    /**
     * 删除纹理
     *
     * @param textureId 待删除的纹理id
     */
    public void deleteTexture(int textureId) {
        if (textureId > 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        }
    }

    /**
     * 设置红色滤镜因子
     */
    public void setRedFactor(float factor) {
        // The value is only stored here; it reaches the shader on the next draw of a subclass that
        // uploads it.
        this.mRedFactor = factor;
    }

    /**
     * 设置绿色滤镜因子
     */
    public void setGreenFactor(float factor) {
        this.mGreenFactor = factor;
    }

    /**
     * 设置蓝色滤镜因子
     */
    public void setBlueFactor(float factor) {
        this.mBlueFactor = factor;
    }

    public enum FilterType {
        //不使用滤镜
        NORMAL(0),
        //反色
        REVERSE_COLOR(1),
        //黑白
        BLACK_WHITE(2);

        /**
         * Integer sent to the shader's filterType uniform with glUniform1i.
         */
        int type;

        FilterType(int type) {
            this.type = type;
        }
    }

}
