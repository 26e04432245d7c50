package com.duowan.ark.util;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.Executor;

/**
 * An Executor that runs its commands, in order, on one Handler's thread.
 */
public class HandlerExecutor implements Executor {

    private final Handler mHandler;

    public HandlerExecutor(Handler handler) {
        mHandler = handler;
    }

    /**
     * Runs on a new started thread of the given name.
     */
    public HandlerExecutor(String threadName) {
        HandlerThread thread = new HandlerThread(threadName);
        thread.start();
        mHandler = new Handler(thread.getLooper());
    }

    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public void execute(Runnable command) {
        mHandler.post(command);
    }
}
