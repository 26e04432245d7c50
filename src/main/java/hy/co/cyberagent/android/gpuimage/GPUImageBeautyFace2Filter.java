/*
 * GPUImageFilter whose fragment shader brightens skin-colored areas. For each pixel it samples a
 * sparse grid of neighbours, gives each sample a skin weight in alpha from a YCbCr test, and
 * computes guided-filter coefficients from their local mean and variance. The filtered green
 * channel builds a mask that blends a log brightening curve with the original color, and the mean
 * skin weight sets how much of that result reaches the output. onInit finds the uniform locations,
 * and onOutputSizeChanged calls setParm, so setParm needs both the program and the image size.
 */
package hy.co.cyberagent.android.gpuimage;

import android.opengl.GLES20;

/**
 * 美颜，美白Filter
 */
public class GPUImageBeautyFace2Filter extends GPUImageFilter {
    private float mEps = 0.009311f;
    /**
     * Uniform handles, filled in onInit and used by setParm.
     */
    private int mBoxWidthLocation, mBoxHeightLocation, mEpsLocation, mXStepLocation, mYStepLocation, mWhitenessLocation;
    /**
     * Base of the shader curve log(x*(w-1)+1)/log(w). With w = 2, an input of 0.5 becomes about
     * 0.585, so midtones are lifted and 0 and 1 stay fixed.
     */
    private float mWhiteness = 2.0f;

    public GPUImageBeautyFace2Filter() {
        // Default whiteness keeps the 2.0 field value; the shader's log curve needs a value above 0
        // and not 1.
        this(2.0f);
    }

    public GPUImageBeautyFace2Filter(float whiteness) {
        super("attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                " \n" +
                "uniform mat4 uTexMatrix;\n" +
                "varying vec2 textureCoordinate;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = (uTexMatrix * inputTextureCoordinate).xy;\n" +
                "}", BRIGHTNESS_FRAGMENT_SHADER);
        // Only stored here; it reaches the GPU when setParm next runs.
        mWhiteness = whiteness;
    }


    @Override
    public void onInit() {
        super.onInit();
        mBoxWidthLocation = GLES20.glGetUniformLocation(getProgram(), "uBoxWidth");
        mBoxHeightLocation = GLES20.glGetUniformLocation(getProgram(), "uBoxHeight");
        mXStepLocation = GLES20.glGetUniformLocation(getProgram(), "uXStep");
        mYStepLocation = GLES20.glGetUniformLocation(getProgram(), "uYStep");
        mEpsLocation = GLES20.glGetUniformLocation(getProgram(), "uEps");
        mWhitenessLocation = GLES20.glGetUniformLocation(getProgram(), "uWhiteness");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
    }

    @Override
    public void onOutputSizeChanged(final int width, final int height) {
        super.onOutputSizeChanged(width, height);
        // The box and step uniforms depend on mImageWidth and mImageHeight, so all uniforms are
        // sent again on each size change.
        setParm();
    }

    public void setParm() {
        setFloat(mWhitenessLocation, mWhiteness);
        // Regularizer in uA = var/(var+eps): a local variance of 0.01 gives 0.5, flat areas give
        // nearly 0 so the mean wins, and strong edges give nearly 1.
        setFloat(mEpsLocation, 0.01f);
        // The sizes are given in pixels and turned into texture units. The box spans 31 pixels and
        // the shader steps by 2×6 = 12 pixels from −15.5, sampling at −15.5, −3.5 and 8.5. That
        // makes 3 samples per axis and 9 in all, at any image size.
        setFloat(mBoxWidthLocation, 31f / mImageWidth);
        setFloat(mBoxHeightLocation, 31f / mImageHeight);
        setFloat(mXStepLocation, 6f / mImageWidth);
        setFloat(mYStepLocation, 6f / mImageHeight);
    }

