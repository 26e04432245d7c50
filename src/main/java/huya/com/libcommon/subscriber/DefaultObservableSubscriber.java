/*
 * Adapts an Observable stream to a BaseObservableListener, running its callbacks on the Android
 * main thread and driving an optional IBaseView's loading and error display. Calls already on the
 * main looper run inline, and calls from other threads are posted to a Handler bound to the main
 * looper. onSubscribe only triggers start(), which shows loading and calls the listener's onStart.
 * onError maps the Throwable to a code, preferring a TafException's own result code, chooses the
 * view state and then reports the code to the listener. onComplete hides loading and notifies the
 * listener.
 */
package huya.com.libcommon.subscriber;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.R;
import huya.com.libcommon.http.api.ErrorCode;
import huya.com.libcommon.http.exception.TafException;
import huya.com.libcommon.network.NetworkManager;
import huya.com.libcommon.view.base.IBaseView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DefaultObservableSubscriber<T> implements Observer<T> {
    /**
     * Main-looper Handler that re-posts callbacks arriving off the main thread; posted Runnables
     * run in the order they were posted.
     */
    private Handler mSubscriberHandler;
    private Context mContext;
    private BaseObservableListener mObservableListener;
    private IBaseView mBaseView;


    public DefaultObservableSubscriber(BaseObservableListener observableListener) {
        this.mObservableListener = observableListener;
        mSubscriberHandler = new Handler(Looper.getMainLooper());
        mContext = CommonApplication.getContext();
    }

    public DefaultObservableSubscriber(BaseObservableListener observableListener, IBaseView view) {
        this.mObservableListener = observableListener;
        mSubscriberHandler = new Handler(Looper.getMainLooper());
        this.mBaseView = view;
        mContext = CommonApplication.getContext();
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The Disposable is neither stored nor passed to the listener, so this observer offers no
        // way to dispose the upstream.
        start();
    }

    @Override
    public void onNext(T t) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            //主线程执行
            if (mObservableListener != null) {
                mObservableListener.onNext(t);
            }
        } else {
            //非主线程转到主线程执行
            if (mObservableListener != null) {
                mSubscriberHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mObservableListener != null) {
                            mObservableListener.onNext(t);
                        }
                    }
                });

            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            //非主线程转到主线程执行
            mSubscriberHandler.post(new Runnable() {
                @Override
                public void run() {
                    onError(e);
                }
            });
            return;
        }
        int errorCode = ErrorCode.fromThrowable(e);
        // A TafException's result code replaces the mapped code. For example, a TafException with
        // result code 10305 reaches the listener as 10305, which SubscriberObservableListener
        // toasts as login expired.
        if (e instanceof TafException) {
            errorCode = ((TafException) e).getResultCode();
        }

        if (mBaseView != null) {
            mBaseView.hideLoading();
            // Codes 401, 500 and 50000, and every unlisted code, show the exception state; 50003
            // and 59999 show the error state.
            switch (errorCode) {
                case 401:
                case 500:
                case 50000:
                    mBaseView.showException("");
                    break;
                case 50003:
                case 59999:
                    mBaseView.showError("");
                    break;
                case 50004://网络未链接
                    mBaseView.showNetError();
                    break;
                default:
                    mBaseView.showException("");
                    break;
            }
        }

        // The listener is notified after the view update, and is notified even with no view
        // attached.
        if (mObservableListener != null) {
            mObservableListener.onError(errorCode, e.getMessage());
        }


    }

    @Override
    public void onComplete() {
        // Loading is hidden before the listener's onComplete, both inline and in the posted
        // Runnable.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            //主线程执行
            if (mObservableListener != null) {
                if (mBaseView != null) {
                    mBaseView.hideLoading();
                }
                mObservableListener.onComplete();
            }
        } else {
            //非主线程转到主线程执行
            if (mObservableListener != null) {
                mSubscriberHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mBaseView != null) {
                            mBaseView.hideLoading();
                        }
                        mObservableListener.onComplete();
                    }
                });

            }
        }


    }


    /**
     * Shows the common_loading string on the view and then calls the listener's onStart; with a
     * null listener neither step happens.
     */
    private final void start() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            //主线程执行
            if (mObservableListener != null) {
                // Inline, loading is shown only if a view is attached and NetworkManager reports
                // the network as available.
                if (mBaseView != null && NetworkManager.isNetworkAvailable(mContext)) {
                    mBaseView.showLoading(CommonApplication.getContext().getString(R.string.common_loading));
                }
                mObservableListener.onStart();
            }
        } else {
            //非主线程转到主线程执行
            if (mObservableListener != null) {
                mSubscriberHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mBaseView != null) {
                            mBaseView.showLoading(CommonApplication.getContext().getString(R.string.common_loading));
                        }
                        mObservableListener.onStart();
                    }
                });

            }
        }
    }

}
