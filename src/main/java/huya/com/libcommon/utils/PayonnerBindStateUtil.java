/*
 * Reads and writes one int per user id, keyed by the id as a string, in a single preferences file;
 * a user never written reads as 0.
 */
package huya.com.libcommon.utils;

import com.dallevex.niko.base.utils.SharedPreferenceManager;

public class PayonnerBindStateUtil {
    public static int getPayonnerBindState(long uid) {
        return SharedPreferenceManager.ReadIntPreferences("payonner_bind_state_file", String.valueOf(uid), 0);
    }

    public static void setPayonnerBindState(long uid, int state) {
        SharedPreferenceManager.WriteIntPreferences("payonner_bind_state_file", String.valueOf(uid), state);
    }
}
