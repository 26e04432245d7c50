/*
 * Builds a multipart/form-data POST from a RequestParams. encodeBody writes the text fields and
 * then the files as parts, separated by a boundary that is fixed for the instance, so the body and
 * the Content-Type header name the same boundary. The whole body, file contents included, is held
 * in memory as one byte array.
 */
package com.dallevex.mtp.feedback.http;

import com.dallevex.mtp.http.HttpFunction;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A multipart/form-data POST of text fields and files.
 */
public abstract class BoundaryFunction extends HttpFunction<Object> {

    private static final String LINE_FEED = "\r\n";

    private final RequestParams mParams;
    /**
     * Made once per instance, as ===T=== where T is the millisecond time of construction, so
     * getBodyContentType and encodeBody agree.
     */
    private final String mBoundary = "===" + System.currentTimeMillis() + "===";

    public BoundaryFunction(RequestParams params) {
        mParams = params;
    }

    @Override
    public int getMethod() {
        // 1 is POST in the method values HttpParams uses.
        return 1;
    }

    @Override
    public Map<String, String> getHeaders() {
        return mParams.mHeaders;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + mBoundary;
    }

    /**
     * Text fields first, then files; null if a file cannot be read.
     */
    @Override
    protected byte[] encodeBody() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (Map.Entry<String, String> entry : mParams.mUrlParams.entrySet()) {
                // For key k and value v, each text part is a boundary line, a Content-Disposition
                // naming k, a UTF-8 text/plain Content-Type, a blank line, then v and CRLF.
                write(out, "--" + mBoundary + LINE_FEED
                        + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_FEED
                        + "Content-Type: text/plain; charset=UTF-8" + LINE_FEED + LINE_FEED
                        + entry.getValue() + LINE_FEED);
            }
            for (Map.Entry<String, File> entry : mParams.mFileParams.entrySet()) {
                File file = entry.getValue();
                // File parts also carry the file name, and their Content-Type is guessed from that
                // name.
                write(out, "--" + mBoundary + LINE_FEED
                        + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\""
                        + file.getName() + "\"" + LINE_FEED
                        + "Content-Type: " + URLConnection.guessContentTypeFromName(file.getName()) + LINE_FEED + LINE_FEED);
                InputStream in = new FileInputStream(file);
                try {
                    // The file is copied in 4096-byte chunks, and finally closes the stream before
                    // any IOException reaches the catch below.
                    byte[] buffer = new byte[4096];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    in.close();
                }
                write(out, LINE_FEED);
            }
            // The closing delimiter has two trailing dashes and ends the multipart body.
            write(out, "--" + mBoundary + "--" + LINE_FEED);
            return out.toByteArray();
        } catch (IOException e) {
            // One unreadable file drops the whole body rather than sending part of it.
            return null;
        }
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes("UTF-8"));
    }

    /**
     * Fields, files and headers of one multipart request.
     */
    public static class RequestParams {
        /**
         * LinkedHashMap keeps put order, so parts are written in the order they were added;
         * putting a key again replaces its value but keeps its first position.
         */
        private final Map<String, String> mUrlParams = new LinkedHashMap<>();
        private final Map<String, File> mFileParams = new LinkedHashMap<>();
        private final Map<String, String> mHeaders = new HashMap<>();

        public void put(String key, String value) {
            mUrlParams.put(key, value);
        }

        public void put(String key, File file) {
            mFileParams.put(key, file);
        }
    }
}
