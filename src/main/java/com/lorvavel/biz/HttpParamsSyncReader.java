/*
 * Turns the transporter's callback-based read into a blocking call. read starts an asynchronous
 * request whose listener stores the outcome in mHttpResult and calls deliverResult, then blocks
 * the caller in waitingForResult on this object's monitor until delivery. mDelivered and mWaiting,
 * both guarded by the monitor, cover the case where the callback fires before the caller begins
 * waiting. Errors come back as a SignalErrorResult holding the exception, and cancellation comes
 * back as null.
 */
package com.lorvavel.biz;

import com.duowan.ark.data.exception.DataException;
import com.duowan.ark.data.transporter.TransportRequestListener;
import com.duowan.ark.data.transporter.Transporter;
import com.duowan.ark.data.transporter.http.HttpTransporter;
import com.duowan.ark.data.transporter.param.HttpParams;
import com.duowan.ark.data.transporter.param.HttpResult;
import com.duowan.ark.http.NetworkResponse;

public class HttpParamsSyncReader {

    private HttpTransporter mExecutor;

    public HttpParamsSyncReader(HttpTransporter executor) {
        mExecutor = executor;
    }

    /**
     * Written on the callback thread and read by the blocked caller after it wakes.
     */
    private volatile HttpResult mHttpResult;
    /**
     * Never reset, so each instance serves a single read; LorvaVelExecutor creates a new one per
     * call.
     */
    private boolean mDelivered;
    private boolean mWaiting;


    public HttpResult read(HttpParams httpParams) {
        mExecutor.read(httpParams, new TransportRequestListener<HttpResult>() {
            @Override
            public void onResponse(HttpResult response, Transporter<?, ?> from) throws DataException {
                mHttpResult = response;
                deliverResult();
            }

            @Override
            public void onError(DataException exception, Transporter<?, ?> from) {
                // Wrapping the error lets the caller tell failure from success with instanceof and
                // then fetch the exception.
                mHttpResult = new SignalErrorResult(exception);
                deliverResult();
            }

            @Override
            public void onCancelled() {
                // A null result is how the caller learns the request was cancelled.
                mHttpResult = null;
                deliverResult();
            }

            @Override
            public void onProducerEvent(int event) {

            }
        });
        waitingForResult();
        return mHttpResult;
    }

    private void waitingForResult() {
        try {
            synchronized (this) {
                // If delivery already happened, waiting would block forever because the notify has
                // already passed, so the wait is skipped. If the wait is interrupted, read returns
                // whatever mHttpResult holds at that moment, possibly null.
                if (!mDelivered) {
                    mWaiting = true;
                    wait();
                }
            }
        } catch (InterruptedException e) {
        }
    }

    private void deliverResult() {
        synchronized (this) {
            mDelivered = true;
            // With no caller waiting yet there is nobody to wake; the caller will see mDelivered
            // and return at once.
            if (!mWaiting) {
                return;
            }
            this.notify();
        }
    }

    public static class SignalErrorResult extends HttpResult {

        private DataException mDataException;

        public SignalErrorResult(NetworkResponse response) {
            super(response);
        }

        public SignalErrorResult(NetworkResponse response, int code) {
            super(response, code);
        }

        /**
         * Carries no network response (null, code 0); only the exception is meaningful.
         */
        public SignalErrorResult(DataException dataException){
            super(null,0);
            this.mDataException = dataException;
        }

        public DataException getDataException(){
            return mDataException;
        }
    }

}
