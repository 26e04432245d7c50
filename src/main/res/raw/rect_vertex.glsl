attribute vec4 vertexPosition;
attribute vec4 fragmentPosition;
uniform mat4 matrix;
varying vec2 textureCoordinate;
void main() {
    gl_Position = vertexPosition;
    textureCoordinate = (matrix * fragmentPosition).xy;
}
