/*
 * Builds a new list of the four container modules each time it is asked, passing each module the
 * same application context, and contributes no view managers.
 */
package com.dallevex.hybrid.react;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.dallevex.hybrid.react.modules.HYRNContainerGesture;
import com.dallevex.hybrid.react.modules.HYRNMonitor;
import com.dallevex.hybrid.react.modules.HYRNNativeEventCenter;
import com.dallevex.hybrid.react.modules.HYRNPageController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The modules the container itself needs on every page: page control, native events, container
 * gestures and monitoring. ReactPackageHelper adds it to every instance.
 */
public class HYReactCommonPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        // Each call makes new module objects, so every React instance gets its own copies instead
        // of sharing them.
        modules.add(new HYRNPageController(reactContext));
        modules.add(new HYRNNativeEventCenter(reactContext));
        modules.add(new HYRNContainerGesture(reactContext));
        modules.add(new HYRNMonitor(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // An empty list: this package adds native modules only.
        return Collections.emptyList();
    }
}
