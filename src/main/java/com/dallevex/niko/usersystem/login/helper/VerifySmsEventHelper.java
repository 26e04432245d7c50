/*
 * Forwards an SMS-code verification AuthEvent to the callback. A uiAction of 0 calls
 * onVerifySmsSuccess with the event context; any other value calls onVerifySmsFail with
 * UdbAuthFail plus the event's code and description, without uiAction.
 */
package com.dallevex.niko.usersystem.login.helper;

import androidx.annotation.NonNull;

import com.dallevex.niko.usersystem.login.bean.LoginFailReason;
import com.dallevex.niko.usersystem.login.util.NikoUdbProxy;
import com.hysdkproxy.proxydata.AuthEvent;

public class VerifySmsEventHelper {
    public final static String TAG = "Login_VerifySmsEventHelper";

    public static void parseEvent(@NonNull AuthEvent.VerifySmsCodeEvent event, @NonNull NikoUdbProxy.Callback callback) {
        if (event.uiAction == 0) {
            callback.onVerifySmsSuccess(event.context);
        } else {
            callback.onVerifySmsFail(event.context, LoginFailReason.UdbAuthFail, event.errCode, event.description);
        }
    }
}
