/*
 * Presenter for the main login screen. It handles account/password login, third-party logins and
 * sending the login SMS code. Requests pass TAG as the page key, and results come back on the
 * subjects keyed by the same TAG. Password failures are throttled through shared preferences. Each
 * wrong-password error (code 10005) raises a counter, and the first failure's time is stored. Once
 * 20 are reached inside the 3-minute window, loginAccountPwd refuses new attempts. A successful
 * password login clears both values. The same preferences file also keeps the last login type.
 */
package com.dallevex.niko.usersystem.login.presenter.impl;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.usersystem.login.eventbean.NikoLoginResult;
import com.dallevex.niko.usersystem.login.eventbean.NikoRequestResult;
import com.dallevex.niko.usersystem.login.model.INikoLoginService;
import com.dallevex.niko.usersystem.login.presenter.LoginPresenter;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenterImpl extends LoginPresenter {

    /**
     * Also serves as the page key for every service request and result subject in this class.
     */
    private static String TAG = "Login_" + LoginPresenterImpl.class.getSimpleName();

    /**
     * One preferences file holds both the throttle state and the last login type.
     */
    private static final String SHARED_NAME_ERROR_PSW = "error_psw";
    private static final String SHARED_KEY_ERROR_PSW_COUNT = "error_psw_count";
    private static final String SHARED_KEY_ERROR_PSW_FIRST_TIME = "error_psw_first_time";
    private static final String SHARED_KEY_LAST_LOGIN_TYPE = "last_login_type";
    /**
     * The failure count at which password login is blocked; loginAccountPwd checks it with >=.
     */
    private static final int ERROR_PSW_COUNT = 20;
    /**
     * 3 * 60 * 1000 = 180000 milliseconds, measured from the first recorded failure.
     */
    private static final long ERROR_PSW_DISABLE_TIME = 3 * 60 * 1000;

    /**
     * Static, so the type can be saved without a presenter instance. The value is stored as given.
     */
    public static void saveLoginType(int type) {

        SharedPreferenceManager.WriteIntPreferences(
                SHARED_NAME_ERROR_PSW,
                SHARED_KEY_LAST_LOGIN_TYPE,
                type
        );
    }

    public static int queryLoginType() {
        // Returns 0 when no type has been saved yet.
        return SharedPreferenceManager.ReadIntPreferences(
                SHARED_NAME_ERROR_PSW,
                SHARED_KEY_LAST_LOGIN_TYPE,
                0
        );
    }

    @Override
    public void subscribe() {
        onEventLoginSendSmsResult(); //登录
        onEventLoginResult();        //登录
    }

    //======================== 登录 =======================================
    @Override

    public void loginAccountPwd(String accountUid, String password, String imei) {
        // Example trace: the first failure is stored at time T. At T+100000 with the count at 20,
        // 100000 <= 180000, so a toast is shown and no request is sent. At T+200000, 200000 >
        // 180000, so both values are reset to 0 and the login goes ahead. When nothing is stored,
        // firstTime is 0, so the elapsed time is huge and the reset branch runs every time.
        long nowTime = System.currentTimeMillis();
        long firstTime = SharedPreferenceManager.ReadLongPreferences(
                SHARED_NAME_ERROR_PSW,
                SHARED_KEY_ERROR_PSW_FIRST_TIME,
                0
        );

        int count = SharedPreferenceManager.ReadIntPreferences(
                SHARED_NAME_ERROR_PSW,
                SHARED_KEY_ERROR_PSW_COUNT,
                0
        );

        // Once the window has expired, the reset happens before the count is looked at. A stale
        // count of 20 therefore does not block the attempt.
        if (nowTime - firstTime > ERROR_PSW_DISABLE_TIME) {
            SharedPreferenceManager.WriteLongPreferences(
                    SHARED_NAME_ERROR_PSW,
                    SHARED_KEY_ERROR_PSW_FIRST_TIME,
                    0
            );
            SharedPreferenceManager.WriteIntPreferences(
                    SHARED_NAME_ERROR_PSW,
                    SHARED_KEY_ERROR_PSW_COUNT,
                    0
            );
        } else if (count >= ERROR_PSW_COUNT) {
            ToastUtil.showShort(R.string.login_error_retry_how_many_minutes);
            return;
        }

        // Dismissed only in the Fail branch of onEventLoginResult.
        getView().showLoading(ResourceUtils.getString(R.string.be_logging_in));
        ServiceCenter.getService(INikoLoginService.class).loginAccountPwd(accountUid, password, imei, TAG);
    }

    @Override
    public void loginFacebook() {
        getView().showLoading(ResourceUtils.getString(R.string.be_logging_in));
        // The third-party logins have no throttle and pass only the page key. Their failures are
        // tracked by channel in onEventLoginResult.
        ServiceCenter.getService(INikoLoginService.class).loginFacebook(TAG);
    }

    @Override
    public void loginGoogle() {
        getView().showLoading(ResourceUtils.getString(R.string.be_logging_in));
        ServiceCenter.getService(INikoLoginService.class).loginGoogle(TAG);
    }

    @Override
    public void loginTwitter() {
        getView().showLoading(ResourceUtils.getString(R.string.be_logging_in));
        ServiceCenter.getService(INikoLoginService.class).loginTwitter(TAG);
    }

    private void onEventLoginResult() {
        addDisposable(ServiceCenter
                .getService(INikoLoginService.class)
                .getLoginResultSubject(TAG)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NikoLoginResult>() {
                    @Override
                    public void accept(final NikoLoginResult info) throws Exception {
                        // Success does not call hideLoading here; onLoginSuccess is the only view
                        // call made.
                        if (info.mLoginResult == NikoLoginResult.LoginResult.Success) {  //成功
                            getView().onLoginSuccess();

                            // 账号密码登录
                            if (info.mLoginInfo.mLoginChannel == 1) {
                                // The reset runs only for channel 1, so a third-party login
                                // success does not clear an active password block.
                                SharedPreferenceManager.WriteLongPreferences(
                                        SHARED_NAME_ERROR_PSW,
                                        SHARED_KEY_ERROR_PSW_FIRST_TIME,
                                        0
                                );
                                SharedPreferenceManager.WriteIntPreferences(
                                        SHARED_NAME_ERROR_PSW,
                                        SHARED_KEY_ERROR_PSW_COUNT,
                                        0
                                );
                            }
                        } else if (info.mLoginResult == NikoLoginResult.LoginResult.NeedCompleteInfo) { //跳转
                            LogUtils.i(info);

                            KLog.info(TAG,"");
                            getView().onLoginToInfoComplete(info.mStatusRsp, info.mLoginInfo.mLoginData.uid, info.mLoginInfo.mLoginData.biztoken);
                        } else if (info.mLoginResult == NikoLoginResult.LoginResult.Fail) { //失败
                            LogUtils.e(info);

                            getView().hideLoading();
                            // 账号密码登录
                            if (info.mLoginInfo.mLoginChannel == 1) {
                                // Only password-login failures feed the throttle. Even for those,
                                // only code 10005 is counted.
                                loginAccountPwdFail(info.mErrorCode);
                            }
                            getView().onLoginFail(info.mErrorCode, info.mMessage, info.mQueryIndex + info.mErrorCode);

                            // The tracking payload reads "[code]message". For example, code 10005
                            // with message "x" gives "[10005]x".
                            Map map = new HashMap();
                            map.put("result", "[" + info.mErrorCode + "]"+ info.mMessage);

                            // Facebook
                            if (info.mLoginInfo.mLoginChannel == 8) {
                                // Only channels 8, 7 and 9 are tracked. A failure on any other
                                // channel sends no tracking event.
                                NikoTrackerManager.getInstance().onEvent(EventEnum.LOGIN_FACEBOOK_FAIL, map);
                            }
                            // Google
                            if (info.mLoginInfo.mLoginChannel == 7) {
                                NikoTrackerManager.getInstance().onEvent(EventEnum.LOGIN_GOOGLE_FAIL, map);
                            }
                            // Twitter
                            if (info.mLoginInfo.mLoginChannel == 9) {
                                NikoTrackerManager.getInstance().onEvent(EventEnum.LOGIN_TWITTER_FAIL, map);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                        KLog.error(TAG, throwable);
                    }
                }));
    }

    /**
     * The start time is written only while it is 0, so the 3-minute window runs from the first
     * failure, not the latest. The count can go above 20. The toast fires only when the count
     * equals 20 exactly; later blocked attempts get the same toast from loginAccountPwd.
     */
    private void loginAccountPwdFail(int errorCode) {
        // 用户名或密码错误
        if (errorCode == 10005) {
            long firstTime = SharedPreferenceManager.ReadLongPreferences(
                    SHARED_NAME_ERROR_PSW,
                    SHARED_KEY_ERROR_PSW_FIRST_TIME,
                    0
            );

            // After a successful login or an expired window has reset the time to 0, the next
            // failure starts a new window.
            if (firstTime == 0) {
                SharedPreferenceManager.WriteLongPreferences(
                        SHARED_NAME_ERROR_PSW,
                        SHARED_KEY_ERROR_PSW_FIRST_TIME,
                        System.currentTimeMillis()
                );
            }

            int count = SharedPreferenceManager.ReadIntPreferences(
                    SHARED_NAME_ERROR_PSW,
                    SHARED_KEY_ERROR_PSW_COUNT,
                    0
            );

            count = count + 1;

            SharedPreferenceManager.WriteIntPreferences(
                    SHARED_NAME_ERROR_PSW,
                    SHARED_KEY_ERROR_PSW_COUNT,
                    count
            );

            if (count == ERROR_PSW_COUNT) {
                ToastUtil.showShort(R.string.login_error_retry_how_many_minutes);
            }
        }
    }

    @Override
    public void loginSendSms(String phoneNum, String countryCode) {
        // This screen requests only text-message codes (way 0); there is no voice-call path.
        loginSendSms(phoneNum, countryCode, 0);
    }

    private void loginSendSms(String phoneNum, String countryCode, int way) {
        ServiceCenter.getService(INikoLoginService.class).loginSendSms(phoneNum, countryCode, way, TAG);
    }

    /**
     * Send results are routed by mResult alone. Values other than Success and Fail are ignored.
     */
    private void onEventLoginSendSmsResult() {
        addDisposable(ServiceCenter
                .getService(INikoLoginService.class)
                .getLoginSmsSendResultSubject(TAG)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NikoRequestResult>() {
                    @Override
                    public void accept(final NikoRequestResult info) throws Exception {
                        if (info.mResult == NikoRequestResult.Result.Success) {
                            LogUtils.i(info);

                            getView().onSendSmsCodeSuccess("");
                        } else if (info.mResult == NikoRequestResult.Result.Fail) {
                            LogUtils.e(info);

                            getView().onSendCodeError(info.mErrorCode, info.mMessage);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                        KLog.error(TAG, throwable);
                    }
                }));
    }
}
