/*
 * Shows and hides one app-wide loading dialog with a rotating animation, held in two static fields
 * so any caller can hide what another showed. The two short show overloads require an Activity
 * context and delegate to the full overload with cancelable true and listeners that call hide, so
 * a cancel or a dismissal also stops the animation and clears the fields. The full show returns
 * early while a dialog is already showing, so repeated calls do not stack. Both show and hide
 * catch any exception and only log it.
 */
package com.dallevex.niko.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;

import huya.com.libcommon.widget.NikoRotateAnimView;

public class LoadingDialog {

    private static final String TAG = "LoadingDialog";

    /**
     * Static, so at most one loading dialog is tracked at a time; it keeps a reference to the
     * context it was built with until hide or a later show clears it.
     */
    private static Dialog dialog;
    private static NikoRotateAnimView nikoRotateAnimView;

    public static void show(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        // Not full screen, with the default cancel and dismiss handling.
        show(context, false);
    }

    public static void show(Context context, boolean isFullScreen) {
        if (!(context instanceof Activity)) {
            return;
        }
        show(context, true, new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                hide();
            }
        }, new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                hide();
            }
        }, isFullScreen);
    }

    /**
     * Unlike the overloads above, this one does not check that context is an Activity.
     */
    public static void show(Context context, boolean cancelable,
                            DialogInterface.OnCancelListener listener, DialogInterface.OnDismissListener dismissListener, boolean isFullScreen) {
        try {
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            // A dialog that exists but is not showing is a leftover; it is dismissed and its
            // animation stopped before a new one is built.
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            if (nikoRotateAnimView != null) {
                nikoRotateAnimView.stopAnim();
                nikoRotateAnimView = null;
            }
            View v = LayoutInflater.from(context).inflate(R.layout.dialog_loading_layout, null);
            dialog = new Dialog(context, R.style.dialog);
            if (isFullScreen) {
                // The window is sized before the content is set, so it fills the screen in both
                // directions.
                dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            }
            dialog.setContentView(v);
            nikoRotateAnimView = v.findViewById(R.id.dialog_loading_lottie_view);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnCancelListener(listener);
            dialog.setOnDismissListener(dismissListener);
            dialog.show();
            // The animation is started only after the dialog is shown.
            nikoRotateAnimView.startAnim();
        } catch (Exception e) {
            KLog.error(TAG, "show exception :" + e.getMessage());
        }
    }

    public static void hide() {
        try {
            if (nikoRotateAnimView != null) {
                nikoRotateAnimView.stopAnim();
            }
            // Cleared even when already null; on a repeated call, for example from the dismiss
            // listener, both fields are null and nothing happens.
            nikoRotateAnimView = null;
            if (dialog != null && dialog.isShowing()) {
                Activity activity = dialog.getOwnerActivity();
                // When the owning Activity is finishing, the reference is dropped without calling
                // dismiss.
                if (activity != null && activity.isFinishing()) {
                    dialog = null;
                    return;
                }
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        } catch (Exception e) {
            KLog.error(TAG, "hide exception :" + e.getMessage());
        }
    }

}
