/*
 * Defines the launch call to the "publicui" servant and the device-id and cache state it uses.
 * doLaunch builds a LiveLaunchReq carrying a device id, sets the user id only when execute runs,
 * and asks for immediate priority, request merging and a custom cache in sCacheDir. clearCache
 * deletes that cache directory's files on a background thread, at most once per class load.
 */
package com.duowan.biz.wup.launch;

import com.duowan.HUYA.LiveAppUAEx;
import com.duowan.HUYA.LiveLaunchReq;
import com.duowan.HUYA.LiveLaunchRsp;
import com.duowan.HUYA.LiveUserbase;
import com.duowan.ark.ArkValue;
import com.duowan.ark.http.Request;
import com.duowan.ark.http.v2.CacheType;
import com.duowan.ark.util.Config;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.FileUtils;
import com.duowan.ark.util.KLog;
import com.duowan.biz.wup.KiwiWupFunction;
import com.duowan.biz.wup.WupConstants;
import com.duowan.biz.wup.WupHelper;
import com.duowan.taf.jce.JceStruct;
import com.dallevex.niko.base.utils.CommonUtil;

import java.io.File;
import java.io.FileFilter;

public abstract class LaunchWupFunction<Req extends JceStruct, Rsp extends JceStruct> extends KiwiWupFunction<Req, Rsp> implements WupConstants.Launch {

    private static final String KEY_DEVICE_ID = "device_id";

    public static final String TAG = "LaunchWupFunction";

    public LaunchWupFunction(Req req) {
        super(req);
    }

    @Override
    public String getServantName() {
        return "publicui";
    }

    public static class doLaunch extends LaunchWupFunction<LiveLaunchReq, LiveLaunchRsp> {
        public doLaunch() {
            super(new LiveLaunchReq());

            LiveLaunchReq req = getRequest();
            req.setBSupportDomain(true);

            LiveUserbase lub = new LiveUserbase();
            LiveAppUAEx uaex = new LiveAppUAEx();

            // The Android id is preferred; if it is empty the stored "device_id" value is sent
            // instead, and if it is present with nothing stored yet it is saved. Example: first
            // run with id "a1" stores "a1"; a later run with an empty Android id sends "a1".
            String deviceId = CommonUtil.getAndroidId(ArkValue.gContext);
            if (FP.empty(deviceId)) {
                deviceId = mDeviceId;
            } else {
                if (FP.empty(mDeviceId)) {
                    mDeviceId = deviceId;
                    Config.getInstance(ArkValue.gContext).setString(KEY_DEVICE_ID, mDeviceId);
                }
            }
            uaex.setSDeviceId(deviceId);

            lub.setTUAEx(uaex);
            req.setTLiveUB(lub);
        }

        @Override
        public Request.Priority getPriority() {
            return Request.Priority.IMMEDIATE;
        }

        @Override
        public String getCacheDir() {
            return sCacheDir;
        }

        @Override
        public LiveLaunchRsp getRspProxy() {
            return new LiveLaunchRsp();
        }

        @Override
        public void execute(CacheType cacheType) {
            // Set here rather than in the constructor, so the id is that of the user at send time.
            getRequest().setTId(WupHelper.getUserId());
            super.execute(cacheType);
        }

        @Override
        public String getFuncName() {
            return "doLaunch";
        }

        @Override
        protected boolean mergeRequest() {
            return true;
        }

        @Override
        public boolean shouldUseCustomCache() {
            return true;
        }
    }

    @Deprecated
    public static String sCacheDir = FileUtils.getExternalStorageDirectoryAbsolutePath() + "/niko/cache/";

    private static String mDeviceId = Config.getInstance(ArkValue.gContext).getString(KEY_DEVICE_ID, null);

    private static boolean isClear = false;

    public static void clearCache() {
        if (isClear) return;
        File cacheDir = new File(sCacheDir);
        if (!cacheDir.canRead() || !cacheDir.canWrite()) {
            return;
        }
        if (cacheDir.list() == null) {
            return;
        }
        // The flag is set before the thread starts, so later calls return at once; an unreadable,
        // unwritable or unlistable directory leaves it false so a later call can retry.
        isClear = true;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    File file = new File(sCacheDir);
                    if (file.exists() && file.isDirectory()) {
                        // The filter deletes each entry as a side effect and its result array is
                        // unused; non-empty subdirectories survive File.delete, and then the
                        // directory itself does too.
                        file.listFiles(new FileFilter() {
                            @Override
                            public boolean accept(File pathname) {
                                return pathname.delete();
                            }
                        });
                    }
                    file.delete();
                } catch (Throwable t) {
                    KLog.error(TAG, t);
                }
            }
        };
        new Thread(runnable).start();
    }

}
