package com.dallevex.niko.common.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Time labels for lists and messages, and day comparisons in local time.
 */
public class TimeUtils {

    /** Messages closer than this to the one before share its time label. */
    private static final long MSG_TIME_GAP = TimeUnit.MINUTES.toMillis(5);

    /** Server times below this are seconds, above it milliseconds. */
    private static final long SECONDS_LIMIT = 100000000000L;

    private static long toMillis(long time) {
        return time < SECONDS_LIMIT ? time * 1000 : time;
    }

    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isSundayToday() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
    }

    /** Whether the date text, read with the format, is today. */
    public static boolean isToday(String date, SimpleDateFormat format) {
        try {
            Date parsed = format.parse(date);
            return parsed != null && isSameDay(parsed.getTime(), System.currentTimeMillis());
        } catch (ParseException e) {
            return false;
        }
    }

    /** Today as a count of days since 1970-01-01 in local time. */
    public static long getLocalTodayUtc() {
        long now = System.currentTimeMillis();
        return TimeUnit.MILLISECONDS.toDays(now + TimeZone.getDefault().getOffset(now));
    }

    /** The moment as a date for formatting in the local time zone. */
    public static Date utc2Local(long utcMillis) {
        return new Date(utcMillis);
    }

    public static String formatDate(Date date, DateFormat format) {
        return format.format(date);
    }

    /**
     * How long ago the time was: "1 min" up to an hour, then "N h" up to a day, then the date.
     */
    public static String getTimeText(long time) {
        long millis = toMillis(time);
        long diff = System.currentTimeMillis() - millis;
        if (diff < TimeUnit.HOURS.toMillis(1)) {
            return Math.max(1, TimeUnit.MILLISECONDS.toMinutes(diff)) + " min";
        }
        if (diff < TimeUnit.DAYS.toMillis(1)) {
            return TimeUnit.MILLISECONDS.toHours(diff) + " h";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    /** A message's time label: the clock time today, else the date and time by the format. */
    public static String msgTimeFormat2(Date today, long time, SimpleDateFormat format) {
        long millis = toMillis(time);
        if (isSameDay(today.getTime(), millis)) {
            return new SimpleDateFormat("HH:mm", Locale.US).format(new Date(millis));
        }
        return format.format(new Date(millis));
    }

    /** Like {@link #msgTimeFormat2(Date, long, SimpleDateFormat)}, but "" when the message is
     * within five minutes of the one before. */
    public static String msgTimeFormat2(Date today, long preTime, long time, SimpleDateFormat format) {
        if (Math.abs(toMillis(time) - toMillis(preTime)) < MSG_TIME_GAP) {
            return "";
        }
        return msgTimeFormat2(today, time, format);
    }

    /** A past time: the clock time today, the month and day this year, else the full date. */
    public static String getFormatTime(Date today, long time) {
        long millis = toMillis(time);
        Calendar now = Calendar.getInstance();
        now.setTime(today);
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        String pattern;
        if (isSameDay(today.getTime(), millis)) {
            pattern = "HH:mm";
        } else if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            pattern = "MM-dd";
        } else {
            pattern = "yyyy-MM-dd";
        }
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    /** A length in seconds as "HH:mm:ss". */
    public static String formatDuration(long seconds) {
        long s = Math.max(0, seconds);
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, (s % 3600) / 60, s % 60);
    }

    /** A position in seconds as "mm:ss", or "HH:mm:ss" when the whole lasts an hour or more. */
    public static String secdsToDateFormat(long seconds, long totalSeconds) {
        long s = Math.max(0, seconds);
        if (totalSeconds >= 3600) {
            return formatDuration(s);
        }
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
