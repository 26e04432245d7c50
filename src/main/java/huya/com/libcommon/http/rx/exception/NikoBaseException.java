package huya.com.libcommon.http.rx.exception;

/**
 * A failed request as a code (see ErrorCode) and a message.
 */
public class NikoBaseException extends Exception {

    private final int code;

    public NikoBaseException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
