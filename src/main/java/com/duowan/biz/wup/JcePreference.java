/*
 * Preference that stores a JCE struct in Config as Base64 text. updateConfig writes the value at
 * tag 0 and encodes the bytes. getConfigValue decodes them and reads tag 0 back, using defVal both
 * as the read template and as the result when the string is empty, decoding throws or the read
 * yields null.
 */
package com.duowan.biz.wup;

import android.util.Base64;

import com.duowan.ark.preference.Preference;
import com.duowan.ark.util.Config;
import com.duowan.ark.util.KLog;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;

public class JcePreference<T> extends Preference<T> {

    public JcePreference(T defVal, String key) {
        super(defVal, key);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected T getConfigValue(Config config, String key, T defVal) {
        String value = config.getString(key, "");
        if (value != null && !"".equals(value)) {
            T ret = null;
            try {
                // Base64.DEFAULT here matches the flag 0 used when encoding in updateConfig.
                byte[] decodedBytes = Base64.decode(value.getBytes(), Base64.DEFAULT);
                JceInputStream inputStream = new JceInputStream(decodedBytes);
                // Tag 0 marked required, matching the single field written by updateConfig; defVal
                // supplies the type to read into.
                ret = inputStream.read(defVal, 0, true);
            } catch (Exception e) {
                KLog.error(TAG, e);
            }
            if (ret == null) {
                ret = defVal;
            }
            return ret;
        }
        return defVal;
    }

    @Override
    protected void updateConfig(Config config, String key, T value) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        try {
            jceOutputStream.write(value, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Flag 0 is Base64.DEFAULT, the same flag getConfigValue decodes with.
        config.setString(key, new String(Base64.encode(jceOutputStream.toByteArray(), 0)));
    }

    private static final String TAG = "JcePreference";
}
