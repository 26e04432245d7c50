/*
 * Wraps one GL program that samples an input texture through a texture matrix and draws a
 * four-vertex triangle strip into the framebuffer it is given. init compiles the program, looks up
 * its attribute and uniform locations, then sets the initialized flag. Uniform setters such as
 * setFloat queue GL calls in mRunOnDraw from any thread, and onDraw runs them on the GL thread
 * right after glUseProgram, so they act on this program. onDraw draws only while the flag is set;
 * destroy deletes the program and clears the flag, so init must run again before the filter draws.
 */
package hy.co.cyberagent.android.gpuimage;

import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.util.LinkedList;

/**
 * Base of the camera filters: a GL program drawing the input texture through a texture matrix
 * into a framebuffer. The plain filter passes the image through unchanged; subclasses bring
 * their own shaders or passes. Uniform changes are queued and applied on the GL thread at the
 * next draw.
 */
public class GPUImageFilter {
    /**
     * Positions pass through unchanged; only the texture coordinate is multiplied by uTexMatrix,
     * so the matrix given to onDraw decides which part of the texture appears and how it is
     * oriented.
     */
    public static final String NO_FILTER_VERTEX_SHADER = ""
            + "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "uniform mat4 uTexMatrix;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main()\n"
            + "{\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = (uTexMatrix * inputTextureCoordinate).xy;\n"
            + "}";
    public static final String NO_FILTER_FRAGMENT_SHADER = ""
            + "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main()\n"
            + "{\n"
            + "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}";

    /**
     * GL calls posted from other threads; every access locks the list itself, in runOnDraw and
     * runPendingOnDrawTasks.
     */
    private final LinkedList<Runnable> mRunOnDraw = new LinkedList<Runnable>();
    private final String mVertexShader;
    private final String mFragmentShader;
    /**
     * 0 before onInit and after destroy, and also 0 when loadProgram fails to compile or link.
     */
    private int mGLProgId;
    private int mGLAttribPosition;
    private int mGLUniformTexture;
    private int mGLAttribTextureCoordinate;
    private int mGLUniformTexMatrix;
    private boolean mIsInitialized;

    /**
     * Set by onInputSizeChanged and onOutputSizeChanged; this class only stores them, for
     * subclasses to read.
     */
    protected int mImageWidth;
    protected int mImageHeight;
    protected int mOutputWidth;
    protected int mOutputHeight;

    public GPUImageFilter() {
        this(NO_FILTER_VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
    }

    public GPUImageFilter(String vertexShader, String fragmentShader) {
        mVertexShader = vertexShader;
        mFragmentShader = fragmentShader;
    }

    /**
     * onInit runs first so the locations exist before the flag is set; onInitialized then runs
     * with the flag already true.
     */
    public final void init() {
        onInit();
        mIsInitialized = true;
        onInitialized();
    }

    public void onInit() {
        mGLProgId = OpenGlUtils.loadProgram(mVertexShader, mFragmentShader);
        mGLAttribPosition = GLES20.glGetAttribLocation(mGLProgId, "position");
        mGLUniformTexture = GLES20.glGetUniformLocation(mGLProgId, "inputImageTexture");
        mGLAttribTextureCoordinate = GLES20.glGetAttribLocation(mGLProgId, "inputTextureCoordinate");
        mGLUniformTexMatrix = GLES20.glGetUniformLocation(mGLProgId, "uTexMatrix");
    }

    public void onInitialized() {
    }

    /**
     * The flag is cleared first, so a later onDraw still runs queued tasks but draws nothing;
     * onDestroy runs after the program is deleted.
     */
    public final void destroy() {
        mIsInitialized = false;
        if (mGLProgId != 0) {
            GLES20.glDeleteProgram(mGLProgId);
            mGLProgId = 0;
        }
        onDestroy();
    }

    public void onDestroy() {
    }

    /**
     * The size of the images coming in.
     */
    public void onInputSizeChanged(int width, int height) {
        mImageWidth = width;
        mImageHeight = height;
    }

    public void onOutputSizeChanged(int width, int height) {
        mOutputWidth = width;
        mOutputHeight = height;
    }

    /**
     * The texture this filter drew into, or -1 when it draws straight into the framebuffer it is
     * given.
     */
    public int getLastTextureID() {
        return -1;
    }

    /**
     * Expects both buffers to hold four vertices of two floats each in strip order, and texMatrix
     * to hold 16 floats in column-major order, since transpose is false.
     */
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer, int frameBuffer, float[] texMatrix) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        GLES20.glUseProgram(mGLProgId);
        // Queued tasks run after glUseProgram because glUniform calls act on the current program;
        // they run even when not initialized, so the queue is still emptied.
        runPendingOnDrawTasks();
        if (!mIsInitialized) {
            return;
        }
        // glVertexAttribPointer reads from the buffer's current position, so both buffers are
        // rewound first.
        cubeBuffer.position(0);
        GLES20.glVertexAttribPointer(mGLAttribPosition, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
        GLES20.glEnableVertexAttribArray(mGLAttribPosition);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(mGLAttribTextureCoordinate, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(mGLAttribTextureCoordinate);
        GLES20.glUniformMatrix4fv(mGLUniformTexMatrix, 1, false, texMatrix, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(mGLUniformTexture, 0);
        // Four vertices in a strip make two triangles that cover the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Arrays are disabled and the texture unbound afterwards, so the next draw does not
        // inherit this filter's state.
        GLES20.glDisableVertexAttribArray(mGLAttribPosition);
        GLES20.glDisableVertexAttribArray(mGLAttribTextureCoordinate);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /**
     * The lock is reentrant, so a task that calls runOnDraw appends to the same list and runs in
     * this same loop.
     */
    protected void runPendingOnDrawTasks() {
        synchronized (mRunOnDraw) {
            while (!mRunOnDraw.isEmpty()) {
                mRunOnDraw.removeFirst().run();
            }
        }
    }

    protected void runOnDraw(Runnable runnable) {
        synchronized (mRunOnDraw) {
            mRunOnDraw.addLast(runnable);
        }
    }

    public boolean isInitialized() {
        return mIsInitialized;
    }

    public int getProgram() {
        return mGLProgId;
    }

    /**
     * The location must belong to this filter's program; the value is applied at the next onDraw,
     * not at once.
     */
    protected void setFloat(final int location, final float floatValue) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glUniform1f(location, floatValue);
            }
        });
    }
}
