package huya.com.libcommon.beautysdk.camera;

/** SKELETON */
public class CameraProxy {
}
