package huya.com.libcommon.beautysdk.display;

/** SKELETON */
public class CameraNormalRender extends CameraBaseRender {
}
