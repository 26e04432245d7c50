/*
 * Static logging facade that formats messages, adds process id, thread id, caller class, file and
 * line, and routes them by level to a registered logger or, when none is registered, to Android
 * logcat. Every public level method builds its text, or passes the raw message in pure-log mode,
 * and hands it to logSwitch, which picks the sink and decides which entries are also appended to a
 * file on a background thread. Verbose and debug output happens only after setDebug(true), while
 * info, warn and error always run. Settings live in static fields changed through the setters, and
 * the stack helpers print or return frames of the current thread.
 */
package com.dallevex.sdk.live.utils;

import android.util.Log;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

public class YCLog {
    /**
     * A single worker thread keeps file writes off the caller's thread and runs them in the order
     * they were queued.
     */
    private static ExecutorService mSingleThreadPool = Executors.newSingleThreadExecutor();

    private static boolean mIsDebug = false;
    private static boolean mIsSaveToFile = false;
    private static boolean mIsPureLog = false;
    /**
     * When set, logSwitch sends every entry here instead of to logcat; when null, logcat is used
     * and some levels are also written to file.
     */
    private static ILog mLogger;
    /**
     * Directory for file output; while it is null, writeToLog drops every line.
     */
    private static String mLogPath;
    /**
     * Substring the stack-printing helpers use to keep only matching frames; the AtomicReference
     * lets one thread change it while another reads it.
     */
    private static AtomicReference<String> mThreadStacksKeyword = new AtomicReference<>("com.duowan.mobile");

    private static boolean isDebuggable() {
        return mIsDebug;
    }

    private static boolean isSaveToFile() {
        return mIsSaveToFile;
    }

    private static boolean isUsePureLog() {
        return mIsPureLog;
    }

    /**
     * Selects the sink method in logSwitch; the two THROWABLE types carry an exception alongside
     * the text.
     */
    public static enum LogType {
        LOG_TYPE_VERBOSE,
        LOG_TYPE_DEBUG,
        LOG_TYPE_DEBUG_THROWABLE,
        LOG_TYPE_INFO,
        LOG_TYPE_WARN,
        LOG_TYPE_ERROR,
        LOG_TYPE_ERROR_THROWABLE
    }

    public static void setFilePath(String path) {
        mLogPath = path;
    }

    public static void setDebug(boolean debug) {
        mIsDebug = debug;
    }

    public static void setSaveToFile(boolean save) {
        mIsSaveToFile = save;
    }

    public static void setUsePureLog(boolean pure) {
        mIsPureLog = pure;
    }

    /**
     * The argument is cast to ILog, so any other type throws ClassCastException here, while null
     * removes the logger and falls back to logcat.
     */
    public static void registerLogger(Object logger) {
        mLogger = (ILog) logger;
    }

