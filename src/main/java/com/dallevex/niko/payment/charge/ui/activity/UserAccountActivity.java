/*
 * Opens the wallet page in the shared web browser screen by writing its URL and title extras into
 * the intent. A static launcher starts the screen from either an activity or a non-activity
 * context.
 */
package com.dallevex.niko.payment.charge.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.common.webview.WebBrowserActivity;

/**
 *用户钱包
 */

public class UserAccountActivity extends WebBrowserActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle bundle = new Bundle();
        bundle.putString(WebBrowserActivity.PARAMS_URL, NikoEnv.walletUrl());
        bundle.putString(WebBrowserActivity.PARAMS_TITLE, getResources().getString(R.string.mine_center_wallet));
        // This runs before super.onCreate, so the extras are already on the intent when the base
        // class sets up. putExtras replaces any URL or title the caller passed.
        getIntent().putExtras(bundle);

        super.onCreate(savedInstanceState);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, UserAccountActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context such as the application, and throws without it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

}
