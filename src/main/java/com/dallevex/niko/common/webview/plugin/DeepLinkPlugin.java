/*
 * Intercepts WebView navigations to either of two link domains or their subdomains and hands them
 * to the system as an ACTION_VIEW intent instead of loading them; other URLs return false and load
 * normally.
 */
package com.dallevex.niko.common.webview.plugin;

import android.content.Intent;
import android.net.Uri;

/**
 * 支持在H5中配置deeplink的跳转
 *
 */
public class DeepLinkPlugin extends BaseWebViewPlugin {

    @Override
    public void onWebViewCreate() {

    }
    @Override
    public void onWebViewPageStarted(String url) {

    }
    @Override
    public void onWebViewDestroy() {

    }

    @Override
    public boolean shouldOverrideUrlLoading(String url) {

        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (isHostOf(host, "app.adjust.com") || isHostOf(host, "applink.deeplink.example")) {

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (webBrowserActivity.get() != null) {
                webBrowserActivity.get().startActivity(intent);
            }
            // The URL counts as handled even when the activity is gone, so the page does not load
            // it.
            return true;
        }
        return false;
    }

    private static boolean isHostOf(String host, String domain) {
        if (host == null) {
            return false;
        }
        String h = host.toLowerCase(java.util.Locale.ROOT);
        // Exact host or dot-prefixed suffix: for "d.example", "a.d.example" passes but
        // "ad.example" does not.
        return h.equals(domain) || h.endsWith("." + domain);
    }

}
