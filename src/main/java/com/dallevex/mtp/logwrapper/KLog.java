package com.dallevex.mtp.logwrapper;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Log facade of the SDK: lines at LOG_LEVEL or above go to logcat (when enabled) and, once
 * LogMgr has set a log path and external storage exists, are appended to logs.xlog there.
 */
public class KLog {

    /**
     * Lowest level written, as in android.util.Log (3 = DEBUG, 4 = INFO).
     */
    public static int LOG_LEVEL = Log.INFO;
    public static boolean isStoreExist = false;

    private static String sTag = "mtp";
    private static boolean sSysLogEnabled = true;
    private static boolean sLineNumEnabled = true;
    private static int sWrapperCount = 0;
    private static String sLogPath;
    private static final ExecutorService sWriter = Executors.newSingleThreadExecutor();

    public static void setTag(String tag) {
        sTag = tag;
    }

    public static void setSysLogEnabled(boolean enabled) {
        sSysLogEnabled = enabled;
    }

    /**
     * Number of extra wrapper frames between the caller and this class, skipped when the caller's
     * line is added.
     */
    public static void setWrapperCount(int count) {
        sWrapperCount = count;
    }

    public static void setLineNumEnabled(boolean enabled) {
        sLineNumEnabled = enabled;
    }

    public static String getLogPath() {
        return sLogPath;
    }

    public static void setLogPath(String path) {
        sLogPath = path;
    }

    public static void info(Object msg) {
        log(Log.INFO, sTag, String.valueOf(msg), null);
    }

    /**
     * Writes one line; tr, when given, is appended with its stack trace.
     */
    public static void log(int level, String tag, String msg, Throwable tr) {
        if (level < LOG_LEVEL) {
            return;
        }
        if (sLineNumEnabled) {
            StackTraceElement[] stack = new Throwable().getStackTrace();
            int index = Math.min(stack.length - 1, 2 + sWrapperCount);
            msg = msg + " (" + stack[index].getFileName() + ":" + stack[index].getLineNumber() + ")";
        }
        if (tr != null) {
            msg = msg + "\n" + Log.getStackTraceString(tr);
        }
        if (sSysLogEnabled) {
            Log.println(level, tag, msg);
        }
        if (isStoreExist && sLogPath != null) {
            final String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date())
                    + " " + tag + " " + msg + "\n";
            sWriter.execute(new Runnable() {
                @Override
                public void run() {
                    Writer writer = null;
                    try {
                        File dir = new File(sLogPath);
                        if (dir.exists() || dir.mkdirs()) {
                            writer = new FileWriter(new File(dir, "logs.xlog"), true);
                            writer.write(line);
                        }
                    } catch (Exception ignore) {
                    } finally {
                        if (writer != null) {
                            try {
                                writer.close();
                            } catch (Exception ignore) {
                            }
                        }
                    }
                }
            });
        }
    }
}
