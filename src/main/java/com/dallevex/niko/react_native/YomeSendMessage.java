/*
 * Native module, registered under its class's simple name, that lets JavaScript read the current
 * user info and submit tracking events. getUserInfo resolves with the JSON string built by
 * JsApiImpl. onEvent reads event, key and value from the map and forwards them to the tracker as a
 * one-entry parameter map.
 */
package com.dallevex.niko.react_native;

import android.text.TextUtils;

import com.duowan.ark.util.KLog;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.dallevex.niko.common.webview.plugin.JsBridge.JsApiImpl;

import huya.com.libcommon.datastats.NikoTrackerManager;

import java.util.HashMap;
import java.util.Map;

public final class YomeSendMessage extends ReactContextBaseJavaModule {

    public YomeSendMessage(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return YomeSendMessage.class.getSimpleName();
    }

    @ReactMethod
    public void getUserInfo(Promise promise) {
        String json = JsApiImpl.getH5UserInfoWithoutQuote();
        promise.resolve(json);
    }

    @ReactMethod
    public void onEvent(ReadableMap map, Promise promise) {
        // Each field stays null when its key is absent, and the emptiness check below then rejects
        // it.
        String event = null;
        if (map.hasKey("event")) {
            event = map.getString("event");
        }

        String key = null;
        if (map.hasKey("key")) {
            key = map.getString("key");
        }

        String value = null;
        if (map.hasKey("value")) {
            value = map.getString("value");
        }

        KLog.info("testing", "key is " + key + ",value is " + value + ",event is " + event);
        // Any missing or empty field drops the event, so nothing is tracked and the method returns
        // without touching the promise.
        if (TextUtils.isEmpty(event) || TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put(key, value);
        NikoTrackerManager.getInstance().onEvent(event, params);
        promise.resolve(null);
    }
}
