package huya.com.libcommon.http.rx;

/**
 * The envelope of a JSON reply: code 200 for success, a message, and the data.
 */
public class NikoBaseBean<T> {

    public static final int CODE_SUCCESS = 200;

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
