/*
 * Implements a skin-smoothing and whitening filter as a chain of four offscreen render passes. All
 * four passes share one framebuffer object and switch its colour attachment between three
 * textures. onInit must compile the four shader programs first, and onOutputSizeChanged must size
 * the textures before onDraw runs: two at a preview size reduced by the zoom rate, one at output
 * size. Each onDraw squares the source and box-averages it vertically, then box-averages the
 * source vertically with a skin mask in alpha. It then averages both horizontally to run a guided
 * filter and blends a brightened copy into skin areas. The result stays in the texture returned by
 * getLastTextureID.
 */
package hy.co.cyberagent.android.gpuimage;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;

import hy.co.cyberagent.android.gpuimage.util.Drawable2d;
import hy.co.cyberagent.android.gpuimage.util.GLTexture;
import hy.co.cyberagent.android.gpuimage.util.Shader;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

/**
 * Overrides onDraw entirely, drawing with its own four programs instead of the base filter's, and
 * in every pass binds the input texture id as GL_TEXTURE_EXTERNAL_OES on unit 0.
 */
public class GPUImageBeautyFace3Filter extends GPUImageFilter {


    /**
     * Places the quad with uMVPMatrix and maps its texture coordinates through uTexMatrix into
     * vTexCoord, which is the only coordinate the fragment shaders sample with; the other three
     * vertex shaders do the same.
     */
    public static final String MEAN_V0_SHADER =
                    "uniform mat4 uMVPMatrix;\n" +
                    "uniform mat4 uTexMatrix;\n" +
                    "\n" +
                    "attribute vec4 aPosition;\n" +
                    "attribute vec4 aTextureCoord;\n" +
                    "\n" +
                    "varying vec2 vTexCoord;\n" +
                    "varying vec2 vEffectTexCoord;\n" +
                    "\n" +
                    "void main() {\n" +
                    "    gl_Position = uMVPMatrix * aPosition;\n" +
                    "    vTexCoord = (uTexMatrix * aTextureCoord).xy;\n" +
                    "    vEffectTexCoord = (aTextureCoord).xy;\n" +
                    "}\n";

    public static final String MEAN_F0_SHADER =
                    "#extension GL_OES_EGL_image_external : require\n" +
                    "precision mediump float;\n" +
                    "varying vec2 vTexCoord;\n" +
                    "uniform samplerExternalOES uSrcTexture;\n" +
                    "\n" +
                    "void main()\n" +
                    "{\n" +
                    "    lowp vec3 pixel = texture2D(uSrcTexture, vTexCoord).rgb;\n" +
                    "    gl_FragColor = vec4(pixel * pixel, 1.0);\n" +
                    "}\n";

    public static final String MEAN_V1_SHADER =
                    "uniform mat4 uMVPMatrix;\n" +
                    "uniform mat4 uTexMatrix;\n" +
                    "\n" +
                    "attribute vec4 aPosition;\n" +
                    "attribute vec4 aTextureCoord;\n" +
                    "\n" +
                    "varying vec2 vTexCoord;\n" +
                    "varying vec2 vEffectTexCoord;\n" +
                    "\n" +
                    "void main() {\n" +
                    "    gl_Position = uMVPMatrix * aPosition;\n" +
                    "    vTexCoord = (uTexMatrix * aTextureCoord).xy;\n" +
                    "    vEffectTexCoord = (aTextureCoord).xy;\n" +
                    "}\n";

    /**
     * Averages the squared image along a vertical box, with uBoxHeight and uYStep in texture
     * units. With mBlur 31 the box spans 31 preview pixels and the step is 4, so j runs over
     * -15.5, -11.5 and so on up to 12.5 in pixel terms: 8 samples, since -15.5 + 4k < 15.5 holds
     * for k = 0 to 7.
     */
    public static final String MEAN_F1_SHADER =
                    "precision mediump float;\n" +
                    "varying vec2 vTexCoord;\n" +
                    "uniform sampler2D uSrcTexture;\n" +
                    "uniform float uBoxHeight;\n" +
                    "uniform float uYStep;\n" +
                    "\n" +
                    "void main()\n" +
                    "{\n" +
                    "    lowp vec3 sum_II = vec3(0.0, 0.0, 0.0);\n" +
                    "    lowp float halfH = uBoxHeight / 2.0;\n" +
                    "    int num = 0;\n" +
                    "    for (lowp float j = -halfH; j < halfH; j += uYStep)\n" +
                    "    {\n" +
                    "        sum_II += texture2D(uSrcTexture, vTexCoord + vec2(0, j)).rgb;\n" +
                    "        num ++;\n" +
                    "    }\n" +
                    "\n" +
                    "    gl_FragColor = vec4(sum_II / float(num), 1.0);\n" +
                    "    // lowp vec3 pixel = texture2D(uSrcTexture, vTexCoord).rgb;\n" +
                    "    // gl_FragColor = vec4(pixel, 1.0);\n" +
                    "}\n";

