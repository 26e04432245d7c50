package huya.com.libcommon.beautysdk.display;

/** SKELETON */
public class BackgroundRenderer {
}
