/*
 * Runs doInBackground on one shared single-thread executor at background priority, then posts its
 * result to the main thread's Looper, where onPostExecute receives it. Subclasses override both
 * hooks, and every instance of every subclass shares the same worker, so tasks run one at a time
 * in submission order. If doInBackground throws, the exception is printed and no result is posted.
 */
package com.dallevex.niko.base.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AbsBaseLoaderUtil<T> {
    protected static final ExecutorService sDbEngine = Executors.newSingleThreadExecutor();
    protected static final Handler sHandler = new Handler(Looper.getMainLooper());

    public final void execute() {
        sDbEngine.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                    postResult(doInBackground());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    protected void postResult(final T result) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                onPostExecute(result);
            }
        });
    }

    protected T doInBackground() {
        return null;
    }

    protected void onPostExecute(T result) {

    }
}
