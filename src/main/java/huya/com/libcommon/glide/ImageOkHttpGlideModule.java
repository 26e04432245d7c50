/*
 * Glide module that enlarges the memory cache and bitmap pool, sets a 250 MB internal disk cache
 * and a view tag id. It registers OkHttp-backed loaders for GlideUrl and CustomSizeUrl models.
 * Both loaders share one client built from OkHttpUtil's client, with a gzip header on every
 * network request, 30-second timeouts and raised dispatcher limits. Glide calls applyOptions while
 * it is being built and registerComponents afterward.
 */
package huya.com.libcommon.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.target.ViewTarget;

import huya.com.image.R;
import huya.com.image.util.CustomSizeUrl;
import huya.com.image.util.OkHttpUtil;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImageOkHttpGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 设置内存缓存和图片池大小
        MemorySizeCalculator calculator = new MemorySizeCalculator(context);
        int defaultMemoryCacheSize = calculator.getMemoryCacheSize();
        int defaultBitmapPoolSize = calculator.getBitmapPoolSize();
        // Each size is 1.2 times Glide's device-based default; for example, a 20 MB default cache
        // becomes 24 MB, truncated to an int byte count.
        builder.setMemoryCache(new LruResourceCache((int) (defaultMemoryCacheSize * 1.2)));
        builder.setBitmapPool(new LruBitmapPool((int) (defaultBitmapPoolSize * 1.2)));

        // 磁盘缓存
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 250 * 1024 * 1024));

        // Makes Glide's ViewTarget store its request under this resource id rather than the view's
        // plain tag, which leaves setTag free for other code.
        ViewTarget.setTagId(R.id.glide_tag_id);
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // newBuilder() shares the base client's dispatcher, so the request limits set below also
        // change that dispatcher for the base client.
        OkHttpClient okHttpClient = OkHttpUtil.getOkHttpClient()
                .newBuilder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder requestBuilder = chain.request().newBuilder();
                        // A network interceptor runs for each request actually sent, including
                        // redirects.
                        requestBuilder.header("Accept-Encoding", "gzip");
                        return chain.proceed(requestBuilder.build());
                    }
                })
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();

        okHttpClient.dispatcher().setMaxRequests(128);
        okHttpClient.dispatcher().setMaxRequestsPerHost(10);
        // Glide picks the loader by the model class passed to load(), so each model type reaches
        // its own factory.
        glide.register(GlideUrl.class, InputStream.class, new YomeOkHttpUrlLoader.Factory(okHttpClient));
        // sizeURL
        glide.register(CustomSizeUrl.class, InputStream.class, new CustomSizeOkHttpUrlLoader.Factory(okHttpClient));

        // LOW scales the configured cache and pool sizes by a factor below one, which partly
        // offsets the 1.2 enlargement above.
        glide.setMemoryCategory(MemoryCategory.LOW);
    }

    /**
     * 根据信任证书创建对应SSLSocketFactory
     */
    private static SSLSocketFactory sslSocketFactory(X509TrustManager trustManager) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; the given trust manager
            // alone decides which server certificates are accepted. On failure the method returns
            // null.
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
        return null;
    }
}
