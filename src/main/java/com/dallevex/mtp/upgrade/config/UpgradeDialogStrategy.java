package com.dallevex.mtp.upgrade.config;

import android.app.DialogFragment;

import com.dallevex.mtp.upgrade.dialog.UpgradeDialogConfig;

/**
 * Callbacks and layout for the upgrade dialog; the adapter gives empty defaults so callers
 * override only what they need.
 */
public interface UpgradeDialogStrategy {

    /**
     * Supplies the dialog layout and text to use.
     */
    UpgradeDialogConfig getDialogConfig();

    /**
     * this method will be called when leave force update dialog
     *
     * @param dialog DialogFragment
     */
    void onForceLeave(DialogFragment dialog);

    /**
     * this method will be called when dismiss all dialog
     */
    void onDestroy();

    /**
     * Called when the user presses the close control.
     */
    void onCloseClick();

    /**
     * this method will be called when user click update button
     */
    void onUpdateClick();

    /**
     * this method will be called when dialog dismiss
     */
    void onDismiss();

    /**
     *
     * this method will be called when dialog cancel
     */
    void onCancel();

}
