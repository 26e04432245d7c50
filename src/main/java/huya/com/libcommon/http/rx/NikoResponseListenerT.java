package huya.com.libcommon.http.rx;

/**
 * The outcome of a request whose reply is the data itself.
 */
public interface NikoResponseListenerT<T> {

    void onSuccess(T data);

    void onError(int code, String errMsg);
}
