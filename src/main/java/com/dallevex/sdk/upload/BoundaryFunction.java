/*
 * Builds a multipart/form-data POST request from a RequestParams holder and sends it through
 * MtpVolleyTransporter. encodeBody writes every text field first, then every stream part, then the
 * closing delimiter, all into one in-memory byte array. The BOUNDARY string is fixed when the
 * instance is created and is shared by getBodyContentType and the body writer, so the header
 * always matches the body. Headers come straight from the same RequestParams. Input streams are
 * read to their end and closed while the body is built.
 */
package com.dallevex.sdk.upload;

import com.android.volley.Request;
import com.dallevex.mtp.data.transporter.http.HttpTransporter;
import com.dallevex.mtp.http.HttpFunction;
import com.dallevex.mtp.hyns.volley.MtpVolleyTransporter;
import com.dallevex.sdk.live.utils.YCLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

public abstract class BoundaryFunction extends HttpFunction {

    private static final String TAG = "BoundaryFunction";

    private static final String CHARSET = "UTF-8";
    private static final String LINE_FEED = "\r\n";
    private static final String DOUBLE_LINE = "--";


    RequestParams mParams;
    /**
     * Fixed for the lifetime of this instance, for example "===123===". The content-type header
     * and every delimiter in the body must use this same value.
     */
    final String BOUNDARY = "===" + System.currentTimeMillis() + "===";

    public BoundaryFunction(RequestParams params) {
        mParams = params;
    }

    @Override
    public String getCgi() {
        return "";
    }

    @Override
    public HttpTransporter initDefaultTransporter() {
        return new MtpVolleyTransporter();
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    @Override
    public Map<String, String> getHeaders() {
        return mParams.getHeaders();
    }

    /**
     * Returns null instead of throwing when building the body fails; the exception is only logged.
     */
    @Override
    protected byte[] encodeBody() {
        byte[] body = null;
        try {
            body = toBody(mParams, BOUNDARY);
        } catch (Exception e) {
            YCLog.error(TAG, "get body fail: %s", e);
        }
        return body;
    }

    @Override
    public String getBodyContentType() {
        // Carries the same BOUNDARY that toBody writes, so the server can split the parts.
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    /**
     * Text fields are written before stream parts. Within each group the order follows the HashMap
     * key order, which is not insertion order.
     */
    private byte[] toBody(final RequestParams params, final String boundary) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush is on, and flush is also called explicitly. Text goes through this writer in
        // UTF-8, while file bytes go straight to `out`, so the writer must be emptied before any
        // raw bytes are written.
        PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, CHARSET), true);

        Map<String, String> urlParams = params.getUrlParams();
        for (String key : urlParams.keySet()) {
            addUrlParams(writer, key, urlParams.get(key), boundary);
        }

        Map<String, StreamWrapper> streamParams = params.getStreamParams();
        for (String key : streamParams.keySet()) {
            addSteamParams(writer, out, key, streamParams.get(key), boundary);
        }

