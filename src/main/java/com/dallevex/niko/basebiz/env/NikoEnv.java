/*
 * Builds the URLs of the app's web pages, config files and share links from hosts that init picks,
 * so init must run before any getter gives a full URL. The official flag picks each host's
 * default. The exceptions are the dynamic share host, which has one default for both environments,
 * and the IM official account, which defaults to an empty string. Page and config getters join a
 * fixed path onto the web or resource host through web and resource. The share getters and ws_host
 * use their fields directly. All state sits in static fields, shared by the whole process.
 */
package com.dallevex.niko.basebiz.env;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's environment: official or test, and the hosts of its web pages, resources and media
 * service. Everything is read once at start from the "niko_env" settings; a host not set there
 * takes the environment's default.
 */
public class NikoEnv {

    /**
     * Name of the settings file that init opens in private mode; any key set there overrides the
     * matching default below.
     */
    private static final String SP_NAME = "niko_env";

    /**
     * The boolean key choosing the environment; when it is missing, init takes the official one.
     */
    private static final String KEY_OFFICIAL = "isOfficial";
    private static final String KEY_WEB_HOST = "web_host";
    private static final String KEY_RESOURCE_HOST = "resource_host";
    private static final String KEY_SHARE_HOST = "share_host";
    private static final String KEY_DYNAMIC_SHARE_HOST = "dynamic_share_host";
    private static final String KEY_WS_HOST = "ws_host";
    private static final String KEY_IM_OFFICIAL_ACCOUNT = "im_official_account";

    /**
     * True before init runs, so isOfficial reports the official environment until the settings say
     * otherwise.
     */
    private static boolean sOfficial = true;
    /**
     * The hosts stay null until init; web and resource then use an empty host, so only the path
     * comes back.
     */
    private static String sWebHost;
    private static String sResourceHost;
    private static String sShareHost;
    private static String sDynamicShareHost;
    private static String sWsHost;
    /**
     * Empty rather than null, so imOfficialAccount returns a string even before init.
     */
    private static String sImOfficialAccount = "";

    public static void init(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // Read first because every host default below except the dynamic share host depends on it.
        // For example, isOfficial false with no web_host set gives the test web host.
        sOfficial = sp.getBoolean(KEY_OFFICIAL, true);
        sWebHost = sp.getString(KEY_WEB_HOST, sOfficial ? "https://m.streamapp.example" : "https://m-test.streamapp.example");
        sResourceHost = sp.getString(KEY_RESOURCE_HOST, sOfficial ? "https://resources.example" : "https://resources-test.example");
        sShareHost = sp.getString(KEY_SHARE_HOST, sOfficial ? "https://live-primary.example" : "https://live-secondary.example");
        // The same default in both environments, unlike the other hosts.
        sDynamicShareHost = sp.getString(KEY_DYNAMIC_SHARE_HOST, "https://dynamic-share.example");
        sWsHost = sp.getString(KEY_WS_HOST, sOfficial ? "ws.stream.example" : "ws-test.stream.example");
        // An empty string when unset, never null after init.
        sImOfficialAccount = sp.getString(KEY_IM_OFFICIAL_ACCOUNT, "");
    }

    public static boolean isOfficial() {
        return sOfficial;
    }

    /**
     * Joins the web host and a path. Before init the host is null, so vipUrl returns just "/vip".
     */
    private static String web(String path) {
        return (sWebHost == null ? "" : sWebHost) + path;
    }

    /**
     * Same as web but on the resource host, used for the JSON config files.
     */
    private static String resource(String path) {
        return (sResourceHost == null ? "" : sResourceHost) + path;
    }

    /**
     * The default websocket hosts carry no scheme, unlike the web and resource defaults.
     */
    public static String ws_host() {
        return sWsHost;
    }

    public static String imOfficialAccount() {
        return sImOfficialAccount;
    }

    /**
     * Joins the share host directly without the null check that web does, so init has to have run
     * for a real host.
     */
    public static String shareBaseUrl() {
        return sShareHost + "/share/";
    }

    /**
     * Built on the dynamic share host, which is the same in both environments unless the settings
     * set it.
     */
    public static String dynamicDetailShareUrl() {
        return sDynamicShareHost + "/dynamic/detail";
    }

    public static String resourceUrl() {
        return resource("/config/resource.json");
    }

    public static String giftConfigUrl() {
        return resource("/config/gift.json");
    }

    public static String backpackConfigUrl() {
        return resource("/config/backpack.json");
    }

    public static String privilegeConfigUrl() {
        return resource("/config/privilege.json");
    }

    public static String dynamicConfigShareUrl() {
        return resource("/config/share_domain.json");
    }

    public static String walletUrl() {
        return web("/wallet");
    }

    public static String vipWalletUrl() {
        return web("/wallet?from=vip");
    }

    public static String vipUrl() {
        return web("/vip");
    }

    /** The VIP check-in page of the given kind. */
    public static String vipCheckIn(int type) {
        return web("/vip/checkin?type=" + type);
    }

    public static String fansGiftUrl(String anchorId) {
        // The anchor id is appended exactly as given, with no URL encoding.
        return web("/fans/gift?anchorId=" + anchorId);
    }

    public static String topRankUrl() {
        return web("/rank/top");
    }

    public static String luckGiftUrl() {
        return web("/gift/luck");
    }

    public static String zilchRuleUrl(int type) {
        // The type is appended as decimal text, as in vipCheckIn.
        return web("/game/zilch/rule?type=" + type);
    }

    public static String coinStoreUrl() {
        return web("/coin/store");
    }

    public static String withdrawUrl() {
        return web("/withdraw");
    }

    public static String withdrawNewUrl() {
        return web("/withdraw/new");
    }

    public static String pkWinRepeatedlyUrl() {
        return web("/pk/win-streak");
    }

    public static String pkWinMvpUrl() {
        return web("/pk/mvp");
    }

    public static String linkMicAward() {
        return web("/linkmic/award");
    }

    public static String goldCoinsDetailUrl() {
        return web("/coin/detail");
    }

    /** The daily-task rules page; a format taking the anchor's avatar URL, then the anchor id. */
    public static String dailyTaskDescInfoUrl() {
        return web("/dailytask/desc?avatar=%s&anchorId=%s");
    }

    public static String conversionUrl() {
        return web("/wallet/conversion");
    }

    /**
     * The code is appended as decimal text; a negative code keeps its minus sign.
     */
    public static String consumeVerifyUrl(int code) {
        return web("/consume/verify?code=" + code);
    }

    public static String bindPayeeUrl() {
        return web("/payee/bind");
    }

    public static String bannerListUrl() {
        return web("/activity/list");
    }

    public static String audioPkRuleUrl() {
        return web("/audio-pk/rule");
    }

    public static String anchorDataUrl() {
        return web("/anchor/data");
    }
}
