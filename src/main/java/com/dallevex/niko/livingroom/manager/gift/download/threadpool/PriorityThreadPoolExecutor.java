/*
 * A ThreadPoolExecutor whose work queue is a PriorityBlockingQueue ordered by PriorityComparator,
 * so queued tasks with larger priorities are taken first. The four constructors mirror the
 * standard ones without the queue argument, and each builds its own queue. A new task goes
 * straight to a thread while fewer than corePoolSize threads exist, so ordering only applies once
 * tasks wait in the queue. Queued Runnables must implement IPriority for the comparator's cast.
 */
package com.dallevex.niko.livingroom.manager.gift.download.threadpool;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PriorityThreadPoolExecutor extends ThreadPoolExecutor {

    /**
     * Only the starting capacity; the queue grows past it.
     */
    private static final int DEFAULT_DEFAULT_INITIAL_CAPACITY = 11;

    public PriorityThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit) {
        // The queue is unbounded and offers always succeed, so no threads beyond corePoolSize are
        // created and a larger maximumPoolSize has no effect.
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit,
                new PriorityBlockingQueue<Runnable>(DEFAULT_DEFAULT_INITIAL_CAPACITY, new PriorityComparator<Runnable>()));
    }

    public PriorityThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                              ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit,
                new PriorityBlockingQueue<Runnable>(DEFAULT_DEFAULT_INITIAL_CAPACITY, new PriorityComparator<Runnable>()),
                threadFactory);
    }

    public PriorityThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                              RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit,
                new PriorityBlockingQueue<Runnable>(DEFAULT_DEFAULT_INITIAL_CAPACITY, new PriorityComparator<Runnable>()),
                handler);
    }

    public PriorityThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                              ThreadFactory threadFactory, RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit,
                new PriorityBlockingQueue<Runnable>(DEFAULT_DEFAULT_INITIAL_CAPACITY, new PriorityComparator<Runnable>()),
                threadFactory, handler);
    }

}
