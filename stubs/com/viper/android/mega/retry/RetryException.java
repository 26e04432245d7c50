/*
 * Stand-in for the mega helper library's RetryException (com.viper.android.mega.retry), which no
 * registry serves: every attempt a Retryer was allowed to make asked for a retry.
 */
package com.viper.android.mega.retry;

public class RetryException extends Exception {

    public RetryException(int numberOfFailedAttempts) {
        super("Retrying failed to complete successfully after " + numberOfFailedAttempts + " attempts.");
    }
}
