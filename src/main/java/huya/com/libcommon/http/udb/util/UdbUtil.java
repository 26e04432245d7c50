/*
 * Assembles the identity and client details sent with server requests. A UserId is built from the
 * shared guid, app version, channel, SDK level, language and country, then filled with either the
 * signed-in user's id and token or the anonymous id. The class also creates WUP packets with
 * increasing request ids, a header, proto info and device info. The guid is process-wide state, so
 * setSGuid has to run before these builders or they send an empty guid.
 */
package huya.com.libcommon.http.udb.util;

import android.content.res.Resources;
import android.os.Build;

import com.dallevex.niko.base.utils.ApkChannelUtil;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.basebiz.common.LanguageUtil;
import com.duowan.Show.UserId;
import com.duowan.jce.wup.UniPacket;
import com.duowan.wup.AppLoginData;
import com.duowan.wup.DeviceInfo;
import com.duowan.wup.ProtoInfo;
import com.duowan.wup.RequestHeader;

import java.util.concurrent.atomic.AtomicInteger;

import huya.com.libcommon.udb.UserMgr;

/**
 * Builds the parts every request to the servers carries: the user, the client and the device, and
 * the WUP packet itself.
 */
public class UdbUtil {

    /**
     * getAndIncrement gives each packet a distinct id even across threads: the first packet gets
     * 1, the next 2, and so on.
     */
    private static final AtomicInteger sRequestId = new AtomicInteger(1);

    private static volatile String sGuid = "";

    public static void setSGuid(String guid) {
        // Null becomes the empty string, so UserId and DeviceInfo never receive a null guid.
        sGuid = guid == null ? "" : guid;
    }

    /** The signed-in user, or the anonymous one before sign-in. */
    public static UserId createRequestUserId() {
        UserMgr userMgr = UserMgr.getInstance();
        UserId userId = createBaseUserId();
        // When signed in, the UDB user id and the biz token are set; otherwise only the anonymous
        // uid is set, and the token keeps whatever value the new UserId holds.
        if (userMgr.isLogged()) {
            userId.setLUid(userMgr.getUserUdbId());
            userId.setSToken(userMgr.getBizToken());
        } else {
            userId.setLUid(userMgr.getAnonymityUid());
        }
        return userId;
    }

    /** The user of the given sign-in, before it is stored. */
    public static UserId createRequestUserId(AppLoginData loginData) {
        UserId userId = createBaseUserId();
        userId.setLUid(loginData.uid);
        // A sign-in reply without a token sends the empty string rather than null.
        userId.setSToken(loginData.biztoken == null ? "" : loginData.biztoken);
        return userId;
    }

    private static UserId createBaseUserId() {
        UserId userId = new UserId();
        userId.setSGuid(sGuid);
        userId.setSUA(getUA());
        userId.setSLang(LanguageUtil.getAppLanguageId());
        userId.setSCountry(LanguageUtil.getAppCurrentCountry());
        return userId;
    }

    /** "adr&version&channel&sdk". */
    private static String getUA() {
        // On SDK level 30 the string ends in "&30", after the app version and the channel.
        return "adr&" + CommonViewUtil.getScreenMasterVersionName() + "&" + ApkChannelUtil.getAppChannel()
                + "&" + Build.VERSION.SDK_INT;
    }

    public static UniPacket createUniPacket(String serverName, String funcName) {
        UniPacket packet = new UniPacket();
        packet.setServantName(serverName);
        packet.setFuncName(funcName);
        packet.setRequestId(sRequestId.getAndIncrement());
        return packet;
    }

    public static RequestHeader createRequestHeader() {
        RequestHeader header = new RequestHeader();
        header.appId = "<BIZ_APP_ID>";
        return header;
    }

    public static ProtoInfo createProtoInfo() {
        ProtoInfo protoInfo = new ProtoInfo();
        protoInfo.appVer = CommonViewUtil.getScreenMasterVersionName();
        protoInfo.lcid = LanguageUtil.getAppLanguageId();
        protoInfo.channel = ApkChannelUtil.getAppChannel();
        protoInfo.countryCode = LanguageUtil.getAppCurrentCountry();
        return protoInfo;
    }

    public static DeviceInfo createDeviceInfo() {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.deviceName = Build.MODEL;
        // The device id is the same guid that createBaseUserId puts in each UserId.
        deviceInfo.deviceId = sGuid;
        deviceInfo.systemInfo = "android";
        deviceInfo.systemVer = Build.VERSION.RELEASE;
        // System resources give the whole display's metrics, not the app's configuration; both
        // sizes are sent as decimal strings.
        deviceInfo.widthPixels = String.valueOf(Resources.getSystem().getDisplayMetrics().widthPixels);
        deviceInfo.heightPixels = String.valueOf(Resources.getSystem().getDisplayMetrics().heightPixels);
        return deviceInfo;
    }
}
