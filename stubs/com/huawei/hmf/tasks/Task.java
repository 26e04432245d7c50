/*
 * Stand-in for Huawei HMF's Task (com.huawei.hmf.tasks), which no registry serves: the outcome of
 * an asynchronous call. Listeners added before it completes are called on completion, those added
 * after at once, on the thread that completes it or adds them.
 */
package com.huawei.hmf.tasks;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {

    private boolean complete;
    private T result;
    private Exception exception;
    private final List<OnSuccessListener<? super T>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();

    Task() {
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        boolean callNow;
        synchronized (this) {
            callNow = complete;
            if (!complete) {
                successListeners.add(listener);
            }
        }
        if (callNow && exception == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        boolean callNow;
        synchronized (this) {
            callNow = complete;
            if (!complete) {
                failureListeners.add(listener);
            }
        }
        if (callNow && exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }

    /** @return false if the task had already completed */
    boolean complete(T result, Exception exception) {
        List<OnSuccessListener<? super T>> onSuccess;
        List<OnFailureListener> onFailure;
        synchronized (this) {
            if (complete) {
                return false;
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            onSuccess = new ArrayList<>(successListeners);
            onFailure = new ArrayList<>(failureListeners);
            successListeners.clear();
            failureListeners.clear();
        }
        if (exception == null) {
            for (OnSuccessListener<? super T> listener : onSuccess) {
                listener.onSuccess(result);
            }
        } else {
            for (OnFailureListener listener : onFailure) {
                listener.onFailure(exception);
            }
        }
        return true;
    }
}
