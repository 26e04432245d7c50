/*
 * Holds GLSL source for drawing software-decoded frames from up to three textures, plus the names
 * of the attributes and uniforms it declares. The fragment shader picks its path from the format
 * uniform. Formats 0 and 3 sample tex_y directly and format 4 outputs solid red. Any other value
 * converts Y, U and V samples to RGB, reading V from the alpha channel of tex_u for format 1 and
 * from tex_v otherwise.
 */
package com.dallevex.sdk.live.video.deprecate.media.videoView.HYVideo.shader.soft;

public final class ShaderCode {

    /**
     * Texture coordinates pass through unchanged; only the position is transformed, by
     * current_matrix times model_matrix.
     */
    public static final String VSH_CODE =
                    "precision highp float;" +
                    "attribute vec4 position_vertex;" +
                    "attribute vec2 texture_vertex;" +

                    "varying vec2 texture_coord;" +

                    "uniform mat4 current_matrix;" +
                    "uniform mat4 model_matrix;" +
                    "void main() {" +
                    "gl_Position = current_matrix * model_matrix * position_vertex;" +
                    "texture_coord = texture_vertex;" +
                    "}";

    /**
     * Chroma is centred by subtracting 0.5 and luma is rescaled as 1.1643 * Y - 0.0728. For
     * example, Y = 0.5 with U = V = 0.5 gives chroma 0 and luma 0.509, so all three colour
     * channels come out 0.509, a mid grey.
     */
    public static final String FSH_CODE =
                    "precision highp float;" +
                    "varying vec2 texture_coord;" +

                    "uniform int format;" +
                    "uniform sampler2D tex_y;" +
                    "uniform sampler2D tex_u;" +
                    "uniform sampler2D tex_v;" +

                    "void main() {" +
                    "if(0 == format || 3 == format) {" +
                    "gl_FragColor = texture2D(tex_y, texture_coord);" +
                    "}else if(4 == format) {" +
                    "gl_FragColor = vec4(1,0,0,1);" +
                    "}else {" +
                    "vec3 yuv;" +
                    "yuv.x = texture2D(tex_y, texture_coord).r;" +
                    "yuv.y = texture2D(tex_u, texture_coord).r - 0.5;" +
                    "if(1 == format) {" +//nv12
                    "yuv.z = texture2D(tex_u, texture_coord).a - 0.5;" +
                    "}else{" +
                    "yuv.z = texture2D(tex_v, texture_coord).r - 0.5;" +
                    "}" +
                    "yuv.x = 1.1643 * yuv.x - 0.0728;" +
                    "gl_FragColor = vec4(" +
                    //r: yuv.x + 1.596 * yuv.z
                    "yuv.x + 1.5958 * yuv.z," +
                    //g: yuv.x - 0.39173 * yuv.y - 0.81290 * yuv.z
                    "yuv.x - 0.39173 * yuv.y - 0.8129 * yuv.z," +
                    //b: yuv.x + 2.017 * yuv.y
                    "yuv.x + 2.017 * yuv.y," +
                    //a: 1.0
                    "1" +
                    ");" +
                    "}" +
                    "}";

    public static final String POSITION = "position_vertex";
    public static final String TEXTURE = "texture_vertex";
    public static final String SAMPLER_Y = "tex_y";
    public static final String SAMPLER_U = "tex_u";
    public static final String SAMPLER_V = "tex_v";
    public static final String FORMAT = "format";

    public static final String CURRENT_MATRIX = "current_matrix";
    public static final String MODEL_MATRIX = "model_matrix";
}
