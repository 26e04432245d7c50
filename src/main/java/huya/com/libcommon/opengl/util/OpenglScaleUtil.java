package huya.com.libcommon.opengl.util;

/** SKELETON */
public class OpenglScaleUtil {
    public static class Size {}
    public enum ScaleMode { ClipBounds }
}
