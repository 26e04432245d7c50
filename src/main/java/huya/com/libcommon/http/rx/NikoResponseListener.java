package huya.com.libcommon.http.rx;

/**
 * The outcome of a request whose reply carries a code.
 */
public interface NikoResponseListener<T> {

    void onSuccess(int code, T data);

    void onError(int code, String errMsg);
}
