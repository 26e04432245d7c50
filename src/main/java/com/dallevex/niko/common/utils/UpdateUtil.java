package com.dallevex.niko.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.BaseApplication;

/**
 * Opens the app's store page and links in other apps.
 */
public class UpdateUtil {

    private static final String TAG = "UpdateUtil";

    private static final String GOOGLE_PLAY_PACKAGE = "com.android.vending";

    /** Whether some installed activity can handle the intent. */
    public static boolean isIntentUsable(Intent intent) {
        if (intent == null) {
            return false;
        }
        PackageManager pm = BaseApplication.sContext.getPackageManager();
        return !pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /** Opens the link in the browser, when one is installed. */
    public static void OpenBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isIntentUsable(intent)) {
            BaseApplication.sContext.startActivity(intent);
        } else {
            KLog.error(TAG, "no browser for " + url);
        }
    }

    /**
     * Opens the package's page in Google Play; without the Play Store, in any app that takes
     * market links.
     */
    public static void openGooglePlay(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Intent playIntent = new Intent(intent).setPackage(GOOGLE_PLAY_PACKAGE);
        if (isIntentUsable(playIntent)) {
            context.startActivity(playIntent);
        } else if (isIntentUsable(intent)) {
            context.startActivity(intent);
        } else {
            KLog.error(TAG, "no store app for " + packageName);
        }
    }
}
