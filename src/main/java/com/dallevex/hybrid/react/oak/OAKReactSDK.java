/*
 * Starts the hybrid React layer from an Application and connects the host app's callbacks to it.
 * setup copies each non-null handler from an OAKReactConfig into HYReact, then calls
 * HYReact.initialize, then sets the activity class. The private adapters turn this package's
 * interfaces into HYReact's: log calls become ILogHandler.log with a level, statistics reports are
 * forwarded and re-emitted as named events, and caught exceptions become handleError calls with
 * parsed stack frames.
 */
package com.dallevex.hybrid.react.oak;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.common.JavascriptException;
import com.facebook.react.common.JavascriptSoftException;
import com.facebook.react.devsupport.StackTraceHelper;
import com.facebook.react.devsupport.interfaces.StackFrame;
import com.dallevex.hybrid.react.HYReact;
import com.dallevex.hybrid.react.ReactLog;
import com.dallevex.hybrid.react.core.IForceDisableModuleHandler;
import com.dallevex.hybrid.react.core.IReactEventRegistry;
import com.dallevex.hybrid.react.core.IReactExceptionHandler;
import com.dallevex.hybrid.react.core.IReactModuleFetcher;
import com.dallevex.hybrid.react.core.IReactModuleRegistry;
import com.dallevex.hybrid.react.core.IReactRequestHandler;
import com.dallevex.hybrid.react.core.IReactStateViewCreator;
import com.dallevex.hybrid.react.core.IReactStatisticsReport;
import com.dallevex.hybrid.react.ui.HYReactActivity;

import javax.annotation.Nonnull;

public final class OAKReactSDK {
    /**
     * Same as passing a null config: no handlers are installed and HYReact starts with its
     * defaults.
     */
    public static void setup(@NonNull Application app) {
        setup(app, null);
    }

    public static void setup(@NonNull Application app, @Nullable OAKReactConfig config) {
        // Handlers are installed before HYReact.initialize, and the activity class only after it.
        if (config != null) {
            ILogHandler logHandler = config.mLogHandler;
            if (logHandler != null) {
                setLogHandler(logHandler);
            }
            ISDKEventHandler sdkEventHandler = config.mSDKEventHandler;
            if (sdkEventHandler != null) {
                setSDKEventHandler(sdkEventHandler);
            }
            IFatalErrorHandler fatalErrorHandler = config.mFatalErrorHandler;
            if (fatalErrorHandler != null) {
                setFatalErrorHandler(fatalErrorHandler);
            }
            IForceDisableModuleHandler forceDisableModuleHandler = config.mForceDisableModuleHandler;
            if (forceDisableModuleHandler != null) {
                HYReact.setForceDisableModuleHandler(forceDisableModuleHandler);
            }
            IReactEventRegistry reactEventRegistry = config.mReactEventRegistry;
            if (reactEventRegistry != null) {
                HYReact.setReactEventRegistry(reactEventRegistry);
            }
            IReactModuleRegistry reactModuleRegistry = config.mReactModuleRegistry;
            if (reactModuleRegistry != null) {
                HYReact.setReactModuleRegistry(reactModuleRegistry);
            }
            IReactRequestHandler reactRequestHandler = config.mReactRequestHandler;
            if (reactRequestHandler != null) {
                HYReact.setReactRequestHandler(reactRequestHandler);
            }
            IReactModuleFetcher moduleFetcher = config.mReactModuleFetcher;
            if (moduleFetcher != null) {
                HYReact.setReactModuleFetcher(moduleFetcher);
            }
            IReactStateViewCreator stateViewCreator = config.mReactStateViewCreator;
            if (stateViewCreator != null) {
                HYReact.setReactStateViewCreator(stateViewCreator);
            }
            // Paths and module names go through even when null, since unset ones stay null in the
            // config.
            HYReact.initialize(app, config.mAssetsConfigPath, config.mAssetsBundlePath, config.mBaseModuleName, config.mExtSDKModuleName, config.mSandboxPath);
            Class<? extends HYReactActivity> activity = config.mReactActivity;
            if (activity != null) {
                HYReact.setReactActivity(activity);
            }
        } else {
            // Default initialize without bundle paths or module names.
            HYReact.initialize(app);
        }
    }

