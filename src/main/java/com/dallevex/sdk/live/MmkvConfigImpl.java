/*
 * Supplies Config with Android SharedPreferences: each name opens the app-private preferences file
 * of that name, and the multi-process flag is not used.
 */
package com.dallevex.sdk.live;

import android.content.Context;
import android.content.SharedPreferences;

import com.dallevex.mtp.utils.Config;

public class MmkvConfigImpl implements Config.IConfig {

    @Override
    public SharedPreferences getSpImpl(Context context, String spName, boolean isMultiProcess) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

}
