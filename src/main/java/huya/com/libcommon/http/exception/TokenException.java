/*
 * Code-carrying exception whose message is the code in decimal.
 */
package huya.com.libcommon.http.exception;

public class TokenException extends RuntimeCodeException {
    public TokenException(int code) {
        super(code, getApiExceptionMessage(code));
    }

    private static String getApiExceptionMessage(int code) {
        return String.valueOf(code);
    }
}
