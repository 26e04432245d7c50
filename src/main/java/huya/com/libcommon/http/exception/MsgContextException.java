/*
 * Code-carrying exception that always has an empty message.
 */
package huya.com.libcommon.http.exception;

public class MsgContextException extends RuntimeCodeException {
    public MsgContextException(int code) {
        super(code, "");
    }
}
