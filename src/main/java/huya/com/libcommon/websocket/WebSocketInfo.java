/*
 * Carries one connection event from WebSocketSubscriber to stream subscribers: a status code, the
 * socket it came from and the URL. For STATUS_MESSAGE it also carries the text or the binary
 * payload.
 */
package huya.com.libcommon.websocket;

import okhttp3.WebSocket;

import okio.ByteString;

/**
 * 运送的数据维度是消息
 */
public class WebSocketInfo {
    /**
     * Set only for text MESSAGE events, and byteString only for binary ones; the other field stays
     * null.
     */
    public String text;
    public ByteString byteString;
    public int status = STATUS_OPENING;
    public static final int STATUS_OPENED = 1;
    public static final int STATUS_CLOSED = 2;
    public static final int STATUS_FAILED = 3;
    public static final int STATUS_OPENING = 4;
    public static final int STATUS_MESSAGE = 5;
    public String url;
    private WebSocket mWebSocket;

    /**
     * Used by WebSocketFactory for the OPENED event given to late subscribers, so url stays null
     * there.
     */
    public WebSocketInfo(WebSocket webSocket, int status) {
        this.mWebSocket = webSocket;
        this.status = status;
    }

    public WebSocketInfo(WebSocket webSocket, String url, int status) {
        this.mWebSocket = webSocket;
        this.url = url;
        this.status = status;
    }

    public WebSocketInfo(WebSocket webSocket, String url, String text, int status) {
        this.mWebSocket = webSocket;
        this.url = url;
        this.text = text;
        this.status = status;
    }

    public WebSocketInfo(WebSocket webSocket, String url, ByteString byteString, int status) {
        this.mWebSocket = webSocket;
        this.url = url;
        this.byteString = byteString;
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public WebSocket getWebSocket() {
        return mWebSocket;
    }

    @Override
    public String toString() {
        return "WebSocketInfo{" +
                "text='" + text + '\'' +
                ", byteString=" + byteString +
                ", status=" + status +
                ", url='" + url + '\'' +
                ", mWebSocket=" + mWebSocket +
                '}';
    }
}
