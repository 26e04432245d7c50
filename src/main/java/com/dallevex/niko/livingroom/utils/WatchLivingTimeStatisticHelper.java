package com.dallevex.niko.livingroom.utils;

import android.os.SystemClock;

import com.dallevex.niko.base.utils.SharedPreferenceManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Counts how long live rooms are watched, per day, in milliseconds. start and end mark one
 * watching span; the span is added to the day it ends on.
 */
public class WatchLivingTimeStatisticHelper {

    private static final String PREFERENCE_FILE = "watch_living_time";

    private long mStartTime;

    public void start() {
        mStartTime = SystemClock.elapsedRealtime();
    }

    /**
     * Adds the span since start to today's total. Without a start before it, nothing is added.
     */
    public void end() {
        if (mStartTime <= 0) {
            return;
        }
        long duration = SystemClock.elapsedRealtime() - mStartTime;
        mStartTime = 0;
        if (duration <= 0) {
            return;
        }
        String key = dayKey(Calendar.getInstance());
        long total = SharedPreferenceManager.ReadLongPreferences(PREFERENCE_FILE, key, 0L);
        SharedPreferenceManager.WriteLongPreferences(PREFERENCE_FILE, key, total + duration);
    }

    /**
     * Ends a span still running.
     */
    public void release() {
        end();
    }

    /**
     * The watching time of today and the six days before it, in milliseconds.
     */
    public long getLastSevenDayTime() {
        Calendar calendar = Calendar.getInstance();
        long total = 0;
        for (int i = 0; i < 7; i++) {
            total += SharedPreferenceManager.ReadLongPreferences(PREFERENCE_FILE, dayKey(calendar), 0L);
            calendar.add(Calendar.DAY_OF_YEAR, -1);
        }
        return total;
    }

    private static String dayKey(Calendar calendar) {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(calendar.getTime());
    }
}
