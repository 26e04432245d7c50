/*
 * Stand-in for React Native's ReactInstanceManager (com.facebook.react), replacing the class of the
 * react-native 0.63.4 AAR on the class path. The app was written against a modified React Native
 * whose manager also had setDynamic/clearDynamic and loadScriptFromAssets/loadScriptFromFile with a
 * completion callback; no registry serves that version, and React Native's JavaScript engine is
 * native and can't run here. This manager holds what is set on it (dynamic values, lifecycle state,
 * attached root views) and never creates a React context: getCurrentReactContext() stays null and a
 * script load fails. Asked for a context, it runs the app's bundle loader as the engine does, checks
 * that each script it names is there, runs none and reports to the exception handler that no context
 * was created. It carries the members the app's files call and those that the AAR's
 * ReactRootView (and BlobProvider) call on it.
 */
package com.facebook.react;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.JSBundleLoaderDelegate;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.devsupport.DisabledDevSupportManager;
import com.facebook.react.devsupport.interfaces.DevSupportManager;
import com.facebook.react.uimanager.ReactRoot;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReactInstanceManager {

    /** Developer support is off: there is no packager connection or dev menu without the engine. */
    private final DevSupportManager mDevSupportManager = new DisabledDevSupportManager();

    /** Values set through setDynamic, kept until clearDynamic. */
    private final Map<String, Object> mDynamic = new HashMap<>();

    /** Root views attached through attachRootView and not yet detached. */
    private final List<ReactRoot> mAttachedRoots = new ArrayList<>();

    private LifecycleState mLifecycleState;

    @Nullable
    private Activity mCurrentActivity;

    /** The scripts to run, and where the engine reports what fails; either may be null. */
    @Nullable
    private final JSBundleLoader mBundleLoader;
    @Nullable
    private final NativeModuleCallExceptionHandler mExceptionHandler;

    private boolean mHasStartedCreatingInitialContext;

    ReactInstanceManager(LifecycleState initialLifecycleState, @Nullable JSBundleLoader bundleLoader,
            @Nullable NativeModuleCallExceptionHandler exceptionHandler) {
        mLifecycleState = initialLifecycleState;
        mBundleLoader = bundleLoader;
        mExceptionHandler = exceptionHandler;
    }

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }

    /** Stores a value under the key, replacing an earlier one. */
    public synchronized void setDynamic(String key, Object value) {
        mDynamic.put(key, value);
    }

    public synchronized void clearDynamic() {
        mDynamic.clear();
    }

    /**
     * The first call runs the bundle loader on a thread of its own: a script it names that isn't
     * there is reported, and otherwise that no engine could run them. No context is ever created.
     */
    public synchronized void createReactContextInBackground() {
        if (mHasStartedCreatingInitialContext || mBundleLoader == null) {
            return;
        }
        mHasStartedCreatingInitialContext = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Exception failure;
                try {
                    failure = new IllegalStateException("No JavaScript engine to run " + mBundleLoader.loadScript(new ScriptCheck()));
                } catch (RuntimeException e) {
                    failure = e;
                }
                if (mExceptionHandler != null) {
                    mExceptionHandler.handleException(failure);
                }
            }
        }, "create_react_context").start();
    }

    /** Always null: without a JavaScript engine no React context exists. */
    @Nullable
    public ReactContext getCurrentReactContext() {
        return null;
    }

    public DevSupportManager getDevSupportManager() {
        return mDevSupportManager;
    }

    public void showDevOptionsDialog() {
        mDevSupportManager.showDevOptionsDialog();
    }

    /**
     * Fails as a load with no instance to run in does: the completion callback is not run and the
     * caller gets an IllegalStateException.
     */
    public void loadScriptFromAssets(AssetManager assetManager, String assetURL, Runnable callback) {
        throw new IllegalStateException("No JavaScript engine to load " + assetURL);
    }

    /** Fails like {@link #loadScriptFromAssets}: the callback is not run. */
    public void loadScriptFromFile(String fileName, String sourceURL, Runnable callback) {
        throw new IllegalStateException("No JavaScript engine to load " + fileName);
    }

    public synchronized void attachRootView(ReactRoot reactRoot) {
        if (!mAttachedRoots.contains(reactRoot)) {
            mAttachedRoots.add(reactRoot);
        }
    }

    public synchronized void detachRootView(ReactRoot reactRoot) {
        mAttachedRoots.remove(reactRoot);
    }

    public void onHostResume(Activity activity) {
        mCurrentActivity = activity;
        mLifecycleState = LifecycleState.RESUMED;
    }

    public void onHostPause(Activity activity) {
        mLifecycleState = LifecycleState.BEFORE_RESUME;
    }

    public void onHostDestroy(Activity activity) {
        if (activity == mCurrentActivity) {
            mCurrentActivity = null;
        }
        mLifecycleState = LifecycleState.BEFORE_CREATE;
    }

    /** With no React context there is no module to hand the result to. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /** Drops the host activity and the attached root views; dynamic values stay until clearDynamic. */
    public synchronized void destroy() {
        mCurrentActivity = null;
        mAttachedRoots.clear();
        mLifecycleState = LifecycleState.BEFORE_CREATE;
    }

    /** Takes the scripts a bundle loader names: each must be there; none is run. */
    private static final class ScriptCheck implements JSBundleLoaderDelegate {

        @Override
        public void loadScriptFromAssets(AssetManager assetManager, String assetURL, boolean loadSynchronously) {
            try (InputStream script = assetManager.open(assetURL.replaceFirst("^assets://", ""))) {
                script.read();
            } catch (IOException e) {
                throw new IllegalStateException("No script at " + assetURL, e);
            }
        }

        @Override
        public void loadScriptFromFile(String fileName, String sourceURL, boolean loadSynchronously) {
            if (!new File(fileName).canRead()) {
                throw new IllegalStateException("No script at " + fileName);
            }
        }

        @Override
        public void setSourceURLs(String deviceURL, String remoteURL) {
        }
    }
}
