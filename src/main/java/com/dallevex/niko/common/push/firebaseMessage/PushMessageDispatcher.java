/*
 * Turns one Firebase data message into a system notification, or into a suppression report, and
 * sends arrival and delivery statistics along the way. Builder.build checks that a message is
 * present, then the constructor copies the data-map entries into fields and immediately fires the
 * arrival tracking events. The caller then invokes dispatcher, which may download the icon on a
 * loader thread before running dispatchMessage and sendNotification. sendNotification validates
 * the deeplink in action and uses its last path segment and the app's foreground state to decide
 * whether to show the notification. Every exit of sendNotification, and duplicate, reports to the
 * push message collector with a distinct code.
 */
package com.dallevex.niko.common.push.firebaseMessage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.duowan.ark.util.KLog;
import com.google.firebase.messaging.RemoteMessage;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.broadcast.activity.NikoBroadcastGroupActivity;
import com.dallevex.niko.common.push.broadcastReciver.NikoNotificationClickReceiver;
import com.dallevex.niko.common.push.firebaseMessage.model.EventRoomPushReceiveModel;
import com.dallevex.niko.common.push.utils.NikoPushMessageHelper;
import com.dallevex.niko.common.push.utils.NotificationHelper;
import com.dallevex.niko.common.utils.ActivityUtil;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.homepage.DeepLinkDispatcher;
import com.dallevex.niko.homepage.util.NotificationsUtils;
import com.dallevex.niko.im.activity.IMCommentMeListActivity;
import com.dallevex.niko.im.activity.IMFollowMeListActivity;
import com.dallevex.niko.im.activity.IMMessageListActivity;
import com.dallevex.niko.im.activity.IMPraiseMeListActivity;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.manager.file.NiMoLoaderManager;
import huya.com.libcommon.monitor.NikoMonitorManager;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds per-message state; all fields except bitmap and urlKeyValue are set once in the
 * constructor from the message's data map.
 */
public class PushMessageDispatcher {

    private static final String TAG = "PushMessageDispatcher";

    /**
     * Copied from the "content" entry in dispatchMessage; only sendNotificationOld reads it, for
     * messageType 1.
     */
    private String urlKeyValue;

    /**
     * Icon downloaded in dispatcher; it stays null when the message has no icon URL and is passed
     * to NotificationHelper as is.
     */
    private Bitmap bitmap;

    private RemoteMessage remoteMessage;

    private Map<String, String> remoteMessageData;

    private String googleMessageId;

    private String remoteMessageType;

    private String fcmTitle;

    private String fcmBody;

    private String iconUrl;

    /**
     * Deeplink string from the "action" entry; sendNotification requires it to parse to a yomelive
     * URI with at least one path segment.
     */
    private String action;

    /**
     * Raw JSON from the "actionJson" entry, parsed into event room models only in case 2 of
     * sendNotificationOld.
     */
    private String eventRoomPushReceiveJson;

    /**
     * Parsed from remoteMessageType; stays 0 when that entry is missing or is not a decimal
     * integer, so such messages match no case in sendNotificationOld.
     */
    private int messageType = 0;
    private String serviceType;
    private String pushId;

