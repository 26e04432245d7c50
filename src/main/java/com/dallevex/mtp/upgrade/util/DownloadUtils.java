/*
 * Static helpers for app upgrade downloads: they pick storage directories, format speed and size
 * text, check whether an APK is fully downloaded or a package is installed, open the system
 * install or uninstall screens, and build PendingIntents that send pause, resume or install
 * actions to DownloadService. getAppDownloadInfo combines the installed check, the finished-file
 * check and DownloadService task queries into one status code. The MIUI check runs getprop once
 * and caches the answer in two static fields. transfomerRspToInfo turns an upgrade response into
 * an AppDownloadInfo, first filling in a default storage path if none is set.
 */
package com.dallevex.mtp.upgrade.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.multithreaddownload.DownloadConfiguration;
import com.dallevex.mtp.multithreaddownload.DownloadManager;
import com.dallevex.mtp.upgrade.DownloadService;
import com.dallevex.mtp.upgrade.config.AppUpgradeInfo;
import com.dallevex.mtp.upgrade.data.GetAppUpdateInfoRsp;
import com.dallevex.mtp.upgrade.entity.AppDownloadInfo;
import com.dallevex.mtp.utils.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.Map;

public class DownloadUtils {

    public static final String APK_SUFFIX = ".apk";
    public static final String EXTRA_WEB_ID = "extra_web_id";
    private static final String KB_SPEED_UNIT = "Kb/s";
    private static final String MB_SPEED_UNIT = "Mb/s";
    private static final DecimalFormat ONE_DECIMAL_DF = new DecimalFormat("0.0");
    private static final DecimalFormat TWO_DECIMAL__DF = new DecimalFormat("0.00");
    private static final String TAG = "DownloadUtils";

    /**
     * Cached answer of checkIsMiuiRom; it is only meaningful once mHasCheckIsMiuiRom is true.
     */
    private static boolean mIsMiuiRom = false;
    private static boolean mHasCheckIsMiuiRom = false;
    private static String MIUI_VERSION_KEY = "ro.miui.ui.version.name";

    /**
     * 获取默认的下载路径
     */
    public static String getDownloadDir(Context context) {
        // Falls back to app-private internal storage when external storage is not mounted, so a
        // path is always returned.
        if (isExternalStorageWritable()) {
            return Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS;
        } else {
            return context.getFilesDir().getAbsolutePath();
        }
    }

