package com.duowan.ark.app;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/**
 * The application and its main-thread handler, reachable from anywhere.
 */
public class BaseApp {

    public static Application gContext;

    public static final Handler gMainHandler = new Handler(Looper.getMainLooper());

    public static void runOnMainThread(Runnable r) {
        gMainHandler.post(r);
    }

    public static void runOnMainThreadDelayed(Runnable r, long delayMillis) {
        gMainHandler.postDelayed(r, delayMillis);
    }

    /**
     * Sent when the app moves between foreground and background.
     */
    public static class AppForeGround {
        public final boolean mIsForeGround;

        public AppForeGround(boolean isForeGround) {
            mIsForeGround = isForeGround;
        }
    }
}
