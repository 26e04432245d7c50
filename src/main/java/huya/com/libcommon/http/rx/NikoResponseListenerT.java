package huya.com.libcommon.http.rx;

/** SKELETON */
public interface NikoResponseListenerT<T> {
}
