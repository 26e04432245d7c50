/*
 * Tracks the app's live activities through application lifecycle callbacks once init registers it.
 * Each created activity is appended to mActivities and each destroyed one is removed, so the list
 * runs from oldest created at index 0 to newest at the end. A separate mCurrentActivity follows
 * the latest created or resumed activity and is cleared when that activity is destroyed. Lookups
 * search from newest to oldest. The finish helpers call finish on matching activities and drop
 * them from the list immediately, without waiting for the destroy callback.
 */
package com.dallevex.niko.base.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.duowan.ark.util.KLog;

import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityStack implements Application.ActivityLifecycleCallbacks {

    public static final String TAG = "ActivityStack";
    //activity栈
    public List<Activity> mActivities = new ArrayList<Activity>();
    /**
     * Tracked separately from mActivities: set on create and resume, and cleared only when the
     * activity it holds is destroyed.
     */
    private Activity mCurrentActivity;

    /**
     * Activities created before this registration are never added to the list.
     */
    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public void release(Application application) {
        application.unregisterActivityLifecycleCallbacks(this);
    }

    /**
     * 获取栈顶activity
     */
    public Activity getTopActivity() {
        if (mActivities.isEmpty()) {
            return null;
        }
        // The last element is the most recently created activity still in the list.
        return mActivities.get(mActivities.size() - 1);
    }


    /**
     * 查找指定activity
     */
    public Activity findActivity(Class c) {
        // Searches from newest, so the most recent instance of class c wins; the class must match
        // exactly, and subclasses do not match.
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            if (mActivities.get(i).getClass().equals(c)) {
                return mActivities.get(i);
            }
        }
        return null;
    }

    /**
     * 查找指定activity
     */
    public Activity findActivity(Predicate<Activity> predicate) {
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            try {
                // An exception from the predicate is swallowed, and the search moves on to the
                // next older activity.
                if (predicate.test(mActivities.get(i))) {
                    return mActivities.get(i);
                }
            } catch (Exception exception) {

            }
        }
        return null;
    }


    /**
     * 从栈顶查找符合条件的activity，关闭并移除它及其上方的activity
     */
    public void clearTop(Predicate<Activity> predicate) {
        // Only the newest match is handled; e.g. with [A, B, C] and a match on B, C and then B are
        // popped and finished, and A remains.
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            try {
                Activity activity = mActivities.get(i);
                if (predicate.test(activity)) {
                    Activity topActivity = null;
                    do {
                        topActivity = mActivities.remove(mActivities.size() - 1);
                        topActivity.finish();
                    } while (topActivity != activity);
                    return;
                }
            } catch (Exception exception) {

            }
        }
    }

    /**
     * 关闭所有Activity
     */
    public void finishAllActivity() {
        // Each activity is removed as it is finished, so its later onActivityDestroyed finds
        // nothing left to remove.
        if (mActivities != null && mActivities.size() > 0) {
            Iterator<Activity> iterator = mActivities.iterator();
            while (iterator.hasNext()) {
                iterator.next().finish();
                iterator.remove();
            }
        }
    }

    /**
     * 关闭指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (mActivities != null && mActivities.size() > 0) {
            Iterator<Activity> iterator = mActivities.iterator();
            while (iterator.hasNext()) {
                Activity a = iterator.next();
                // Compares by identity and keeps looping, so every entry holding that same
                // instance is finished and removed.
                if (a == activity) {
                    activity.finish();
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 关闭指定的Activity
     */
    public void finishActivity(Class c) {
        if (mActivities != null && mActivities.size() > 0) {
            Iterator<Activity> iterator = mActivities.iterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                // Finishes every instance of exactly class c, not only the newest one.
                if (activity.getClass().equals(c)) {
                    activity.finish();
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Finishes and removes every activity whose class is not exactly without, keeping all
     * instances of that class.
     */
    public void clearWithout(Class without) {
        if (mActivities != null && mActivities.size() > 0) {
            Iterator<Activity> iterator = mActivities.iterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                if (!activity.getClass().equals(without)) {
                    activity.finish();
                    iterator.remove();
                }
            }
        }
    }

    private void setCurrentActivity(Activity activity) {
        KLog.info(TAG, "set current activity: %s", activity);
        if (activity == null) {
            mCurrentActivity = null;
            return;
        }
        if (mCurrentActivity == null || mCurrentActivity != activity) {
            mCurrentActivity = activity;
        }
    }

    private boolean isCurrentActivity(Activity activity) {
        return activity == getCurrentActivity();
    }

    /**
     * 当前可检测的activity
     */
    @Nullable
    public Activity getCurrentActivity() {
        if (mCurrentActivity == null) {
            return null;
        }
        return mCurrentActivity;
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Creation both appends the activity to the list and makes it current.
        mActivities.add(activity);
        setCurrentActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resume moves the current pointer without reordering mActivities.
        setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
        // The pointer is cleared only if it still refers to the destroyed activity, so destroying
        // a background activity leaves the current one in place.
        if (isCurrentActivity(activity)) {
            setCurrentActivity(null);
        }
    }
}
