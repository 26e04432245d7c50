package huya.com.libcommon.http.rx;

/** SKELETON */
public class NikoBaseObserver<T> {
}
