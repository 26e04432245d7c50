/*
 * Stand-in for the mega helper library's WaitStrategy (com.viper.android.mega.retry), which no
 * registry serves: how long a Retryer waits before the next attempt.
 */
package com.viper.android.mega.retry;

public interface WaitStrategy {

    /** Milliseconds to wait after the given (1-based) attempt failed. */
    long computeSleepTime(int attemptNumber);
}
