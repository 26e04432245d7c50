package huya.com.libcommon.beautysdk.glutils;

/**
 * Texture coordinates of a full quad (bottom-left, bottom-right, top-left, top-right) for each
 * rotation of the picture.
 */
public class TextureRotationUtil {

    public static final float[] TEXTURE_NO_ROTATION = {
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f,
    };

    public static final float[] TEXTURE_ROTATED_90 = {
            1.0f, 0.0f,
            1.0f, 1.0f,
            0.0f, 0.0f,
            0.0f, 1.0f,
    };

    public static final float[] TEXTURE_ROTATED_180 = {
            1.0f, 1.0f,
            0.0f, 1.0f,
            1.0f, 0.0f,
            0.0f, 0.0f,
    };

    public static final float[] TEXTURE_ROTATED_270 = {
            0.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 1.0f,
            1.0f, 0.0f,
    };

    /** Turned 180 degrees and mirrored sideways, i.e. flipped upside down. */
    public static final float[] TEXTURE_ROTATED_180_SCALE_X = {
            0.0f, 1.0f,
            1.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 0.0f,
    };

    /** The full quad, in the same corner order. */
    public static final float[] CUBE = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    };

    /** The coordinates for a rotation of 0, 90, 180 or 270 degrees, mirrored sideways if asked. */
    public static float[] getRotation(int rotation, boolean flipHorizontal) {
        float[] coords;
        switch (rotation) {
            case 90:
                coords = TEXTURE_ROTATED_90.clone();
                break;
            case 180:
                coords = TEXTURE_ROTATED_180.clone();
                break;
            case 270:
                coords = TEXTURE_ROTATED_270.clone();
                break;
            default:
                coords = TEXTURE_NO_ROTATION.clone();
                break;
        }
        if (flipHorizontal) {
            for (int i = 0; i < coords.length; i += 2) {
                coords[i] = 1.0f - coords[i];
            }
        }
        return coords;
    }
}
