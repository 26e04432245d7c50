package com.dallevex.hybrid.react;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.dallevex.hybrid.react.modules.HYRNDataCenter;
import com.dallevex.hybrid.react.modules.HYRNLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The services an app may give its pages through its module registry: logging ("KLog") and
 * requests through the app's request handler ("HYDataCenter").
 */
public class HYReactBasicPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new HYRNLog(reactContext));
        modules.add(new HYRNDataCenter(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
