/*
 * Runs a named test job on the priority pool: it logs, sleeps ten seconds, then reports through
 * its Listener. newTask wraps the job in a PriorityFutureTask that carries its current priority,
 * so the pool's queue can order it. Equality and hash use the name only, which lets the manager
 * find a queued wrapper for the same name. Set the priority before calling newTask, because the
 * wrapper copies it at creation.
 */
package com.dallevex.niko.livingroom.manager.gift.download.test;

import com.apkfuns.logutils.LogUtils;
import com.dallevex.niko.livingroom.manager.gift.download.threadpool.CancellableTask;
import com.dallevex.niko.livingroom.manager.gift.download.threadpool.IPriority;
import com.dallevex.niko.livingroom.manager.gift.download.threadpool.PriorityFutureTask;

import java.util.Objects;
import java.util.concurrent.RunnableFuture;

public class TestCancellableTask implements CancellableTask<Void>, IPriority {

    private String mName;
    /**
     * Copied into each wrapper when newTask runs, so changing it later does not reorder a wrapper
     * that is already queued.
     */
    private int mPriority;

    private Listener mListener;

    public TestCancellableTask(String name) {
        mName = name;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public void cancel() {
        // Only logs the name and priority.
        LogUtils.i("TestDownloadManager " + mName + " , " + mPriority + " call cancel!");
    }

    @Override
    public RunnableFuture<Void> newTask() {
        PriorityFutureTask<Void> task = new PriorityFutureTask<>(this);
        task.setPriority(mPriority);
        return task;
    }

    @Override
    public int getPriority() {
        return mPriority;
    }

    @Override
    public void setPriority(int priority) {
        mPriority = priority;
    }

    public String getName() {
        return mName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TestCancellableTask task = (TestCancellableTask) o;
        // Priority and listener are ignored, so two tasks with the same name and different
        // priorities are equal.
        return mName.equals(task.mName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mName);
    }

    @Override
    public String toString() {
        return "TestCancellableTask{" +
                "mName='" + mName + '\'' +
                ", mPriority=" + mPriority +
                ", mListener=" + mListener +
                '}';
    }

    @Override
    public Void call() throws Exception {
        LogUtils.i("TestDownloadManager " + mName + " , " + mPriority + " is start!");
        // Sleeps 10 * 1000 ms, ten seconds. An interrupt here, such as from Future.cancel(true),
        // throws out of call before either callback runs.
        Thread.sleep(10 * 1000);
        try {
            // The listener must already be set, as the manager's private execute does before
            // submitting.
            mListener.onSuccess();
        } catch (Throwable e) {
            e.printStackTrace();
            // Any Throwable from onSuccess, including one thrown inside the manager's own
            // listener, is passed to onFailure.
            mListener.onFailure(e);
        }
        return null;
    }

    public interface Listener {
        void onSuccess() throws Throwable;

        void onFailure(Throwable t);
    }
}
