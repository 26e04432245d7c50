/*
 * Tells the JavaScript side of a React Native page when its host becomes visible or hidden. Start,
 * resume, pause and stop map to viewWillAppear, viewDidAppear, viewWillDisappear and
 * viewDidDisappear. Each one is emitted as a "nativeEvent" device event whose map carries the
 * event name, this page's identifier and an empty params map. dispatchEvent is public, so other
 * callers can send their own maps under the same event name.
 */
package com.dallevex.hybrid.react.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.dallevex.hybrid.react.ReactLog;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ReactPageControllerLifecycleObserver implements LifecycleObserver {
    private static final String TAG = "ReactPageControllerLifecycleObserver";
    private final WeakReference<ReactInstanceManager> mReactInstanceManagerWeakRef;
    /**
     * This value is copied into every lifecycle event so that listeners sharing the "nativeEvent"
     * name can tell pages apart.
     */
    private final String mIdentifier;

    public ReactPageControllerLifecycleObserver(ReactInstanceManager reactInstanceManager, String identifier) {
        mReactInstanceManagerWeakRef = new WeakReference<>(reactInstanceManager);
        mIdentifier = identifier;
    }

    private String getIdentifier() {
        return mIdentifier;
    }

    private ReactInstanceManager getReactInstanceManager() {
        return mReactInstanceManagerWeakRef.get();
    }

    /**
     * 向rn容器发送事件
     */
    public void dispatchEvent(WritableMap event) {
        try {
            ReactInstanceManager reactInstanceManager = getReactInstanceManager();
            // A collected manager or a React context that does not exist yet both lead to null
            // here; the event is then dropped, not queued.
            ReactContext reactContext = reactInstanceManager != null ? reactInstanceManager.getCurrentReactContext() : null;
            if (reactContext != null) {
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("nativeEvent", event);
            }
        } catch (Exception e) {
            ReactLog.debug(TAG, "dispatchEvent error %s", e);
        }
    }

    private void dispatchLifecycleEvent(String lifecycle) {
        WritableMap attributes = Arguments.createMap();
        attributes.putString("eventName", lifecycle);
        attributes.putString("identifier", getIdentifier());
        // The params entry is always present, but it is empty for lifecycle events: an empty
        // HashMap becomes an empty native map.
        attributes.putMap("params", Arguments.makeNativeMap(new HashMap<>()));
        dispatchEvent(attributes);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        dispatchLifecycleEvent("viewWillAppear");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        dispatchLifecycleEvent("viewDidAppear");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        dispatchLifecycleEvent("viewWillDisappear");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        dispatchLifecycleEvent("viewDidDisappear");
    }
}
