/*
 * Three public static mutable fields, CONTEXT, ENVVAR and LOGGER, hold the host hooks. The
 * defaults depend on each other: ENVVAR reads the package through CONTEXT, and LOGGER writes
 * through KLog. The fields are assigned directly, so a replacement takes effect on the next call.
 * Replacing CONTEXT also changes what the default ENVVAR reads.
 */
package com.dallevex.mtp.api;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.dallevex.mtp.logwrapper.KLog;

/**
 * What the SDK needs from its host: the application, its build values and a logger. Each has a
 * default that reads the running process; the host may replace any of them.
 */
public class MTPApi {

    public interface IContext {
        Application getApplication();

        Context getApplicationContext();
    }

    public interface IEnvVar {
        String getVersionName();

        String getHotFixVersionCode();

        boolean isDebuggable();

        boolean isTestEnv();
    }

    public interface ILogger {
        void verbose(Object tag, Object msg);

        void debug(Object tag, Object msg);

        void info(Object tag, Object msg);

        void info(Object tag, String format, Object... args);

        void error(Object msg);

        void error(Object tag, Object msg);

        void error(Object tag, String format, Object... args);
    }

    public static IContext CONTEXT = new IContext() {
        // Cached after the first non-null lookup; the lookup is not synchronized, so two first
        // calls may both run it.
        private Application mApplication;

        @Override
        public Application getApplication() {
            if (mApplication == null) {
                try {
                    // Reflective call to ActivityThread.currentApplication. If it returns null,
                    // nothing is cached and null is returned, so the next call tries again.
                    mApplication = (Application) Class.forName("android.app.ActivityThread")
                            .getMethod("currentApplication").invoke(null);
                } catch (Exception e) {
                    // Any reflection failure is rethrown unchecked, so callers of both methods see
                    // IllegalStateException rather than null.
                    throw new IllegalStateException("no application", e);
                }
            }
            return mApplication;
        }

        @Override
        public Context getApplicationContext() {
            // Throws NullPointerException when the lookup returned null.
            return getApplication().getApplicationContext();
        }
    };

    public static IEnvVar ENVVAR = new IEnvVar() {
        @Override
        public String getVersionName() {
            try {
                Context c = CONTEXT.getApplicationContext();
                return c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
            } catch (Exception e) {
                // Any failure, including one from CONTEXT, gives an empty string rather than an
                // exception.
                return "";
            }
        }

        @Override
        public String getHotFixVersionCode() {
            try {
                Context c = CONTEXT.getApplicationContext();
                // The package's integer versionCode as text, for example 1234 becomes "1234"; any
                // failure gives "0".
                return String.valueOf(c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionCode);
            } catch (Exception e) {
                return "0";
            }
        }

        @Override
        public boolean isDebuggable() {
            // Unlike the two methods above, there is no try here: a failing CONTEXT lookup reaches
            // the caller.
            return (CONTEXT.getApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }

        /**
         * The release environment unless the host replaces ENVVAR.
         */
        @Override
        public boolean isTestEnv() {
            return false;
        }
    };

    public static ILogger LOGGER = new ILogger() {
        private void log(int level, Object tag, Object msg) {
            // Tag and msg go through String.valueOf, so null becomes "null"; a Throwable msg is
            // also passed as the throwable argument.
            KLog.log(level, String.valueOf(tag), String.valueOf(msg), msg instanceof Throwable ? (Throwable) msg : null);
        }

        private void log(int level, Object tag, String format, Object[] args) {
            Throwable tr = null;
            // A trailing Throwable is taken as the throwable but also stays in args. For example,
            // format "load %s failed" with args {name, e} logs "load name failed" with e attached,
            // because String.format ignores extra arguments.
            if (args != null && args.length > 0 && args[args.length - 1] instanceof Throwable) {
                tr = (Throwable) args[args.length - 1];
            }
            String msg;
            try {
                // With no args the format is logged literally, so a stray % is never parsed. A
                // format that fails against its args, for example %d given a String, falls back to
                // the raw format.
                msg = args == null || args.length == 0 ? format : String.format(format, args);
            } catch (Exception e) {
                msg = format;
            }
            KLog.log(level, String.valueOf(tag), msg, tr);
        }

        @Override
        public void verbose(Object tag, Object msg) {
            log(Log.VERBOSE, tag, msg);
        }

        @Override
        public void debug(Object tag, Object msg) {
            log(Log.DEBUG, tag, msg);
        }

        @Override
        public void info(Object tag, Object msg) {
            log(Log.INFO, tag, msg);
        }

        @Override
        public void info(Object tag, String format, Object... args) {
            log(Log.INFO, tag, format, args);
        }

        @Override
        public void error(Object msg) {
            // The one-argument error logs under the fixed tag "mtp".
            log(Log.ERROR, "mtp", msg);
        }

        @Override
        public void error(Object tag, Object msg) {
            log(Log.ERROR, tag, msg);
        }

        @Override
        public void error(Object tag, String format, Object... args) {
            log(Log.ERROR, tag, format, args);
        }
    };
}
