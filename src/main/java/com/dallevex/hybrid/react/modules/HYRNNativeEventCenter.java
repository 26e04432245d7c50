/*
 * Builds one native event object for each class listed in the host's event registry and ties their
 * lifetime to the module. Each one is registered when the module initializes and unregistered when
 * the catalyst instance is destroyed. JavaScript can also push a named event with a map to native
 * code through the same registry.
 */
package com.dallevex.hybrid.react.modules;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.dallevex.hybrid.react.HYReact;
import com.dallevex.hybrid.react.ReactLog;
import com.dallevex.hybrid.react.core.BaseReactEvent;
import com.dallevex.hybrid.react.core.IReactEventRegistry;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HYRNNativeEventCenter extends ReactContextBaseJavaModule {

    private static final String REACT_CLASS = "HYRNNativeEventCenter";
    private static final String TAG = "HYRNNativeEventCenter";

    public HYRNNativeEventCenter(ReactApplicationContext reactContext) {
        super(reactContext);
        // Creation runs in the constructor, so the set of events is fixed for this module
        // instance, and later registry changes are not picked up.
        List<BaseReactEvent> list = createEventList(reactContext);
        mEventList = new ArrayList<>(list);
    }

    @NonNull
    private List<BaseReactEvent> createEventList(ReactApplicationContext reactContext) {
        IReactEventRegistry eventRegistry = HYReact.getReactEventRegistry();
        // A missing registry or a null class list both yield an empty list, so initialize and
        // destroy then do nothing.
        List<Class<? extends BaseReactEvent>> events = eventRegistry != null ? eventRegistry.events() : null;
        if (events == null) {
            return Collections.emptyList();
        }

        List<BaseReactEvent> result = new ArrayList<>();
        for (Class<? extends BaseReactEvent> aClass : events) {
            try {
                // Each class needs a public constructor that takes only a ReactApplicationContext,
                // since getConstructor finds public constructors only.
                Constructor<? extends BaseReactEvent> con = aClass.getConstructor(ReactApplicationContext.class);
                result.add(con.newInstance(reactContext));
            } catch (Exception e) {
                // A class that lacks that constructor or throws while being constructed is logged
                // and skipped, so one bad entry does not stop the others.
                ReactLog.error(TAG, "error %s", e);
            }
        }
        return result;
    }

    private final List<BaseReactEvent> mEventList;

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public void initialize() {
        super.initialize();
        if (mEventList != null) {
            for (BaseReactEvent event : mEventList) {
                event.register();
            }
        }
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        if (mEventList != null) {
            for (BaseReactEvent event : mEventList) {
                event.unregister();
            }
        }
    }

    @ReactMethod
    @Deprecated
    public void postNotification(String eventName, String data) {
    }

    @ReactMethod
    public void postEvent(String eventName, ReadableMap map) {
        IReactEventRegistry registry = HYReact.getReactEventRegistry();
        if (registry != null) {
            registry.postEventToNative(eventName, map);
        } else {
            // Without a registry the event is only logged as an error and goes nowhere.
            ReactLog.error(TAG, "IReactEventRegistry#postEventToNative notImpl");
        }
    }
}
