package huya.com.libcommon.http.rx;

import huya.com.libcommon.http.api.ErrorCode;
import huya.com.libcommon.http.exception.ServerException;
import io.reactivex.functions.Function;

/**
 * Passes a decoded reply on, and turns a reply without body into a ServerException.
 */
public class HttpResultFunc<T> implements Function<T, T> {

    @Override
    public T apply(T result) throws Exception {
        if (result == null) {
            throw new ServerException(ErrorCode.SERVER_UNKNOWN_ERROR, "empty response");
        }
        return result;
    }
}
