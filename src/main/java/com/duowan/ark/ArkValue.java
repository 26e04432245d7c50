/*
 * Holds process-wide static values: the Application, a log tag, screen size, the channel name and
 * a lazily read JSON config. The build checks all derive from gContext: debuggable reads its
 * ApplicationInfo flags, and isSnapshot and isLocalBuild look at the package's version name. Until
 * gContext is set, every check returns false and the config is not loaded.
 */
package com.duowan.ark;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.util.DisplayMetrics;

import org.json.JSONObject;

import java.io.InputStream;

/**
 * Process-wide values of the framework: the application, the log tag, the channel and the build
 * flags.
 */
public class ArkValue {

    public static Application gContext;

    /**
     * Log tag prefix, set at start-up.
     */
    public static String gTag;

    public static int gScreenWidth;
    public static int gScreenHeight;

    private static String sChannelName = "";

    /**
     * Extra settings read from the app's "ark.config" asset, a JSON object.
     */
    public static final ArkExtConfig gArkExtConfig = new ArkExtConfig();

    /**
     * False while gContext is unset, so code running before start-up is treated as a release
     * build.
     */
    public static boolean debuggable() {
        return gContext != null
                && (gContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Upper-cases the version name first, so "1.0-snapshot" and "1.0-SNAPSHOT" both match; an
     * unreadable version name gives false.
     */
    public static boolean isSnapshot() {
        return versionName().toUpperCase().contains("SNAPSHOT");
    }

    public static boolean isLocalBuild() {
        return versionName().toUpperCase().contains("LOCAL");
    }

    /**
     * Debuggable builds talk to the test environment.
     */
    public static boolean isTestEnv() {
        // Follows debuggable exactly, so the two can never disagree.
        return debuggable();
    }

    public static void setChannelName(String channel) {
        // Null is stored as an empty string, so channelName never returns null.
        sChannelName = channel == null ? "" : channel;
    }

    public static String channelName() {
        return sChannelName;
    }

    /**
     * Both values stay 0 until this is called with an activity; they are pixel sizes taken from
     * that activity's resources.
     */
    public static void updateScreenValue(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        gScreenWidth = metrics.widthPixels;
        gScreenHeight = metrics.heightPixels;
    }

    /**
     * Returns an empty string when there is no context, no version name, or the package lookup
     * throws, so callers can call toUpperCase on the result without a null check.
     */
    private static String versionName() {
        if (gContext == null) {
            return "";
        }
        try {
            PackageInfo info = gContext.getPackageManager().getPackageInfo(gContext.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static class ArkExtConfig {

        private static final String FILE_NAME = "ark.config";

        private JSONObject mData;
        private boolean mLoaded;

        /**
         * Read once; null when the asset is missing or is not a JSON object.
         */
        public synchronized JSONObject data() {
            // mLoaded is set before reading, so a failed read is not retried. A call made while
            // gContext is null leaves mLoaded false, and a later call tries again.
            if (!mLoaded && gContext != null) {
                mLoaded = true;
                try {
                    InputStream in = gContext.getAssets().open(FILE_NAME);
                    try {
                        // The buffer is sized from available(); the loop then reads until it is
                        // full or the stream ends, keeping only the bytes actually read.
                        byte[] buf = new byte[in.available()];
                        int read = 0;
                        while (read < buf.length) {
                            int n = in.read(buf, read, buf.length - read);
                            if (n < 0) {
                                break;
                            }
                            read += n;
                        }
                        mData = new JSONObject(new String(buf, 0, read, "UTF-8"));
                    } finally {
                        in.close();
                    }
                } catch (Exception e) {
                    // Any I/O or JSON failure leaves the config null, which callers see as no
                    // config.
                    mData = null;
                }
            }
            return mData;
        }
    }
}
