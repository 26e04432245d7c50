package huya.com.libcommon.http.rx;

/** SKELETON */
public class NikoBaseObserverT<T> {
}
