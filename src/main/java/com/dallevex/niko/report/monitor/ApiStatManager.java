package com.dallevex.niko.report.monitor;

import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.dallevex.lorvavel.core.LorvaVelException;
import com.duowan.ark.data.exception.DataException;
import com.duowan.ark.data.exception.DataNetworkException;
import com.duowan.ark.framework.service.AbsXService;
import com.duowan.ark.http.v2.wup.WupError;

import java.net.SocketTimeoutException;

import huya.com.biz.api.ApiStat;
import huya.com.biz.api.IApiStatManager;

/**
 * Makes the statistics of network calls and reads the outcome of a failed call from its exception.
 * The success values are those of the monitor reports (MonitorUtil's CODE_*): 0 success,
 * 1 timeout, 2 the server answered with a failing return code, 3 any other error.
 */
public class ApiStatManager extends AbsXService implements IApiStatManager {

    private static final int CODE_SUCCESS = 0;
    private static final int CODE_TIMEOUT = 1;
    private static final int CODE_RET_FAIL = 2;
    private static final int CODE_ERROR = 3;

    /**
     * The return code of a failure that carries none.
     */
    private static final int RET_CODE_UNKNOWN = -1;

    @Override
    public ApiStat create() {
        return new ApiStat();
    }

    /**
     * The innermost cause under the data exceptions wrapping it (a WupError, a VolleyError, a
     * LorvaVelException ...), or the exception itself when it wraps nothing.
     */
    @Override
    public Throwable parseThrowable(DataException exception) {
        Throwable t = exception;
        while (t instanceof DataException && t.getCause() != null) {
            t = t.getCause();
        }
        return t;
    }

    @Override
    public int parseSuccessCode(DataException exception, Throwable throwable) {
        if (throwable == null) {
            return CODE_SUCCESS;
        }
        if (throwable instanceof WupError) {
            return CODE_RET_FAIL;
        }
        if (exception instanceof DataNetworkException
                && (throwable instanceof TimeoutError || throwable instanceof SocketTimeoutException)) {
            return CODE_TIMEOUT;
        }
        return CODE_ERROR;
    }

    /**
     * The server's return code of a WUP call, the HTTP status of an HTTP error, the transport's
     * error code of a long-link failure; 0 for no failure.
     */
    @Override
    public int parseRetCode(Throwable throwable) {
        if (throwable == null) {
            return 0;
        }
        if (throwable instanceof WupError) {
            return ((WupError) throwable).mCode;
        }
        if (throwable instanceof VolleyError && ((VolleyError) throwable).networkResponse != null) {
            return ((VolleyError) throwable).networkResponse.statusCode;
        }
        if (throwable instanceof LorvaVelException) {
            return ((LorvaVelException) throwable).mErrCode;
        }
        return RET_CODE_UNKNOWN;
    }
}