    public static final String EFEACT_V0_SHADER =
                    "uniform mat4 uMVPMatrix;\n" +
                    "uniform mat4 uTexMatrix;\n" +
                    "\n" +
                    "attribute vec4 aPosition;\n" +
                    "attribute vec4 aTextureCoord;\n" +
                    "\n" +
                    "varying vec2 vTexCoord;\n" +
                    "varying vec2 vEffectTexCoord;\n" +
                    "\n" +
                    "void main() {\n" +
                    "    gl_Position = uMVPMatrix * aPosition;\n" +
                    "    vTexCoord = (uTexMatrix * aTextureCoord).xy;\n" +
                    "    vEffectTexCoord = (aTextureCoord).xy;\n" +
                    "}\n";

    /**
     * Stores the vertical box mean of the source in rgb and a skin weight in alpha, computed from
     * Cb and Cr of that mean with the 8-bit RGB to YCbCr coefficients. Inside Cb 77 to 127 and Cr
     * 133 to 173 the weight is 1. Outside it falls off with distance from (102, 153): for Cb 60
     * and Cr 150, (0.58 + 0.97) / 2 = 0.775, squared to about 0.60.
     */
    public static final String EFEACT_F0_SHADER =
                    "#extension GL_OES_EGL_image_external : require\n" +
                    "precision mediump float;\n" +
                    "varying vec2 vTexCoord;         // (0.0, 0.0) to (1.0, 1.0)\n" +
                    "uniform samplerExternalOES uSrcTexture;\n" +
                    "\n" +
                    "// uniform float uBoxWidth;\n" +
                    "uniform float uBoxHeight;\n" +
                    "// uniform float uXStep;\n" +
                    "uniform float uYStep;\n" +
                    "\n" +
                    "void main()\n" +
                    "{\n" +
                    "//    lowp vec3 sum = vec3(0.0, 0.0, 0.0);\n" +
                    "//    sum += texture2D(uSrcTexture, vTexCoord + vBlurTextureCoord[0]).rgb * 0.05;\n" +
                    "//    sum += texture2D(uSrcTexture, vTexCoord + vBlurTextureCoord[1]).rgb * 0.09;\n" +
                    "//    sum += texture2D(uSrcTexture, vTexCoord + vBlurTextureCoord[2]).rgb * 0.12;\n" +
                    "//    sum += texture2D(uSrcTexture, vTexCoord + vBlurTextureCoord[3]).rgb * 0.15;\n" +
                    "//    sum += texture2D(uSrcTexture, vTexCoord + vBlurTextureCoord[4]).rgb * 0.18;\n" +
                    "//    sum += texture2D(uSrcTexture, vTexCoord + vBlurTextureCoord[5]).rgb * 0.15;\n" +
                    "//    sum += texture2D(uSrcTexture, vTexCoord + vBlurTextureCoord[6]).rgb * 0.12;\n" +
                    "//    sum += texture2D(uSrcTexture, vTexCoord + vBlurTextureCoord[7]).rgb * 0.09;\n" +
                    "//    sum += texture2D(uSrcTexture, vTexCoord + vBlurTextureCoord[8]).rgb * 0.05;\n" +
                    "//    gl_FragColor = vec4(sum, 1.0);\n" +
                    "\n" +
                    "    lowp vec3 sum_I = vec3(0.0, 0.0, 0.0);\n" +
                    "//    lowp float halfW = uBoxWidth / 2.0;\n" +
                    "    lowp float halfH = uBoxHeight / 2.0;\n" +
                    "    int num = 0;\n" +
                    "    for (lowp float j = -halfH; j < halfH; j += uYStep)\n" +
                    "    {\n" +
                    "        lowp vec3 pixel = texture2D(uSrcTexture, vTexCoord + vec2(0, j)).rgb;\n" +
                    "        sum_I += pixel;\n" +
                    "        // sum_II += pixel * pixel;\n" +
                    "        num ++;\n" +
                    "    }\n" +
                    "\n" +
                    "    gl_FragColor.rgb = sum_I / float(num);\n" +
                    "\n" +
                    "    lowp float Cb = -0.148 * gl_FragColor.r * 255.0 - 0.291 * gl_FragColor.g * 255.0 + 0.439 * gl_FragColor.b * 255.0 + 128.0;\n" +
                    "    lowp float Cr = 0.439 * gl_FragColor.r * 255.0 - 0.368 * gl_FragColor.g * 255.0 - 0.071 * gl_FragColor.b * 255.0 + 128.0;\n" +
                    "    if (Cb > 77.0 && Cb < 127.0 && Cr > 133.0 && Cr < 173.0)\n" +
                    "    {\n" +
                    "        gl_FragColor.a = 1.0;\n" +
                    "    }\n" +
                    "    else\n" +
                    "    {\n" +
                    "        lowp float maxSkinVal = 100.0;\n" +
                    "        lowp float skinValueCb = (maxSkinVal - abs(Cb - 102.0)) / maxSkinVal;\n" +
                    "        lowp float skinValueCr = (maxSkinVal - abs(Cr - 153.0)) / maxSkinVal;\n" +
                    "        gl_FragColor.a = (skinValueCb + skinValueCr) * 0.5;\n" +
                    "        gl_FragColor.a = pow(gl_FragColor.a, 2.0);\n" +
                    "    }\n" +
                    "}\n";

