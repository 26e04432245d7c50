package huya.com.libcommon.datastats;

import android.content.Context;

import com.duowan.ark.util.KLog;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The events that go to the analytics service as well. Its SDK is not part of this build, so the
 * events are written to the log under the tag "FirebaseAnalytics".
 */
public class FirebaseAnalyticsSdk {

    private static final String TAG = "FirebaseAnalytics";

    private static volatile boolean sInit;

    public static void init(Context context) {
        sInit = context != null;
    }

    public static void onEvent(EventEnum eventEnum) {
        onEvent(eventEnum.eventId);
    }

    public static void onEvent(EventEnum eventEnum, String... keyValues) {
        onEvent(eventEnum.eventId, keyValues);
    }

    public static void onEvent(EventEnum eventEnum, Map<String, ?> params) {
        onEvent(eventEnum.eventId, params);
    }

    public static void onEvent(String eventId) {
        log(eventId, null);
    }

    /** keyValues alternate key and value; a key without a value is dropped. */
    public static void onEvent(String eventId, String... keyValues) {
        Map<String, String> params = new LinkedHashMap<>();
        if (keyValues != null) {
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                params.put(keyValues[i], keyValues[i + 1]);
            }
        }
        log(eventId, params);
    }

    public static void onEvent(String eventId, Map<String, ?> params) {
        log(eventId, params);
    }

    private static void log(String eventId, Map<String, ?> params) {
        if (!sInit) {
            return;
        }
        KLog.info(TAG, "event=%s params=%s", eventId, params);
    }
}
