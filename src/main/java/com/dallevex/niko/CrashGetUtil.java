package com.dallevex.niko;

import android.content.Context;

import com.dallevex.mobile.experiment.ExperimentManager;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.ApkChannelUtil;
import com.dallevex.niko.base.utils.VersionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import huya.com.libcommon.udb.UserMgr;

/**
 * Gathers what goes with a crash report: the device id, the user and app version, the
 * experiments the user is in and the log files to attach.
 */
public class CrashGetUtil {

    private static final String TAG = "CrashGetUtil";

    private static Context sContext;

    private static volatile String sDeviceId = "";

    private static final Map<String, String> sExtraInfo = Collections.synchronizedMap(new HashMap<String, String>());

    private static volatile List<String> sUserLogList = Collections.emptyList();

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void setDeviceId(String deviceId) {
        sDeviceId = deviceId == null ? "" : deviceId;
    }

    /** Records the current user, app version and channel. */
    public static void updateExtraInfo(Context context) {
        sExtraInfo.put("uid", String.valueOf(UserMgr.getInstance().getUserUdbId()));
        sExtraInfo.put("version", VersionUtil.getLocalName(context));
        sExtraInfo.put("channel", ApkChannelUtil.getAppChannel());
        sExtraInfo.put("deviceId", sDeviceId);
    }

    /** Records the experiments the user is in now. */
    public static void setExperiment() {
        sExtraInfo.putAll(ExperimentManager.getInstance().getExperimentMap());
    }

    /** Lists the app's log files to be sent with a crash. */
    public static void setUserLogList() {
        List<String> logs = new ArrayList<>();
        String logPath = com.dallevex.mtp.logwrapper.KLog.getLogPath();
        if (logPath != null) {
            File[] files = new File(logPath).listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile()) {
                        logs.add(file.getAbsolutePath());
                    }
                }
            }
        }
        sUserLogList = logs;
        KLog.info(TAG, "user log files: " + logs.size());
    }
}
