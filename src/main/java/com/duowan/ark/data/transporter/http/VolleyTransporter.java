/*
 * Sends each HTTP request through one Volley queue shared by all instances. The queue uses no
 * cache, four network threads and a single delivery thread, and it performs requests with
 * HttpURLConnection. read registers the request in mRequests under its params and adds it to the
 * queue. deliverResponse, deliverError and cancel each remove that entry, so whichever happens
 * first claims the request. Timeouts and I/O failures are retried according to the request's retry
 * policy. Any non-2xx status reaches the listener as a DataNetworkException.
 */
package com.duowan.ark.data.transporter.http;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.ExecutorDelivery;
import com.android.volley.Network;
import com.android.volley.NoConnectionError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NoCache;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.data.exception.DataException;
import com.duowan.ark.data.exception.DataNetworkException;
import com.duowan.ark.data.exception.NoAvailableNetworkException;
import com.duowan.ark.data.transporter.TransportRequestListener;
import com.duowan.ark.data.transporter.param.HttpParams;
import com.duowan.ark.data.transporter.param.HttpResult;
import com.duowan.ark.http.NetworkResponse;
import com.duowan.ark.util.NetworkUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Sends requests over HTTP with Volley. Callbacks arrive on one delivery thread of its own.
 */
public class VolleyTransporter extends HttpTransporter {

    private static final int NETWORK_THREADS = 4;

    /**
     * Static, so every VolleyTransporter shares one queue and its threads; it is created and
     * started on first use.
     */
    private static RequestQueue sQueue;

    private final Map<HttpParams, ArkRequest> mRequests = new ConcurrentHashMap<>();

    private static synchronized RequestQueue queue() {
        if (sQueue == null) {
            // NoCache together with setShouldCache(false) means every request goes to the network;
            // ExecutorDelivery on its own single thread runs all callbacks in order, off the main
            // thread.
            sQueue = new RequestQueue(new NoCache(), new UrlConnectionNetwork(), NETWORK_THREADS,
                    new ExecutorDelivery(Executors.newSingleThreadExecutor()));
            sQueue.start();
        }
        return sQueue;
    }

    @Override
    public void read(HttpParams params, TransportRequestListener<HttpResult> listener) {
        // The offline check needs BaseApp.gContext; while it is unset, the request is sent without
        // checking.
        if (BaseApp.gContext != null && !NetworkUtil.isNetworkAvailable(BaseApp.gContext)) {
            listener.onError(new NoAvailableNetworkException(), this);
            return;
        }
        ArkRequest request = new ArkRequest(params, listener);
        // The request is registered before it is queued, so cancel can find it even if delivery
        // starts at once.
        mRequests.put(params, request);
        // Event 101 is reported before queueing and 102 just before a response is handed over;
        // neither is sent on error or cancel.
        listener.onProducerEvent(101);
        queue().add(request);
    }

    /**
     * A cancelled request gets no response; its listener is told it was cancelled.
     */
    @Override
    public boolean cancel(HttpParams params) {
        // Removing the entry first means a second cancel, or one after delivery, returns false.
        // onCancelled runs on the caller's thread, not the delivery thread.
        ArkRequest request = mRequests.remove(params);
        if (request == null) {
            return false;
        }
        request.cancel();
        request.mListener.onCancelled();
        return true;
    }

    /**
     * Maps by enum constant name, with null treated as NORMAL; a name Volley lacks would make
     * valueOf throw IllegalArgumentException.
     */
    private static com.android.volley.Request.Priority toVolley(com.duowan.ark.http.Request.Priority priority) {
        if (priority == null) {
            return com.android.volley.Request.Priority.NORMAL;
        }
        return com.android.volley.Request.Priority.valueOf(priority.name());
    }

    private class ArkRequest extends com.android.volley.Request<NetworkResponse> {

        private final HttpParams mParams;
        private final TransportRequestListener<HttpResult> mListener;

        ArkRequest(HttpParams params, TransportRequestListener<HttpResult> listener) {
            // The error listener passed to Volley is null because deliverError is overridden and
            // reports errors itself.
            super(params.getMethod(), params.getUrl(), null);
            mParams = params;
            mListener = listener;
            setShouldCache(false);
            // With backoff 1f, Volley's DefaultRetryPolicy doubles the timeout after each retry.
            // For example, timeout 5000 with 2 retries gives up to three attempts of 5000, 10000
            // and 20000 ms; 0 retries gives one attempt.
            setRetryPolicy(new DefaultRetryPolicy(params.getTimeout(), params.getMaxRetryTimes(), 1f));
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // Null headers become an empty map, since UrlConnectionNetwork iterates over the
            // entries.
            Map<String, String> headers = mParams.getHeaders();
            return headers == null ? Collections.<String, String>emptyMap() : headers;
        }

