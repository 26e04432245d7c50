package com.duowan.ark.data.transporter.http;

import com.duowan.ark.data.exception.DataException;
import com.duowan.ark.data.transporter.TransportRequestListener;
import com.duowan.ark.data.transporter.Transporter;
import com.duowan.ark.data.transporter.UpdateListener;
import com.duowan.ark.data.transporter.param.HttpParams;
import com.duowan.ark.data.transporter.param.HttpResult;

import java.util.concurrent.CountDownLatch;

/**
 * Sends HTTP requests. Responses only come from the network: nothing is written back.
 */
public abstract class HttpTransporter extends Transporter<HttpParams, HttpResult> {

    /**
     * Blocks until the request ends; null on an error or when it was cancelled. Must not be
     * called on the thread the transporter delivers its callbacks on.
     */
    @Override
    public HttpResult read(HttpParams params) {
        final CountDownLatch latch = new CountDownLatch(1);
        final HttpResult[] result = new HttpResult[1];
        read(params, new TransportRequestListener<HttpResult>() {
            @Override
            public void onResponse(HttpResult rsp, Transporter<?, ?> transporter) {
                result[0] = rsp;
                latch.countDown();
            }

            @Override
            public void onError(DataException exception, Transporter<?, ?> transporter) {
                latch.countDown();
            }

            @Override
            public void onCancelled() {
                latch.countDown();
            }

            @Override
            public void onProducerEvent(int what) {
            }
        });
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result[0];
    }

    @Override
    public void write(HttpParams request, HttpResult result) {
        // Nothing is stored on the network side.
    }

    @Override
    public void write(HttpParams request, HttpResult result, UpdateListener listener) {
        listener.onUpdateError(new DataException("an http transporter stores nothing"));
    }
}
