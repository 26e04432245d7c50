/*
 * Opens a user's profile page on a social network, preferring the native app and falling back to
 * the browser. Each jump method builds an ACTION_VIEW intent and checks it with
 * UpdateUtil.isIntentUsable. It then either starts that intent or passes a web URL to jumpBrowser,
 * which logs rather than throws if no activity can open it.
 */
package com.dallevex.niko.usersystem.thirdlogin;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.common.utils.UpdateUtil;

public class ThirdHomepageUtil {
    static final String TAG = "ThirdHomepageUtil";

    /**
     * fb个人主页
     *
     * @param activity
     * @param uid
     */
    public static void jumpFacebookPage(Context activity, String uid) {
        String url = "https://www.facebook.com/" + uid;
        // Starts as the web URL, so if the app is absent or its package lookup fails, the intent
        // still targets the web page.
        String appUrl = url;
        String FaceBookPackageName = "com.facebook.katana";
        if (CommonViewUtil.isAppInstalled(FaceBookPackageName)) {

            try {
                PackageInfo info = activity.getPackageManager().getPackageInfo(FaceBookPackageName, 0);
                if (info.versionCode >= 3002850) { // newer versions of fb app
                    appUrl = "fb://facewebmodal/f?href=" + url;
                } else { // older versions of fb app
                    appUrl = "fb://page/" + uid;
                }
            } catch (PackageManager.NameNotFoundException e) {
                KLog.error(e.getMessage());
            }
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);

        intent.setData(Uri.parse(appUrl));
        // If nothing handles appUrl, the browser gets the plain web URL, not appUrl.
        if (UpdateUtil.isIntentUsable(intent)) {
            try {
                activity.startActivity(intent);
            } catch (SecurityException ex) {
                // A SecurityException is only logged, and nothing else is opened.
                KLog.error(TAG, " jumpFacebookPage ", ex);
            }
        } else {
            jumpBrowser(activity, Uri.parse(url));
        }
    }

    /**
     * twitter个人主页,先用twitter 再通过网页
     *
     * @param screen_name
     */
    public static void jumpTwitterPage(Context activity, String screen_name, String user_id) {

        // The app link uses user_id, while the web fallback uses screen_name, so both must be
        // supplied.
        Intent customTabIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id="
                + user_id));
        if (UpdateUtil.isIntentUsable(customTabIntent)) {
            activity.startActivity(customTabIntent);
        } else {
            jumpBrowser(activity, Uri.parse("https://twitter.com/" + screen_name));
        }

    }

    public static void jumpInstagramPage(Context activity, String uid) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://instagram.com/_u/" + uid));

        // Pinning the package means the check fails when that app is missing, which sends the user
        // to the web page.
        intent.setPackage("com.instagram.android");

        if (UpdateUtil.isIntentUsable(intent)) {
            activity.startActivity(intent);
        } else {
            // The web fallback drops the _u segment used in the app link.
            jumpBrowser(activity, Uri.parse("http://instagram.com/" + uid));
        }

    }

    private static void jumpBrowser(Context activity, Uri link) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(link);

        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // With no browser available either, the failure is only logged.
            KLog.error(TAG, " jumpBrowser ", ex);
        }

    }

}
