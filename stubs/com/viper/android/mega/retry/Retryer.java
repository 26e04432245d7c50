/*
 * Stand-in for the mega helper library's Retryer (com.viper.android.mega.retry), which no
 * registry serves: calls a Callable again while its result matches the retry predicate, waiting
 * between attempts, until the stop strategy gives up. An exception from the Callable ends the
 * retrying at once.
 */
package com.viper.android.mega.retry;

import com.viper.android.mega.base.Predicate;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public final class Retryer<V> {

    private final StopStrategy stopStrategy;
    private final WaitStrategy waitStrategy;
    private final Predicate<V> retryIfResult;

    Retryer(StopStrategy stopStrategy, WaitStrategy waitStrategy, Predicate<V> retryIfResult) {
        this.stopStrategy = stopStrategy;
        this.waitStrategy = waitStrategy;
        this.retryIfResult = retryIfResult;
    }

    /**
     * @return the first result that needs no retry
     * @throws ExecutionException when the Callable throws (the cause is its exception)
     * @throws RetryException when the stop strategy gives up while results still ask for a retry
     */
    public V call(Callable<V> callable) throws ExecutionException, RetryException {
        for (int attempt = 1; ; attempt++) {
            V result;
            try {
                result = callable.call();
            } catch (Exception e) {
                throw new ExecutionException(e);
            }
            if (retryIfResult == null || !retryIfResult.apply(result)) {
                return result;
            }
            if (stopStrategy.shouldStop(attempt)) {
                throw new RetryException(attempt);
            }
            long sleep = waitStrategy.computeSleepTime(attempt);
            if (sleep > 0) {
                try {
                    Thread.sleep(sleep);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new RetryException(attempt);
                }
            }
        }
    }
}
