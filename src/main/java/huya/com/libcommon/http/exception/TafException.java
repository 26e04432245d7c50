/*
 * Exception for a result code and an optional request index, with messages built from the code.
 * The one-argument constructor gives "resultCode:7". The two-argument constructor appends ",
 * resultCode: 7" to the given message, or uses "resultCode: 7" alone when CommonUtil.isEmpty
 * reports the message empty. The three-argument constructor keeps the message unchanged and stores
 * the request index.
 */
package huya.com.libcommon.http.exception;

import com.dallevex.niko.base.utils.CommonUtil;

import org.jetbrains.annotations.NotNull;

public class TafException extends RuntimeCodeException {
    private String requestIndex;

    public TafException(int resultCode) {
        super(resultCode, getApiExceptionMessage(resultCode));
    }

    public TafException(int resultCode, String resultMsg) {
        super(resultCode, getApiExceptionMessage(resultMsg, resultCode));
    }

    public TafException(int resultCode, String resultMsg, String requestIndex) {
        super(resultCode, resultMsg);
        this.requestIndex = requestIndex;
    }

    public String getRequestIndex() {
        return requestIndex;
    }

    /**
     * Returns the inherited code.
     */
    public int getResultCode() {
        return code;
    }

    @NotNull
    @Override
    public String toString() {
        // Prints "requestIndex:null" when the request index was never set.
        return  "requestIndex:" + requestIndex + "; " + super.toString();
    }

    private static String getApiExceptionMessage(int resultCode) {
        String msg = "resultCode:" + resultCode;
        return msg;
    }

    private static String getApiExceptionMessage(String resultMsg, int resultCode) {
        if(!CommonUtil.isEmpty(resultMsg)) {
            resultMsg = resultMsg + ", resultCode: " + resultCode;
        } else {
            resultMsg = "resultCode: " + resultCode;
        }

        return resultMsg;
    }
}
