/*
 * Runs a 2000 ms timeout on its own HandlerThread: startApiWatchdog stores a code and schedules
 * the callback, and stopApiWatchdog cancels pending runs. If a run is not stopped in time,
 * onWatchdogApiTimerOut is called on that thread.
 */
package com.dallevex.sdk.live.video.deprecate.OMXRealDecoder;

import android.os.Handler;
import android.os.HandlerThread;

public class OMXWatchdog {
    private static String TAG = "KWMediaModule/Decoder";

    interface WatchdogCallback {
        void onWatchdogApiTimerOut(int what);
    }

    private static final int WATCH_DOG_API_TIME = 2000;

    private HandlerThread mHandlerThread;
    private Handler mWatchdogHandler;
    private WatchdogCallback mCallback;

    public OMXWatchdog(WatchdogCallback callback) {
        mCallback = callback;

        mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.start();
        mWatchdogHandler = new Handler(mHandlerThread.getLooper());
    }

    /**
     * Shared by all pending runs, so two starts without a stop post two runs that both report the
     * second code.
     */
    private int what;
    private Runnable mWatchdogApiRunnable = new Runnable() {
        @Override
        public void run() {
            mCallback.onWatchdogApiTimerOut(what);
        }
    };

    public void stopApiWatchdog() {
        mWatchdogHandler.removeCallbacks(mWatchdogApiRunnable);
    }

    public void startApiWatchdog(int what) {
        this.what = what;
        mWatchdogHandler.postDelayed(mWatchdogApiRunnable, WATCH_DOG_API_TIME);
    }
}
