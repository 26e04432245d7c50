/*
 * Adds up app usage time across sessions. startAccumulate records a start time, endAccumulate adds
 * the time since then to a long total saved under HomeConstant.APP_USED_TIME, and getUsedTime
 * returns the saved total plus any span still running. The state is static, and most methods
 * synchronize on the class.
 */
package com.dallevex.niko.homepage.util;

import com.dallevex.niko.base.utils.SharedPreferenceManager;

public final class AppUsedTimeAccumulator {
    private static long mStartTime;
    private static long mEndTime;
    /**
     * Volatile so a read of the flag sees the latest write. The timestamps themselves change only
     * inside the synchronized methods.
     */
    private static volatile boolean isStarted = false;

    public synchronized static void startAccumulate() {
        // Starting while already running first closes and saves the open span, so two starts in a
        // row lose no time. The nested call takes the same class lock again.
        if(isStarted) {
            endAccumulate();
        }
        mStartTime = System.currentTimeMillis();
        isStarted = true;
    }

    public synchronized static void endAccumulate() {
        if(!isStarted) {
            return;
        }
        // The flag is cleared before saving, so the getUsedTime call inside saveUsedTime returns
        // only the saved total and the span is not counted twice.
        isStarted = false;
        mEndTime = System.currentTimeMillis();
        saveUsedTime();
    }

    public static void resetUsedTime() {
        // Closes any running span first, then writes 0.
        endAccumulate();
        SharedPreferenceManager.WriteLongPreferences(HomeConstant.HOME_PREFERENCE, HomeConstant.APP_USED_TIME, 0L);
    }

    public synchronized static long getUsedTime() {
        long time = 0;
        if (isStarted) {
            // The running span is measured in milliseconds from System.currentTimeMillis.
            time = System.currentTimeMillis() - mStartTime;
        }
        // A negative span, for example after the clock moves backwards, counts as zero.
        if (time < 0) {
            time = 0;
        }
        time += SharedPreferenceManager.ReadLongPreferences(HomeConstant.HOME_PREFERENCE, HomeConstant.APP_USED_TIME, 0L);
        return time;
    }

    public synchronized static boolean isUsedTimeExceed(long time) {
        return getUsedTime() > time;
    }

    private synchronized static void saveUsedTime() {
        long alreadyUsedTime = getUsedTime();
        // Example: a saved total of 5000 and a span from 10000 to 70000 give 5000 + 60000 = 65000.
        // The timestamps are reset only when the total is positive.
        long totalTime = alreadyUsedTime + (mEndTime - mStartTime);
        if(totalTime > 0) {
            SharedPreferenceManager.WriteLongPreferences(HomeConstant.HOME_PREFERENCE, HomeConstant.APP_USED_TIME, totalTime);
            mStartTime = mEndTime = 0L;
        }
    }
}
