package huya.com.libcommon.datastats;

/** SKELETON */
public class NikoResourceEvent {
    public static class SinfoBean {}
    public static class CinfoBean {}
}
