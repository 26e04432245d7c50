package huya.com.libcommon.http.rx;

import huya.com.libcommon.http.rx.exception.ExceptionHandler;
import huya.com.libcommon.http.rx.exception.NikoBaseException;
import io.reactivex.observers.DisposableObserver;

/**
 * Hands a reply that is the data itself to a listener, and the handled code and message of a
 * failed request.
 */
public class NikoBaseObserverT<T> extends DisposableObserver<T> {

    private final NikoResponseListenerT<T> mListener;

    public NikoBaseObserverT(NikoResponseListenerT<T> listener) {
        mListener = listener;
    }

    @Override
    public void onNext(T data) {
        mListener.onSuccess(data);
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
