/*
 * Generic callback that delivers a response code together with a result of type T.
 */
package com.dallevex.niko.libpayment.listener;

public interface ResponseListener<T> {

    void onResponse(int responseCode, T data);
}
