/*
 * Holds the container's process-wide configuration in static fields that initialize fills and the
 * setters replace one at a time. Each getter hands back whatever is stored at the moment of the
 * call. The four string settings are never null, from class loading on, so readers may compare
 * them directly. Setters store their argument as given, so passing null to a setter replaces a
 * default with null, and callers of that getter then need their own check.
 */
package com.dallevex.hybrid.react;

import android.app.Application;

import com.facebook.react.common.JavascriptException;
import com.facebook.react.common.JavascriptSoftException;
import com.dallevex.hybrid.react.core.IForceDisableModuleHandler;
import com.dallevex.hybrid.react.core.IReactEventRegistry;
import com.dallevex.hybrid.react.core.IReactExceptionHandler;
import com.dallevex.hybrid.react.core.IReactModuleFetcher;
import com.dallevex.hybrid.react.core.IReactModuleRegistry;
import com.dallevex.hybrid.react.core.IReactRequestHandler;
import com.dallevex.hybrid.react.core.IReactStateViewCreator;
import com.dallevex.hybrid.react.core.IReactStatisticsReport;
import com.dallevex.hybrid.react.core.JceError;
import com.dallevex.hybrid.react.ui.HYReactActivity;

import java.util.Map;
import java.util.Set;

/**
 * Process-wide settings of the React Native container; all members are static. The reporter,
 * exception handler, request handler and module fetcher start as log-only defaults, so callers may
 * use them without a null check; the other handlers stay null until they are set.
 */
public final class HYReact {

    /**
     * Shared tag for the initialize log line and for every line the default handlers write.
     */
    private static final String TAG = "HYReact";

    /**
     * Null until initialize runs; getApplication returns it as stored, with no fallback.
     */
    private static Application sApplication;
    /**
     * The four strings start as "" so that reading them before initialize gives an empty value
     * rather than null; initialize keeps that rule by mapping null to "".
     */
    private static String sAssetsConfigPath = "";
    private static String sAssetsBundlePath = "";
    private static String sBaseModuleName = "";
    private static String sExtSDKModuleName = "";

    /**
     * These five stay null until their setters run, so each reader must check for null before use.
     */
    private static IForceDisableModuleHandler sForceDisableModuleHandler;
    private static IReactEventRegistry sReactEventRegistry;
    private static IReactModuleRegistry sReactModuleRegistry;
    private static IReactStateViewCreator sReactStateViewCreator;
    /**
     * Typed as a class bound to HYReactActivity, so only that activity or a subclass of it can be
     * stored.
     */
    private static Class<? extends HYReactActivity> sReactActivity;

    /**
     * Default reporter: each of the three report overloads writes the entry's toMap at info level
     * and sends it nowhere else, so statistics before setReactStatisticsReport exist only in the
     * log.
     */
    private static IReactStatisticsReport sReactStatisticsReport = new IReactStatisticsReport() {
        @Override
        public void report(DownloadReportEntry entry) {
            // The prefixes download, monitor and open tell the three entry kinds apart under the
            // one shared tag.
            ReactLog.info(TAG, "download %s", entry.toMap());
        }

        @Override
        public void report(ReactMonitorEntry entry) {
            ReactLog.info(TAG, "monitor %s", entry.toMap());
        }

        @Override
        public void report(ReactReportEntry entry) {
            ReactLog.info(TAG, "open %s", entry.toMap());
        }
    };

    /**
     * Default handler: fatal, soft and unknown errors are all logged at error level and nothing
     * more is done with them.
     */
    private static IReactExceptionHandler sReactExceptionHandler = new IReactExceptionHandler() {
        @Override
        public void fatal(JavascriptException e) {
            ReactLog.error(TAG, "fatal %s", e);
        }

        @Override
        public void soft(JavascriptSoftException e) {
            ReactLog.error(TAG, "soft %s", e);
        }

        @Override
        public void unknown(Throwable e) {
            ReactLog.error(TAG, "unknown %s", e);
        }
    };

    /**
     * Default request handler: no request is ever sent, and every JCE request fails at once
     * through callback.onError.
     */
    private static IReactRequestHandler sReactRequestHandler = new IReactRequestHandler() {
        @Override
        public void jceRequest(Map<String, Object> map, int version, JceCallback callback) {
            // The error callback runs on the caller's thread, before jceRequest returns.
            callback.onError(new JceError(-1, "no request handler set", null));
        }
    };

