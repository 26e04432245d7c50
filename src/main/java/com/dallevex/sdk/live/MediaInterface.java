/*
 * Bridges the Java side of the live media SDK to four native libraries loaded when the class
 * initializes, through one lazily created shared instance. initialize stores the Context, hands it
 * to the native audio device layer, starts a TaskQueue, finds the app's native library folder and
 * passes it to InitMediaLibrary. The nonzero return of InitMediaLibrary is kept as the handle that
 * isLibraryLoaded tests. getChannelSession builds one ChannelSession using the stored Context.
 * uninitialize tears the native side down and clears the handle, Context, session and queue so
 * initialize can run again, while the private helpers forward log lines, tasks and network queries
 * to YCLog, the TaskQueue and system services.
 */
package com.dallevex.sdk.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.live.utils.HwCodecConfig;
import com.dallevex.sdk.live.utils.NetworkUtils;
import com.dallevex.sdk.live.utils.TaskQueue;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.glutils.tools.GLVersionUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class MediaInterface {

    /**
     * Log levels 0 to 5; logText switches on these same numbers, and they match the ordinals of
     * MediaJobStaticProfile.LogLevel.
     */
    static final int kLogTrace = 0;
    static final int kLogDebug = 1;
    static final int kLogInfo = 2;
    static final int kLogWarning = 3;
    static final int kLogError = 4;
    static final int kLogAssert = 5;
    static final String TAG = "YCloudLive";

    /**
     * Native handle returned by InitMediaLibrary; 0 means not initialized, both before initialize
     * and after uninitialize or a failed init.
     */
    private long mMediaInterfaceCtx = 0;
    private String mMedialibraryPath = null;
    /**
     * Set at the start of initialize and cleared by uninitialize; initialize treats any non-null
     * value as already initialized.
     */
    private Context mContext = null;
    /**
     * Built at most once per initialize/uninitialize cycle by getChannelSession and dropped by
     * uninitialize.
     */
    private ChannelSession mChannelSession = null;
    /**
     * Started in initialize and released in uninitialize; while it is null, putToQueue,
     * putToExecutor and cancelTask only log and drop the call.
     */
    private TaskQueue mTaskQueue = null;

    private MediaInterface() {
    }

    static {
        // Runs once when the class is first used; if any library cannot be loaded the call throws
        // and the class fails to initialize, so no method here is reachable.
        System.loadLibrary("hyaudioengine");
        System.loadLibrary("ffmpeg-neon");
        System.loadLibrary("hymediatrans");
        System.loadLibrary("YCloudLive");
    }

    private static MediaInterface sInterfaceInstance = null;

    /**
     * Creates the instance on the first call and returns that same one afterwards; uninitialize
     * resets its fields but keeps the instance.
     */
    public static MediaInterface getInstance() {
        if (sInterfaceInstance == null) {
            sInterfaceInstance = new MediaInterface();
        }

        return sInterfaceInstance;
    }

    /**
     * Static native call that needs only the libraries loaded by the class initializer, not a
     * prior initialize.
     */
    public static int getSdkVersion() {
        return GetSdkVersion();
    }

    /**
     * Returns the existing session if there is one and ignores the new arguments; only the first
     * call builds it, registers it with HwCodecConfig and starts the asynchronous codec config
     * load, all using the Context stored by initialize.
     */
    public ChannelSession getChannelSession(Handler handler, int uid, HYConstant.SignalClientInfo signalServiceClient, HYConstant.MonitorReportInfo monitorReportInfo, String channelChar) {
        if (mChannelSession == null) {
            mChannelSession = new ChannelSession(handler, uid, signalServiceClient, monitorReportInfo, channelChar);
            GLVersionUtils.holdGLVersion(mContext);
            HwCodecConfig.HoldChannelSession(mChannelSession);
            new HwCodecConfig().AsyncLoad(mContext);
        }
        return mChannelSession;
    }

    /**
     * The early return checks only mContext, which is set before any native step, so once any call
     * has run, later calls return true until uninitialize even if the handle stayed 0. Failing to
     * register the audio device objects returns false before the queue starts or the library
     * loads; a null library path still reaches InitMediaLibrary.
     */
    @SuppressLint({"UseSparseArrays"})
    public boolean initialize(Context pCtx, byte[] data) {
        if (this.mContext != null) {
            YCLog.info(this, "mediainterface init mContext no null");
            return true;
        } else {
            this.mContext = pCtx;
            try {
                NativeSetAndroidAudioDeviceObjects(this.mContext);
            }catch (Error e){
                return false;
            }
            YCLog.debug(this, "InitTaskQueue");
            mTaskQueue = new TaskQueue();
            mTaskQueue.startQueue();
            String libraryPath = this.GetLibraryPath();
            if (libraryPath == null) {
                YCLog.info(this, "Library path is null");
            } else {
                YCLog.info(this, "Library path: %s", new Object[]{libraryPath});
            }
            tryInitMediaLibrary(Build.VERSION.SDK_INT, libraryPath, data);
            if (mMediaInterfaceCtx == 0) {
                YCLog.error(this, "Init media library failed.");
            }
            // Success is a nonzero native handle, whatever its sign.
            return mMediaInterfaceCtx != 0;
        }
    }

    /**
     * Clears the handle, Context, session and queue even when native teardown throws, so
     * initialize can run again. retValue stays -1 if DeinitMediaLibrary throws; only a native
     * result of exactly 0 gives true, and negative results are logged.
     */
    public boolean uninitialize() {
        int retValue = -1;
        try {
            retValue = this.DeinitMediaLibrary();
            NativeSetAndroidAudioDeviceObjects(null);
        } catch (Throwable ignored) {
        }

        if (retValue < 0) {
            YCLog.error(this, "Deinit media library failed.");
        }
        this.mMediaInterfaceCtx = 0L;
        this.mContext = null;
        this.mChannelSession = null;
        if (mTaskQueue != null) {
            mTaskQueue.release();
            mTaskQueue = null;
        }
        return retValue == 0;
    }

    /**
     * True only when the instance exists and holds a nonzero handle, so it is false before
     * initialize, after a failed init and after uninitialize.
     */
    public static boolean isLibraryLoaded() {
        return sInterfaceInstance != null && sInterfaceInstance.mMediaInterfaceCtx != 0L;
    }

    /**
     * Calls InitMediaLibrary at most twice: the second attempt runs only if the first throws, and
     * if that also throws the handle is set to 0. The path goes as bytes in the platform's default
     * charset, or null when no folder was found; a call that returns 0 without throwing is not
     * retried.
     */
    public void tryInitMediaLibrary(int sdkVer, String libraryPath, byte[] data) {
        try {
            if (libraryPath == null){
                mMediaInterfaceCtx = InitMediaLibrary(sdkVer, null, data);
            } else {
                mMediaInterfaceCtx = InitMediaLibrary(sdkVer, libraryPath.getBytes(), data);
            }
        } catch (Throwable firstError) {
            // Retry once before giving up
            try {
                if (libraryPath == null){
                    mMediaInterfaceCtx = InitMediaLibrary(sdkVer, null, data);
                } else {
                    mMediaInterfaceCtx = InitMediaLibrary(sdkVer, libraryPath.getBytes(), data);
                }
            } catch (Throwable secondError) {
                this.mMediaInterfaceCtx = 0L;
                YCLog.error(this, "InitMediaLibrary failed!");
            }
        }

    }

    public void handleAppForegroundEvent() {
        HandleAppBecomeForeground();
    }

    public void handleAppBackgroundEvent() {
        HandleAppGotoBackground();
    }

    public long getImsi() {
        return NetworkUtils.getImsi(this.mContext);
    }

    /**
     * Prefers nativeLibraryDir, falls back to a lib folder beside the files folder, and accepts a
     * candidate only if it exists on disk; the result ends with the separator, e.g. base/lib
     * becomes base/lib/, or is null when neither exists.
     */
    private String GetLibraryPath() {
        YCLog.debug(this, "PLATFORM_VERSION = %d", new Object[]{Build.VERSION.SDK_INT});
        String libDir = this.getNativeLibDir();
        if (!this.isValidLibDir(libDir)) {
            libDir = this.getGlobalLibDir();
            if (!this.isValidLibDir(libDir)) {
                YCLog.error(this, "Failed to find lib dir.");
                libDir = null;
            }
        }

        if (libDir != null && !libDir.endsWith(File.separator)) {
            libDir = libDir + File.separator;
        }

        return libDir;
    }

    /**
     * Reads the public nativeLibraryDir field by reflection; any exception, including a missing
     * package or field, is logged and yields null.
     */
    private String getNativeLibDir() {
        String libDir = null;

        try {
            PackageManager packageManager = this.mContext.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(this.mContext.getPackageName(), 0);
            Field field = ApplicationInfo.class.getField("nativeLibraryDir");
            libDir = (String) field.get(packageInfo.applicationInfo);
            return libDir;
        } catch (Exception e) {
            YCLog.error(this, "Cant get field for native lib dir", e);
            return libDir;
        }
    }

    /**
     * A null path counts as invalid, so a failed lookup moves on to the fallback.
     */
    private boolean isValidLibDir(String libDir) {
        return libDir == null ? false : (new File(libDir)).exists();
    }

    /**
     * Takes the sibling of the files folder named lib, e.g. app/files gives app/lib; returns null
     * without a Context or files folder.
     */
    private String getGlobalLibDir() {
        if (this.mContext == null) {
            return null;
        } else {
            File filesDir = this.mContext.getFilesDir();
            if (filesDir == null) {
                YCLog.error(this, "in getGlobalLibDir dir for context is null");
                return null;
            } else {
                try {
                    File libDir = new File(filesDir.getParent(), "lib");
                    return libDir.getAbsolutePath();
                } catch (Exception e) {
                    YCLog.error(this, "Failed to new File in getGlobalLibDir.");
                    return null;
                }
            }
        }
    }

    /**
     * Levels 0 to 3 map to verbose, debug, info and warn, 4 and 5 both map to error, and any other
     * level is dropped without output; module is printed as a plain number.
     */
    private void logText(int logLevel, int module, String text) {
        done:
        switch (logLevel) {
            case 0:
                YCLog.verbose("YCloudLive", "[module:%d] V: %s", new Object[]{module, text});
                break;
            case 1:
                YCLog.debug("YCloudLive", "[module:%d] D: %s", new Object[]{module, text});
                break;
            case 2:
                YCLog.info("YCloudLive", "[module:%d] I: %s", new Object[]{module, text});
                break;
            case 3:
                YCLog.warn("YCloudLive", "[module:%d] W: %s", new Object[]{module, text});
                break;
            default:
                switch (logLevel) {
                    case 4:
                    case 5:
                        YCLog.error("YCloudLive", "[module:%d] E: %s", new Object[]{module, text});
                    default:
                        break done;
                }
        }

    }

    /**
     * Passes type before logLevel to TaskQueue.putToQueue, the reverse of this method's own
     * parameter order.
     */
    private void putToQueue(long data, long target, long param, int logLevel, int type) {
        if (mTaskQueue != null) {
            mTaskQueue.putToQueue(data, target, param, type, logLevel);
        } else {
            YCLog.info(this, "[failed] failed to call MediaInterface.putToQueue");
        }
    }

    private void putToExecutor(long data, long target, long param, int logLevel) {
        if (mTaskQueue != null) {
            mTaskQueue.putToExecutor(data, target, param, logLevel);
        } else {
            YCLog.info(this, "[failed] failed to call MediaInterface.putToExecutor");
        }
    }

    private void cancelTask(long target) {
        if (mTaskQueue != null) {
            mTaskQueue.cancelTask(target);
        } else {
            YCLog.info(this, "[failed] failed to call MediaInterface.cancelTask");
        }
    }

    private int getNetworkType() {
        return NetworkUtils.getMyNetworkType(this.mContext);
    }

    /**
     * Packs the first four bytes big-endian, masking each with 255 so negative bytes do not
     * sign-extend: bytes 1, 2, 3, 4 give 0x01020304, or 16909060. A first byte of 128 or more
     * makes the result negative, and for a 16-byte IPv6 address only its leading four bytes are
     * used.
     */
    private int packAddress(byte[] addr) {
        int num = 0;

        for (int i = 0; i < 4; ++i) {
            num = num << 8 | addr[i] & 255;
        }

        return num;
    }


    /**
     * Returns -1 at once on a mobile network, and on Wi-Fi with ipVer 1 takes
     * WifiInfo.getIpAddress. If the value is still 0 or below, it scans the interfaces; any
     * exception is printed and the value reached so far is returned.
     */
    public synchronized int getLocalAddress(int ipVer) {
        int localAddress = -1;
        try {
            ConnectivityManager cm = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI
                        && ipVer == 1) {
                    WifiManager wm = (WifiManager) mContext
                            .getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wi = wm.getConnectionInfo();
                    localAddress = wi.getIpAddress();
                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    YCLog.error(this,"Not Support yet");
                    return -1;
                }
            }
            if (localAddress <= 0) {
                for (Enumeration<NetworkInterface> en = NetworkInterface
                        .getNetworkInterfaces(); en.hasMoreElements(); ) {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf
                            .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        // Only the first non-loopback address of each interface is tried; if it
                        // packs to 0 or less, the outer loop moves on to the next interface.
                        if (!inetAddress.isLoopbackAddress()) {
                            localAddress = packAddress(inetAddress
                                    .getAddress());
                            break;
                        }
                    }
                    if (localAddress > 0) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return localAddress;
    }

    /**
     * Gives a Wi-Fi level from 0 to 4 when the active network is Wi-Fi and ipVer is 1, and -1 in
     * every other case or on an exception.
     */
    public synchronized int getSignalLevel(int ipVer) {
        try {
            ConnectivityManager cm = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null
                    && info.getType() == ConnectivityManager.TYPE_WIFI
                    && ipVer == 1) {
                WifiManager wm = (WifiManager) mContext
                        .getSystemService(Context.WIFI_SERVICE);
                WifiInfo wi = wm.getConnectionInfo();
                int level = WifiManager.calculateSignalLevel(wi.getRssi(), 5);
                YCLog.debug(this,"getSignalLevel %d", level);
                return level;
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    private static native int GetSdkVersion();

    /**
     * initialize and isLibraryLoaded treat a returned 0 as failure.
     */
    private native long InitMediaLibrary(int sdkVer, byte[] libraryPath, byte[] data);

    /**
     * uninitialize counts 0 as success and logs negative results.
     */
    private native int DeinitMediaLibrary();

    private native int HandleAppBecomeForeground();

    private native int HandleAppGotoBackground();

    /**
     * Called with the app Context in initialize and with null in uninitialize; its boolean result
     * is not read.
     */
    private native boolean NativeSetAndroidAudioDeviceObjects(Context context);
}
