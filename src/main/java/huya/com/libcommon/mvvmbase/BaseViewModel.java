package huya.com.libcommon.mvvmbase;

/** SKELETON */
public class BaseViewModel extends androidx.lifecycle.ViewModel {
}
