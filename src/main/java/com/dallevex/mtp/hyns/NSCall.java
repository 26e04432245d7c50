package com.dallevex.mtp.hyns;

/**
 * One call of an NSApi method; enqueue sends it and reports to the callback on the main thread.
 */
public interface NSCall<T> {
    void enqueue(NSCallback<T> callback);
}
