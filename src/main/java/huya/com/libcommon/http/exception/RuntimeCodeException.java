/*
 * Base for every exception in this package. It adds a public numeric code that subclasses fill in
 * and toString prints.
 */
package huya.com.libcommon.http.exception;

import org.jetbrains.annotations.NotNull;

/**
 * 错误码异常：请继承它
 */
public class RuntimeCodeException extends RuntimeException {
    public int code;

    public RuntimeCodeException(int code, String detailMessage) {
        super(detailMessage);
        this.code = code;
    }

    @NotNull
    @Override
    public String toString() {
        // For code 3 with message "x" this gives " code:3; " followed by the class name, ": x".
        return " code:"+code +"; " +super.toString();
    }
}
