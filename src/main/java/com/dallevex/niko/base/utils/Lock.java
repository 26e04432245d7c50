/*
 * Rate-limits actions through static state shared by every caller: tryLock succeeds unless the
 * same id last succeeded less than the interval ago.
 */
package com.dallevex.niko.base.utils;

public class Lock {
    private static String TAG = "Lock";
    private static long lastLockTime;
    private static int lastResId = -1;
    private static long CLICK_INTERVAL = 1500;

    public Lock() {
    }

    public static boolean tryLock() {
        return tryLock(-1, CLICK_INTERVAL);
    }

    public static boolean tryLock(long interval) {
        return tryLock(-1, interval);
    }

    public static boolean tryLock(int resId) {
        return tryLock(resId, CLICK_INTERVAL);
    }

    public static boolean tryLock(int resId, long interval) {
        long now = System.currentTimeMillis();
        long lastTime = lastLockTime;
        // Failed calls leave the time unchanged. With 1500 ms, id 5 passes at 1000, fails at 2000
        // and passes at 2600; a different id always passes and replaces the stored one.
        if (lastResId == resId && lastTime > 0L && now - lastTime < interval) {
            return false;
        } else {
            lastLockTime = now;
            lastResId = resId;
            return true;
        }
    }
}
