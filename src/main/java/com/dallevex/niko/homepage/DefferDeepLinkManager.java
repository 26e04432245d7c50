/*
 * Decides whether, and where, to route the user on a direct launch. It uses four sources:
 * AppsFlyer data resolved by the server, Facebook AppLinkData, a Google advertising-ID server
 * lookup, and, as a fallback, remote-config campaign or tab targets. Every source first checks
 * that sLaunchType equals LAUNCH_ACT and that no jump has happened. A jump calls the caller's
 * OnDeepLinkToDestPage and sets mIsDeepLinkJumped, so later sources and the timer stop. Attributed
 * links are followed only within INTER_TIME of CommonApplication.mAttachBaseContextTime. The
 * fallback timer fires after that same window and works only while a stored first-run flag is set.
 */
package com.dallevex.niko.homepage;

import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.duowan.HUYA.GetConfigRsp;
import com.duowan.Show.GoogleEventReq;
import com.duowan.Show.OtherReq;
import com.duowan.Show.OtherRsp;
import com.duowan.Show.api.Other;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.KLog;
import com.duowan.ark.util.ThreadUtils;
import com.duowan.biz.wup.WupHelper;
import com.facebook.applinks.AppLinkData;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.NSCallback;
import com.dallevex.mtp.hyns.NSException;
import com.dallevex.mtp.hyns.NSResponse;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.basebiz.ops.api.IDynamicConfigModule;
import com.dallevex.niko.basebiz.ops.impl.DynamicConfigModule;
import com.dallevex.niko.common.utils.ActStackUtils;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.datastats.AppsFlyerSdk;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;

import java.util.Locale;

public class DefferDeepLinkManager {

    private static final String TAG = "DefferDeepLinkManager";
    private static final String DEEPLINK_FILE = "DeepLinkManager";
    private static final String DEEPLINK_IS_FIRST = "is_first";
    /**
     * 10 * 1000 = 10000 ms. It is the delay of the organic timer and also the cutoff after process
     * start; past it, attributed links are no longer followed.
     */
    private static final long INTER_TIME = 10 * 1000;

    /**
     * Volatile because it may be read and written from different threads, such as the main-looper
     * timer and network callbacks.
     */
    private volatile boolean mIsDeepLinkJumped;
    private static DefferDeepLinkManager sInstance;
    /**
     * Main-looper handler created together with the singleton; the delayed organic check runs on
     * it.
     */
    private static Handler sHandler;

    public interface OnDeepLinkToDestPage{
        void gotoDestPage(Uri schemeUri);
    }

    public static DefferDeepLinkManager getInstance() {
        if (sInstance == null) {
            sInstance = new DefferDeepLinkManager();
            sHandler = new Handler(Looper.getMainLooper());
        }
        return sInstance;
    }

    private DefferDeepLinkManager () {}

    /**
     * Lets outside code record that a jump already happened, so every later source check and the
     * pending timer return without navigating.
     */
    public void setDeepLinkJumped() {
        mIsDeepLinkJumped = true;
    }

