/*
 * Static logging facade that prefixes each message with the caller's source position, process id,
 * thread id and a class label. It then sends the message to a registered ILog or, if none is
 * registered, to android.util.Log under the fixed tag from tag(). Each public log method formats
 * the text and reads the caller's file and line from the current stack trace at a fixed frame
 * index. It then builds the line in msgForTextLog or msgForException. Verbose and debug output
 * depends on the shared static debug flag, while info, warn and error are always emitted. The
 * stack-printing helpers filter frames by a shared keyword and send each line back through debug
 * or info.
 */
package com.hy.androidcodec;

import android.util.Log;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.atomic.AtomicReference;

public class HYCodecLog {

    /**
     * Checked by both verbose overloads and every debug overload; info, warn and error ignore it.
     */
    private static boolean mIsDebug = false;

    private static boolean mIsSaveToFile = false;
    private static String mLogPath;

    /**
     * Default filter for the printThreadStacks and printStackTraces overloads that take no
     * keyword; held in an AtomicReference so set and get from different threads exchange whole
     * values.
     */
    private static AtomicReference<String> mThreadStacksKeyword
            = new AtomicReference<String>("com.duowan.mobile");

    /**
     * When non-null it receives every message instead of android.util.Log; setting it back to null
     * restores the fallback.
     */
    private static ILog mLogger = null;


    public static boolean isDebuggable() {
        return mIsDebug;
    }

