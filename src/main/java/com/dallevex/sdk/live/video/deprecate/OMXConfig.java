/*
 * Decides whether OMX decoding is offered and switched on for this device, and keeps those
 * decisions in the app's persisted Config. init stores the Context, loads the cached support
 * status, settles the switch state once, then checks device support; every Config read or write
 * uses that Context, so init must run first. Support comes from an app-version check on API 19–20,
 * a device list built from a remotely fetched string plus a built-in string, a manufacturer
 * allow-list and decoder availability. A lazily created handler thread runs the delayed save of
 * user switches and the remote fetch.
 */
package com.dallevex.sdk.live.video.deprecate;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.dallevex.mtp.utils.Config;
import com.dallevex.sdk.live.utils.DeviceUtils;
import com.dallevex.sdk.live.utils.FP;
import com.dallevex.sdk.live.utils.JsonUtils;
import com.dallevex.sdk.live.utils.OMXRemoteConfig;
import com.dallevex.sdk.live.utils.StringUtils;
import com.dallevex.sdk.live.utils.VersionUtil;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.harddecode.H264DecRender;
import com.dallevex.sdk.live.video.harddecode.OMXDecoderRank;
import com.dallevex.sdk.live.video.harddecode.VideoDecoderCenter;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OMXConfig {
    private static final String TAG = "OMXConfig";
    /**
     * Key under which fetchRemoteConfig stores the raw downloaded list, later parsed ahead of the
     * built-in list.
     */
    private static final String CONFIG_NAME = "omx_config";
    private static final String CONFIG_OMX_SWITCH = "omx_switch";
    private static final String CONFIG_OMX_HAD_SWITCHED = "omx_had_switched";
    /**
     * Written only by a user switch in switchOMX; isUserHadChoice treats it as a definite choice,
     * while the older key above only leads to the rate check.
     */
    private static final String CONFIG_OMX_HAD_SWITCHED_NEW = "omx_had_switched_new";
    private static final String CONFIG_OMX_SUPPORT = "omx_support";
    private static final String EVENT_OMX_STATE = "omx_state";
    /**
     * 60 000 ms: switchOMX waits this long before persisting a user choice.
     */
    private static final int CONFIG_SAVE_DELAY = 1000 * 60;

    /**
     * Status codes persisted under omx_support; they differ from OMXConfigInfo's codes, where
     * black is 0 but the status for black is 2.
     */
    public static final int SUPPORT_STATUS_DEFAULT = 0;
    public static final int SUPPORT_STATUS_IN_WHITE_LIST = 1;
    public static final int SUPPORT_STATUS_IN_BLACK_LIST = 2;
    public static final int SUPPORT_STATUS_UNCHECK = 3;
    public static final int SUPPORT_STATUS_IN_GRAY_LIST = 4;

    private static Context mContext;
    private static HandlerThread mHandleThread;
    private static Handler mHandler;

    public static boolean mSurportOMXSwitch = true;
    public static boolean mSurportOMXThisTime = true;

    /**
     * Starts false, so a device whose hash falls outside the open rate stays off.
     */
    private static boolean sSwitchOn;
    /**
     * Makes initSwitchState do its work only on the first call.
     */
    private static boolean sFlagInit = true;
    /**
     * UNCHECK means getSupportStatusByOMXConfig recomputes on its next call; the computing method
     * never returns UNCHECK, so one computation fixes it.
     */
    private static int sSupportStatus = SUPPORT_STATUS_UNCHECK;

    public static boolean sCanUseOffScreenDecoder = true;
    public static boolean sUseOffScreenDecoder;

    public static void init(Context context) {
        YCLog.info(TAG, "OMX config init start");
        mContext = context;
        VideoDecoderCenter.useNewDecoder(true);
        // Must run before initSwitchState, whose gray-list branch reads this value; on a first run
        // it is still UNCHECK, so the gray branch cannot apply until a later init reads the
        // persisted status.
        sSupportStatus = Config.getInstance(mContext).getInt(CONFIG_OMX_SUPPORT, sSupportStatus);
        initSwitchState();
        // Computes and persists the support status if it is still unchecked.
        boolean supportAgent = isAgentOMXSupport();
        // Its result is only logged here.
        boolean supportSwitch = isSwitchOn();
        YCLog.info(TAG, "agent omx support: %b, (%s, %s), SwitchOn:%b", supportAgent, Build.MODEL, Build.MANUFACTURER, supportSwitch);
        if (!supportAgent) {
            YCLog.info(TAG, "agent omx not supported");
            return;
        }
        YCLog.info(TAG, "OMX config init end");
    }

    private static final String EVENT_OMX_REPORT = "omx_report";
    private static final String STATE_NOT_SUPPORT = "not_support";
    private static final String STATE_PRE_CRASHED_OFF = "pre_crashed_off";
    private static final String STATE_CHOOSE_ON = "choose_on";
    private static final String STATE_CHOOSE_OFF = "choose_off";
    private static final String STATE_DEFAULT_ON = "default_on";
    private static final String STATE_DEFAULT_OFF = "default_off";

    /**
     * Writes today's yyyyMMdd date under the report key, and only when it differs from the stored
     * one, so at most one write per day.
     */
    private static void reportState(String state) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String currentDate = format.format(new Date());
        String lastReportDate = Config.getInstance(mContext).getString(EVENT_OMX_REPORT, "");
        if (!currentDate.equals(lastReportDate)) {
            Config.getInstance(mContext).setString(EVENT_OMX_REPORT, currentDate);
        }
    }

    private static void initHandler() {
        // Creates the thread and handler on first use only; later calls reuse them.
        if (null == mHandler) {
            mHandleThread = new HandlerThread(TAG);
            mHandleThread.start();
            mHandler = new Handler(mHandleThread.getLooper());
        }
    }

    public static void setCanUseOffScreenDecoder(boolean canUseOffScreenDecoder) {
        sCanUseOffScreenDecoder = canUseOffScreenDecoder;
    }

    public static boolean doUseOffScreenDecoder() {
        // Both the external permission flag and the use flag must be set.
        return sCanUseOffScreenDecoder && useOffScreenDecoder();
    }

    public static void setUseOffScreenDecoder(boolean useOffScreenDecoder) {
        sUseOffScreenDecoder = useOffScreenDecoder;
    }

    public static boolean useOffScreenDecoder() {
        return sUseOffScreenDecoder;
    }

    public static boolean surpportOffScreenDecoder() {
        // Also requires API 17 or higher.
        return sUseOffScreenDecoder && 17 <= Build.VERSION.SDK_INT;
    }

    //通过ab测试获取默认值，并且保证怕崩溃的设备默认设为软解
    private static void initSwitchState() {
        YCLog.info(TAG, "OMX config init switch state");
        if (sFlagInit) {
            sFlagInit = false;

            // A stored user choice overrides gray list and rollout; a missing value reads as on.
            if (isUserHadChoice()) {
                sSwitchOn = Config.getInstance(mContext).getBoolean(CONFIG_OMX_SWITCH, true);
                YCLog.info(TAG, "use user choice: %b", sSwitchOn);
                reportState(sSwitchOn ? STATE_CHOOSE_ON : STATE_CHOOSE_OFF);
            } else if (sSupportStatus == SUPPORT_STATUS_IN_GRAY_LIST) {
                sSwitchOn = false;
                YCLog.info(TAG, "default close cause in gray list");
                reportState(STATE_DEFAULT_OFF);
            } else {
                // Rollout percentage, 100 by default, which opens every device that has not
                // crashed before.
                int openRate = OMXRemoteConfig.getInstance(mContext).getInt("params/omxDefaultOpenRate2", 100);
                // Maps the hash to 0–99 even when negative: hashCode -237 gives -37, plus 100 is
                // 63, mod 100 stays 63.
                int myHash = (DeviceUtils.getImei(mContext).hashCode() % 100 + 100) % 100;
                boolean isPreCrashed = OMXCrashDetect.isPreCrashed();
                YCLog.info(TAG, "isPreCrashed: %b, myHash: %d, openRate: %d", isPreCrashed, myHash, openRate);
                // With openRate 30 and hash 63 this is skipped, leaving sSwitchOn at its initial
                // false.
                if (myHash < openRate) {
                    if (isPreCrashed) sSwitchOn = false;
                    else {
                        sSwitchOn = true;
                        YCLog.info(TAG, "open omx for test");
                    }
                }
                // A device outside the rate that also pre-crashed reports as pre-crashed off.
                reportState(sSwitchOn ? STATE_DEFAULT_ON : (isPreCrashed ? STATE_PRE_CRASHED_OFF : STATE_DEFAULT_OFF));
            }
        }
    }

    public static synchronized boolean isSwitchOn() {
        boolean switchOn;
        // Lack of support forces off regardless of the stored or user-set switch.
        if (!isSupport()) {
            YCLog.info(TAG, "not support OMX. isUserOurOMX:%b", OMXAgent.getInstance().isUserOurOMX());
            switchOn = false;
        } else {
            switchOn = sSwitchOn;
        }
        YCLog.info(TAG, "isSwitchOn:%b", switchOn);
        return switchOn;
    }

    private static synchronized boolean isUserHadChoice() {
        // A choice saved by switchOMX counts immediately.
        if (Config.getInstance(mContext).getBoolean(CONFIG_OMX_HAD_SWITCHED_NEW, false)) {
            return true;
        }
        boolean hadSwitchFalse = Config.getInstance(mContext).getBoolean(CONFIG_OMX_HAD_SWITCHED, false);
        boolean switchDefaultFalse = Config.getInstance(mContext).getBoolean(CONFIG_OMX_SWITCH, false);
        boolean switchDefaultTrue = Config.getInstance(mContext).getBoolean(CONFIG_OMX_SWITCH, true);
        // an old-version choice exists if the flag is set or the switch value was stored
        if (hadSwitchFalse || switchDefaultFalse || !switchDefaultTrue) {
            // A stored "on" from the old key is always honored.
            if (Config.getInstance(mContext).getBoolean(CONFIG_OMX_SWITCH, false)) {
                return true;
            }
            // Default 100 means no hash reaches it, so an old "off" is ignored; with rate 30, hash
            // 63 keeps the old choice.
            int rate = OMXRemoteConfig.getInstance(mContext).getInt("params/omxIgnoreOldVersionChoiceRate", 100);
            int myHash = (DeviceUtils.getImei(mContext).hashCode() % 100 + 100) % 100;
            YCLog.info(TAG, "ignore old version choice. hash: %d, rate: %d", myHash, rate);
            if (myHash >= rate) {
                return true;
            }
        }
        return false;
    }

    public static synchronized void switchOMX(final boolean on, final boolean byUser) {
        YCLog.info(TAG, "switch omx: %b, %b", on, byUser);
        // Takes effect in memory at once; only the save below is deferred.
        sSwitchOn = on;
        try {
            initHandler();
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    YCLog.info(TAG, "save omx config: %b", on);
                    // Switches not made by the user change memory only and are not persisted.
                    if (byUser) {
                        Config.getInstance(mContext).setBoolean(CONFIG_OMX_SWITCH, on);
                        Config.getInstance(mContext).setBoolean(CONFIG_OMX_HAD_SWITCHED_NEW, true);
                    }
                }
            }, CONFIG_SAVE_DELAY);
        } catch (Exception e) {
        }
    }

    //判断SDK的硬解是否支持
    public static boolean isSupport() {
        // Picks the check matching the decoder path OMXAgent reports in use.
        if (OMXAgent.getInstance().isUserOurOMX()) {
            return isAgentOMXSupport();
        } else {
            return isSDKOMXSupport();
        }
    }

    //判断SDK自带的硬解是否支持
    private static boolean isSDKOMXSupport() {
        boolean success = H264DecRender.IsAvailable();
        YCLog.info(TAG, "is SDK OMX support:%b", success);
        if (!success) {
            // On failure asks H264DecRender to refresh its codec while ignoring its white list;
            // this call's result is still false.
            H264DecRender.upDateCodecIgnoreCodecWhiteList();
            YCLog.info(TAG, "update sdk codename:%s. model:%s, manufacture:%s , version:%s , os:%s", H264DecRender.getCodecName(),
                    Build.MODEL, Build.MANUFACTURER, Build.VERSION.RELEASE, System.getProperty("ro.build.version.release"));
        }
        return success;
    }

    private static boolean isAgentOMXSupport() {
        boolean result = false;
        // Below API 17 the device is unsupported without consulting any list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            int omx_config_ret = getSupportStatusByOMXConfig();
            if (omx_config_ret == SUPPORT_STATUS_DEFAULT) {
                // A device on no list still needs a best decoder from OMXDecoderRank, else it is
                // treated as blacklisted.
                if (OMXDecoderRank.instance().getBestDecoder() == null) {
                    YCLog.info(TAG, "not valid decoder.");
                    omx_config_ret = SUPPORT_STATUS_IN_BLACK_LIST;
                }
            }
            // White, gray and default with a decoder all count as supported; only black fails.
            result = omx_config_ret != SUPPORT_STATUS_IN_BLACK_LIST;
        }

        if (!result) reportState(STATE_NOT_SUPPORT);
        return result;
    }

    private static final String URL = "https://config.example/android/omx_config_v2";

    class OMXConfigInfo {
        public static final int SUPPORT_BLACK = 0;
        public static final int SUPPORT_WHITE = 1;
        public static final int SUPPORT_GRAY = 2;

        public String model = "";
        public String manufacturer = "";
        public int supported = 0;

        /**
         * Entries lacking a model or manufacturer are dropped by parseOMXConfig; an entry without
         * "supported" keeps 0, which means black.
         */
        public boolean valid() {
            return !(StringUtils.isNullOrEmpty(model) || StringUtils.isNullOrEmpty(manufacturer));
        }
    }

    /**
     * Built-in device list; every entry here has supported 0, so each match blacklists the device.
     */
    private static final String omx_config_str = "[\n" +
            "    {\n" +
            "        \"model\": \"Lenovo A820t\",\n" +
            "        \"manufacturer\": \"LENOVO\",\n" +
            "        \"supported\": 0\n" +
            "    },\n" +
            "    {\n" +
            "        \"model\": \"Lenovo A656\",\n" +
            "        \"manufacturer\": \"LENOVO\",\n" +
            "        \"supported\": 0\n" +
            "    },\n" +
            "    {\n" +
            "        \"model\": \"GT-I8552\",\n" +
            "        \"manufacturer\": \"samsung\",\n" +
            "        \"supported\": 0\n" +
            "    },\n" +
            "    {\n" +
            "        \"model\": \"GT-S7898I\",\n" +
            "        \"manufacturer\": \"samsung\",\n" +
            "        \"supported\": 0\n" +
            "    },\n" +
            "    {\n" +
            "        \"model\": \"ThL W7\",\n" +
            "        \"manufacturer\": \"ThL\",\n" +
            "        \"supported\": 0\n" +
            "    },\n" +
            "    {\n" +
            "        \"model\": \"GN705W\",\n" +
            "        \"manufacturer\": \"GiONEE\",\n" +
            "        \"supported\": 0\n" +
            "    },\n" +
            "    {\n" +
            "        \"model\": \"HUAWEI Y300C\",\n" +
            "        \"manufacturer\": \"HUAWEI\",\n" +
            "        \"supported\": 0\n" +
            "    },\n" +
            "    {\n" +
            "        \"model\": \"LNV-Lenovo A630e\",\n" +
            "        \"manufacturer\": \"LENOVO\",\n" +
            "        \"supported\": 0\n" +
            "    },\n" +
            "    {\n" +
            "        \"model\": \"Coolpad8295M\",\n" +
            "        \"manufacturer\": \"YuLong\",\n" +
            "        \"supported\": 0\n" +
            "    },\n" +
            "    {\n" +
            "        \"_comment\": \"added by crash report\",\n" +
            "        \"model\": \"MI 1S\",\n" +
            "        \"manufacturer\": \"Xiaomi\",\n" +
            "        \"supported\": 0\n" +
            "    },\n" +
            "    {\n" +
            "        \"model\": \"SCH-I739\",\n" +
            "        \"manufacturer\": \"samsung\",\n" +
            "        \"supported\": 0\n" +
            "    },\n" +
            "    {\n" +
            "        \"model\": \"GT-I8262D\",\n" +
            "        \"manufacturer\": \"samsung\",\n" +
            "        \"supported\": 0\n" +
            "    },\n" +
            "    {\n" +
            "        \"model\": \"SCH-I829\",\n" +
            "        \"manufacturer\": \"samsung\",\n" +
            "        \"supported\": 0\n" +
            "    },\n" +
            "    {\n" +
            "        \"model\": \"Coolpad 5891\",\n" +
            "        \"manufacturer\": \"YuLong\",\n" +
            "        \"supported\": 0\n" +
            "    },\n" +
            "    {\n" +
            "        \"model\": \"Coolpad 5891Q\",\n" +
            "        \"manufacturer\": \"YuLong\",\n" +
            "        \"supported\": 0\n" +
            "    },\n" +
            "    {\n" +
            "        \"model\": \"Coolpad 5951\",\n" +
            "        \"manufacturer\": \"YuLong\",\n" +
            "        \"supported\": 0\n" +
            "    },\n" +
            "    {\n" +
            "        \"model\": \"Coolpad 5950\",\n" +
            "        \"manufacturer\": \"YuLong\",\n" +
            "        \"supported\": 0\n" +
            "    },\n" +
            "    {\n" +
            "        \"model\": \"A388t\",\n" +
            "        \"manufacturer\": \"LENOVO\",\n" +
            "        \"supported\": 0\n" +
            "    },\n" +
            "    {\n" +
            "        \"model\": \"A398t+\",\n" +
            "        \"manufacturer\": \"LENOVO\",\n" +
            "        \"supported\": 0\n" +
            "    },\n" +
            "    {\n" +
            "        \"model\": \"C8815\",\n" +
            "        \"manufacturer\": \"HUAWEI\",\n" +
            "        \"supported\": 0\n" +
            "    },\n" +
            "    {\n" +
            "        \"model\": \"V972 Core4\",\n" +
            "        \"manufacturer\": \"unknown\",\n" +
            "        \"supported\": 0\n" +
            "    },\n" +
            "    {\n" +
            "        \"model\": \"S1\",\n" +
            "        \"manufacturer\": \"unknown\",\n" +
            "        \"supported\": 0\n" +
            "    },\n" +
            "    {\n" +
            "        \"model\": \"7s\",\n" +
            "        \"manufacturer\": \"IPHONG\",\n" +
            "        \"supported\": 0\n" +
            "    },\n" +
            "    {\n" +
            "        \"model\": \"Readboy_G50\",\n" +
            "        \"manufacturer\": \"unknown\",\n" +
            "        \"supported\": 0\n" +
            "    },\n" +
            "    {\n" +
            "        \"model\": \"Coolpad 5879\",\n" +
            "        \"manufacturer\": \"YuLong\",\n" +
            "        \"supported\": 0\n" +
            "    },\n" +
            "    {\n" +
            "        \"model\": \"Coolpad 5872\",\n" +
            "        \"manufacturer\": \"YuLong\",\n" +
            "        \"supported\": 0,\n" +
            "        \"_comment\": \"end added by crash report\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"model\": \"SONY\",\n" +
            "        \"manufacturer\": \"unknown\",\n" +
            "        \"supported\": 0\n" +
            "    }\n" +
            "]";

    private static List<OMXConfigInfo> parseOMXConfig(String config) {
        OMXConfigInfo[] infoList = JsonUtils.parseJson(config, OMXConfigInfo[].class);
        if (infoList != null) {
            // Converts the array to a list, then keeps only entries whose valid() holds.
            List<OMXConfigInfo> list = FP.toList(infoList);
            return FP.filter(new FP.Pred<OMXConfigInfo>() {
                public boolean pred(OMXConfigInfo info) {
                    return info.valid();
                }
            }, list);
        }
        // When the parser yields null, callers get an empty list, so matching simply finds
        // nothing.
        return new ArrayList<OMXConfigInfo>();
    }

    //1.Kitkat不支持OMX，2.根据omx的配置判断，3.是否在黑名单中
    private static int getSupportStatusByOMXConfig() {
        // Returns the cached status unless unchecked; a computed status is persisted so later
        // inits skip recomputation.
        if (SUPPORT_STATUS_UNCHECK == sSupportStatus) {
            int status = getSupportStatusByOMXConfigReal();
            if (status != sSupportStatus) {
                sSupportStatus = status;
                Config.getInstance(mContext).setInt(CONFIG_OMX_SUPPORT, status);
            }
        }
        return sSupportStatus;
    }

    private static int getSupportStatusByOMXConfigReal() {
        int ret = getSupportStatusByAppVersionForKITKat();
        // An app version closed on API 19–20 wins over any list entry.
        if (SUPPORT_STATUS_IN_BLACK_LIST == ret) {
            return ret;
        }
        String configStr = Config.getInstance(mContext).getString(CONFIG_NAME, "");
        // Remote entries come first, and the first match returns, so a remote entry for a device
        // overrides the built-in one.
        List<OMXConfigInfo> configList = FP.concat(parseOMXConfig(configStr), parseOMXConfig(omx_config_str));
        for (OMXConfigInfo info : configList) {
            // Model and manufacturer must both match the device, ignoring case.
            if (info.model != null && info.manufacturer != null
                    && info.model.compareToIgnoreCase(Build.MODEL) == 0
                    && info.manufacturer.compareToIgnoreCase(Build.MANUFACTURER) == 0) {
                // A matching entry with a code other than 0, 1 or 2 is skipped and the search
                // continues.
                if (info.supported == OMXConfigInfo.SUPPORT_WHITE) {
                    return SUPPORT_STATUS_IN_WHITE_LIST;
                } else if (info.supported == OMXConfigInfo.SUPPORT_BLACK) {
                    return SUPPORT_STATUS_IN_BLACK_LIST;
                } else if (info.supported == OMXConfigInfo.SUPPORT_GRAY) {
                    return SUPPORT_STATUS_IN_GRAY_LIST;
                }
            }
        }

        // Manufacturers whitelisted when no list entry matched; the comparison ignores case.
        String[] whites = new String[]{"xiaomi", "oppo", "bbk", "meizu"};
        for (String item : whites) {
            if (Build.MANUFACTURER.equalsIgnoreCase(item)) {
                return SUPPORT_STATUS_IN_WHITE_LIST;
            }
        }
        // Default leaves the decision to the decoder check in isAgentOMXSupport.
        return SUPPORT_STATUS_DEFAULT;
    }

    //判断Kitkat版本的APP是否支持OMX
    private static int getSupportStatusByAppVersionForKITKat() {
        // API 19 and 20 are the only levels this check applies to.
        boolean isKITKat = 19 == Build.VERSION.SDK_INT || 20 == Build.VERSION.SDK_INT;
        if (isKITKat) {
            try {
                String closeVersions = OMXRemoteConfig.getInstance(mContext).getString("switch/closeOMXOn4.4ByAppVersion", "");
                String curVersion = VersionUtil.getLocalName(mContext);
                if (!StringUtils.isNullOrEmpty(closeVersions)) {
                    // Comma-separated version names compared without trimming, so a space after a
                    // comma keeps that entry from matching.
                    String[] versions = closeVersions.split(",");
                    for (int i = 0; i < versions.length; ++i) {
                        if (curVersion.equalsIgnoreCase(versions[i])) {
                            YCLog.info(TAG, "not support for KITKAT %s", curVersion);
                            return SUPPORT_STATUS_IN_BLACK_LIST;
                        }
                    }
                }
                YCLog.info(TAG, "support for KITKAT");
            } catch (Exception e) {
                YCLog.info(TAG, "OMXConfig parse closeOMXByAppVersion error " + e.getMessage());
            }
        }
        YCLog.info(TAG, "support for app version");
        return SUPPORT_STATUS_DEFAULT;
    }

    public static void fetchRemoteConfig(boolean debug) {
        String getUrl = URL;
        // Debug builds fetch the list with a "_d" suffix.
        if (debug) getUrl += "_d";
        YCLog.info(TAG, "OMX config fetch remote url = " + getUrl);
        try {
            initHandler();
            final String finalUrl = getUrl;
            // The network request runs on the handler thread, off the caller's thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        String config = httpGet(finalUrl);
                        if (!StringUtils.isNullOrEmpty(config)) {
                            YCLog.info(TAG, "fetch remote config success");
                            Config.getInstance(mContext).setString(CONFIG_NAME, config);
                            // Recomputes from the new list directly, bypassing the UNCHECK cache,
                            // and persists any change; sSwitchOn is not reevaluated here.
                            int status = getSupportStatusByOMXConfigReal();
                            if (status != sSupportStatus) {
                                sSupportStatus = status;
                                Config.getInstance(mContext).setInt(CONFIG_OMX_SUPPORT, status);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception ex) {
        }
    }

    /**
     * Returns the response body with line breaks removed, since readLine strips them and lines are
     * appended directly; any network error propagates to the caller.
     */
    private static String httpGet(String httpUrl) throws Exception {
        URL url = new URL(httpUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.connect();
        BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
        StringBuilder builder = new StringBuilder();
        String line;
        while (null != (line = in.readLine())) {
            builder.append(line);
        }
        in.close();
        conn.disconnect();
        return builder.toString();
    }
}
