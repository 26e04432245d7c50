/*
 * launch packs a title, a text, two labels and two links into Intent extras under the KEY_
 * constants, and onCreate reads the same keys back to build a CommonDialog. Each button opens its
 * link through DeepLinkDispatcher when the link is non-empty. Any dismissal finishes the activity,
 * so the screen lives only as long as the dialog.
 */
package com.dallevex.niko.homepage.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dallevex.niko.common.widget.CommonDialog;
import com.dallevex.niko.homepage.DeepLinkDispatcher;

/**
 * A server notice shown as a dialog over whatever screen is up: a title, a text and up to two
 * buttons, each of which may open a link. The screen closes with the dialog.
 */
public class NikoCommonDialogActivity extends Activity {
    /**
     * These keys are shared by launch and onCreate; renaming a key on one side only would leave
     * that value null.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_RIGHT_LABEL = "right_label";
    private static final String KEY_LEFT_LABEL = "left_label";
    private static final String KEY_RIGHT_LINK = "right_link";
    private static final String KEY_LEFT_LINK = "left_link";

    public static void launch(Context context, String title, String content, String rightBtnLabel,
                              String leftBtnLabel, String rightBtnLink, String leftBtnLink) {
        Intent intent = new Intent(context, NikoCommonDialogActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_CONTENT, content);
        intent.putExtra(KEY_RIGHT_LABEL, rightBtnLabel);
        intent.putExtra(KEY_LEFT_LABEL, leftBtnLabel);
        intent.putExtra(KEY_RIGHT_LINK, rightBtnLink);
        intent.putExtra(KEY_LEFT_LINK, leftBtnLink);
        // A context that is not an activity has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Both links are read once and captured as finals by the dialog listener below.
        final String rightLink = intent.getStringExtra(KEY_RIGHT_LINK);
        final String leftLink = intent.getStringExtra(KEY_LEFT_LINK);
        // The dialog is set so that outside taps don't cancel it.
        new CommonDialog(this)
                .setShowType(CommonDialog.SHOW_TYPE_TITLE_MESSAGE)
                .setTitle(intent.getStringExtra(KEY_TITLE))
                .setMessage(intent.getStringExtra(KEY_CONTENT))
                .setPositiveButtonText(intent.getStringExtra(KEY_RIGHT_LABEL))
                .setNegativeButtonText(intent.getStringExtra(KEY_LEFT_LABEL))
                .setOutsideCancelable(false)
                .setDialogListener(new CommonDialog.NormalDialogListener() {
                    @Override
                    public void onPositiveButtonClick(View view) {
                        openLink(rightLink);
                    }

                    @Override
                    public void onNegativeButtonClick(View view) {
                        openLink(leftLink);
                    }

                    // Finishing here ends the activity on every dismissal, so no empty translucent
                    // screen is left behind the closed dialog.
                    @Override
                    public void onDismiss(int showType) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * Null or empty links do nothing. The application context is passed instead of this activity,
     * which finishes as soon as the dialog is dismissed.
     */
    private void openLink(String link) {
        if (!TextUtils.isEmpty(link)) {
            DeepLinkDispatcher.getInstance().launchUri(Uri.parse(link), getApplicationContext());
        }
    }
}
