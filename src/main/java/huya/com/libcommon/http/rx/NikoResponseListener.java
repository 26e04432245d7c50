package huya.com.libcommon.http.rx;

/** SKELETON */
public interface NikoResponseListener<T> {
}
