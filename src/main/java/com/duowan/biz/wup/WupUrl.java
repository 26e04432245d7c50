/*
 * Chooses the base URL for WUP requests. It uses the first address the NS DNS service returns for
 * the API host, or a fixed default URL when nothing resolves. One instance is created lazily
 * through the holder class.
 */
package com.duowan.biz.wup;

import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.api.NSDnsApi;
import com.dallevex.niko.basebiz.env.NikoEnv;

// 配置wup路由数据，wup格式的URl由ip和端口组成
public final class WupUrl {
    private static final String TAG = "WupUrl";

    private static final String PREFIX_HTTP = "http://";

    private static final String DEFAULT_URL_DEBUG = "http://wup-test.example";
    private static final String DEFAULT_URL_RELEASE = "https://wup.example/";
    /**
     * Fixed at class load from NikoEnv.isOfficial, so a change of environment afterwards does not
     * alter it.
     */
    public static final String DEFAULT_URL = !NikoEnv.isOfficial() ? DEFAULT_URL_DEBUG : DEFAULT_URL_RELEASE;

    private static class WupUrlHolder {
        private static WupUrl instance = new WupUrl();
    }
    
    public static WupUrl getInstance() {
        return WupUrlHolder.instance;
    }

    private WupUrl() {
    }

    /**
     * 获取当前可用Url地址
     */
    public String getUrl() {
        String[] ipQueue = NS.get(NSDnsApi.class).getHostByName("wsapi.example", 0,true);
        if (FP.empty(ipQueue)) {
            KLog.debug(TAG, "ipQueue is empty");
            return DEFAULT_URL;
        }

        String ip = ipQueue[0];
        return String.format("%s%s%s", PREFIX_HTTP, ip, !NikoEnv.isOfficial() ? ":8084" : ":80");
    }

    @Deprecated
    void markUrlStatus(boolean isValid, String url) {
    }

    public static String getDebugUrl() {
        return DEFAULT_URL_DEBUG;
    }

    public static String getReleaseUrl() {
        return DEFAULT_URL_RELEASE;
    }
}
