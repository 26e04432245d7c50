package huya.com.libcommon.property;

import android.text.TextUtils;

import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.base.utils.SharedPreferenceManager;

/**
 * A value of type T kept as JSON in the preferences under its key, and in memory once read.
 */
public class JsonPreference<T> {

    private static final String PREFERENCE = "json_preference";

    private final T mDefaultValue;
    private final String mKey;
    private final Class<T> mClass;

    private T mValue;
    private boolean mLoaded;

    public JsonPreference(T defaultValue, String key, Class<T> clazz) {
        mDefaultValue = defaultValue;
        mKey = key;
        mClass = clazz;
    }

    /** The stored value, or the default when none is stored or it can't be read. */
    public synchronized T get() {
        if (!mLoaded) {
            mValue = read();
            mLoaded = true;
        }
        return mValue;
    }

    /** Stores the value; null removes it, so get answers the default. */
    public synchronized void set(T value) {
        mValue = value == null ? mDefaultValue : value;
        mLoaded = true;
        SharedPreferenceManager.WriteStringPreferences(PREFERENCE, mKey, value == null ? null : GsonUtil.toJson(value));
    }

    private T read() {
        String json = SharedPreferenceManager.ReadStringPreferences(PREFERENCE, mKey, null);
        if (TextUtils.isEmpty(json)) {
            return mDefaultValue;
        }
        try {
            T value = GsonUtil.fromJson(json, mClass);
            return value == null ? mDefaultValue : value;
        } catch (Exception e) {
            return mDefaultValue;
        }
    }
}
