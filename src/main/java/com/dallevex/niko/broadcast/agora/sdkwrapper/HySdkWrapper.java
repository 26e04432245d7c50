/*
 * Initializes the HYSDK and keeps the paths of its log files. init prepares a log folder under the
 * app's external files directory and picks the environment and app id from NikoEnv.isOfficial. It
 * builds a user-agent string, starts the SDK and then sets global config values. A listener given
 * to setGlobalListener is applied only inside init, so it must be set first. setUid pairs a user
 * id with the fixed token.
 */
package com.dallevex.niko.broadcast.agora.sdkwrapper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.duowan.ark.util.KLog;
import com.duowan.biz.wup.WupHelper;
import com.dallevex.niko.base.utils.ApkChannelUtil;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYLiveGlobalListenerAdapter;
import com.dallevex.sdk.api.HYSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HySdkWrapper {

    /**
     * Default only; init overwrites it with 70 or 71.
     */
    private int mAppid = 70;
    private String mToken = "testToken";

    private HYLiveGlobalListenerAdapter mGlobalListener = null;

    /**
     * Each init call appends its paths again, so calling init twice leaves duplicate entries.
     */
    private List<String> mLogList = new ArrayList<>();

    public void init(Context context) {

        // getExternalFilesDir returns null when external storage is unavailable. In that case the
        // agora log path is skipped, and new File(null, "hysdk") gives the relative path "hysdk".
        File rootFile = context.getExternalFilesDir("log");
        if (rootFile != null) {
            if (!rootFile.exists()) {
                rootFile.mkdirs();
            }
            mLogList.add(rootFile.getAbsolutePath() + File.separator + "agora-rtc.log");
        }
        File hysdkFile = new File(rootFile, "hysdk");
        String hySdkLogDir = hysdkFile.getAbsolutePath();

        // Debug environment with app id 70 unless the build is official, which switches to the
        // official environment and app id 71.
        HYConstant.RunEnvType envType = HYConstant.RunEnvType.overseasDebug;
        if (NikoEnv.isOfficial()) {
            envType = HYConstant.RunEnvType.overseasOfficial;
            mAppid = 71;
        } else {
            mAppid = 70;
        }

        if (mGlobalListener != null) {
            HYSDK.getInstance().setGlobalListener(mGlobalListener);
        }

        StringBuilder userAgent = new StringBuilder();
        // Produces "adr&&" + version name + "&&" + channel, e.g. "adr&&2.1.0&&google" for that
        // version and channel.
        userAgent.append("adr").append("&&").append(CommonViewUtil.getScreenMasterVersionName()).append("&&").append(ApkChannelUtil.getAppChannel());
        KLog.info("HySdkWrapper", "init, huyaua=" + userAgent.toString());

        HYConstant.MonitorReportInfo info = new HYConstant.MonitorReportInfo("niko", "https://stat.example", "https://config.example/");
        HYSDK.getInstance().init(context, mAppid, hySdkLogDir,
                new HYConstant.SignalClientInfo(userAgent.toString(), WupHelper.getAppSrc(), envType, false), info);

        HYSDK.getInstance().setGlobalConfig(406, 1);
        File mediaTrans = new File(hySdkLogDir, "hysdkmedia-trans.txt");
        mLogList.add(mediaTrans.getAbsolutePath());
        File ycmediaApp = new File(hySdkLogDir, "ycmedia-app.txt");
        mLogList.add(ycmediaApp.getAbsolutePath());
        HYSDK.getInstance().setGlobalConfig(403, 1);
        HYSDK.getInstance().setGlobalConfig(405, 1);
    }

    public void unInit() {
        HYSDK.getInstance().unInit();
    }

    /**
     * Returns the internal list, not a copy, so callers see later additions and can change it.
     */
    @NonNull
    public List<String> getLogList() {
        return mLogList;
    }

    /**
     * Takes effect only on the next init call.
     */
    public void setGlobalListener(HYLiveGlobalListenerAdapter globalListener) {
        mGlobalListener = globalListener;
    }

    public void setUid(long uid) {
        HYSDK.getInstance().setUserInfo(uid, mToken);
    }
}
