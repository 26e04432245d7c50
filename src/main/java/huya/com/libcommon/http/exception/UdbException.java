/*
 * Code-carrying exception with an optional request index that its toString prefix includes.
 */
package huya.com.libcommon.http.exception;

import org.jetbrains.annotations.NotNull;

public class UdbException extends RuntimeCodeException {
    private String requestIndex;

    public UdbException(int code, String msg) {
        super(code, msg);
    }

    public UdbException(int code, String msg, String requestIndex) {
        super(code, msg);
        this.requestIndex = requestIndex;
    }

    public String getRequestIndex() {
        return requestIndex;
    }

    @NotNull
    @Override
    public String toString() {
        // Gives "requestIndex:null;" when the two-argument constructor was used.
        return "requestIndex:" + requestIndex + ";" + super.toString();
    }
}
