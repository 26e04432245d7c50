/*
 * Preference key names shared across modules, so code that writes a setting and code that reads it
 * use the same string.
 */
package com.duowan.biz.key;

/**
 * common preference keys.
 *
 */
public interface PreferenceKey {

    public static final String NEED_REPORT_BREAKPAD = "need_report_breakpad";

    public static final String FANS_LOCATION = "fans_location";
    public static final String MESSAGE_HASH = "message_hash";

    public static final String KEY_CHEAT_WORDS = "cheat_words";

    public static final String FILTER_KEYS_FANS = "filter_keys_fans";
}
