package huya.com.libcommon.beautysdk.inter;

/**
 * Draws over each processed frame, on the GL thread, with the frame's framebuffer bound.
 */
public interface PostFrameProcessListener {
    void postProcessFrame(int width, int height);
}