    /**
     * Samples become Cb and Cr using BT.601 coefficients on a 0–255 scale. Inside Cb 77–127 and Cr
     * 133–173 alpha is 1; outside, alpha falls with distance from (102,153) and is squared, so Cb
     * 52 with Cr 153 gives 0.75² = 0.5625. The original green is joined with the inverted filtered
     * green, and three S-curves (x ≤ 0.5 becomes 2x², so 0.3 becomes 0.18) raise its contrast to
     * form G2. res mixes the curve toward the original by G2, and the output alpha is always 1.
     */
    public static final String BRIGHTNESS_FRAGMENT_SHADER = "" +
            "precision mediump float;" +
            "varying highp vec2 textureCoordinate;\n" +
            " \n" +
            " uniform sampler2D inputImageTexture;\n" +
            "uniform float uEps;\n" +
            "uniform float uBoxWidth;\n" +
            "uniform float uBoxHeight;\n" +
            "uniform float uXStep;\n" +
            "uniform float uYStep;\n" +
            "uniform float uWhiteness;\n" +
            "\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    lowp vec4 II = textureColor * textureColor;\n" +
            "    lowp vec4 sum_I = vec4(0.0, 0.0, 0.0, 0.0);\n" +
            "    lowp vec4 sum_II = vec4(0.0, 0.0, 0.0, 0.0);\n" +
            "    int num = 0;\n" +
            "    lowp float halfW = uBoxWidth / 2.0;\n" +
            "    lowp float halfH = uBoxHeight / 2.0;\n" +
            "\n" +
            "    for (lowp float i = -halfW; i < halfW; i += 2.0*uXStep)\n" +
            "    {\n" +
            "        for (lowp float j = -halfH; j < halfH; j += 2.0*uYStep)\n" +
            "        {\n" +
            "            lowp vec4 pixel = texture2D(inputImageTexture, textureCoordinate + vec2(i, j));\n" +
            "\n" +
            "            lowp float Cb = -0.148 * pixel.r * 255.0 - 0.291 * pixel.g * 255.0 + 0.439 * pixel.b * 255.0 + 128.0;\n" +
            "            lowp float Cr = 0.439 * pixel.r * 255.0 - 0.368 * pixel.g * 255.0 - 0.071 * pixel.b * 255.0 + 128.0;\n" +
            "            if (Cb > 77.0 && Cb < 127.0 && Cr > 133.0 && Cr < 173.0)\n" +
            "            {\n" +
            "                pixel.a = 1.0;\n" +
            "            }\n" +
            "            else\n" +
            "            {\n" +
            "                lowp float maxSkinVal = 100.0;\n" +
            "                lowp float skinValueCb = (maxSkinVal - abs(Cb - 102.0)) / maxSkinVal;\n" +
            "                lowp float skinValueCr = (maxSkinVal - abs(Cr - 153.0)) / maxSkinVal;\n" +
            "                pixel.a = (skinValueCb + skinValueCr) * 0.5;\n" +
            "                pixel.a = pow(pixel.a, 2.0);\n" +
            "            }\n" +
            "            sum_I += pixel;\n" +
            "            sum_II += pixel * pixel;\n" +
            "            num++;\n" +
            "        }\n" +
            "    }\n" +
            "\n" +
            "    lowp vec4 mean_I = sum_I / float(num);\n" +
            "    lowp vec4 mean_II = sum_II / float(num);\n" +
            "    lowp vec4 var_I = mean_II - mean_I * mean_I;\n" +
            "    lowp vec4 uA = var_I / (var_I + uEps);\n" +
            "    lowp vec4 uB = mean_I - uA * mean_I;\n" +
            "    lowp vec4 epf = uA * textureColor + uB;\n" +
            "\n" +
            "    lowp vec4 oral = textureColor;\n" +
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
            " gl_FragColor = vec4(mix(oral.rgb, res.rgb, mean_I.a), 1.0); \n" +
            "}\n";
}
