/*
 * Connects the app's login, SMS, password and phone-binding flows to a shared LoginProxy singleton
 * and reports each result through a caller-supplied Callback. The constructor creates the parser,
 * registers a single static main-looper handler, and configures and initialises the SDK and device
 * info. Request methods only forward arguments; replies arrive later as SDK messages on that
 * handler, which passes them to UdbEventParser. The parser either reports the result directly or
 * hands it to a per-type helper that calls the Callback. The user-status query goes through
 * HuyaAuth instead, and its reply reaches the same parser through an anonymous callback.
 */
package com.dallevex.niko.usersystem.login.util;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.ThreadUtils;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.usersystem.login.bean.LoginFailReason;
import com.dallevex.niko.usersystem.login.helper.AnonymousEventHelper;
import com.dallevex.niko.usersystem.login.helper.LoginEventHelper;
import com.dallevex.niko.usersystem.login.helper.SendSmsEventHelper;
import com.dallevex.niko.usersystem.login.helper.SmsModPswEventHelper;
import com.dallevex.niko.usersystem.login.helper.VerifySmsEventHelper;
import com.huyaudbunify.HuyaAuth;
import com.huyaudbunify.HuyaAuthCallBack;
import com.huyaudbunify.bean.ResGetUserStatus;
import com.huyaudbunify.bean.ThirdLoginOption;
import com.hysdkproxy.HYHandler;
import com.hysdkproxy.LoginEvent;
import com.hysdkproxy.LoginProxy;
import com.hysdkproxy.ProxyEventHandlerEx;
import com.hysdkproxy.proxydata.AuthEvent;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.monitor.NikoMonitorManager;

/**
 * Wraps the login SDK: each request method forwards to LoginProxy, and SDK replies come back
 * through the newest instance's HYHandler and are turned into Callback calls by UdbEventParser.
 */
public class NikoUdbProxy {
    /**
     * Created before the handler is registered, so a handler event never finds it null; only the
     * handler built by this instance reads it.
     */
    private final UdbEventParser mParser;
    /**
     * Prefix for every log line written by the proxy and the inner parser; it is static, so every
     * instance shares it.
     */
    private static String TAG = "Login_" + NikoUdbProxy.class.getSimpleName() + "  ";
    /**
     * Error-log prefix made by putting a Chinese "error" marker before TAG, used only on failure
     * paths.
     */
    private static String TAG_ERROR = "错误: Error_" + TAG;
    /**
     * The handler of the newest instance; a later instance replaces it with its own, so the handler
     * methods call the mParser of the newest instance.
     */
    private static HYHandler sHandler;

    public NikoUdbProxy(@NonNull Callback callback, String strDeviceId, String countryId, String strCountry) {
        mParser = new UdbEventParser(callback);
        // The handler of an earlier instance is removed, so SDK events reach this instance alone.
        if (sHandler != null) {
            LoginProxy.getInstance().removeHandler(sHandler);
        }
        sHandler = createUdbEventHandler();
        LoginProxy.getInstance().addHandler(sHandler);
        // The servant name is fixed here, and developer mode is on whenever NikoEnv reports a
        // non-official environment.
        LoginProxy.getInstance().setServantName("huyaudbyomeui");
        LoginProxy.getInstance().setDeveloper(!NikoEnv.isOfficial());
        LoginProxy.getInstance().init(CommonApplication.getContext(), "");
        KLog.info(TAG, "init set lcId:" + strDeviceId + "  countryId:" + countryId + " CountryCode:" + strCountry);
        // Device and country are sent to the SDK only after init, and the same country values are
        // also reported to the monitor's country collector.
        LoginProxy.getInstance().setDeviceInfo(strDeviceId, countryId);
        NikoMonitorManager.getInstance().getCountryCollector().reportCountrySdk(countryId, strCountry);
        KLog.debug(TAG, "NikoLoginProxy created");
    }

