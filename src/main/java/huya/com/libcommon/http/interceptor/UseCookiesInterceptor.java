package huya.com.libcommon.http.interceptor;

/** SKELETON */
public class UseCookiesInterceptor implements okhttp3.Interceptor {
}