    /**
     * Same mapping as the other vertex shaders, but only vTexCoord is declared because the final
     * fragment shader needs nothing else.
     */
    public static final String EFEACT_V1_SHADER =
                    "uniform mat4 uMVPMatrix;\n" +
                    "uniform mat4 uTexMatrix;\n" +
                    "\n" +
                    "attribute vec4 aPosition;\n" +
                    "attribute vec4 aTextureCoord;\n" +
                    "\n" +
                    "varying vec2 vTexCoord;\n" +
                    "\n" +
                    "void main() {\n" +
                    "    gl_Position = uMVPMatrix * aPosition;\n" +
                    "    vTexCoord = (uTexMatrix * aTextureCoord).xy;\n" +
                    "}\n";

    /**
     * Completes the two-dimensional box means by averaging both intermediate textures
     * horizontally, then applies the guided filter: a = var / (var + uEps), b = mean - a * mean.
     * uWhiteness sets a log brightening curve; with 2.0 an input of 0.5 maps to log(1.5) / log(2),
     * about 0.585, and a value of 1.0 would divide by log(1) = 0. G2 comes from a linear-light
     * blend of green with the inverted smoothed green and is sharpened three times; 0.4 goes to
     * 0.32, then 0.2048, then about 0.084. G2 then picks between brightened and original colour,
     * and the averaged skin alpha gates the whole effect.
     */
    public static final String EFEACT_F1_SHADER =
                    "#extension GL_OES_EGL_image_external : require\n" +
                    "precision mediump float;\n" +
                    "varying vec2 vTexCoord;         // (0.0, 0.0) to (1.0, 1.0)\n" +
                    "\n" +
                    "uniform samplerExternalOES uSrcTexture;\n" +
                    "uniform sampler2D uEffectTexture;\n" +
                    "uniform sampler2D uMeanIITexture;\n" +
                    "uniform float uEps;\n" +
                    "uniform float uBoxWidth;\n" +
                    "uniform float uXStep;\n" +
                    "uniform float uWhiteness;\n" +
                    "\n" +
                    "void main()\n" +
                    "{\n" +
                    "    lowp vec4 textureColor = texture2D(uEffectTexture, vTexCoord);\n" +
                    "    lowp vec4 II = textureColor * textureColor;\n" +
                    "    lowp vec4 sum_I = vec4(0.0, 0.0, 0.0, 0.0);\n" +
                    "    lowp vec4 sum_II = vec4(0.0, 0.0, 0.0, 0.0);\n" +
                    "    lowp float halfW = uBoxWidth / 2.0;\n" +
                    "    int num = 0;\n" +
                    "    for (lowp float i = -halfW; i < halfW; i += uXStep)\n" +
                    "    {\n" +
                    "        sum_I += texture2D(uEffectTexture, vTexCoord + vec2(i, 0));\n" +
                    "        sum_II += texture2D(uMeanIITexture, vTexCoord + vec2(i, 0));\n" +
                    "        num ++;\n" +
                    "    }\n" +
                    "\n" +
                    "    lowp vec3 mean_I = sum_I.rgb / float(num);\n" +
                    "    lowp vec3 mean_II = sum_II.rgb / float(num);\n" +
                    "    lowp vec3 var_I = mean_II - mean_I * mean_I;\n" +
                    "    lowp vec3 uA = var_I / (var_I + uEps);\n" +
                    "    lowp vec3 uB = mean_I - uA * mean_I;\n" +
                    "    lowp vec4 epf = vec4(uA.rgb * textureColor.rgb + uB.rgb, sum_I.a / float(num));\n" +
                    "\n" +
                    "    lowp vec4 oral = texture2D(uSrcTexture, vTexCoord);\n" +
                    "    lowp vec4 curve = log(oral * (uWhiteness - 1.0) + 1.0) / log(uWhiteness);\n" +
                    "\n" +
                    "    lowp float G = oral.g;\n" +
                    "    lowp float G1 = 1.0 - epf.g;\n" +
                    "    G1 = (min(1.0, max(0.0, ((G)+2.0*(G1)-1.0))));\n" +
                    "    lowp float G2 = mix(G, G1, 0.5);\n" +
                    "\n" +
                    "    G2 = ((G2) <= 0.5 ? (G2)*(G2) / 0.5 : 1.0 - (1.0 - (G2))*(1.0 - (G2)) / 0.5);\n" +
                    "    G2 = ((G2) <= 0.5 ? (G2)*(G2) / 0.5 : 1.0 - (1.0 - (G2))*(1.0 - (G2)) / 0.5);\n" +
                    "    G2 = ((G2) <= 0.5 ? (G2)*(G2) / 0.5 : 1.0 - (1.0 - (G2))*(1.0 - (G2)) / 0.5);\n" +
                    "\n" +
                    "    lowp vec4 res = mix(curve, oral, G2);\n" +
                    "\n" +
                    "    gl_FragColor = vec4(mix(oral.rgb, res.rgb, epf.a), 1.0);\n" +
                    "}\n";

