package huya.com.libcommon.http.exception;

/**
 * The server refused a profile change because the user is barred from changing it; the message
 * holds when the bar ends.
 */
public class ProhibitionProfileException extends RuntimeException {

    private final int code;

    public ProhibitionProfileException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
