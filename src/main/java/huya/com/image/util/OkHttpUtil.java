/*
 * Lazily builds one shared default OkHttpClient with double-checked locking. The volatile field
 * lets other threads see the finished instance.
 */
package huya.com.image.util;

import okhttp3.OkHttpClient;

public class OkHttpUtil {
    private static volatile OkHttpClient sClient;

    public static OkHttpClient getOkHttpClient() {
        if (null == sClient) {
            synchronized (OkHttpUtil.class) {
                if (null == sClient) {
                    final OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
                    sClient = okBuilder.build();
                }
            }
        }
        return sClient;
    }
}
