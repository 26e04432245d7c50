package huya.com.libcommon.http.interceptor;

/** SKELETON */
public class LoggingInterceptor implements okhttp3.Interceptor {
}