    /** Finds nothing: an empty result marks the module as not published. */
    private static IReactModuleFetcher sReactModuleFetcher = new IReactModuleFetcher() {
        @Override
        public void fetch(String content, OnFetcherCallback callback) {
            callback.onResult(null);
        }

        @Override
        public Set<Map.Entry<String, String>> getIteratorSet() {
            // Null rather than an empty set, so a caller iterating the result must check for null
            // first.
            return null;
        }
    };

    private HYReact() {
    }

    public static void initialize(Application app) {
        // Same as the full initialize with every path and name null, so all four strings become ""
        // and only the application is stored.
        initialize(app, null, null, null, null, null);
    }

    /**
     * A null path or module name is kept as "", so it matches no module. The sandbox path has no
     * reader here.
     */
    public static void initialize(Application app, String assetsConfigPath, String assetsBundlePath,
                                  String baseModuleName, String extSDKModuleName, String sandboxPath) {
        // Each call overwrites all five values, so a later initialize that passes null resets a
        // name set by an earlier call to "".
        sApplication = app;
        sAssetsConfigPath = assetsConfigPath == null ? "" : assetsConfigPath;
        sAssetsBundlePath = assetsBundlePath == null ? "" : assetsBundlePath;
        sBaseModuleName = baseModuleName == null ? "" : baseModuleName;
        sExtSDKModuleName = extSDKModuleName == null ? "" : extSDKModuleName;
        // Logs the values after the null mapping, so a missing one shows as empty.
        ReactLog.info(TAG, "initialize config=%s bundle=%s base=%s ext=%s", sAssetsConfigPath,
                sAssetsBundlePath, sBaseModuleName, sExtSDKModuleName);
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static String getAssetsConfigPath() {
        return sAssetsConfigPath;
    }

    public static String getAssetsBundlePath() {
        return sAssetsBundlePath;
    }

    public static String getBaseModuleName() {
        return sBaseModuleName;
    }

    public static String getExtSDKModuleName() {
        return sExtSDKModuleName;
    }

    public static IForceDisableModuleHandler getForceDisableModuleHandler() {
        return sForceDisableModuleHandler;
    }

    public static void setForceDisableModuleHandler(IForceDisableModuleHandler handler) {
        sForceDisableModuleHandler = handler;
    }

    public static IReactEventRegistry getReactEventRegistry() {
        return sReactEventRegistry;
    }

    public static void setReactEventRegistry(IReactEventRegistry registry) {
        sReactEventRegistry = registry;
    }

    public static IReactModuleRegistry getReactModuleRegistry() {
        return sReactModuleRegistry;
    }

    public static void setReactModuleRegistry(IReactModuleRegistry registry) {
        sReactModuleRegistry = registry;
    }

    public static IReactRequestHandler getReactRequestHandler() {
        return sReactRequestHandler;
    }

    /**
     * Setting null removes the failing default, so getReactRequestHandler then returns null.
     */
    public static void setReactRequestHandler(IReactRequestHandler handler) {
        sReactRequestHandler = handler;
    }

    public static IReactModuleFetcher getReactModuleFetcher() {
        return sReactModuleFetcher;
    }

    /**
     * Setting null removes the default fetcher as well, and getReactModuleFetcher then returns
     * null.
     */
    public static void setReactModuleFetcher(IReactModuleFetcher fetcher) {
        sReactModuleFetcher = fetcher;
    }

    public static IReactStateViewCreator getReactStateViewCreator() {
        return sReactStateViewCreator;
    }

    public static void setReactStateViewCreator(IReactStateViewCreator creator) {
        sReactStateViewCreator = creator;
    }

    public static IReactStatisticsReport getReactStatisticsReport() {
        return sReactStatisticsReport;
    }

    public static void setReactStatisticsReport(IReactStatisticsReport report) {
        // Same rule for the reporter: null here takes away the logging default.
        sReactStatisticsReport = report;
    }

    public static IReactExceptionHandler getReactExceptionHandler() {
        return sReactExceptionHandler;
    }

    public static void setReactExceptionHandler(IReactExceptionHandler handler) {
        sReactExceptionHandler = handler;
    }

    public static Class<? extends HYReactActivity> getReactActivity() {
        return sReactActivity;
    }

    public static void setReactActivity(Class<? extends HYReactActivity> activity) {
        sReactActivity = activity;
    }
}
