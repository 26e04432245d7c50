/*
 * Hands out Retrofit service proxies and keeps one Retrofit per base URL, taken from a service's
 * BaseUrl annotation or else BASE_URL. Each Retrofit gets its own client derived from the shared
 * OkHttp base, with logging, cache and cookie interceptors, a TLS 1.2 preference and fixed
 * timeouts, wrapped by the registered CallFactoryDelegateGenerator. The generator must be set
 * before the first service is created, since getOkHttpClient calls it without a null check.
 * Creating the singleton also registers the URLs that CacheInterceptor may cache.
 */
package huya.com.libcommon.http.manager;

import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.basebiz.env.NikoEnv;

import huya.com.image.util.OkHttpUtil;
import huya.com.libcommon.http.base.annotation.BaseUrl;
import huya.com.libcommon.http.converter.GsonConverterFactory;
import huya.com.libcommon.http.converter.GsonOriginConvertFactory;
import huya.com.libcommon.http.converter.GsonReportConvertFactory;
import huya.com.libcommon.http.converter.TafConverterFactory;
import huya.com.libcommon.http.converter.UdbConverterFactory;
import huya.com.libcommon.http.interceptor.CacheInterceptor;
import huya.com.libcommon.http.interceptor.LoggingInterceptor;
import huya.com.libcommon.http.interceptor.ObtainCookiesInterceptor;
import huya.com.libcommon.http.interceptor.UseCookiesInterceptor;
import huya.com.libcommon.log.LogManager;

import java.lang.annotation.Annotation;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitManager {
    public static final String BASE_URL = "http://screen-api.example/";
    private static volatile RetrofitManager instance;
    /**
     * One Retrofit per base URL; each entry owns a separately built client.
     */
    private static Map<String, Retrofit> mapRetrofit = new HashMap<>();
    private static final Object mRetrofitLock = new Object();

    private static CallFactoryDelegateGenerator sGenerator;

    /**
     * Only requests to exactly these three URLs are revalidated and cached by CacheInterceptor.
     */
    private RetrofitManager() {
        List<String> cacheUrls = new ArrayList<>();
        cacheUrls.add(NikoEnv.giftConfigUrl());
        cacheUrls.add(NikoEnv.backpackConfigUrl());
        cacheUrls.add(NikoEnv.resourceUrl());
        CacheInterceptor.setCacheUrl(cacheUrls);
    }

    public static void setCallFactoryDelegateGenerator(CallFactoryDelegateGenerator generator) {
        sGenerator  = generator;
    }

    private static Retrofit getRetrofit(String baseUrl) {
        Retrofit currentRetrofit = mapRetrofit.get(baseUrl);
        if (currentRetrofit != null) {
            return currentRetrofit;
        } else {
            synchronized (mRetrofitLock) {
                // Retrofit asks converter factories in the order added and uses the first that
                // handles a type, so the Taf and Udb converters get first pick and the general
                // Gson converter comes last.
                Retrofit newRetrofit = new Retrofit.Builder()
                        .callFactory(getOkHttpClient())
                        .baseUrl(baseUrl)
                        .addConverterFactory(TafConverterFactory.create())
                        .addConverterFactory(UdbConverterFactory.create())
                        .addConverterFactory(GsonOriginConvertFactory.create())
                        .addConverterFactory(GsonReportConvertFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build();
                mapRetrofit.put(baseUrl, newRetrofit);
                return newRetrofit;
            }
        }
    }


    private static Call.Factory getOkHttpClient() {
        // newBuilder copies the shared base client's settings and keeps its interceptors ahead of
        // the ones added here.
        OkHttpClient.Builder builder = OkHttpUtil.getOkHttpClient().newBuilder();
        // Application interceptors run in the order added: logging, cache, then the two cookie
        // interceptors, so logging sees requests before conditional headers are added and cookie
        // handling applies to the conditional request and to any retry.
        builder.addInterceptor(new LoggingInterceptor());

        builder.addInterceptor(new CacheInterceptor());
        try {
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            // Null arguments select the default key managers, trust managers and random source.
            sslContext.init(null, null, null);
            builder.sslSocketFactory(new Tls12SocketFactory(sslContext.getSocketFactory()));
            ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .tlsVersions(TlsVersion.TLS_1_2)
                    .build();

            // Tried in order: modern cipher suites restricted to TLS 1.2, then the compatible set,
            // then cleartext so plain http URLs still connect.
            List<ConnectionSpec> specs = new ArrayList<>();
            specs.add(cs);
            specs.add(ConnectionSpec.COMPATIBLE_TLS);
            specs.add(ConnectionSpec.CLEARTEXT);
            builder.connectionSpecs(specs);
        } catch (Exception exc) {
            // A failure here is only logged; settings applied before the failing step stay, and
            // the rest keep the base client's values.
            LogManager.i("RetrofitManager", "ssl:" + exc.getMessage());
        }

        //设置请求数据时限
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(15, TimeUnit.SECONDS);


        builder.addInterceptor(new ObtainCookiesInterceptor());
        builder.addInterceptor(new UseCookiesInterceptor());
        // Throws NullPointerException if setCallFactoryDelegateGenerator was never called.
        return sGenerator.generate(builder.build());
    }

    /**
     * Double-checked locking; the volatile field makes the fully constructed instance visible to
     * other threads.
     */
    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    public <T> T get(Class<T> serviceClass) {
        String baseUrl;
        Annotation annotation = serviceClass.getAnnotation(BaseUrl.class);
        // instanceof also covers a missing annotation, which yields null; an empty releaseUrl
        // likewise falls back to BASE_URL.
        if (annotation instanceof BaseUrl) {
            BaseUrl baseUrlAnnotation = (BaseUrl) annotation;
            if (!CommonUtil.isEmpty(baseUrlAnnotation.releaseUrl())) {
                baseUrl = baseUrlAnnotation.releaseUrl();
            } else {
                baseUrl = RetrofitManager.BASE_URL;
            }
        } else {
            baseUrl = RetrofitManager.BASE_URL;
        }
        return getRetrofit(baseUrl).create(serviceClass);
    }

    private static SSLSocketFactory sslSocketFactory(X509TrustManager x509TrustManager) {
        SSLSocketFactory sslFactory = null;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{x509TrustManager}, new SecureRandom());
            sslFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return sslFactory;
    }

    /**
     * Afterwards getInstance runs the constructor again and registers the cache URLs anew, and the
     * next get builds fresh Retrofit instances and clients.
     */
    public void clearResource() {
        if (RetrofitManager.mapRetrofit != null) {
            RetrofitManager.mapRetrofit.clear();
        }
        instance = null;
    }
}
