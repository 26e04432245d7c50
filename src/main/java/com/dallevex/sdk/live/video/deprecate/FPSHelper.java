package com.dallevex.sdk.live.video.deprecate;

import com.dallevex.sdk.live.utils.YCLog;

/**
 * Counts frames of one stage of the video path and logs its rate once a second.
 */
public class FPSHelper {
    public static final FPSHelper OMX = new FPSHelper("OMX");

    private static final long INTERVAL_MS = 1000;

    private final String mName;
    private long mWindowStart = 0;
    private int mCount = 0;

    private FPSHelper(String name) {
        mName = name;
    }

    public synchronized void countFps() {
        long now = System.currentTimeMillis();
        if (mWindowStart == 0) {
            mWindowStart = now;
        }
        mCount++;
        long elapsed = now - mWindowStart;
        if (elapsed >= INTERVAL_MS) {
            YCLog.info("FPSHelper", mName + " fps: " + (mCount * 1000 / elapsed));
            mWindowStart = now;
            mCount = 0;
        }
    }
}
