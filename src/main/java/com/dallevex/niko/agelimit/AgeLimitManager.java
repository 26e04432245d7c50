/*
 * Keeps an app-wide age-gate state and keeps bringing up the birthday picker until the user
 * passes. A single eagerly created instance registers activity lifecycle callbacks in init. Each
 * time an activity other than the picker resumes, checkAgeLimit reads the stored state, defaulting
 * to fail, and either launches AgeLimitBirthDayActivity or, once the state is pass, unregisters
 * the callbacks. The picker reports its result through setAgeLimitCheckFail and
 * setAgeLimitCheckPass, which persist the state under a key that differs between official and test
 * environments.
 */
package com.dallevex.niko.agelimit;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;

import huya.com.libcommon.CommonApplication;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;

public class AgeLimitManager {

    static final String TAG = "AgeLimitManager";
    private static AgeLimitManager mInstance = new AgeLimitManager();
    public static final int STATE_FAIL = 1;
    public static final int STATE_PASS = 2;
    /**
     * Last state read or written; it stays 0, which is neither constant, until a check or a setter
     * runs.
     */
    int mState;
    String mKeyName;
    Application mApplication;
    Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks;
    /**
     * Weak reference to the most recently resumed picker, used to finish an older instance when a
     * new one comes up.
     */
    WeakReference<Activity> mAgeLimitBirthDayActivityWR;
    static long AGE_LIMIT = 18;
    /**
     * When set, the picker is launched only from NikoHomeActivity; mHasShowAtHome records that
     * such a launch happened.
     */
    boolean mOnlyShowAtHome = false;
    boolean mHasShowAtHome = false;

    private AgeLimitManager(){
        mKeyName = NikoEnv.isOfficial() ? "AgeLimitState" : "AgeLimitState_test";
    }

    public static AgeLimitManager getInstance(){
        return mInstance;
    }

    /**
     * No check runs until this is called; after a pass the callbacks are removed, so later resumes
     * no longer trigger checks.
     */
    public void init(Application application) {
        mActivityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks(){
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                KLog.info(TAG,"onActivityCreated " + activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                KLog.info(TAG,"onActivityStarted " + activity);
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                KLog.info(TAG,"onActivityResumed "  + activity);
                // A newly resumed picker finishes any different earlier instance still alive, so
                // only one picker is kept. Any other resumed activity triggers a check, which
                // launches the picker again while the state is fail.
                if (isAgeLimitBirthDayActivity(activity)) {
                    if (mAgeLimitBirthDayActivityWR != null) {
                        Activity age = mAgeLimitBirthDayActivityWR.get();
                        if (age != null && age != activity) {
                            mAgeLimitBirthDayActivityWR.get().finish();
                        }
                    }
                    mAgeLimitBirthDayActivityWR = new WeakReference(activity);
                } else {
                    checkAgeLimit(activity);
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                KLog.info(TAG,"onActivityPaused " + activity);
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                KLog.info(TAG,"onActivityStopped " + activity);
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
                KLog.info(TAG,"onActivitySaveInstanceState " + activity);
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                KLog.info(TAG,"onActivityDestroyed "  + activity);
                if (isAgeLimitBirthDayActivity(activity)) {
                    // Clears the reference only when the destroyed picker is the tracked one, so
                    // destroying an already replaced instance does not drop the newer one.
                    if (mAgeLimitBirthDayActivityWR != null && mAgeLimitBirthDayActivityWR.get() == activity) {
                        mAgeLimitBirthDayActivityWR = null;
                    }
                }
            }
        };
        mApplication = application;
        mApplication.registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
    }

    private void checkAgeLimit(Activity activity) {
        // The state is reread from preferences on every check, so a result written by the picker
        // applies at the next resume.
        mState = SharedPreferenceManager.ReadIntPreferences("home_preference", mKeyName, STATE_FAIL);
        switch (mState) {
            case STATE_FAIL:
                // With mOnlyShowAtHome set, activities other than the home activity skip the
                // launch.
                if(!mOnlyShowAtHome || isNikoHomeActivity(activity)){
                    if(isNikoHomeActivity(activity)){
                        mHasShowAtHome = true;
                    }
                    AgeLimitBirthDayActivity.launch(activity);
                }
                break;
            case STATE_PASS:
                removeActivityLifecycleCallbacks();
                break;
        }
    }

    public void setAgeLimitCheckFail() {
        mState = STATE_FAIL;
        SharedPreferenceManager.WriteIntPreferences("home_preference", mKeyName, STATE_FAIL);
    }

    public void setAgeLimitCheckPass() {
        mState = STATE_PASS;
        SharedPreferenceManager.WriteIntPreferences("home_preference", mKeyName, STATE_PASS);
        removeActivityLifecycleCallbacks();
    }

    /**
     * Setting the field to null makes repeated calls no-ops.
     */
    private void removeActivityLifecycleCallbacks() {
        if (mActivityLifecycleCallbacks != null) {
            mApplication.unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
            mActivityLifecycleCallbacks = null;
        }
    }


    private static boolean isAgeLimitBirthDayActivity(Activity activity){
        // Exact class comparison, so subclasses do not match.
        return activity.getClass() == AgeLimitBirthDayActivity.class;
    }

    private static boolean isNikoHomeActivity(Activity activity){
        Class clz = activity.getClass();
        if(NikoHomeActivity.class == clz){
            return true;
        }
        return false;
    }

    /**
     * True only when the state is not pass, the front task's top activity is the picker, its base
     * activity is NikoHomeActivity, and the app's activity stack holds exactly two activities,
     * meaning the picker sits directly over home.
     */
    public boolean isSimpleAgeLimitShow(){
        if(mState == STATE_PASS){
            return false;
        }
        ActivityManager activityManager = (ActivityManager) CommonApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ActivityManager.RunningTaskInfo runningTaskInfo = list.get(0);
            ComponentName componentName = runningTaskInfo.topActivity;
            CommonApplication application = (CommonApplication) mApplication;
            if(application.getActivityStack().mActivities.size() ==2 && (AgeLimitBirthDayActivity.class.getName().equals(componentName.getClassName()))
            && (NikoHomeActivity.class.getName().equals(runningTaskInfo.baseActivity.getClassName()))){
                return true;
            }
        }
        return false;
    }

    public void setOnlyShowAtHome(){
        mOnlyShowAtHome = true;
    }

    public boolean hasShowAtHome(){
        return  mHasShowAtHome;
    }

    /**
     * month is 0-based like Calendar.MONTH. The year difference is reduced by one until this
     * year's birthday is reached. With today at month index 4, day 10, a birth date at month index
     * 4, day 20 gives nowDay - day = -10, so the result is one less. The same day counts as
     * reached.
     */
    public static int getAge(int year,int month,int day){
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
        int age = now.get(Calendar.YEAR) - year;
        int nowMonth = now.get(Calendar.MONTH);
        if(nowMonth > month){
            return age;
        }else if(nowMonth == month){
            int nowDay = now.get(Calendar.DAY_OF_MONTH);
            if (nowDay - day >= 0) {
                return age;
            } else {
                return age - 1;
            }
        } else {
            return age - 1;
        }
    }

    /**
     * An age equal to AGE_LIMIT (18) passes.
     */
    public static boolean isExceedAgeLimit(int age) {
        return (age >= AgeLimitManager.AGE_LIMIT);
    }


    /**
     * Source-retained marker that limits annotated ints to the two state constants.
     */
    @IntDef({STATE_FAIL, STATE_PASS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AgeLimitState {
    }
}
