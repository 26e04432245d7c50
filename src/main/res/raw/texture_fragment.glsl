precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D texture;
uniform float redFactor;
uniform float greenFactor;
uniform float blueFactor;
uniform int filterType;
void main() {
    vec4 c = texture2D(texture, textureCoordinate);
    if (filterType == 0) {
        gl_FragColor = c;
    } else {
        gl_FragColor = vec4(c.r * redFactor, c.g * greenFactor, c.b * blueFactor, c.a);
    }
}
