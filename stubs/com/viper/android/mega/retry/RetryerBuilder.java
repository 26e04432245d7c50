/*
 * Stand-in for the mega helper library's RetryerBuilder (com.viper.android.mega.retry), which no
 * registry serves. Unset, a Retryer never stops (until no retry is asked for) and never waits.
 */
package com.viper.android.mega.retry;

import com.viper.android.mega.base.Predicate;

public final class RetryerBuilder<V> {

    private StopStrategy stopStrategy;
    private WaitStrategy waitStrategy;
    private Predicate<V> retryIfResult;

    private RetryerBuilder() {
    }

    public static <V> RetryerBuilder<V> newBuilder() {
        return new RetryerBuilder<>();
    }

    public RetryerBuilder<V> withWaitStrategy(WaitStrategy waitStrategy) {
        if (this.waitStrategy != null) {
            throw new IllegalStateException("a wait strategy has already been set");
        }
        this.waitStrategy = waitStrategy;
        return this;
    }

    public RetryerBuilder<V> withStopStrategy(StopStrategy stopStrategy) {
        if (this.stopStrategy != null) {
            throw new IllegalStateException("a stop strategy has already been set");
        }
        this.stopStrategy = stopStrategy;
        return this;
    }

    /** Retry while the result matches. */
    public RetryerBuilder<V> retryIfResult(Predicate<V> resultPredicate) {
        this.retryIfResult = resultPredicate;
        return this;
    }

    public Retryer<V> build() {
        StopStrategy stop = stopStrategy != null ? stopStrategy : new StopStrategy() {
            @Override
            public boolean shouldStop(int attemptNumber) {
                return false;
            }
        };
        WaitStrategy wait = waitStrategy != null ? waitStrategy : new WaitStrategy() {
            @Override
            public long computeSleepTime(int attemptNumber) {
                return 0;
            }
        };
        return new Retryer<>(stop, wait, retryIfResult);
    }
}
