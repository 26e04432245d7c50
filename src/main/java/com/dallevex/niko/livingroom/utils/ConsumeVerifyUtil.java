/*
 * Turns server result codes from 1200 to 1999 into a full-screen web verification dialog.
 * checkWupCode tests the range and calls showConsumeVerifyDialog. That method posts work to the
 * main thread, limits attempts to one per 800 ms, and takes the current activity from the
 * application's activity stack. If a dialog with the verification tag is already attached, it
 * stops there. Otherwise it posts an OnShowConsumeVerifyDialogEvent, hides the keyboard, and shows
 * the dialog with a URL built from the code.
 */
package com.dallevex.niko.livingroom.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ThreadUtils;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.common.webview.WebBrowserDialogFragment;
import com.dallevex.niko.common.webview.WebFullScreenDialogFrament;
import com.dallevex.niko.livingroom.event.OnShowConsumeVerifyDialogEvent;

import huya.com.libcommon.CommonApplication;

public class ConsumeVerifyUtil {

    private static final String CONSUME_VERIFY_DIALOG_TAG = "consumeVerify";
    private static final int CONSUME_VERIFY_START_CODE = 1200;
    private static final int CONSUME_VERIFY_END_CODE = 1999;
    /**
     * Time of the last attempt that passed the gap check; starting at zero lets the first attempt
     * through.
     */
    private static long lastShowTime;
    private static final long SHOW_TIME_GAP = 800;

    public static boolean checkWupCode(int wupCode) {
        // Both bounds are inclusive: 1200 and 1999 show the dialog and return true, while 2000
        // returns false and shows nothing.
        if (wupCode >= CONSUME_VERIFY_START_CODE && wupCode <= CONSUME_VERIFY_END_CODE) {
            showConsumeVerifyDialog(wupCode);
            return true;
        }
        return false;
    }

    public static void showConsumeVerifyDialog(final int wupCode) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis();
                // The timestamp is updated before the activity and tag checks, so an attempt that
                // later returns early still starts a new 800 ms window. For example, a call 500 ms
                // after the last accepted one is dropped.
                if (time - lastShowTime > SHOW_TIME_GAP) {
                    lastShowTime = time;
                } else {
                    return;
                }

                // Assumes the context is a CommonApplication and that the current activity is a
                // FragmentActivity; otherwise the casts throw.
                FragmentActivity activity = (FragmentActivity) ((CommonApplication) CommonApplication.getContext()).getActivityStack().getCurrentActivity();
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }

                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                Fragment ff = fragmentManager.findFragmentByTag(WebBrowserDialogFragment.class.getSimpleName() + CONSUME_VERIFY_DIALOG_TAG);
                if (ff != null) {
                    return;
                }
                // Posted only when a new dialog is about to be shown, before the keyboard is
                // hidden.
                EventBusManager.post(new OnShowConsumeVerifyDialogEvent());

                //key board
                CommonUtil.hideSoftInput(activity);

                // The dialog is shown under a tag that has the class name prefixed, the same tag
                // that is searched for above.
                WebFullScreenDialogFrament.newInstance(NikoEnv.consumeVerifyUrl(wupCode), "#80000000").show(activity.getSupportFragmentManager(), WebBrowserDialogFragment.class.getSimpleName() + CONSUME_VERIFY_DIALOG_TAG);
            }
        });
    }
}