    /**
     * Replaces the ReactLog logger; debug, info and error build the message with String.format, so
     * debug("T", "count %d", 3) reaches the handler as log(LEVEL_DEBUG, "T", "count 3").
     */
    private static void setLogHandler(@Nonnull final ILogHandler logHandler) {
        ReactLog.setLogger(new ReactLog.ILogger() {
            @Override
            public void debug(String tag, String log, Object... formats) {
                logHandler.log(ILogHandler.LEVEL_DEBUG, tag, String.format(log, formats));
            }

            @Override
            public void info(String tag, String log, Object... formats) {
                logHandler.log(ILogHandler.LEVEL_INFO, tag, String.format(log, formats));
            }

            @Override
            public void error(String tag, String log, Object... formats) {
                logHandler.log(ILogHandler.LEVEL_ERROR, tag, String.format(log, formats));
            }

            // print already carries a level and a finished string, so both pass through unchanged;
            // the LEVEL_ constants equal android.util.Log values, so Log.WARN arrives as
            // LEVEL_WARN.
            @Override
            public void print(int level, String tag, String log) {
                logHandler.log(level, tag, log);
            }
        });
    }

    /**
     * Chains onto the report current at call time instead of replacing it; calling setup twice
     * with an event handler wraps the first wrapper, and each report then yields two events.
     */
    private static void setSDKEventHandler(@Nonnull final ISDKEventHandler sdkEventHandler) {
        final IReactStatisticsReport report = HYReact.getReactStatisticsReport();
        HYReact.setReactStatisticsReport(new IReactStatisticsReport() {

            @Override
            public void report(ReactReportEntry reportEntry) {
                // The earlier report runs first; if it throws, no event is sent for this entry.
                report.report(reportEntry);
                sdkEventHandler.event("kOpenSuccess", reportEntry.toMap());
            }

            @Override
            public void report(ReactMonitorEntry reportEntry) {
                report.report(reportEntry);
                sdkEventHandler.event("kMonitorEvent", reportEntry.toMap());
            }

            @Override
            public void report(DownloadReportEntry reportEntry) {
                report.report(reportEntry);
                sdkEventHandler.event("kDownloadEvent", reportEntry.toMap());
            }
        });
    }

    private static void setFatalErrorHandler(@Nonnull final IFatalErrorHandler fatalErrorHandler) {
        HYReact.setReactExceptionHandler(new IReactExceptionHandler() {
            @Override
            public void soft(JavascriptSoftException e) {
                // JS exceptions carry their JS stack in the message text, so frames are parsed
                // from that string, which is also sent as msg.
                StackFrame[] frames = StackTraceHelper.convertJsStackTrace(e.getMessage());
                fatalErrorHandler.handleError(IFatalErrorHandler.ExceptionType.TYPE_SOFT, e.getMessage(), frames);
            }

            @Override
            public void fatal(JavascriptException e) {
                StackFrame[] frames = StackTraceHelper.convertJsStackTrace(e.getMessage());
                fatalErrorHandler.handleError(IFatalErrorHandler.ExceptionType.TYPE_FATAL, e.getMessage(), frames);
            }

            @Override
            public void unknown(Throwable t) {
                // Other throwables use their Java stack trace; getMessage may return null, and
                // that is passed on as is.
                StackFrame[] frames = StackTraceHelper.convertJavaStackTrace(t);
                fatalErrorHandler.handleError(IFatalErrorHandler.ExceptionType.TYPE_UNKNOWN, t.getMessage(), frames);
            }
        });
    }
}
