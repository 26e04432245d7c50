package com.dallevex.niko.common.utils;

import android.app.Activity;
import android.view.View;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.widget.NikoNormalDialog;

import java.util.concurrent.TimeUnit;

import huya.com.libcommon.manager.ntp.NtpTimeManger;

/**
 * Compares the device clock with network time; a clock off by more than an hour is invalid.
 */
public class LocalTimeValidChcekManager {

    private static final String TAG = "LocalTimeValidChcekManager";

    private static final long MAX_DIFF = TimeUnit.HOURS.toMillis(1);

    private static final LocalTimeValidChcekManager sInstance = new LocalTimeValidChcekManager();

    public interface LocalTimeInvalid {
        void onLocalTimeValid();

        void onLocalTimeInvalid();
    }

    public static LocalTimeValidChcekManager getInstance() {
        return sInstance;
    }

    /**
     * Tells the callback whether the clock is valid; nothing is told while network time is not
     * known yet (NtpTimeUpdateEvent comes when it is).
     */
    public void checkLocalTimeInvalid(LocalTimeInvalid callback) {
        long diff;
        try {
            diff = NtpTimeManger.getNtpTimeDiff();
        } catch (IllegalStateException e) {
            KLog.info(TAG, "ntp time not known yet");
            return;
        }
        if (Math.abs(diff) > MAX_DIFF) {
            callback.onLocalTimeInvalid();
        } else {
            callback.onLocalTimeValid();
        }
    }

    /**
     * Shows the dialog asking the user to correct the clock; it can't be dismissed other than by
     * its button, which runs onConfirm.
     */
    public NikoNormalDialog showLocalTimeInvalidDialog(Activity activity, final Runnable onConfirm) {
        NikoNormalDialog dialog = new NikoNormalDialog(activity)
                .setTitleText(ResourceUtils.getString(R.string.local_time_check_title))
                .setNegativeButtonVisible(false)
                .setCancelable(false)
                .setOutsideCancelable(false)
                .setListener(new NikoNormalDialog.Listener() {
                    @Override
                    public void onPositiveButtonClick(View view) {
                        if (onConfirm != null) {
                            onConfirm.run();
                        }
                    }

                    @Override
                    public void onNegativeButtonClick(View view) {
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
        dialog.show();
        return dialog;
    }
}
