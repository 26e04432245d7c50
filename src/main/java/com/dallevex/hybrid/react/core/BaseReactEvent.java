/*
 * Base for native events sent to JavaScript: subclasses may hook register and unregister, and may
 * veto an event in isInterrupt before dispatchEvent emits it through the device event emitter of
 * the stored React context.
 */
package com.dallevex.hybrid.react.core;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.dallevex.hybrid.react.ReactLog;

public class BaseReactEvent {

    private static final String TAG = "BaseReactEvent";

    private ReactApplicationContext mReactApplicationContext;

    public BaseReactEvent(ReactApplicationContext reactApplicationContext) {
        mReactApplicationContext = reactApplicationContext;
    }

    protected ReactApplicationContext getReactApplicationContext() {
        return mReactApplicationContext;
    }

    /**
     * Empty by default; subclasses can override these to start and stop their listening.
     */
    public void register() {

    }

    public void unregister() {

    }

    /**
     * Drops the event silently when isInterrupt returns true, and with an error log when the
     * context or emitter is missing; otherwise it emits the name and args to JavaScript listeners.
     */
    public void dispatchEvent(String eventName, Object args) {
        if (isInterrupt(eventName, args)) {
            return;
        }

        ReactContext context = getReactApplicationContext();
        if (context == null) {
            ReactLog.error(TAG, "context is null");
            return;
        }

        DeviceEventManagerModule.RCTDeviceEventEmitter emitter =
                context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);

        if (emitter == null) {
            ReactLog.error(TAG, "emitter is null");
            return;
        }

        emitter.emit(eventName, args);
    }

    protected boolean isInterrupt(String eventName, Object args) {
        return false;
    }
}
