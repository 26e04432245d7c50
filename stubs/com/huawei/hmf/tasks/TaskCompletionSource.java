/*
 * Stand-in for Huawei HMF's TaskCompletionSource (com.huawei.hmf.tasks), which no registry serves:
 * the side of a Task that completes it, once.
 */
package com.huawei.hmf.tasks;

public class TaskCompletionSource<T> {

    private final Task<T> task = new Task<>();

    public TaskCompletionSource() {
    }

    public Task<T> getTask() {
        return task;
    }

    public void setResult(T result) {
        if (!task.complete(result, null)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public void setException(Exception exception) {
        if (exception == null) {
            throw new NullPointerException("exception");
        }
        if (!task.complete(null, exception)) {
            throw new IllegalStateException("Task is already complete");
        }
    }
}
