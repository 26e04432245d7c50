/*
 * Push helpers that branch on RomUtil.checkIsMiUiRom() to pick the device registration id and the
 * SDK type code. They also bump the stored launcher-badge counter and apply it to a notification,
 * and test whether a deep-link URI targets the living room already on screen. Push payload JSON is
 * parsed with Gson, and an unbind of the cached registration is requested when the signed-in user
 * changed. Stored values come through TopSubscriptionConfig; the static token and miPushRegId
 * fields are filled only by initFireBase.
 */
package com.dallevex.niko.common.push.utils;

import android.app.Activity;
import android.app.Notification;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.base.rom.RomUtil;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.common.push.firebaseMessage.model.EventRoomPushReceiveModel;
import com.dallevex.niko.common.push.firebaseMessage.pushIconBadger.PushBadgeException;
import com.dallevex.niko.common.push.firebaseMessage.pushIconBadger.PushIconBadgerHelper;
import com.dallevex.niko.common.push.manager.NikoMessagePushManager;
import com.dallevex.niko.common.push.xiaomipush.MiPushClientWrapper;
import com.dallevex.niko.common.push.xiaomipush.model.MiPushReceiveModel;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;

import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.view.manager.normalmanager.BaseAppManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.List;

public class NikoPushMessageHelper {

    public static final String LIVING_ROOM_TYPE = "living_room";

    private static String mPushRegistrationId;
    private static int mSdkValue;
    private static final int TYPE_OTHER = 1;
    private static final int TYPE_MIUI = 2;
    private static String token;
    private static String miPushRegId;
    private static final String TAG = "NikoPushMessageHelper";


    /**
     * 获取推送相关设备注册id
     *
     * @return Push的注册id
     */
    public static String getPushDeviceRegisterId(){
        // When the ROM check passes, the id comes from MiPushClientWrapper; otherwise it is the
        // Firebase instance-ID token.
        if (RomUtil.checkIsMiUiRom()) {
            return MiPushClientWrapper.getPushDeviceRegisterId();
        }else {
            // An empty string is returned when Firebase cannot be obtained. The next line fetches
            // the instance again rather than reusing this result.
            if(FirebaseInstanceGetter.getFirebaseInstanceId() == null){
                return "";
            }
            return FirebaseInstanceGetter.getFirebaseInstanceId().getToken();
        }
    }

    /**
     * Returns the code sent with unbind requests, using the same ROM check as
     * getPushDeviceRegisterId: TYPE_MIUI (2) or TYPE_OTHER (1).
     */
    public static int getSdkValue() {
        if (RomUtil.checkIsMiUiRom()) {
            return TYPE_MIUI;
        }else {
            return TYPE_OTHER;
        }
    }

