package huya.com.libcommon.http.converter;

/** SKELETON */
public class GsonOriginRequestBodyConverter<T> implements retrofit2.Converter<T, okhttp3.RequestBody> {
}
