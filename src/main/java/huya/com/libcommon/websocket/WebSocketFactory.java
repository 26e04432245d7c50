/*
 * Opens and tracks OkHttp WebSocket connections keyed by URL and exposes each as a shared RxJava
 * stream of WebSocketInfo events. getWebSocketInfo wraps a WebSocketSubscriber in an Observable
 * that retries on failure. When an OPENED event passes, the socket is recorded in the
 * WebSocketRecorder, and both records are dropped when the stream is disposed. send and close look
 * the socket up by the exact URL string, so they act only after a subscriber has seen the
 * connection open.
 */
package huya.com.libcommon.websocket;

import com.dallevex.niko.base.utils.Singleton;

import huya.com.image.util.OkHttpUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;
import okhttp3.WebSocket;

import okio.ByteString;

/**
 * WebSocket工厂类
 */
public class WebSocketFactory {

    private OkHttpClient mOkHttpClient;
    /**
     * URL-keyed store of live sockets and their streams, written by the stream's callbacks and
     * read by send and close.
     */
    private WebSocketRecorder mWebSocketRecorder;
    private Builder mBuilder;
    /**
     * Holds the instance returned by getInstance; newInstance builds a factory from the Builder
     * passed on the call that creates it.
     */
    private static Singleton<WebSocketFactory, Builder> singleton = new Singleton<WebSocketFactory, Builder>() {
        @Override
        protected WebSocketFactory newInstance(Builder arg) {
            return new WebSocketFactory(arg);
        }
    };
    /**
     * Copy-on-write, so the list can be iterated while listeners are added or removed from other
     * threads.
     */
    private List<WebSocketConnectErrorListener> mWebSocketConnectErrorListenerList;

    private WebSocketFactory(Builder builder) {
        this.mBuilder = builder;
        mWebSocketConnectErrorListenerList = new CopyOnWriteArrayList<>();
        mWebSocketRecorder = new WebSocketRecorder();
        // newBuilder derives a separate client, so the shared client keeps its settings; all three
        // timeouts are read as milliseconds, e.g. the default 10 * 1000 gives 10 s.
        mOkHttpClient = OkHttpUtil.getOkHttpClient().newBuilder()
                .connectTimeout(mBuilder.connectionTimeOut, TimeUnit.MILLISECONDS)
                .readTimeout(mBuilder.readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(mBuilder.writeTimeOut, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(mBuilder.isRetryOnError)
                .sslSocketFactory(mBuilder.sslSocketFactory)
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                })
                .build();
    }

    public static WebSocketFactory getInstance(Builder builder) {
        return singleton.getInstance(builder);
    }

    public static WebSocketFactory getInstance() {
        return getInstance(new Builder());
    }

    public List<WebSocketConnectErrorListener> getWebSocketConnectErrorListenerList() {
        return mWebSocketConnectErrorListenerList;
    }

    /**
     * @param url
     * @param message
     * @return 是否发送成功
     */
    public boolean send(String url, String message) {
        // Returns false when no opened socket is recorded for this exact URL, e.g. before the
        // OPENED event or after close; otherwise returns OkHttp's own send result.
        WebSocket webSocket = mWebSocketRecorder.getWebSocket(url);
        if (webSocket != null) {
            return webSocket.send(message);
        }
        return false;
    }

    public void registerWebSocketConnectErrorListener(WebSocketConnectErrorListener listener) {
        // Duplicates, compared with equals, are ignored.
        if (!mWebSocketConnectErrorListenerList.contains(listener)) {
            mWebSocketConnectErrorListenerList.add(listener);
        }
    }

    public void unRegisterWebSocketConnectErrorListener(WebSocketConnectErrorListener listener) {
        if (mWebSocketConnectErrorListenerList.contains(listener)) {
            mWebSocketConnectErrorListenerList.remove(listener);
        }
    }

    /**
     * @param url
     * @param message
     * @return 是否发送成功
     */
    public boolean send(String url, ByteString message) {
        WebSocket webSocket = mWebSocketRecorder.getWebSocket(url);
        if (webSocket != null) {
            return webSocket.send(message);
        }
        return false;
    }

    public String getIpAddress(String wsUrl) throws UnknownHostException, URISyntaxException {
        URI uri = new URI(wsUrl);
        String host = uri.getHost();
        // Resolves through the client's Dns and returns only the first address, or "unknown" when
        // the list is empty.
        List<InetAddress> list = mOkHttpClient.dns().lookup(host);
        if (list != null && list.size() >= 1) {
            return list.get(0).getHostAddress();
        }
        return "unknown";
    }

