package huya.com.libcommon.http.interceptor;

import android.text.TextUtils;

import com.dallevex.niko.base.utils.SharedPreferenceManager;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Keeps the cookies a reply sets, so UseCookiesInterceptor can send them with later requests.
 */
public class ObtainCookiesInterceptor implements Interceptor {

    static final String PREFERENCE = "http_cookie";
    static final String KEY_COOKIES = "cookies";
    /** Separates the stored cookies. */
    static final String SEPARATOR = "\n";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        List<String> setCookies = response.headers("Set-Cookie");
        if (!setCookies.isEmpty()) {
            StringBuilder cookies = new StringBuilder();
            for (String setCookie : setCookies) {
                // Only name=value is sent back; the attributes after it are for the client.
                String cookie = setCookie.split(";")[0].trim();
                if (TextUtils.isEmpty(cookie)) {
                    continue;
                }
                if (cookies.length() > 0) {
                    cookies.append(SEPARATOR);
                }
                cookies.append(cookie);
            }
            SharedPreferenceManager.WriteStringPreferences(PREFERENCE, KEY_COOKIES, cookies.toString());
        }
        return response;
    }
}
