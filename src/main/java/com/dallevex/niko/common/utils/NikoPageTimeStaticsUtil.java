/*
 * Reports the activity the user is on to the tracker. Lifecycle callbacks keep a soft reference to
 * the most recently resumed activity. Each login-state event received while logged in reports that
 * activity's class name as a stay-place event. The first such event also starts a ten-minute timer
 * that reports once more when it fires. init registers the event-bus subscriber and the callbacks,
 * and destroy removes them; mIsInit guards both methods, so repeated calls do nothing.
 */
package com.dallevex.niko.common.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dallevex.niko.base.utils.EventBusManager;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.udb.event.LoginStateEvent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.SoftReference;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

/**
 * 页面上报辅助
 */

public class NikoPageTimeStaticsUtil {

    /**
     * A soft reference lets the tracked activity still be reclaimed; report skips the event when
     * the reference has been cleared.
     */
    private SoftReference<Activity> mActivityRef;

    private boolean mIsInit;

    private static NikoPageTimeStaticsUtil mInstance;

    private Disposable mReportTimer;


    private NikoPageTimeStaticsUtil() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized NikoPageTimeStaticsUtil getInstance() {
        if (mInstance == null) {
            mInstance = new NikoPageTimeStaticsUtil();
        }

        return mInstance;
    }

    private void report() {
        // Nothing is sent when no activity has resumed since init, or when the held activity was
        // destroyed or reclaimed.
        if (mActivityRef != null && mActivityRef.get() != null) {
            Activity activity = mActivityRef.get();
            NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_STAY_PLACE, "from", activity.getClass().getName());
        }
    }

    @Subscribe
    public void onEventThread(LoginStateEvent event) {
        // Events that arrive while UserMgr reports logged out are ignored and leave any existing
        // timer alone.
        if (UserMgr.getInstance().isLogged()) {
            report();
            // mReportTimer keeps its value after the timer fires, so later login events report at
            // once but schedule nothing new.
            if (mReportTimer == null) {
                // Observable.timer emits a single value, so this adds one delayed report rather
                // than a repeating one; errors are only printed.
                mReportTimer = Observable.timer(10, TimeUnit.MINUTES)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                report();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                                throwable.printStackTrace();
                            }
                        });
            }
        }
    }

    private void cancelTimer() {
        if (mReportTimer != null && !mReportTimer.isDisposed()) {
            mReportTimer.dispose();
            mReportTimer = null;
        }
    }

    /**
     * Synchronized with destroy, so init and destroy cannot run at the same time, and the mIsInit
     * guard keeps the subscriber and callbacks from being registered twice.
     */
    public synchronized void init() {
        if (!mIsInit) {
            mIsInit = true;
            EventBusManager.register(this);
            CommonApplication.getContext().registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
        }
    }

    /**
     * Clears the tracked activity and the pending timer, then unregisters both sources; afterwards
     * init can register them again.
     */
    public synchronized void destroy() {
        if (mIsInit) {
            mIsInit = false;
            mActivityRef = null;
            cancelTimer();
            CommonApplication.getContext().unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
            EventBusManager.unregister(this);
        }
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
            // Each resume replaces the reference, and pausing never clears it, so the latest
            // resumed activity is the one reported.
            mActivityRef = new SoftReference<>(activity);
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
            // Only the destruction of the held activity clears the reference.
            if (mActivityRef != null && mActivityRef.get() == activity) {
                mActivityRef.clear();
                mActivityRef = null;
            }
        }
    };


}