    /**
     * Repeats the constructor's device-info and country-report steps without touching the handler
     * or re-running init; it has no main-thread check, so it may be called from any thread.
     */
    public void updateDeviceInfo(String strDeviceId, String countryId, String strCountry) {
        KLog.info(TAG, "change set countryId:" + countryId + "  lcId:" + strDeviceId + "   countryCode:" + strCountry);
        LoginProxy.getInstance().setDeviceInfo(strDeviceId, countryId);
        NikoMonitorManager.getInstance().getCountryCollector().reportCountrySdk(countryId, strCountry);
    }

    /**
     * Only the mobile number and appCtx are logged, never the password argument; the outcome comes
     * back later as an SDK event, not as a return value.
     */
    public void loginAccountPwd(String strMobile, String sha1Psw, String appCtx) {
        // Every LoginProxy request method here starts with this guard and throws a
        // RuntimeException when called on the main thread; getUserSecurityStatus and
        // updateDeviceInfo have no such guard.
        if (ThreadUtils.isMainThread()) {
            throw new RuntimeException("请求不能在主线程");
        }
        KLog.info(TAG, "loginAccountPwd strMobile:" + strMobile + "  appCtx:" + appCtx);
        LogUtils.e(TAG + "loginAccountPwd strMobile:" + strMobile + "  appCtx:" + appCtx);
        LoginProxy.getInstance().loginPassport(strMobile, sha1Psw, appCtx);
    }

    public void loginThird(String strToken, String strTokenSecret, String strOpenId, int openType, String appCtx) {
        if (ThreadUtils.isMainThread()) {
            throw new RuntimeException("请求不能在主线程");
        }
        // An openType of -1 is logged and the method returns without calling the SDK, so no
        // Callback method fires for this request.
        if (openType == -1) {
            LogUtils.e(TAG_ERROR + "登录类型不对");
            KLog.error(TAG_ERROR, "登录类型不对");
            return;
        }
        KLog.info(TAG, "loginThird strOpenId:" + strOpenId + "  openType:" + openType + "  appCtx:" + appCtx);
        LogUtils.e(TAG + "loginThird strOpenId:" + strOpenId + "  openType:" + openType + "  appCtx:" + appCtx);
        // The token is passed to thirdLogin on its own, while the token secret, open id and a
        // fixed terminal type travel in the option object.
        ThirdLoginOption thirdLoginOption = new ThirdLoginOption();
        thirdLoginOption.tokenSecret = strTokenSecret;
        thirdLoginOption.partnerUid = strOpenId;
        thirdLoginOption.appTerminalType = "yome_v2";
        LoginProxy.getInstance().thirdLogin(openType, strToken, thirdLoginOption, appCtx);
    }

    public void sendLoginSms(String strMobile, int deliverType, String appCtx) {
        if (ThreadUtils.isMainThread()) {
            throw new RuntimeException("请求不能在主线程");
        }
        KLog.info(TAG, "sendLoginSms strMobile:" + strMobile + "  deliverType:" + deliverType + "  appCtx:" + appCtx);
        LogUtils.e(TAG + "sendLoginSms strMobile:" + strMobile + "  deliverType:" + deliverType + "  appCtx:" + appCtx);
        // deliverType is forwarded as given, followed by a fixed 0 third argument.
        LoginProxy.getInstance().sendLoginPhoneSms(strMobile, deliverType, 0, appCtx);
    }

    public void loginWithSms(String strMobile, String smsCode, String appCtx) {
        if (ThreadUtils.isMainThread()) {
            throw new RuntimeException("请求不能在主线程");
        }
        KLog.info(TAG, "loginWithSms strMobile:" + strMobile + "  appCtx:" + appCtx);
        LogUtils.e(TAG + "loginWithSms strMobile:" + strMobile + "  appCtx:" + appCtx);
        LoginProxy.getInstance().loginPhoneSms(strMobile, smsCode, appCtx);
    }

    /**
     * Takes no appCtx, unlike the other requests, so the SDK call carries no caller context.
     */
    public void loginAnonymous() {
        if (ThreadUtils.isMainThread()) {
            throw new RuntimeException("请求不能在主线程");
        }
        KLog.info(TAG, "start login loginAnonymous");
        LogUtils.e(TAG + "start login loginAnonymous");
        LoginProxy.getInstance().loginHyAnonymouse();
    }

