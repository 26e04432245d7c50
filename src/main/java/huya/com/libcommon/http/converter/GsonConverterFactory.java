package huya.com.libcommon.http.converter;

/** SKELETON */
public class GsonConverterFactory extends retrofit2.Converter.Factory {
}
