package huya.com.libcommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The app's WebView: scripts and DOM storage on, pages fitted to the screen, and HTTP content
 * allowed inside HTTPS pages.
 */
public class YomeWebView extends WebView {

    public YomeWebView(Context context) {
        super(context);
        init();
    }

    public YomeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public YomeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Files of the app are not reachable from pages.
        settings.setAllowFileAccess(false);
    }
}
