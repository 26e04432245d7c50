/*
 * Turns each decoded frame into one quad whose colour comes from the frame's left half and whose
 * opacity comes from its right half. The constructor compiles the shaders and creates the external
 * texture behind the SurfaceTexture, so a GL context must be current then, and again for draw and
 * release. setViewSize, setVideoSize and setScaleType all lead to updateVertices, which rebuilds
 * the quad corners that draw hands to the shader.
 */
package huya.com.libcommon.opengl.program;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.widget.ImageView;

import java.nio.FloatBuffer;

import huya.com.libcommon.opengl.util.OpenglUtil;

/**
 * Draws a video whose frames hold the picture in their left half and its transparency (as grey)
 * in their right half, so the picture is shown with see-through parts. Made on the GL thread; the
 * video is decoded into getSurfaceTexture().
 */
public class AlphaVideoProgram {

    private static final String VERTEX_SHADER = ""
            + "attribute vec4 aPosition;\n"
            + "attribute vec4 aTextureCoord;\n"
            + "uniform mat4 uSTMatrix;\n"
            + "varying vec2 vTextureCoord;\n"
            + "void main() {\n"
            + "    gl_Position = aPosition;\n"
            + "    vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n"
            + "}";

    /**
     * Samples the picture at the coordinate and the mask at the same point moved half the frame
     * width to the right, then multiplies the colour by the mask's red channel. The result is
     * premultiplied, which is what the GL_ONE, GL_ONE_MINUS_SRC_ALPHA blend in draw expects.
     */
    private static final String FRAGMENT_SHADER = ""
            + "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 vTextureCoord;\n"
            + "uniform samplerExternalOES sTexture;\n"
            + "void main() {\n"
            + "    vec4 color = texture2D(sTexture, vTextureCoord);\n"
            + "    vec4 alpha = texture2D(sTexture, vec2(vTextureCoord.x + 0.5, vTextureCoord.y));\n"
            + "    gl_FragColor = vec4(color.rgb * alpha.r, alpha.r);\n"
            + "}";

    /** The left half of the frame, where the picture is. */
    private static final float[] TEXTURE_COORDS = {
            0.0f, 0.0f,
            0.5f, 0.0f,
            0.0f, 1.0f,
            0.5f, 1.0f,
    };

    private final int mProgram;
    private final int mTextureId;
    private final SurfaceTexture mSurfaceTexture;
    private final float[] mSTMatrix = new float[16];
    private final FloatBuffer mTextureBuffer = OpenglUtil.createFloatBuffer(TEXTURE_COORDS);
    /**
     * Rebuilt on every size or scale change; the constructor fills it once, so draw never finds it
     * null.
     */
    private FloatBuffer mVertexBuffer;

    private int mViewWidth;
    private int mViewHeight;
    private int mVideoWidth;
    private int mVideoHeight;
    private ImageView.ScaleType mScaleType = ImageView.ScaleType.FIT_XY;

    public AlphaVideoProgram() {
        mProgram = OpenglUtil.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        mTextureId = OpenglUtil.createOESTexture();
        mSurfaceTexture = new SurfaceTexture(mTextureId);
        android.opengl.Matrix.setIdentityM(mSTMatrix, 0);
        updateVertices();
    }

    /** Where the video is decoded to. */
    public SurfaceTexture getSurfaceTexture() {
        return mSurfaceTexture;
    }

    public void setViewSize(int width, int height) {
        mViewWidth = width;
        mViewHeight = height;
        updateVertices();
    }

    /** The size of a whole frame, both halves. */
    public void setVideoSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
        updateVertices();
    }

    /** CENTER_CROP fills the view, FIT_CENTER fits inside it, anything else stretches. */
    public void setScaleType(ImageView.ScaleType scaleType) {
        mScaleType = scaleType == null ? ImageView.ScaleType.FIT_XY : scaleType;
        updateVertices();
    }

    private void updateVertices() {
        float scaleX = 1f;
        float scaleY = 1f;
        // Only the left half of a frame is picture, so its aspect ratio uses half the video width:
        // a 1920x1080 frame gives a 960x1080 picture.
        int pictureWidth = mVideoWidth / 2;
        // Until both sizes are known, or for any other scale type, the quad stays at plus and
        // minus one and stretches over the whole viewport.
        if (mViewWidth > 0 && mViewHeight > 0 && pictureWidth > 0 && mVideoHeight > 0
                && (mScaleType == ImageView.ScaleType.CENTER_CROP || mScaleType == ImageView.ScaleType.FIT_CENTER)) {
            float viewRatio = mViewWidth / (float) mViewHeight;
            float pictureRatio = pictureWidth / (float) mVideoHeight;
            boolean crop = mScaleType == ImageView.ScaleType.CENTER_CROP;
            // With a 0.889 picture in a 1080x1920 view (ratio 0.5625), CENTER_CROP sets scaleX to
            // 1.58, so the sides fall outside clip space and are cut off. FIT_CENTER instead sets
            // scaleY to 0.633, which leaves bands above and below.
            if (crop == pictureRatio > viewRatio) {
                scaleX = pictureRatio / viewRatio;
            } else {
                scaleY = viewRatio / pictureRatio;
            }
        }
        mVertexBuffer = OpenglUtil.createFloatBuffer(new float[]{
                -scaleX, -scaleY,
                scaleX, -scaleY,
                -scaleX, scaleY,
                scaleX, scaleY,
        });
    }

    /** Draws the newest decoded frame. */
    public void draw() {
        // Latches the newest frame and must come before reading the transform matrix, because that
        // matrix can change from frame to frame.
        mSurfaceTexture.updateTexImage();
        mSurfaceTexture.getTransformMatrix(mSTMatrix);
        GLES20.glViewport(0, 0, mViewWidth, mViewHeight);
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        // Clearing to fully transparent keeps uncovered areas, such as FIT_CENTER bands,
        // see-through.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glUseProgram(mProgram);
        int position = GLES20.glGetAttribLocation(mProgram, "aPosition");
        int coordinate = GLES20.glGetAttribLocation(mProgram, "aTextureCoord");
        // Each buffer is rewound first, since GL reads from its current position.
        mVertexBuffer.position(0);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, mVertexBuffer);
        GLES20.glEnableVertexAttribArray(position);
        mTextureBuffer.position(0);
        GLES20.glVertexAttribPointer(coordinate, 2, GLES20.GL_FLOAT, false, 0, mTextureBuffer);
        GLES20.glEnableVertexAttribArray(coordinate);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(mProgram, "uSTMatrix"), 1, false, mSTMatrix, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mTextureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "sTexture"), 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(coordinate);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        GLES20.glUseProgram(0);
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    /** Leaves the view transparent. */
    public void clearCanvas() {
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    public void release() {
        // The frame listener is dropped first so that no callback reaches a released
        // SurfaceTexture.
        mSurfaceTexture.setOnFrameAvailableListener(null);
        mSurfaceTexture.release();
        OpenglUtil.deleteTexture(mTextureId);
        // createProgram returns 0 when the shaders fail, and there is then nothing to delete.
        if (mProgram != 0) {
            GLES20.glDeleteProgram(mProgram);
        }
    }
}
