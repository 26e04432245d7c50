/*
 * Receives Xiaomi push SDK callbacks. When a notification is tapped, the click is tracked, the
 * JSON content is parsed, and its fields are forwarded in a broadcast to
 * NikoNotificationClickReceiver. When a register command succeeds, push messaging is bound and the
 * registration id is stored if it differs from the stored one. The pass-through, arrival and
 * permission callbacks only defer to the superclass. Parsed values are kept in instance fields, so
 * each callback overwrites what the previous one left.
 */
package com.dallevex.niko.common.push.xiaomipush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.common.push.broadcastReciver.NikoNotificationClickReceiver;
import com.dallevex.niko.common.push.manager.NikoMessagePushManager;
import com.dallevex.niko.common.push.utils.NikoPushMessageHelper;
import com.dallevex.niko.common.push.utils.TopSubscriptionConfig;
import com.dallevex.niko.common.push.xiaomipush.model.MiPushReceiveModel;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.log.LogManager;

import java.util.List;

public class XiaomiMessageReceiver extends PushMessageReceiver {

    public static String TAG = XiaomiMessageReceiver.class.getSimpleName();


    /**
     * Registration id from the latest successful register result; it is null when the SDK sent no
     * command arguments.
     */
    private String mRegId;
    private MiPushReceiveModel miPushReceiveModel;
    private String eventRoomPushReceiveJson;
    private String action;

    private String jsonContent;
    private String urlContent;
    private Intent clickReciverIntent;
    private String miPushmessagetype;
    private String miPushservicetype;
    private String miPushTitle;
    private String miPushId;

    private String miPushMessageId;




    @Override
    public void onReceivePassThroughMessage(final Context context, final  MiPushMessage message) {
        super.onReceivePassThroughMessage(context, message);
    }

    @Override
    public void onNotificationMessageArrived(final Context context, final MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
    }

    @Override
    public void onNotificationMessageClicked(final Context context, final MiPushMessage message) {
        super.onNotificationMessageClicked(context, message);

        LogManager.d(TAG,"onNotificationMessageClicked:%s",message.toString());
        // The message id is tracked before the content is checked. A click with empty or malformed
        // content is therefore still counted under PUSH_START_UP, but nothing is broadcast.
        miPushMessageId = message.getMessageId();
        //PUSH_START_UP
        NikoTrackerManager.getInstance().onEvent(EventEnum.PUSH_START_UP,"id",miPushMessageId);
        jsonContent = message.getContent();
        // Both checks must pass before parsing; empty or non-JSON content ends the method with no
        // broadcast.
        if (!CommonUtil.isEmpty(jsonContent) && CommonUtil.isGoodJson(jsonContent)) {
            miPushReceiveModel = NikoPushMessageHelper.JsonToMiPushReceiveModel(jsonContent);
            miPushId = miPushReceiveModel.getPushId();
            miPushservicetype = miPushReceiveModel.getServicetype();
            miPushmessagetype = miPushReceiveModel.getMessagetype();
            miPushTitle = miPushReceiveModel.getTitle();

            action = miPushReceiveModel.getAction();
            eventRoomPushReceiveJson =  miPushReceiveModel.getActionJson();

            Bundle mBundle = new Bundle();
            mBundle.putString("push_xiaomi_message_id",miPushMessageId);
            mBundle.putString("pushId", miPushId);
            mBundle.putString("servicetype",miPushservicetype);
            mBundle.putString("messagetype",miPushmessagetype);
            mBundle.putInt("push_type",2);

            //就不做判断了，是什么都传过去，通知界面再做处理
            clickReciverIntent = new Intent(context, NikoNotificationClickReceiver.class);
            // The intent names NikoNotificationClickReceiver by class, so only that receiver gets
            // it, under this action string.
            clickReciverIntent.setAction("send_notification_action");

            //通知界面处理跳转逻辑
            mBundle.putString("action",action);
            clickReciverIntent.putExtras(mBundle);
            context.sendBroadcast(clickReciverIntent);
        }
    }

    @Override
    public void onReceiveRegisterResult(final Context context,final MiPushCommandMessage message) {
        super.onReceiveRegisterResult(context, message);
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // On a register result, the first command argument carries the registration id; with no
        // arguments it is null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        // Only a successful register command (result code 0) changes state; any other command or
        // code falls straight through to the log.
        if ( "register".equals(command) ) {
            if ( message.getResultCode() == 0 ) {
                mRegId = cmdArg1;
                // Binding runs on every successful registration, even when the id is unchanged,
                // and happens before the comparison.
                NikoMessagePushManager.getInstance().pushMessageBind();
                // An id equal to the stored one returns early, skipping the preference write and
                // the final log. A new id is written to the android_mipush_record preferences
                // under android_mipush_regid.
                if(TopSubscriptionConfig.getMiPushRegId().equals(mRegId)){
                    LogManager.d(TAG,"onReceiveRegisterResult same:%s",mRegId);
                    return;
                }else{
                    SharedPreferenceManager.WriteStringPreferences("android_mipush_record","android_mipush_regid",mRegId);
                    LogManager.d(TAG,"onReceiveRegisterResult mRegId:%s",mRegId);
                }
            }
        }
        LogManager.d(TAG, "onReceiveRegisterResult:%s",mRegId);
    }

    @Override
    public void onCommandResult(final Context context, final MiPushCommandMessage message) {

        super.onCommandResult(context, message);
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);

        // A register command is handled here exactly as in onReceiveRegisterResult, so a register
        // outcome delivered through either callback binds and stores the id the same way.
        if ( "register".equals(command) ) {
            if ( message.getResultCode() == 0 ) {
                mRegId = cmdArg1;
                NikoMessagePushManager.getInstance().pushMessageBind();
                if(TopSubscriptionConfig.getMiPushRegId().equals(mRegId)){
                    LogManager.d(TAG,"onReceiveRegisterResult same:%s",mRegId);
                    return;
                }else{
                    SharedPreferenceManager.WriteStringPreferences("android_mipush_record","android_mipush_regid",mRegId);
                    LogManager.d(TAG,"onReceiveRegisterResult mRegId:%s",mRegId);
                }
            }
        }
        // Every command, register or not, is logged here unless the early return above was taken.
        LogManager.d(TAG,"onCommandResult:%s",message.toString());
    }

    @Override
    public void onRequirePermissions(final Context context,final String[] permissions) {
        super.onRequirePermissions(context, permissions);


    }


}
