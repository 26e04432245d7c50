package com.yy.sdk.crashreport;

import java.io.File;
import java.util.List;

/**
 * Sends reports to the crash service. No crash service is set up for this app, so each upload
 * is answered as not done (status 0); the reports stay saved and are tried again on the next
 * start.
 */
public class ReportUploader {
    public interface Callback {
        void onResult(String requestId, boolean isOk, int stateCode, String retString);
    }

    private static final String NO_SERVICE = "no crash report service";

    public static void reportANR(ReportInfo info, Callback callback) {
        callback.onResult(info.crashId, false, 0, NO_SERVICE);
    }

    public static void uploadANR(ReportInfo info, Callback callback) {
        callback.onResult(info.crashId, false, 0, NO_SERVICE);
    }

    public static void uploadAnrStage(ReportInfo info, String stage, List<String> files, Callback callback, boolean emergencyLog) {
        callback.onResult(info.crashId, false, 0, NO_SERVICE);
    }

    /**
     * Where the zip of a report's files for an upload stage is put.
     */
    public static String getZipFilePath(String crashId, String stage) {
        return ReportUtils.getDumpDirectory() + File.separator + crashId + "_" + stage + ".zip";
    }
}
