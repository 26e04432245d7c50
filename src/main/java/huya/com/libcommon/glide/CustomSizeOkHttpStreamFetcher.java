/*
 * Glide DataFetcher that downloads an image through OkHttp from the sized URL of a CustomSizeUrl.
 * If that URL is empty, the request fails or the status is not a success, it uses the origin URL
 * instead. Every request goes through request(), which stamps the monitoring start and records the
 * response outcome. cleanup() sends the report and then closes the stream and body, and cancel()
 * cancels whichever call is current.
 */
package huya.com.libcommon.glide;

import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.util.ContentLengthInputStream;

import huya.com.image.util.CustomSizeUrl;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class CustomSizeOkHttpStreamFetcher extends BaseGlideStreamFetcher implements DataFetcher<InputStream> {
    private final Call.Factory client;
    private final CustomSizeUrl url;
    private InputStream stream;
    private ResponseBody responseBody;
    /**
     * Volatile so that cancel(), which may run on another thread, sees the call most recently set
     * by request().
     */
    private volatile Call call;

    public CustomSizeOkHttpStreamFetcher(Call.Factory client, CustomSizeUrl url) {
        this.client = client;
        this.url = url;
    }

    @Override
    public InputStream loadData(Priority priority) throws Exception {
        Response response = null;

        String sizeUrl = url.getSizeUrl();
        Log.i(TAG, "size url:" + sizeUrl);
        // Becomes false whenever the origin URL serves the response, whether used directly or as
        // the fallback.
        boolean load_by_size = true;
        if (TextUtils.isEmpty(sizeUrl)) {
            load_by_size = false;
            sizeUrl = url.getOriginUrl();
            Log.i(TAG, "origin url:" + sizeUrl);
        }
        if (TextUtils.isEmpty(sizeUrl)) {
            Log.e(TAG, "url is null");
            throw new NullPointerException("Url is Null!");
        }

        try {
            response = request(sizeUrl);
            if (response == null || !response.isSuccessful()) {
                if (response != null) {
                    response.close();
                }
                // Thrown so that the catch below handles a bad status the same way as a network
                // exception; it falls back to the origin URL only when the sized URL was the one
                // tried.
                throw new RuntimeException("response error");
            }
        } catch (Exception e) {
            if (load_by_size) {
                Log.w(TAG, "load size url error");
                // Any exception from this fallback request propagates out of loadData. Its start
                // stamp replaces that of the sized attempt, so the report covers only this
                // request.
                response = request(url.getOriginUrl());
                if (response == null) {
                    throw new NullPointerException("response is null");
                }
                if (!response.isSuccessful()) {
                    Log.w(TAG, "load origin url again error");
                    response.close();
                    throw new IOException("Request failed with code: " + response.code());
                }
                load_by_size = false;
            } else {
                Log.w(TAG, "load origin url error");
                throw e;
            }
        }
        Log.i(TAG, "load " + (load_by_size ? "size url " : "origin url ") + "success");

        responseBody = response.body();
        if (responseBody == null) {
            throw new NullPointerException("responseBody is null!");
        }
        long contentLength = responseBody.contentLength();
        // Both the stream and the body are kept in fields so that cleanup() can close them.
        stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
        return stream;
    }

    private Response request(String sizeUrl) throws Exception {
        onRequestEventStart(sizeUrl);
        Request request = new Request.Builder()
                .url(sizeUrl)
                .build();
        call = client.newCall(request);
        Response response = null;
        try {
            response = call.execute();
            return response;
        } finally {
            if (response != null) {
                // Records status and length only when a response arrived; if execute() throws, the
                // earlier values stay for the report.
                onRespose(response.isSuccessful(), response.body().contentLength());
            }
        }
    }

    @Override
    public void cleanup() {
        // Reporting happens here, so the measured cost runs from the last request start until
        // Glide is done with the data.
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
        Log.i(TAG, "getId:" + url.getCacheKey());
        // The cache key comes from the CustomSizeUrl, not from whichever URL was actually loaded,
        // so sized and origin results share one cache entry.
        return url.getCacheKey();
    }

    @Override
    public void cancel() {
        final Call local = call;
        if (local != null) {
            local.cancel();
        }
    }

    @Override
    public String type() {
        return "CustomSize";
    }
}
