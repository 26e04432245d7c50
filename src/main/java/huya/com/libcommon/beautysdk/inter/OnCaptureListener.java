package huya.com.libcommon.beautysdk.inter;

import android.graphics.Bitmap;

/**
 * Told the picture of the frame asked for with capture.
 */
public interface OnCaptureListener {
    void onCapture(Bitmap bitmap);
}
