/*
 * Observable listener base that toasts each error and ignores the Disposable, leaving onStart,
 * onNext and onComplete to subclasses.
 */
package huya.com.libcommon.subscriber;

import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;

import huya.com.libcommon.R;

import io.reactivex.disposables.Disposable;

public abstract class SubscriberObservableListener<T> implements BaseObservableListener<T> {

    @Override
    public void onError(int errorCode, String msg) {
        // 10305: login expired
        if (errorCode != 10305) {
            // The code is inserted as text into the common error format, so a code of 500 appears
            // as "500" in the toast.
            ToastUtil.showShort(String.format(ResourceUtils.getString(R.string.nm_error_common_format), String.valueOf(errorCode)));
        } else {
            ToastUtil.showShort(R.string.nm_error_login_expired);
        }
    }

    /**
     * Left empty; DefaultObservableSubscriber never calls it, because its onSubscribe only runs
     * start().
     */
    @Override
    public void onSubscribe(Disposable d) {

    }
}
