/*
 * Holds the settings that OAKReactSDK.setup reads to wire handlers into HYReact and start it.
 * Values are collected on the mutable Builder, then build() copies each one into a final field of
 * a new config, so later builder calls do not change a config already built. Every field starts as
 * null and stays null unless a setter assigns it, and setup treats a null handler as "leave the
 * HYReact default in place". The fields have package access, so code in this package, such as
 * OAKReactSDK, reads them directly.
 */
package com.dallevex.hybrid.react.oak;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dallevex.hybrid.react.core.IForceDisableModuleHandler;
import com.dallevex.hybrid.react.core.IReactEventRegistry;
import com.dallevex.hybrid.react.core.IReactModuleFetcher;
import com.dallevex.hybrid.react.core.IReactModuleRegistry;
import com.dallevex.hybrid.react.core.IReactRequestHandler;
import com.dallevex.hybrid.react.core.IReactStateViewCreator;
import com.dallevex.hybrid.react.ui.HYReactActivity;

public class OAKReactConfig {
    /**
     * setup reads the handler fields one by one and skips any that are null.
     */
    final ILogHandler mLogHandler;
    final ISDKEventHandler mSDKEventHandler;
    final IFatalErrorHandler mFatalErrorHandler;
    final IForceDisableModuleHandler mForceDisableModuleHandler;
    final IReactEventRegistry mReactEventRegistry;
    final IReactModuleRegistry mReactModuleRegistry;
    final IReactRequestHandler mReactRequestHandler;
    final IReactModuleFetcher mReactModuleFetcher;
    final IReactStateViewCreator mReactStateViewCreator;
    /**
     * The five strings come only from setBundleConfig and are passed straight to
     * HYReact.initialize, null included.
     */
    final String mAssetsConfigPath;
    final String mAssetsBundlePath;
    final String mBaseModuleName;
    final String mExtSDKModuleName;
    final String mSandboxPath;
    /**
     * Applied after HYReact.initialize in setup; null means setReactActivity was never called.
     */
    final Class<? extends HYReactActivity> mReactActivity;

    /**
     * Copies references, not the objects behind them, so the handlers are the same instances the
     * builder was given.
     */
    private OAKReactConfig(Builder builder) {
        this.mLogHandler = builder.mLogHandler;
        this.mSDKEventHandler = builder.mSDKEventHandler;
        this.mFatalErrorHandler = builder.mFatalErrorHandler;
        this.mForceDisableModuleHandler = builder.mForceDisableModuleHandler;
        this.mReactEventRegistry = builder.mReactEventRegistry;
        this.mReactModuleRegistry = builder.mReactModuleRegistry;
        this.mReactRequestHandler = builder.mReactRequestHandler;
        this.mReactModuleFetcher = builder.mReactModuleFetcher;
        this.mReactStateViewCreator = builder.mReactStateViewCreator;
        this.mAssetsConfigPath = builder.mAssetsConfigPath;
        this.mAssetsBundlePath = builder.mAssetsBundlePath;
        this.mBaseModuleName = builder.mBaseModuleName;
        this.mExtSDKModuleName = builder.mExtSDKModuleName;
        this.mSandboxPath = builder.mSandboxPath;
        this.mReactActivity = builder.mReactActivity;
    }

    /**
     * Each call returns a fresh builder whose fields are all null.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Setters return the builder so calls can be chained; build() may be called more than once,
     * each time yielding an independent snapshot of the current values.
     */
    public static class Builder {
        private ILogHandler mLogHandler = null;
        private ISDKEventHandler mSDKEventHandler = null;
        private IFatalErrorHandler mFatalErrorHandler = null;
        private IForceDisableModuleHandler mForceDisableModuleHandler = null;
        private IReactEventRegistry mReactEventRegistry = null;
        private IReactModuleRegistry mReactModuleRegistry = null;
        private IReactRequestHandler mReactRequestHandler = null;
        private IReactModuleFetcher mReactModuleFetcher = null;
        private IReactStateViewCreator mReactStateViewCreator = null;
        private String mAssetsConfigPath = null;
        private String mAssetsBundlePath = null;
        private String mBaseModuleName = null;
        private String mExtSDKModuleName = null;
        private String mSandboxPath = null;
        private Class<? extends HYReactActivity> mReactActivity = null;

        public Builder setLogHandler(ILogHandler logHandler) {
            this.mLogHandler = logHandler;
            return this;
        }

        public Builder setSDKEventHandler(ISDKEventHandler sdkEventHandler) {
            this.mSDKEventHandler = sdkEventHandler;
            return this;
        }

        public Builder setFatalErrorHandler(IFatalErrorHandler fatalErrorHandler) {
            this.mFatalErrorHandler = fatalErrorHandler;
            return this;
        }

        public Builder setForceDisableModuleHandler(IForceDisableModuleHandler handler) {
            this.mForceDisableModuleHandler = handler;
            return this;
        }

        public Builder setReactEventRegistry(IReactEventRegistry reactEventRegistry) {
            this.mReactEventRegistry = reactEventRegistry;
            return this;
        }

        public Builder setReactModuleRegistry(IReactModuleRegistry reactModuleRegistry) {
            this.mReactModuleRegistry = reactModuleRegistry;
            return this;
        }

        public Builder setReactRequestHandler(IReactRequestHandler requestHandler) {
            this.mReactRequestHandler = requestHandler;
            return this;
        }

        public Builder setReactModuleFetcher(IReactModuleFetcher moduleFetcher) {
            this.mReactModuleFetcher = moduleFetcher;
            return this;
        }

        public Builder setReactStateViewCreator(IReactStateViewCreator stateViewCreator) {
            this.mReactStateViewCreator = stateViewCreator;
            return this;
        }

        /**
         * Each argument is applied only when non-empty, so passing null or "" keeps the earlier
         * value; for example, after a call that set the bundle path to "c", setBundleConfig("a",
         * null, "b", "", null) keeps "c" and changes only the config path and the base module
         * name.
         */
        public Builder setBundleConfig(String configPath, String bundlePath, String baseModuleName, String extSDKModuleName, String sandboxPath) {
            if (!TextUtils.isEmpty(configPath)) {
                this.mAssetsConfigPath = configPath;
            }
            if (!TextUtils.isEmpty(bundlePath)) {
                this.mAssetsBundlePath = bundlePath;
            }
            if (!TextUtils.isEmpty(baseModuleName)) {
                this.mBaseModuleName = baseModuleName;
            }
            if (!TextUtils.isEmpty(extSDKModuleName)) {
                this.mExtSDKModuleName = extSDKModuleName;
            }
            if (!TextUtils.isEmpty(sandboxPath)) {
                this.mSandboxPath = sandboxPath;
            }
            return this;
        }

        /**
         * The parameter is marked NonNull but is stored without a check, so a null here behaves as
         * if the setter had not been called.
         */
        public Builder setReactActivity(@NonNull Class<? extends HYReactActivity> activity) {
            this.mReactActivity = activity;
            return this;
        }

        /**
         * Nothing is validated here; missing values reach setup as null.
         */
        public OAKReactConfig build() {
            return new OAKReactConfig(this);
        }
    }
}
