/*
 * Static helpers that check whether an activity class sits at the top of the most recent task,
 * whether an activity's window is still attached, and that unwrap a Context chain to the Activity
 * underneath it.
 */
package com.dallevex.niko.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Window;

import com.duowan.ark.util.KLog;

import huya.com.libcommon.CommonApplication;

import java.util.List;

public class ActivityUtil {

    private static final String TAG = "ActivityUtil";

    /**
     * 当前Activity所使用的contentView是否是在最上层
     *
     */
    public static boolean isForeground(Class<?> cls) {
        // Returns false while the application context is unavailable instead of failing on the
        // service lookup.
        if (null == CommonApplication.getContext()) {
            return false;
        }
        ActivityManager am = (ActivityManager) CommonApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
        if (taskList != null && taskList.size() > 0) {
            ComponentName topActivity = taskList.get(0).topActivity;
            // Compares fully qualified class names, so any instance of that class on top counts as
            // a match.
            if (cls.getName().equals(topActivity.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isForeground(Activity activity) {
        if (activity == null) {
            return false;
        }
        // Goes by runtime class, so this is true when any instance of the same class is on top,
        // not necessarily this one.
        return isForeground(activity.getClass());
    }

    /**
     * 返回Activity的window是否在window manager中注册过
     */
    public static boolean hasWindowToken(Activity activity) {
        boolean hasWindowToken;
        final Window window = activity.getWindow();
        // Short-circuits in order: a finishing activity reports no token even if its window is
        // still attached, and null windows or decor views yield false rather than throwing.
        hasWindowToken = !activity.isFinishing() && window != null && window.getDecorView() != null
                && window.getDecorView().getWindowToken() != null;
        return hasWindowToken;
    }

    public static Activity getActivity(Context context) {
        // Follows getBaseContext through the wrapper chain until an Activity turns up. If it
        // reaches a context that is not a ContextWrapper, or is given null, it logs and throws
        // IllegalStateException.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }

        KLog.error(TAG,"getActivity "+context);

        throw new IllegalStateException("The Context is not an Activity.");
    }
}
