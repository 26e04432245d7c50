package huya.com.libcommon.beautysdk.facedetect;

/** SKELETON */
public class STTracker {
}
