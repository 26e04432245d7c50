package huya.com.libcommon.mvvmbase;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * LiveData of a BaseViewModel's results, which may arrive on any thread: a value set off the main
 * thread is posted to it.
 */
public class BaseLiveData<T> extends MutableLiveData<T> {

    /** owner is the view model the data belongs to. */
    public BaseLiveData(BaseViewModel owner) {
        super();
    }

    @Override
    public void setValue(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setValue(value);
        } else {
            postValue(value);
        }
    }
}