    public void addNormalDeepLinkTimer(final OnDeepLinkToDestPage callback) {
        KLog.info(TAG, "addNormalDeepLinkTimer, NiMoApplication.sLaunchType: " + NiMoApplication.sLaunchType);
        //不是直接进入的app
        if (NiMoApplication.sLaunchType != ActStackUtils.LAUNCH_ACT) {
            return;
        }
        // After 10000 ms the runnable checks the jump flag again, because an attributed source may
        // have navigated in the meantime. The campaign route has priority; the tab route runs only
        // if onCampaign returns false.
        sHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KLog.info(TAG, "addNormalDeepLinkTimer run. mIsDeepLinkJumped: " + mIsDeepLinkJumped);
                if (mIsDeepLinkJumped) {
                    return;
                }
                if (!onCampaign(callback)) {
                    onMaterialRecommend(callback);
                }
            }
        }, INTER_TIME);
    }

    public void onDefferAppsFlyer(String appsFlyerJson, final OnDeepLinkToDestPage callback) {
        if (callback == null) {
            return;
        }
        KLog.info(TAG, "onDefferAppsFlyer, NiMoApplication.sLaunchType: " + NiMoApplication.sLaunchType);
        //不是直接进入的app
        if (NiMoApplication.sLaunchType != ActStackUtils.LAUNCH_ACT) {
            return;
        }
        if (mIsDeepLinkJumped) {
            return;
        }

        OtherReq ddlReq = new OtherReq();
        ddlReq.setSAppsFlyerModelJson(appsFlyerJson);
        ddlReq.setTId(WupHelper.getUserId());
        // The server turns the AppsFlyer JSON, tagged with the user id, into an in-app deep link.
        NS.get(Other.class).getDeepLinkByKey(ddlReq).enqueue(new NSCallback<OtherRsp>() {
            @Override
            public void onResponse(NSResponse<OtherRsp> response) {
                String deepLink = response.getData().sDeeplink;
                KLog.info(TAG, "onResponse: " + deepLink);
                // If the server returns no link, the link reported by AppsFlyerSdk.getAfDpUrl is
                // used instead; if that is also empty, nothing is followed or tracked.
                if (TextUtils.isEmpty(deepLink)) {
                    String appsFlyerUrl = AppsFlyerSdk.getInstance().getAfDpUrl();
                    KLog.info(TAG, "appsFlyerUrl: " + appsFlyerUrl);
                    if (!TextUtils.isEmpty(appsFlyerUrl)) {
                        // Elapsed time since attachBaseContext. For example, a response at 7000 ms
                        // navigates and one at 12000 ms does not, but both are tracked with their
                        // duration.
                        long duffer = System.currentTimeMillis() - CommonApplication.mAttachBaseContextTime;
                        if (duffer <= INTER_TIME) {
                            onNormalJump(appsFlyerUrl, callback);
                        }
                        KLog.info(TAG, "Deffer DeepLink Time: " + duffer);
                        String time = String.valueOf(duffer);
                        NikoTrackerManager.getInstance().onEvent(EventEnum.DEFFER_DEEPLINK, "type", "appsflyer", "deferred_duration", time);
                    }
                } else {
                    long duffer = System.currentTimeMillis() - CommonApplication.mAttachBaseContextTime;
                    if (duffer <= INTER_TIME) {
                        onNormalJump(deepLink, callback);
                    }
                    KLog.info(TAG, "Deffer DeepLink Time: " + duffer);
                    String time = String.valueOf(duffer);
                    // from=appsflyer separates server-switched links from the direct AppsFlyer
                    // link tracked above with type=appsflyer.
                    NikoTrackerManager.getInstance().onEvent(EventEnum.DEFFER_DEEPLINK, "type", "in_app_url_switch", "from", "appsflyer",  "deferred_duration", time);
                }
            }

            @Override
            public void onError(NSException exception) {
                KLog.info(TAG, "onError: " + exception.getMessage());
            }

            @Override
            public void onCancelled() {
                KLog.info(TAG, "onCancelled");
            }
        });
    }


    public void onDefferFacebook(AppLinkData appLinkData, OnDeepLinkToDestPage callback) {
        if (callback == null) {
            return;
        }
        KLog.info(TAG, "onDefferFacebook, NiMoApplication.sLaunchType: " + NiMoApplication.sLaunchType);
        //不是直接进入的app
        if (NiMoApplication.sLaunchType != ActStackUtils.LAUNCH_ACT) {
            return;
        }
        if (mIsDeepLinkJumped) {
            return;
        }
        // Unlike the other sources, the window is checked first here, so nothing is tracked when
        // the data arrives late or has no target URI.
        long duffer = System.currentTimeMillis() - CommonApplication.mAttachBaseContextTime;
        if (duffer <= INTER_TIME) {
            if (appLinkData == null) {
                return;
            }
            Uri uri = appLinkData.getTargetUri();
            if (uri == null) {
                return;
            }
            KLog.info(TAG, "AppLinkData: " + uri);
            onNormalJump(uri.toString(), callback);
            NikoTrackerManager.getInstance().onEvent(EventEnum.DEFFER_DEEPLINK, "type", "facebook", "deferred_duration", String.valueOf(duffer));
        }
    }


    public void onDefferGoogle(final OnDeepLinkToDestPage callback) {
        if (callback == null) {
            return;
        }
        KLog.info(TAG, "onDefferGoogle, NiMoApplication.sLaunchType: " + NiMoApplication.sLaunchType);
        //不是直接进入的app
        if (NiMoApplication.sLaunchType != ActStackUtils.LAUNCH_ACT) {
            return;
        }

        if (mIsDeepLinkJumped) {
            return;
        }

        // The advertising-ID lookup blocks and may not run on the main thread, so the whole
        // request is built on a background thread.
        ThreadUtils.runAsync(new Runnable() {
            @Override
            public void run() {
                AdvertisingIdClient.Info adInfo;
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(NiMoApplication.getContext());
                } catch (Exception e) {
                    KLog.info(TAG, e);
                    return;
                }
                if (adInfo == null) {
                    return;
                }
                // The limit-ad-tracking setting is sent as 1 or 0.
                int lat = adInfo.isLimitAdTrackingEnabled() ? 1 : 0;
                long timestamp = System.currentTimeMillis();
                // Builds seconds with a fraction: 123456 ms gives "123" + "." + "456" + "000" =
                // "123.456000". A remainder under 100 is not zero-padded, so 123045 ms gives
                // "123.45000".
                String sTimestamp = timestamp / 1000 +"." + (timestamp % 1000) + "000";
                final String APP_NAME = NiMoApplication.getContext().getResources().getString(R.string.app_name);
                String APP_VERSION = CommonUtil.getVersionName();
                final String LOCALE = Locale.getDefault().toString();
                // Assembles a user-agent string from the app name, app version, Android release,
                // default locale, device model and build ID.
                String sUserAgent = APP_NAME + "/" + APP_VERSION + " ("
                        + "Android " + Build.VERSION.RELEASE
                        + "; " + LOCALE
                        + "; " + Build.MODEL
                        + "; Build/" + Build.ID + "; Proxy)";
                // Open counter: the stored count is read and count + 1 is written back, and a
                // stored 0 is sent as 1. Stored 0 sends 1 and stores 1; stored 1 also sends 1 and
                // stores 2; stored 2 sends 2.
                int time = SharedPreferenceManager.ReadIntPreferences("GoogleDDL", "time", 0);
                SharedPreferenceManager.WriteIntPreferences("GoogleDDL", "time", time + 1);
                if (time == 0) {
                    time = 1;
                }
                final GoogleEventReq req = new GoogleEventReq();
                req.tId = WupHelper.getUserId();
                req.sRdid = adInfo.getId();
                req.sIdType = "advertisingid";
                req.iLat = lat;
                req.sAppVersion = APP_VERSION;
                req.sOsVersion = CommonUtil.getAndroidOsVersion();
                req.sSdkVersion = APP_VERSION;
                req.sTimestamp = sTimestamp;
                req.sUserAgent = sUserAgent;
                req.iOpenTimes = time;

                KLog.info(TAG, "requestGoogleDDL: " + req.toString());
                NS.get(Other.class).googleEventInfo(req).enqueue(new NSCallback<OtherRsp>() {
                    @Override
                    public void onResponse(NSResponse<OtherRsp> response) {
                        String deepLink = response.getData().sDeeplink;
                        KLog.info(TAG, "onResponse: " + deepLink);
                        // An empty link means there is nothing to follow and nothing is tracked.
                        if (TextUtils.isEmpty(deepLink)) {
                            return;
                        }

                        // Same 10000 ms cutoff as the AppsFlyer path; the duration is tracked even
                        // when the jump is skipped.
                        long duffer = System.currentTimeMillis() - CommonApplication.mAttachBaseContextTime;
                        if (duffer <= INTER_TIME) {
                            onNormalJump(deepLink, callback);
                        }
                        KLog.info(TAG, "Deffer DeepLink Time: " + duffer);
                        String time = String.valueOf(duffer);
                        NikoTrackerManager.getInstance().onEvent(EventEnum.DEFFER_DEEPLINK, "type", "in_app_url_switch", "from", "google_s2s", "deferred_duration", time);
                    }

                    @Override
                    public void onError(NSException exception) {
                        KLog.info(TAG, "onError: " + exception.getMessage());
                    }

                    @Override
                    public void onCancelled() {
                        KLog.info(TAG, "onCancelled");
                    }
                });
            }
        });

    }

    /**
     * Shared by the attributed sources. It parses the link, hands it to the caller, then sets the
     * flag so later sources and the timer skip.
     */
    private void onNormalJump (String deepLink, OnDeepLinkToDestPage callback) {
        Uri uri = Uri.parse(deepLink);
        callback.gotoDestPage(uri);
        mIsDeepLinkJumped = true;
    }

    private boolean onMaterialRecommend(OnDeepLinkToDestPage callback) {
        KLog.info(TAG, "onMaterialRecommend");
        // Defaults to true, so a fresh install qualifies. It is cleared only after a successful
        // campaign or tab jump, after which neither organic route fires again.
        boolean isFirst = SharedPreferenceManager.ReadBooleanPreferences(DEEPLINK_FILE, DEEPLINK_IS_FIRST, true);
        if (!isFirst) {
            KLog.info(TAG, "onMaterialRecommend not first in");
            return false;
        }

        // DeepLinkDispatcher.isLimitJump gates both organic routes. When it is true, no jump is
        // made and the first-run flag stays set for a later launch.
        if (DeepLinkDispatcher.isLimitJump()) {
            KLog.info(TAG, "onMaterialRecommend NikoHomeActivity isn't foreground");
            return false;
        }

        IDynamicConfigModule configModule = ServiceCenter.getService(IDynamicConfigModule.class);

        if (configModule != null && configModule.getConfig() != null) {
            // Tracking runs whenever config is available, even when the key below is empty and no
            // jump follows.
            trackRemoteConfig();
            // The empty default sends a missing key to the false branch. A non-empty value is
            // appended as the tabType query parameter of a fixed in-app URI.
            String tabType = configModule.getConfig().get("organic_deeplink_taptype", "");

            if (!TextUtils.isEmpty(tabType)) {
                Uri uri = Uri.parse("yomelive://huya.yome.com/material_recommend?tabType=" + tabType);
                callback.gotoDestPage(uri);
                mIsDeepLinkJumped = true;
                // Persisting false here is what limits the organic routes to one jump per install.
                SharedPreferenceManager.WriteBooleanPreferences(DEEPLINK_FILE, DEEPLINK_IS_FIRST, false);
                KLog.info(TAG, "gotoDestPage: " + uri.toString());
                return true;
            } else {
                KLog.info(TAG, "onMaterialRecommend tabType is null");
                return false;
            }
        } else {
            KLog.info(TAG, "onMaterialRecommend service is null");
            return false;
        }
    }

    /**
     * Same gates and flow as onMaterialRecommend, but it reads organic_deeplink_campaignid and
     * builds a campaign URI. The timer tries it first.
     */
    private boolean onCampaign(OnDeepLinkToDestPage callback) {
        KLog.info(TAG, "onCampaign");
        boolean isFirst = SharedPreferenceManager.ReadBooleanPreferences(DEEPLINK_FILE, DEEPLINK_IS_FIRST, true);
        if (!isFirst) {
            KLog.info(TAG, "onCampaign NikoHomeActivity isn't foreground");
            return false;
        }

        if (DeepLinkDispatcher.isLimitJump()) {
            KLog.info(TAG, "onCampaign NikoHomeActivity isn't foreground");
            return false;
        }

        IDynamicConfigModule configModule = ServiceCenter.getService(IDynamicConfigModule.class);

        if (configModule != null && configModule.getConfig() != null) {
            trackRemoteConfig();
            String campaignId = configModule.getConfig().get("organic_deeplink_campaignid", "");

            if (!TextUtils.isEmpty(campaignId)) {
                Uri uri = Uri.parse("yomelive://huya.yome.com/campaign?campaign_id=" + campaignId);
                callback.gotoDestPage(uri);
                mIsDeepLinkJumped = true;
                // Clears the same shared first-run flag, so a campaign jump also disables the tab
                // route for good.
                SharedPreferenceManager.WriteBooleanPreferences(DEEPLINK_FILE, DEEPLINK_IS_FIRST, false);
                KLog.info(TAG, "gotoDestPage: " + uri.toString());
                return true;
            } else {
                KLog.info(TAG, "onCampaign tabType is null");
                return false;
            }
        } else {
            KLog.info(TAG, "onCampaign service is null");
            return false;
        }
    }

    private void trackRemoteConfig() {
        // Reports the locally cached remote config: the config and experiment maps as strings, or
        // two empty strings if nothing is cached.
        GetConfigRsp rsp = DynamicConfigModule.loadConfigFromLocal();
        String oexp = "";
        String param = "";
        if (rsp != null) {
            param = rsp.getMpConfig().toString();
            oexp = rsp.getMpExperiment().toString();
        }
        NikoTrackerManager.getInstance().onEvent(EventEnum.REMOTE_CONFIG, "scene", "organic_deeplink", "abt_oexp", oexp, "remote_paratmeter",  param);
    }
}
