/*
 * A Callable that can cancel itself and build the RunnableFuture an executor queues.
 */
package com.dallevex.niko.livingroom.manager.gift.download.threadpool;

import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;

public interface CancellableTask<T> extends Callable<T> {
    void cancel();

    RunnableFuture<T> newTask();
}
