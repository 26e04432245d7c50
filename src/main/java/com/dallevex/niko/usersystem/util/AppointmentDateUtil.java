/*
 * Formats appointment timestamps in epoch milliseconds into display strings, using the device's
 * default locale and time zone. buildTime picks the shortest form that is clear relative to now,
 * using isToday and isThisYear. buildFullTime always gives the full date and time.
 */
package com.dallevex.niko.usersystem.util;

import android.content.Context;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AppointmentDateUtil {

    /**
     * Shared formatters for three levels of detail: full date and time, month-day and time, and
     * time only.
     */
    private static DateFormat YEAR_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    private static DateFormat DATE_FORMAT = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    private static DateFormat HOUR_FORMAT = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public static String buildFullTime(long appointmentTime) {
        StringBuilder builder = new StringBuilder();
        builder.append(YEAR_FORMAT.format(new Date(appointmentTime)));
        return builder.toString();
    }

    public static String buildTime(long appointmentTime, Context context) {
        StringBuilder builder = new StringBuilder();
        // Today gives the localized "today" label plus HH:mm. With a null context, a timestamp
        // from today falls through to the month-day form, because it is also this year.
        if (isToday(appointmentTime) && context != null) {
            builder.append(ResourceUtils.getString(context, R.string.today))
                    .append(" ")
                    .append(HOUR_FORMAT.format(new Date(appointmentTime)));
            return builder.toString();
        }
        if (isThisYear(appointmentTime)) {
            builder.append(DATE_FORMAT.format(new Date(appointmentTime)));
            return builder.toString();
        }
        builder.append(YEAR_FORMAT.format(new Date(appointmentTime)));
        return builder.toString();
    }

    public static boolean isToday(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        Calendar calendarCompare = Calendar.getInstance();
        calendarCompare.setTimeInMillis(timestamp);
        if (calendarCompare.get(Calendar.YEAR) != calendar.get(Calendar.YEAR)) {
            return false;
        }
        // The years already match, so an equal day-of-year means the same calendar day. For
        // example, 23:59 yesterday is day n-1 against n and returns false.
        return calendarCompare.get(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_YEAR) == 0;
    }

    public static boolean isThisYear(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        Calendar calendarCompare = Calendar.getInstance();
        calendarCompare.setTimeInMillis(timestamp);
        return calendarCompare.get(Calendar.YEAR) == calendar.get(Calendar.YEAR);
    }

}
