package huya.com.libcommon.mvvmbase;

/** SKELETON */
public class BaseLiveData<T> extends androidx.lifecycle.MutableLiveData<T> {
}
