/*
 * Base of one HTTP call that is also its own HttpParams. Subclasses override the request getters
 * and implement getResponseType, onReadResponse and onResponse. execute takes the transporter from
 * initDefaultTransporter, or else a shared, lazily made MtpVolleyTransporter, and passes this
 * object as the request. It decodes the reply with onReadResponse on the transporter's thread,
 * then posts onResponse or onError to the main thread unless shouldDeliverInBackground returns
 * true.
 */
package com.dallevex.mtp.http;

import android.os.Handler;
import android.os.Looper;

import com.dallevex.mtp.data.exception.DataException;
import com.dallevex.mtp.data.transporter.TransportRequestListener;
import com.dallevex.mtp.data.transporter.Transporter;
import com.dallevex.mtp.data.transporter.http.HttpTransporter;
import com.dallevex.mtp.data.transporter.param.HttpParams;
import com.dallevex.mtp.data.transporter.param.HttpResult;
import com.dallevex.mtp.data.transporter.param.NetworkResult;
import com.dallevex.mtp.hyns.volley.MtpVolleyTransporter;

import java.util.Map;

/**
 * One HTTP call: the subclass describes the request and reads the reply into T; execute() sends it
 * and hands the result to onResponse or the error to onError, on the main thread unless
 * shouldDeliverInBackground() says otherwise.
 */
public abstract class HttpFunction<T> extends HttpParams {

    /**
     * Shared by every call that does not supply its own transporter, and created on first use in
     * defaultTransporter.
     */
    private static HttpTransporter sDefaultTransporter;

    @Override
    public int getMethod() {
        // 0 is GET in the HttpParams method values; POST subclasses override this.
        return 0;
    }

    @Override
    public Map<String, String> getHeaders() {
        return null;
    }

    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public final byte[] getBody() {
        // Final, so every body comes from encodeBody, which runs again on each call.
        return encodeBody();
    }

    protected byte[] encodeBody() {
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=utf-8";
    }

    @Override
    public int getTimeout() {
        // 10000 ms, which is ten seconds.
        return 10000;
    }

    public String getCgi() {
        return "";
    }

    public String getCacheKey() {
        return getUrl();
    }

    public boolean shouldDeliverInBackground() {
        return false;
    }

    /**
     * The transporter this call goes through; null means the shared Volley transporter.
     */
    public HttpTransporter initDefaultTransporter() {
        return null;
    }

    public abstract Class<T> getResponseType();

    protected abstract T onReadResponse(NetworkResult result) throws DataException;

    public abstract void onResponse(T response, boolean fromCache);

    /**
     * This is the transporter-aware callback that execute uses, and it reports fromCache as false.
     */
    public void onResponse(T response, Transporter<?, ?> transporter) {
        onResponse(response, false);
    }

    /**
     * Both error callbacks end in onError(DataException), which does nothing unless overridden.
     */
    public void onError(DataException e, boolean fromCache) {
        onError(e);
    }

    public void onError(DataException e) {
    }

    public void execute() {
        HttpTransporter transporter = initDefaultTransporter();
        if (transporter == null) {
            transporter = defaultTransporter();
        }
        transporter.read(this, new TransportRequestListener<HttpResult>() {
            @Override
            public void onResponse(HttpResult result, final Transporter<?, ?> source) throws DataException {
                // Decoding runs here, before delivery. A DataException it throws leaves this
                // method to the transporter, and neither onResponse nor onError is called from
                // here.
                final T response = onReadResponse(result);
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        HttpFunction.this.onResponse(response, source);
                    }
                });
            }

            @Override
            public void onError(final DataException exception, Transporter<?, ?> source) {
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        HttpFunction.this.onError(exception, false);
                    }
                });
            }

            // Cancellation and producer events are ignored.
            @Override
            public void onCancelled() {
            }

            @Override
            public void onProducerEvent(int what) {
            }
        });
    }

    private void deliver(Runnable runnable) {
        if (shouldDeliverInBackground()) {
            runnable.run();
        } else {
            // A new Handler on the main looper is made for each delivery, and the runnable runs
            // later on the main thread.
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * synchronized, so concurrent first calls create only one transporter.
     */
    private static synchronized HttpTransporter defaultTransporter() {
        if (sDefaultTransporter == null) {
            sDefaultTransporter = new MtpVolleyTransporter();
        }
        return sDefaultTransporter;
    }
}
