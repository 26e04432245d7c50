/*
 * A Glide data fetcher for GlideUrl models: loadData builds an OkHttp request from the URL and its
 * headers, runs it synchronously and returns the body as a length-checked stream. Cleanup closes
 * that stream and body, and cancel stops the call from another thread. The BaseGlideStreamFetcher
 * timing hooks bracket each request: start in loadData, the outcome once the reply arrives, and
 * end in cleanup.
 */
package huya.com.libcommon.glide;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches an image URL through OkHttp with the URL's headers, and reports each request's timing
 * like the other fetchers.
 */
public class YomeOkHttpStreamFetcher extends BaseGlideStreamFetcher implements DataFetcher<InputStream> {

    private final Call.Factory client;
    private final GlideUrl url;
    private InputStream stream;
    private ResponseBody responseBody;
    /**
     * Volatile because cancel may run on a different thread from loadData, which sets it.
     */
    private volatile Call call;

    public YomeOkHttpStreamFetcher(Call.Factory client, GlideUrl url) {
        this.client = client;
        this.url = url;
    }

    @Override
    public InputStream loadData(Priority priority) throws Exception {
        String stringUrl = url.toStringUrl();
        onRequestEventStart(stringUrl);
        Request.Builder builder = new Request.Builder().url(stringUrl);
        for (Map.Entry<String, String> header : url.getHeaders().entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        call = client.newCall(builder.build());
        Response response = call.execute();
        responseBody = response.body();
        // The outcome is reported before the check below, so failed replies are counted too, and a
        // missing body reports a length of 0.
        onRespose(response.isSuccessful(), responseBody == null ? 0 : responseBody.contentLength());
        if (!response.isSuccessful() || responseBody == null) {
            throw new IOException("Request failed with code: " + response.code());
        }
        // With a known content length, a body that ends early makes the read fail instead of
        // yielding a truncated image.
        stream = ContentLengthInputStream.obtain(responseBody.byteStream(), responseBody.contentLength());
        return stream;
    }

    @Override
    public void cleanup() {
        onRequestEventEnd();
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // Ignored
        }
        if (responseBody != null) {
            responseBody.close();
        }
    }

    @Override
    public String getId() {
        return url.getCacheKey();
    }

    @Override
    public void cancel() {
        Call local = call;
        if (local != null) {
            local.cancel();
        }
    }

    @Override
    public String type() {
        return "YomeOkHttpStreamFetcher";
    }
}
