/*
 * Converts between epoch milliseconds and formatted strings through shared static DateFormat
 * patterns. Each convenience method only picks a pattern and delegates to the two-argument
 * millis2String or string2Millis. Formatting uses each format's default time zone.
 */
package com.dallevex.niko.usersystem.util;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    @SuppressLint("SimpleDateFormat")
    private static final DateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private static final DateFormat DAY_FORMAT = new SimpleDateFormat("dd-MM-yyyy");

    /**
     * Fixed to Locale.US, so its output does not vary with the device locale, unlike the other
     * formats.
     */
    private static final DateFormat OSS_AVATAR_FORMAT = new SimpleDateFormat("yyyyMMdd", Locale.US);

    private static final DateFormat REPORT_FORMAT = new SimpleDateFormat("yyyyMMddHHmmss");

    private static final DateFormat LIVE_RECORD_FORMAT = new SimpleDateFormat("yyyy-MM-dd");


    public static String millis2StringForLivRecord(final long millis) {
        return millis2String(millis, LIVE_RECORD_FORMAT);
    }

    public static String millis2String(final long millis) {
        return millis2String(millis, DEFAULT_FORMAT);
    }

    public static String millis2StringDay(final long millis) {
        return millis2String(millis, DAY_FORMAT);
    }


    /**
     * Appends the raw millis after the eight-digit day, so millis 1000 gives that day's digits
     * followed by 1000.
     */
    public static String millis2StringForOSS(final long millis) {
        return millis2String(millis, OSS_AVATAR_FORMAT) + millis;
    }

    public static String millis2StringForReport(final long millis) {
        return millis2String(millis, REPORT_FORMAT);
    }


    public static String millis2String(final long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    public static long string2Millis(final String time) {
        return string2Millis(time, DEFAULT_FORMAT);
    }

    public static long stringDay2Millis(final String time) {
        return string2Millis(time, DAY_FORMAT);
    }

    /**
     * Returns -1 when the text does not match the pattern; the exception is only printed.
     */
    public static long string2Millis(final String time, DateFormat format) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
    }


}
