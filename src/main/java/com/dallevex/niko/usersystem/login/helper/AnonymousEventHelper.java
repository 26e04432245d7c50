/*
 * Turns an anonymous-login AuthEvent into exactly one call on the given NikoUdbProxy.Callback. A
 * uiAction of 0 with a nonzero parsed uid reports success with that uid. Anything else reports
 * failure with a LoginFailReason, a code, a message and the event's uiAction.
 */
package com.dallevex.niko.usersystem.login.helper;

import androidx.annotation.NonNull;

import com.duowan.ark.util.DecimalUtils;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.usersystem.login.bean.LoginFailReason;
import com.dallevex.niko.usersystem.login.util.NikoUdbProxy;
import com.dallevex.niko.usersystem.login.util.ObjectUtil;
import com.hysdkproxy.proxydata.AuthEvent;

public class AnonymousEventHelper {

    private static String TAG = "Login_" + AnonymousEventHelper.class.getSimpleName() + "  ";
    private static String TAG_ERROR = "\u9519\u8bef: Error_" + TAG;

    public static void parseEvent(@NonNull AuthEvent.AnonymousEvent event, @NonNull NikoUdbProxy.Callback callback) {
        if (event.uiAction == 0) {
            // 0 is also the default handed to the parse, so a uid of 0 counts as missing: uiAction
            // 0 with uid "0" reports UdbDataError with code -3.
            long uid = DecimalUtils.safelyParseLong(event.getUid(), 0);
            if (uid == 0) {
                String erroeInfo = event.uid == null ? ("uid is error;" + " uidStr: null") : ("uid is error;" + " uidStr:" + event.uid);
                KLog.error(TAG_ERROR, "uid is null;");
                callback.onAnonymousLoginFail(event.context, LoginFailReason.UdbDataError,
                        -3, erroeInfo, event.uiAction);
            } else {
                callback.onAnonymousLoginSuccess(event.context, uid);
            }
        } else {
            KLog.error(TAG_ERROR, ObjectUtil.objectToString(event));
            callback.onAnonymousLoginFail(event.context, LoginFailReason.UdbAuthFail, event.errCode, event.description, event.uiAction);
        }
    }
}
