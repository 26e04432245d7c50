/*
 * An OkHttp interceptor that logs one line before each request goes down the chain, then the reply
 * line, or an error line when the chain throws.
 */
package huya.com.libcommon.http.interceptor;

import com.duowan.ark.util.KLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method and URL, and its reply code and how long it took.
 */
public class LoggingInterceptor implements Interceptor {

    private static final String TAG = "HttpLog";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        KLog.debug(TAG, "--> %s %s", request.method(), request.url());
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            KLog.error(TAG, "<-- failed %s: %s", request.url(), e.toString());
            // Rethrown so the caller still sees the failure; logging never swallows it.
            throw e;
        }
        // Nanoseconds divided by 1,000,000 give whole milliseconds, so 2,500,000 ns logs as 2ms.
        long tookMs = (System.nanoTime() - start) / 1000000L;
        KLog.debug(TAG, "<-- %d %s (%dms)", response.code(), response.request().url(), tookMs);
        return response;
    }
}