    public void loginAuto(long uid, String sHyCred, String appCtx) {
        if (ThreadUtils.isMainThread()) {
            throw new RuntimeException("请求不能在主线程");
        }
        KLog.info(TAG, "loginAuto uid:" + uid + "  appCtx:" + appCtx);
        // Only the uid is logged, never the credential string.
        LogUtils.i(TAG + "loginAuto uid:" + uid);
        LoginProxy.getInstance().credLogin(uid, sHyCred, appCtx);
    }

    public void sendForgetPswSms(String strMobile, int deliverType, String appCtx) {
        if (ThreadUtils.isMainThread()) {
            throw new RuntimeException("请求不能在主线程");
        }
        KLog.info(TAG, "sendForgetPswSms strMobile:" + strMobile + "  deliverType:" + deliverType + "  appCtx:" + appCtx);
        LogUtils.e(TAG + "sendForgetPswSms strMobile:" + strMobile + "  deliverType:" + deliverType + "  appCtx:" + appCtx);
        // The mobile number fills both of the SDK's first two arguments, and verifyForgetPswSms
        // passes it the same way.
        LoginProxy.getInstance().findPwd_sendSms(strMobile, strMobile, appCtx);
    }

    public void verifyForgetPswSms(String strMobile, String smsCode, String appCtx) {
        if (ThreadUtils.isMainThread()) {
            throw new RuntimeException("请求不能在主线程");
        }
        KLog.info(TAG, "verifyForgetPswSms strMobile:" + strMobile + "  appCtx:" + appCtx);
        LogUtils.e(TAG + "verifyForgetPswSms strMobile:" + strMobile + "  appCtx:" + appCtx);
        LoginProxy.getInstance().findPwd_verifySms(strMobile, strMobile, smsCode, appCtx);
    }

    /**
     * Final step of the forget-password trio (findPwd_sendSms, findPwd_verifySms, findPwd);
     * nothing in this class tracks or enforces their order.
     */
    public void setForgetPswPwd(String strMobile, String sha1Psw, String appCtx) {
        if (ThreadUtils.isMainThread()) {
            throw new RuntimeException("请求不能在主线程");
        }
        KLog.info(TAG, "setForgetPswPwd strMobile:" + strMobile + "  appCtx:" + appCtx);
        LogUtils.e(TAG + "setForgetPswPwd strMobile:" + strMobile + "  appCtx:" + appCtx);
        LoginProxy.getInstance().findPwd(strMobile, sha1Psw, appCtx);
    }

    /**
     * Binding a phone takes two calls, this send and verifyBindPhoneSms, both keyed by uid and the
     * new mobile; loginType is passed only in the verify step.
     */
    public void sendBindPhoneSms(long uid, String strMobile, int deliverType, String appCtx) {
        if (ThreadUtils.isMainThread()) {
            throw new RuntimeException("请求不能在主线程");
        }
        KLog.info(TAG, "sendBindPhoneSms strMobile:" + strMobile + "  deliverType:" + deliverType + "  appCtx:" + appCtx);
        LogUtils.e(TAG + "sendBindPhoneSms strMobile:" + strMobile + "  deliverType:" + deliverType + "  appCtx:" + appCtx);
        LoginProxy.getInstance().bindMobile_SendSms(uid, strMobile, deliverType, appCtx);
    }

    public void verifyBindPhoneSms(long uid, String strMobile, String smsCode, String loginType, String appCtx) {
        if (ThreadUtils.isMainThread()) {
            throw new RuntimeException("请求不能在主线程");
        }
        KLog.info(TAG, "verifyBindPhoneSms strMobile:" + strMobile + "  appCtx:" + appCtx);
        LogUtils.e(TAG + "verifyBindPhoneSms strMobile:" + strMobile + "  appCtx:" + appCtx);
        LoginProxy.getInstance().bindMobile_VerifySms(uid, strMobile, smsCode, loginType, appCtx);
    }

