/*
 * Implements every UpgradeDialogStrategy callback as a no-op and returns a null dialog config.
 * Subclasses can then override only the callbacks they care about.
 */
package com.dallevex.mtp.upgrade.config;

import android.app.DialogFragment;

import com.dallevex.mtp.upgrade.dialog.UpgradeDialogConfig;

public class UpgradeDialogStrategyAdapter implements UpgradeDialogStrategy {

    @Override
    public UpgradeDialogConfig getDialogConfig() {
        // Returns null unless a subclass overrides it.
        return null;
    }

    @Override
    public void onForceLeave(DialogFragment dialog) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onCloseClick() {

    }

    @Override
    public void onUpdateClick() {

    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onCancel() {

    }
}