    /**
     * Supplies the full-screen quad's vertices and the default texture coordinates used whenever a
     * pass receives a null uv buffer.
     */
    private Drawable2d mRectDrawable = new Drawable2d();

    /**
     * Holds all zeros until onInit fills it; every pass uses it as the MVP matrix, and the first
     * three passes also use it as the texture matrix.
     */
    private float[] IDENTITY_MATRIX = new float[16];

    /**
     * Runs the vertical mean plus skin mask pass (doEffect0).
     */
    private final Shader    mEffect0Shader = new Shader();
    /**
     * Runs the final horizontal mean, guided filter and blend pass (doEffect1).
     */
    private final Shader    mEffect1Shader = new Shader();
    /**
     * Runs the squaring pass (doMeanII_pass0).
     */
    private final Shader    mMeanII0Shader = new Shader();
    /**
     * Runs the vertical mean of the squared image (doMeanII_pass1).
     */
    private final Shader    mMeanII1Shader = new Shader();

    /**
     * Size of the two intermediate textures and the viewport of the first three passes, set in
     * onOutputSizeChanged and used as divisors to turn pixel counts into texture units.
     */
    private int mPreviewWidth = 0;
    private int mPreviewHeight = 0;
    /**
     * Used as the shader's regularizer, so it must not be zero.
     */
    private float mEps = 0.009311f;
    /**
     * Passed as uWhiteness; it must stay positive and different from 1 for the log curve to be
     * defined.
     */
    private float mWhiteness = 2.0f;
    /**
     * Box size in preview pixels for both blur directions; 31 divided by a 620-pixel preview gives
     * a box of 0.05 in texture units.
     */
    private float mBlur = 31;
    /**
     * Holds the single framebuffer name; it is null until onOutputSizeChanged and again after
     * destroyFramebuffers, and onDraw dereferences it without a check.
     */
    private IntBuffer mFramebuffer = null;

