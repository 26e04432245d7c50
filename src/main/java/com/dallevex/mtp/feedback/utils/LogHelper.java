/*
 * Collects the logs for one feedback into a zip in the configured log directory. When a feedback
 * id is given and its zip already exists, that file is returned without rebuilding it. Otherwise
 * the list is built from the current log plus renamed logs modified within the requested time
 * range, .dmp files in the log directory, the system build.prop, the crash directory, hysdk logs
 * under the app's external files, an optional extra path and host-supplied custom files, and
 * FeedbackUtils.zipFiles writes the archive. The zip is named "<feedbackId>_logsZip.zip", or just
 * "logsZip.zip" without an id.
 */
package com.dallevex.mtp.feedback.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.feedback.api.IGetLog;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class LogHelper {
    /**
     * Set when the class loads, so MTPApi.CONTEXT must already be available before LogHelper is
     * first used.
     */
    private static Context sContext = MTPApi.CONTEXT.getApplicationContext();
    private static final String TAG = "LogHelper";
    private static final String LOG_ZIP_FILE_NAME = "logsZip.zip";

    private static boolean externalStorageExist() {
        try {
            // Storage counts as present only when its state equals MEDIA_MOUNTED; any exception
            // reports false.
            return Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
            return false;
        }
    }

    public static File getLogByTime(String feedbackId, long startTIme, long endTime, String filePath) {
        try {
            // 已有该反馈的压缩包则直接返回
            if (!TextUtils.isEmpty(feedbackId)) {
                File zipFile = new File(getDir() + File.separator + feedbackId + "_" + LOG_ZIP_FILE_NAME);
                if (zipFile.exists()) {
                    return zipFile;
                }
            }
            List<File> files = getUploadLogFiles(getFullLogNamesByTime(startTIme, endTime));
            // android系统版本
            files.add(new File(Environment.getRootDirectory() + "/build.prop"));
            //Native异常日志
            File fileDmp = new File(FeedbackUtils.getCrashDirectory());
            if (fileDmp != null && fileDmp.exists()) {
                List<File> fileList = Arrays.asList(fileDmp.listFiles());
                MTPApi.LOGGER.info(TAG, "crashfileList = %s", fileList);
                files.addAll(fileList);
            }

            // Kept in its own try so a failure finding the hysdk logs drops only those files and
            // the archive is still built.
            try {
                //收集文件添加 hysdk 日志
                File logDir = sContext.getExternalFilesDir("log");
                File hysdkDir = new File(logDir.getAbsolutePath() + "/" + "hysdk");
                if (hysdkDir.exists()) {
                    List<File> hysdkLogs = Arrays.asList(hysdkDir.listFiles());
                    MTPApi.LOGGER.info(TAG, "hysdkLogs = %s", hysdkLogs);
                    files.addAll(hysdkLogs);
                }

            } catch (Exception e) {
                MTPApi.LOGGER.error(TAG, e);
            }

            if (!TextUtils.isEmpty(filePath)) {
                //添加指定的日志文件
                File aCloudFile = new File(filePath);
                // Added without an existence check; zipFiles later skips the path if the file is
                // missing.
                files.add(aCloudFile);
            }
            handleCusomLogs(files);

            String zipPre = TextUtils.isEmpty(feedbackId) ? "" : feedbackId + "_";

            return FeedbackUtils.zipFiles(files, getDir() + File.separator + zipPre + LOG_ZIP_FILE_NAME);
        } catch (Exception ex) {
            MTPApi.LOGGER.error("feedback", "compress logs file error = " + ex);
            return null;
        }
    }

    /**
     * Adds each custom path that is not already the absolute path of a listed file or an earlier
     * custom entry.
     */
    private static void handleCusomLogs(List<File> files) {
        if (files == null) {
            return;
        }
        IGetLog logs = FeedbackTransfer.getInstance().getLogs();
        if (logs != null) {
            List<String> customFiles = logs.getCustomFiles();
            if (customFiles != null && customFiles.size() > 0) {
                HashSet<String> modelSet = new HashSet<>();
                for (File f : files) {
                    modelSet.add(f.getAbsolutePath());
                }
                for (String p : customFiles) {
                    if (!modelSet.contains(p)) {
                        modelSet.add(p);
                        files.add(new File(p));
                    }
                }
            }
        }
    }

    public static boolean isFeedBackLogFileExists(String feedbackId) {
        if (!TextUtils.isEmpty(feedbackId)) {
            File zipFile = new File(getDir() + File.separator + feedbackId + "_" + LOG_ZIP_FILE_NAME);
            MTPApi.LOGGER.debug("feedback", "isFeedBackLogFileExists " + zipFile.exists());
            return zipFile.exists();
        }
        return false;
    }

    /**
     * Keeps only the named files that exist in the log directory, then also adds every regular
     * file there whose name contains ".dmp".
     */
    private static List<File> getUploadLogFiles(String[] fullLogNames) {

        String dir = getDir();

        List<File> files = new ArrayList<File>();
        for (String name : fullLogNames) {
            String path = dir + File.separator + name;
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists()) {
                    files.add(file);
                }
            }
        }

        File dirFile = new File(dir);
        File[] filesName = dirFile.listFiles();
        if (null != filesName) {
            int len = filesName.length;
            for (int i = 0; i < len; i++) {
                if (filesName[i].isFile() && filesName[i].getName().contains(".dmp")) {
                    files.add(filesName[i]);
                }
            }

        }
        return files;
    }

    private static String getDir() {
        return FeedbackUtils.getLogDirectory();
    }

    /**
     * Slot 0 is always "logs.xlog", followed by renamed logs whose lastModified lies within the
     * range, inclusive: with start 1000, end 2000 and files modified at 1500 and 2500, the result
     * is "logs.xlog" and the 1500 file. A reversed range or no renamed logs gives only
     * "logs.xlog".
     */
    private static String[] getFullLogNamesByTime(long startTime, long endTime) {

        if (startTime > endTime) {
            return new String[]{"logs.xlog"};
        }

        List<File> renamedLogFiles = getRenamedLogFiles();

        if (renamedLogFiles != null && renamedLogFiles.size() > 0) {
            List<File> filteredFiles = new ArrayList<>();
            for (File renamedLogFile : renamedLogFiles) {
                if (renamedLogFile.lastModified() >= startTime &&
                        renamedLogFile.lastModified() <= endTime) {
                    filteredFiles.add(renamedLogFile);
                }
            }

            int len = filteredFiles.size();
            String[] fullLogNames = new String[len + 1];
            fullLogNames[0] = "logs.xlog";
            for (int i = 0; i < len; i++) {
                fullLogNames[i + 1] = filteredFiles.get(i).getName();
            }

            return fullLogNames;
        }

        return new String[]{"logs.xlog"};
    }

    private static List<File> getRenamedLogFiles() {
        // Renamed logs are files in the log directory whose names carry the configured prefix and
        // suffix.
        return getFiles(FeedbackUtils.getLogDirectory(),
                new RenamedLogFilenameFilter().setStartLable(FeedbackUtils.getLogNamePrefix())
                        .setEndLable(FeedbackUtils.getLogNameSuffix()));
    }

    private static List<File> getFiles(String directory, FilenameFilter filenameFilter) {
        // listFiles returns null when the directory is missing or cannot be read, and that null is
        // passed on to the caller.
        File[] NstandardLogNames = new File(directory).listFiles(filenameFilter);
        if (NstandardLogNames != null) {
            return Arrays.asList(NstandardLogNames);
        } else {
            return null;
        }
    }

}
