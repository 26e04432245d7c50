package huya.com.image.config;

/** SKELETON */
public class RequestConfig {
    public interface BitmapListener {}
    public static class RequestConfigureBuilder {}
    public static class UrlSize {}
}
