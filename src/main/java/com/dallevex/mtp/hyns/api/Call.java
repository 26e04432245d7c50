/*
 * A link request: enqueue sends it, and cancel stops it once sent.
 */
package com.dallevex.mtp.hyns.api;

public interface Call {
    void enqueue(Callback callback);

    void cancel();
}
