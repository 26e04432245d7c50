/*
 * Sends GET requests through one shared OkHttpClient and reports through a two-method callback. A
 * URL the builder rejects fails on the caller's thread before anything is queued. Transport
 * errors, non-2xx replies and body read errors fail on OkHttp's thread.
 */
package com.dallevex.hybrid.react.utils;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain GET requests of the developer tools. Callbacks run on OkHttp's thread.
 */
public final class HttpRequestManager {

    public interface Callback {
        void onSuccess(int statusCode, byte[] responseBody);

        /** statusCode is 0 when no response came back. */
        void onFailure(int statusCode, Throwable throwable);
    }

    /**
     * One client for every request, so all requests share its connection pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private HttpRequestManager() {
    }

    public static void requestGet(String url, final Callback callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            // The builder throws IllegalArgumentException for a URL it cannot parse; that is
            // reported with status 0, the same as a call that got no response.
            callback.onFailure(0, e);
            return;
        }
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                callback.onFailure(0, e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try {
                    // A missing body becomes an empty array, so onSuccess never receives null.
                    byte[] body = response.body() == null ? new byte[0] : response.body().bytes();
                    if (response.isSuccessful()) {
                        callback.onSuccess(response.code(), body);
                    } else {
                        // A non-2xx reply fails with its real status code and the reply's message,
                        // and its body is dropped.
                        callback.onFailure(response.code(), new IOException(response.message()));
                    }
                } catch (IOException e) {
                    callback.onFailure(response.code(), e);
                } finally {
                    // Closing in finally releases the response whether the callback returned or
                    // the read failed.
                    response.close();
                }
            }
        });
    }
}
