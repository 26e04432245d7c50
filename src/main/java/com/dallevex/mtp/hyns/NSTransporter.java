package com.dallevex.mtp.hyns;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Carries NS requests: a POST of the body to the server address the host configures, through the
 * host's HTTP client.
 */
public class NSTransporter {

    private final Call.Factory mClient;
    private final String mUrl;

    public NSTransporter(Call.Factory client, String url) {
        mClient = client;
        mUrl = url;
    }

    /**
     * A call posting body to the server address followed by cgi (may be empty); a positive
     * timeout bounds the whole call.
     */
    public Call newCall(String cgi, byte[] body, String contentType, int timeoutMillis) {
        String url = mUrl;
        if (cgi != null && !cgi.isEmpty()) {
            url = url.endsWith("/") || cgi.startsWith("/") ? url + cgi : url + "/" + cgi;
        }
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(MediaType.parse(contentType), body == null ? new byte[0] : body))
                .build();
        Call call = mClient.newCall(request);
        if (timeoutMillis > 0) {
            call.timeout().timeout(timeoutMillis, TimeUnit.MILLISECONDS);
        }
        return call;
    }
}
