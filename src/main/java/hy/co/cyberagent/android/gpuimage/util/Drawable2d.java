/*
 * Holds one quad's vertex and texture coordinates in direct float buffers that use native byte
 * order, which GL can read, together with the counts and strides that glVertexAttribPointer needs.
 */
package hy.co.cyberagent.android.gpuimage.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * A full-viewport rectangle as a triangle strip, with texture coordinates covering the whole
 * texture.
 */
public class Drawable2d {
    private static final int SIZEOF_FLOAT = 4;
    private static final int COORDS_PER_VERTEX = 2;
    private static final int TEX_COORDS_PER_VERTEX = 2;

    /**
     * Bottom-left, bottom-right, top-left, top-right is triangle-strip order: triangles (0,1,2)
     * and (1,2,3) together cover the square from -1 to 1.
     */
    private static final float[] FULL_RECTANGLE_COORDS = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    };
    /**
     * Matched vertex by vertex with the positions, so texture (0,0) lands on the bottom-left
     * corner.
     */
    private static final float[] FULL_RECTANGLE_TEX_COORDS = {
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f
    };

    private final FloatBuffer mVertexArray = createFloatBuffer(FULL_RECTANGLE_COORDS);
    private final FloatBuffer mTexCoordArray = createFloatBuffer(FULL_RECTANGLE_TEX_COORDS);

    private static FloatBuffer createFloatBuffer(float[] coords) {
        // Eight floats times 4 bytes gives 32 bytes of direct memory.
        FloatBuffer fb = ByteBuffer.allocateDirect(coords.length * SIZEOF_FLOAT).order(ByteOrder.nativeOrder()).asFloatBuffer();
        fb.put(coords);
        // Rewound after put so that reads start at the first coordinate.
        fb.position(0);
        return fb;
    }

    public FloatBuffer getVertexArray() {
        return mVertexArray;
    }

    public FloatBuffer getTexCoordArray() {
        return mTexCoordArray;
    }

    public int getCoordsPerVertex() {
        return COORDS_PER_VERTEX;
    }

    /**
     * Two floats of 4 bytes each put 8 bytes between consecutive vertices.
     */
    public int getVertexStride() {
        return COORDS_PER_VERTEX * SIZEOF_FLOAT;
    }

    public int getTexCoordStride() {
        return TEX_COORDS_PER_VERTEX * SIZEOF_FLOAT;
    }
}
