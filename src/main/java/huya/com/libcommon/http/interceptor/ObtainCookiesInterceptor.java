package huya.com.libcommon.http.interceptor;

/** SKELETON */
public class ObtainCookiesInterceptor implements okhttp3.Interceptor {
}
