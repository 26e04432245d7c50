/*
 * Stand-in for React Native's ReactInstanceManagerBuilder (com.facebook.react), replacing the class
 * of the react-native 0.63.4 AAR: that builder constructs the AAR's ReactInstanceManager and loads
 * the native JavaScript engine, neither of which exists here. This one builds the stand-in
 * ReactInstanceManager of stubs/. The initial lifecycle state, the bundle loader and the exception
 * handler reach the manager; the application, packages, bundle names and developer-support flag are
 * accepted in the shape the app calls, but with no engine to run JavaScript nothing uses them.
 */
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.common.LifecycleState;

import java.util.List;

public class ReactInstanceManagerBuilder {

    private LifecycleState mInitialLifecycleState = LifecycleState.BEFORE_CREATE;
    private JSBundleLoader mJSBundleLoader;
    private NativeModuleCallExceptionHandler mExceptionHandler;

    ReactInstanceManagerBuilder() {
    }

    public ReactInstanceManagerBuilder setApplication(Application application) {
        return this;
    }

    public ReactInstanceManagerBuilder setBundleAssetName(String bundleAssetName) {
        return this;
    }

    public ReactInstanceManagerBuilder setJSMainModulePath(String jsMainModulePath) {
        return this;
    }

    public ReactInstanceManagerBuilder setJSBundleLoader(JSBundleLoader jsBundleLoader) {
        mJSBundleLoader = jsBundleLoader;
        return this;
    }

    public ReactInstanceManagerBuilder addPackages(List<ReactPackage> reactPackages) {
        return this;
    }

    public ReactInstanceManagerBuilder setUseDeveloperSupport(boolean useDeveloperSupport) {
        return this;
    }

    public ReactInstanceManagerBuilder setNativeModuleCallExceptionHandler(NativeModuleCallExceptionHandler handler) {
        mExceptionHandler = handler;
        return this;
    }

    public ReactInstanceManagerBuilder setInitialLifecycleState(LifecycleState initialLifecycleState) {
        mInitialLifecycleState = initialLifecycleState;
        return this;
    }

    public ReactInstanceManager build() {
        return new ReactInstanceManager(mInitialLifecycleState, mJSBundleLoader, mExceptionHandler);
    }
}
