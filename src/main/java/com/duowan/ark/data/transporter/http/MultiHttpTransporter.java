package com.duowan.ark.data.transporter.http;

import com.duowan.ark.data.exception.DataException;
import com.duowan.ark.data.transporter.TransportRequestListener;
import com.duowan.ark.data.transporter.Transporter;
import com.duowan.ark.data.transporter.param.HttpParams;
import com.duowan.ark.data.transporter.param.HttpResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tries its transporters in turn: a request that fails on one goes to the next, and only the
 * last one's error is reported. All but the last try once, without retries of their own.
 */
public class MultiHttpTransporter extends HttpTransporter {

    private final List<HttpTransporter> mExecutors = new ArrayList<>();

    /**
     * Each request in flight, to what was handed to the current transporter for it.
     */
    private final Map<HttpParams, HttpParams> mSent = new ConcurrentHashMap<>();

    public MultiHttpTransporter(HttpTransporter... executors) {
        Collections.addAll(mExecutors, executors);
    }

    @Override
    public void read(HttpParams params, TransportRequestListener<HttpResult> listener) {
        List<HttpTransporter> executors;
        synchronized (mExecutors) {
            executors = new ArrayList<>(mExecutors);
        }
        if (executors.isEmpty()) {
            listener.onError(new DataException("no transporter"), this);
            return;
        }
        tryFrom(executors, 0, params, listener);
    }

    private void tryFrom(final List<HttpTransporter> executors, final int index, final HttpParams params,
                         final TransportRequestListener<HttpResult> listener) {
        boolean last = index == executors.size() - 1;
        HttpParams request = last ? params : new CustRetryTimeRequestDelegate(params, 0);
        mSent.put(params, request);
        executors.get(index).read(request, new TransportRequestListener<HttpResult>() {
            @Override
            public void onResponse(HttpResult rsp, Transporter<?, ?> transporter) throws DataException {
                mSent.remove(params);
                listener.onResponse(rsp, transporter);
            }

            @Override
            public void onError(DataException exception, Transporter<?, ?> transporter) {
                if (index + 1 < executors.size()) {
                    tryFrom(executors, index + 1, params, listener);
                } else {
                    mSent.remove(params);
                    listener.onError(exception, transporter);
                }
            }

            @Override
            public void onCancelled() {
                mSent.remove(params);
                listener.onCancelled();
            }

            @Override
            public void onProducerEvent(int what) {
                listener.onProducerEvent(what);
            }
        });
    }

    /**
     * Asks every transporter to cancel what it was handed; true if one of them did.
     */
    @Override
    public boolean cancel(HttpParams params) {
        HttpParams sent = mSent.remove(params);
        if (sent == null) {
            return false;
        }
        boolean cancelled = false;
        synchronized (mExecutors) {
            for (HttpTransporter executor : mExecutors) {
                cancelled |= executor.cancel(sent);
            }
        }
        return cancelled;
    }
}
