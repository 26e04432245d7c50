/*
 * Stand-in for the ZXing Android client's CameraManager (com.google.zxing.client.android.camera),
 * which no registry serves: the one call the decoder makes, a luminance source over a preview
 * frame (the whole frame is scanned).
 */
package com.google.zxing.client.android.camera;

import com.google.zxing.PlanarYUVLuminanceSource;

public class CameraManager {

    /**
     * @param data a YUV preview frame, luminance plane first
     * @return null when the frame is too small for the given size
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        if (data == null || width <= 0 || height <= 0 || data.length < width * height) {
            return null;
        }
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
    }
}
