/*
 * Acts as a thread's uncaught-exception handler: it logs the throwable and, when external storage
 * is mounted, writes a plain-text crash report before passing the crash on. The report is the
 * header from getCurrentInfo (time, build, device, app version, memory and partition sizes, each
 * also formatted by formatSize) followed by the traces from getExceptionStack. It is saved as a
 * timestamped .txt file under a crash folder named after the package. Any Exception or
 * OutOfMemoryError while the report is built or written is swallowed, so the chained handler still
 * runs. With no chained handler, the process kills itself.
 */
package com.dallevex.niko.base.utils.crash;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.CommonUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Crash implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "com.dallevex.niko.base.utils.crash.Crash";
    private static final String POSTFIX = ".txt";
    private static final String LF = "\n";

    /**
     * Used for the package name, the Android ID, display metrics and the ActivityManager system
     * service while the report is built.
     */
    private Context mContext;

    /**
     * Receives every crash after the report step; when null, uncaughtException ends the process
     * itself.
     */
    private Thread.UncaughtExceptionHandler mDefaultExceptionHandler;

    /**
     * Only stores its arguments; the caller passes the handler that was installed before, so
     * crashes still reach it.
     */
    public Crash(Context context, Thread.UncaughtExceptionHandler defaultExceptionHandler) {
        mContext = context;
        mDefaultExceptionHandler = defaultExceptionHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        KLog.error("Crash", ex);
        ex.printStackTrace();

        // Reporting is fully guarded so that a failure here can never stop the forwarding step
        // below.
        try {
            if ((isSdcardMounted())) {
                String info = getCurrentInfo(mContext) + getExceptionStack(ex);
                // Resulting path is <external storage root>/<package name>/crash/, with the
                // trailing slash relied on when the file name is appended.
                String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + mContext.getPackageName() + "/crash/";
                File fileDir = new File(dir);
                // If the directory cannot be created, opening the file in writeToFile throws an
                // IOException, which is caught and printed there.
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
                writeToFile(info, dir + getCrashFileName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        if (mDefaultExceptionHandler != null) {
            mDefaultExceptionHandler.uncaughtException(thread, ex);
        } else {
            // Fallback when nothing is chained: kill this process by pid, with System.exit as a
            // second way out.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    /**
     * True only for the fully mounted state; a read-only mount counts as not mounted, so no report
     * is written.
     */
    private static boolean isSdcardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Prints the full trace of ex, then a newline, then each cause's own trace walking down
     * getCause until null; returns an empty string if printing fails.
     */
    private String getExceptionStack(Throwable ex) {
        PrintWriter printWriter = null;
        try {
            StringWriter stringWriter = new StringWriter();
            printWriter = new PrintWriter(stringWriter);
            ex.printStackTrace(printWriter);
            Throwable cause = ex.getCause();
            if (cause != null) {
                printWriter.append(LF);
            }
            while (null != cause) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }
            return stringWriter.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return "";
        } finally {
            // Closing the writer does not affect the string already taken from the StringWriter.
            if (printWriter != null) {
                printWriter.close();
            }
        }
    }

    /**
     * Builds the report header as labeled sections separated by blank lines, starting with "#
     * <epoch millis>(<local time>)". Memory and storage figures are gathered first, then each is
     * printed as raw bytes plus a formatSize string: heap with 0 decimals, the rest with 2.
     */
    private String getCurrentInfo(Context context) {
        String separator = "# ";
        StringBuilder systemInfo = new StringBuilder();
        systemInfo.append(separator).append(System.currentTimeMillis()).append("(").append(getCurrentTime()).append(")");
        systemInfo.append(LF);
        systemInfo.append("SystemInfo:").append(LF);
        systemInfo.append("Android Version: ").append(Build.VERSION.RELEASE).append("(R").append(Build.VERSION.SDK_INT).append(")").append(LF);
        systemInfo.append("Display: ").append(Build.DISPLAY).append(LF);
        systemInfo.append("FingerPrint: ").append(Build.FINGERPRINT).append(LF);
        systemInfo.append("Type: ").append(Build.TYPE).append(LF);
        systemInfo.append("BuildTime: ").append(Build.TIME).append("(").append(formatTime(Build.TIME)).append(")").append(LF);
        systemInfo.append(LF);
        systemInfo.append("MachineInfo: ").append(LF);
        systemInfo.append("Model: ").append(Build.MODEL).append(LF);
        systemInfo.append("Manufacturer: ").append(Build.MANUFACTURER).append(LF);
        systemInfo.append("DeviceId: ").append(CommonUtil.getAndroidId(context)).append(LF);
        systemInfo.append("Board: ").append(Build.BOARD).append(LF);
        systemInfo.append("Device: ").append(Build.DEVICE).append(LF);
        systemInfo.append("CPU ABI: ").append(Build.CPU_ABI).append(LF);
        systemInfo.append("Hardware: ").append(Build.HARDWARE).append(LF);
        systemInfo.append("Product: ").append(Build.PRODUCT).append(LF);

        String screenResolution = getScreenResolution(context);
        systemInfo.append("Resolution: ").append(screenResolution).append(LF);
        systemInfo.append(LF);
        systemInfo.append("AppInfo: ").append(LF);
        systemInfo.append("PackageName: ").append(context.getPackageName()).append(LF);
        systemInfo.append("App Version: ").append(getAppVersion()).append(LF);
        systemInfo.append(LF);
        systemInfo.append("StatusInfo: ").append(LF);
        // Heap limit of this VM, not current use.
        final long maxMemSize = Runtime.getRuntime().maxMemory();// max allowed mem size
        final long appMemSize = getAppMemoryPssSize(context);
        final long sysAvailMemSize = getAvailableMemory(context);
        final long sysTotalMemSize = getTotalMemory();
        final long innerAvailSize = getInnerPartitionAvailableSize();
        final long innerTotalSize = getInnerPartitionTotalSize();
        // Measures the external storage root, so it matches what the External labels below
        // describe.
        final long userAvailSize = getUserPartitionAvailableSize(context);
        final long userTotalSize = getExternalPartitionTotalSize();
        systemInfo.append("HeapSize: ").append(maxMemSize).append(" Bytes").append("(").append(formatSize(maxMemSize, 0)).append(")").append(LF);
        systemInfo.append("AppMemory: ").append(appMemSize).append(" Bytes").append("(").append(formatSize(appMemSize, 2)).append(")").append(LF);
        systemInfo.append("SystemAvailMemory: ").append(sysAvailMemSize).append(" Bytes").append("(").append(formatSize(sysAvailMemSize, 2)).append(")").append(LF);
        systemInfo.append("SystemTotalMemory: ").append(sysTotalMemSize).append(" Bytes").append("(").append(formatSize(sysTotalMemSize, 2)).append(")").append(LF);
        systemInfo.append("InnerPartitionAvail: ").append(innerAvailSize).append(" Bytes").append("(").append(formatSize(innerAvailSize, 2)).append(")").append(LF);
        systemInfo.append("InnerPartitionTotal: ").append(innerTotalSize).append(" Bytes").append("(").append(formatSize(innerTotalSize, 2)).append(")").append(LF);
        systemInfo.append("ExternalPartitionAvail: ").append(userAvailSize).append(" Bytes").append("(").append(formatSize(userAvailSize, 2)).append(")").append(LF);
        systemInfo.append("ExternalPartitionTotal: ").append(userTotalSize).append(" Bytes").append("(").append(formatSize(userTotalSize, 2)).append(")").append(LF);
        systemInfo.append(LF);
        return systemInfo.toString();
    }

    /**
     * Chooses the unit by thresholds of 1024, 1024² and 1024³, and builds a "%.<decimal>f <unit>"
     * pattern; a negative decimal yields an empty string. For example, 1536 bytes with decimal 2
     * gives 1.5 and "1.50 K". String.format uses the default locale, so the decimal separator may
     * be a comma.
     */
    private static String formatSize(long size, int decimal) {
        if (decimal < 0) {
            return "";
        }
        StringBuilder sFormat = new StringBuilder();
        sFormat.append("%.");
        sFormat.append(decimal);
        sFormat.append("f");
        String format = sFormat.toString();
        String ret;
        if (size < 1024) {
            ret = String.format(format + " B", (float) size);
        } else if (size < 1024 * 1024) {
            ret = String.format(format + " K", (float) size / 1024);
        } else if (size < 1024 * 1024 * 1024) {
            // Whole megabytes plus the fractional remainder: 3,670,016 bytes is 3 MiB plus 524,288
            // bytes, which gives 3 + 0.5 = "3.50 M" with two decimals.
            ret = String.format(format + " M", size / (1024 * 1024) + 1.0f * (size - size / (1024 * 1024) * 1024 * 1024) / (1024 * 1024));
        } else {
            ret = String.format(format + " G", size / (1024 * 1024 * 1024) + 1.0f * (size - size / (1024 * 1024 * 1024) * 1024 * 1024 * 1024) / (1024 * 1024 * 1024));
        }
        return ret;
    }

    /**
     * 以字节为单位获取App存储文件路径的可用空间.
     *
     * @return 可用空间，以字节为单位
     */
    private static long getInnerPartitionAvailableSize() {
        // Stays 0 when StatFs cannot be created for the data directory.
        long size = 0;
        File external = Environment.getDataDirectory();
        StatFs statFs;
        try {
            statFs = new StatFs(external.getPath());
        } catch (Exception e) {
            KLog.error(TAG, e);
            return size;
        }
        // The long-based accessors keep the product in long arithmetic.
        try {
            long blockSize = statFs.getBlockSizeLong();
            long availableBlocks = statFs.getAvailableBlocksLong();
            size = availableBlocks * blockSize;
        } catch (NoSuchMethodError e) {
            // older platforms only offer the int-based accessors
            int blockSize = statFs.getBlockSize();
            int availableBlocks = statFs.getAvailableBlocks();
            // Cast before multiplying so the int product cannot overflow; for example, 600,000
            // blocks of 4096 bytes is 2,457,600,000, above the int maximum.
            size = (long) availableBlocks * blockSize;
        }
        return size;
    }

    /**
     * Total capacity of the data-directory partition, using the same fallback and the same 0 on
     * failure as the available-size method.
     */
    private static long getInnerPartitionTotalSize() {
        long size = 0;
        File external = Environment.getDataDirectory();
        StatFs statFs;
        try {
            statFs = new StatFs(external.getPath());
        } catch (Exception e) {
            KLog.error(TAG, e);
            return size;
        }
        try {
            long blockSize = statFs.getBlockSizeLong();
            long totalBlocks = statFs.getBlockCountLong();
            size = totalBlocks * blockSize;
        } catch (NoSuchMethodError e) {
            int blockSize = statFs.getBlockSize();
            int totalBlocks = statFs.getBlockCount();
            size = (long) totalBlocks * blockSize;
        }
        return size;
    }

    /**
     * Available bytes on the external storage root, computed the same way as for the data
     * partition.
     */
    private static long getExternalPartitionAvailableSize() {
        long size = 0;
        File external = Environment.getExternalStorageDirectory();
        StatFs statFs;
        try {
            statFs = new StatFs(external.getPath());
        } catch (Exception e) {
            KLog.error(TAG, e);
            return size;
        }
        try {
            long blockSize = statFs.getBlockSizeLong();
            long availableBlocks = statFs.getAvailableBlocksLong();
            size = availableBlocks * blockSize;
        } catch (NoSuchMethodError e) {
            int blockSize = statFs.getBlockSize();
            int availableBlocks = statFs.getAvailableBlocks();
            size = (long) availableBlocks * blockSize;
        }
        return size;
    }

    /**
     * Measures the external storage root through its absolute path; any exception while resolving
     * the path or creating StatFs returns 0.
     */
    private static long getUserPartitionAvailableSize(Context context) {
        long size = 0;
        File external = null;
        StatFs statFs;
        try {
            String dir = Environment.getExternalStorageDirectory().getAbsolutePath();
            external = new File(dir);
            statFs = new StatFs(external.getPath());
        } catch (Exception e) {
            KLog.error(TAG, e);
            return size;
        }
        try {
            long blockSize = statFs.getBlockSizeLong();
            long availableBlocks = statFs.getAvailableBlocksLong();
            size = availableBlocks * blockSize;
        } catch (NoSuchMethodError e) {
            int blockSize = statFs.getBlockSize();
            int availableBlocks = statFs.getAvailableBlocks();
            size = (long) availableBlocks * blockSize;
        }
        return size;
    }

    /**
     * Total bytes of the external storage root; 0 if StatFs cannot be created.
     */
    private static long getExternalPartitionTotalSize() {
        long size = 0;
        File external = Environment.getExternalStorageDirectory();
        StatFs statFs;
        try {
            statFs = new StatFs(external.getPath());
        } catch (Exception e) {
            KLog.error(TAG, e);
            return size;
        }
        try {
            long blockSize = statFs.getBlockSizeLong();
            long totalBlocks = statFs.getBlockCountLong();
            size = totalBlocks * blockSize;
        } catch (NoSuchMethodError e) {
            int blockSize = statFs.getBlockSize();
            int totalBlocks = statFs.getBlockCount();
            size = (long) totalBlocks * blockSize;
        }
        return size;
    }

    /**
     * Local time with milliseconds; the single "S" prints milliseconds unpadded, so 5 ms appears
     * as ".5" and 50 ms as ".50".
     */
    private String getCurrentTime() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.US);
        return formatter.format(cal.getTime());
    }

    /**
     * Formats Build.TIME, a millisecond epoch value, with the same pattern as the report's header
     * time.
     */
    private String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.US).format(time);
    }

    /**
     * Always puts the larger dimension first, so portrait 1080×1920 and landscape 1920×1080 both
     * give "1920*1080".
     */
    private String getScreenResolution(Context context) {
        int L = context.getResources().getDisplayMetrics().widthPixels;
        int W = context.getResources().getDisplayMetrics().heightPixels;
        if (L < W) {
            return String.valueOf(W) + "*" + String.valueOf(L);
        }
        return String.valueOf(L) + "*" + String.valueOf(W);
    }

    /**
     * Produces "<versionName>(R<versionCode>)".
     */
    private String getAppVersion() {
        return String.format("%s", CommonUtil.getVersionName()) + "(R" + CommonUtil.getVersionCode() + ")";
    }

    /**
     * Queries only this process, so index 0 is its entry; the dalvik, native and other PSS values
     * are in kilobytes and are summed, then multiplied by 1024 to get bytes.
     */
    private long getAppMemoryPssSize(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int pid = android.os.Process.myPid();
        Debug.MemoryInfo[] memInfos = manager.getProcessMemoryInfo(new int[]{pid});
        return (memInfos[0].dalvikPss + memInfos[0].nativePss + memInfos[0].otherPss) * 1024;
    }

    /**
     * availMem is already in bytes.
     */
    private long getAvailableMemory(Context context) {// 获取android机子目前的可用内核内存
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return mi.availMem;
    }

    /**
     * Reads the first line of /proc/meminfo, a MemTotal line whose second whitespace-separated
     * token is a kilobyte count; multiplying by 1024L gives bytes. An IOException leaves 0, and a
     * parse failure propagates to the catch in uncaughtException.
     */
    private long getTotalMemory() {// 获取android机子总体内存
        long totalMemorySize = 0;
        try {
            FileReader localFileReader = new FileReader("/proc/meminfo");
            final BufferedReader localBufferedReader = new BufferedReader(localFileReader, 8192);
            final String meminfoStr = localBufferedReader.readLine();
            final String[] arrayOfString = meminfoStr.split("\\s+");
            totalMemorySize = Integer.valueOf(arrayOfString[1]).intValue() * 1024L;
            localBufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return totalMemorySize;
    }

    /**
     * The second argument is the full file path; any existing file is overwritten, using the
     * platform's default charset.
     */
    private void writeToFile(String crash, String dirs) {
        try {
            File file = new File(dirs);
            FileOutputStream fos = new FileOutputStream(file);
            OutputStreamWriter sw = new OutputStreamWriter(fos);
            sw.write(crash);
            sw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Names look like yyyyMMddHHmmss_SSS.txt, with milliseconds zero-padded to three digits, so
     * two reports in the same millisecond map to one file.
     */
    private static String getCrashFileName() {
        return getCurrentTimeForFileName() + POSTFIX;
    }

    private static String getCurrentTimeForFileName() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss_SSS", Locale.US);
        Date curDate = new Date();
        String date = formatter.format(curDate);
        return date;
    }
}
