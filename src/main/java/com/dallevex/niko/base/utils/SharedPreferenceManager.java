/*
 * Static helpers that read and write typed values in private SharedPreferences files, with the
 * file chosen by name on each call and opened through the application context in
 * BaseApplication.sContext. Each write goes through an editor and apply(). That updates the
 * in-memory values at once and saves to disk in the background. Reads return the caller's default
 * when the key is missing.
 */
package com.dallevex.niko.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dallevex.niko.base.BaseApplication;

import java.util.Map;

/**
 * Reads and writes the app's private preference files, each named by the caller.
 */
public class SharedPreferenceManager {

    private static SharedPreferences getSp(String fileName) {
        // BaseApplication.sContext must be set before any helper runs; the platform caches one
        // instance per file name, so repeated lookups are cheap.
        return BaseApplication.sContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void WriteBooleanPreferences(String fileName, String key, boolean value) {
        getSp(fileName).edit().putBoolean(key, value).apply();
    }

    public static boolean ReadBooleanPreferences(String fileName, String key, boolean defValue) {
        // If the key holds a value of another type, getBoolean throws ClassCastException rather
        // than returning defValue; the other typed reads behave the same way.
        return getSp(fileName).getBoolean(key, defValue);
    }

    public static void WriteStringPreferences(String fileName, String key, String value) {
        getSp(fileName).edit().putString(key, value).apply();
    }

    public static String ReadStringPreferences(String fileName, String key, String defValue) {
        return getSp(fileName).getString(key, defValue);
    }

    public static void WriteIntPreferences(String fileName, String key, int value) {
        getSp(fileName).edit().putInt(key, value).apply();
    }

    public static int ReadIntPreferences(String fileName, String key, int defValue) {
        return getSp(fileName).getInt(key, defValue);
    }

    public static void WriteLongPreferences(String fileName, String key, long value) {
        getSp(fileName).edit().putLong(key, value).apply();
    }

    public static long ReadLongPreferences(String fileName, String key, long defValue) {
        return getSp(fileName).getLong(key, defValue);
    }

    public static void WriteFloatPreferences(String fileName, String key, float value) {
        getSp(fileName).edit().putFloat(key, value).apply();
    }

    public static float ReadFloatPreferences(String fileName, String key, float defValue) {
        return getSp(fileName).getFloat(key, defValue);
    }

    /**
     * Writes all the entries in one commit.
     */
    public static void WriteBatchBoolean(String fileName, Map<String, Boolean> values) {
        // A null or empty map writes nothing and opens no editor.
        if (values == null || values.isEmpty()) {
            return;
        }
        SharedPreferences.Editor editor = getSp(fileName).edit();
        for (Map.Entry<String, Boolean> entry : values.entrySet()) {
            // A null value is stored as false rather than skipped or removed.
            editor.putBoolean(entry.getKey(), entry.getValue() != null && entry.getValue());
        }
        // One apply for the whole batch, so the entries are stored together.
        editor.apply();
    }

    /** Removes every value in the file. */
    public static void removePreferences(String fileName) {
        // Clears only the keys of the named file; other files are untouched.
        getSp(fileName).edit().clear().apply();
    }

    public static void removePreferences(String fileName, String key) {
        // Removing a key that is not present changes nothing.
        getSp(fileName).edit().remove(key).apply();
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> getAll(String fileName) {
        // The returned map must not be modified; changes to it would not reach the stored values.
        return (Map<String, Object>) getSp(fileName).getAll();
    }
}
