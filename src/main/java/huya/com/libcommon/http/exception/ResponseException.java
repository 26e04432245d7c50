/*
 * Code-carrying exception that keeps its message in a field.
 */
package huya.com.libcommon.http.exception;

public class ResponseException extends RuntimeCodeException {
    String message;
    public ResponseException(int code, String message) {
        super(code, message);
        this.message = message;

    }

    /**
     * Returns that stored field.
     */
    @Override
    public String getMessage() {
        return message;
    }
}
