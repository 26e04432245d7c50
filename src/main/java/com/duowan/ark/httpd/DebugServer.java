/*
 * Sends each HTTP request that the NanoHTTPD base class receives to a handler. The handler is
 * chosen by matching the request URI as a regular expression against the registered patterns.
 * Every reply gets a header that allows any origin. The public serve override wraps its arguments
 * into a Request, the private serve picks the handler, and a URI that matches nothing gets a plain
 * "404" body.
 */
package com.duowan.ark.httpd;

import java.util.HashMap;
import java.util.Map;

public class DebugServer extends NanoHTTPD {

    public static class Request {
        public String uri;
        public NanoHTTPD.Method method;
        public Map<String, String> header;
        public Map<String, String> params;
        public Map<String, String> files;

        public Request(String uri, NanoHTTPD.Method method, Map<String, String> header, Map<String, String> params, Map<String, String> files) {
            this.uri = uri;
            this.method = method;
            this.header = header;
            this.params = params;
            this.files = files;
        }
    }

    public interface IRequestHandle {
        public NanoHTTPD.Response handle(Request request);
    }


    /**
     * Keys are regular expressions that must match the whole URI, so "/" matches only the root and
     * never "/test".
     */
    private HashMap<String, IRequestHandle> handlers = null;


    public DebugServer(int port) {
        super(port);
        handlers = new HashMap<String, IRequestHandle>();
    }

    public void registerHandle(String uri, IRequestHandle handle) {
        handlers.put(uri, handle);
    }

    @Override
    public NanoHTTPD.Response serve(String uri, NanoHTTPD.Method method, Map<String, String> header, Map<String, String> params, Map<String, String> files) {
        //Allow Access-Origin from any origin
        NanoHTTPD.Response response = serve(new Request(uri, method, header, params, files));
        response.addHeader("Access-Control-Allow-Origin", "*");
        return response;
    }

    private NanoHTTPD.Response serve(Request r) {
        // The first key in the HashMap's iteration order that matches wins. When patterns overlap,
        // which handler answers depends on hashing, not on the order of registration.
        for(String uri: this.handlers.keySet()) {
            if(r.uri.matches(uri)) {
                return this.handlers.get(uri).handle(r);
            }
        }
        return handle404(r);
    }

    private NanoHTTPD.Response handle404(Request r) {
        return new NanoHTTPD.Response("404");
    }
}