    /**
     * Rebinding runs in two pairs: unBind_sendSms and unBind_verifySms confirm the current phone
     * by uid alone, then bindNew_sendSms and bindNew_verifySms add the new mobile.
     */
    public void sendReBindPhoneOldSms(long uid, int deliverType, String appCtx) {
        if (ThreadUtils.isMainThread()) {
            throw new RuntimeException("请求不能在主线程");
        }
        KLog.info(TAG, "sendReBindPhoneOldSms  uid:" + uid + " deliverType:" + deliverType + "  appCtx:" + appCtx);
        LogUtils.e(TAG + "sendReBindPhoneOldSms  uid:" + uid + " deliverType:" + deliverType + "  appCtx:" + appCtx);
        LoginProxy.getInstance().unBind_sendSms(uid, deliverType, appCtx);
    }

    public void verifyReBindPhoneOldSms(long uid, String smsCode, String appCtx) {
        if (ThreadUtils.isMainThread()) {
            throw new RuntimeException("请求不能在主线程");
        }
        KLog.info(TAG, "verifyReBindPhoneOldSms uid:" + uid + "  appCtx:" + appCtx);
        LogUtils.e(TAG + "verifyReBindPhoneOldSms uid:" + uid + "  appCtx:" + appCtx);
        LoginProxy.getInstance().unBind_verifySms(uid, smsCode, appCtx);
    }

    public void sendReBindPhoneNewSms(long uid, String strMobile, int deliverType, String appCtx) {
        if (ThreadUtils.isMainThread()) {
            throw new RuntimeException("请求不能在主线程");
        }
        KLog.info(TAG, "sendReBindPhoneNewSms strMobile:" + strMobile + "  deliverType:" + deliverType + "  appCtx:" + appCtx);
        LogUtils.e(TAG + "sendReBindPhoneNewSms strMobile:" + strMobile + "  deliverType:" + deliverType + "  appCtx:" + appCtx);
        LoginProxy.getInstance().bindNew_sendSms(uid, strMobile, deliverType, appCtx);
    }

    public void verifyReBindPhoneNewSms(long uid, String strMobile, String smsCode, String appCtx) {
        if (ThreadUtils.isMainThread()) {
            throw new RuntimeException("请求不能在主线程");
        }
        KLog.info(TAG, "verifyReBindPhoneNewSms strMobile:" + strMobile + "  appCtx:" + appCtx);
        LogUtils.e(TAG + "verifyReBindPhoneNewSms strMobile:" + strMobile + "  appCtx:" + appCtx);
        LoginProxy.getInstance().bindNew_verifySms(uid, strMobile, smsCode, appCtx);
    }

    public void sendModifyPswSms(long uid, int deliverType, String appCtx) {
        if (ThreadUtils.isMainThread()) {
            throw new RuntimeException("请求不能在主线程");
        }
        KLog.info(TAG, "sendModifyPswSms uid:" + uid + " deliverType:" + deliverType + "  appCtx:" + appCtx);
        LogUtils.e(TAG + "sendModifyPswSms uid:" + uid + " deliverType:" + deliverType + "  appCtx:" + appCtx);
        // All three modify-password calls pass an empty string as the second SDK argument;
        // deliverType appears only in the logs.
        LoginProxy.getInstance().modPwd_sendSms(uid, "", appCtx);
    }

    public void verifyModifyPswSms(long uid, String smsCode, String appCtx) {
        if (ThreadUtils.isMainThread()) {
            throw new RuntimeException("请求不能在主线程");
        }
        KLog.info(TAG, "verifyModifyPswSms uid:" + uid);
        LogUtils.e(TAG + "verifyModifyPswSms uid:" + uid);
        LoginProxy.getInstance().modPwd_verifySms(uid, "", smsCode, appCtx);
    }

    public void setPswModifyPsw(long uid, String sha1Psw, String appCtx) {
        if (ThreadUtils.isMainThread()) {
            throw new RuntimeException("请求不能在主线程");
        }
        KLog.info(TAG, "setPswModifyPsw uid:" + uid + "  appCtx:" + appCtx);
        LogUtils.e(TAG + "setPswModifyPsw uid:" + uid + "  appCtx:" + appCtx);
        LoginProxy.getInstance().modPwd(uid, "", sha1Psw, appCtx);
    }

