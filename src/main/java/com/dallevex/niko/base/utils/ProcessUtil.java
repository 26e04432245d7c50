/*
 * Reads process and package information from system services. Every call goes through
 * BaseApplication.sContext except the package listing, which takes its PackageManager from the
 * caller. isMainProcess builds on getCurrentProcessName and treats a failed lookup as the main
 * process.
 */
package com.dallevex.niko.base.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 进程相关工具类
 */

public class ProcessUtil {
    private static final String TAG = "ProcessUtil";

    /**
     * Finds the running-process entry whose pid equals this process's pid. Returns null when the
     * service, the list or a matching entry is missing.
     */
    public static String getCurrentProcessName() {
        int pid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager) BaseApplication.sContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> runningApps = activityManager.getRunningAppProcesses();
            if (runningApps != null) {
                for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
                    if (procInfo.pid == pid) {
                        return procInfo.processName;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 判断当前进程是否是主进程
     *
     * @return 是否是主进程
     */
    public static boolean isMainProcess() {
        String processName = getCurrentProcessName();

        KLog.info(TAG, "processName: " + processName);

        // processName 为 null 默认走主进程逻辑
        return processName == null || BaseApplication.sContext.getPackageName().equals(processName);

    }

    public static boolean isRunningForeground() {
        ActivityManager activityManager = (ActivityManager) BaseApplication.sContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // True only if an entry with foreground importance has the application's default
            // process name; other processes of this app do not count.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcess.processName.equals(BaseApplication.sContext.getApplicationInfo().processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    @NonNull
    public static List<String> getInstalledPackages(PackageManager pm) {
        List<String> appList = new ArrayList<>();
        if (pm == null) {
            return appList;
        }
        // 查询所有已经安装的应用程序
        List<PackageInfo> packageInfoList = pm.getInstalledPackages(0);
        if (packageInfoList == null)
            return appList;
        // 过滤系统应用
        for (PackageInfo packageInfo : packageInfoList) {
            if (null == packageInfo ||null == packageInfo.applicationInfo) {
                continue;
            }
            /* 判断是否为系统级的应用程序,如果不是，就是用户自己安装的。 */
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                appList.add(packageInfo.packageName);
            }
        }
        return appList;
    }
}
