/*
 * Stand-in for the mega helper library's StopStrategies (com.viper.android.mega.retry), which no
 * registry serves.
 */
package com.viper.android.mega.retry;

public final class StopStrategies {

    private StopStrategies() {
    }

    /** Gives up once {@code attemptNumber} attempts have been made. */
    public static StopStrategy stopAfterAttempt(final int attemptNumber) {
        if (attemptNumber < 1) {
            throw new IllegalArgumentException("maxAttemptNumber must be >= 1 but is " + attemptNumber);
        }
        return new StopStrategy() {
            @Override
            public boolean shouldStop(int attempts) {
                return attempts >= attemptNumber;
            }
        };
    }
}