    /**
     * String.format runs first, so a pattern that does not match its arguments throws inside the
     * try and is printed to stderr instead of logged.
     */
    public static void verbose(Object tag, String pattern, Object... args) {
        if (isDebuggable()) {
            try {
                String msg = String.format(pattern, args);

                if (!isUsePureLog()) {
                    // Line and file are read here, directly inside the public method, because
                    // getCallerLineNumber counts a fixed number of frames up the stack.
                    int lineNo = getCallerLineNumber();
                    logSwitch(msgForTextLog(tag, getCallerFilename(), lineNo, msg), LogType.LOG_TYPE_VERBOSE, null);
                } else {
                    logSwitch(msg, LogType.LOG_TYPE_VERBOSE, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any failure here is swallowed without output, unlike the pattern overload.
     */
    public static void verbose(Object tag, String msg) {
        if (isDebuggable()) {
            try {
                if (!isUsePureLog()) {
                    int lineNo = getCallerLineNumber();
                    logSwitch(msgForTextLog(tag, getCallerFilename(), lineNo, msg), LogType.LOG_TYPE_VERBOSE, null);
                } else {
                    logSwitch(msg, LogType.LOG_TYPE_VERBOSE, null);
                }
            } catch (Exception e) {
            }
        }
    }

    public static void debug(Object tag, String pattern, Object... args) {
        if (isDebuggable()) {
            try {
                String msg = String.format(pattern, args);

                if (!isUsePureLog()) {
                    int lineNo = getCallerLineNumber();
                    String target = msgForTextLog(tag, getCallerFilename(), lineNo, msg);
                    logSwitch(target, LogType.LOG_TYPE_DEBUG, null);

                    // Only this debug overload writes its text to the file when saving is on; the
                    // single-string overload does not.
                    if (isSaveToFile()) {
                        logToFile(target);
                    }
                } else {
                    logSwitch(msg, LogType.LOG_TYPE_DEBUG, null);

                    if (isSaveToFile()) {
                        logToFile(msg);
                    }
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    /**
     * Returns msg unchanged whether or not anything was logged, so a call can wrap an expression.
     */
    public static String debug(Object tag, String msg) {
        if (isDebuggable()) {
            try {
                if (!isUsePureLog()) {
                    int lineNo = getCallerLineNumber();
                    logSwitch(msgForTextLog(tag, getCallerFilename(), lineNo, msg), LogType.LOG_TYPE_DEBUG, null);
                } else {
                    logSwitch(msg, LogType.LOG_TYPE_DEBUG, null);
                }
            } catch (Exception e) {
            }
        }
        return msg;
    }

    /**
     * The caller's method name goes into the message; the throwable reaches logcat, or the file
     * when saving is on, but a registered logger receives only the text.
     */
    public static void debug(Object tag, Throwable throwable) {
        if (isDebuggable()) {
            try {
                String funName = getCallerMethodName();

                if (!isUsePureLog()) {
                    int lineNo = getCallerLineNumber();
                    logSwitch(msgForException(tag, funName, getCallerFilename(), lineNo), LogType.LOG_TYPE_DEBUG_THROWABLE, throwable);
                } else {
                    logSwitch(msgForException(tag, funName), LogType.LOG_TYPE_DEBUG_THROWABLE, throwable);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Not gated by the debug flag, and neither are the warn and error methods, so these levels
     * always log.
     */
    public static void info(Object tag, String pattern, Object... args) {
        try {
            String msg = String.format(pattern, args);

            if (!isUsePureLog()) {
                int lineNo = getCallerLineNumber();
                logSwitch(msgForTextLog(tag, getCallerFilename(), lineNo, msg), LogType.LOG_TYPE_INFO, null);
            } else {
                logSwitch(msg, LogType.LOG_TYPE_INFO, null);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public static void info(Object tag, String msg) {
        try {
            if (!isUsePureLog()) {
                int lineNo = getCallerLineNumber();
                logSwitch(msgForTextLog(tag, getCallerFilename(), lineNo, msg), LogType.LOG_TYPE_INFO, null);
            } else {
                logSwitch(msg, LogType.LOG_TYPE_INFO, null);
            }
        } catch (Exception e) {
        }
    }

    public static void warn(Object tag, String pattern, Object... args) {
        try {
            String msg = String.format(pattern, args);

            if (!isUsePureLog()) {
                int lineNo = getCallerLineNumber();
                logSwitch(msgForTextLog(tag, getCallerFilename(), lineNo, msg), LogType.LOG_TYPE_WARN, null);
            } else {
                logSwitch(msg, LogType.LOG_TYPE_WARN, null);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public static void warn(Object tag, String msg) {
        try {
            if (!isUsePureLog()) {
                int lineNo = getCallerLineNumber();
                logSwitch(msgForTextLog(tag, getCallerFilename(), lineNo, msg), LogType.LOG_TYPE_WARN, null);
            } else {
                logSwitch(msg, LogType.LOG_TYPE_WARN, null);
            }
        } catch (Exception e) {
        }
    }

    public static void error(Object tag, String pattern, Object... args) {
        try {
            String msg = String.format(pattern, args);

            if (!isUsePureLog()) {
                int lineNo = getCallerLineNumber();
                logSwitch(msgForTextLog(tag, getCallerFilename(), lineNo, msg), LogType.LOG_TYPE_ERROR, null);
            } else {
                logSwitch(msg, LogType.LOG_TYPE_ERROR, null);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public static void error(Object tag, String msg) {
        try {
            if (!isUsePureLog()) {
                int lineNo = getCallerLineNumber();
                logSwitch(msgForTextLog(tag, getCallerFilename(), lineNo, msg), LogType.LOG_TYPE_ERROR, null);
            } else {
                logSwitch(msg, LogType.LOG_TYPE_ERROR, null);
            }
        } catch (Exception e) {
        }
    }

    /**
     * With no registered logger, logSwitch also queues the message text, without the stack trace,
     * for the log file.
     */
    public static void error(Object tag, Throwable throwable) {
        try {
            String methodName = getCallerMethodName();

            if (!isUsePureLog()) {
                int lineNo = getCallerLineNumber();
                // Logged as LOG_TYPE_ERROR_THROWABLE, so the throwable is passed on to the
                // registered logger or logcat.
                logSwitch(msgForException(tag, methodName, getCallerFilename(), lineNo), LogType.LOG_TYPE_ERROR_THROWABLE, throwable);
            } else {
                logSwitch(msgForException(tag, methodName), LogType.LOG_TYPE_ERROR_THROWABLE, throwable);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Renders the full printStackTrace output of t into a string; closing a StringWriter does not
     * discard its buffer, so toString after the finally block still returns the text.
     */
    public static String getExceptionString(Throwable t) {
        StringWriter sw = null;
        PrintWriter pw = null;

        try {
            sw = new StringWriter();
            pw = new PrintWriter(sw);
            t.printStackTrace(pw);

            pw.flush();
            sw.flush();
        } finally {
            if (sw != null) {
                try {
                    sw.close();
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }
            if (pw != null) {
                pw.close();
            }
        }

        return sw.toString();
    }

    /**
     * A String tag is used as-is; any other object contributes its class's simple name, and a null
     * tag throws NullPointerException, which the callers' catch blocks absorb.
     */
    private static String objClassName(Object object) {
        if (object instanceof String)
            return (String) object;
        else
            return object.getClass().getSimpleName();
    }

    private static void logToFile(String text) {
        writeToLog(text);
    }

    /**
     * Queues one append to a fixed file name inside mLogPath; errors inside the task are reported
     * to logcat rather than thrown to the caller.
     */
    private static void writeToLog(final String logText) {
        if (mLogPath == null) {
            return;
        }
        // mLogPath is read again when the task runs, not when it is queued.
        mSingleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    LogToES.writeLogToFile(mLogPath, "ycmedia-app.txt", logText);
                } catch (Throwable t) {
                    Log.e("YLogs", "writeLogToFile fail, " + t);
                }

            }
        });
    }

    /**
     * Joins the text, a newline and the throwable's stack trace into one string so the whole entry
     * is written by a single queued append.
     */
    private static void logToFile(String text, Throwable throwable) {
        StringWriter stringWriter = new StringWriter();
        try {
            stringWriter.write(text);
            stringWriter.write("\n");
            throwable.printStackTrace(new PrintWriter(stringWriter));
        } catch (Throwable t) {
            Log.e("YLogs", "logToFile fail, " + t);
        }
        writeToLog(stringWriter.toString());
    }

    /**
     * With a registered logger every type goes only to it, while the logcat branch also queues
     * info, error and error-with-throwable text for the file.
     */
    private static void logSwitch(String text, LogType type, Throwable throwable) {
        if (mLogger != null) {
            switch (type) {
                case LOG_TYPE_VERBOSE:
                    mLogger.verbose(tag(), text);
                    break;
                // Both debug types map to the logger's two-argument debug, so the throwable is not
                // forwarded to it.
                case LOG_TYPE_DEBUG_THROWABLE:
                case LOG_TYPE_DEBUG:
                    mLogger.debug(tag(), text);
                    break;
                case LOG_TYPE_INFO:
                    mLogger.info(tag(), text);
                    break;
                case LOG_TYPE_WARN:
                    mLogger.warn(tag(), text);
                    break;
                case LOG_TYPE_ERROR_THROWABLE:
                    mLogger.error(tag(), text, throwable);
                    break;
                case LOG_TYPE_ERROR:
                    mLogger.error(tag(), text);
                    break;
            }
        } else {
            switch (type) {
                case LOG_TYPE_VERBOSE: {
                    Log.v(tag(), text);
                }
                break;

                case LOG_TYPE_DEBUG: {
                    Log.d(tag(), text);
                }
                break;

                case LOG_TYPE_DEBUG_THROWABLE: {
                    Log.d(tag(), text, throwable);
                }
                break;

                case LOG_TYPE_INFO: {
                    Log.i(tag(), text);
                    logToFile(text);
                }
                break;

                case LOG_TYPE_WARN: {
                    Log.w(tag(), text);
                }
                break;

                case LOG_TYPE_ERROR_THROWABLE: {
                    Log.e(tag(), text, throwable);
                    logToFile(text);
                }
                break;

                case LOG_TYPE_ERROR: {
                    Log.e(tag(), text);
                    logToFile(text);
                }
                break;
            }
        }

        // Runs after either branch: debug entries with a throwable are written with their stack
        // trace to file whenever saving is on, whichever sink was used.
        if (type == LogType.LOG_TYPE_DEBUG_THROWABLE && isSaveToFile()) {
            logToFile(text, throwable);
        }
    }

    private static String msgForException(Object tag, String methodName, String file, int lineNo) {
        StringBuilder target = new StringBuilder();

        if (tag instanceof String)
            target.append((String) tag);
        else
            target.append(tag.getClass().getSimpleName());

        target.append(" Exception occurs at ").
                append("(P:").
                append(android.os.Process.myPid()).
                append(")").
                append("(T:").
                append(Thread.currentThread().getId()).
                append(")").
                append(" at ").
                append(methodName).
                append(" (").
                append(file).
                append(":" + lineNo).
                append(")");

        return target.toString();
    }

    /**
     * Same header as the four-argument form but without file and line; the pure-log paths use it.
     */
    private static String msgForException(Object tag, String methodName) {
        StringBuilder target = new StringBuilder();

        if (tag instanceof String)
            target.append((String) tag);
        else
            target.append(tag.getClass().getSimpleName());

        target.append(" Exception occurs at ").
                append("(P:").
                append(android.os.Process.myPid()).
                append(")").
                append("(T:").
                append(Thread.currentThread().getId()).
                append(")").
                append(" at ").
                append(methodName);

        return target.toString();
    }

    private static String msgForTextLog(Object tag, String file, int lineNo, String msg) {
        StringBuilder target = new StringBuilder();

        target.append(msg).
                append("(").
                append("P:").
                append(android.os.Process.myPid()).
                append(")").
                append("(").
                append("T:").
                append(Thread.currentThread().getId()).
                append(")").
                append("(").
                append("C:").
                append(objClassName(tag)).
                append(")").
                append("at").
                append(" (").
                append(file).
                append(":" + lineNo).
                append(")");

        return target.toString();
    }

    /**
     * Every entry goes out under this one constant tag; the caller's tag only appears inside the
     * message text.
     */
    private static String tag() {
        return "HyMediaSdk";
    }

    /**
     * Index 4 assumes the frames above it are the stack-capture calls, this helper and the public
     * logging method, so it lands on the code that called the logger only when invoked directly
     * from such a method.
     */
    private static int getCallerLineNumber() {
        return Thread.currentThread().getStackTrace()[4].getLineNumber();
    }

    private static String getCallerFilename() {
        return Thread.currentThread().getStackTrace()[4].getFileName();
    }

    private static String getCallerMethodName() {
        return Thread.currentThread().getStackTrace()[4].getMethodName();
    }

    public static void printThreadStacks() {
        printThreadStacks(YCLog.tag(), getThreadStacksKeyword(), false, false);
    }

    public static void printThreadStacks(String tag) {
        printThreadStacks(tag, getThreadStacksKeyword(), false, false);
    }

    public static void printThreadStacks(String tag, String filterString) {
        printThreadStacks(tag, filterString, false, false);
    }

    /**
     * Captures the current thread's stack and prints it between separator lines, either every
     * frame or only the frames containing filterString.
     */
    public static void printThreadStacks(String tag, String filterString, boolean printAll, boolean useInfoLevel) {
        StackTraceElement[] ele = Thread.currentThread().getStackTrace();
        printStackTraces(ele, tag, filterString, printAll, useInfoLevel);
    }

    public static void setThreadStacksKeyword(String keyword) {
        mThreadStacksKeyword.set(keyword);
    }

    public static String getThreadStacksKeyword() {
        return mThreadStacksKeyword.get();
    }

    public static void printStackTraces(StackTraceElement[] stackTraces, String tag) {
        printStackTraces(stackTraces, tag, getThreadStacksKeyword(), false, false);
    }

    /**
     * With printAll false and a null or empty filter only the two separators print; output goes
     * through debug or info, so at debug level nothing appears until setDebug(true).
     */
    public static void printStackTraces(StackTraceElement[] stackTraces, String tag, String filterString, boolean printAll, boolean useInfoLevel) {
        String split = "------------------------------------";
        printLog(tag, split, useInfoLevel);
        for (StackTraceElement ele : stackTraces) {
            String eleTraceString = ele.toString();
            // Frames are matched by plain substring on their toString, so filter "a.b" keeps a
            // frame such as "a.b.C.run(C.java:5)".
            if (printAll || (!StringUtils.isNullOrEmpty(filterString) && eleTraceString.indexOf(filterString) != -1)) {
                printLog(tag, eleTraceString, useInfoLevel);
            }
        }
        printLog(tag, split, useInfoLevel);
    }

    private static void printLog(String tag, String msg, boolean useInfoLevel) {
        if (useInfoLevel) {
            info(tag, msg);
        } else {
            debug(tag, msg);
        }
    }

    /**
     * Same text as getExceptionString, built without its flush and close steps.
     */
    public static String stackTraceOf(Throwable thr) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);

        thr.printStackTrace(pw);

        return sw.toString();
    }

    /**
     * Returns the current thread's stack, one frame per line, including the frames of this method
     * and of the stack-capture calls.
     */
    public static String threadStack() {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        for (StackTraceElement ele : elements) {
            printWriter.println(ele.toString());
        }
        return stringWriter.toString();
    }
}
