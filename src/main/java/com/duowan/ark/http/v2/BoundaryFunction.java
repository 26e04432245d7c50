/*
 * Builds a multipart/form-data request body from the text fields and file parts of a
 * RequestParams, and decodes the reply body as a UTF-8 string. It plugs into HttpFunction by
 * overriding the body encoding, content type, headers and response decoding. By returning no cache
 * key it turns off both request merging and the cache write in HttpFunction.execute.
 */
package com.duowan.ark.http.v2;

import com.duowan.ark.data.exception.DataException;
import com.duowan.ark.data.transporter.param.NetworkResult;
import com.duowan.biz.wup.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * A multipart/form-data POST of the given fields; the reply is read as text.
 */
public abstract class BoundaryFunction extends HttpFunction<String> {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String LINE_FEED = "\r\n";

    private final RequestParams mParams;
    /**
     * Fixed per instance, so the boundary in the Content-Type header matches the one written
     * between parts; at time 1000 it would be ===1000===.
     */
    private final String mBoundary = "===" + System.currentTimeMillis() + "===";

    public BoundaryFunction(RequestParams params) {
        mParams = params;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + mBoundary;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Headers come from the params rather than from HttpFunction's empty default.
        return mParams.getHeaders();
    }

    @Override
    public Class<? extends String> getResponseType() {
        return String.class;
    }

    @Override
    protected byte[] encodeBody() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Text fields go first, each in its own part: a delimiter line, a Content-Disposition
            // with the field name, a text/plain type, a blank line, then the value.
            for (Map.Entry<String, String> e : mParams.getFields().entrySet()) {
                write(out, "--" + mBoundary + LINE_FEED
                        + "Content-Disposition: form-data; name=\"" + e.getKey() + "\"" + LINE_FEED
                        + "Content-Type: text/plain; charset=UTF-8" + LINE_FEED + LINE_FEED
                        + e.getValue() + LINE_FEED);
            }
            for (Map.Entry<String, RequestParams.FilePart> e : mParams.getFiles().entrySet()) {
                RequestParams.FilePart part = e.getValue();
                write(out, "--" + mBoundary + LINE_FEED
                        + "Content-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\""
                        + part.fileName + "\"" + LINE_FEED
                        + "Content-Type: " + part.contentType + LINE_FEED + LINE_FEED);
                // File bytes are written raw between the part header and the CRLF that ends the
                // part.
                out.write(part.data);
                write(out, LINE_FEED);
            }
            // The closing delimiter has two trailing dashes, which marks the end of the body.
            write(out, "--" + mBoundary + "--" + LINE_FEED);
        } catch (IOException e) {
            // ByteArrayOutputStream writes to memory; the checked IOException that
            // OutputStream.write(byte[]) declares is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    @Override
    protected String onReadResponse(NetworkResult networkResult) throws DataException {
        // The reply bytes are decoded as UTF-8, whatever charset the server declares.
        return new String(networkResult.mRsp.data, UTF8);
    }

    /**
     * An upload is not cached.
     */
    @Override
    public String getCacheKey() {
        // With a null key, joinPending sends the call without merging and execute skips the cache
        // write.
        return null;
    }

    private static void write(ByteArrayOutputStream out, String s) throws IOException {
        out.write(s.getBytes(UTF8));
    }
}
