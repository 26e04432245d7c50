package huya.com.libcommon.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * A stable id of this device: its Android id, or a random one made and kept on first use where
 * the system gives none (or the known bogus one).
 */
public class DeviceIdUtil {

    private static final String PREFERENCE = "device_id";
    private static final String KEY_DEVICE_ID = "device_id";
    /** The id a batch of old devices all report. */
    private static final String BROKEN_ANDROID_ID = "9774d56d682e549c";

    private static volatile String sDeviceId;

    public static String getDeviceId(Context context) {
        if (sDeviceId != null) {
            return sDeviceId;
        }
        synchronized (DeviceIdUtil.class) {
            if (sDeviceId == null) {
                String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (!TextUtils.isEmpty(androidId) && !BROKEN_ANDROID_ID.equals(androidId)) {
                    sDeviceId = androidId;
                } else {
                    SharedPreferences preferences = context.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
                    String stored = preferences.getString(KEY_DEVICE_ID, null);
                    if (TextUtils.isEmpty(stored)) {
                        stored = UUID.randomUUID().toString().replace("-", "");
                        preferences.edit().putString(KEY_DEVICE_ID, stored).apply();
                    }
                    sDeviceId = stored;
                }
            }
        }
        return sDeviceId;
    }
}
