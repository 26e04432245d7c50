package huya.com.libcommon.property;

/** SKELETON */
public class JsonPreference<T> {
}
