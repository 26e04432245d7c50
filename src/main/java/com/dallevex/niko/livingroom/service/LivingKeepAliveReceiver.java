/*
 * Handles a broadcast by bringing this app's existing task to the foreground, or by launching the
 * app from its launcher entry when it is not running. onReceive first checks the process list
 * through isAppStarted. If a process named after the package exists, bringAppToFront looks for a
 * running task whose base activity belongs to the package and restarts that task's top activity
 * class. Only when no such task matches does it fall back to startApp. No state is kept between
 * calls, and each call queries ActivityManager afresh.
 */
package com.dallevex.niko.livingroom.service;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import java.util.List;

import huya.com.libcommon.log.LogManager;

/**
 * @Description 接受广播，将 app 带到前台，若进程未启动则启动 app
 **/
public class LivingKeepAliveReceiver extends BroadcastReceiver {

    private static final String TAG = "LivingKeepAliveReceiver";

    /**
     * The service's returnToApp uses this string as the action of its broadcast. onReceive reads
     * neither the action nor any extra, so any intent delivered here triggers the same behaviour.
     */
    public static final String KEY_BRING_TO_FRONT = "BRING_TO_FRONT";

    @Override
    public void onReceive(Context context, Intent intent) {
        LogManager.i(TAG, "onReceive");
        if (context == null) {
            LogManager.w(TAG, "context is null");
            return;
        }
        // A running process is brought forward as it is; only when no process or no task of this
        // package exists is the launcher entry started fresh.
        if(isAppStarted(context)){
            bringAppToFront(context);
        }else {
            startApp(context);
        }
    }

    /**
     * 将 app 带到前台
     */
    private void bringAppToFront(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            LogManager.w(TAG, "activityManager is null");
            return;
        }
        // Only the first ten tasks returned are examined. A task of this package beyond that count
        // is missed, and startApp runs instead.
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(10);
        for (ActivityManager.RunningTaskInfo taskInfo : runningTaskInfo) {
            String packageName = getPackageNameFromRunningTaskInfo(taskInfo);
            // A task with no base activity yields an empty package name, so it never matches and
            // is skipped.
            if (!packageName.equals(context.getPackageName())) {
                continue;
            }
            try {
                String topActivityClassName = taskInfo.topActivity.getClassName();
                Class<?> targetClass = Class.forName(topActivityClassName);
                Intent intent = new Intent(context,targetClass);
                // NEW_TASK is required because a receiver context is not an activity. SINGLE_TOP
                // makes an instance already at the top of the task receive the intent instead of a
                // duplicate being stacked on it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
                LogManager.i(TAG, "start activity %s", topActivityClassName);
            } catch (ClassNotFoundException e) {
                LogManager.e(TAG, "bringAppToFront %s", e.getMessage());
            }
            // Returns after the first matching task even when its class failed to load, so
            // startApp is not tried in that case.
            return;
        }
        // No task of this package was found, so the launcher entry is started fresh.
        startApp(context);
    }

    private boolean isAppStarted(Context context){
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null){
            return false;
        }

        String packageName = context.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo process : appProcesses){
            if(process == null){
                continue;
            }
            if(process.processName == null) {
                continue;
            }
            // An exact match means only the process named after the package counts; a secondary
            // process named with a ':' suffix does not.
            if(process.processName.equals(packageName)){
                return true;
            }
        }
        return false;
    }

    private void startApp(@NonNull Context context){
        String packageName = context.getPackageName();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // Without a launcher activity the intent is null and nothing is started.
        if(intent != null){
            context.startActivity(intent);
        }
    }

    private String getPackageNameFromRunningTaskInfo(ActivityManager.RunningTaskInfo runningTaskInfo) {
        ComponentName componentName = null;
        if (runningTaskInfo != null) {
            componentName = runningTaskInfo.baseActivity;
        }
        if (componentName != null) {
            return componentName.getPackageName();
        }
        return "";
    }
}
