/*
 * Code-carrying exception whose message is the code's decimal string.
 */
package huya.com.libcommon.http.exception;

public class UserNoPermissionException extends RuntimeCodeException {
    public UserNoPermissionException(int code) {
        super(code, getApiExceptionMessage(code));
    }

    private static String getApiExceptionMessage(int code) {
        return String.valueOf(code);
    }
}
