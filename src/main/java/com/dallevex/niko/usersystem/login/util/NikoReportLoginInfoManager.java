/*
 * Reports the login method to the server once two inputs have both arrived, in either order. The
 * public reportLoginInfo gives the login channel and account, and setUserState says whether the
 * user has a password. Whichever call comes second triggers the private report, which saves the
 * type locally, sends it through UserDeviceApi and clears all pending state. Password changes
 * report type 4 at once.
 */
package com.dallevex.niko.usersystem.login.util;

import android.text.TextUtils;
import android.util.Log;

import com.apkfuns.logutils.LogUtils;
import com.dallevex.niko.base.utils.Singleton;
import com.dallevex.niko.usersystem.login.bean.NikoLoginInfo;
import com.dallevex.niko.usersystem.login.presenter.impl.LoginPresenterImpl;
import com.dallevex.niko.usersystem.serviceapi.api.UserDeviceApi;

import huya.com.libcommon.http.base.response.TafNoReturnRsp;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class NikoReportLoginInfoManager {

    /**
     * Type and account held from a login that arrived before setUserState; an empty account means
     * none is pending.
     */
    private int reportLoginType;
    private String reportLoginAccount;
    /**
     * Set when setUserState arrived first, together with the hasPsw value it supplied.
     */
    private boolean isSetUserState;
    private boolean hasPsw;

    private static Singleton<NikoReportLoginInfoManager, Void> singleton = new Singleton<NikoReportLoginInfoManager, Void>() {
        @Override
        protected NikoReportLoginInfoManager newInstance(Void arg) {
            return new NikoReportLoginInfoManager();
        }
    };

    private NikoReportLoginInfoManager() {
        reportLoginType = 0;
        reportLoginAccount = "";
    }

    public static NikoReportLoginInfoManager getInstance() {
        return singleton.getInstance(null);
    }

    public void reportLoginInfo(NikoLoginInfo info) {
        int loginType;
        // Maps channels to report types, e.g. 9 gives 1, 10 gives 5 and any unlisted channel gives
        // 4. Channels 99 and 100 return without storing or reporting anything.
        switch (info.mLoginChannel) {
            case 99:
            case 100:
                return;
            case 7:
                loginType = 3;
                break;
            case 8:
                loginType = 2;
                break;
            case 9:
                loginType = 1;
                break;
            case 10:
                loginType = 5;
                break;
            default:
                loginType = 4;
                break;
        }
        if (isSetUserState) {
            // User state is already known, so report now; type 5 is reported as 4 when the user
            // has a password.
            reportLoginInfo(loginType == 5 && hasPsw ? 4 : loginType, info.mLoginAccount);
        } else {
            // Overwrites any earlier pending login. If the account is empty, setUserState will
            // treat the login as missing and wait instead.
            reportLoginType = loginType;
            reportLoginAccount = info.mLoginAccount;
        }
    }

    /**
     * Reports type 4 immediately and clears any pending state.
     */
    public void reportLoginInfoOfModifyPsw(String account) {
        reportLoginInfo(4, account);
    }

    public void setUserState(long nickId, String email, boolean hasPsw) {
        // A non-empty pending account means the login came first, so this call completes the pair
        // and reports.
        if (!TextUtils.isEmpty(reportLoginAccount)) {
            if (reportLoginType == 5 && hasPsw) {
                reportLoginType = 4;
            }
            reportLoginInfo(reportLoginType, reportLoginAccount);
        } else {
            isSetUserState = true;
            this.hasPsw = hasPsw;
        }
    }

    /**
     * Saves the type locally before the network call. The request runs on the io scheduler, and
     * its outcome is only logged.
     */
    private void reportLoginInfo(int loginType, String account) {
        LogUtils.e("保存  上报  loginType: "+loginType+"  value:"+account);
        LoginPresenterImpl.saveLoginType(loginType);
        UserDeviceApi.reportUserDevice(loginType, account)
        .subscribeOn(Schedulers.io())
        .subscribe(new Consumer<TafNoReturnRsp>() {
            @Override
            public void accept(TafNoReturnRsp tafNoReturnRsp) throws Exception {
                Log.i("UdbModelImpl","reportUserDevice success");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.i("UdbModelImpl","reportUserDevice failed:"+throwable.getMessage());
            }
        });

        // Clears the pending state right after subscribing, without waiting for the response, so
        // the next login starts fresh.
        reportLoginType = 0;
        reportLoginAccount = "";
        isSetUserState = false;
        hasPsw = false;
    }

}