    private static boolean isSaveToFile() {
        return mIsSaveToFile;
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

    /**
     * The cast throws ClassCastException to the caller if loggerObj is not an ILog; passing null
     * clears the logger.
     */
    public static void registerLogger(Object loggerObj) {
        ILog logger = (ILog) loggerObj;
        mLogger = logger;
    }


    /**
     * String.format runs inside the try, so a bad format or mismatched args prints the exception's
     * stack trace and logs nothing.
     */
    public static void verbose(Object me, String format,
                               Object... args) {
        if (!isDebuggable()) {
            return;
        }
        try {
            String msg = String.format(format, args);
            int line = getCallerLineNumber();
            String outStr = msgForTextLog(me, getCallerFilename(), line, msg);
            if (mLogger != null)
                mLogger.verbose(tag(), outStr);
            else
                Log.v(tag(), outStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Unlike the format variant, any failure here is swallowed silently, such as a null me that
     * makes objClassName throw.
     */
    public static void verbose(Object me, String msg) {
        try {
            if (!isDebuggable()) {
                return;
            }
            int line = getCallerLineNumber();
            String outStr = msgForTextLog(me, getCallerFilename(), line, msg);
            if (mLogger != null)
                mLogger.verbose(tag(), outStr);
            else
                Log.v(tag(), outStr);
        } catch (Exception e) {
        }
    }


    public static void debug(Object me, String format,
                             Object... args) {
        if (!isDebuggable()) {
            return;
        }
        try {
            String msg = String.format(format, args);
            int line = getCallerLineNumber();
            String outStr = msgForTextLog(me, getCallerFilename(), line, msg);
            if (mLogger != null)
                mLogger.debug(tag(), outStr);
            else
                Log.d(tag(), outStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns msg unchanged whether or not it was logged, so a caller can log the text and use it
     * in one expression.
     */
    public static String debug(Object me, String msg) {
        try {
            if (!isDebuggable()) {
            } else {
                int line = getCallerLineNumber();
                String outStr = msgForTextLog(me, getCallerFilename(), line, msg);
                if (mLogger != null)
                    mLogger.debug(tag(), outStr);
                else
                    Log.d(tag(), outStr);
            }

        } catch (Exception e) {
        }
        return msg;
    }


    /**
     * The message is only the position line from msgForException; the Throwable itself is handed
     * to android.util.Log.d but not to the registered logger.
     */
    public static void debug(Object me, Throwable e) {
        try {
            if (!isDebuggable()) {
                return;
            }
            int line = getCallerLineNumber();
            String filename = getCallerFilename();
            String msg = msgForException(me, getCallerMethodName(), filename,
                    line);
            if (mLogger != null)
                mLogger.debug(tag(), msg);
            else
                Log.d(tag(), msg, e);
        } catch (Exception which) {

        }

    }


    /**
     * Emitted regardless of the debug flag, like the warn and error overloads.
     */
    public static void info(Object me, String format,
                            Object... args) {
        try {
            String msg = String.format(format, args);
            int line = getCallerLineNumber();
            String outStr = msgForTextLog(me, getCallerFilename(), line, msg);
            if (mLogger != null)
                mLogger.info(tag(), outStr);
            else
                Log.i(tag(), outStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void info(Object me, String msg) {
        try {
            int line = getCallerLineNumber();
            String outStr = msgForTextLog(me, getCallerFilename(), line, msg);
            if (mLogger != null)
                mLogger.info(tag(), outStr);
            else
                Log.i(tag(), outStr);
        } catch (Exception e) {
        }
    }


    public static void warn(Object me, String format,
                            Object... args) {
        try {
            String msg = String.format(format, args);
            int line = getCallerLineNumber();
            String outStr = msgForTextLog(me, getCallerFilename(), line, msg);
            if (mLogger != null)
                mLogger.warn(tag(), outStr);
            else
                Log.w(tag(), outStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void warn(Object me, String msg) {
        try {
            int line = getCallerLineNumber();
            String outStr = msgForTextLog(me, getCallerFilename(), line, msg);
            if (mLogger != null)
                mLogger.warn(tag(), outStr);
            else
                Log.w(tag(), outStr);
        } catch (Exception e) {
        }
    }


    public static void error(Object me, String format,
                             Object... args) {
        try {
            String msg = String.format(format, args);
            int line = getCallerLineNumber();
            String outStr = msgForTextLog(me, getCallerFilename(), line, msg);
            if (mLogger != null)
                mLogger.error(tag(), outStr);
            else
                Log.e(tag(), outStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void error(Object me, String msg) {
        try {
            int line = getCallerLineNumber();
            String outStr = msgForTextLog(me, getCallerFilename(), line, msg);
            if (mLogger != null)
                mLogger.error(tag(), outStr);
            else
                Log.e(tag(), outStr);
        } catch (Exception e) {
        }

    }


    /**
     * Both branches receive the Throwable, so its stack trace reaches whichever sink is active.
     */
    public static void error(Object me, Throwable e) {
        try {
            int line = getCallerLineNumber();
            String filename = getCallerFilename();
            String msg = msgForException(me, getCallerMethodName(), filename,
                    line);
            if (mLogger != null)
                mLogger.error(tag(), msg, e);
            else
                Log.e(tag(), msg, e);
        } catch (Exception ex) {

        }
    }


    /**
     * Returns the full printStackTrace text. Closing a StringWriter keeps its buffer, so toString
     * after the finally block still returns the content.
     */
    public static String getExceptionString(Exception e) {
        StringWriter sw = null;
        PrintWriter pw = null;
        try {
            sw = new StringWriter();
            pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            pw.flush();
            sw.flush();
        } finally {
            if (sw != null) {
                try {
                    sw.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

            if (pw != null) {
                pw.close();
            }
        }
        return sw.toString();
    }

    /**
     * A String argument is used as the label itself, which lets static code pass a tag such as
     * TAG. Any other object yields its simple class name, and null throws NullPointerException.
     */
    private static String objClassName(Object obj) {
        if (obj instanceof String)
            return (String) obj;
        String fullCls = obj.getClass().getSimpleName();
        return fullCls;
    }

    private static String msgForException(Object obj, String methodName,
                                          String filename, int callerLine) {
        StringBuilder sb = new StringBuilder();

        String cls = null;
        if (obj instanceof String) {
            cls = (String) obj;
        } else {
            cls = obj.getClass().getSimpleName();
        }

        sb.append(cls);

        sb.append(" Exception occurs at ");
        sb.append("(P:" + (android.os.Process.myPid()) + ")");
        sb.append("(T:" + (Thread.currentThread().getId()) + ") at ");
        sb.append(methodName);
        sb.append(" (").append(filename).append(":" + callerLine).append(")");

        return sb.toString();
    }

    private static String msgForTextLog(Object obj, String filename,

                                        int callerLine, String text) {
        String cls;

        cls = objClassName(obj);
        return text + "(P:" + (android.os.Process.myPid()) + ")" + "(T:"
                + (Thread.currentThread().getId()) + ")" + "(C:" + cls + ")"
                + "at (" + filename + ":" + callerLine + ")";
    }

    /**
     * Index 4 counts past the stack-capture frames, this helper and the public log method, landing
     * on that method's caller. This only holds when a public log method calls the helper directly.
     * Lines sent through printLog therefore report printLog's own position.
     */
    private static int getCallerLineNumber() {
        int callerIndex = 4;
        return Thread.currentThread().getStackTrace()[callerIndex]
                .getLineNumber();
    }

    /**
     * Uses the same frame index as getCallerLineNumber; all three helpers must keep the same call
     * depth.
     */
    private static String getCallerFilename() {
        int callerIndex = 4;
        return Thread.currentThread().getStackTrace()[callerIndex].getFileName();
    }

    /**
     * Reached only from the Throwable overloads, which call it directly so index 4 still names
     * their caller's method.
     */
    private static String getCallerMethodName() {
        int callerIndex = 4;
        return Thread.currentThread().getStackTrace()[callerIndex]
                .getMethodName();
    }

    /**
     * Logs the matching frames at debug level, so nothing appears unless the debug flag is on.
     */
    public static void printThreadStacks() {
        printThreadStacks(tag(), getThreadStacksKeyword(), false, false);
    }

    public static void printThreadStacks(String tag) {
        printThreadStacks(tag, getThreadStacksKeyword(), false, false);
    }

    public static void printThreadStacks(String tag, String stackKeyword) {
        printThreadStacks(tag, stackKeyword, false, false);
    }

    /**
     * The captured stack also holds this method's own frames; they are printed only if they match
     * the keyword or isPrintAll is true.
     */
    public static void printThreadStacks(String tag, String stackKeyword,
                                         boolean isPrintAll, boolean isPrintInfo) {
        printStackTraces(Thread.currentThread().getStackTrace(), tag,
                stackKeyword, isPrintAll, isPrintInfo);
    }

    /**
     * 设置线程栈log过滤关键字，设置后此后打印的栈信息都通过改关键字进行过滤
     *
     * @param stackKeyword 打印线程栈过滤关键字，参考{@link #printStackTraces}
     */
    public static void setThreadStacksKeyword(String stackKeyword) {
        mThreadStacksKeyword.set(stackKeyword);
    }

    public static String getThreadStacksKeyword() {
        return mThreadStacksKeyword.get();
    }

    /**
     * Uses the shared keyword, no print-all, and debug-level output.
     */
    public static void printStackTraces(StackTraceElement[] ste, String tag) {
        printStackTraces(ste, tag, getThreadStacksKeyword(), false, false);
    }

    private static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * 打印线程栈
     *
     * @param tag           日志标记
     * @param ste           线程栈
     * @param stackKeyword  过滤线程栈关键字，只打印包含该关键字的栈信息；设置为null或空时不打印任何栈信息
     * @param isPrintAll    是否打印所有的线程栈信息，如果设置为true，则不对线程栈信息进行过滤
     * @param isPrinPrinte  是否打印info log
     */
    public static void printStackTraces(StackTraceElement[] ste, String tag,
                                        String stackKeyword, boolean isPrintAll, boolean isPrinPrinte) {

        // The two separator lines are printed even when no frame passes the filter. For example, a
        // null keyword with isPrintAll false outputs just the two dashed lines.
        printLog(tag, "------------------------------------", isPrinPrinte);

        for (StackTraceElement stackTraceElement : ste) {
            String strst = stackTraceElement.toString();
            // A frame is kept if isPrintAll is true, or if the keyword is non-empty and occurs in
            // the frame's toString text.
            if (!isPrintAll && (isNullOrEmpty(stackKeyword) || strst.indexOf(stackKeyword) == -1)) {
                continue;
            }

            printLog(tag, strst, isPrinPrinte);
        }

        printLog(tag, "------------------------------------", isPrinPrinte);
    }

    /**
     * Calls the two-argument info or debug, which the compiler prefers over the varargs overloads,
     * so a '%' in a frame is not parsed as a format. The tag becomes the (C:) label, while the
     * Android tag stays the one from tag().
     */
    private static void printLog(String tag, String msg, boolean isPrinInfo) {
        if (isPrinInfo) {
            info(tag, msg);
        } else {
            debug(tag, msg);
        }
    }

    /**
     * Returns the throwable's printStackTrace output as a String.
     */
    public static String stackTraceOf(Throwable e) {
        StringWriter writer = new StringWriter();
        PrintWriter pk = new PrintWriter(writer);
        e.printStackTrace(pk);
        return writer.toString();
    }

    /**
     * One frame per line, including this method's own frame and the stack-capture frames above it.
     */
    public static String threadStack() {
        StringWriter writer = new StringWriter();
        PrintWriter pk = new PrintWriter(writer);
        StackTraceElement[] elems = Thread.currentThread().getStackTrace();
        for (StackTraceElement ste : elems) {
            pk.println(ste.toString());
        }
        return writer.toString();
    }

    /**
     * Single Android tag for every message; tag arguments given to the stack helpers only become
     * the label passed as me.
     */
    private static String tag() {
        return "HYCodec";
    }
}
