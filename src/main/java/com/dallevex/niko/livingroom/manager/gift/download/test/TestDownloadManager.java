/*
 * Runs a batch of named test tasks on a three-thread pool whose queue hands out higher priorities
 * first, and lets later lists merge into a running batch at a raised priority. Call init first;
 * execute(list, ...) then starts the pool lazily, and every submission goes through the private
 * execute, which attaches a listener that counts successes. When that count equals the size of
 * mDataList, the pool is shut down and the lists are cleared. Pool hooks keep running names in
 * mDownloadingList and finished names in mTestList, and a rejected task is resubmitted only while
 * the manager is initialised and started.
 */
package com.dallevex.niko.livingroom.manager.gift.download.test;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.util.FP;
import com.dallevex.niko.livingroom.manager.gift.download.threadpool.CancellableTask;
import com.dallevex.niko.livingroom.manager.gift.download.threadpool.PriorityFutureTask;
import com.dallevex.niko.livingroom.manager.gift.download.threadpool.PriorityThreadPoolExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 *
 * 优先级下载管理
 */
public class TestDownloadManager {

    /**
     * Set only by init and cleared only by release; while it is false, no task is submitted.
     */
    private final AtomicBoolean isInit = new AtomicBoolean(false);

    private ThreadPoolExecutor mThreadPool;
    /**
     * Pool lifecycle IDLE to START to FINISH. initThreadPool builds a new pool whenever the state
     * is not START, so an execute after FINISH gets a fresh pool.
     */
    private final AtomicInteger isStartThreadPool = new AtomicInteger(THREAD_POOL_STATUS_IDEL);
    private static final int THREAD_POOL_STATUS_IDEL = 0;
    private static final int THREAD_POOL_STATUS_START = 1;
    private static final int THREAD_POOL_STATUS_FINISH = 2;

    /**
     * Number of onSuccess calls in the current batch, compared against mDataList.size() to detect
     * completion.
     */
    private final AtomicInteger mTaskCount = new AtomicInteger();

    /**
     * Every name in the current batch, including merged ones. It is written in the synchronized
     * execute and read by pool threads in onSuccess.
     */
    private final List<String> mDataList = new ArrayList<>();
    /**
     * Names between beforeExecute and afterExecute, that is, currently running.
     */
    private final List<String> mDownloadingList = new CopyOnWriteArrayList<>();
    /**
     * Names that completed without a Throwable. Nothing shown clears it, so it accumulates across
     * batches.
     */
    private final List<String> mTestList = new CopyOnWriteArrayList<>();
    /**
     * Futures returned by submit, which cancelBeforeTask cancels.
     */
    private final List<Future<Void>> mFutureList = new CopyOnWriteArrayList<>();

    /**
     * Batch priority: 0 for a fresh batch and one higher for each merge, so merged names outrank
     * queued ones.
     */
    private int mPriority = 0;

    public void init() {
        // Only flips the flag; the pool is created later by execute.
        if (!isInit.get()) {
            isInit.getAndSet(true);
        }
    }

    public void release() {
        if (isInit.get()) {
            // The flag is cleared before teardown, so resubmissions during shutdown see an
            // uninitialised manager and stop.
            isInit.getAndSet(false);
            releaseThreadPool();
        }
    }

    public void printMsg() {
        StringBuilder builder = new StringBuilder();
        builder
                .append("isDownloading:").append(isDownloading()).append("\n")
                .append("========").append("\n")
                .append("dataList:").append(mDataList.toString()).append("\n")
                .append("========").append("\n")
                .append("downloading List:").append(mDownloadingList.toString()).append("\n")
                .append("========").append("\n")
                .append("queue:").append(mThreadPool == null ? "null" : mThreadPool.getQueue().toString()).append("\n")
                .append("========").append("\n")
                .append("mTestList:").append(mTestList.toString()).append("\n")
        ;

        LogUtils.i(builder);
    }

    /**
     * 下载管理是否正在工作
     */
    public boolean isDownloading() {
        // True only after initThreadPool and before releaseThreadPool, while initialised.
        return isInit.get() && isStartThreadPool.get() == THREAD_POOL_STATUS_START;
    }

