/*
 * Forwards a password-change-by-SMS AuthEvent to the callback. A uiAction of 0 calls
 * onSmsModPswSuccess; any other value calls onSmsModPswFail with UdbAuthFail, the event's code and
 * description. Unlike the login and send helpers, it does not pass uiAction on.
 */
package com.dallevex.niko.usersystem.login.helper;

import androidx.annotation.NonNull;

import com.dallevex.niko.usersystem.login.bean.LoginFailReason;
import com.dallevex.niko.usersystem.login.util.NikoUdbProxy;
import com.hysdkproxy.proxydata.AuthEvent;

public class SmsModPswEventHelper {
    public final static String TAG = "Login_VerifySmsEventHelper";

    public static void parseEvent(@NonNull AuthEvent.SmsModPwdEvent event, @NonNull NikoUdbProxy.Callback callback) {
        if (event.uiAction == 0) {
            callback.onSmsModPswSuccess(event.context);
        } else {
            callback.onSmsModPswFail(event.context, LoginFailReason.UdbAuthFail, event.errCode, event.description);
        }
    }
}
