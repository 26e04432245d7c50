/*
 * Forwards host lifecycle changes to a React Native instance manager: resume, pause and destroy of
 * the observed lifecycle become onHostResume, onHostPause and onHostDestroy calls, each carrying
 * the Activity. Both the Activity and the manager are held through weak references, so each
 * callback first resolves them and, when either has been collected, skips the call and logs an
 * error. Assertion failures thrown by the manager are logged and swallowed so they do not escape
 * the lifecycle callback. Other exceptions still propagate.
 */
package com.dallevex.hybrid.react.lifecycle;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.AssertionException;
import com.dallevex.hybrid.react.ReactLog;

import java.lang.ref.WeakReference;

public class ReactInstanceManagerLifecycleObserver implements LifecycleObserver {
    private static final String TAG = "ReactInstanceManagerLifecycleObserver";
    /**
     * The Activity is held weakly so that the observer registration does not keep it alive; get()
     * returns null once it has been collected.
     */
    private final WeakReference<Activity> mActivityWeakRef;
    private final WeakReference<ReactInstanceManager> mReactInstanceManagerWeakRef;

    public ReactInstanceManagerLifecycleObserver(Activity activity, ReactInstanceManager reactInstanceManager) {
        mActivityWeakRef = new WeakReference<>(activity);
        mReactInstanceManagerWeakRef = new WeakReference<>(reactInstanceManager);
    }

    private Activity getCurrentActivity() {
        return mActivityWeakRef.get();
    }

    private ReactInstanceManager getReactInstanceManager() {
        return mReactInstanceManagerWeakRef.get();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        Activity currentActivity = getCurrentActivity();
        ReactInstanceManager reactInstanceManager = getReactInstanceManager();
        // Both references must be live, because the manager call needs the Activity as its host
        // argument.
        if (currentActivity != null && reactInstanceManager != null) {
            ReactLog.info(TAG, "manager.onHostResume dst=[%s,%s]", reactInstanceManager, currentActivity);
            try {
                reactInstanceManager.onHostResume(currentActivity);
            } catch (AssertionException | AssertionError e) {
                ReactLog.error(TAG, "call ReactInstanceManager#onHostResume failed\n%s", e);
            }
        } else {
            ReactLog.error(TAG, "[onResume]act/manager=null");
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        Activity currentActivity = getCurrentActivity();
        ReactInstanceManager reactInstanceManager = getReactInstanceManager();
        if (currentActivity != null && reactInstanceManager != null) {
            ReactLog.info(TAG, "manager.onHostPause dst=[%s,%s]", reactInstanceManager, currentActivity);
            try {
                reactInstanceManager.onHostPause(currentActivity);
            } catch (AssertionException | AssertionError e) {
                ReactLog.error(TAG, "call ReactInstanceManager#onHostPause failed\n%s", e);
            }
        } else {
            ReactLog.error(TAG, "[onPause]act/manager=null");
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        Activity currentActivity = getCurrentActivity();
        ReactInstanceManager reactInstanceManager = getReactInstanceManager();
        // Both references are resolved again rather than cached, since either may have been
        // cleared after onPause.
        if (currentActivity != null && reactInstanceManager != null) {
            ReactLog.info(TAG, "manager.onHostDestroy  dst=[%s,%s]", reactInstanceManager, currentActivity);
            try {
                reactInstanceManager.onHostDestroy(currentActivity);
            } catch (AssertionException | AssertionError e) {
                ReactLog.error(TAG, "call ReactInstanceManager#onHostDestroy failed\n%s", e);
            }
        } else {
            ReactLog.error(TAG, "[onDestroy]act/manager=null");
        }
    }
}
