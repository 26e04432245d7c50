/*
 * Runs doSample repeatedly on one background HandlerThread shared by every sampler. start posts
 * the first run after CatonChecker's sample delay, and each run posts itself again every
 * mSampleInterval ms while mShouldSample stays true.
 */
package com.yy.sdk.crashreport.anr;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.atomic.AtomicBoolean;

abstract class AbstractSampler {

    /**
     * Created when the class loads and never quit.
     */
    private static HandlerThreadWrapper sLoopThread = new HandlerThreadWrapper("loop");

    protected AtomicBoolean mShouldSample = new AtomicBoolean(false);
    protected long mSampleInterval;

    private static final int DEFAULT_SAMPLE_INTERVAL = 2000;
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            doSample();
            if (mShouldSample.get()) {
                sLoopThread.getHandler().postDelayed(mRunnable, mSampleInterval);
            }
        }
    };

    AbstractSampler(long sampleInterval) {
        // 0 selects the 2000 ms default.
        mSampleInterval = 0 == sampleInterval ? DEFAULT_SAMPLE_INTERVAL : sampleInterval;
    }

    public void start() {
        if (mShouldSample.get()) {
            return;
        }
        mShouldSample.set(true);
        // Clears any pending run so that only one self-reposting chain exists.
        sLoopThread.getHandler().removeCallbacks(mRunnable);
        sLoopThread.getHandler().postDelayed(mRunnable, CatonChecker.getIns().getSampleDelay());
    }

    public void stop() {
        if (!mShouldSample.get()) {
            return;
        }
        mShouldSample.set(false);
        // A run already in progress sees the flag as false and does not post again.
        sLoopThread.getHandler().removeCallbacks(mRunnable);
    }

    abstract void doSample();

    private static class HandlerThreadWrapper {
        private Handler handler = null;

        HandlerThreadWrapper(String name) {
            HandlerThread handlerThread = new HandlerThread("AnrChecker-" + name);
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }

        public Handler getHandler() {
            return handler;
        }
    }
}
