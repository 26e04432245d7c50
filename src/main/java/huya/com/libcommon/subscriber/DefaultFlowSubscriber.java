/*
 * Adapts a Flowable stream to a SubscriberFlowListener, delivering its callbacks on the Android
 * main thread and driving an optional IBaseView's loading and error states. Each callback checks
 * whether it is already on the main looper: if so it runs inline, otherwise it posts the same work
 * to a Handler bound to the main looper. onSubscribe stores the Subscription, hands it to the
 * listener (which is where demand is requested) and then calls onStart, which shows loading.
 * onComplete and onError hide loading again. onError turns the Throwable into an integer code via
 * ErrorCode and picks the view state before passing the code on.
 */
package huya.com.libcommon.subscriber;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.R;
import huya.com.libcommon.http.api.ErrorCode;
import huya.com.libcommon.network.NetworkManager;
import huya.com.libcommon.view.base.IBaseView;

import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.EndConsumerHelper;

import org.reactivestreams.Subscription;

public class DefaultFlowSubscriber<T> implements FlowableSubscriber<T> {
    /**
     * Handler on the main looper, used to re-post callbacks that arrive on any other thread.
     */
    private Handler mSubscriberHandler;
    private Context mContext;
    private SubscriberFlowListener mSubscriberOnNextListener;
    private IBaseView mBaseView;
    /**
     * Upstream subscription: null until the first accepted onSubscribe, and set to CANCELLED by
     * cancel().
     */
    private Subscription s;

    @Override
    public void onSubscribe(Subscription s) {
        // EndConsumerHelper.validate accepts the subscription only if none is stored yet.
        // Otherwise it cancels the new one, and it reports a protocol violation unless the stored
        // one is CANCELLED.
        if (EndConsumerHelper.validate(this.s, s, getClass())) {
            this.s = s;
            // The listener receives the subscription before onStart runs. SubscriberFlowListener
            // requests Long.MAX_VALUE here, and without some request no onNext would arrive.
            mSubscriberOnNextListener.onSubscribe(s);
            onStart();
        }
    }

    protected final void cancel() {
        Subscription s = this.s;
        // The CANCELLED marker is stored before cancelling, so a later onSubscribe is rejected by
        // validate and its subscription is cancelled without a violation report.
        this.s = SubscriptionHelper.CANCELLED;
        s.cancel();
    }


    @Override
    public void onComplete() {
        // Loading is hidden before the listener's onComplete, both inline and in the posted
        // Runnable.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            //主线程执行
            if (mSubscriberOnNextListener != null) {
                if (mBaseView != null) {
                    mBaseView.hideLoading();
                }
                mSubscriberOnNextListener.onComplete();
            }
        } else {
            //非主线程转到主线程执行
            if (mSubscriberOnNextListener != null) {
                mSubscriberHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mBaseView != null) {
                            mBaseView.hideLoading();
                        }
                        mSubscriberOnNextListener.onComplete();
                    }
                });

            }
        }
    }

    public DefaultFlowSubscriber(SubscriberFlowListener subscriberOnNextListener) {
        this.mSubscriberOnNextListener = subscriberOnNextListener;
        mSubscriberHandler = new Handler(Looper.getMainLooper());
        mContext = CommonApplication.getContext();
    }

    /**
     * With a view attached, loading and error states are shown on it alongside the listener
     * callbacks.
     */
    public DefaultFlowSubscriber(SubscriberFlowListener subscriberOnNextListener, IBaseView view) {
        this.mSubscriberOnNextListener = subscriberOnNextListener;
        mSubscriberHandler = new Handler(Looper.getMainLooper());
        this.mBaseView = view;
    }

    public void onStart() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            //主线程执行
            if (mSubscriberOnNextListener != null) {
                // Inline, the loading text is shown only when a view is attached and
                // NetworkManager reports a connection.
                if (mBaseView != null && NetworkManager.isNetworkAvailable(mContext)) {
                    mBaseView.showLoading(CommonApplication.getContext().getString(R.string.common_loading));
                }
                mSubscriberOnNextListener.onStart();
            }
        } else {
            //非主线程转到主线程执行
            if (mSubscriberOnNextListener != null) {
                mSubscriberHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mBaseView != null) {
                            mBaseView.showLoading(CommonApplication.getContext().getString(R.string.common_loading));
                        }
                        mSubscriberOnNextListener.onStart();
                    }
                });

            }
        }
    }


    /**
     * Calls from other threads are posted to the main thread, like the other
     * callbacks.
     */
    @Override
    public void onError(Throwable e) {
        // Posting and then returning means the body below runs only on the main thread, where the
        // re-posted call lands.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            //非主线程转到主线程执行
            mSubscriberHandler.post(new Runnable() {
                @Override
                public void run() {
                    DefaultFlowSubscriber.this.onError(e);
                }
            });
            return;
        }
        // ErrorCode.fromThrowable maps the Throwable to an int. For example, 50004 selects
        // showNetError, while 401 or any unlisted code falls to showException.
        int errorCode = ErrorCode.fromThrowable(e);
        if (mBaseView != null) {
            mBaseView.hideLoading();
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
        // The listener gets the code even when no view is attached; the message is whatever
        // getMessage returns and may be null.
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onError(errorCode, e.getMessage());
        }
    }


    @Override
    public void onNext(T t) {

        // Items are forwarded unchanged, and the listener is checked again inside the posted
        // Runnable before use.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            //主线程执行
            if (mSubscriberOnNextListener != null) {
                mSubscriberOnNextListener.onNext(t);
            }
        } else {
            //非主线程转到主线程执行
            if (mSubscriberOnNextListener != null) {
                // The value is captured now and delivered later on the main thread.
                mSubscriberHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mSubscriberOnNextListener != null) {
                            mSubscriberOnNextListener.onNext(t);
                        }
                    }
                });

            }
        }

    }


}
