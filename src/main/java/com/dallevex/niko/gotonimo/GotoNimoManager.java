/*
 * Watches every activity through application lifecycle callbacks, so GotoNimoActivity is launched
 * at most once per process and only one instance of it stays open. When any other activity
 * resumes, the remote config entry is read, and if it enables the dialog the prompt is launched
 * from that activity. When a prompt instance resumes, it finishes any older instance and becomes
 * the weakly held current one; onActivityDestroyed clears that reference. init must be called with
 * the Application before activities resume, or none of this runs.
 */
package com.dallevex.niko.gotonimo;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.basebiz.ops.api.IDynamicConfigModule;

import java.lang.ref.WeakReference;

public class GotoNimoManager {
    private static final String TAG = "GotoNimoManager";

    private static GotoNimoManager sGotoNimoManager = new GotoNimoManager();
    /**
     * Weak reference, so the tracked prompt can still be garbage collected. It is replaced on
     * every prompt resume and cleared on that prompt's destroy.
     */
    private WeakReference<Activity> mGotoNimoActivityWR;
    /**
     * Static and never reset, so it caps launches to one for the life of the process.
     */
    private static boolean sIsShowed = false;

    private GotoNimoManager() {}

    public static GotoNimoManager getInstance() {
        return sGotoNimoManager;
    }

    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
                KLog.info(TAG, "onActivityCreated " + activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                KLog.info(TAG, "onActivityStarted " + activity);
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                KLog.info(TAG, "onActivityResumed " + activity);
                if (isGotoNimoActivity(activity)) {
                    if (mGotoNimoActivityWR != null) {
                        Activity gotoNimoActivity = mGotoNimoActivityWR.get();
                        // If a different prompt instance is still alive, it is finished, leaving
                        // only the newly resumed one.
                        if (gotoNimoActivity != null && gotoNimoActivity != activity) {
                            mGotoNimoActivityWR.get().finish();
                        }
                    }
                    mGotoNimoActivityWR = new WeakReference<>(activity);
                } else {
                    GotoNimoConfig config = getGotoNimoConfig();
                    // A null config (no service, no config map, or an empty entry) means no
                    // prompt. For example, the first resume of any other screen with showDialog
                    // true sets the flag and launches; every later resume skips this block.
                    if (config != null && config.showDialog && !sIsShowed) {
                        // The flag is set before launching, so later resumes of any activity never
                        // start a second prompt.
                        sIsShowed = true;
                        GotoNimoActivity.launch(activity, config.showCancel);
                    }
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                KLog.info(TAG, "onActivityPaused " + activity);
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                KLog.info(TAG, "onActivityStopped " + activity);
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
                KLog.info(TAG, "onActivitySaveInstanceState " + activity);
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                KLog.info(TAG, "onActivityDestroyed " + activity);
                if (isGotoNimoActivity(activity)) {
                    // The reference is cleared only when the destroyed instance is the tracked
                    // one. An older prompt finished above is destroyed after the new one was
                    // stored, and it must not wipe that reference.
                    if (mGotoNimoActivityWR != null && mGotoNimoActivityWR.get() == activity) {
                        mGotoNimoActivityWR = null;
                    }
                }
            }
        });
    }

    private static boolean isGotoNimoActivity(Activity activity) {
        // Uses exact class comparison, so subclasses of the prompt do not count.
        return activity.getClass() == GotoNimoActivity.class;
    }

    private static GotoNimoConfig getGotoNimoConfig() {
        IDynamicConfigModule configModule = ServiceCenter.getService(IDynamicConfigModule.class);
        if (configModule != null && configModule.getConfig() != null) {
            // Reads the raw JSON string; a missing or empty entry yields null below.
            String config = configModule.getConfig().get("GOTO_NIMO_CONFIG");
            if (!TextUtils.isEmpty(config)) {
                return GsonUtil.fromJson(config, GotoNimoConfig.class);
            }
        }
        return null;
    }

    private static class GotoNimoConfig {
        boolean showDialog;
        boolean showCancel;
    }

}
