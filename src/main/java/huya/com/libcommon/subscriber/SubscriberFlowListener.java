/*
 * Flowable listener base that requests unbounded demand and toasts each error, leaving onStart,
 * onNext and onComplete to subclasses.
 */
package huya.com.libcommon.subscriber;

import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;

import huya.com.libcommon.R;

import org.reactivestreams.Subscription;

public abstract class SubscriberFlowListener<T> implements BaseFlowSubscriberListener<T> {
    @Override
    public void onSubscribe(Subscription s) {
        // Long.MAX_VALUE lifts backpressure; a subclass overriding this must request itself, or it
        // receives no items.
        if (s != null)
            s.request(Long.MAX_VALUE);
    }

    @Override
    public void onError(int errorCode, String msg) {
        // 10305: login expired
        if (errorCode != 10305) {
            ToastUtil.showShort(String.format(ResourceUtils.getString(R.string.nm_error_common_format), String.valueOf(errorCode)));
        } else {
            ToastUtil.showShort(R.string.nm_error_login_expired);
        }
    }
}
