/*
 * Code-carrying exception whose default message is the code in decimal, e.g. 429 gives "429".
 */
package huya.com.libcommon.http.exception;

public class CommentFrequencyException extends RuntimeCodeException {
    public CommentFrequencyException(int code) {
        this(code, getApiExceptionMessage(code));
    }

    /**
     * Takes a caller-supplied message instead.
     */
    public CommentFrequencyException(int code, String msg) {
        super(code, msg);
    }

    private static String getApiExceptionMessage(int code) {
        return String.valueOf(code);
    }
}
