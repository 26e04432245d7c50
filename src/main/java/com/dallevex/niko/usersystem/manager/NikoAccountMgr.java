/*
 * Logs a marker line and forwards the app login data to AccountMgr.login2Server with both extra
 * arguments null, returning its token login response stream.
 */
package com.dallevex.niko.usersystem.manager;

import com.apkfuns.logutils.LogUtils;
import com.duowan.wup.AppLoginData;
import com.dallevex.niko.usersystem.serviceapi.response.TokenLoginResponse;

import io.reactivex.Observable;

public class NikoAccountMgr extends AccountMgr {

    public static Observable<TokenLoginResponse> login2Server(AppLoginData data) {
        LogUtils.e("===================");
        return AccountMgr.login2Server(data, null, null);
    }

}
