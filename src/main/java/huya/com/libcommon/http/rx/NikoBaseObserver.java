package huya.com.libcommon.http.rx;

import huya.com.libcommon.http.rx.exception.ExceptionHandler;
import huya.com.libcommon.http.rx.exception.NikoBaseException;
import io.reactivex.observers.DisposableObserver;

/**
 * Hands a NikoBaseBean reply to a listener: its data on success, its code and message otherwise,
 * and the handled code and message of a failed request.
 */
public class NikoBaseObserver<T> extends DisposableObserver<NikoBaseBean<T>> {

    private final NikoResponseListener<T> mListener;

    public NikoBaseObserver(NikoResponseListener<T> listener) {
        mListener = listener;
    }

    @Override
    public void onNext(NikoBaseBean<T> bean) {
        if (bean.isSuccess()) {
            mListener.onSuccess(bean.getCode(), bean.getData());
        } else {
            mListener.onError(bean.getCode(), bean.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        NikoBaseException exception = ExceptionHandler.handleException(e);
        mListener.onError(exception.getCode(), exception.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
