/*
 * Fills a request parameter map with client-wide fields: platform, local app version name and
 * channel, plus, when asked, the logged-in uid and device IMEI. Also holds the app id constants
 * and the UDB app id. Both values come from ArkValue.gContext and the login service at call time,
 * so nothing is cached between calls.
 */
package com.duowan.biz;

import com.duowan.ark.ArkValue;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.DeviceUtils;
import com.duowan.ark.util.VersionUtil;
import com.dallevex.niko.login.api.ILoginComponent;

import java.util.Map;

public class AppCommon {
    static final String KEY_CHANNEL = "channel";

    static final String KEY_PLATFORM = "platform";

    static final String KEY_VERSION = "version";

    static final String KEY_YY_UID = "yyuid";

    static final String KEY_UID = "uid";

    static final String KEY_IMEI = "imei";

    public static final int KGameLiveAppId = 10057;

    public static final int KGameLiveAppId_d = 10060;

    private static final String UDB_APP_ID = "";

    public static String getUdbAppId() {
        return UDB_APP_ID;
    }

    /**
     * Existing entries under the same keys are overwritten; with useUserInfo false no user or
     * device data is added.
     */
    public static void putCommonHeaders(Map<String, Object> map, boolean useUserInfo) {
        map.put(KEY_PLATFORM, "android");
        map.put(KEY_VERSION, VersionUtil.getLocalName(ArkValue.gContext));
        map.put(KEY_CHANNEL, ArkValue.channelName());
        if (useUserInfo) {
            // The same login uid is written under both yyuid and uid, as a string.
            map.put(KEY_YY_UID, String.valueOf(ServiceCenter.getService(ILoginComponent.class).getLoginModule().getUid()));
            map.put(KEY_UID, String.valueOf(ServiceCenter.getService(ILoginComponent.class).getLoginModule().getUid()));
            map.put(KEY_IMEI, DeviceUtils.getImei(ArkValue.gContext));
        }
    }
}