    /**
     * 桌面消息增加数量
     *
     * @param notification
     */
    public static void badgerIconApplyCount(final Notification notification) {
        LogManager.d(TAG, "getAndroidIconPushNum:%d", TopSubscriptionConfig.getAndroidIconPushNum());
        // Stores the counter plus one before applying it, and the lines below re-read the counter
        // after this write. For example, a stored 4 becomes 5.
        SharedPreferenceManager.WriteIntPreferences("icon_push_record", "Icon_push_num", (TopSubscriptionConfig.getAndroidIconPushNum() + 1));
        if (RomUtil.checkIsMiUiRom()) {
            try {
                // miui 通过反射，添加自定义参数
                Field field = notification.getClass().getDeclaredField("extraNotification");
                Object extraNotification = field.get(notification);
                Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
                method.invoke(extraNotification, TopSubscriptionConfig.getAndroidIconPushNum());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // A PushBadgeException from this helper is printed and does not stop the caller
                // from posting the notification.
                PushIconBadgerHelper.applyCountOrThrow(NiMoApplication.getContext(),TopSubscriptionConfig.getAndroidIconPushNum());
            } catch (PushBadgeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true only when the top activity is a NikoLivingRoomActivity and the URI has the niko
     * scheme with last path segment living_room. Its room_id and anchor_id must also equal the ids
     * LivingRoomManager holds. Any other screen or URI gives false.
     */
    public static boolean livingRoomParameterParse(@NonNull Uri uri) {
        LogManager.d(TAG, "livingRoomParameterParse-ACTION=%s", uri);
        Activity tailActivity = BaseAppManager.getInstance().getTailElement();
        if (tailActivity == null || !(tailActivity instanceof NikoLivingRoomActivity)) {
            return false;
        }
        String currentRoomId = String.valueOf(LivingRoomManager.getInstance().getRoomId());
        String currentAnchorId = String.valueOf(LivingRoomManager.getInstance().getAnchorId());

        if ("niko".equals(uri.getScheme())) {
            String type = uri.getLastPathSegment();
            if (!LIVING_ROOM_TYPE.equals(type)) {
                return false;
            } else {
                String roomId = uri.getQueryParameter(ROOM_ID_KEY);
                String anchorId = uri.getQueryParameter(ANCHOR_ID_KEY);
                // Example: current room 123 and anchor 456 with room_id=123&anchor_id=456 gives
                // true; a missing anchor_id or a different room gives false.
                if (!CommonUtil.isEmpty(roomId) && !CommonUtil.isEmpty(anchorId) && !CommonUtil.isEmpty(currentRoomId) && !CommonUtil.isEmpty(currentAnchorId) && currentRoomId.equals(roomId) && currentAnchorId.equals(anchorId)) {
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    /**
     * The TypeToken keeps the List element type, so Gson builds EventRoomPushReceiveModel items
     * from the JSON array.
     */
    public static List<EventRoomPushReceiveModel> JsonToEventPushReceiveList(String json) {
        Gson gson = GsonUtil.getInstance();
        Type type = new TypeToken<List<EventRoomPushReceiveModel>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public static MiPushReceiveModel JsonToMiPushReceiveModel(String json) {
        Gson gson = GsonUtil.getInstance();
        return gson.fromJson(json, MiPushReceiveModel.class);
    }

    /**
     * Requests an unbind only when three conditions hold: the stored unbind-exception flag is
     * false, the current user id differs from the stored one, and the stored token equals the
     * current device id. Example: stored id 100, current id 200, same token gives an unbind with
     * the stored token, sdk code, language id and id 100. The flag defaults to true, so nothing
     * happens until it is stored.
     */
    public static void checkTopicBindState(){
        String pushDeviceRegisterId = NikoPushMessageHelper.getPushDeviceRegisterId();
        String token = TopSubscriptionConfig.getAndroidPushOldRegisterToken();
        int languageId = TopSubscriptionConfig.getAndroidPushLanguageId();
        long UdbId = TopSubscriptionConfig.getAndroidPushOldUdbId();
        int sdk = getSdkValue();
        boolean unBindException = TopSubscriptionConfig.getAndroidPushUnBindException();
        if (!unBindException) {
            if (UserMgr.getInstance().getUserUdbId() != UdbId&&token.equals(pushDeviceRegisterId)) {
                NikoMessagePushManager.getInstance().pushMessageUnBind(token, sdk, String.valueOf(languageId), UdbId);

            }
        }

    }

    public static void initFireBase() {
        // Calls FirebaseInstanceId directly, so the initialization fallback in
        // FirebaseInstanceGetter does not apply here. An empty token leaves the previously stored
        // value in place.
        token = FirebaseInstanceId.getInstance().getToken();
        LogManager.d(TAG, "====:" + token);
        if (!CommonUtil.isEmpty(token)) {
            SharedPreferenceManager.WriteStringPreferences("fireBaseToken", "fireBaseToken", token);
        }
        miPushRegId = TopSubscriptionConfig.getMiPushRegId();

        LogManager.d(TAG, "miPushRegId====%s:", miPushRegId);
    }

    /**
     * Returns the action of the first item whose lcid equals UserRegionLanguageMgr.getFinalLan(),
     * or null when the list is empty or nothing matches.
     */
    public static String getLivingRoomInfoByLcid(List<EventRoomPushReceiveModel> list) {
        String action = null;
        for (EventRoomPushReceiveModel bean : list) {
            if (bean.getLcid().equals(UserRegionLanguageMgr.getFinalLan())) {
                return bean.getAction();
            }
        }
        return action;
    }

    /**
     * Query parameter names read by livingRoomParameterParse.
     */
    private static final String ROOM_ID_KEY = "room_id";
    private static final String ANCHOR_ID_KEY = "anchor_id";
    private static final String NIKO_SCHEME = "niko";
}
