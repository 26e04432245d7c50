/*
 * Sends one request through a list of transporters one at a time, moving to the next only when the
 * current one reports an error. Replies, cancellations and producer events pass straight to the
 * caller's listener. The position in the list is kept in mIndex across these callbacks.
 */
package com.dallevex.mtp.feedback.http;

import com.dallevex.mtp.data.exception.DataException;
import com.dallevex.mtp.data.transporter.TransportRequestListener;
import com.dallevex.mtp.data.transporter.Transporter;
import com.dallevex.mtp.data.transporter.http.HttpTransporter;
import com.dallevex.mtp.data.transporter.param.HttpParams;
import com.dallevex.mtp.data.transporter.param.HttpResult;

import java.util.List;

/**
 * Tries the transporters in order: the first reply wins, an error moves on to the next one, and
 * the error of the last one goes to the listener.
 */
public class FunctionExecutorQueue {

    private final List<HttpTransporter> mExecutors;
    private final HttpParams mRequest;
    private final TransportRequestListener<HttpResult> mListener;
    /**
     * Index of the transporter being tried. It only grows, so one queue instance goes through the
     * list once.
     */
    private int mIndex = 0;

    public FunctionExecutorQueue(List<HttpTransporter> executors, HttpParams request,
                                 TransportRequestListener<HttpResult> listener) {
        mExecutors = executors;
        mRequest = request;
        mListener = listener;
    }

    public void execute() {
        if (mExecutors.isEmpty()) {
            // An empty list fails at once, with no transporter to name.
            mListener.onError(new DataException(new IllegalStateException("no transporter")), null);
            return;
        }
        mExecutors.get(mIndex).read(mRequest, new TransportRequestListener<HttpResult>() {
            @Override
            public void onResponse(HttpResult result, Transporter<?, ?> transporter) throws DataException {
                mListener.onResponse(result, transporter);
            }

            @Override
            public void onError(DataException exception, Transporter<?, ?> transporter) {
                // The index is advanced before retrying. With three transporters that all fail,
                // the first two errors each start the next one, and only the third error, with the
                // third transporter, reaches mListener.
                if (++mIndex < mExecutors.size()) {
                    execute();
                } else {
                    mListener.onError(exception, transporter);
                }
            }

            @Override
            public void onCancelled() {
                mListener.onCancelled();
            }

            @Override
            public void onProducerEvent(int what) {
                mListener.onProducerEvent(what);
            }
        });
    }
}
