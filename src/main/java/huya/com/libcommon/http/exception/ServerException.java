/*
 * Code-carrying exception whose default message is the code's decimal string.
 */
package huya.com.libcommon.http.exception;

import org.jetbrains.annotations.NotNull;

/**
 * 服务器异常
 */
public class ServerException extends RuntimeCodeException {
    public ServerException(int code) {
        this(code, getApiExceptionMessage(code));
    }

    public ServerException(int code, String msg) {
        super(code, msg);
    }

    @NotNull
    @Override
    public String toString() {
        // The code appears twice, once from the base and once here: code 500 gives " code:500;
        // …ServerException: 500 code:500".
        return super.toString() + " code:"+code;
    }

    private static String getApiExceptionMessage(int code) {
        return String.valueOf(code);
    }
}
