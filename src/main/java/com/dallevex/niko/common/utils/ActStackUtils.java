/*
 * Works out how the app's current task was brought up by looking only at the most recent entry of
 * the running-task list. The three results are the home activity being on top, a task rooted in
 * another package, or background as the fallback.
 */
package com.dallevex.niko.common.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.duowan.ark.util.StringUtils;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;

import java.util.List;

public class ActStackUtils {

    private static String TAG = "ActStackUtils";
    public static int LAUNCH_ACT = 0;
    public static int LAUNCH_BYOUTHER = 1;
    public static int LAUNCH_BACKGROUND = 2;
    /**
     * The checks run in order, so a task with the home activity on top returns LAUNCH_ACT even
     * when its base belongs to another package. An empty or null task list keeps the
     * LAUNCH_BACKGROUND default.
     */
    public static int getLaunchType(Context context){
        int launchType =LAUNCH_BACKGROUND ;
        ActivityManager mActivityManager=(ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // maxNum 1 asks for just the most recent task, so only index 0 is ever inspected.
        List<ActivityManager.RunningTaskInfo> mTaskInfo = mActivityManager.getRunningTasks(1);
        if(!FP.empty(mTaskInfo)){
            ActivityManager.RunningTaskInfo taskInfo = mTaskInfo.get(0);
            KLog.debug(TAG, "task top:%s,task base:%s,package base:%s,this package name:%s",taskInfo.topActivity.getClassName(),taskInfo.baseActivity.getClassName(),taskInfo.baseActivity.getPackageName(),context.getPackageName());
            if(isLaunchActivity(taskInfo)){
                launchType = LAUNCH_ACT;
            }else if(isLaunchByOther(context,taskInfo)){
                launchType = LAUNCH_BYOUTHER;
            }
        }
        return launchType;

    }

    private static boolean isLaunchActivity(ActivityManager.RunningTaskInfo runningTaskInfo){
        return StringUtils.equal(runningTaskInfo.topActivity.getClassName(), NikoHomeActivity.class.getName());
    }

    /**
     * True when the task's root activity comes from a different package than the given context,
     * for example when one of this app's screens sits inside another app's task.
     */
    private static boolean isLaunchByOther(Context context,ActivityManager.RunningTaskInfo runningTaskInfo){
        return !StringUtils.equal(runningTaskInfo.baseActivity.getPackageName(), context.getPackageName());
    }

}
