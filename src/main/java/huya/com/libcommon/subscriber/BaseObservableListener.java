/*
 * Callback contract for an Observable observer that reports errors as an integer code plus a
 * message, and receives the Disposable handle.
 */
package huya.com.libcommon.subscriber;

import io.reactivex.disposables.Disposable;

public interface BaseObservableListener<T> {

    void onStart();

    void onNext(T t);

    void onError(int code, String msg);

    void onComplete();

    void onSubscribe(Disposable d);
}
