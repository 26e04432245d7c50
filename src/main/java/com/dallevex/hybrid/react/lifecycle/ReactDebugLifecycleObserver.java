/*
 * Connects a React Native floating debug menu to a lifecycle owner. Whether the menu may open is
 * decided once, at construction, from the instance manager. Only in that case is the menu
 * singleton initialised, handed the manager on resume and given null on pause, so the menu holds
 * the manager only between resume and pause.
 */
package com.dallevex.hybrid.react.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.facebook.react.ReactInstanceManager;
import com.dallevex.hybrid.react.debug.menu.RNFloatMenuManager;

import java.lang.ref.WeakReference;

public class ReactDebugLifecycleObserver implements LifecycleObserver {
    /**
     * The manager is held weakly so this observer does not keep it alive; if it has been
     * collected, onResume hands null to the menu.
     */
    private final WeakReference<ReactInstanceManager> mReactInstanceManagerWeakRef;
    private final boolean mIsDebug;

    public ReactDebugLifecycleObserver(ReactInstanceManager reactInstanceManager) {
        mReactInstanceManagerWeakRef = new WeakReference<>(reactInstanceManager);
        mIsDebug = RNFloatMenuManager.canOpenDev(reactInstanceManager);
        if (mIsDebug) {
            RNFloatMenuManager.getInstance().init();
        }
    }

    private ReactInstanceManager getReactInstanceManager() {
        return mReactInstanceManagerWeakRef.get();
    }

    private boolean isDebug() {
        return mIsDebug;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (isDebug()) {
            RNFloatMenuManager.getInstance().setReactInstanceManager(getReactInstanceManager());
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (isDebug()) {
            RNFloatMenuManager.getInstance().setReactInstanceManager(null);
        }
    }
}
