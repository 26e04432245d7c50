/*
 * Draws one 2D texture, unchanged, as a quad over a rectangle of the bound framebuffer. init
 * builds the program on the GL thread, and draw does nothing before it or after destroy.
 * setVertices replaces the quad, in clip coordinates, while the texture coordinates stay the
 * unrotated full image.
 */
package huya.com.libcommon.beautysdk.display;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

import huya.com.libcommon.beautysdk.glutils.TextureRotationUtil;
import huya.com.libcommon.opengl.util.OpenglUtil;

/**
 * Copies a 2D texture into a rectangle of the bound framebuffer.
 */
public class TextureBlitRenderer {

    private static final String VERTEX_SHADER = ""
            + "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "}";

    private static final String FRAGMENT_SHADER = ""
            + "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}";

    /**
     * Matched corner by corner with the vertices, so the texture's bottom-left lands on the quad's
     * first corner.
     */
    private final FloatBuffer mTextureBuffer = OpenglUtil.createFloatBuffer(TextureRotationUtil.TEXTURE_NO_ROTATION);
    private FloatBuffer mVertexBuffer = OpenglUtil.createFloatBuffer(TextureRotationUtil.CUBE);
    private int mProgram;

    /** Builds the shaders; on the GL thread. */
    public void init() {
        mProgram = OpenglUtil.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
    }

    /** The quad drawn, as four x, y pairs (bottom-left, bottom-right, top-left, top-right). */
    public void setVertices(float[] vertices) {
        // Must hold eight floats, since draw reads four vertices of two components each; CUBE's -1
        // to 1 range fills the whole rectangle.
        mVertexBuffer = OpenglUtil.createFloatBuffer(vertices);
    }

    /** Draws the texture into the rectangle at x, y of the given size. */
    public void draw(int x, int y, int width, int height, int textureId) {
        // 0 means init has not run, or destroy has.
        if (mProgram == 0) {
            return;
        }
        // Maps clip space onto the rectangle: with x 0 and width 720, the quad's x of -1 and 1
        // become pixels 0 and 720.
        GLES20.glViewport(x, y, width, height);
        GLES20.glUseProgram(mProgram);
        int position = GLES20.glGetAttribLocation(mProgram, "position");
        int coordinate = GLES20.glGetAttribLocation(mProgram, "inputTextureCoordinate");
        // The buffers are reused each frame and GL reads from their current position, so it is
        // reset first.
        mVertexBuffer.position(0);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, mVertexBuffer);
        GLES20.glEnableVertexAttribArray(position);
        mTextureBuffer.position(0);
        GLES20.glVertexAttribPointer(coordinate, 2, GLES20.GL_FLOAT, false, 0, mTextureBuffer);
        GLES20.glEnableVertexAttribArray(coordinate);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture"), 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Unbinding leaves the context without this program, texture or arrays for other renderers
        // that draw in it.
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(coordinate);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
    }

    public void destroy() {
        if (mProgram != 0) {
            GLES20.glDeleteProgram(mProgram);
            mProgram = 0;
        }
    }
}
