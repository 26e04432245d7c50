/*
 * Every show call ends in show(String, int), which drops empty text and posts the work to the main
 * thread through ThreadUtils. The one static sToast is cancelled and replaced on each call, so
 * only the latest message stays. showMedium uses the same long length as showLong.
 */
package com.dallevex.niko.base.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.dallevex.niko.base.BaseApplication;

/**
 * Shows toasts from any thread; a new toast replaces the one still on screen.
 */
public class ToastUtil {

    /**
     * Read and written only inside the main-thread runnable, so no lock is needed.
     */
    private static Toast sToast;

    public static void showShort(int resId) {
        show(resId, Toast.LENGTH_SHORT);
    }

    public static void showShort(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(int resId) {
        show(resId, Toast.LENGTH_LONG);
    }

    public static void showLong(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showMedium(int resId) {
        show(resId, Toast.LENGTH_LONG);
    }

    public static void showMedium(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void show(int resId, int duration) {
        show(BaseApplication.sContext.getString(resId), duration);
    }

    /**
     * Shows a server notice; the duration is the caller's Toast length.
     */
    public static void show2(String text, int duration) {
        show(text, duration);
    }

    public static void show(final String text, final int duration) {
        // Null or empty text shows nothing and posts nothing.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (sToast != null) {
                    // Cancelling first keeps the old message from staying up or queuing ahead of
                    // the new one.
                    sToast.cancel();
                }
                sToast = Toast.makeText(BaseApplication.sContext, text, duration);
                sToast.show();
            }
        });
    }
}