    /**
     * 获取SDCard是否存在 并可以进行读写操作
     */
    public static boolean isExternalStorageWritable() {
        String state = FileUtils.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * 下载速度的格式转化
     */
    public static String tranformDownloadSpeedUnit(float speed) {
        StringBuilder speedStrSb = new StringBuilder();
        // Speed is taken as kilobytes per second; values of 1024 or more are divided by 1024, e.g.
        // 1536 gives "1.50Mb/s" and 512.3 gives "512.3Kb/s".
        if (speed < 1024) {
            speedStrSb.append(ONE_DECIMAL_DF.format(speed)).append(KB_SPEED_UNIT);
        } else {
            speedStrSb.append(TWO_DECIMAL__DF.format(speed / 1024)).append(MB_SPEED_UNIT);
        }
        return speedStrSb.toString();
    }


    /**
     * 根据起始大小 计算下载速度
     */
    public static String getDownloadSpeed(long startSize, long endSize, long startTime, long endTime) {
        String downloadSpeed = "0" + KB_SPEED_UNIT;
        // Sizes or times that run backwards give "0Kb/s" instead of a negative speed.
        if (startSize > endSize || startTime > endTime) {
            return downloadSpeed;
        }
        // Bytes are turned into kilobytes and milliseconds into seconds, e.g. 2048000 bytes over
        // 2000 ms gives 2000 / 2 = 1000, shown as "1000.0Kb/s".
        float downloadSize = (endSize - startSize) / 1024f;
        float timeSlot = (endTime - startTime) / 1000f;
        // A zero size or zero interval keeps the "0Kb/s" default, which also avoids dividing by
        // zero.
        if (downloadSize != 0 && timeSlot != 0) {
            float downloadSpeedF = downloadSize / timeSlot;
            downloadSpeed = tranformDownloadSpeedUnit(downloadSpeedF);
        }
        return downloadSpeed;
    }

    /**
     * 下载文件大小格式化
     */
    public static String getDownloadPerSize(long downloaded, long total) {
        // Bytes are shown as megabytes with one decimal, e.g. 5242880 of 10485760 gives
        // "5.0M/10.0M".
        String downloadedStr = ONE_DECIMAL_DF.format(downloaded / (1024 * 1024f));
        String totalStr = ONE_DECIMAL_DF.format(total / (1024 * 1024f));
        return downloadedStr + "M/" + totalStr + "M";
    }

    /**
     * 安装app
     */
    public static void installApp(Context mContext, File file) {

        if (null == file) {
            return;
        }
        Uri localUri;
        try {
            Intent localIntent = new Intent(Intent.ACTION_VIEW);
            MTPApi.LOGGER.info("DownloadUtils", "HYUpgrade: file.exists-%s, file.canRead-%s, file.path-%s", String.valueOf(file.exists()), String.valueOf(file.canRead()) , file.getPath());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                localIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                String microUpgradeAuthority = mContext.getPackageName() + ".upgrade.fileProvider";
                // Only logs the provider's configured roots to help diagnose getUriForFile
                // failures; it does not change the Uri.
                DownloadUtils.printAuthorityPath(mContext, microUpgradeAuthority);
                localUri = FileProvider.getUriForFile(mContext, microUpgradeAuthority, file);
                localIntent.setDataAndType(localUri, "application/vnd.android.package-archive");
            } else {
                localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                localIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }

            mContext.startActivity(localIntent);
        } catch (Throwable e) {
            MTPApi.LOGGER.error(TAG, "install app exception", e);
        }
    }

    /**
     * 打印Uri的授权路径
     */
    public static void printAuthorityPath(Context context, String authority) {
        try {
            /*
             *  通过 FileProvider 的 getPathStrategy(Context, String) 方法解析配置文件
             */
            Method getPathStrategyMethod = FileProvider.class.getDeclaredMethod(
                    "getPathStrategy", Context.class, String.class);
            getPathStrategyMethod.setAccessible(true);
            Object strategy = getPathStrategyMethod.invoke(FileProvider.class, context, authority);
            Field mRootsFiled = strategy.getClass().getDeclaredField("mRoots");
            mRootsFiled.setAccessible(true);
            @SuppressWarnings("unchecked")
            Map<String, File> mRoots = (Map<String, File>) mRootsFiled.get(strategy);
            if (mRoots == null) {
                return;
            }
            for (String key : mRoots.keySet()) {
                MTPApi.LOGGER.info(DownloadUtils.class.getName(), "printAuthorityPath: " + key + " : " + mRoots.get(key).toString());
            }
        } catch (Throwable t) {
            // Reflection failures, such as renamed internal members in another library version,
            // are only logged.
            MTPApi.LOGGER.error(TAG, t);
        }
    }

