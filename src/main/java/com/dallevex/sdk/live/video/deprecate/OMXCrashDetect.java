package com.dallevex.sdk.live.video.deprecate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dallevex.sdk.live.HYMedia;
import com.dallevex.sdk.live.utils.YCLog;

import java.io.File;
import java.io.IOException;

/**
 * Notices a process that died inside the hardware decoder: start leaves a marker file while the
 * decoder is being set up, end (or endDelay, a few seconds later) removes it. A marker found when
 * the process starts means the last set-up never finished.
 */
public class OMXCrashDetect {
    private static final String TAG = "OMXCrashDetect";
    private static final String MARKER = "omx_crash_detect";
    private static final long END_DELAY_MS = 5000;

    private static Boolean sPreCrashed;
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static final Runnable sEnd = new Runnable() {
        @Override
        public void run() {
            end();
        }
    };

    private static File marker() {
        Context context = HYMedia.getInstance().getAppContext();
        return context == null ? null : new File(context.getFilesDir(), MARKER);
    }

    /**
     * Whether the previous process left the marker behind; read once.
     */
    public static synchronized boolean isPreCrashed() {
        if (sPreCrashed == null) {
            File file = marker();
            sPreCrashed = file != null && file.exists();
        }
        return sPreCrashed;
    }

    public static synchronized void start() {
        isPreCrashed();
        sHandler.removeCallbacks(sEnd);
        File file = marker();
        if (file == null) {
            return;
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            YCLog.error(TAG, "cannot write marker: " + e.getMessage());
        }
    }

    public static synchronized void end() {
        sHandler.removeCallbacks(sEnd);
        File file = marker();
        if (file != null) {
            file.delete();
        }
    }

    public static void endDelay() {
        sHandler.postDelayed(sEnd, END_DELAY_MS);
    }
}
