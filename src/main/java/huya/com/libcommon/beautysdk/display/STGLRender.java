package huya.com.libcommon.beautysdk.display;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import huya.com.libcommon.beautysdk.glutils.TextureRotationUtil;
import huya.com.libcommon.opengl.util.OpenglUtil;

/**
 * Draws camera frames: preProcess turns the camera's OES texture, rotated and mirrored as the
 * camera needs, into an upright 2D texture of the image size; onDrawFrame draws a 2D texture into
 * the bound framebuffer, cropped to fill the display or over the whole viewport.
 */
public class STGLRender {

    private static final String VERTEX_SHADER = ""
            + "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "}";

    private static final String OES_FRAGMENT_SHADER = ""
            + "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform samplerExternalOES inputImageTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}";

    private static final String FRAGMENT_SHADER = ""
            + "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}";

    private final FloatBuffer mDisplayTextureBuffer;
    private final FloatBuffer mFullVertexBuffer = OpenglUtil.createFloatBuffer(TextureRotationUtil.CUBE);
    private FloatBuffer mDisplayVertexBuffer = OpenglUtil.createFloatBuffer(TextureRotationUtil.CUBE);
    private FloatBuffer mCameraTextureBuffer = OpenglUtil.createFloatBuffer(TextureRotationUtil.TEXTURE_NO_ROTATION);

    private int mOesProgram;
    private int mProgram;
    private int mImageWidth;
    private int mImageHeight;
    private int[] mFrameBuffer;

    /** displayTextureCoords are the texture coordinates onDrawFrame draws with. */
    public STGLRender(float[] displayTextureCoords) {
        mDisplayTextureBuffer = OpenglUtil.createFloatBuffer(displayTextureCoords);
    }

    /** Builds the shaders; on the GL thread. */
    public void init() {
        mOesProgram = OpenglUtil.createProgram(VERTEX_SHADER, OES_FRAGMENT_SHADER);
        mProgram = OpenglUtil.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
    }

    /** The size of the image preProcess makes. */
    public void setViewport(int width, int height) {
        if (width == mImageWidth && height == mImageHeight && mFrameBuffer != null) {
            return;
        }
        mImageWidth = width;
        mImageHeight = height;
        destroyFrameBuffer();
    }

    /** How the camera's frames are turned: its orientation in degrees and whether to mirror them. */
    public void adjustTextureBuffer(int orientation, boolean flipHorizontal) {
        mCameraTextureBuffer = OpenglUtil.createFloatBuffer(TextureRotationUtil.getRotation(orientation, flipHorizontal));
    }

    /**
     * The quad onDrawFrame draws in a display of the given size: the image keeps its shape and,
     * when crop is set, fills the display with what sticks out cut off, else fits inside it.
     */
    public void calculateVertexBuffer(int displayWidth, int displayHeight, int imageWidth, int imageHeight, boolean crop) {
        if (displayWidth <= 0 || displayHeight <= 0 || imageWidth <= 0 || imageHeight <= 0) {
            mDisplayVertexBuffer = OpenglUtil.createFloatBuffer(TextureRotationUtil.CUBE);
            return;
        }
        float ratioDisplay = displayWidth / (float) displayHeight;
        float ratioImage = imageWidth / (float) imageHeight;
        float scaleX = 1f;
        float scaleY = 1f;
        if (crop == ratioImage > ratioDisplay) {
            scaleX = ratioImage / ratioDisplay;
        } else {
            scaleY = ratioDisplay / ratioImage;
        }
        mDisplayVertexBuffer = OpenglUtil.createFloatBuffer(new float[]{
                -scaleX, -scaleY,
                scaleX, -scaleY,
                -scaleX, scaleY,
                scaleX, scaleY,
        });
    }

    /**
     * Draws the camera texture upright into a texture of the image size and returns it; when
     * readBuffer is given, the image's RGBA pixels are also read into it.
     */
    public int preProcess(int oesTextureId, ByteBuffer readBuffer) {
        if (mOesProgram == 0 || mImageWidth <= 0 || mImageHeight <= 0) {
            return oesTextureId;
        }
        if (mFrameBuffer == null) {
            mFrameBuffer = OpenglUtil.createFBO(mImageWidth, mImageHeight);
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBuffer[0]);
        GLES20.glViewport(0, 0, mImageWidth, mImageHeight);
        draw(mOesProgram, GLES11Ext.GL_TEXTURE_EXTERNAL_OES, oesTextureId, mFullVertexBuffer, mCameraTextureBuffer);
        if (readBuffer != null) {
            readBuffer.rewind();
            GLES20.glReadPixels(0, 0, mImageWidth, mImageHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, readBuffer);
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return mFrameBuffer[1];
    }

    /** Draws the 2D texture into the bound framebuffer: display-fitted when fit is set, else whole. */
    public void onDrawFrame(int textureId, boolean fit) {
        if (mProgram == 0) {
            return;
        }
        draw(mProgram, GLES20.GL_TEXTURE_2D, textureId, fit ? mDisplayVertexBuffer : mFullVertexBuffer,
                mDisplayTextureBuffer);
    }

    private void draw(int program, int target, int textureId, FloatBuffer vertices, FloatBuffer textureCoords) {
        GLES20.glUseProgram(program);
        int position = GLES20.glGetAttribLocation(program, "position");
        int coordinate = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        vertices.position(0);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, vertices);
        GLES20.glEnableVertexAttribArray(position);
        textureCoords.position(0);
        GLES20.glVertexAttribPointer(coordinate, 2, GLES20.GL_FLOAT, false, 0, textureCoords);
        GLES20.glEnableVertexAttribArray(coordinate);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(target, textureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "inputImageTexture"), 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(coordinate);
        GLES20.glBindTexture(target, 0);
        GLES20.glUseProgram(0);
    }

    private void destroyFrameBuffer() {
        if (mFrameBuffer != null) {
            OpenglUtil.deleteFrameBufferObject(mFrameBuffer[0]);
            OpenglUtil.deleteTexture(mFrameBuffer[1]);
            mFrameBuffer = null;
        }
    }
}
