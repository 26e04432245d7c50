package huya.com.libcommon.widget;

/** SKELETON */
public class YomeWebView extends android.webkit.WebView {
}
