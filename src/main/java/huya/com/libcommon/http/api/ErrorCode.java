/*
 * Holds the numeric error codes shared by the HTTP and UDB layers and maps failures onto them.
 * fromThrowable tests a Throwable against known network and app exception types in a fixed order,
 * then walks its cause chain for a WupError, then checks network reachability. showErrorMessage
 * and getErrorMessage turn a code back into user text, either a login-expired string or a common
 * format filled with the code.
 */
package huya.com.libcommon.http.api;

import com.dallevex.mtp.hyns.wup.WupError;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.R;
import huya.com.libcommon.http.exception.CommentFrequencyException;
import huya.com.libcommon.http.exception.ProhibitionProfileException;
import huya.com.libcommon.http.exception.ServerException;
import huya.com.libcommon.http.exception.TafException;
import huya.com.libcommon.http.exception.TokenException;
import huya.com.libcommon.http.exception.TokenNotExistException;
import huya.com.libcommon.http.exception.UdbException;
import huya.com.libcommon.http.exception.UpdateFrequencyException;
import huya.com.libcommon.http.exception.UserExpiredException;
import huya.com.libcommon.http.exception.UserNoPermissionException;
import huya.com.libcommon.network.NetworkManager;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public class ErrorCode {
    public static final int SERVER_INTERNAL_ERROR = 500;

    public static final int NO_USER = 404;
    public static final int NO_USER_LOGIN = 401;

    public static final int REQUEST_PARAM_ERROR = 301;


    public static final int SERVER_RESOURCE_ERROR = 50000;
    public static final int ERR_DISK_NOT_ENOUGH = 50001;

    public static final int ERR_OTHER_IO_EXCEPTION = 50002;


    public static final int LIVINGG_ROOM_NOT_EXIST= 202;


    public static final int USER_OPERATION_ERROR = 400;

    public static final int SERVER_TIMEOUT = 50003;

    public static final int SERVER_CONNECT_ERROR = 50004;


    public static final int USER_NO_PERMISSION = 405;

    public static final int SERVER_UNKNOWN_ERROR = 59999;


    public static final int USER_DEVICE_NO_PERMISSION = 408;
    public static final int TOKEN_NOT_EXIST = 304;
    public static final int TOKEN_INVALID = 305;

    public static final int UPDATE_FREQUENCY = 604;


    /******************************** Udb *********************************/
    public static final int ACCOUNT_EXPIRED = 10305;


    public static final int UDB_SMS_CODE_FREQUENCY_REQ = 210003;
    public static final int UDB_SMS_CODE_MOBILE_SEND_COUNT_LIMIT = 210004;
    public static final int UDB_SMS_CODE_TOTAL_SEND_COUNT_LIMIT = 210005;

    public static final int UDB_SMS_CODE_VERIFY_EXPIRE = 210007;
    public static final int UDB_SMS_CODE_VERIFY_LIMIT = 210008;
    public static final int UDB_SMS_CODE_WRONG = 210009;

    public static final int UDB_ERROR = 8000;
    public static final int UDB_PASSWORD_ERROR = 10005;
    public static final int UDB_USER_NOT_LOGIN_THRID = 60006;
    public static final int UDB_ACCOUNT_CLOSURE = 2013;
    public static final int UDB_USER_NOT_LOGIN = 2005;
    public static final int UDB_ACCOUNT_NOT_EXIT = 2001;
    public static final int UDB_ACCOUNT_HAS_EXIT = 2002;
    public static final int UDB_MOBILE_HAS_REGISTER = 2003;
    public static final int UDB_MOBILE_NOT_REGISTER = 2004;
    public static final int UDB_ACCOUNT_NOT_REGISTER = 2017;
    public static final int NICKNAME_CLOSURE = 10411;
    public static final int AVATAR_CLOSURE = 10412;

    public static final int FOLLOW_ANCHOR_REQUEST_FREQUENTLY = 16003;
    public static final int FOLLOW_ANCHOR_REPEAT = 16004;

    /**
     * COMMENT_FREQUENCY and LOGIN_ERROR share the value 409, so a code alone cannot tell them
     * apart.
     */
    public static final int COMMENT_FREQUENCY = 409;
    public static final int LOGIN_ERROR = 409;

    /**
     * The checks run top to bottom and the first match wins, so a type listed earlier takes
     * precedence over a later one. Any exception thrown while parsing, such as a
     * NumberFormatException from a non-numeric message, is caught and yields SERVER_UNKNOWN_ERROR.
     * A null t matches no instanceof test, skips the cause loop and reaches the network check.
     */
    public static int fromThrowable(Throwable t) {
        int code = ErrorCode.SERVER_UNKNOWN_ERROR;
        try {
            if (t instanceof SocketTimeoutException) {
                return ErrorCode.SERVER_TIMEOUT;
            }

            if (t instanceof ConnectException) {
                return ErrorCode.SERVER_CONNECT_ERROR;
            }
            // These return the literal values of TOKEN_INVALID (305) and TOKEN_NOT_EXIST (304).
            if (t instanceof TokenException) {
                return 305;
            }
            if (t instanceof TokenNotExistException) {
                return 304;
            }

            // For these exception types the message itself carries the code. An empty message maps
            // to SERVER_UNKNOWN_ERROR, and "604", for example, returns 604.
            if (t instanceof ServerException) {
                String errorCode = t.getMessage();
                return CommonUtil.isEmpty(errorCode) ? SERVER_UNKNOWN_ERROR :
                        Integer.parseInt(errorCode);
            }
            if (t instanceof UpdateFrequencyException) {
                String errorCode = t.getMessage();
                return CommonUtil.isEmpty(errorCode) ? SERVER_UNKNOWN_ERROR :
                        Integer.parseInt(errorCode);
            }
            if (t instanceof UserExpiredException) {
                String errorCode = t.getMessage();
                return CommonUtil.isEmpty(errorCode) ? SERVER_UNKNOWN_ERROR :
                        Integer.parseInt(errorCode);
            }
            if (t instanceof CommentFrequencyException) {
                String errorCode = t.getMessage();
                return CommonUtil.isEmpty(errorCode) ? SERVER_UNKNOWN_ERROR :
                        Integer.parseInt(errorCode);
            }

            if (t instanceof UserNoPermissionException) {
                String errorCode = t.getMessage();
                return CommonUtil.isEmpty(errorCode) ? SERVER_UNKNOWN_ERROR :
                        Integer.parseInt(errorCode);
            }
            if (t instanceof TafException) {
                String errorCode = t.getMessage();
                if (CommonUtil.isEmpty(errorCode)) {
                    return SERVER_UNKNOWN_ERROR;
                }
                // Only the text after the last colon is parsed. A message of "ret:-5" yields -5,
                // and "a:b:12" yields 12.
                if (errorCode.contains(":")) {
                    errorCode = errorCode.substring(errorCode.lastIndexOf(":") + 1);
                }
                return Integer.parseInt(errorCode);

            }
            // UDB and profile exceptions carry the code as a field, so no parsing is needed.
            if (t instanceof UdbException) {
                UdbException udbException = (UdbException) t;
                return udbException.code;
            }

            if (t instanceof ProhibitionProfileException) {
                ProhibitionProfileException profileException = (ProhibitionProfileException) t;
                return profileException.getCode();
            }

            // Walks getCause() until it finds a WupError or runs out of causes, so a WupError
            // wrapped inside another exception is still found.
            boolean parse = false;
            while (t != null) {
                if (t instanceof WupError) {
                    WupError wupError = (WupError) t;
                    code = wupError.mCode;
                    parse = true;
                    break;
                }
                t = t.getCause();
            }
            if (parse) {
                return code;
            }

            // An unmatched throwable counts as a connection error when the device is offline, and
            // as ERR_OTHER_IO_EXCEPTION otherwise.
            if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
                return ErrorCode.SERVER_CONNECT_ERROR;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return ErrorCode.SERVER_UNKNOWN_ERROR;
        }
        // 以上均不是
        return ErrorCode.ERR_OTHER_IO_EXCEPTION;
    }

    /**
     * Three codes (UDB not logged in, account expired and third-party not logged in) get the
     * login-expired toast. Any other code is shown through the common format string.
     */
    public static void showErrorMessage(int errorCode) {
        if (errorCode == UDB_USER_NOT_LOGIN
                || errorCode == ErrorCode.ACCOUNT_EXPIRED
                || errorCode == ErrorCode.UDB_USER_NOT_LOGIN_THRID) {
            ToastUtil.showShort(R.string.nm_error_login_expired);
        } else {
            ToastUtil.showShort(String.format(ResourceUtils.getString(R.string.nm_error_common_format),
                    errorCode + ""));
        }
    }

    /**
     * Unlike showErrorMessage, only ACCOUNT_EXPIRED maps to the login-expired text here. Codes
     * 2005 and 60006 get the common format.
     */
    public static String getErrorMessage(int errorCode) {

        String msg;
        if (errorCode == ErrorCode.ACCOUNT_EXPIRED) {
            msg = CommonApplication.getContext().getResources().getString(R.string.nm_error_login_expired);
        } else {
            msg = String.format(ResourceUtils.getString(R.string.nm_error_common_format), errorCode + "");
        }
        return msg;
    }
}
