/*
 * Handles taps and dismissals of push notifications. onReceive first copies the context, extras,
 * push id and service type into fields, which the helper methods and launch callbacks read
 * afterward. A tap resets a stored push count to 0, sends two tracking events, opens the home
 * screen or the deep link, reports the outcome and posts ClickPushNotificationEvent. A dismissal
 * only reports to the push message collector.
 */
package com.dallevex.niko.common.push.broadcastReciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.common.push.ClickPushNotificationEvent;
import com.dallevex.niko.homepage.DeepLinkDispatcher;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.monitor.NikoMonitorManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 推送通知点击及取消事件的广播接收器
 */
public class NikoNotificationClickReceiver extends BroadcastReceiver {

    /**
     * Intent actions compared in onReceive; any other action passes the extras check and then does
     * nothing.
     */
    public final static String CLICK_ACTION = "send_notification_action";
    public final static String CANCEL_ACTION = "send_notification_cancel_action";

    private static final String TAG = "NikoNotificationClickReceiver";

    private Bundle extras;
    private String pushId = "";
    private String servicetype = "";
    private Context context;


    @Override
    public void onReceive(Context context, Intent intent) {

        this.context = context;

        String action = intent.getAction();

        KLog.debug(TAG, "onReceive-CALL " + action);

        // Without extras there is no push id or deep link, so nothing is reported or opened.
        if (intent.getExtras() == null) {
            KLog.error(TAG, "intent.getExtras() == null");
            return;
        }

        extras = intent.getExtras();
        // getString returns null for an absent key, replacing the empty-string defaults above.
        pushId = extras.getString("pushId");
        servicetype = extras.getString("servicetype");

        if (CLICK_ACTION.equals(action)) {
            // Sets the stored Icon_push_num counter back to 0 on every tap.
            SharedPreferenceManager.WriteIntPreferences("icon_push_record", "Icon_push_num", 0);
            dataTrackerManagerReport(extras);
            pushNotification();

            EventBusManager.post(new ClickPushNotificationEvent());

            KLog.info("PushNotification-->clickPushNotification, pushId=" + pushId);
        } else if (CANCEL_ACTION.equals(action)) {
            KLog.info(TAG, "cancel action!");
            // 取消离线推送上报

            String deepLink = extras.getString("action");

            // A dismissal passes 2 where the click paths pass 1, always with success false and an
            // empty message.
            NikoMonitorManager.getInstance().getPushMessageCollector().ctrlReport(
                    pushId
                    , extras.getInt("push_type")
                    , deepLink
                    , DeepLinkDispatcher.getInstance().getPushMsgCollectType(deepLink)
                    , servicetype
                    , NiMoApplication.mBackGround
                    , 2
                    , false
                    , ""
            );
        }
    }

    private void dataTrackerManagerReport(Bundle extras) {
        LogManager.d(TAG, "dataTrackerManagerReport-call");
        Map<String, String> params = new HashMap<>();

        // pushid is added only when non-empty, while deviceid is always added.
        if (!CommonUtil.isEmpty(pushId)) {
            params.put("pushid", pushId);
        }

        // Only service types "1" and "4" add a type label; any other value sends the events
        // without one.
        if ("1".equals(servicetype)) {
            params.put("type", "live notice");
        } else if ("4".equals(servicetype)) {
            params.put("type", "official news");
        }
        params.put("deviceid", CommonUtil.getAndroidId(NiMoApplication.getContext()));
        // Copied so the second event gets its own map instance rather than the one passed with the
        // first.
        Map<String, String> params2 = new HashMap<>(params);

        NikoTrackerManager.getInstance().onEvent(
                EventEnum.OFFLINE_PUSH_CLICK,
                params
        );

        NikoTrackerManager.getInstance().onEvent(
                EventEnum.OFFLINE_PUSH_CLICK_PUSH,
                params2
        );
    }

    /**
     * App在后台时回到首页，在前台时直接按deeplink跳转
     */
    private void pushNotification() {
        KLog.error(TAG,"mBackground:" + NiMoApplication.mBackGround);
        final String deepLink = extras.getString("action");

        // In the background, the home activity opens with the extras and the report is sent at
        // once with success true. In the foreground, the deep link is launched and success or
        // failure is reported from its callback, with the failure message attached. Both launches
        // use FLAG_ACTIVITY_NEW_TASK because a receiver's context is not an Activity.
        if (NiMoApplication.mBackGround) {
            // App在后台
            NikoHomeActivity.backToHome(context, extras, Intent.FLAG_ACTIVITY_NEW_TASK);
            NikoMonitorManager.getInstance().getPushMessageCollector().ctrlReport(
                    pushId
                    , extras.getInt("push_type")
                    , deepLink
                    , DeepLinkDispatcher.getInstance().getPushMsgCollectType(deepLink)
                    , servicetype
                    , NiMoApplication.mBackGround
                    , 1
                    , true
                    , ""
            );

        } else {
            // App在前台
            DeepLinkDispatcher.getInstance().launchUri(Uri.parse(deepLink), context, null, Intent.FLAG_ACTIVITY_NEW_TASK, new DeepLinkDispatcher.OnLaunchUriListener() {
                @Override
                public void onSuccess() {
                    NikoMonitorManager.getInstance().getPushMessageCollector().ctrlReport(
                            pushId
                            , extras.getInt("push_type")
                            , deepLink
                            , DeepLinkDispatcher.getInstance().getPushMsgCollectType(deepLink)
                            , servicetype
                            , NiMoApplication.mBackGround
                            , 1
                            , true
                            , ""
                    );
                }

                @Override
                public void onFailure(String message) {
                    NikoMonitorManager.getInstance().getPushMessageCollector().ctrlReport(
                            pushId
                            , extras.getInt("push_type")
                            , deepLink
                            , DeepLinkDispatcher.getInstance().getPushMsgCollectType(deepLink)
                            , servicetype
                            , NiMoApplication.mBackGround
                            , 1
                            , false
                            , message
                    );
                }
            });
        }

    }

}
