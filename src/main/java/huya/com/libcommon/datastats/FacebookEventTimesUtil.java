/*
 * Sends five fixed marketing events through the Facebook logger, each with a "times" parameter
 * counting how often that event has been sent from this device.
 */
package huya.com.libcommon.datastats;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import huya.com.libcommon.CommonApplication;

/**
 * Marketing events for the Facebook app-events service, each sent with how many times it has
 * happened on this device so far.
 */
public class FacebookEventTimesUtil {

    /**
     * One preference file, with each event name as the key of its count. It is separate from the
     * analytics counts, so "watch_live" is counted once per service.
     */
    private static final String PREFERENCE = "facebook_event_times";
    private static final String PARAM_TIMES = "times";

    public static void onWatchLiveEvent() {
        logWithTimes("watch_live");
    }

    public static void onKeepWatchLiveEvent() {
        logWithTimes("keep_watch_live");
    }

    public static void onGiftPanelEvent() {
        logWithTimes("gift_panel");
    }

    public static void onGiftSendEvent() {
        logWithTimes("gift_send");
    }

    public static void onFollowStreamerEvent() {
        logWithTimes("follow_streamer");
    }

    private static void logWithTimes(String event) {
        Context context = CommonApplication.getContext();
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
        // The first call reads the default 0 and sends 1, and the next sends 2.
        int times = preferences.getInt(event, 0) + 1;
        preferences.edit().putInt(event, times).apply();
        Bundle parameters = new Bundle();
        parameters.putInt(PARAM_TIMES, times);
        FacebookEventSdk.getLogger().logEvent(event, parameters);
    }
}
