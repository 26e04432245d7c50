package huya.com.libcommon.datastats;

/** SKELETON */
public class AppsFlyerSdk {
    private static final AppsFlyerSdk sInstance = new AppsFlyerSdk();
    public static AppsFlyerSdk getInstance() { return sInstance; }
    public interface OnDeferLinkingListener {}
}
