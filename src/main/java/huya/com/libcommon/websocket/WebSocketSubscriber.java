/*
 * Bridges OkHttp's WebSocket callbacks into an RxJava emitter. Each subscription opens a new
 * socket with this object as its listener, and each callback becomes a WebSocketInfo event, an
 * error or completion. A failure goes to onError, which the factory's retry() answers by
 * subscribing this same object again, while a clean close completes the stream. The optional
 * listener hears of each step after the event is emitted.
 */
package huya.com.libcommon.websocket;

import android.os.SystemClock;

import com.dallevex.niko.base.utils.ThreadUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class WebSocketSubscriber extends WebSocketListener implements ObservableOnSubscribe<WebSocketInfo> {
    private ObservableEmitter<WebSocketInfo> mObservableEmitter;
    private String mUrl;
    private OkHttpClient mOkHttpClient;
    private int mRetryDuration;
    /**
     * Non-null from the first connect on, which subscribe uses to tell a retry from the first
     * attempt.
     */
    private WebSocket mWebSocket;
    WebSocketFactory.WebSocketConnectErrorListener mListener;

    public WebSocketSubscriber(String url, OkHttpClient client, int retryDuration, WebSocketFactory.WebSocketConnectErrorListener listener) {
        this.mUrl = url;
        this.mOkHttpClient = client;
        this.mRetryDuration = retryDuration;
        this.mListener = listener;
    }

    @Override
    public void subscribe(ObservableEmitter<WebSocketInfo> emitter) throws Exception {
        // a previous socket means this is a retry: wait before reconnecting
        if (mWebSocket!=null&&!ThreadUtils.isMainThread()){
            // mRetryDuration is in milliseconds, 2000 by default; on the main thread the wait is
            // skipped.
            SystemClock.sleep(mRetryDuration);
        }
        // Set before connecting so the callbacks emit to the current subscription rather than a
        // previous one.
        this.mObservableEmitter = emitter;
        initWebSocket();
    }

    private void initWebSocket() {
        if (mListener != null){
            mListener.onInit();
        }
        Request request = new Request.Builder().get().url(mUrl).build();
        mWebSocket = mOkHttpClient.newWebSocket(request, this);
    }

    private boolean isDisposed() {
        // A missing or disposed emitter drops the callback, so nothing is emitted after dispose,
        // completion or error.
        return mObservableEmitter == null || mObservableEmitter.isDisposed();
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        if (!isDisposed()) {
            mObservableEmitter.onNext(new WebSocketInfo(webSocket, mUrl, WebSocketInfo.STATUS_OPENED));
            if (mListener != null){
                mListener.onOpen();
            }
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        if (!isDisposed()) {
            mObservableEmitter.onNext(new WebSocketInfo(webSocket, mUrl, text, WebSocketInfo.STATUS_MESSAGE));
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        if (!isDisposed()) {
            mObservableEmitter.onNext(new WebSocketInfo(webSocket, mUrl, bytes, WebSocketInfo.STATUS_MESSAGE));
        }
    }

    /**
     * Nothing is emitted here; the stream ends only when onClosed arrives.
     */
    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        if (!isDisposed()) {
            mObservableEmitter.onNext(new WebSocketInfo(webSocket, mUrl, WebSocketInfo.STATUS_CLOSED));
            //关闭了，就结束吧
            mObservableEmitter.onComplete();
            if (mListener != null){
                mListener.onClosed();
            }
        }
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        if (!isDisposed()) {
            // Puts the stream into error, which the upstream retry() turns into a new subscribe
            // and reconnect.
            mObservableEmitter.onError(t);
            if (mListener != null){
                mListener.onError(t);
            }
        }
    }
}
