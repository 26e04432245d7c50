/*
 * Forwards an SMS-send AuthEvent to the callback. A uiAction of 0 calls onSendSmsSuccess with the
 * event context; any other value calls onSendSmsFail with UdbAuthFail, the event's error code,
 * description and uiAction.
 */
package com.dallevex.niko.usersystem.login.helper;

import androidx.annotation.NonNull;

import com.dallevex.niko.usersystem.login.bean.LoginFailReason;
import com.dallevex.niko.usersystem.login.util.NikoUdbProxy;
import com.hysdkproxy.proxydata.AuthEvent;

public class SendSmsEventHelper {
    public final static String TAG = "Login_SmsEventHelper";

    public static void parseEvent(@NonNull AuthEvent.SendSmsEvent event, @NonNull NikoUdbProxy.Callback callback) {
        if (event.uiAction == 0) {
            callback.onSendSmsSuccess(event.context);
        } else {
            callback.onSendSmsFail(event.context, LoginFailReason.UdbAuthFail, event.errCode, event.description, event.uiAction);
        }
    }
}
