/*
 * Provides a callback base whose public entry points pass a response or an error on to subclass
 * hooks, by default on the Android main thread. onResponseInner and the three-argument
 * onErrorInner check shouldDeliverOnMainThread and the current Looper. When main-thread delivery
 * is wanted and the caller is on another thread, the hook is posted through
 * ThreadUtils.runOnMainThread. Otherwise it runs at once on the calling thread.
 */
package com.dallevex.niko.im_base.api;

import android.os.Looper;

import com.duowan.ark.NoProguard;
import com.duowan.ark.util.ThreadUtils;

public interface IHomePageModel extends NoProguard {

    abstract class HomePageCallback<T> implements IHomePageModel {

        public final void onResponseInner(final T rsp, final Object extra) {
            if (this.shouldDeliverOnMainThread() && !this.isCurrentOnMainThread()) {
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        onResponse(rsp, extra);
                    }
                });
            } else {
                onResponse(rsp, extra);
            }
        }

        /**
         * Fills in an empty exception text and fromCache false, so onErrorInner(7) ends as
         * onError(7, "", false).
         */
        public final void onErrorInner(int errorCode) {
            onErrorInner(errorCode, "");
        }

        public final void onErrorInner(int errorCode, String exception) {
            onErrorInner(errorCode, exception, false);
        }

        public final void onErrorInner(final int errorCode, final String exception, final boolean fromCache) {
            if (this.shouldDeliverOnMainThread() && !this.isCurrentOnMainThread()) {
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        onError(errorCode, exception, fromCache);
                    }
                });
            } else {
                onError(errorCode, exception, fromCache);
            }
        }

        private boolean isCurrentOnMainThread() {
            return Looper.myLooper() == Looper.getMainLooper();
        }

        protected abstract void onError(int errorCode, String exception, boolean fromCache);

        protected abstract void onResponse(T rsp, Object extra);

        /**
         * Override to return false and the hooks run on whichever thread delivered the result.
         */
        public boolean shouldDeliverOnMainThread() {
            return true;
        }
    }
}
