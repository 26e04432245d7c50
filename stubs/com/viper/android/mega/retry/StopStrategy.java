/*
 * Stand-in for the mega helper library's StopStrategy (com.viper.android.mega.retry), which no
 * registry serves: whether a Retryer gives up after a number of attempts.
 */
package com.viper.android.mega.retry;

public interface StopStrategy {

    boolean shouldStop(int attemptNumber);
}