    public String getPort(String wsUrl) {
        try {
            URI uri = new URI(wsUrl);
            int port = uri.getPort();
            if (port == -1) {
                port = "ws".equalsIgnoreCase(uri.getScheme()) || "http".equalsIgnoreCase(uri.getScheme()) ? 80 : 443;
            }
            return port + "";
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return "443";
    }

    public void close(String url) {
        WebSocket webSocket = mWebSocketRecorder.getWebSocket(url);
        if (webSocket != null) {
            // After the close frame, both records are removed, so the next getWebSocketInfo for
            // this URL builds a new stream instead of reusing the old one.
            webSocket.close(3000, "Closed by user!");
            mWebSocketRecorder.removeWebSocket(url);
            mWebSocketRecorder.removeWebSocketObservable(url);
        }
    }

    public Observable<WebSocketInfo> getWebSocketInfo(final String url, WebSocketConnectErrorListener listener) {
        Observable<WebSocketInfo> observable = mWebSocketRecorder.getObservable(url);
        if (observable == null) {
            // The same WebSocketSubscriber is resubscribed on every retry, which is how it spots a
            // reconnect and waits. retry() has no limit, while a normal close completes the
            // stream.
            observable = Observable.create(new WebSocketSubscriber(url, mOkHttpClient, mBuilder.retryDuration, listener))
                    .retry()
                    .doOnDispose(new Action() {
                        @Override
                        public void run() throws Exception {
                            mWebSocketRecorder.removeWebSocketObservable(url);
                            mWebSocketRecorder.removeWebSocket(url);
                        }
                    })
                    .doOnNext(new Consumer<WebSocketInfo>() {
                        @Override
                        public void accept(WebSocketInfo webSocketInfo) throws Exception {
                            // Only OPENED events record the socket, so send and close find a
                            // socket only after the handshake succeeded.
                            if (webSocketInfo.getStatus() == WebSocketInfo.STATUS_OPENED) {
                                mWebSocketRecorder.addSocket(url, webSocketInfo.getWebSocket());
                            }
                        }
                    })
                    .share()
                    .subscribeOn(Schedulers.io());
            mWebSocketRecorder.addWebSocketObservable(url, observable);
        } else {
            // A late subscriber of the shared stream misses the OPENED event already emitted, so
            // an OPENED event carrying the recorded socket is prepended; the listener argument is
            // not used on this path.
            WebSocket webSocket = mWebSocketRecorder.getWebSocket(url);
            if (webSocket != null){
                observable = observable.startWith(new WebSocketInfo(webSocket,WebSocketInfo.STATUS_OPENED));
            }
        }
        return observable;
    }

    /**
     * Connection settings read when the factory is created; timeouts and retryDuration are in
     * milliseconds.
     */
    public static class Builder {
        private static final int DEFAULT_CONNECTION_TIMEOUT = 10 * 1000;//10s
        private static final int DEFAULT_READ_TIMEOUT = 10 * 1000;//10s
        private static final int DEFAULT_WRITE_TIMEOUT = 10 * 1000;//10s
        private static final int DEFAULT_RETRY_DURATION = 2 * 1000;//2s
        public int connectionTimeOut = DEFAULT_CONNECTION_TIMEOUT;
        public int readTimeout = DEFAULT_READ_TIMEOUT;
        public int writeTimeOut = DEFAULT_WRITE_TIMEOUT;
        public boolean isRetryOnError = true;
        public int retryDuration = DEFAULT_RETRY_DURATION;
        public SSLSocketFactory sslSocketFactory = SSLUtil.getSSLSocketFactory();


        public Builder(int connectionTimeOut, int readTimeout, int writeTimeOut, boolean isRetryOnError, int retryDuration,SSLSocketFactory sslSocketFactory) {
            this.connectionTimeOut = connectionTimeOut;
            this.readTimeout = readTimeout;
            this.writeTimeOut = writeTimeOut;
            this.isRetryOnError = isRetryOnError;
            this.retryDuration = retryDuration;
            this.sslSocketFactory = sslSocketFactory;
        }

        public Builder() {
        }
    }

    /**
     * WebSocketSubscriber calls onInit before each connect attempt, including retries, then
     * onOpen, onError or onClosed as the connection changes.
     */
    public interface WebSocketConnectErrorListener{
        void onInit();
        void onOpen();
        void onError(Throwable throwable);
        void onClosed();
    }
}
