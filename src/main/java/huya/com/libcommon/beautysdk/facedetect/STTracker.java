package huya.com.libcommon.beautysdk.facedetect;

import android.content.Context;

import com.dallevex.beautykit.HBKFace;

/**
 * Finds faces in camera frames for the beauty effects. The face tracking SDK is not part of this
 * build, so no face is ever found.
 */
public class STTracker {

    private static final HBKFace[] NO_FACES = new HBKFace[0];

    /** Prepares tracking of up to faceCount faces. */
    public void initTracker(Context context, int faceCount) {
    }

    /**
     * The faces in an NV21 frame, width by height, taken by the front camera or not, with the
     * device turned to orientation and the camera mounted at cameraOrientation.
     */
    public HBKFace[] processSTTracker(byte[] nv21, int width, int height, int orientation, boolean frontCamera,
                                      int cameraOrientation) {
        return NO_FACES;
    }

    public void release() {
    }
}
