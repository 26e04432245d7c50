package com.dallevex.niko.common.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dallevex.niko.NiMoApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports app foreground/background switches to listeners by counting resumed activities; the very
 * first resume after launch is never reported as a switch to foreground.
 */
public class NikoBackFrontChangeHelper {

    private static volatile NikoBackFrontChangeHelper mInstance;
    private int mFrontCount;
    private boolean mIsFront;
    private boolean mIsFirstLaunch = true;

    private NikoBackFrontChangeHelper() {

    }

    public static NikoBackFrontChangeHelper getInstance() {
        if (mInstance == null) {
            synchronized (NikoBackFrontChangeHelper.class) {
                if (mInstance == null) {
                    mInstance = new NikoBackFrontChangeHelper();
                }
            }
        }
        return mInstance;
    }


    private Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Counts resumed, not started, activities, so a transition between two activities goes
            // 1 -> 0 -> 1 only if the old one pauses before the new one resumes; a brief zero here
            // reports background.
            mFrontCount++;
            // The first resume marks the app as in front without telling the listeners, so they
            // get a foreground event only for returning from background, and the first trip to
            // the background is reported.
            if (!mIsFront) {
                mIsFront = true;
                if (!mIsFirstLaunch) {
                    notifyChange();
                }
            }

            mIsFirstLaunch = false;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            mFrontCount--;
            // Background is reported once, when the last resumed activity pauses.
            if (mFrontCount == 0 && mIsFront) {
                mIsFront = false;
                notifyChange();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    /**
     * 注册
     */
    public void register(OnBackgroundStateChangeListener listener) {
        // Each new listener re-registers the same callbacks object with the application, removing
        // any earlier registration first so that every lifecycle event is counted once.
        if ( listener!=null && !mListenerList.contains(listener)) {
            mListenerList.add(listener);
            NiMoApplication.getContext().unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
            NiMoApplication.getContext().registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
        }
    }

    /**
     * 解註冊
     */
    public void unRegister(OnBackgroundStateChangeListener listener) {
        // Removing a listener leaves the lifecycle callbacks registered.
        if (mListenerList.contains(listener)) {
            mListenerList.remove(listener);
        }
    }

    private void notifyChange() {
        // Iterates the live list, so a listener that registers or unregisters inside onChanged
        // throws ConcurrentModificationException.
        for (OnBackgroundStateChangeListener listener : mListenerList) {
            listener.onChanged(mIsFront);
        }
    }

    private List<OnBackgroundStateChangeListener> mListenerList = new ArrayList<>();

    public interface OnBackgroundStateChangeListener {
        void onChanged(boolean isFront);
    }

}
