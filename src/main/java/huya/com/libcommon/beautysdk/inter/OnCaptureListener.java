package huya.com.libcommon.beautysdk.inter;

/** SKELETON */
public interface OnCaptureListener {
}