    // zoom out parameter
    private int mZoomRate = 10;

    // textures attached to the framebuffer for the intermediate and EPF results
    final private GLTexture mEffectTexture = new GLTexture();
    /**
     * Receives the vertical mean of the squared source and is read on texture unit 2 in the final
     * pass.
     */
    final private GLTexture mMeanIITexture = new GLTexture();
    /**
     * Final output at output size, attached last and returned by getLastTextureID.
     */
    final private GLTexture mEPFTexture = new GLTexture();


    /**
     * zoomRate divides the image size by zoomRate / 10 for the intermediate textures, so 10 keeps
     * full size and 20 halves it; 0 makes onOutputSizeChanged throw ArithmeticException.
     */
    public GPUImageBeautyFace3Filter(int zoomRate) {
        super();
        mZoomRate = zoomRate;
    }

    /**
     * Needs a current GL context, since setProgram compiles the shaders; the identity matrix is
     * filled here, so passes only draw correctly after this runs.
     */
    @Override
    public void onInit() {
        Matrix.setIdentityM(IDENTITY_MATRIX, 0);
        mEffect0Shader.setProgram(EFEACT_V0_SHADER, EFEACT_F0_SHADER);
        mEffect1Shader.setProgram(EFEACT_V1_SHADER, EFEACT_F1_SHADER);
        mMeanII0Shader.setProgram(MEAN_V0_SHADER, MEAN_F0_SHADER);
        mMeanII1Shader.setProgram(MEAN_V1_SHADER, MEAN_F1_SHADER);
    }


