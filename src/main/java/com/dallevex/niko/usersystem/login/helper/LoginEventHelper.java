/*
 * Maps a login AuthEvent to one NikoUdbProxy.Callback call and writes each error to both KLog and
 * LogUtils. On uiAction 0 it needs a nonzero uid and then a ticket from LoginProxy. Only with both
 * does onLoginSuccess receive the uid, the event's mobile and email masks, the passport and the
 * ticket token. Every other path calls onLoginFail. Local data problems use UdbDataError with code
 * -3, and an auth failure uses UdbAuthFail with the event's own code and description.
 */
package com.dallevex.niko.usersystem.login.helper;

import androidx.annotation.NonNull;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.util.DecimalUtils;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.usersystem.login.bean.LoginFailReason;
import com.dallevex.niko.usersystem.login.util.NikoUdbProxy;
import com.dallevex.niko.usersystem.login.util.ObjectUtil;
import com.huyaudbunify.bean.ResGetTicket;
import com.hysdkproxy.LoginProxy;
import com.hysdkproxy.proxydata.AuthEvent;

public class LoginEventHelper {

    private static String TAG = "Login_" + LoginEventHelper.class.getSimpleName() + "  ";
    private static String TAG_ERROR = "\u9519\u8bef: Error_" + TAG;

    public static void parseEvent(@NonNull AuthEvent.LoginEvent event, @NonNull NikoUdbProxy.Callback callback) {
        if (event.uiAction == 0) {
            // As in the anonymous helper, 0 is the parse default and is treated as no uid.
            long uid = DecimalUtils.safelyParseLong(event.getUid(), 0);
            if (uid == 0) {
                String erroeInfo = event.uid == null ? ("uid is error;" + " uidStr: null") : ("uid is error;" + " uidStr:" + event.uid);
                KLog.error(TAG_ERROR, "uid is null;");
                LogUtils.e(TAG_ERROR + "uid is null;");
                callback.onLoginFail(event.context, LoginFailReason.UdbDataError,
                        -3, erroeInfo, event.uiAction);
            } else {
                ResGetTicket resGetTicket = LoginProxy.getInstance().getDefaultToken("");
                // the ticket carries the login token, so only its presence is logged
                LogUtils.i(TAG + "resGetTicket is null: " + (resGetTicket == null));
                KLog.info(TAG, "resGetTicket is null: " + (resGetTicket == null));
                if (resGetTicket == null) {
                    KLog.error(TAG_ERROR, "resGetTicket is null;");
                    LogUtils.e(TAG_ERROR + "resGetTicket is null;");
                    callback.onLoginFail(event.context, LoginFailReason.UdbDataError,
                            -3, "resGetTicket object is null;", event.uiAction);
                    // Returning here keeps onLoginSuccess from running without a token; the code
                    // -3 matches the missing-uid case, so only the message text tells the two
                    // failures apart.
                    return;
                }
                callback.onLoginSuccess(event.context, uid, event.mobileMask,
                        event.emailMask, event.passport, resGetTicket.getToken());
            }
        } else {
            LogUtils.e(event);
            KLog.error(TAG_ERROR, ObjectUtil.objectToString(event));
            callback.onLoginFail(event.context, LoginFailReason.UdbAuthFail, event.errCode, event.description, event.uiAction);
        }
    }
}
