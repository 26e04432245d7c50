/*
 * Runs an in-app upgrade: it asks a network service whether a newer package exists, decides from
 * the reply and the installed version whether to upgrade, downloads the package through
 * HYDownLoader, checks its md5, installs it and reports download and install results back to the
 * service. One singleton holds the shared state: the last reply, a set of pending downloads, and a
 * Wi-Fi receiver that is registered only while that set is non-empty. A private SharedPreferences
 * file links the steps across app runs. requestUpgradeInfo stores the package md5 there, and
 * installUpgrade writes a version/build/rule marker before installing. A later
 * checkToReportInstall compares that marker with the running app and reports the outcome.
 */
package com.dallevex.mtp.upgrade;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.Toast;

import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.NSCallback;
import com.dallevex.mtp.hyns.NSException;
import com.dallevex.mtp.hyns.NSResponse;
import com.dallevex.mtp.upgrade.api.AppUpdate;
import com.dallevex.mtp.upgrade.config.AppUpgradeInfo;
import com.dallevex.mtp.upgrade.config.UpgradeDialogStrategy;
import com.dallevex.mtp.upgrade.data.GetAppUpdateInfoReq;
import com.dallevex.mtp.upgrade.data.GetAppUpdateInfoRsp;
import com.dallevex.mtp.upgrade.data.ReportAppUpdateResultReq;
import com.dallevex.mtp.upgrade.dialog.NewUpgradeDialog;
import com.dallevex.mtp.upgrade.downloader.DownloadServiceListener;
import com.dallevex.mtp.upgrade.downloader.DownloadServiceWrapperListener;
import com.dallevex.mtp.upgrade.entity.AppDownloadInfo;
import com.dallevex.mtp.upgrade.util.DownloadUtils;
import com.dallevex.mtp.upgrade.util.Md5Utils;
import com.dallevex.mtp.utils.DeviceUtils;
import com.dallevex.mtp.utils.FP;
import com.dallevex.mtp.utils.Ver;
import com.dallevex.mtp.utils.VersionUtil;

import java.io.File;
import java.util.HashSet;

public class HYUpgrade {
    public static final String     TAG              = "HYUpgrade";
    public static final int        ALLOW_SILENCE_DOWN     = 1;
    /**
     * Set just before an install report is sent and reset by each of its callbacks, so overlapping
     * calls to checkToReportInstall send at most one report.
     */
    private             boolean    isReporting            = false;
    /**
     * One preferences file holds both the cached md5 and the install marker, so the clear() after
     * a successful install report also drops the cached md5.
     */
    public static final String SP_UPGRADE_SDK = "upgrade_sdk";
    public static final String SP_KEY_UPGRADE_VERSION = "upgrade_version";
    public static final String SP_KEY_UPGRADE_BUILD_NUMBER = "upgrade_build_number";
    public static final String SP_KEY_UPGRADE_RULE_ID = "upgrade_rule_id";
    public static final String SP_KEY_UPGRADE_MD5 = "upgrade_md5";

    /**
     * True while the Wi-Fi receiver is not registered. It flips to false when the first download
     * is queued and back to true when the last pending download completes.
     */
    private boolean  isUpgradeRelease   = true;
    /**
     * Upgrades whose download has been started but whose completion callback has not yet run. The
     * Wi-Fi receiver resumes these when a connection comes up.
     */
    private HashSet<AppUpgradeInfo> mUpgradeList = new HashSet<>();
    private WifiChangeReceiver     mWifiChangeReceiver = new WifiChangeReceiver();
    private UpgradeDialogStrategy  mUpgradeStrategy;
    /**
     * Last reply from requestUpgradeInfo. injectReqMD5 prefers it over the md5 saved in
     * preferences.
     */
    private GetAppUpdateInfoRsp    mGetAppUpdateInfoRsp;

    /**
     * Holder-class idiom: the JVM creates the instance lazily and exactly once, when getInstance
     * first touches this class.
     */
    private static class HYUpgradeHolder{
        private static final HYUpgrade instance = new HYUpgrade();
    }

