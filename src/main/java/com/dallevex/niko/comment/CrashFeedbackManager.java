/*
 * Records the time of an uncaught crash in preferences through CrashHandler. On a later ON_RESUME
 * of an observed Fragment, it shows a brief feedback popup above the broadcast button if a local
 * login exists and the crash is recent enough. The stored time is zeroed once the tip is
 * scheduled, so each crash leads to at most one tip. CrashHandler takes effect only once it is
 * constructed, and observe must be called for the resume hook to fire.
 */
package com.dallevex.niko.comment;

import android.app.Activity;
import android.os.Process;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.duowan.ark.util.KLog;
import com.duowan.wup.AppLoginData;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.base.utils.Singleton;
import com.dallevex.niko.base.utils.SystemUI;
import com.dallevex.niko.basebiz.env.NikoEnv;

import huya.com.libcommon.udb.UserMgr;

public class CrashFeedbackManager implements LifecycleObserver {

    private static final String TAG = "CrashFeedbackManager";

    /**
     * Window in milliseconds for non-official environments; TIME_TO_SHOW_DIALOG is the window for
     * official builds.
     */
    private static final int TIME_TO_SHOW_DIALOG_QA = 30 * 1000;

    private static final int TIME_TO_SHOW_DIALOG = 120 * 1000;

    private static final Singleton<CrashFeedbackManager, Void> sCrashFeedbackManager = new Singleton<CrashFeedbackManager, Void>() {
        @Override
        protected CrashFeedbackManager newInstance(Void aVoid) {
            return new CrashFeedbackManager();
        }
    };

    /**
     * Evaluated once when the singleton is built; isDialogShowing reports this snapshot, not
     * whether a tip is on screen.
     */
    private boolean isLastTimeCrash = isNeedShowDialog();
    public static CrashFeedbackManager getInstance() {
        return sCrashFeedbackManager.getInstance();
    }

    /**
     * The observer removes itself on the owner's ON_DESTROY.
     */
    public void observe(Fragment fragment) {
        fragment.getLifecycle().addObserver(this);
    }

    private CrashFeedbackManager() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate(LifecycleOwner owner) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume(LifecycleOwner owner) {
        if (owner instanceof Fragment) {
            showBroadCastTip((Fragment) owner);
        }
    }

    private CrashFeedbackPopWindow mCrashFeedbackTip;

    /**
     * Not a lifecycle callback, so it runs only when called directly. Nulling the field makes the
     * next show build a new window.
     */
    public void onPause() {
        if (mCrashFeedbackTip != null && mCrashFeedbackTip.isShowing()) {
            mCrashFeedbackTip.dismiss();
            mCrashFeedbackTip = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestory(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
    }

    private int getTimeToShowDialog() {
        if (!NikoEnv.isOfficial())
            return TIME_TO_SHOW_DIALOG_QA;
        else return TIME_TO_SHOW_DIALOG;
    }

    /**
     * For example, a crash at time T checked at T+100 s gives true on official builds (100000 ≤
     * 120000) and false elsewhere (> 30000). A stored 0 means no crash was recorded or the tip was
     * already scheduled.
     */
    private boolean isNeedShowDialog() {
        AppLoginData loginData = UserMgr.getInstance().getLocalLoginData();
        if (loginData == null) {
            return false;
        }

        // get last crash time
        long lastCrashTime = SharedPreferenceManager.ReadLongPreferences("home_preference", "last_crash_time", 0);
        long currentTime = System.currentTimeMillis();
        if (lastCrashTime == 0) {
            return false;
        }

        if (currentTime - lastCrashTime <= getTimeToShowDialog()) {
            return true;
        }

        return false;
    }

    private void showBroadCastTip(Fragment fragment) {
        if (!isNeedShowDialog()) {
            return;
        }
        View view = fragment.getView();
        if (view == null) {
            return;
        }

        View anchor = view.findViewById(R.id.iv_start_broadcast);
        if (anchor == null) {
            KLog.error("could not find broadcast button to attach tips ..");
            return;
        }
        // Zeroed before posting, so later resumes skip the tip even if the posted block returns
        // early because the activity is gone.
        SharedPreferenceManager.WriteLongPreferences("home_preference", "last_crash_time", 0);
        KLog.info(TAG, "update crash time");
        // Runs later on the UI thread, by which time the fragment may be detached, hence the
        // activity null check.
        anchor.post(() -> {
            Activity activity = fragment.getActivity();
            if (activity == null) {
                return;
            }
            if (mCrashFeedbackTip == null) {
                mCrashFeedbackTip = new CrashFeedbackPopWindow(activity);
            }
            if (mCrashFeedbackTip.isShowing()) {
                return;
            }

            // Offset from the window bottom is 90% of the anchor height plus the navigation bar
            // plus the dp10 dimension. For example, 100 px + 48 px + 30 px gives 168 px.
            mCrashFeedbackTip.showAtLocation(
                    anchor,
                    Gravity.BOTTOM,
                    0,
                    (int) (anchor.getHeight() * 0.9f) + SystemUI.getRealNavigationBarHeight(activity) + activity.getResources().getDimensionPixelOffset(R.dimen.dp10));

            mCrashFeedbackTip.setOnDismissListener(() -> {
            });
        });
    }


    boolean isDialogShowing() {
        KLog.info(TAG, "isDialogShowing is " + isLastTimeCrash);
        return isLastTimeCrash;
    }

    /**
     * Constructing it makes it the process-wide default handler. It keeps the previous handler so
     * crashes still reach it.
     */
    public static class CrashHandler implements Thread.UncaughtExceptionHandler {

        private Thread.UncaughtExceptionHandler mDefaultExceptionHandler;

        public CrashHandler() {
            mDefaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            KLog.error(TAG, e);
            // Written before delegating, since the delegate or the fallback ends the process.
            SharedPreferenceManager.WriteLongPreferences("home_preference", "last_crash_time", System.currentTimeMillis());
            if (mDefaultExceptionHandler != null)
                mDefaultExceptionHandler.uncaughtException(t, e);
            else {
                Process.killProcess(Process.myPid());
                System.exit(0);
            }
        }
    }
}
