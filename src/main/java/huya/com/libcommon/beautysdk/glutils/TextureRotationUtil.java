package huya.com.libcommon.beautysdk.glutils;

/** SKELETON */
public class TextureRotationUtil {
}
