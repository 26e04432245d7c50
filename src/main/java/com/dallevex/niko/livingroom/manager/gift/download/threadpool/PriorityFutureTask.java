/*
 * A FutureTask that carries an int priority for a priority queue and keeps the callable or
 * runnable it wraps. Equality and hash delegate to the wrapped callable, or else the runnable, so
 * wrappers around equal callables are equal even at different priorities. Executor hooks use
 * getCallable to reach the task.
 */
package com.dallevex.niko.livingroom.manager.gift.download.threadpool;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class PriorityFutureTask<V> extends FutureTask<V> implements IPriority {
    /**
     * Defaults to 0 and is not read from the callable; the caller sets it.
     */
    private int priority;
    /**
     * Exactly one of callable and runnable is set, depending on the constructor used.
     */
    private Callable<V> callable;
    private Runnable runnable;

    public PriorityFutureTask(@NonNull Callable<V> callable) {
        super(callable);
        this.callable = callable;
    }

    public PriorityFutureTask(@NonNull Runnable runnable, V result) {
        super(runnable, result);
        this.runnable = runnable;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public void setPriority(int priority) {
        this.priority = priority;
    }

    public Callable<V> getCallable() {
        return callable;
    }

    public Runnable getRunnable() {
        return runnable;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof PriorityFutureTask)) {
            return false;
        }
        PriorityFutureTask target = (PriorityFutureTask) obj;
        boolean equals;
        if (target.callable != null && callable != null) {
            equals = target.callable.equals(callable);
            return equals;
        }
        if (target.runnable != null && runnable != null) {
            equals = target.runnable.equals(runnable);
            return equals;
        }

        // Used when one wrapper holds a callable and the other a runnable, or when neither has its
        // field set; FutureTask inherits identity equality from Object.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        int hashCode;
        int[] array = null;
        if (callable != null) {
            hashCode = callable.hashCode();
            array = new int[]{hashCode};
        } else if (runnable != null) {
            hashCode = runnable.hashCode();
            array = new int[]{hashCode};
        }
        if (array != null) {
            // Arrays.hashCode of a one-element array {h} is 31 + h, so it stays consistent with
            // equals on the same field.
            return Arrays.hashCode(array);
        } else {
            return super.hashCode();
        }
    }

    @Override
    public String toString() {
        return "PriorityFutureTask{" +
                "priority=" + priority +
                ", callable=" + callable +
                ", runnable=" + runnable +
                '}';
    }
}
