package com.yy.sdk.crashreport;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import huya.com.libcommon.CommonApplication;

/**
 * What every report shares: the app it comes from, the directory its files are written to, the
 * extra key/values collected so far and the summary sent first.
 */
public class ReportUtils {
    private static final String DUMP_DIR = "crashreport";
    private static final Map<String, String> sExtInfo = new HashMap<String, String>();

    private static Context context() {
        return CommonApplication.getContext();
    }

    public static String getPackageName() {
        Context context = context();
        return context == null ? "" : context.getPackageName();
    }

    /**
     * The app id reports are filed under: the package name.
     */
    public static String getAppId() {
        return getPackageName();
    }

    public static String getDumpDirectory() {
        Context context = context();
        File base = context != null ? context.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
        File dir = new File(base, DUMP_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static synchronized void addExtInfo(Map<String, String> ext) {
        if (ext != null) {
            sExtInfo.putAll(ext);
        }
    }

    /**
     * The summary of a report as JSON: id, type, time, reason, its code, the activity history
     * and the extra key/values.
     */
    public static synchronized String getNyyData(String crashId, String type, long time, String reason, int code, String history) {
        try {
            JSONObject json = new JSONObject();
            json.put("crashId", crashId);
            json.put("type", type);
            json.put("time", time);
            json.put("reason", reason == null ? "" : reason);
            json.put("code", code);
            json.put("history", history == null ? "" : history);
            json.put("appId", getAppId());
            json.put("ext", new JSONObject(sExtInfo));
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
