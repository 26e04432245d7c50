package huya.com.libcommon.glide;

/** SKELETON */
public class RotateTransformation {
}