    public static HYUpgrade getInstance() {
        return HYUpgradeHolder.instance;
    }

    /**
     * 设置升级弹框展示逻辑
     * @param strategy
     */
    public void setUpgradeDialogStrategy(UpgradeDialogStrategy strategy){
        mUpgradeStrategy = strategy;
    }

    public UpgradeDialogStrategy getUpgradeStrategy(){
        return mUpgradeStrategy;
    }

    /**
     * 上报升级状态
     *
     * @param req      请求参数
     * @param callback 回调
     */
    public void reportUpgradeState(ReportAppUpdateResultReq req, NSCallback<Void> callback) {
        // The call is enqueued, so it returns at once and the outcome arrives only through the
        // callback.
        NS.get(AppUpdate.class).reportAppUpdateResult(req).enqueue(callback);
    }

    /**
     * 请求升级信息
     *
     * @param req      请求参数
     * @param callback 回调
     */
    public void requestUpgradeInfo(GetAppUpdateInfoReq req, final NSCallback<GetAppUpdateInfoRsp> callback) {
        // Attaches the md5 of the last known package so the service receives it with the request.
        injectReqMD5(req);
        NS.get(AppUpdate.class).getAppUpdateInfo(req).enqueue(new NSCallback<GetAppUpdateInfoRsp>() {
            @Override
            public void onResponse(NSResponse<GetAppUpdateInfoRsp> response) {
                // A reply with no data still replaces the cached reply, so the next request falls
                // back to the md5 stored in preferences.
                mGetAppUpdateInfoRsp = response.getData();
                if(mGetAppUpdateInfoRsp != null && mGetAppUpdateInfoRsp.sMd5 != null) {
                    SharedPreferences preferences = MTPApi.CONTEXT.getApplication().getSharedPreferences(SP_UPGRADE_SDK,
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putString(SP_KEY_UPGRADE_MD5, mGetAppUpdateInfoRsp.sMd5);
                    // commit() writes synchronously, so the md5 is on disk before the caller's
                    // callback runs.
                    edit.commit();
                }
                // The caller may pass null; the reply is still cached and the md5 still saved.
                if (callback != null) {
                    callback.onResponse(response);
                }
            }

            @Override
            public void onError(NSException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onCancelled() {
                if (callback != null) {
                    callback.onCancelled();
                }
            }
        });
    }

    /**
     * 下载升级包并安装
     *
     * @param info 下载信息
     */
    public void upgradeApp(AppUpgradeInfo info, DownloadServiceListener downloadListener) {
        // Runs the full version check before downloading.
        upgradeApp(info, downloadListener, true);
    }

    public void upgradeAppWithDialog(AppUpgradeInfo info, Activity context) {

        // The dialog is shown only for an update that checkIfNeedUpdate accepts.
        if (!checkIfNeedUpdate(info)) {
            return;
        }

        NewUpgradeDialog.showInstance(context, info);
    }


    public void upgradeApp(final AppUpgradeInfo upgradeInfo, DownloadServiceListener downloadListener, boolean checkUpdate) {
        if (checkUpdate && !checkIfNeedUpdate(upgradeInfo)) {
            return;
        }
        // A task already running for the same URL is not started twice; the user only sees a
        // toast.
        if (HYDownLoader.getInstance().getMultiThreadDownloader().isTaskRunning(upgradeInfo.getUrl())) {
            Toast.makeText(MTPApi.CONTEXT.getApplication(), R.string.upgrade_start_download, Toast.LENGTH_SHORT).show();
            return;
        }

        final AppDownloadInfo downloadInfo = DownloadUtils.transfomerRspToInfo(upgradeInfo);
        final boolean isVisible = upgradeInfo.isNotiveficationShow();

        if (downloadInfo == null) {
            MTPApi.LOGGER.error(TAG, "upgradeApp but downloadInfo info null");
            return;
        }

        // A complete file from an earlier download skips the download. It is installed if its md5
        // matches or deleted if not, and no download result is reported on this path.
        if (DownloadUtils.isFinishedDownloadFile(MTPApi.CONTEXT.getApplication(), downloadInfo)) {
            // 已下载成功，只需要安装
            if(md5Check(upgradeInfo.getResponseInfo(), downloadInfo)) {
                MTPApi.LOGGER.info(TAG, "filemd5 safe, ready to intall");
                installUpgrade(upgradeInfo, downloadInfo);
            }else {
                MTPApi.LOGGER.info(TAG, "filemd5 error, delete apk now");
                deleteDeprecatedApkFile(downloadInfo);
            }

            return;
        }

        // The upgrade is queued before the receiver is registered, and the receiver is registered
        // only once for the first pending item.
        mUpgradeList.add(upgradeInfo);
        if (isUpgradeRelease) {
            isUpgradeRelease = false;
            registeWifiChangeReceiver(mWifiChangeReceiver);
        }

        // A new wrapper is built unless the given listener is already the downloader's callback
        // for this URL. That is the case when the Wi-Fi receiver resumes a task, so the existing
        // wrapper and its completion logic are reused rather than wrapped a second time. A null
        // listener also gets a wrapper.
        if (downloadListener == null ||
                !downloadListener.equals(HYDownLoader.getInstance().getDownloaderCallback(downloadInfo != null ? downloadInfo.getUrl() : ""))) {

            final DownloadServiceWrapperListener listener = new DownloadServiceWrapperListener(downloadListener) {
                // After the delegate is notified, the upgrade leaves the pending set, and the
                // receiver is unregistered once the set is empty. The file md5 is then checked: a
                // match reports success and installs if auto-install is set, a mismatch reports
                // failure and deletes the file.
                @Override
                public void onCompleted() {
                    super.onCompleted();
                    mUpgradeList.remove(upgradeInfo);
                    if (mUpgradeList.isEmpty()) {
                        isUpgradeRelease = true;
                        unregisteWifiChangeReceiver(mWifiChangeReceiver);
                    }
                    if(md5Check(upgradeInfo.getResponseInfo(), downloadInfo)) {
                        MTPApi.LOGGER.info(TAG, "filemd5 safe, ready to intall");
                        reportDownloadResult(upgradeInfo, true);
                        if (upgradeInfo.isAutoInstall()) {
                            installUpgrade(upgradeInfo, downloadInfo);
                        }
                    }else {
                        reportDownloadResult(upgradeInfo, false);
                        MTPApi.LOGGER.info(TAG, "filemd5 error, delete apk now");
                        deleteDeprecatedApkFile(downloadInfo);
                    }
                }
            };
            HYDownLoader.getInstance().intentDownloadApk(downloadInfo, isVisible, false, listener);
        } else {
            HYDownLoader.getInstance().intentDownloadApk(downloadInfo, isVisible, false, downloadListener);
        }
    }

    /**
     * Reads the marker that markToReport wrote before an install. An empty version or a rule id of
     * 0 means no install is pending, so nothing is sent.
     */
    public void checkToReportInstall(final ReportAppUpdateResultReq req) {
        if (isReporting || req == null) {
            return;
        }

        final SharedPreferences sharedPreferences = MTPApi.CONTEXT.getApplication().getSharedPreferences(SP_UPGRADE_SDK,
                Context.MODE_PRIVATE);
        String sharePreVER = sharedPreferences.getString(SP_KEY_UPGRADE_VERSION, "");
        int sharedPreBuildNo =  sharedPreferences.getInt(SP_KEY_UPGRADE_BUILD_NUMBER, 0);
        int sharedPreRuleId =  sharedPreferences.getInt(SP_KEY_UPGRADE_RULE_ID, 0);

        MTPApi.LOGGER.info(TAG, "checkToReportInstall " + "VERSION: %s", sharePreVER +"." +sharedPreBuildNo);
        if (sharePreVER == null
                || TextUtils.isEmpty(sharePreVER)
                || sharedPreRuleId == 0) {
            return;
        }

        // The rule id always comes from the stored marker, overriding any value the caller set.
        req.iRuleId = sharedPreRuleId;
        NSCallback<Void> callback = new NSCallback<Void>() {
            @Override
            public void onResponse(NSResponse<Void> response) {
                // Preferences are cleared only after a successful report, so a failed or cancelled
                // report is sent again on the next call.
                sharedPreferences.edit().clear().commit();
                isReporting = false;
                MTPApi.LOGGER.info(TAG, "Install Result: 上报成功" + " - " + req.iType);
            }

            @Override
            public void onError(NSException e) {
                MTPApi.LOGGER.error(TAG, "Install Result: 上报失败" + " - " + req.iType);
                isReporting = false;
            }

            @Override
            public void onCancelled() {
                isReporting = false;
            }
        };

        // The flag is raised before the version comparison, so it covers the request that follows.
        isReporting = true;
        try {
            Ver curVer = VersionUtil.getLocalVer(MTPApi.CONTEXT.getApplication());
            Ver oldVer = VersionUtil.getVerFromStr(sharePreVER);
            // The install counts as successful only when both the stored version and the stored
            // build number match the running app. For example, a stored "3.2.1" with build 120
            // succeeds on an app at 3.2.1 with versionCode 120, and reports INSTALL_FAIL on 3.2.0
            // or on build 119.
            if (oldVer != null && oldVer.equals(curVer) && DeviceUtils.getVersionCode(MTPApi.CONTEXT.getApplicationContext()) == sharedPreBuildNo) {
                req.iType = HYDownLoader.ReportType.INSTALL_SUCCESS.ordinal(); // 安装成功
                reportUpgradeState(req, callback);
            } else {
                req.iType = HYDownLoader.ReportType.INSTALL_FAIL.ordinal();
                reportUpgradeState(req, callback);
            }
        } catch (Throwable e) {
            MTPApi.LOGGER.error(TAG, e);
        }

        MTPApi.LOGGER.info(TAG, " Install Request: 请求上报" + " - " + req.iType);


    }

    /**
     * Copies the caller identity from the original request and the rule id from the reply, then
     * sends DOWNLOAD_SUCCESS or DOWNLOAD_FAIL. The result is only logged.
     */
    private void reportDownloadResult(AppUpgradeInfo upgradeInfo, boolean isSuc) {
        final ReportAppUpdateResultReq req = new ReportAppUpdateResultReq();
        req.sToken = upgradeInfo.getRequestInfo().sToken;
        req.sGuid = upgradeInfo.getRequestInfo().sGuid;
        req.sSystemInfo = upgradeInfo.getRequestInfo().sSystemInfo;
        req.sAppId = upgradeInfo.getRequestInfo().sAppId;
        req.sUA = upgradeInfo.getRequestInfo().sUA;
        req.lUid = upgradeInfo.getRequestInfo().lUid;
        req.iTokenType = upgradeInfo.getRequestInfo().iTokenType;
        req.iRuleId = upgradeInfo.getResponseInfo().iRuleId;
        if (isSuc)
            req.iType = HYDownLoader.ReportType.DOWNLOAD_SUCCESS.ordinal();
        else
            req.iType = HYDownLoader.ReportType.DOWNLOAD_FAIL.ordinal();

        MTPApi.LOGGER.info(TAG, "Download Request: 请求上报" + " - " + req.iType);

        reportUpgradeState(req, new NSCallback<Void>() {
            @Override
            public void onResponse(NSResponse<Void> response) {
                MTPApi.LOGGER.info(TAG, "Download Result: 上报成功" + " - " + req.iType);
            }

            @Override
            public void onError(NSException e) {
                MTPApi.LOGGER.error(TAG, "Download Result: 上报失败" + " - " + req.iType);
            }

            @Override
            public void onCancelled() {

            }
        });
    }


    /**
     * Returns true only when the info, its reply and its request are all present, the reply's
     * iIsUpdate is 1, and the local version is not reported as larger than the server's
     * sNewVersion.
     */
    public boolean checkIfNeedUpdate(AppUpgradeInfo upgradeInfo) {
        if(upgradeInfo == null) {
            return false;
        }
        MTPApi.LOGGER.info(TAG, "升级设置：" + upgradeInfo.toString());

        if (upgradeInfo.getResponseInfo() == null) {
            MTPApi.LOGGER.error(TAG, "参数错误，GetAppUpdateInfoRsp为null。");
            return false;
        }

        if (upgradeInfo.getRequestInfo() == null) {
            MTPApi.LOGGER.error(TAG, "参数错误，GetAppUpdateInfoReq为null。");
            return false;
        }

        if (upgradeInfo.getResponseInfo().iIsUpdate != 1) {
            MTPApi.LOGGER.verbose(TAG, "iIsUpdate != AppUpgradeInfo.NEED_UPDATE。");
            return false;
        }

        if (upgradeInfo.getResponseInfo() != null) {
            boolean bigThan = false;
            try {
                Ver curVer = VersionUtil.getLocalVer(MTPApi.CONTEXT.getApplication());
                // Any failure reading the local version or parsing the server version rejects the
                // update rather than risking a wrong install.
                Ver serVer = VersionUtil.getVerFromStr(upgradeInfo.getResponseInfo().sNewVersion);
                bigThan = curVer.bigThan(serVer);
            } catch (Throwable e) {
                MTPApi.LOGGER.error(TAG, e);
                return false;
            }

            if (bigThan) {
                return false;
            }
        }

        return true;
    }


    /**
     * Uses the md5 from the reply cached in memory first, then the one saved in preferences. An
     * empty stored value leaves req.sMd5 unchanged. A cached reply whose md5 is null sets req.sMd5
     * to null.
     */
    private void injectReqMD5(GetAppUpdateInfoReq req) {
        if(mGetAppUpdateInfoRsp != null) {
            req.sMd5 = mGetAppUpdateInfoRsp.sMd5;
        }else {
            SharedPreferences preferences = MTPApi.CONTEXT.getApplication().getSharedPreferences(SP_UPGRADE_SDK,
                    Context.MODE_PRIVATE);
            String md5 = preferences.getString(SP_KEY_UPGRADE_MD5, "");
            if(!TextUtils.isEmpty(md5)){
                req.sMd5 = md5;
            }
        }
    }

    private void installUpgrade(AppUpgradeInfo upgradeInfo, AppDownloadInfo downloadInfo) {
        // The marker is written before the installer starts, so checkToReportInstall can report
        // the outcome on a later run.
        markToReport(upgradeInfo);
        DownloadUtils.installApp(MTPApi.CONTEXT.getApplication(),
                new File(downloadInfo.getDownloadFolderDir(), downloadInfo.getName() + downloadInfo.getFileSuffix()));
    }

    private void markToReport(AppUpgradeInfo upgradeInfo) {
        // With no new version in the reply, no marker is written, and checkToReportInstall later
        // finds nothing to report.
        if (upgradeInfo.getResponseInfo() != null
                && !TextUtils.isEmpty(upgradeInfo.getResponseInfo().sNewVersion)) {
            SharedPreferences sharedPreferences = MTPApi.CONTEXT.getApplication().getSharedPreferences(SP_UPGRADE_SDK,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString(SP_KEY_UPGRADE_VERSION, upgradeInfo.getResponseInfo().sNewVersion);
            edit.putInt(SP_KEY_UPGRADE_BUILD_NUMBER, upgradeInfo.getResponseInfo().iBuildNo);
            edit.putInt(SP_KEY_UPGRADE_RULE_ID, upgradeInfo.getResponseInfo().iRuleId);
            edit.commit();
            MTPApi.LOGGER.info(TAG, "markToReport " + "VERSION: %s", upgradeInfo.getResponseInfo().sNewVersion + "."+ upgradeInfo.getResponseInfo().iBuildNo);
        }
    }

    /**
     * 返回true为md5验证成功
     * @param rsp
     * @param info
     * @return
     */
    private boolean md5Check(GetAppUpdateInfoRsp rsp, AppDownloadInfo info) {
        // An empty md5 from the service means the file is accepted without a check. Otherwise the
        // file's md5 must equal the service value, ignoring case.
        if(!FP.empty(rsp.getSFileMd5())) {
            // Builds the same path that installUpgrade and deleteDeprecatedApkFile use: folder,
            // "/", name, suffix.
            String md5 =  Md5Utils.encryptFileMD5(info.getDownloadFolderDir() + "/" + info.getName() + info.getFileSuffix());
            if(rsp.getSFileMd5().equalsIgnoreCase(md5)) {
                return true;
            }else {
                return false;
            }
        } else {
            //后台没给md5的，默认返回true
            return true;
        }
    }

    private void deleteDeprecatedApkFile(AppDownloadInfo downloadInfo) {
        File file = new File(downloadInfo.getDownloadFolderDir(), downloadInfo.getName() + downloadInfo.getFileSuffix());
        // Logs both a missing file and a failed delete; in either case no exception is raised.
        if (!file.exists() || !file.delete()) {
            MTPApi.LOGGER.error(TAG, "download failed and clean failed");
        }
    }

    /**
     * Resumes pending downloads when the network reconnects. Only NETWORK_STATE_CHANGED broadcasts
     * whose state is CONNECTED act. Each pending upgrade whose task exists but is not running is
     * passed back to upgradeApp with the downloader's existing callback. Every other state is only
     * logged.
     */
    private class WifiChangeReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            MTPApi.LOGGER.debug("HYUpgrade", "wifi change onReceive,action:" + intent.getAction());
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                // Wifi
                Parcelable parcelableExtra = intent
                        .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (parcelableExtra instanceof NetworkInfo) {
                    // 获取联网状态的NetworkInfo对象
                    NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                    // 获取的State对象则代表着连接成功与否等状态
                    NetworkInfo.State state = networkInfo.getState();
                    MTPApi.LOGGER.debug("HYUpgrade", "wifi change onReceive,state:" + state);
                    // 判断网络是否已经连接
                    switch (state) {
                        case CONNECTED:
                            try {
                                if (!mUpgradeList.isEmpty()) {
                                    for (AppUpgradeInfo upgradeInfo : mUpgradeList) {
                                        if(HYDownLoader.getInstance().getMultiThreadDownloader().isTaskExist(upgradeInfo.getUrl())) {
                                            if(!HYDownLoader.getInstance().getMultiThreadDownloader().isTaskRunning(upgradeInfo.getUrl())){
                                                // The existing callback makes upgradeApp reuse its
                                                // wrapper. The upgrade is already in the pending
                                                // set, so it is not added again.
                                                HYUpgrade.getInstance().upgradeApp(upgradeInfo, HYDownLoader.getInstance().getDownloaderCallback(upgradeInfo.getUrl()));
                                            }
                                        }

                                    }

                                }
                            }catch (Exception e) {
                                MTPApi.LOGGER.error("HYUpgrade", e);
                            }

                            break;
                        default:
                            MTPApi.LOGGER.debug("HYUpgrade", "wifi change onReceive pause all");
                            break;
                    }
                }
            }
        }
    }

    /**
     * Registered on the application context so it outlives any activity. WIFI_STATE_CHANGED is in
     * the filter but onReceive ignores it.
     */
    protected void registeWifiChangeReceiver(BroadcastReceiver receiver) {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            MTPApi.CONTEXT.getApplication().registerReceiver(receiver, filter);
        } catch (Throwable e) {
            MTPApi.LOGGER.error("HYUpgrade", e);
        }
    }

    protected void unregisteWifiChangeReceiver(BroadcastReceiver receiver) {
        try {
            // Unregistering a receiver that is not registered throws; that error is caught and
            // logged.
            MTPApi.CONTEXT.getApplication().unregisterReceiver(receiver);
        } catch (Throwable e) {
            MTPApi.LOGGER.error("HYUpgrade", e);
        }
    }
}
