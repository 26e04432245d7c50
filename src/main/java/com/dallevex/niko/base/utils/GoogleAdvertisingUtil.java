package com.dallevex.niko.base.utils;

import android.content.Context;
import android.os.Looper;

import com.duowan.ark.util.KLog;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * The Google advertising id, read off the main thread and kept once known.
 */
public class GoogleAdvertisingUtil {

    private static final String TAG = "GoogleAdvertisingUtil";

    private static volatile String sAdvertisingId;

    /**
     * The advertising id; "" until it is known. On the main thread the lookup is started in the
     * background, as the Play services call may not run there.
     */
    public static String getAdvertisingID(final Context context) {
        if (sAdvertisingId != null) {
            return sAdvertisingId;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ThreadUtils.runBg(new Runnable() {
                @Override
                public void run() {
                    fetch(context);
                }
            });
            return "";
        }
        fetch(context);
        return sAdvertisingId == null ? "" : sAdvertisingId;
    }

    private static void fetch(Context context) {
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
            if (info != null && info.getId() != null) {
                sAdvertisingId = info.getId();
            }
        } catch (Exception e) {
            KLog.error(TAG, e);
        }
    }
}
