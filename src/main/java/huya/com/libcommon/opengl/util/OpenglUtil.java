package huya.com.libcommon.opengl.util;

/** SKELETON */
public class OpenglUtil {
}