    /**
     * Runs on any thread and goes through HuyaAuth rather than LoginProxy, so the reply does not
     * pass through sHandler; udbId and the caller's mobile mask are captured so the parser has a
     * fallback when the query fails.
     */
    public void getUserSecurityStatus(long udbId, String mobile) {
        LogUtils.i(TAG + "udbId:" + udbId + "  mobileMask:" + mobile);
        KLog.info(TAG, "udbId:" + udbId + "  mobileMask:" + mobile);
        HuyaAuth.getInstance().getUserStatus(udbId, new HuyaAuthCallBack<ResGetUserStatus>(ResGetUserStatus.class) {
            @Override
            public void hyCallBack(ResGetUserStatus data) {
                mParser.onEvent(data, udbId, mobile);
            }
        });
    }


    /**
     * An inner (non-static) class, so it shares the outer TAG values; it forwards every outcome to
     * the one Callback given at construction.
     */
    public class UdbEventParser {
        private final Callback mCallback;

        UdbEventParser(Callback callback) {
            mCallback = callback;
        }

        /**
         * Has three outcomes. A null response or header, or a nonzero ret, calls the two-argument
         * onGetUserState with the caller's cellMask. A ret of 0 calls the three-argument overload
         * with the server's mask. For example, getHasPassword() of 1 gives hasPwd true, while 0 or
         * 2 gives false.
         */
        public void onEvent(ResGetUserStatus data, long udbId, String cellMask) {
            KLog.info(TAG, ObjectUtil.objectToString(data));
            LogUtils.i(TAG + ObjectUtil.objectToString(data));
            if (data != null && data.getHeader() != null) {
                if (data.getHeader().getRet() != 0) {
                    mCallback.onGetUserState(udbId, cellMask);
                    KLog.error(TAG_ERROR, ObjectUtil.objectToString(data.getHeader()));
                    LogUtils.e(TAG_ERROR + ObjectUtil.objectToString(data));
                } else {
                    mCallback.onGetUserState(udbId, data.getMobileMask(), data.getHasPassword() == 1);
                }
            } else {
                mCallback.onGetUserState(udbId, cellMask);
                KLog.error(TAG_ERROR, "data is null");
                LogUtils.e(TAG_ERROR + "data is null");
            }

        }

        /**
         * A null strReason becomes an empty string, so onNewLogin never gets a null reason; uid
         * and uReason are passed through unchanged.
         */
        public void onEvent(LoginEvent.ETNewLogin event) {
            LogUtils.e(TAG + "================================");
            String strSource = "";
            LogUtils.e(TAG + ObjectUtil.objectToString(event));
            KLog.info(TAG, ObjectUtil.objectToString(event));
            if (event.strReason != null) {
                strSource = new String(event.strReason);
            }
            mCallback.onNewLogin(event.uid, event.uReason, strSource);
        }

        /**
         * Chooses a branch by runtime type, and the first matching instanceof wins. Each of the
         * five known event types goes to its own helper, which calls the Callback. A timeout
         * passes the event's context to onTimeOut. Any other type is only logged, and no Callback
         * method fires.
         */
        public void onEvent(AuthEvent.AuthBaseEvent event) {
            LogUtils.i(TAG + "udb callback--------------------------------------------------------");
            LogUtils.i(TAG + ObjectUtil.objectToString(event));
            KLog.info(TAG, ObjectUtil.objectToString(event));
            if (event instanceof AuthEvent.LoginEvent) {
                LoginEventHelper.parseEvent((AuthEvent.LoginEvent) event, mCallback);
            } else if (event instanceof AuthEvent.AnonymousEvent) {
                AnonymousEventHelper.parseEvent((AuthEvent.AnonymousEvent) event, mCallback);
            } else if (event instanceof AuthEvent.SendSmsEvent) {
                SendSmsEventHelper.parseEvent((AuthEvent.SendSmsEvent) event, mCallback);
            } else if (event instanceof AuthEvent.VerifySmsCodeEvent) {
                VerifySmsEventHelper.parseEvent((AuthEvent.VerifySmsCodeEvent) event, mCallback);
            } else if (event instanceof AuthEvent.SmsModPwdEvent) {
                SmsModPswEventHelper.parseEvent((AuthEvent.SmsModPwdEvent) event, mCallback);
            } else if (event instanceof AuthEvent.TimeoutEvent) {
                LogUtils.e(TAG + ObjectUtil.objectToString(event));
                AuthEvent.TimeoutEvent t = (AuthEvent.TimeoutEvent) event;
                mCallback.onTimeOut(t.context);
            } else {
                //其他未知情况暂不处理
                LogUtils.e(event);
                KLog.info(TAG_ERROR, ObjectUtil.objectToString(event));
            }
        }
    }

