/*
 * Derives new OkHttp clients from the shared OkHttpUtil client with 30-second connect and read
 * timeouts. On request, it also installs TLS12SocketFactory with the platform's default trust
 * manager and a list of connection specs. newBuilder leaves the shared client itself unchanged.
 * getNewOkHttpsSafeClient turns the TLS setup on only for the SDK range tested in
 * isTLSEnableNeeded.
 */
package huya.com.image.util.https;

import android.os.Build;

import huya.com.image.util.OkHttpUtil;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

/**
 * desc   : ssl 验证
 */
public class TLSOkHttpClientFactory {
    private static final int DEFAULT_CONNECT_TIMEOUT = 30;
    private static final int DEFAULT_READ_TIMEOUT = 30;

    public static OkHttpClient getNewOkHttpClient(boolean enableTLS) {
        OkHttpClient.Builder builder = OkHttpUtil.getOkHttpClient().newBuilder()
                .connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.SECONDS);
        if (enableTLS) {
            builder = enableTls12(builder);
        }
        OkHttpClient client = builder.build();
        return client;
    }

    public static OkHttpClient getNewOkHttpClient() {
        return getNewOkHttpClient(false);
    }

    public static OkHttpClient getNewOkHttpsSafeClient() {
        return getNewOkHttpClient(isTLSEnableNeeded());
    }

    /**
     * True for SDK 16 through 21, since LOLLIPOP_MR1 (22) is excluded.
     */
    public static boolean isTLSEnableNeeded() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    //实现TLS1.2
    private static OkHttpClient.Builder enableTls12(OkHttpClient.Builder client) {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // sslSocketFactory needs exactly one X509TrustManager alongside the factory, so any
            // other default setup is rejected here.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }
            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
            client.sslSocketFactory(new TLS12SocketFactory(), trustManager);
            // Specs are tried in list order: modern TLS limited to 1.2 and 1.1, then the
            // compatible set, then cleartext for plain http URLs.
            ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1)
                    .build();
            List<ConnectionSpec> specs = new ArrayList<>();
            specs.add(cs);
            specs.add(ConnectionSpec.COMPATIBLE_TLS);
            specs.add(ConnectionSpec.CLEARTEXT);
            client.connectionSpecs(specs);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return client;
    }
}
