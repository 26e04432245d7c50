/*
 * Stand-in for the mega helper library's WaitStrategies (com.viper.android.mega.retry), which no
 * registry serves.
 */
package com.viper.android.mega.retry;

import java.util.concurrent.TimeUnit;

public final class WaitStrategies {

    private WaitStrategies() {
    }

    /** The same wait before every retry. */
    public static WaitStrategy fixedWait(long sleepTime, TimeUnit timeUnit) {
        if (sleepTime < 0) {
            throw new IllegalArgumentException("sleepTime must be >= 0 but is " + sleepTime);
        }
        final long millis = timeUnit.toMillis(sleepTime);
        return new WaitStrategy() {
            @Override
            public long computeSleepTime(int attemptNumber) {
                return millis;
            }
        };
    }
}
