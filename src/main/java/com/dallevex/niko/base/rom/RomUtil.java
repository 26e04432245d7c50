/*
 * Detects which vendor ROM the device runs and reads its version from two sources: Build fields
 * such as MANUFACTURER, MODEL and DISPLAY, and system properties that getSystemProperty reads
 * through a child getprop process. Property lookups start a new process on each call, and only
 * checkIsMiUiRom caches its answer, in two static flags. Failures are logged and turned into null,
 * -1, false or a fallback string rather than thrown.
 */
package com.dallevex.niko.base.rom;

import android.os.Build;
import android.text.TextUtils;

import com.duowan.ark.util.KLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomUtil {
    private static final String TAG = "RomUtil";
    /**
     * Buffer size, in chars, for the BufferedReader wrapping getprop's output.
     */
    private static final int READ_BIT_1024 = 1024;
    private static final String MIUI_VERSION_KEY = "ro.miui.ui.version.name";
    private static final String VIVO_VERSION_KEY = "ro.vivo.os.version";
    private static final String HUAWEI_EMUI_VERSION_KEY = "ro.build.version.emui";

    /**
     * Cache for checkIsMiUiRom: this flag says whether mIsMiUiRom already holds a computed answer,
     * and both stay false until the first call.
     */
    private static boolean mHasCheckIsMiUiRom = false;
    private static boolean mIsMiUiRom = false;

    private RomUtil() {
    }

    public static String getSystemProperty(String propName) {
        BufferedReader input = null;
        try {
            // Only the first output line is read; readLine returns null when the command prints
            // nothing, so callers must handle null as well as an empty string.
            Process process = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(
                    new InputStreamReader(process.getInputStream()), READ_BIT_1024);
            String line = input.readLine();
            input.close();
            return line;
        } catch (IOException ex) {
            KLog.error(TAG, "Unable to read sysprop " + propName, ex);
            return null;
        } catch (Exception e) {
            KLog.error(TAG, e.getStackTrace().toString());
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    KLog.error(TAG, "Exception while closing InputStream", e
                            .getStackTrace().toString());
                }
            }
        }
    }

    public static boolean checkIsHuaweiRom() {
        return Build.MANUFACTURER.contains("HUAWEI");
    }

    public static boolean checkIsMiUiRom() {
        // Only the first call runs getprop; later calls return the cached value for the rest of
        // the process lifetime.
        if (mHasCheckIsMiUiRom) {
            //already init miui Rom info
            return mIsMiUiRom;
        }
        mIsMiUiRom = !TextUtils.isEmpty(getSystemProperty(MIUI_VERSION_KEY));
        mHasCheckIsMiUiRom = true;
        return mIsMiUiRom;
    }

    public static boolean checkIsMeizuRom() {
        String meizuFlymeOSFlag = Build.DISPLAY;
        if (TextUtils.isEmpty(meizuFlymeOSFlag)) {
            return false;
        }
        // The second test lowercases DISPLAY, so flyme matches in any capitalization.
        return meizuFlymeOSFlag.contains("flyme") || meizuFlymeOSFlag.toLowerCase().contains("flyme");
    }

    public static String getFlymeInfo() {
        return Build.DISPLAY;
    }

    public static boolean checkIs360Rom() {
        // Case-sensitive match on the exact spelling QiKU.
        return Build.MANUFACTURER.contains("QiKU");
    }

    public static boolean checkIsVivoRom() {
        // Not cached: each call runs getprop again.
        return !TextUtils.isEmpty(getSystemProperty(VIVO_VERSION_KEY));
    }

    public static boolean checkIsOppoRom() {
        return Build.MANUFACTURER.contains("OPPO");
    }

    /**
     * 判断是否为运行MIUI 8的MI MAX或MI NOTE机型
     */
    public static boolean isXiaoMINotRunConfigurationChanged() {
        // The model test is evaluated first, so getprop only runs for matching models.
        if (("MI MAX".equals(Build.MODEL) || Build.MODEL.contains("MI NOTE"))
                && getMiuiVersion() == 8) {
            return true;
        }
        return false;
    }

    /**
     * 获取小米系统的版本号
     */
    public static int getMiuiVersion() {
        String version = getSystemProperty(MIUI_VERSION_KEY);
        if (null != version) {
            try {
                // Drops the first character and parses the rest, so V8 gives 8; an empty value
                // makes substring throw, and like a non-numeric remainder it ends in -1.
                String miuiVersion =version.substring(1);
                return Integer.parseInt(miuiVersion);
            } catch (Exception e) {
                KLog.error(TAG, "get miui version code error, version : " + version + " e: " + e);
            }
        }
        return -1;
    }

    /**
     * 获取EMUI版本号
     */
    public static String getEmuiVersion() {
        try {
            String emui = getSystemProperty(HUAWEI_EMUI_VERSION_KEY);
            if (TextUtils.isEmpty(emui)) {
                return null;
            }
            // Keeps the text after the first underscore, e.g. EmotionUI_4.0 gives 4.0; with no
            // underscore indexOf returns -1, so the whole value is returned.
            return emui.substring(emui.indexOf("_") + 1);
        } catch (Exception e) {
            KLog.error(TAG, e.getMessage());
        }
        // Reached only when an exception was caught above.
        return "4.0";
    }

    /**
     * 是否是OPPO R9 ROM
     */
    public static boolean isOppoR9() {
        try {
            if (checkIsOppoRom()) {
                // Checked only when MANUFACTURER contains OPPO (case-sensitive); the model test is
                // case-insensitive through the lowercased copy.
                return Build.MODEL.contains("r9") || Build.MODEL.toLowerCase().contains("r9");
            }
        } catch (Exception ex) {
            KLog.error(TAG, ex.getMessage());
            return false;
        }
        return false;
    }

}
