package com.dallevex.mtp.logmgr;

import android.content.Context;

import com.dallevex.mtp.logwrapper.KLog;

import java.io.File;

public class LogMgr {

    /**
     * Points the SDK's file log at logPath, creating the folder.
     */
    public static void InitLog(Context context, String logPath) {
        new File(logPath).mkdirs();
        KLog.setLogPath(logPath);
    }
}
