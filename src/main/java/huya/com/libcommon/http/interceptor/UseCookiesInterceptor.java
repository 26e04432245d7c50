/*
 * Reads the stored cookie string on every request and, when there is one, adds one Cookie header
 * per stored name=value before passing the request on.
 */
package huya.com.libcommon.http.interceptor;

import android.text.TextUtils;

import com.dallevex.niko.base.utils.SharedPreferenceManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the cookies kept by ObtainCookiesInterceptor with each request.
 */
public class UseCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String cookies = SharedPreferenceManager.ReadStringPreferences(ObtainCookiesInterceptor.PREFERENCE,
                ObtainCookiesInterceptor.KEY_COOKIES, null);
        // Null or empty means nothing was stored, so the request goes out unchanged.
        if (TextUtils.isEmpty(cookies)) {
            return chain.proceed(chain.request());
        }
        Request.Builder builder = chain.request().newBuilder();
        for (String cookie : cookies.split(ObtainCookiesInterceptor.SEPARATOR)) {
            // addHeader keeps the earlier headers, so each cookie becomes its own Cookie line.
            builder.addHeader("Cookie", cookie);
        }
        return chain.proceed(builder.build());
    }
}