    /**
     * 卸载app
     */
    public static void unInstallApp(Context mContext, String packageStr) {

        // ACTION_DELETE with a "package:" Uri opens the system uninstall prompt; NEW_TASK is
        // needed when the context is not an Activity.
        Uri packageUrI = Uri.parse("package:" + packageStr);
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUrI);
        uninstallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(uninstallIntent);
    }

    /**
     * 根据apk路径判断该文件存不存在及可用性。
     */
    public static boolean getUninatllApkInfo(Context context, String pathName) {
        boolean result = false;
        try {
            PackageManager pm = context.getPackageManager();

            PackageInfo packageInfo = pm.getPackageArchiveInfo(pathName, PackageManager
                    .GET_ACTIVITIES);
            if (packageInfo != null) {
                result = true;
            }
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * 是否已经下载完成
     *
     * @return 下载好的文件是否完好
     */
    public static boolean isFinishedDownloadFile(Context context, String dir, String name) {
        // The file name is the given name plus ".apk", and it is treated as finished only when it
        // is a regular file that PackageManager can parse.
        File file = new File(dir, name + APK_SUFFIX);
        if (file.exists() && file.isFile() && getUninatllApkInfo(context, file.getAbsolutePath())) {
            return true;
        }
        return false;
    }

    /**
     * 获取下载文件的包名
     */
    public static String getApkFilePackage(Context context, File file) {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_ACTIVITIES);
        if (packageInfo != null) {
            return packageInfo.applicationInfo.packageName;
        }
        // Returns null when the file cannot be parsed as an APK.
        return null;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            // Only the exception matters here; getPackageInfo throws NameNotFoundException when
            // the package is not installed.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    public static void initDownloadConfig(Context context) {
        // Initializes the shared DownloadManager once; later calls leave the existing
        // configuration unchanged. Tasks start with one thread and may use at most ten.
        if (!DownloadManager.getInstance().hasInited()) {
            DownloadConfiguration config = new DownloadConfiguration();
            config.setMaxThreadNum(10);
            config.setThreadNum(1);
            DownloadManager.getInstance().init(context, config);
        }
    }

    public static AppDownloadInfo getAppDownloadInfo(Context context, String packageName, String name, String url) {
        AppDownloadInfo info = new AppDownloadInfo();
        // Null arguments are replaced with empty strings so that the lookups below and the
        // returned info never hold null.
        String pkgName = packageName == null ? "" : packageName;
        String realurl = url == null ? "" : url;
        String realname = name == null ? "" : name;

        // The checks go in priority order: installed app (6), finished APK in the default download
        // directory (5, progress 100), running task (2), paused or stopped task (3), otherwise 0.
        // Progress comes from DownloadService only for existing tasks.
        if (isAppInstalled(context, pkgName)) {
            info.setStatus(6);
        } else if (isFinishedDownloadFile(context, DownloadUtils.getDownloadDir(context), realname)) {
            info.setStatus(5);
            info.setProgress(100);
        } else if (DownloadService.isTaskExist(realurl)) {
            if (DownloadService.isTaskRunning(realurl)) {
                info.setStatus(2);
            } else {
                info.setStatus(3);
            }
            info.setProgress(DownloadService.getCurrentProgress(realurl));
        } else {
            info.setStatus(0);
        }
        info.setPackageName(pkgName);
        info.setUrl(realurl);
        info.setName(realname);
        return info;
    }

    public static boolean isFinishedDownloadFile(Context context, AppDownloadInfo info) {
        // Checks the info's own download folder, which may differ from the getDownloadDir path
        // used by getAppDownloadInfo.
        return isFinishedDownloadFile(context, info.getDownloadFolderDir(), info.getName());
    }

    public static PendingIntent getPausePendingIntent(AppDownloadInfo info) {
        Intent pintent = new Intent(MTPApi.CONTEXT.getApplication(), DownloadService.class);
        pintent.setAction("com.dallevex.mtp.downloader:action_pause");
        // The pause action identifies the task by its URL, while the resume and install intents
        // carry the whole AppDownloadInfo.
        pintent.putExtra("extra_tag", info.getUrl());
        // The notification id is the request code, so each download gets its own PendingIntent;
        // FLAG_UPDATE_CURRENT replaces the extras of an earlier intent with the same id and
        // action.
        PendingIntent pauseIntent = PendingIntent.getService(MTPApi.CONTEXT.getApplication(),
                info.getNotifiId(), pintent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pauseIntent;
    }

    public static PendingIntent getResumePendingIntent(AppDownloadInfo info, String action) {
        Intent downIntent = new Intent(MTPApi.CONTEXT.getApplication(), DownloadService.class);
        downIntent.setAction(action);
        downIntent.putExtra("extra_app_info", info);
        PendingIntent downIntentrs = PendingIntent.getService(MTPApi.CONTEXT.getApplication(),
                info.getNotifiId(), downIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        return downIntentrs;
    }

    public static PendingIntent getInstallPendingIntent(AppDownloadInfo info) {
        Intent installIntent = new Intent(MTPApi.CONTEXT.getApplication(), DownloadService.class);
        installIntent.setAction("com.dallevex.mtp.downloader:action_install_app");
        installIntent.putExtra("extra_app_info", info);
        PendingIntent installIntentUp = PendingIntent.getService(MTPApi.CONTEXT.getApplication(),
                info.getNotifiId(), installIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        return installIntentUp;
    }

    /**
     * 是否MIUI系统
     */
    public static boolean checkIsMiuiRom() {
        // The system property is read only on the first call; a missing or empty value means not
        // MIUI.
        if (!mHasCheckIsMiuiRom) {
            String version = getSystemProperty(MIUI_VERSION_KEY);
            mIsMiuiRom = !TextUtils.isEmpty(version);
            mHasCheckIsMiuiRom = true;
            return mIsMiuiRom;
        }
        return mIsMiuiRom;
    }

    private static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            // Runs the getprop shell command and returns only the first line of its output, which
            // is empty or null when the property is unset; errors return null after logging.
            java.lang.Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            MTPApi.LOGGER.error(TAG, "Unable to read sysprop " + propName, ex);
            return null;
        } catch (Exception e) {
            MTPApi.LOGGER.error(TAG, e);
            return null;
        } finally {
            // Closing again after the explicit close in the try block is harmless and covers the
            // paths where readLine threw.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    MTPApi.LOGGER.error(TAG, "Exception while closing InputStream", e);
                }
            }
        }
        return line;
    }

    public static String getDownloadPath(String processName) {
        String downloadPath = null;
        try {
            // If getExternalFilesDir returns null, the resulting NullPointerException is caught
            // and the process-name fallback below is used.
            downloadPath = MTPApi.CONTEXT.getApplicationContext().getExternalFilesDir("").getAbsolutePath() + "/upgrade";
        } catch (Exception e) {

        }

        if (null == downloadPath) {
            downloadPath = "/" + processName + "/upgrade";
        }

        return downloadPath;
    }

    public static AppDownloadInfo transfomerRspToInfo(AppUpgradeInfo appInfo) {

        GetAppUpdateInfoRsp rsp = appInfo.getResponseInfo();
        String pkgName = appInfo.getName();

        // Fills a default path on the passed-in appInfo itself, preferring app-specific external
        // storage and falling back to internal files, both under "/apk".
        if (TextUtils.isEmpty(appInfo.getPath())) {
            File fileDir = MTPApi.CONTEXT.getApplication().getExternalFilesDir(null);
            if (fileDir != null) {
                appInfo.setPath(fileDir.getPath() + "/apk");
            } else {
                appInfo.setPath(MTPApi.CONTEXT.getApplication().getFilesDir().getPath() + "/apk");
            }
        }

        // Needs a response, at least one download URL and a new version; only the first URL is
        // used.
        if (rsp != null && rsp.vDownloadUrl != null && !rsp.vDownloadUrl.isEmpty() && !TextUtils.isEmpty(rsp.sNewVersion)) {
            String version = pkgName + rsp.sNewVersion + "." + rsp.iBuildNo;
            AppDownloadInfo app = new AppDownloadInfo(version, APK_SUFFIX, rsp.vDownloadUrl.get(0), appInfo.getPath());
            app.setFileMd5(rsp.sFileMd5);
            app.setRuleId(appInfo.getResponseInfo().iRuleId);
            MTPApi.LOGGER.info(TAG, "upgrade appInfo dir:%s, name:%s", app.getDownloadFolderDir(), app.getName());
            return app;
        }
        MTPApi.LOGGER.error(TAG, "AppDownloadInfo Parameter is incomplete");
        // Callers must handle null when the response lacks any required field.
        return null;
    }
}
