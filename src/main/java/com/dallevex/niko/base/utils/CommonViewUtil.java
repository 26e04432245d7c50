/*
 * Static helpers that find the activity behind a context or view, read the app's own package data
 * and the device id, locate or detach views, and check or delete files by path. Activity lookup
 * unwraps ContextWrapper layers down to an Activity. Package lookups go through
 * BaseApplication.sContext, so it must be set before they run. Most failures are logged and
 * returned as "", 0, null or false instead of being thrown.
 */
package com.dallevex.niko.base.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.BaseApplication;

import java.io.File;

/**
 * Helpers around views, activities and the installed package.
 */
public class CommonViewUtil {

    private static final String TAG = "CommonViewUtil";

    /**
     * True when the context is no activity (nor wraps one) or its activity is finishing or
     * destroyed: the activity can no longer take a tap, a fragment or a dialog.
     */
    public static boolean isValidActivity(Context context) {
        Activity activity = findActivity(context);
        // A null activity counts as unusable, so an application or service context also gives
        // true.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static Activity getActivity(View view) {
        return view == null ? null : findActivity(view.getContext());
    }

    /**
     * Unwraps layers such as a theme wrapper around an activity until it reaches an Activity. It
     * gives null at a context that wraps nothing, and at one whose base is itself, which keeps
     * that case from looping forever.
     */
    private static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                return null;
            }
            context = base;
        }
        return null;
    }

    private static PackageInfo getPackageInfo() {
        Context context = BaseApplication.sContext;
        try {
            // Flags 0 loads only the basic package fields; any failure is logged and gives null,
            // which both version getters turn into a default.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            KLog.error(TAG, e);
            return null;
        }
    }

    /** The app's own version name. */
    public static String getScreenMasterVersionName() {
        PackageInfo info = getPackageInfo();
        // A null info or a missing versionName gives "", so callers never get null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** The app's own version code. */
    public static int getScreenMasterVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            // Only NameNotFoundException means "not installed"; other exceptions from the package
            // manager are not caught here.
            BaseApplication.sContext.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The centre of the view in window coordinates.
     */
    public static Point getCenterOfViewLocationInWindow(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Adds half the size to the top-left corner, and integer division rounds down: x 100 with
        // width 51 gives 100 + 25 = 125.
        return new Point(location[0] + view.getWidth() / 2, location[1] + view.getHeight() / 2);
    }

    public static void removeFromPerent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        // Only a ViewGroup can remove a child; a view with no parent, or with another kind of
        // ViewParent, is left as it is.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /**
     * The device id, or "" when it can't be read (no permission, no telephony).
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                String id = tm.getDeviceId();
                // A null id from the telephony service becomes "", the same value the failure
                // paths return.
                return id == null ? "" : id;
            }
        } catch (Exception e) {
            KLog.error(TAG, e);
        }
        return "";
    }

    public static long getFileLastModifiedTime(String path) {
        File file = new File(path);
        // A missing file gives 0, the value File.lastModified also uses for an unreadable time.
        return file.exists() ? file.lastModified() : 0;
    }

    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // False covers both a missing file and a failed delete.
        return file.exists() && file.delete();
    }
}
