package huya.com.libcommon.http.rx.exception;

import huya.com.libcommon.http.api.ErrorCode;

/**
 * Turns the failure of a request into a NikoBaseException with the code ErrorCode finds for it.
 */
public class ExceptionHandler {

    public static NikoBaseException handleException(Throwable e) {
        if (e instanceof NikoBaseException) {
            return (NikoBaseException) e;
        }
        return new NikoBaseException(ErrorCode.fromThrowable(e), e == null ? null : e.getMessage(), e);
    }
}