        // Closing delimiter "--boundary--" followed by CRLF. Closing the writer flushes it, so the
        // buffer is complete before toByteArray.
        writer.append(DOUBLE_LINE)
                .append(boundary)
                .append(DOUBLE_LINE)
                .append(LINE_FEED)
                .close();
        return out.toByteArray();
    }

    private void addUrlParams(final PrintWriter writer, final String paramName, final String value, final String boundary) {
        // Produces a part such as: --B CRLF, Content-Disposition: form-data; name="k" CRLF,
        // Content-Type: text/plain; charset=UTF-8 CRLF, CRLF, value CRLF.
        writer.append(DOUBLE_LINE).append(boundary).append(LINE_FEED);
        writer.append("Content-Disposition: form-data; name=\"").append(paramName).append("\"").append(LINE_FEED);
        writer.append("Content-Type: text/plain; charset=").append(CHARSET).append(LINE_FEED);
        writer.append(LINE_FEED);
        writer.append(value);
        writer.append(LINE_FEED);
        writer.flush();
    }

    /**
     * Writes the part headers with the file name and the caller's content type, then copies the
     * stream's bytes into the same buffer.
     */
    private void addSteamParams(final PrintWriter writer, final OutputStream output, final String paramName, final StreamWrapper wrapper, final String boundary) throws Exception {
        writer.append(DOUBLE_LINE).append(boundary).append(LINE_FEED);
        writer.append("Content-Disposition: form-data; name=\"").append(paramName).append("\"")
                .append("; filename=\"").append(wrapper.name).append("\"").append(LINE_FEED);
        String contentType = wrapper.contentType;
        writer.append("Content-Type: ").append(contentType).append(LINE_FEED);
        writer.append(LINE_FEED);
        // Flushes the headers before the raw bytes, or they would land after the file data in
        // `out`.
        writer.flush();

        int BUF_SIZE = 1024 * 4; // 4K
        InputStream inputStream = wrapper.inputStream;
        byte[] data = new byte[BUF_SIZE];
        int readLen;
        // Copies in 4 KB reads until end of stream, so a 10,000-byte stream takes three reads:
        // 4096, 4096 and 1808 bytes.
        while ((readLen = inputStream.read(data)) != -1) {
            output.write(data, 0, readLen);
        }
        output.flush();
        // The stream is closed here, after its part is written, so each stream can contribute to
        // only one body.
        inputStream.close();
        // CRLF that ends the file data before the next delimiter.
        writer.append(LINE_FEED).flush();
    }

    /**
     * One file part: the bytes come from inputStream, name becomes the filename attribute, and
     * contentType becomes the part's Content-Type line.
     */
    public static class StreamWrapper {
        public InputStream inputStream;
        public String name;
        public String contentType;

        public StreamWrapper(InputStream inputStream, String name, String contentType) {
            this.inputStream = inputStream;
            this.name = name;
            this.contentType = contentType;
        }
    }

    /**
     * Collects headers, text fields and stream parts for BoundaryFunction. All maps start empty,
     * the host strings start as "", and the cache key is null until setCacheKey is called.
     */
    public static class RequestParams {
        private String mHostUrl;
        private String mHostIp;
        private Map<String, String> mUrlParams;
        private Map<String, StreamWrapper> mStreamParams;
        private String mCacheKey;
        private Map<String, String> mHeaders;

        public RequestParams() {
            mHostUrl = "";
            mHostIp = "";
            mUrlParams = new HashMap<>();
            mStreamParams = new HashMap<>();
            mHeaders = new HashMap<>();
        }

        @Deprecated
        public void setHost(String url, String ip) {
            mHostUrl = url;
            mHostIp = ip;
        }

        /**
         * Replaces the header map reference; later getHeaders returns this same map.
         */
        public void setHeaders(Map<String, String> headers) {
            this.mHeaders = headers;
        }

        public Map<String, String> getHeaders() {
            return mHeaders;
        }

        public String getHostUrl() {
            return mHostUrl;
        }

        public String getHostIp() {
            return mHostIp;
        }

        public Map<String, String> getUrlParams() {
            return mUrlParams;
        }

        public Map<String, StreamWrapper> getStreamParams() {
            return mStreamParams;
        }

        public String getCacheKey() {
            return mCacheKey;
        }

        /**
         * Adds a String param to the request.
         */
        public void put(String key, String value) {
            // Repeating a key overwrites the earlier value.
            mUrlParams.put(key, value);
        }

        /**
         * Add files to the request
         */
        public void put(String paramName, File file) throws FileNotFoundException {
            // A null file adds nothing and does not throw.
            if (file == null) return;

            String name = file.getName();
            // The file is opened now, so a missing file fails at put time. The stream stays open
            // until the body is built.
            FileInputStream inputStream = new FileInputStream(file);
            // Guessed from the extension only, for example "a.png" gives "image/png".
            String contentType = URLConnection.guessContentTypeFromName(name);
            put(paramName, inputStream, name, contentType);
        }

        public void put(String paramName, InputStream inputStream, String name, String contentType) {
            // A second part with the same paramName replaces the first entry.
            mStreamParams.put(paramName, new StreamWrapper(inputStream, name, contentType));
        }

        /**
         * 自定义缓存key.
         */
        public void setCacheKey(String cacheKey) {
            mCacheKey = cacheKey;
        }
    }
}