    private PushMessageDispatcher(Builder builder) {


        this.remoteMessage = builder.remoteMessage;

        //主要是取出Data数据
        this.remoteMessageData = builder.remoteMessage.getData();

        this.googleMessageId = remoteMessage.getMessageId();

        // Integer.valueOf throws NumberFormatException for null as well, so a missing entry is
        // handled by the same catch as malformed text; for example, "abc" or " 1" both leave
        // messageType at 0.
        this.remoteMessageType = remoteMessageData.get("messagetype");
        try {
            this.messageType = Integer.valueOf(this.remoteMessageType);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        this.fcmTitle = remoteMessageData.get("title");

        this.fcmBody = remoteMessageData.get("body");

        this.iconUrl = remoteMessageData.get("icon");

        this.action = remoteMessageData.get("action");

        this.eventRoomPushReceiveJson = remoteMessageData.get("actionJson");

        this.serviceType = remoteMessageData.get("servicetype");

        this.pushId = remoteMessageData.get("pushId");

        // Arrival tracking fires here, during construction and before dispatcher is called,
        // whether or not a notification is shown later or duplicate is called instead.
        dataTrackerArrivedReport(messageType, pushId);
    }

    /**
     * 针对通知到达率埋点
     */
    private void dataTrackerArrivedReport(int messageType, String pushId) {
        LogManager.d(TAG, "dataTrackerArrivedReport:message_type=%s,serviceType=%s", this.messageType, messageType);
        Map<String, Object> params = new HashMap<>();
        // The open and arrive events are sent only when the message carries a pushId. Each gets
        // its own copy of params, taken before "type" is added, so they carry only pushid and
        // deviceid.
        if (!CommonUtil.isEmpty(pushId)) {
            params.put("pushid", pushId);
            params.put("deviceid", CommonUtil.getAndroidId(NiMoApplication.getContext()));

            Map<String, Object> openParams = new HashMap<>(params);
            Map<String, Object> callbackParams = new HashMap<>(params);

            NikoTrackerManager.getInstance().onEvent(EventEnum.OFFLINE_PAGEVIEW_PUSH, openParams);
            NikoTrackerManager.getInstance().onEvent(EventEnum.PUSH_ARRIVE, callbackParams);
        }
        // Only message types 1 and 4 get a type label; for example, messageType 0 from an
        // unparsable entry sends OFFLINE_PUSH_TYPE with deviceid alone, plus pushid when present.
        if (messageType == 1) {
            params.put("type", "live notice");
        } else if (messageType == 4) {
            params.put("type", "official news");
        }
        // Put again so the type event carries a device id even when pushId was empty; when pushId
        // was present, this overwrites the same key.
        params.put("deviceid", CommonUtil.getAndroidId(NiMoApplication.getContext()));
        NikoTrackerManager.getInstance().onEvent(EventEnum.OFFLINE_PUSH_TYPE, params);


    }

    /**
     * Entry point after construction. With an icon URL, the download runs on the NiMoLoaderManager
     * executor and dispatchMessage runs from the image callback, so the notification is posted
     * only once returnBitMap delivers a bitmap, on whatever thread it calls back on. Without an
     * icon URL, dispatchMessage runs synchronously on the caller's thread and bitmap stays null.
     */
    public void dispatcher() {
        if (!CommonUtil.isEmpty(iconUrl)) {
            NiMoLoaderManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    ImageUtil.returnBitMap(iconUrl, new Consumer<Bitmap>() {
                        @Override
                        public void accept(Bitmap bitmap) throws Exception {
                            // Stored before dispatchMessage so that sendNotification passes the
                            // downloaded icon to NotificationHelper.
                            PushMessageDispatcher.this.bitmap = bitmap;
                            dispatchMessage();
                        }
                    });
                }
            });
        } else {
            dispatchMessage();
        }
    }

    /**
     * Reads "content" only now, at dispatch time, into urlKeyValue; sendNotification itself does
     * not use it.
     */
    private void dispatchMessage() {
        this.urlKeyValue = remoteMessageData.get("content");
        sendNotification();
    }

    /**
     * 校验deeplink后发送通知,并上报接收结果
     */
    private void sendNotification() {
        //1.检测通知面板是否开启
        if (!NotificationsUtils.isNotificationEnabled(NiMoApplication.getContext())) {
            // Each rejection below logs, reports to the push message collector with success false
            // and its own code (9 here), and returns before any intent is built.
            KLog.error(TAG, "Notification unable!");
            NikoMonitorManager.getInstance().getPushMessageCollector().receiveReport(pushId, 1, action, DeepLinkDispatcher.getInstance().getPushMsgCollectType(action), serviceType, NiMoApplication.mBackGround, 9, false);
            return;
        }

        //2.判断deeplink是否存在
        if (TextUtils.isEmpty(action)) {
            KLog.error(TAG, "action's deeplink is empty!");
            NikoMonitorManager.getInstance().getPushMessageCollector().receiveReport(pushId, 1, action, DeepLinkDispatcher.getInstance().getPushMsgCollectType(action), serviceType, NiMoApplication.mBackGround, 8, false);
            return;
        }

        Uri uri = Uri.parse(action);

        //3.判断deeplink是否是正确的scheme
        if (!"yomelive".equals(uri.getScheme())) {
            KLog.error(TAG, "action's deeplink isn't yome scheme!");
            NikoMonitorManager.getInstance().getPushMessageCollector().receiveReport(pushId, 1, action, DeepLinkDispatcher.getInstance().getPushMsgCollectType(action), serviceType, NiMoApplication.mBackGround, 11, false);
            return;
        }

        String uriType = uri.getLastPathSegment();

        //4.判断deeplink的跳转类型是否为空
        if (uriType != null) {
            // Trimmed so that whitespace around the decoded segment still matches the case labels
            // below.
            uriType = uriType.trim();
        } else {
            KLog.error(TAG, "deeplink jumpType is empty!");
            NikoMonitorManager.getInstance().getPushMessageCollector().receiveReport(pushId, 1, action, DeepLinkDispatcher.getInstance().getPushMsgCollectType(action), serviceType, NiMoApplication.mBackGround, 12, false);
            return;
        }

        // The same extras go on both the click intent and the delete intent so
        // NikoNotificationClickReceiver can identify the push either way; the two intents differ
        // only in their action string.
        Bundle bundle = new Bundle();
        bundle.putString("pushId", pushId);
        bundle.putString("servicetype", serviceType);
        bundle.putString("push_google_message_id", googleMessageId);
        bundle.putString("action", action);
        bundle.putInt("push_type", 1);
        Intent ClickIntent = new Intent(NiMoApplication.getContext(), NikoNotificationClickReceiver.class);
        ClickIntent.setAction("send_notification_action");

        Intent DeleteIntent = new Intent(NiMoApplication.getContext(), NikoNotificationClickReceiver.class);
        DeleteIntent.setAction("send_notification_cancel_action");

        // Cases here only suppress or fall through; any other segment reaches default and the
        // notification is shown.
        switch (uriType) {
            //针对聊天消息处理
            case "immsgcenter":
            case "message_detail": {
                // Chat deeplinks must carry smsgtype; without it the push is dropped with code 2.
                String smsgtype = uri.getQueryParameter("smsgtype");
                if (smsgtype == null) {
                    NikoMonitorManager.getInstance().getPushMessageCollector().receiveReport(pushId, 1, action, DeepLinkDispatcher.getInstance().getPushMsgCollectType(action), serviceType, NiMoApplication.mBackGround, 2, false);
                    return;
                }

                //判断广播消息列表是否在前台界面,如果在前台则不发送通知
                if (!NiMoApplication.mBackGround && ActivityUtil.isForeground(NikoBroadcastGroupActivity.class)) {
                    // The broadcast group check runs before any smsgtype test, so it suppresses
                    // every chat type while that screen is in front and the app is not in the
                    // background.
                    NikoMonitorManager.getInstance().getPushMessageCollector().receiveReport(pushId, 1, action, DeepLinkDispatcher.getInstance().getPushMsgCollectType(action), serviceType, NiMoApplication.mBackGround, 13, false);
                    return;
                }

                // Values "0" to "6" are checked against the message list, "8" against follow-me,
                // "9" against praise-me and "10" against comment-me; each is suppressed only while
                // its own screen is in front and the app is not in the background. Any other
                // value, for example "7" or "01", matches none of these, and the notification is
                // shown.
                if (smsgtype.equals(String.valueOf(0)) || smsgtype.equals(String.valueOf(1)) || smsgtype.equals(String.valueOf(2)) || smsgtype.equals(String.valueOf(3)) || smsgtype.equals(String.valueOf(4)) || smsgtype.equals(String.valueOf(5)) || smsgtype.equals(String.valueOf(6))) {
                    //判断消息列表是否在前台界面,如果在前台则不发送通知
                    if (!NiMoApplication.mBackGround && ActivityUtil.isForeground(IMMessageListActivity.class)) {
                        NikoMonitorManager.getInstance().getPushMessageCollector().receiveReport(pushId, 1, action, DeepLinkDispatcher.getInstance().getPushMsgCollectType(action), serviceType, NiMoApplication.mBackGround, 3, false);
                        return;
                    }
                } else if (smsgtype.equals(String.valueOf(8))) {
                    //判断关注我的列表是否在前台界面,如果在前台则不发送通知
                    if (!NiMoApplication.mBackGround && ActivityUtil.isForeground(IMFollowMeListActivity.class)) {
                        NikoMonitorManager.getInstance().getPushMessageCollector().receiveReport(pushId, 1, action, DeepLinkDispatcher.getInstance().getPushMsgCollectType(action), serviceType, NiMoApplication.mBackGround, 4, false);
                        return;
                    }
                } else if (smsgtype.equals(String.valueOf(9))) {
                    //判断赞我的列表是否在前台界面,如果在前台则不发送通知
                    if (!NiMoApplication.mBackGround && ActivityUtil.isForeground(IMPraiseMeListActivity.class)) {
                        NikoMonitorManager.getInstance().getPushMessageCollector().receiveReport(pushId, 1, action, DeepLinkDispatcher.getInstance().getPushMsgCollectType(action), serviceType, NiMoApplication.mBackGround, 5, false);
                        return;
                    }
                } else if (smsgtype.equals(String.valueOf(10))) {
                    //判断评论我的列表是否在前台界面,如果在前台则不发送通知
                    if (!NiMoApplication.mBackGround && ActivityUtil.isForeground(IMCommentMeListActivity.class)) {
                        NikoMonitorManager.getInstance().getPushMessageCollector().receiveReport(pushId, 1, action, DeepLinkDispatcher.getInstance().getPushMsgCollectType(action), serviceType, NiMoApplication.mBackGround, 6, false);
                        return;
                    }
                }
                break;
            }
            //针对直播间推送处理
            case "living_room": {
                // This local query value shadows the int field of the same name. Only "3" while
                // the app is in the foreground suppresses the push, with code 1; in the background
                // the push is shown.
                String messageType = uri.getQueryParameter("message_type");
                if (!TextUtils.isEmpty(messageType)) {
                    if (messageType.equals("3")) {
                        if (!NiMoApplication.mBackGround) {
                            NikoMonitorManager.getInstance().getPushMessageCollector().receiveReport(pushId, 1, action, DeepLinkDispatcher.getInstance().getPushMsgCollectType(action), serviceType, NiMoApplication.mBackGround, 1, false);
                            return;
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
        // Extras are attached only after every filter has passed, right before posting.
        ClickIntent.putExtras(bundle);
        DeleteIntent.putExtras(bundle);
        // The delete intent is passed here too, unlike sendNotificationOld, which passes null;
        // success is then reported with code 0 and true.
        NotificationHelper.showNotification(remoteMessageData, ClickIntent, DeleteIntent, bitmap);
        // 接收通知 有效数据上报
        NikoMonitorManager.getInstance().getPushMessageCollector().receiveReport(pushId, 1, action, DeepLinkDispatcher.getInstance().getPushMsgCollectType(action), serviceType, NiMoApplication.mBackGround, 0, true);
    }

    /**
     * Older dispatch keyed on the numeric messageType instead of the deeplink path. It builds a
     * single click intent, passes null for the delete intent and reports nothing to the push
     * message collector. It shows nothing for types outside the listed cases, including the
     * default 0.
     */
    @Deprecated
    private void sendNotificationOld() {
        Bundle bundleOld = new Bundle();
        bundleOld.putString("pushId", pushId);
        bundleOld.putString("servicetype", serviceType);
        bundleOld.putString("push_google_message_id", googleMessageId);
        // String.valueOf turns a missing entry into the text "null" rather than leaving the extra
        // absent.
        bundleOld.putString("messagetype", String.valueOf(remoteMessageData.get("messagetype")));


        Intent intentOld = new Intent(NiMoApplication.getContext(), NikoNotificationClickReceiver.class);
        intentOld.setAction("send_notification_action");
        switch (messageType) {
            // Type 1 uses the "content" URL and title rather than action, so dispatchMessage must
            // have run first to fill urlKeyValue.
            case 1:
                if (!CommonUtil.isEmpty(urlKeyValue)) {
                    bundleOld.putString("url", urlKeyValue);
                    bundleOld.putString("title", fcmTitle);
                    intentOld.putExtras(bundleOld);
                    NotificationHelper.showNotification(remoteMessageData, intentOld, null, bitmap);
                }
                break;
            case 2:
                // For servicetype "3" the target comes from actionJson. The living room link from
                // getLivingRoomInfoByLcid takes priority and action is the fallback. Nothing is
                // shown when actionJson is empty or is not a valid JSON array.
                if (!CommonUtil.isEmpty(serviceType) && "3".equals(serviceType)) {
                    if (!CommonUtil.isEmpty(eventRoomPushReceiveJson) && NiMoApplication.mBackGround
                            && CommonUtil.isGoodJsonArray(eventRoomPushReceiveJson)) {
                        List<EventRoomPushReceiveModel> eventRoomPushReceiveModelList = NikoPushMessageHelper.JsonToEventPushReceiveList(eventRoomPushReceiveJson);
                        if (!CommonUtil.isEmpty(NikoPushMessageHelper.getLivingRoomInfoByLcid(eventRoomPushReceiveModelList))) {
                            bundleOld.putString("action", NikoPushMessageHelper.getLivingRoomInfoByLcid(eventRoomPushReceiveModelList));
                            intentOld.putExtras(bundleOld);
                            NotificationHelper.showNotification(remoteMessageData, intentOld, null, bitmap);
                        } else if (!CommonUtil.isEmpty(action)) {
                            bundleOld.putString("action", action);
                            intentOld.putExtras(bundleOld);
                            NotificationHelper.showNotification(remoteMessageData, intentOld, null, bitmap);
                        }
                    } else if (!CommonUtil.isEmpty(eventRoomPushReceiveJson) && !NiMoApplication.mBackGround &&
                            CommonUtil.isGoodJsonArray(eventRoomPushReceiveJson)) {
                        // In the foreground, the chosen link is shown only when
                        // livingRoomParameterParse returns false for it.
                        List<EventRoomPushReceiveModel> eventRoomPushReceiveModelList = NikoPushMessageHelper.JsonToEventPushReceiveList(eventRoomPushReceiveJson);
                        if (!CommonUtil.isEmpty(NikoPushMessageHelper.getLivingRoomInfoByLcid(eventRoomPushReceiveModelList))) {
                            String livingRoomInfoByLcid = NikoPushMessageHelper.getLivingRoomInfoByLcid(eventRoomPushReceiveModelList);
                            if (!NikoPushMessageHelper.livingRoomParameterParse(Uri.parse(livingRoomInfoByLcid))) {
                                bundleOld.putString("action", livingRoomInfoByLcid);
                                intentOld.putExtras(bundleOld);
                                NotificationHelper.showNotification(remoteMessageData, intentOld, null, bitmap);
                            }
                        } else if (!CommonUtil.isEmpty(action)) {
                            if (!NikoPushMessageHelper.livingRoomParameterParse(Uri.parse(action))) {
                                bundleOld.putString("action", action);
                                intentOld.putExtras(bundleOld);
                                NotificationHelper.showNotification(remoteMessageData, intentOld, null, bitmap);
                            }
                        }
                    }
                } else if (!CommonUtil.isEmpty(action) && NiMoApplication.mBackGround) {
                    // Other service types use action directly: it is shown in the background, and
                    // in the foreground only when livingRoomParameterParse returns false.
                    bundleOld.putString("action", action);
                    intentOld.putExtras(bundleOld);
                    NotificationHelper.showNotification(remoteMessageData, intentOld, null, bitmap);
                } else if (!CommonUtil.isEmpty(action) && !NiMoApplication.mBackGround) {
                    LogManager.d(TAG, "NiMoApplication.mBackGround=%b", NiMoApplication.mBackGround);
                    if (!NikoPushMessageHelper.livingRoomParameterParse(Uri.parse(action))) {
                        bundleOld.putString("action", action);
                        intentOld.putExtras(bundleOld);
                        NotificationHelper.showNotification(remoteMessageData, intentOld, null, bitmap);
                    }
                }
                break;
            case 3:
                // Type 3 is shown only while the app is in the background.
                if (NiMoApplication.mBackGround) {
                    if (!CommonUtil.isEmpty(action)) {
                        bundleOld.putString("action", action);
                        intentOld.putExtras(bundleOld);

                        NotificationHelper.showNotification(remoteMessageData, intentOld, null, bitmap);
                    }
                }
                break;
            case 4:
                // Type 4 posts without checking action, so the extra may be null.
                bundleOld.putString("action", action);
                intentOld.putExtras(bundleOld);
                NotificationHelper.showNotification(remoteMessageData, intentOld, null, bitmap);
                break;
            case 5:
                // Type 5 carries no action extra at all.
                intentOld.putExtras(bundleOld);
                NotificationHelper.showNotification(remoteMessageData, intentOld, null, bitmap);
                break;
            case 6:
                if (!CommonUtil.isEmpty(action)) {
                    bundleOld.putString("action", action);
                    intentOld.putExtras(bundleOld);
                    NotificationHelper.showNotification(remoteMessageData, intentOld, null, bitmap);
                }
                break;
            case 100:

                // Type 100 repeats the chat filtering of sendNotification but returns silently.
                // Unlike sendNotification, it shows nothing for smsgtype values outside 0 to 6, 8,
                // 9 and 10.
                if (CommonUtil.isEmpty(action)) {
                    return;
                }

                Uri uri = Uri.parse(action);
                String smsgtype = uri.getQueryParameter("smsgtype");

                if (smsgtype == null) {
                    return;
                }

                //判断广播消息列表是否在前台界面,如果在前台则不发送通知
                if (!NiMoApplication.mBackGround && ActivityUtil.isForeground(NikoBroadcastGroupActivity.class)) {
                    return;
                }

                if (smsgtype.equals(String.valueOf(0)) || smsgtype.equals(String.valueOf(1)) || smsgtype.equals(String.valueOf(2)) || smsgtype.equals(String.valueOf(3)) || smsgtype.equals(String.valueOf(4)) || smsgtype.equals(String.valueOf(5)) || smsgtype.equals(String.valueOf(6))) {
                    //判断消息列表是否在前台界面,如果在前台则不发送通知
                    if (!NiMoApplication.mBackGround && ActivityUtil.isForeground(IMMessageListActivity.class)) {
                        return;
                    }

                    bundleOld.putString("action", action);
                    intentOld.putExtras(bundleOld);
                    NotificationHelper.showNotification(remoteMessageData, intentOld, null, bitmap);
                } else if (smsgtype.equals(String.valueOf(8))) {
                    //判断关注我的列表是否在前台界面,如果在前台则不发送通知
                    if (!NiMoApplication.mBackGround && ActivityUtil.isForeground(IMFollowMeListActivity.class)) {
                        return;
                    }

                    bundleOld.putString("action", action);
                    intentOld.putExtras(bundleOld);
                    NotificationHelper.showNotification(remoteMessageData, intentOld, null, bitmap);
                } else if (smsgtype.equals(String.valueOf(9))) {
                    //判断赞我的列表是否在前台界面,如果在前台则不发送通知
                    if (!NiMoApplication.mBackGround && ActivityUtil.isForeground(IMPraiseMeListActivity.class)) {
                        return;
                    }

                    bundleOld.putString("action", action);
                    intentOld.putExtras(bundleOld);
                    NotificationHelper.showNotification(remoteMessageData, intentOld, null, bitmap);
                } else if (smsgtype.equals(String.valueOf(10))) {
                    //判断评论我的列表是否在前台界面,如果在前台则不发送通知
                    if (!NiMoApplication.mBackGround && ActivityUtil.isForeground(IMCommentMeListActivity.class)) {
                        return;
                    }

                    bundleOld.putString("action", action);
                    intentOld.putExtras(bundleOld);
                    NotificationHelper.showNotification(remoteMessageData, intentOld, null, bitmap);
                }
                break;
            case 1000:
                // Type 1000 posts unconditionally with whatever action holds.
                bundleOld.putString("action", action);
                intentOld.putExtras(bundleOld);
                NotificationHelper.showNotification(remoteMessageData, intentOld, null, bitmap);
                break;
        }
    }

    /**
     * Reports the message with code 10 and success false without showing anything; the arrival
     * events already sent by the constructor still stand.
     */
    public void duplicate() {
        // 重复的有效数据上报
        NikoMonitorManager.getInstance().getPushMessageCollector().receiveReport(pushId, 1, action, DeepLinkDispatcher.getInstance().getPushMsgCollectType(action), serviceType, NiMoApplication.mBackGround, 10, false);
    }

    /**
     * The only way to construct a dispatcher. build rejects a missing message with
     * NullPointerException because the constructor dereferences it immediately and starts
     * tracking.
     */
    public static class Builder {

        private RemoteMessage remoteMessage;

        public Builder setMessage(RemoteMessage remoteMessage) {
            this.remoteMessage = remoteMessage;
            return this;
        }

        public PushMessageDispatcher build() {

            if (this.remoteMessage == null) {
                throw new NullPointerException("remoteMessage is null!");
            }

            return new PushMessageDispatcher(this);
        }
    }
}
