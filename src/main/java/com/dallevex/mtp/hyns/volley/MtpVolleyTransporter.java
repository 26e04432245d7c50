/*
 * Implements HttpTransporter.read by wrapping HttpParams in an anonymous Volley request, added to
 * a lazily created queue shared by the whole process. Each pending request is kept in a map keyed
 * by its params, so cancel can find it. Responses are turned into a NetworkResponse and then an
 * HttpResult for the listener. Volley errors, and DataExceptions thrown while building the result,
 * go to onError. Both delivery paths remove the map entry first, so cancel returns false once a
 * result has been delivered.
 */
package com.dallevex.mtp.hyns.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.ExecutorDelivery;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.dallevex.mtp.data.exception.DataException;
import com.dallevex.mtp.data.exception.DataNetworkException;
import com.dallevex.mtp.data.transporter.TransportRequestListener;
import com.dallevex.mtp.data.transporter.http.HttpTransporter;
import com.dallevex.mtp.data.transporter.param.HttpParams;
import com.dallevex.mtp.data.transporter.param.HttpResult;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Sends HttpParams with Volley over HttpURLConnection. Every instance shares one queue; results
 * reach the listener on a worker thread.
 */
public class MtpVolleyTransporter extends HttpTransporter {

    /**
     * Created on first use and shared by every instance; guarded by the synchronized queue().
     */
    private static RequestQueue sQueue;

    /**
     * Pending requests keyed by their params, so cancel needs the same HttpParams object, or one
     * equal to it. Reading the same params again replaces the earlier entry.
     */
    private final Map<HttpParams, Request<?>> mRequests = new ConcurrentHashMap<>();

    private static synchronized RequestQueue queue() {
        if (sQueue == null) {
            // No response cache and 4 network threads. A single-thread executor delivers results,
            // so listeners run one at a time on that worker thread, not on the main thread.
            sQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()), 4,
                    new ExecutorDelivery(Executors.newSingleThreadExecutor()));
            sQueue.start();
        }
        return sQueue;
    }

    @Override
    public void read(final HttpParams params, final TransportRequestListener<HttpResult> listener) {
        // The error listener is null because deliverError is overridden below.
        Request<com.dallevex.mtp.http.NetworkResponse> request =
                new Request<com.dallevex.mtp.http.NetworkResponse>(params.getMethod(), params.getUrl(), null) {

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        // Null headers become an empty map.
                        Map<String, String> headers = params.getHeaders();
                        return headers == null ? Collections.<String, String>emptyMap() : headers;
                    }

                    @Override
                    public byte[] getBody() {
                        return params.getBody();
                    }

                    @Override
                    public String getBodyContentType() {
                        return params.getBodyContentType();
                    }

                    @Override
                    protected Response<com.dallevex.mtp.http.NetworkResponse> parseNetworkResponse(
                            com.android.volley.NetworkResponse response) {
                        // Wraps status, body and headers unchanged; the cache entry is parsed, but
                        // caching is off for these requests.
                        return Response.success(new com.dallevex.mtp.http.NetworkResponse(
                                response.statusCode, response.data, response.headers), HttpHeaderParser.parseCacheHeaders(response));
                    }

                    @Override
                    protected void deliverResponse(com.dallevex.mtp.http.NetworkResponse response) {
                        // Removed before the listener runs, so a cancel from inside the listener
                        // returns false.
                        mRequests.remove(params);
                        try {
                            // HttpResult may reject the response with a DataException, which is
                            // reported as an error instead.
                            listener.onResponse(new HttpResult(response), MtpVolleyTransporter.this);
                        } catch (DataException e) {
                            listener.onError(e, MtpVolleyTransporter.this);
                        }
                    }

                    @Override
                    public void deliverError(VolleyError error) {
                        mRequests.remove(params);
                        // Every Volley failure, such as a timeout or a server error, reaches the
                        // listener as a DataNetworkException.
                        listener.onError(new DataNetworkException(error), MtpVolleyTransporter.this);
                    }
                };
        request.setShouldCache(false);
        // params.getTimeout() is used as the socket timeout, with 0 retries; the backoff of 1 then
        // has no effect.
        request.setRetryPolicy(new DefaultRetryPolicy(params.getTimeout(), 0, 1f));
        // Registered before queueing, so a cancel issued right after read can still find the
        // request.
        mRequests.put(params, request);
        queue().add(request);
    }

    @Override
    public boolean cancel(HttpParams params) {
        // Returns false for params never read, or for requests already delivered or cancelled.
        // Volley skips delivery for a cancelled request, so the listener hears nothing.
        Request<?> request = mRequests.remove(params);
        if (request == null) {
            return false;
        }
        request.cancel();
        return true;
    }
}
