/*
 * Process-wide singleton that watches activity starts and looks in the clipboard for a $code$
 * token. It checks when the home activity starts, and on later returns to the foreground once home
 * has started. init registers the lifecycle callback, a counter of started-minus-stopped
 * activities marks foreground returns, and a token that matches opens a web page with the code and
 * is then cleared from the clipboard.
 */
package com.dallevex.niko.common.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.Singleton;
import com.dallevex.niko.common.webview.WebBrowserActivity;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ClipboardMonitorHelper {
    /**
     * Creates the single instance lazily on the first getInstance call; the Void argument is
     * always null.
     */
    private static final Singleton<ClipboardMonitorHelper, Void> sInstance = new Singleton<ClipboardMonitorHelper, Void>() {
        @Override
        protected ClipboardMonitorHelper newInstance(Void args) {
            return new ClipboardMonitorHelper();
        }
    };

    public static ClipboardMonitorHelper getInstance() {
        return sInstance.getInstance(null);
    }


    private ClipboardMonitorHelper() {

    }

    /**
     * Count of activities started but not yet stopped. A value of 1 right after an increment means
     * the app has just come back from having nothing visible.
     */
    private volatile int mActivityCount = 0;

    /**
     * Set the first time home starts and never reset, so from then on every return to the
     * foreground checks the clipboard.
     */
    private boolean isStartHomeActivity = false;

    /**
     * Unregistering first keeps repeated init calls from attaching the callback twice. Because the
     * count is reset to zero, init has to run before any activity starts, or later stops push the
     * count below zero.
     */
    public void init(Application application) {
        mActivityCount = 0;
        application.unregisterActivityLifecycleCallbacks(mLifecycleCallback);
        application.registerActivityLifecycleCallbacks(mLifecycleCallback);
    }

    private final Application.ActivityLifecycleCallbacks mLifecycleCallback = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Example: home starts (count 1) and checks. Opening activity B starts it before home
            // stops (count 2), so no check. Backgrounding brings the count to 0, and returning to
            // B gives count 1, so it checks. The home activity checks on every start, including
            // returns from inside the app.
            mActivityCount++;
            if (activity instanceof NikoHomeActivity) {
                isStartHomeActivity = true;
                handleClipboard(activity);
            } else {
                if (isStartHomeActivity) {
                    if (mActivityCount == 1) {
                        handleClipboard(activity);
                    }
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            mActivityCount--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    private void handleClipboard(Activity activity) {
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String clipData = null;
        try {
            // An empty clipboard, an item without text, or a null clip throws somewhere in this
            // chain. The exception is caught, which leaves clipData null and skips parsing.
            clipData = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(clipData)) {
            if (parserClipData(activity, clipData)) {
                // Replaces the clip with empty text only after a match, so the same token does not
                // reopen the page on the next foreground return.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));// 仅保证指定的口令不会持久占着剪切板位置
            }
        }
    }

    private static final String TAG = ClipboardMonitorHelper.class.getName();

    private boolean parserClipData(Context context, String clipData) {
        KLog.info(TAG, "parserClipData");
        // Matches a $, then zero or more word characters, then a $, and only the first match is
        // used. "join $Ab12$ now" yields code Ab12 and ACTIVITY_URL?code=Ab12, while "$$" yields
        // an empty code.
        Pattern pattern = Pattern.compile("\\$\\w*\\$");
        Matcher matcher = pattern.matcher(clipData);
        if (matcher.find()) {
            String groupStr = matcher.group();
            groupStr = groupStr.replace("$", "");
            String url = huya.com.libcommon.utils.Constant.ACTIVITY_URL + "?code=" + groupStr;
            KLog.info(TAG, "url = %s", url);

            WebBrowserActivity.launch(context, url, null);
            return true;
        }
        return false;
    }
}
