/*
 * Pre-downloads React Native bundles when dynamic configuration arrives. onDynamicConfigReceived
 * calls preDownload, which walks the appId-to-URL entries from the module fetcher, keeps only keys
 * starting with "rn.", and passes each URL to realDownload. realDownload builds a bundle config
 * from the URL and starts a download only when no local config is found or not all of its JS
 * bundles exist. Both steps are synchronized on the single instance that get() returns.
 */
package com.dallevex.hybrid.react.publish;

import android.net.Uri;
import android.text.TextUtils;

import com.dallevex.hybrid.react.HYReact;
import com.dallevex.hybrid.react.ReactLog;
import com.dallevex.hybrid.react.pkg.HYRNAppBundleConfig;
import com.dallevex.hybrid.react.pkg.HYRNBundleManager;

import java.util.Map;
import java.util.Set;

/**
 * Function: 自动发布下载
 */
public class ReactPublishCenter {

    private static final String TAG = "ReactPublishCenter";

    public static ReactPublishCenter get() {
        return Holder.INSTANCE;
    }

    /**
     * The holder class is initialized only when get() first reads INSTANCE, and class
     * initialization makes that one-time creation thread-safe.
     */
    private static final class Holder {
        private static final ReactPublishCenter INSTANCE = new ReactPublishCenter();
    }

    private ReactPublishCenter() {

    }

    public void onDynamicConfigReceived() {
        preDownload();
    }

    private synchronized void preDownload() {
        Set<Map.Entry<String, String>> entries = HYReact.getReactModuleFetcher().getIteratorSet();
        if (null == entries) {
            ReactLog.info(TAG, "config is empty");
            return;
        }
        for (Map.Entry<String, String> entry : entries) {
            String appId = entry.getKey();
            if (TextUtils.isEmpty(appId) || !appId.startsWith("rn.")) {
                continue;
            }
            realDownload(entry.getValue());
        }
    }

    private synchronized void realDownload(String url) {
        if (TextUtils.isEmpty(url)) {
            ReactLog.info(TAG, "url is empty");
            return;
        }
        // Prefixing "?" makes Uri.parse treat the whole stored value as the query part, e.g.
        // "a=1&b=2" becomes "?a=1&b=2" with query "a=1&b=2".
        url = "?" + url;
        HYRNAppBundleConfig bundleInfo = HYRNAppBundleConfig.createWithUri(Uri.parse(url));
        HYRNAppBundleConfig reactBundleConfig = HYRNBundleManager.getInstance().findLocalConfigWith(bundleInfo);
        if (reactBundleConfig != null && reactBundleConfig.isAllJsBundleExists()) {
            ReactLog.debug(TAG, "dont need download %s", url);
        } else {
            ReactLog.debug(TAG, "start download %s", url);
            HYRNBundleManager.getInstance().downloadBundleWithConfig(bundleInfo);
        }
    }
}
