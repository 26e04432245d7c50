package com.dallevex.mtp.upgrade.activity;

import android.app.Activity;
import android.os.Bundle;

import com.dallevex.mtp.upgrade.config.AppUpgradeInfo;
import com.dallevex.mtp.upgrade.dialog.NewUpgradeDialog;

/**
 * Hosts the upgrade dialog when a silent download finishes outside any screen of the app; the
 * dialog finishes it when it closes.
 */
public class MTPUpgradeActivity extends Activity {

    public static final String KEY_MTP_ACT_APPUPGRADEINFO = "KEY_MTP_ACT_APPUPGRADEINFO";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUpgradeInfo info = getIntent().getParcelableExtra(KEY_MTP_ACT_APPUPGRADEINFO);
        if (info == null) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            NewUpgradeDialog.showInstance(this, info);
        }
    }
}
