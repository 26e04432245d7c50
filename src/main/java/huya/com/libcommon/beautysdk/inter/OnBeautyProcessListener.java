package huya.com.libcommon.beautysdk.inter;

/**
 * Told each processed camera frame, on the GL thread.
 */
public interface OnBeautyProcessListener {

    /** textureId holds the frame, width by height, taken at timestampNs (System.nanoTime()). */
    void onDrawFrame(int textureId, int width, int height, long timestampNs);
}
