package huya.com.libcommon.websocket;

import io.reactivex.Observable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.WebSocket;

public class WebSocketRecorder {

    private Map<String,Observable<WebSocketInfo>> mObservableMap = new ConcurrentHashMap<>();
    private Map<String, WebSocket> mWebSocketMap = new ConcurrentHashMap<>();

    public void addWebSocketObservable(String url,Observable<WebSocketInfo> observable) {
        mObservableMap.put(url, observable);
    }

    public void addSocket(String url,WebSocket socket){
        mWebSocketMap.put(url,socket);
    }

    /**
     * Returns null when no socket is recorded, which callers treat as not connected.
     */
    public WebSocket getWebSocket(String key){
        if (mWebSocketMap.containsKey(key)){
            return mWebSocketMap.get(key);
        }
        return null;
    }

    public Observable<WebSocketInfo> getObservable(String url) {
        if (mObservableMap.containsKey(url)) {
            return mObservableMap.get(url);
        }
        return null;
    }

    public void removeWebSocketObservable(String url) {
        if (mObservableMap.containsKey(url)) {
            mObservableMap.remove(url);
        }
    }

    public void clearAll(){
        mObservableMap.clear();
        mWebSocketMap.clear();
    }

    public void removeWebSocket(String url) {
        if (mWebSocketMap.containsKey(url)) {
            mWebSocketMap.remove(url);
        }
    }
}
