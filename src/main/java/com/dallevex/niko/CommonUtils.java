package com.dallevex.niko;

import com.duowan.ark.ArkValue;
import com.dallevex.mtp.feedback.api.FeedbackInitInfo;
import com.dallevex.mtp.logwrapper.KLog;

import java.io.File;

/**
 * What the feedback system needs to know about the app and its logs.
 */
public class CommonUtils {

    /**
     * The app's name as set at start, "adr" as the device type, and the log folder with the log
     * file's name ("logs.xlog"); crash files are kept in its "crash" subfolder.
     */
    public static FeedbackInitInfo getInitInfo() {
        FeedbackInitInfo info = new FeedbackInitInfo();
        info.appId = ArkValue.gTag;
        info.deviceType = "adr";
        String logPath = KLog.getLogPath();
        info.logDirectory = logPath;
        info.logNamePrefix = "logs";
        info.logNameSuffix = ".xlog";
        info.crashDirectory = logPath == null ? null : logPath + File.separator + "crash";
        return info;
    }
}