    private void initThreadPool() {
        LogUtils.i("initThreadPool!");
        if (isStartThreadPool.get() == THREAD_POOL_STATUS_START) {
            return;
        }
        // The state is set before the pool is built, so a second call returns early and only one
        // live pool exists.
        isStartThreadPool.getAndSet(THREAD_POOL_STATUS_START);
        Integer threadCount = 3;
        LogUtils.i("init thread count:" + threadCount);
        mThreadPool = new PriorityThreadPoolExecutor(threadCount, threadCount, 30L, TimeUnit.SECONDS) {
            @Override
            protected <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
                // submit calls newTaskFor. A CancellableTask supplies its own PriorityFutureTask,
                // which the queue's comparator can read a priority from.
                if (callable instanceof CancellableTask) {
                    return ((CancellableTask<T>) callable).newTask();
                }
                return super.newTaskFor(callable);
            }

            @Override
            protected void beforeExecute(Thread t, Runnable r) {
                // Runs on the worker thread just before the task starts.
                if (r instanceof PriorityFutureTask) {
                    PriorityFutureTask task = (PriorityFutureTask) r;
                    if (task.getCallable() instanceof TestCancellableTask) {
                        TestCancellableTask callable = (TestCancellableTask) task.getCallable();
                        mDownloadingList.add(callable.getName());
                        LogUtils.i("TestFuck downloading size:" + mDownloadingList.size());
                    }
                }
            }

            @Override
            protected void afterExecute(Runnable r, Throwable t) {
                if (r instanceof PriorityFutureTask) {
                    PriorityFutureTask task = (PriorityFutureTask) r;
                    if (task.getCallable() instanceof TestCancellableTask) {
                        TestCancellableTask callable = (TestCancellableTask) task.getCallable();
                        // Runs after the task finishes on the same worker, so the name leaves the
                        // running list.
                        mDownloadingList.remove(callable.getName());
                        if (t != null) {
                            LogUtils.e(callable.toString());
                            LogUtils.e(t);
                            TestDownloadManager.this.execute(callable);
                        } else {
                            LogUtils.i("TestFuck downloading size:" + mDownloadingList.size());
                            mTestList.add(callable.getName());
                        }
                    }
                }
            }
        };
        mThreadPool.setThreadFactory(createThreadFactory());
        mThreadPool.setRejectedExecutionHandler(new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                LogUtils.e("Task " + r.toString() + " rejected from " + executor.toString());
                // After releaseThreadPool has set FINISH, a rejected task is only logged and not
                // resubmitted.
                if (checkInit() && isStartThreadPool.get() == THREAD_POOL_STATUS_START) {
                    if (r instanceof PriorityFutureTask) {
                        PriorityFutureTask task = (PriorityFutureTask) r;
                        if (task.getCallable() instanceof TestCancellableTask) {
                            execute((TestCancellableTask) task.getCallable());
                        }
                    }
                }
            }
        });
    }

    /**
     * Synchronized so a fresh batch and a merge cannot interleave their list and queue updates.
     */
    public synchronized void execute(List<String> list, boolean isCancelBefore) {
        if (FP.empty(list)) {
            LogUtils.i("list is empty!");
            return;
        }
        if (!checkInit()) {
            // Without init, any pool is torn down and the list is dropped.
            releaseThreadPool();
            return;
        }
        initThreadPool();
        LogUtils.i("execute list size:" + list.size() + " ,isCancelBefore:" + isCancelBefore);

        if (isCancelBefore) {
            // Cancels futures and clears lists and the queue, so the new list falls into the
            // fresh-batch branch below at priority 0.
            cancelBeforeTask();
            mDataList.clear();
            mDownloadingList.clear();
            if (mThreadPool.getQueue() != null) {
                mThreadPool.getQueue().clear();
            }
            mTaskCount.getAndSet(0);
            mPriority = 0;
        }

        if (mDataList.isEmpty()) {
            mPriority = 0;
            mTaskCount.getAndSet(0);
            mDownloadingList.clear();
            mFutureList.clear();

            // Every name is submitted at priority 0 in list order. Duplicates in the list become
            // separate entries and separate tasks.
            mDataList.addAll(list);
            for (String s : mDataList) {
                TestCancellableTask downloadTask = new TestCancellableTask(s);
                downloadTask.setPriority(mPriority);
                execute(downloadTask);
            }
        } else {
            // Merging into a running batch: new names are appended once, and every name that is
            // new or still queued is resubmitted at the raised priority.
            mPriority += 1;
            // Names that were absent from mDataList before this call.
            List<String> addedList = new ArrayList<>();
            for (String s : list) {
                if (!mDataList.contains(s)) {
                    mDataList.add(s);
                    addedList.add(s);
                }
            }
            // A fresh wrapper can be removed from the queue because PriorityFutureTask.equals
            // delegates to TestCancellableTask.equals, which compares names only, whatever the
            // priority.
            BlockingQueue<Runnable> queue = mThreadPool.getQueue();
            TestCancellableTask downloadTask;
            for (String s : list) {
                if (!mDownloadingList.contains(s)) {
                    downloadTask = new TestCancellableTask(s);
                    downloadTask.setPriority(mPriority);
                    LogUtils.i("add :" + downloadTask.toString());
                    // Example: batch [a,b,c,d] with a, b and c running and d queued, merged with
                    // [d,e]. The priority becomes 1 and addedList is [e]. d is removed from the
                    // queue and resubmitted at 1. e is not queued, but addedList.remove succeeds,
                    // so it is submitted at 1. A name that has already finished matches neither
                    // test and is skipped.
                    if (queue.remove(downloadTask.newTask()) || addedList.remove(s)) {
                        execute(downloadTask);
                    }
                }
            }
        }
    }

    private void execute(TestCancellableTask task) {
        // The task is dropped silently unless the manager is initialised and the pool is in START.
        if (!checkInit() || isStartThreadPool.get() != THREAD_POOL_STATUS_START) {
            return;
        }
        TestCancellableTask downloadTask = task;
        // A fresh listener is set on every submission, replacing any earlier one on the same
        // object.
        downloadTask.setListener(new TestCancellableTask.Listener() {
            @Override
            public void onSuccess() throws Throwable {
                mTaskCount.getAndIncrement();
                // Example: with four names in mDataList, the fourth success releases the pool.
                // This runs on a worker thread, so shutdownNow also interrupts that thread.
                boolean isDone = mDataList.size() == mTaskCount.get();

                if (isDone) {
                    LogUtils.i("isDone!!!");
                    releaseThreadPool();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                LogUtils.e(task.toString());
                LogUtils.e(t);
                // Resubmits the same object, keeping its priority.
                execute(task);
            }
        });
        // submit goes through newTaskFor, so the stored future is the PriorityFutureTask that is
        // queued.
        mFutureList.add(mThreadPool.submit(downloadTask));
    }

    private void releaseThreadPool() {
        LogUtils.i("releaseThreadPool!");
        // The FINISH check makes teardown run once per started pool.
        if (isStartThreadPool.get() == THREAD_POOL_STATUS_FINISH) {
            return;
        }
        // FINISH is set first, so resubmissions and rejections during shutdown are refused. Then
        // futures are cancelled and shutdownNow drains the queue. mTaskCount is reset by the next
        // fresh batch, not here.
        isStartThreadPool.getAndSet(THREAD_POOL_STATUS_FINISH);

        cancelBeforeTask();
        if (mThreadPool != null && !mThreadPool.isShutdown()) {
            mThreadPool.shutdownNow();
        }
        mPriority = 0;
        mDownloadingList.clear();
        mFutureList.clear();
        mDataList.clear();
    }

    private void cancelBeforeTask() {
        if (mFutureList.isEmpty()) {
            return;
        }
        for (Future<Void> future : mFutureList) {
            if (!future.isCancelled()) {
                // Passing true interrupts a running task's ten-second sleep.
                future.cancel(true);
            }
        }
        // Cleared after cancelling, so a later call finds nothing to cancel.
        mFutureList.clear();
    }

    /**
     * 是否初始化
     */
    private boolean checkInit() {
        if (isInit.get()) {
            return true;
        }
        return false;
    }

    /**
     * 创建线程工厂
     */
    private ThreadFactory createThreadFactory() {
        return new ThreadFactory() {
            private final String PREFIX = "TestDownloadManager";
            private final AtomicInteger mCount = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                // Threads are numbered from 1. Each is forced non-daemon with normal priority,
                // whatever the creating thread had.
                Thread thread = new Thread(r, PREFIX + "-thread-" + mCount.getAndIncrement());
                if (thread.isDaemon()) {
                    thread.setDaemon(false);
                }
                if (thread.getPriority() != Thread.NORM_PRIORITY) {
                    thread.setPriority(Thread.NORM_PRIORITY);
                }
                return thread;
            }
        };
    }
}