    /**
     * Draws the shared quad with whichever program is already in use, because glUniform calls
     * apply to the current program; callers call useProgram first. It points uSrcTexture at unit 0
     * only, and callers set any other samplers themselves. The texMatrix argument becomes
     * uTexMatrix, while the MVP is always identity.
     */
    private void renderQuad(Shader program, float[] texMatrix, FloatBuffer uv) {
        int aPositionLocation = program.getHandle("aPosition");
        int uMVPMatrixLocation = program.getHandle("uMVPMatrix");
        int uTexMatrixLocation = program.getHandle("uTexMatrix");
        int aTextureCoordLocation = program.getHandle("aTextureCoord");
        int uSrcTextureLocation = program.getHandle("uSrcTexture");

        // Unit 0 is where every pass binds its primary input, whether the external source or
        // mEffectTexture.
        GLES20.glUniform1i(uSrcTextureLocation, 0);
        GLES20.glUniformMatrix4fv(uMVPMatrixLocation, 1, false, IDENTITY_MATRIX, 0);
        GLES20.glUniformMatrix4fv(uTexMatrixLocation, 1, false, texMatrix, 0);

        // Enable the vertex
        GLES20.glEnableVertexAttribArray(aPositionLocation);
        GLES20.glVertexAttribPointer(aPositionLocation, mRectDrawable.getCoordsPerVertex(),
                GLES20.GL_FLOAT, false, mRectDrawable.getVertexStride(),
                mRectDrawable.getVertexArray());

        GLES20.glEnableVertexAttribArray(aTextureCoordLocation);
        // A caller-supplied buffer overrides the quad's own coordinates; only the final pass
        // passes one, namely onDraw's textureBuffer.
        if (uv != null) {
            GLES20.glVertexAttribPointer(aTextureCoordLocation, 2,
                    GLES20.GL_FLOAT, false, mRectDrawable.getTexCoordStride(),
                    uv);
        } else {
            GLES20.glVertexAttribPointer(aTextureCoordLocation, 2,
                    GLES20.GL_FLOAT, false, mRectDrawable.getTexCoordStride(),
                    mRectDrawable.getTexCoordArray());
        }

        // Four vertices as a triangle strip cover the viewport with two triangles.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    /**
     * Attaches mEffectTexture as the render target and writes the squared source into it. The
     * texMatrix parameter is not used; identity is passed, so the intermediate image keeps the
     * source's raw orientation.
     */
    private void doMeanII_pass0(int textureIn, float[] texMatrix, FloatBuffer uv) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFramebuffer.get(0));
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mEffectTexture.getTextureId());
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER,
                GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D,
                mEffectTexture.getTextureId(), 0);

        mMeanII0Shader.useProgram();
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureIn);
        renderQuad(mMeanII0Shader, IDENTITY_MATRIX, uv);
    }

    /**
     * Reads the squared image from mEffectTexture and writes its vertical mean to mMeanIITexture.
     * This must run before doEffect0, which overwrites mEffectTexture.
     */
    private void doMeanII_pass1(int textureIn, float[] texMatrix, FloatBuffer uv) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFramebuffer.get(0));
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mMeanIITexture.getTextureId());
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER,
                GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D,
                mMeanIITexture.getTextureId(), 0);

        mMeanII1Shader.useProgram();
        int uBoxHeightLocation = mMeanII1Shader.getHandle("uBoxHeight");
        int uYStepLocation = mMeanII1Shader.getHandle("uYStep");
        // Converts pixel counts into texture units: 31 / 480 spans 31 preview rows, and 4 / 480
        // steps four rows, which cuts the shader loop to 8 samples.
        GLES20.glUniform1f(uBoxHeightLocation, mBlur / mPreviewHeight);
        GLES20.glUniform1f(uYStepLocation, 4.0f / mPreviewHeight);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mEffectTexture.getTextureId());
        renderQuad(mMeanII1Shader, IDENTITY_MATRIX, null);
    }



    /**
     * Reuses mEffectTexture as the target, replacing the squared image already consumed by
     * doMeanII_pass1 with the vertical mean of the source plus the skin alpha.
     */
    private void doEffect0(int textureIn, float[] texMatrix, FloatBuffer uv) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFramebuffer.get(0));
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mEffectTexture.getTextureId());
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER,
                GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D,
                mEffectTexture.getTextureId(), 0);

        mEffect0Shader.useProgram();
        int uBoxHeightLocation = mEffect0Shader.getHandle("uBoxHeight");
        int uYStepLocation = mEffect0Shader.getHandle("uYStep");
        GLES20.glUniform1f(uBoxHeightLocation, mBlur / mPreviewHeight);
        GLES20.glUniform1f(uYStepLocation, 4.0f / mPreviewHeight);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureIn);
        renderQuad(mEffect0Shader, IDENTITY_MATRIX, uv);
    }



    /**
     * Final pass at output resolution, combining the source, mEffectTexture and mMeanIITexture
     * into mEPFTexture. It is the only pass that applies the caller's texture matrix and
     * coordinates, and they apply to all three samplers.
     */
    private void doEffect1(int textureIn, float[] texMatrix, FloatBuffer uv) {
        // Viewport is mOutputHeight wide and mOutputWidth tall, matching the dimensions given to
        // mEPFTexture in onOutputSizeChanged.
        GLES20.glViewport(0, 0, mOutputHeight, mOutputWidth);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFramebuffer.get(0));
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mEPFTexture.getTextureId());
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER,
                GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D,
                mEPFTexture.getTextureId(), 0);

        mEffect1Shader.useProgram();
        int uWhitenessLocation = mEffect1Shader.getHandle("uWhiteness");
        int uBoxWidthLocation = mEffect1Shader.getHandle("uBoxWidth");
        int uXStepLocation = mEffect1Shader.getHandle("uXStep");
        int uEpsLocation = mEffect1Shader.getHandle("uEps");
        int uMeanIITextureLocation = mEffect1Shader.getHandle("uMeanIITexture");
        int uEffectTextureLocation = mEffect1Shader.getHandle("uEffectTexture");
        // Horizontal counterparts of the vertical uniforms, measured against preview width so the
        // box stays 31 by 31 preview pixels.
        GLES20.glUniform1f(uBoxWidthLocation, mBlur / mPreviewWidth);
        GLES20.glUniform1f(uXStepLocation, 4.0f / mPreviewWidth);
        // The shader divides variance by (var + uEps), so the uniform receives mEps directly:
        // with mEps 0.009311 uA stays near 1 where local variance is high, preserving edges.
        GLES20.glUniform1f(uEpsLocation, mEps);
        // Units 3 and 2 keep these samplers apart from the external source on unit 0, which
        // renderQuad assigns to uSrcTexture.
        GLES20.glUniform1i(uEffectTextureLocation, 3);
        GLES20.glUniform1i(uMeanIITextureLocation, 2);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureIn);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mEffectTexture.getTextureId());
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mMeanIITexture.getTextureId());
        GLES20.glUniform1f(uWhitenessLocation, mWhiteness);
        renderQuad(mEffect1Shader, texMatrix, uv);
    }


    /**
     * Releases the three textures and the framebuffer; textures are destroyed whether or not a
     * framebuffer exists, and the buffer is nulled so a repeat call skips the delete.
     */
    private void destroyFramebuffers() {
        mEffectTexture.destroy();
        mMeanIITexture.destroy();
        mEPFTexture.destroy();
        if (mFramebuffer != null)
        {
            // IntBuffer.allocate gives an array-backed buffer, so array() returns the single
            // generated name.
            GLES20.glDeleteFramebuffers(mFramebuffer.array().length, mFramebuffer.array(), 0);
            mFramebuffer = null;
        }
    }


    /**
     * Runs on every size change, so earlier GL objects are released first and all three textures
     * are reallocated with undefined contents.
     */
    @Override
    public void onOutputSizeChanged(final int width, final int height) {
        super.onOutputSizeChanged(width, height);

        if (mFramebuffer != null)
            destroyFramebuffers();

        // Integer arithmetic: a 1280-pixel-wide image with zoom rate 20 gives 1280 * 10 / 20 = 640
        // preview pixels.
        mPreviewWidth = mImageWidth * 10 / (mZoomRate);
        mPreviewHeight = mImageHeight * 10 / (mZoomRate);

        // Create a frame buffer object
        mFramebuffer = IntBuffer.allocate(1);
        // Only generates the name; each pass binds it and attaches its own target texture just
        // before drawing.
        GLES20.glGenFramebuffers(1, mFramebuffer);

        mEffectTexture.init(GLES20.GL_TEXTURE_2D);
        mMeanIITexture.init(GLES20.GL_TEXTURE_2D);
        mEPFTexture.init(GLES20.GL_TEXTURE_2D);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mEffectTexture.getTextureId());
        // The null pixel pointer allocates RGBA8 storage without uploading data; each pass
        // overwrites the whole texture.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA,
                mPreviewWidth,
                mPreviewHeight,
                0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mMeanIITexture.getTextureId());
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA,
                mPreviewWidth,
                mPreviewHeight,
                0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mEPFTexture.getTextureId());
        // Sized mOutputHeight by mOutputWidth to match the viewport set in doEffect1.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA,
                mOutputHeight,
                mOutputWidth,
                0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);


        // Check Frame Buffer state
        int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
        // Throws, instead of continuing, when the currently bound framebuffer reports anything but
        // complete.
        if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
            throw new RuntimeException("Framebuffer not complete, status=" + status);
        }

        // clean up
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        // Restores default texture and framebuffer bindings so later drawing outside this filter
        // is not redirected.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }


    @Override
    public int getLastTextureID() {
        // Callers read the result from this texture rather than from the screen.
        return mEPFTexture.getTextureId();
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer, int frameBuffer, float[] texMatrix) {
        OpenGlUtils.checkGlError("glFramebufferRenderbuffer");

        runPendingOnDrawTasks();
        OpenGlUtils.checkGlError("glFramebufferRenderbuffer");
        if (!isInitialized()) {
            return;
        }

        // The first three passes share this reduced viewport; doEffect1 replaces it with the
        // output size, and it is not restored afterwards.
        GLES20.glViewport(0, 0, mPreviewWidth, mPreviewHeight);

        // The order is fixed: the squared mean must be taken from mEffectTexture before doEffect0
        // overwrites it, and doEffect1 needs both results.
        doMeanII_pass0(textureId, IDENTITY_MATRIX, null);
        doMeanII_pass1(textureId, IDENTITY_MATRIX, null);
        doEffect0(textureId, IDENTITY_MATRIX, null);
        doEffect1(textureId, texMatrix, textureBuffer);
        OpenGlUtils.checkGlError("glFramebufferRenderbuffer");
    }


    @Override
    public void onDestroy() {
        // Releases only this filter's textures and framebuffer; the shader programs are not
        // deleted here.
        destroyFramebuffers();
    }
}
