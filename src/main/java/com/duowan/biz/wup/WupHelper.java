/*
 * Static helpers that build the identity and client-description values a request carries: the user
 * id with login uid and token, a user-agent style string, the guid, the app version, the login
 * token and the app source string. The guid and a debug-only version override are each kept in a
 * static field and in Config storage, so the stored value survives restarts. setsNewGuid also
 * clears the cached launch response, which getGuid checks first.
 */
package com.duowan.biz.wup;

import android.os.Build;
import android.text.TextUtils;

import com.duowan.Show.UserId;
import com.duowan.ark.ArkValue;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.Config;
import com.duowan.ark.util.KLog;
import com.duowan.ark.util.StringUtils;
import com.duowan.ark.util.VersionUtil;
import com.duowan.biz.AppCommon;
import com.duowan.taf.jce.JceParser;
import com.duowan.taf.jce.JceStruct;
import com.dallevex.niko.base.utils.ApkChannelUtil;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.basebiz.common.LanguageUtil;
import com.dallevex.niko.login.api.ILoginComponent;
import com.dallevex.niko.login.api.ILoginModel;
import com.dallevex.niko.login.api.ILoginModule;

import huya.com.libcommon.http.udb.util.UdbUtil;

import org.jetbrains.annotations.Nullable;

public class WupHelper {

    private static final String TAG = "WupHelper";

    private static String KEY_CACHE_GUID = "ns_guid";
    private static String KEY_CACHE_VERSION = "define_version";

    private static String sNewGuid = "";

    private static String sDefineVersion;

    static {
        // The stored override is only loaded in debuggable builds. In other builds sDefineVersion
        // stays null until setDefineVersion is called.
        if (ArkValue.debuggable()) {
            sDefineVersion = Config.getInstance(BaseApp.gContext).getString(KEY_CACHE_VERSION, null);
        }
    }

    public static UserId getUserId() {
        return getUserId(getUid());
    }

    public static UserId getUserId(long uid) {
        UserId requestUserId = UdbUtil.createRequestUserId();
        KLog.info(TAG,"before reset uid, userId = %s", requestUserId);

        // The login uid and token are filled in only when the request id came back with uid 0 and
        // a user is logged in. A non-zero uid from UdbUtil is kept as is.
        if (requestUserId.getLUid() == 0 && ServiceCenter.getService(ILoginModule.class).isLogin()) {
            //不覆盖
            requestUserId.setLUid(ServiceCenter.getService(ILoginModule.class).getUid());
            requestUserId.setSToken(ServiceCenter.getService(ILoginModule.class).getToken());
            KLog.info(TAG,"after reset uid, userId = %s", requestUserId);
        }
        return requestUserId;
    }

    public static String getHuYaUA(){
        StringBuilder builder = new StringBuilder();
        // Yields "adr&<versionName>&<channel>&<sdkInt>". For example, it ends in "&30" on SDK
        // level 30.
        return builder.append("adr").append("&")
                .append(CommonViewUtil.getScreenMasterVersionName()).append("&")
                .append(ApkChannelUtil.getAppChannel()).append("&")
                .append(Integer.toString(Build.VERSION.SDK_INT)).toString();
    }

    public static String getGuid() {
        // Lookup order: the guid from the launch response, then the guid set in this process, then
        // the stored value, with "" when none exists.
        String guid = LiveLaunchModule.getGuid();
        if (!TextUtils.isEmpty(guid)) {
            return guid;
        }

        if(!TextUtils.isEmpty(sNewGuid)){
            return sNewGuid;
        }
        return Config.getInstance(BaseApp.gContext).getString(KEY_CACHE_GUID, "");
    }

    public static void setsNewGuid(String sNewGuid) {
        // Persisted so that after a restart, when the static field is empty again, getGuid falls
        // back to this stored value.
        Config.getInstance(BaseApp.gContext).setString(KEY_CACHE_GUID, sNewGuid);
        WupHelper.sNewGuid = sNewGuid;
        LiveLaunchModule.cleanCache();
    }

    private static long getUid() {
        // A logged-out user gets the anonymous uid instead of 0.
        return ServiceCenter.getService(ILoginComponent.class).getLoginModule().isLogin() ?
                ServiceCenter.getService(ILoginComponent.class).getLoginModule().getUid() :
                ServiceCenter.getService(ILoginComponent.class).getLoginModule().getAnonymousUid();
    }

    public static String getLocalVersion(){
        // "0.0.0" is returned when the version lookup throws or gives null or an empty string.
        String localVersion = "0.0.0";
        try {
            localVersion = VersionUtil.getLocalName(ArkValue.gContext);
            if(StringUtils.isNullOrEmpty(localVersion)){
                localVersion = "0.0.0";
            }
        } catch (Exception e) {
            KLog.error(TAG, e);
        } finally {
            StringUtils.isNullOrEmpty(localVersion);
        }
        return localVersion;
    }

    public static ILoginModel.UdbToken getUdbToken(){
        // Stays null when no user is logged in, so callers must handle null.
        ILoginModel.UdbToken token = null;
        boolean isLogin = ServiceCenter.getService(ILoginComponent.class).getLoginModule().isLogin();
        if (isLogin) {
            token = ServiceCenter.getService(ILoginComponent.class).getLoginModule().getDefaultToken(AppCommon.getUdbAppId());
        }
        return token;
    }

    public static String getDefineVersion(){
        return sDefineVersion;
    }
    public static void setDefineVersion(String version){
        // Stored so that the static block reloads it on the next debuggable launch.
        Config.getInstance(BaseApp.gContext).setString(KEY_CACHE_VERSION, version);
        sDefineVersion = version;
    }

    public static String getAppSrc(){
        StringBuilder builder = new StringBuilder();
        // Yields "yome&<country>&<languageId>" from the current app locale settings.
        return builder.append("yome&").append(LanguageUtil.getAppCurrentCountry()).append("&").append(LanguageUtil.getAppLanguageId()).toString();
    }

    /**
     * 将字节数据解析为目标Jce结构体
     */
    @Nullable
    public static <T extends JceStruct> T parseJce(byte[] json, T target) {
        // Delegates to JceParser and may return null, as the annotation marks.
        return JceParser.parseJce(json, target);
    }
}
