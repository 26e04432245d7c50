/*
 * Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula.videocache), which no
 * registry serves. The library plays videos through a local caching proxy; this stand-in runs no
 * proxy and hands back the video's own URL, so players stream it directly, without a cache.
 */
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }
    }

    /** The URL to play {@code url} from: here the URL itself. */
    public String getProxyUrl(String url) {
        return url;
    }
}
