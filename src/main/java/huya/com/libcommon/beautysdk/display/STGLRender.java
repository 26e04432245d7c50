package huya.com.libcommon.beautysdk.display;

/** SKELETON */
public class STGLRender {
}
