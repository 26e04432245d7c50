package huya.com.libcommon.datastats;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.duowan.ark.util.KLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Install attribution and marketing events. The attribution SDK is not part of this build: events
 * are written to the log under the tag "AppsFlyerSdk" and no deferred deep link ever arrives, so
 * the listeners are never called and the link getters answer null.
 */
public class AppsFlyerSdk {

    private static final String TAG = "AppsFlyerSdk";
    private static final String PREFERENCE = "apps_flyer";
    private static final String KEY_LAUNCHED = "launched";

    /** Told when the deferred deep link of the install has arrived. */
    public interface OnDeferLinkingListener {
        void onDefferLinking();
    }

    private static final AppsFlyerSdk sInstance = new AppsFlyerSdk();

    private final List<OnDeferLinkingListener> mListeners = new ArrayList<>();
    private boolean mFirstIn;
    private boolean mInit;

    public static AppsFlyerSdk getInstance() {
        return sInstance;
    }

    /** Records whether this is the first launch since install. */
    public void init(Application application, String customerUserId) {
        SharedPreferences preferences = application.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
        mFirstIn = !preferences.getBoolean(KEY_LAUNCHED, false);
        preferences.edit().putBoolean(KEY_LAUNCHED, true).apply();
        mInit = true;
    }

    /** Whether this is the first launch since install. */
    public boolean isFirstIn() {
        return mFirstIn;
    }

    public void initDeepLink(Context context) {
        KLog.info(TAG, "initDeepLink: no attribution service in this build");
    }

    public synchronized void registerOnDeferLingkingListener(OnDeferLinkingListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public synchronized void unregisterOnDeferLingkingListener(OnDeferLinkingListener listener) {
        mListeners.remove(listener);
    }

    /** The deferred deep link of the install, or null. */
    public String getAfDpUrl() {
        return null;
    }

    /** The media source of the install, or null. */
    public String getSource() {
        return null;
    }

    /** The deep link the install was attributed to, or null. */
    public String getDeeplink() {
        return null;
    }

    /** The attribution data of the install. */
    public Map<String, Object> getMapData() {
        return Collections.emptyMap();
    }

    public void onEvent(EventEnum eventEnum, Map<String, ?> params) {
        onEvent(eventEnum.eventId, params);
    }

    public void onEvent(String eventId, Map<String, ?> params) {
        if (mInit) {
            KLog.info(TAG, "event=%s params=%s", eventId, params);
        }
    }

    public void validateAndTrackInAppPurchase(String publicKey, String signature, String purchaseData,
                                              String price, String currency, Map<String, String> additionalParameters) {
        if (mInit) {
            KLog.info(TAG, "purchase price=%s currency=%s", price, currency);
        }
    }
}
