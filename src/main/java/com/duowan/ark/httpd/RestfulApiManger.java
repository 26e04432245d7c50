/*
 * Second-level router for /api/ requests: handlers are stored per URI regex and, within each
 * regex, per HTTP method. handleRequest stops at the first pattern, in map iteration order, that
 * fully matches the URI. It returns a JSON not-found body when no pattern matches or when the
 * matching pattern has no handler for the request's method.
 */
package com.duowan.ark.httpd;

import java.util.HashMap;

public class RestfulApiManger {
    private static RestfulApiManger inst = null;

    private HashMap<String, HashMap<NanoHTTPD.Method, DebugServer.IRequestHandle>> handlers = null;

    private RestfulApiManger() {
        handlers = new HashMap<String, HashMap<NanoHTTPD.Method, DebugServer.IRequestHandle>>();
    }

    public static RestfulApiManger instance() {
        if(inst == null) {
            inst = new RestfulApiManger();
        }
        return inst;
    }

    public NanoHTTPD.Response handleRequest(DebugServer.Request r) {
        for(String uri: this.handlers.keySet()) {
            if(r.uri.matches(uri)) {
                DebugServer.IRequestHandle handle = this.handlers.get(uri).get(r.method);
                if(handle != null) {
                    return handle.handle(r);
                } else {
                    return handle404(r);
                }
            }
        }
        return handle404(r);
    }

    private NanoHTTPD.Response handle404(DebugServer.Request r) {
        return new NanoHTTPD.Response("{\"message\": \"Not Found\"}");
    }

    /**
     * Registering the same method and pattern again replaces the earlier handler, while different
     * methods on one pattern sit side by side in the inner map.
     */
    public void registerHandle(NanoHTTPD.Method method, String uri, DebugServer.IRequestHandle h) {
        if(this.handlers.get(uri) == null) {
            this.handlers.put(uri, new HashMap<NanoHTTPD.Method, DebugServer.IRequestHandle>());
        }

        this.handlers.get(uri).put(method, h);
    }
}
