/*
 * Bridges numeric log levels to YCLog and reports free storage space. LogText maps levels 0 to 5
 * onto YCLog's level methods with a "[thread] LEVEL text" pattern, and getAvailableSize reports
 * free megabytes on external storage when it is mounted, otherwise on the system root directory.
 */
package com.dallevex.sdk.live.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class YCLogProxy {
    static final int kLogTrace   = 0;

    static final int kLogDebug   = 1;

    static final int kLogInfo    = 2;

    static final int kLogWarning = 3;

    static final int kLogError   = 4;

    static final int kLogAssert  = 5;

    /**
     * Passed as the tag, so YCLog's formatted text shows this class's simple name as C:.
     */
    static  YCLogProxy  myInstance = new YCLogProxy();

    /**
     * Example: level 2, threadid 7, text "x" logs "[7] INFO x" through info; assert shares the
     * error path and unknown levels are ignored.
     */
    public static void LogText(int level, int threadid, String text) {
        switch (level)
        {
            case kLogTrace: YCLog.verbose(myInstance, "[%d] VERB %s", threadid, text); break;

            case kLogDebug: YCLog.debug(myInstance,   "[%d] DEBUG %s", threadid, text); break;

            case kLogInfo: YCLog.info(myInstance,    "[%d] INFO %s", threadid, text);  break;

            case kLogWarning: YCLog.warn(myInstance,    "[%d] WARN %s", threadid, text);  break;

            case kLogError:
            case kLogAssert: YCLog.error(myInstance,   "[%d] ERRO %s", threadid, text);  break;

            default:
                break;
        }
    }

    public static int getAvailableSize() {
        long available = 2;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            File file = Environment.getExternalStorageDirectory();
            StatFs statFs = new StatFs(file.getPath());
            long blockSize = statFs.getBlockSize();
            long blocks = statFs.getAvailableBlocks();
            // Free bytes are divided by 1024 twice with integer division, so 1000 blocks of 4096
            // bytes give 3, not 3.9.
            available = (blocks * blockSize)/1024/1024;
        }
        else
        {
            File root = Environment.getRootDirectory();
            StatFs stat = new StatFs(root.getPath());
            long blockSize = stat.getBlockSize();
            long heapSize = stat.getBlockCount();
            long blocks = stat.getAvailableBlocks();
            available = (blocks * blockSize)/1024/1024;
        }

        return (int)available;
    }
}
