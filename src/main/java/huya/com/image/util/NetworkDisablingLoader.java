package huya.com.image.util;

/** SKELETON */
public class NetworkDisablingLoader {
}
