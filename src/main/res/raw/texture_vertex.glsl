attribute vec4 vertexPosition;
attribute vec2 texturePosition;
uniform mat4 matrix;
varying vec2 textureCoordinate;
void main() {
    gl_Position = matrix * vertexPosition;
    textureCoordinate = texturePosition;
}