        @Override
        public byte[] getBody() throws AuthFailureError {
            return mParams.getBody();
        }

        @Override
        public String getBodyContentType() {
            String type = mParams.getBodyContentType();
            // Falls back to Volley's default content type when the params give none.
            return type == null ? super.getBodyContentType() : type;
        }

        @Override
        public Priority getPriority() {
            return toVolley(mParams.getPriority());
        }

        @Override
        protected Response<NetworkResponse> parseNetworkResponse(com.android.volley.NetworkResponse response) {
            // Repackages Volley's status, body and headers into the framework's own
            // NetworkResponse; the null cache entry matches the no-cache setup.
            return Response.success(new NetworkResponse(response.statusCode, response.data, response.headers), null);
        }

        @Override
        protected void deliverResponse(NetworkResponse response) {
            mRequests.remove(mParams);
            mListener.onProducerEvent(102);
            // A DataException thrown from the listener's onResponse is handed back to the same
            // listener as onError.
            try {
                mListener.onResponse(new HttpResult(response), VolleyTransporter.this);
            } catch (DataException e) {
                mListener.onError(e, VolleyTransporter.this);
            }
        }

        @Override
        public void deliverError(VolleyError error) {
            mRequests.remove(mParams);
            // Covers exhausted timeout or connection retries as well as ServerError for non-2xx
            // statuses, each wrapped as a DataNetworkException.
            mListener.onError(new DataNetworkException(error), VolleyTransporter.this);
        }
    }

    /**
     * Performs a Volley request over HttpURLConnection, retrying as its RetryPolicy allows. A
     * non-2xx answer is a ServerError carrying the response.
     */
    private static class UrlConnectionNetwork implements Network {

        /**
         * Indexed by Volley's method constants, GET 0 to PATCH 7; -1 and any other out-of-range
         * value fall back to GET.
         */
        private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "TRACE", "PATCH"};

        @Override
        public com.android.volley.NetworkResponse performRequest(com.android.volley.Request<?> request) throws VolleyError {
            // Each pass is one attempt. The retry policy's retry throws the VolleyError once its
            // retries are used up, which ends the loop. A ServerError from perform is not an
            // IOException, so it leaves the loop at once without a retry.
            while (true) {
                long start = System.currentTimeMillis();
                try {
                    return perform(request, start);
                } catch (SocketTimeoutException e) {
                    request.getRetryPolicy().retry(new TimeoutError());
                } catch (IOException e) {
                    request.getRetryPolicy().retry(new NoConnectionError(e));
                }
            }
        }

        private static com.android.volley.NetworkResponse perform(com.android.volley.Request<?> request, long start)
                throws IOException, VolleyError {
            HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            try {
                // getTimeoutMs returns the retry policy's current timeout, so later attempts get
                // the longer, backed-off value for both connect and read.
                int timeout = request.getTimeoutMs();
                conn.setConnectTimeout(timeout);
                conn.setReadTimeout(timeout);
                conn.setUseCaches(false);
                int method = request.getMethod();
                conn.setRequestMethod(method >= 0 && method < METHODS.length ? METHODS[method] : "GET");
                for (Map.Entry<String, String> h : request.getHeaders().entrySet()) {
                    conn.setRequestProperty(h.getKey(), h.getValue());
                }
                // The body is written only when present; setDoOutput must come before
                // getOutputStream, and the request's content type is sent with it.
                byte[] body = request.getBody();
                if (body != null) {
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", request.getBodyContentType());
                    OutputStream out = conn.getOutputStream();
                    try {
                        out.write(body);
                    } finally {
                        out.close();
                    }
                }
                int code = conn.getResponseCode();
                Map<String, String> headers = new HashMap<>();
                // HttpURLConnection lists the status line under a null key, which is skipped; for
                // headers with several values, only the first is kept.
                for (Map.Entry<String, List<String>> h : conn.getHeaderFields().entrySet()) {
                    if (h.getKey() != null && h.getValue() != null && !h.getValue().isEmpty()) {
                        headers.put(h.getKey(), h.getValue().get(0));
                    }
                }
                // Statuses from 400 up carry their body on the error stream, which may be null;
                // then the body stays empty.
                InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                if (in != null) {
                    try {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            data.write(buf, 0, n);
                        }
                    } finally {
                        in.close();
                    }
                }
                com.android.volley.NetworkResponse response = new com.android.volley.NetworkResponse(code,
                        data.toByteArray(), headers, false, System.currentTimeMillis() - start);
                // A 3xx or a 404 alike becomes a ServerError carrying the full response, including
                // its body and elapsed time.
                if (code < 200 || code > 299) {
                    throw new ServerError(response);
                }
                return response;
            } finally {
                // Each attempt opens its own connection and always disconnects it, whether it
                // returns or throws.
                conn.disconnect();
            }
        }
    }
}
