/*
 * Writes an event with an alert reminder into the device calendar through the CalendarContract
 * content provider. addCalendarEvent first asks checkAndAddCalendarAccount for a calendar id. That
 * id is the first row of the Calendars table or, when the table is empty, a local calendar
 * inserted as its sync adapter. It then inserts the event and uses the id at the end of the
 * returned event URI to attach the reminder. Any exception from these provider calls, including
 * the number parsing, ends in addCalendarEvent's catch, so callers only see true or false.
 */
package huya.com.libcommon.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import java.util.TimeZone;

/**
 * Adds reminders to the phone's calendar, in a local calendar of the app's own when the phone has
 * none.
 */
public class CalendarReminderUtils {

    /**
     * Name, account and display name of the local calendar made by addCalendarAccount; the account
     * name is also written as its owner account.
     */
    private static final String CALENDARS_NAME = "niko";
    private static final String CALENDARS_ACCOUNT_NAME = "niko@local";
    private static final String CALENDARS_DISPLAY_NAME = "niko";
    /** How long an added event lasts. */
    private static final long EVENT_DURATION = 60 * 60 * 1000L;

    /**
     * Adds an event at startMillis with an alert previousMinutes before it. Returns false when the
     * calendar can't be written (for example without the calendar permission).
     */
    public static boolean addCalendarEvent(Context context, String title, String description, long startMillis,
                                           int previousMinutes) {
        if (context == null) {
            return false;
        }
        try {
            // A negative id means neither an existing nor a new calendar could be had, so no event
            // is written.
            long calendarId = checkAndAddCalendarAccount(context);
            if (calendarId < 0) {
                return false;
            }
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, TextUtils.isEmpty(description) ? "" : description);
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.DTSTART, startMillis);
            // The end is one hour after the start; for example a start of 1,000,000 ms gives an
            // end of 4,600,000 ms.
            event.put(CalendarContract.Events.DTEND, startMillis + EVENT_DURATION);
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            // Events inserted through the provider need a time zone; the device's current zone is
            // used.
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
            if (eventUri == null) {
                return false;
            }
            ContentValues reminder = new ContentValues();
            // The new event's id is the last path segment of the returned URI; a segment that is
            // not a number throws and ends in the catch, returning false.
            reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
            // The alert's lead time in minutes: 10 alerts at startMillis minus 600,000 ms.
            reminder.put(CalendarContract.Reminders.MINUTES, previousMinutes);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            return context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null;
        } catch (Exception e) {
            // No permission, or no calendar provider.
            return false;
        }
    }

    /** The first calendar of the phone, or a new local one; -1 when none can be had. */
    private static long checkAndAddCalendarAccount(Context context) {
        long id = checkCalendarAccount(context);
        if (id >= 0) {
            return id;
        }
        return addCalendarAccount(context);
    }

    private static long checkCalendarAccount(Context context) {
        Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null);
        if (cursor == null) {
            return -1;
        }
        try {
            // Only the first calendar the query returns is used, whatever account it belongs to;
            // an empty table gives -1 so that a local one is made.
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }

    private static long addCalendarAccount(Context context) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
        // Inserting a calendar is a sync adapter operation, so the URI marks the caller as the
        // sync adapter and names the local account it writes for.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri result = context.getContentResolver().insert(uri, values);
        // The new calendar's id is the URI's last path segment; -1 when the insert gave no URI.
        return result == null ? -1 : Long.parseLong(result.getLastPathSegment());
    }
}
