/*
 * Bridges JavaScript pages and their native page controllers in both directions. Calls from
 * JavaScript are routed by page identifier to the controller held in ReactPageController, which
 * receives the module name, function name, parameters and promise and is left to settle the
 * promise. In the other direction, lifecycle events posted on EventBus are repackaged and emitted
 * to JavaScript as "nativeEvent". These events arrive only between register and unregister:
 * JavaScript calls both, and teardown calls unregister again.
 */
package com.dallevex.hybrid.react.modules;

import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.dallevex.hybrid.react.ReactLog;
import com.dallevex.hybrid.react.controller.ReactPageController;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * rn 页面controller协议模块
 */
public class HYRNPageController extends ReactContextBaseJavaModule {

    private static final String REACT_CLASS = "HYRNPageController";
    private static final String TAG = "HYRNPageController";

    public HYRNPageController(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @ReactMethod
    public void register() {
        EventBus.getDefault().register(this);
    }

    @ReactMethod
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @ReactMethod  //js调用原生方法
    public void invokeNativeModule(String identifier, String moduleName, String funcName, ReadableMap jsParams, Promise promise) {
        // Invalid input is logged and the promise is rejected.
        if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(funcName) || TextUtils.isEmpty(moduleName)) {
            ReactLog.error(TAG, "identifier=%s,funcName=%s,moduleName=%s", identifier, funcName, moduleName);
            promise.reject("E_INVALID_ARGUMENT", "identifier, moduleName and funcName must not be empty");
            return;
        }

        // Controllers are looked up per call, so a page whose controller is gone also rejects the
        // promise.
        ReactPageController.IController controller = ReactPageController.get().getController(identifier);
        if (controller == null) {
            ReactLog.error(TAG, "controller for identifier %s is null", identifier);
            promise.reject("E_NO_CONTROLLER", "controller for identifier " + identifier + " is null");
            return;
        }

        ReactPageController.Argument argument = new ReactPageController.Argument(moduleName, funcName, jsParams, promise);
        // The promise is not settled here, because the controller owns it from this point.
        controller.invoke(argument);
    }

    //原生主动给js发消息
    public void dispatchEvent(WritableMap params) {
        try {
            // Any exception from looking up the emitter or from emitting is logged at debug level,
            // and the event is dropped.
            getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("nativeEvent", params);
        } catch (Exception e) {
            ReactLog.debug(TAG, "dispatchEvent error %s", e);
        }
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        // Drops the EventBus subscription when the React instance goes away, so lifecycle events
        // stop reaching a destroyed context.
        unregister();
    }

    /**
     * Delivered on a background thread, so emitting happens off the poster's thread. JavaScript
     * receives a map with eventName, identifier and params.
     */
    @Subscribe(threadMode = ThreadMode.BackgroundThread)
    public void onReceivedLifecycle(ReactPageController.Event event) {
        WritableMap params = Arguments.createMap();
        params.putString("eventName", event.name);
        params.putString("identifier", event.identifier);
        params.putMap("params", event.params);

        dispatchEvent(params);
    }
}
