package huya.com.libcommon.beautysdk.display;

/** SKELETON */
public class CameraOffscreenRender extends CameraBaseRender {
}
