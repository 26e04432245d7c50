/*
 * Keeps live playback going in the background by starting a keep-alive service that shows a
 * notification, and tears this down again. One lazily created shared instance owns a broadcast
 * receiver filtered on the "BRING_TO_FRONT" action. showNotification registers the receiver when
 * it is not yet registered, then starts the service. removeNotification unregisters the receiver,
 * then stops the service. The mIsRegistered flag links the two calls, so repeated calls do not
 * register twice or unregister a receiver that was never registered.
 */
package com.dallevex.niko.livingroom.manager;

import android.content.Intent;
import android.content.IntentFilter;

import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.crash.CrashUtil;
import com.dallevex.niko.livingroom.service.LivingKeepAliveReceiver;
import com.dallevex.niko.livingroom.service.LivingKeepAliveService;

import huya.com.libcommon.log.LogManager;

public class LivingBackgroundManager {
    private static final String TAG = "LivingBackgroundManager";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile LivingBackgroundManager mInstance;
    private LivingKeepAliveReceiver mLivingKeepAliveReceiver;
    private IntentFilter mIntentFilter;
    /**
     * True between a successful registerReceiver and a successful unregisterReceiver on the
     * application context.
     */
    private boolean mIsRegistered;

    private LivingBackgroundManager() {
        mLivingKeepAliveReceiver = new LivingKeepAliveReceiver();
        mIntentFilter = new IntentFilter("BRING_TO_FRONT");
    }

    public static LivingBackgroundManager getInstance() {
        if (mInstance == null) {
            synchronized (LivingBackgroundManager.class) {
                if (mInstance == null) {
                    mInstance = new LivingBackgroundManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 显示悬浮设置的Notification
     */
    public void showNotification(String title, String largeIconUrl) {
        if (!mIsRegistered) {
            NiMoApplication.getContext().registerReceiver(mLivingKeepAliveReceiver, mIntentFilter);
            mIsRegistered = true;
        }
        Intent intent = new Intent(NiMoApplication.getContext(), LivingKeepAliveService.class);
        // Action type 1003 and the title, icon URL and localized tip text travel to the service as
        // intent extras.
        intent.putExtra("ACTION_TYPE", 1003);
        intent.putExtra("NOTIFICATION_TITLE", title);
        intent.putExtra("KEY_BACKGROUND_PLAY_LARGE_ICON", largeIconUrl);
        intent.putExtra("NOTIFICATION_CONTENT", NiMoApplication.getContext().getResources().getString(R.string.common_living_float_notification_tips));
        try {
            // A failure to start the service is handed to CrashUtil.crashIfDebug instead of
            // propagating to the caller.
            NiMoApplication.getContext().startService(intent);
        } catch (Exception e) {
            CrashUtil.crashIfDebug(e, "showNotification error");
        }
    }

    public void removeNotification() {
        LogManager.i(TAG, "removeNotification");
        if (mIsRegistered) {
            try {
                NiMoApplication.getContext().unregisterReceiver(mLivingKeepAliveReceiver);
                // The flag is cleared only if unregistering succeeds; on failure the error is
                // logged and the service is still stopped below.
                mIsRegistered = false;
            } catch (Exception e) {
                LogManager.e(TAG, "removeNotification error %s", e.getMessage());
            }
        }
        try {
            Intent intent = new Intent(NiMoApplication.getContext(), LivingKeepAliveService.class);
            NiMoApplication.getContext().stopService(intent);
        } catch (SecurityException e) {
            CrashUtil.crashIfDebug(e, "stop keepAliveService fail, processName:com.dallevex.nimo");
        }
    }
}