    @NonNull
    private HYHandler createUdbEventHandler() {
        // The handler is bound to the main looper, and each annotated method receives the messages
        // whose id matches its annotation; onNewLogin therefore runs on the main thread and calls
        // the parser there.
        return new HYHandler(Looper.getMainLooper()) {
            //新登录事件
            @HYHandler.MessageHandler(message = 110013)
            public void onNewLogin(LoginEvent.ETNewLogin event) {
                mParser.onEvent(event);
            }

            //所有认证回调事件
            @HYHandler.MessageHandler(message = 110004)
            public void onAuthRes(LoginEvent.LoginResNGEvent et) {
                // Auth results move off the main thread before parsing, so the helpers and the
                // Callback methods they call run on the thread ThreadUtils provides, not the main
                // thread.
                ThreadUtils.runOnOtherThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only when uSrvResCode equals 4 is the event cast to ProxyLoginResNGEvent
                        // and its wrapped AuthBaseEvent parsed; with any other code the event is
                        // logged and no Callback method fires.
                        if (et.uSrvResCode == 4) {
                            ProxyEventHandlerEx.ProxyLoginResNGEvent p = (ProxyEventHandlerEx.ProxyLoginResNGEvent) et;
                            mParser.onEvent(p.event);
                        } else {
                            KLog.error(TAG_ERROR, " et.uSrvResCode  is error; uSrvResCode:" + et.uSrvResCode);
                            LogUtils.e(et);
                        }
                    }
                });
            }
        };
    }

    /**
     * Implemented by the caller. Call threads differ by path: onNewLogin arrives on the main
     * thread, auth results arrive on the ThreadUtils worker, and onGetUserState arrives on
     * whatever thread HuyaAuth uses for its callback.
     */
    public interface Callback {

        void onLoginSuccess(String strMobile, long uid, String udbToken, String strToken, String strNickName, String strIcon);

        void onLoginFail(String strMobile,
                         LoginFailReason type,
                         int failCode,
                         String failMsg,
                         int resCode);


        void onSendSmsSuccess(String strMobile);

        void onSendSmsFail(String strMobile,
                           LoginFailReason type,
                           int failCode,
                           String failMsg,
                           int enum_type);


        void onVerifySmsSuccess(String strMobile);

        void onVerifySmsFail(String strMobile,
                             LoginFailReason type,
                             int failCode,
                             String failMsg);


        void onSmsModPswSuccess(String imageUrl);

        void onSmsModPswFail(String imageUrl,
                             LoginFailReason type,
                             int failCode,
                             String failMsg);

        /**
         * Receives the TimeoutEvent's context string, despite the parameter name.
         */
        void onTimeOut(String strMobile);

        /**
         * reason is never null here, because the parser replaces a null with an empty string.
         */
        void onNewLogin(long uid,
                        int reasonCode,
                        String reason);

        void onAnonymousLoginSuccess(String appCtx, long uid);

        void onAnonymousLoginFail(String appCtx,
                                  LoginFailReason failType,
                                  int failCode,
                                  String failMsg,
                                  int resCode);

        /**
         * Called when the status query fails or returns no header, with the mask the caller passed
         * in, not one from the server.
         */
        void onGetUserState(long udbid, String mobileMask);

        /**
         * Called only when the status query succeeds with ret 0; mobileMask comes from the server,
         * and hasPwd is true only when the server's flag equals 1.
         */
        void onGetUserState(long udbid, String mobileMask, boolean hasPwd);
    }
}
