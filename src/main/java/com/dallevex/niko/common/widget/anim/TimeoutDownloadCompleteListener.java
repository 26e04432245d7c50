/*
 * Waits for one file's download through NikoResourceDownloadManager, keyed by path, and turns the
 * outcome into onComplete, onFail or onTimeout on the main thread. addListener arms the optional
 * timer before registering; completion and failure cancel the timer and unregister the path, and a
 * fired timer unregisters it too. release() cancels both without any callback.
 */
package com.dallevex.niko.common.widget.anim;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.livingroom.manager.gift.download.NikoResourceDownloadManager;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public abstract class TimeoutDownloadCompleteListener implements NikoResourceDownloadManager.OnDownloadCompleteListener {
    /**
     * Milliseconds, used by the two-argument constructor: the timeout fires three seconds after
     * addListener.
     */
    public static final long DEFAULT_TIMEOUT = 3000L;
    private final String TAG = "TimeoutDownloadCompleteListener";
    private String mFilePath;
    private long mTimeout;
    /**
     * Handle for the pending timer; null until startTimeout arms one.
     */
    private Disposable mDisposable;
    /**
     * When false no timer is started and only completion or failure ends the wait.
     */
    private boolean isSetTimeout;

    public TimeoutDownloadCompleteListener(String filePath, boolean isSetTimeout) {
        this(filePath, isSetTimeout, DEFAULT_TIMEOUT);
    }

    public TimeoutDownloadCompleteListener(String filePath, boolean isSetTimeout, long timeout) {
        mFilePath = filePath;
        mTimeout = timeout;
        this.isSetTimeout = isSetTimeout;
    }

    /**
     * Calling it again restarts the timer, because startTimeout disposes any earlier one first.
     */
    public void addListener() {
        startTimeout();
        NikoResourceDownloadManager.getInstance().addListener(mFilePath, this);
    }

    public abstract void onTimeout();

    public abstract void onComplete();

    public abstract void onFail();

    @Override
    public void onComplete(String path) {
        // The timer is cancelled first so it cannot also report a timeout; the abstract
        // onComplete() is then posted to the main thread whatever thread this callback arrives on.
        disposeTimeout();
        NikoResourceDownloadManager.getInstance().removeListener(mFilePath);
        AndroidSchedulers.mainThread().scheduleDirect(this::onComplete);
    }

    @Override
    public void onFailure() {
        disposeTimeout();
        NikoResourceDownloadManager.getInstance().removeListener(mFilePath);
        AndroidSchedulers.mainThread().scheduleDirect(this::onFail);
    }

    private void disposeTimeout() {
        if(mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    private void startTimeout() {
        disposeTimeout();
        if(!isSetTimeout){
            return;
        }
        // A zero timeout fires on the main thread's next turn, after the listener has been
        // registered, unless the download has ended by then.
        if (mTimeout == 0) {
            mDisposable = AndroidSchedulers.mainThread().scheduleDirect(this::callTimeout);
        } else {
            mDisposable = Completable.timer(mTimeout, TimeUnit.MILLISECONDS, Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                        KLog.info(TAG, "call onTimeout! path:" + mFilePath);
                        callTimeout();
                    }, throwable -> {
                        KLog.error(TAG, throwable);
                        KLog.info(TAG, "error but call onTimeout! path:" + mFilePath);
                        callTimeout();
                    });
        }
    }

    /**
     * Unregisters the path, then notifies; the timer is not disposed here because it has already
     * fired.
     */
    private void callTimeout() {
        NikoResourceDownloadManager.getInstance().removeListener(mFilePath);
        onTimeout();
    }

    public void release() {
        disposeTimeout();
        NikoResourceDownloadManager.getInstance().removeListener(mFilePath);
    }
}
