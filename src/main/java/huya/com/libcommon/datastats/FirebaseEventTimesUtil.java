/*
 * Counts four marketing events per device in shared preferences and passes each one, with its new
 * count, to FirebaseAnalyticsSdk.
 */
package huya.com.libcommon.datastats;

import android.content.Context;
import android.content.SharedPreferences;

import huya.com.libcommon.CommonApplication;

/**
 * Marketing events for the analytics service, each sent with how many times it has happened on
 * this device so far.
 */
public class FirebaseEventTimesUtil {

    private static final String PREFERENCE = "firebase_event_times";

    public static void onWatchLiveEvent() {
        logWithTimes("watch_live");
    }

    public static void onSendGiftEvent() {
        logWithTimes("send_gift");
    }

    public static void onSendPublicMessageEvent() {
        logWithTimes("send_public_message");
    }

    public static void onFollowAnchorEvent() {
        logWithTimes("follow_anchor");
    }

    private static void logWithTimes(String event) {
        Context context = CommonApplication.getContext();
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
        // A missing key reads as 0, so the first event is sent with times "1".
        int times = preferences.getInt(event, 0) + 1;
        preferences.edit().putInt(event, times).apply();
        // The count is stored before this call, so it grows even when FirebaseAnalyticsSdk drops
        // the event for not being initialised.
        FirebaseAnalyticsSdk.onEvent(event, "times", String.valueOf(times));
    }
}
