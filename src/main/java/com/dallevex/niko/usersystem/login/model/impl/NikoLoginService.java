/*
 * Runs the app's account flows: password, SMS and Facebook, Google or Twitter login, automatic
 * login from saved credentials, anonymous login, and SMS-checked password and phone changes. Each
 * request records its step in a mutable state object (mLoginInfo, mLoginInfoAuto,
 * mLoginInfoAnonymous or mSmsInfo), publishes it, and hands that object's step key to
 * NikoUdbProxy. Replies come back through mUdbCallback with the same key, and the handlers match
 * it against each object's current step to choose a branch. A udb login then queries user-info
 * status and logs in through AccountMgr before UserMgr saves the session. Pages get results from
 * PublishSubjects filtered by their strUser tag.
 */
package com.dallevex.niko.usersystem.login.model.impl;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.UserDataRsp;
import com.duowan.Show.UserInfoStatusRsp;
import com.duowan.ark.ArkProperties;
import com.duowan.ark.ArkUtils;
import com.duowan.ark.framework.service.AbsXService;
import com.duowan.ark.util.KLog;
import com.duowan.wup.AppLoginData;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.api.NSVerifyApi;
import com.dallevex.niko.CrashGetUtil;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.DependencyProperty;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.base.utils.ThreadUtils;
import com.dallevex.niko.base.utils.base64.Base64;
import com.dallevex.niko.common.push.event.AutoLoginStateEvent;
import com.dallevex.niko.common.websocket.PushNoticeUtil;
import com.dallevex.niko.common.webview.plugin.JsBridge.event.BindPhoneResultEvent;
import com.dallevex.niko.login.api.EventLogin;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.event.TokenLoginErrorEvent;
import com.dallevex.niko.usersystem.login.bean.LoginFailReason;
import com.dallevex.niko.usersystem.login.bean.NikoLoginAnonymousInfo;
import com.dallevex.niko.usersystem.login.bean.NikoLoginAutoInfo;
import com.dallevex.niko.usersystem.login.bean.NikoLoginChannel;
import com.dallevex.niko.usersystem.login.bean.NikoLoginInfo;
import com.dallevex.niko.usersystem.login.bean.NikoSecurityLevel;
import com.dallevex.niko.usersystem.login.bean.NikoSmsInfo;
import com.dallevex.niko.usersystem.login.bean.NikoStepUtils;
import com.dallevex.niko.usersystem.login.eventbean.NikoLoginResult;
import com.dallevex.niko.usersystem.login.eventbean.NikoRequestResult;
import com.dallevex.niko.usersystem.login.eventbean.NikoSecurityInfo;
import com.dallevex.niko.usersystem.login.model.INikoLoginService;
import com.dallevex.niko.usersystem.login.util.AreaCodeUtil;
import com.dallevex.niko.usersystem.login.util.NikoReportLoginInfoManager;
import com.dallevex.niko.usersystem.login.util.NikoSecurityManager;
import com.dallevex.niko.usersystem.login.util.NikoUdbProxy;
import com.dallevex.niko.usersystem.manager.AccountMgr;
import com.dallevex.niko.usersystem.serviceapi.api.NikoUserHomepageApi;
import com.dallevex.niko.usersystem.serviceapi.response.TokenLoginResponse;
import com.dallevex.niko.usersystem.thirdlogin.ThirdLoginUtil;
import com.dallevex.niko.usersystem.thirdlogin.bean.ThirdLoginResult;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.http.exception.TafException;
import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.network.NetworkManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;
import huya.com.report.uploadLog.logautoanalyze.AutoAnalyzeLogReport;
import huya.com.report.uploadLog.logautoanalyze.function.UploadLogTask;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

public class NikoLoginService extends AbsXService implements INikoLoginService {
    /**
     * Prefix used by both LogUtils and KLog lines; TAG_ERROR wraps it again for lines written on
     * error paths.
     */
    private static String TAG = "Login_" + NikoLoginService.class.getSimpleName() + "  ";
    private static String TAG_ERROR = "错误: Error_" + TAG;

    /**
     * Created in onStart, so every request method below depends on onStart having run; all udb
     * replies come back through mUdbCallback.
     */
    private NikoUdbProxy mUdbProxy;

    //登录相关信息
    private NikoLoginInfo mLoginInfo = new NikoLoginInfo();
    /**
     * Login data of the last session set up by doLoginSuccessImpl, replaced by an empty object on
     * logout. The modify-password and bind-phone relogins read mStrMobile and regOrigin from it,
     * so after a logout the modify-password setup finds no number.
     */
    private AppLoginData mAppLoginData = new AppLoginData();
    //自动登录相关信息
    private NikoLoginAutoInfo mLoginInfoAuto = new NikoLoginAutoInfo();
    //匿名登录相关信息
    private NikoLoginAnonymousInfo mLoginInfoAnonymous = new NikoLoginAnonymousInfo();
    //当前登录状态
    private DependencyProperty<NikoLoginInfo> mLoginInfoProperty = DependencyProperty.createDefault(mLoginInfo);
    /**
     * Observers see each step change of automatic login; the end and failure paths of explicit
     * logins also push resetLoginAuto through it.
     */
    private DependencyProperty<NikoLoginAutoInfo> mLoginInfoAutoProperty = DependencyProperty.createDefault(mLoginInfoAuto);

    //短信相关信息
    private NikoSmsInfo mSmsInfo = new NikoSmsInfo();
    /**
     * One object serves every SMS flow, so only the step set by the most recent start call is
     * current and replies are matched against that step.
     */
    private DependencyProperty<NikoSmsInfo> mSmsInfoProperty = DependencyProperty.createDefault(mSmsInfo);
    //发送短信返回的结果,  mStrUser来然区分对象，防止因多页面对象交互使用错误
    private PublishSubject<NikoRequestResult> mLoginSmsSendResultSubject = PublishSubject.create();
    //登录返回的结果,  mStrUser来然区分对象，防止因多页面对象交互使用错误
    private PublishSubject<NikoLoginResult> mLoginResultSubject = PublishSubject.create();
    //忘记密码返回的结果,  mStrUser来然区分对象，防止因多页面对象交互使用错误
    private PublishSubject<NikoRequestResult> mForgetPswResultSubject = PublishSubject.create();
    //修改密码返回的结果,  mStrUser来然区分对象，防止因多页面对象交互使用错误
    private PublishSubject<NikoRequestResult> mModifyPswResultSubject = PublishSubject.create();
    //绑定手机号返回的结果,  mStrUser来然区分对象，防止因多页面对象交互使用错误
    private PublishSubject<NikoRequestResult> mBindPhoneResultSubject = PublishSubject.create();
    //更换手机号返回的结果,  mStrUser来然区分对象，防止因多页面对象交互使用错误
    private PublishSubject<NikoRequestResult> mReBindPhoneResultSubject = PublishSubject.create();

    /**
     * Created lazily by getSecurityManager on the first dialog or page action it is asked for.
     */
    private NikoSecurityManager mSecurityManager;
    /**
     * Starts without a value, unlike the properties above. Udb security replies, silent relogins,
     * the new-number rebind and logout feed it, and the subscription made in onEvent reacts in
     * doOnSecurityChange.
     */
    private DependencyProperty<NikoSecurityInfo> mSecurityInfoProperty = DependencyProperty.create();

    /**
     * Created on the first addDisposable and set back to null by dispose, because a disposed
     * CompositeDisposable would immediately dispose anything added to it later.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Kept apart from mCompositeDisposable so cancelLoginAuto can stop the zipped automatic server
     * login without touching other pending requests.
     */
    private Disposable mDisposableAutoLogin;

    @Override
    public void onStart(AbsXService... services) {
        super.onStart(services);
        KLog.info(TAG, "onStart");
        // mUdbCallback is an instance field, so its initializer has already run by now although it
        // is declared at the end of the class; language, country and region come from
        // UserRegionLanguageMgr at start time.
        mUdbProxy = new NikoUdbProxy(mUdbCallback,
                UserRegionLanguageMgr.getEnsuredLanguage(),
                UserRegionLanguageMgr.getCountryId(),
                UserRegionLanguageMgr.getRegionCode());
        // Called after the proxy exists, because the country-code handler subscribed there calls
        // mUdbProxy.updateDeviceInfo.
        onEvent();
    }

    /**
     * Runs on a background thread whenever network availability changes. A switch to connected
     * while no account is logged in calls autoLogin again, which is how an automatic login that
     * loginAuto skipped while offline gets another chance.
     */
    @Subscribe(threadMode = ThreadMode.BackgroundThread)
    public void onNetworkStatusChanged(ArkProperties.NetworkAvailableSet<Boolean> event) {
        if (event.newValue && !UserMgr.getInstance().isLogged()) {
            LogUtils.e(TAG + "Network is Connected, go auto login.");
            KLog.info(TAG, "Network is Connected, go auto login. ");
            autoLogin();
        }
    }


    @Override
    public void onStop() {
        KLog.info(TAG, "onStop");
        super.onStop();
    }

    @Override
    public void setLcId(String lcId) {
        // Only the first device-info argument comes from the caller; country and region are reread
        // from UserRegionLanguageMgr on each call.
        mUdbProxy.updateDeviceInfo(lcId, UserRegionLanguageMgr.getCountryId(), UserRegionLanguageMgr.getRegionCode());
    }

    /**
     * Ends the account session and falls back to anonymous login. doLoginFail, a forced logout in
     * doLoginFailAuto, failed relogins after a password or phone change, an empty number at
     * modify-password setup and onNewLogin all call it, so each of those paths ends with an
     * anonymous login request.
     */
    @Override
    public void logout() {
        KLog.info(TAG, " logout");
        // Observers of the security property get an empty value, so nothing keeps showing the
        // previous account's security state.
        mSecurityInfoProperty.onNext(new NikoSecurityInfo());
        // A fresh object drops mStrMobile and regOrigin of the previous session, which the
        // modify-password and bind-phone relogins read.
        mAppLoginData = new AppLoginData();
        UserMgr.getInstance().clearUserInfoStatusRsp();
        UserMgr.getInstance().clearLoginInfo();
        ThirdLoginUtil.getInstance().logout();
        PushNoticeUtil.getInstance().close();
        NS.get(NSVerifyApi.class).unVerifyTokenIfNeed(null);
        ArkUtils.send(new EventLogin.LoginOut(null, "", 0));
        KLog.info(TAG, " go anonymityLogin");
        // Started after the LoginOut event is sent and UserMgr has been cleared, so the anonymous
        // request runs with no account session left.
        anonymityLogin();
        CrashGetUtil.updateExtraInfo(CommonApplication.getContext());
    }

    /**
     * Keeps the udb request off the main thread: a call from the main thread is moved to a
     * ThreadUtils worker, a call from any other thread runs in place. Every public request method
     * below uses the same check.
     */
    private void anonymityLogin() {
        if (ThreadUtils.isMainThread()) {
            ThreadUtils.runOnOtherThread(() -> anonymityLoginImpl());
        } else {
            anonymityLoginImpl();
        }
    }

    private void anonymityLoginImpl() {
        // Returns early once UserMgr holds anonymous user info, which doOnAnonymousLoginSuccess
        // saves when an anonymous login completes without an account login.
        if (UserMgr.getInstance().getAnonymityUserInfo() != null) {
            LogUtils.e(TAG + "already anonymity Logged");
            KLog.info(TAG, "already anonymity Logged");
            return;
        }
        LogUtils.e(TAG + "anonymityLogin");
        KLog.info(TAG, "anonymityLogin");
        // Records the start time that doOnAnonymousLoginSuccess and doOnAnonymousLoginFail report
        // as the request duration.
        mLoginInfoAnonymous.setStartAnonymous();
        mUdbProxy.loginAnonymous();
    }

    /**
     * Requires a connection and no automatic login already in progress; both checks return without
     * a callback, and onNetworkStatusChanged calls autoLogin again when the network comes back.
     */
    private void loginAuto(long uid, String cred, String strMobile){
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            KLog.error(TAG, "is Network Available");
            return;
        }
        if (mLoginInfoAuto.hasLogging()) {
            LogUtils.e(TAG + "正在自动登录");
            KLog.info(TAG, "正在自动登录");
            return;
        }
        LogUtils.i(TAG + "开始自动登录>>>>>>>>>>>>>>>");
        KLog.info(TAG, "开始自动登录>>>>>>>>>>>>>>>");
        // The step key produced by setStartLoginAutoUdb is what the udb reply carries back;
        // doOnLoginSuccess and doOnLoginFail route on it to the first-attempt branches.
        mLoginInfoAutoProperty.onNext(mLoginInfoAuto.setStartLoginAutoUdb(uid, cred, strMobile, 1));
        mUdbProxy.loginAuto(uid, cred, mLoginInfoAuto.getStepKey());
    }

    /**
     * Marks automatic login as cancelled rather than aborting the udb request: a late udb reply
     * then matches the cancel branches, which only call setLoginFinished, while the zipped server
     * login is disposed outright.
     */
    @Override
    public void cancelLoginAuto() {
        mLoginInfoAutoProperty.onNext(mLoginInfoAuto.cancelLoginAuto(1));
        disposeDisposableAutoLogin();
    }

    @Override
    public void loginAccountPwd(String areaCode, String mobile, String sha1Psw, String strUser) {
        if (ThreadUtils.isMainThread()) {
            ThreadUtils.runOnOtherThread(() -> loginAccountPwdImpl(getStrMobile(areaCode, mobile), sha1Psw, strUser));
        } else {
            loginAccountPwdImpl(getStrMobile(areaCode, mobile), sha1Psw, strUser);
        }
    }

    private void loginAccountPwdImpl(String strMobile, String sha1Psw, String strUser) {
        // The account-password step key set here is matched by the isStepLoginAccountPswUdb
        // branches when udb answers.
        mLoginInfoProperty.onNext(mLoginInfo.setStartAccountPwd(strMobile, strUser, 1));
        mUdbProxy.loginAccountPwd(strMobile, sha1Psw, mLoginInfo.getStepKey());
    }

    /**
     * Logs in again with the new password after a modify-password setup succeeds, carrying the
     * current user status and info into mLoginInfo. The reply lands in the
     * isStepLoginAccountPswUdbOfModifyPsw branches, which refresh tokens in place instead of
     * running a full login.
     */
    private void loginReLoginOfModifyPswSuccess(String strMobile, String sha1Psw, @NikoLoginChannel int loginChannel, UserInfoStatusRsp userInfoStatusRsp, UserInfoBean userInfoBean){
        LogUtils.e(TAG + "loginReLoginOfModifyPswSuccess  strMobile:" + strMobile + "  loginChannel:" + loginChannel );
        KLog.info(TAG, "loginReLoginOfModifyPswSuccess   strMobile:" + strMobile + "  loginChannel:" + loginChannel);
        mLoginInfoProperty.onNext(mLoginInfo.setStartReLoginOfModifyPswSuccess(strMobile, loginChannel, userInfoStatusRsp, userInfoBean, 1));
        mUdbProxy.loginAccountPwd(strMobile, sha1Psw, mLoginInfo.getStepKey());
    }

    /**
     * Same relogin for a finished phone binding, using the number and password from mSmsInfo; the
     * reply lands in the isStepLoginAccountPswUdbOfBindPhone branches.
     */
    private void loginReLoginOfBindPhoneSuccess(String strMobile, String sha1Psw, @NikoLoginChannel int loginChannel, UserInfoStatusRsp userInfoStatusRsp, UserInfoBean userInfoBean){
        LogUtils.e(TAG + "loginReLoginOfBindPhoneSuccess  strMobile:" + strMobile + "  loginChannel:" + loginChannel );
        KLog.info(TAG, "loginReLoginOfBindPhoneSuccess   strMobile:" + strMobile + "  loginChannel:" + loginChannel);
        mLoginInfoProperty.onNext(mLoginInfo.setStartReLoginOfBindPhoneSuccess(strMobile, loginChannel, userInfoStatusRsp, userInfoBean, 1));
        mUdbProxy.loginAccountPwd(strMobile, sha1Psw, mLoginInfo.getStepKey());
    }

    @Override
    public void loginFacebook(String strUser) {
        KLog.info(TAG, "loginFacebook");
        mLoginInfoProperty.onNext(mLoginInfo.setStartLoginFacebook(strUser, 1));
        Disposable disposable = ThirdLoginUtil.getInstance().loginFacebook()
                .observeOn(Schedulers.newThread())
                .subscribe(new Consumer<ThirdLoginResult>() {
                    @Override
                    public void accept(ThirdLoginResult result){
                        // The username becomes the account name here; Google below records the
                        // email and Twitter the username.
                        mLoginInfoProperty.onNext(mLoginInfo.setLoginFacebookSuccess(result.username, result, strUser, 1));
                        doLoginThirdToUdb(result.token, result.secret, result.id, strUser);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable){
                        LogUtils.e(throwable);
                        KLog.info(TAG, throwable);
                        // doLoginThirdToUdb is never reached on this path; doLoginThirdFail
                        // reports code 0 with an empty description and also calls logout, which
                        // starts anonymous login.
                        doLoginFailThird(mLoginInfo, LoginFailReason.FacebookFail);
                        mLoginInfoProperty.onNext(mLoginInfo.setLoginEnd(1));
                        mLoginInfoAutoProperty.onNext(mLoginInfoAuto.resetLoginAuto(1));
                    }
                });
        // Tracked so dispose can stop a third-party login that is still waiting for its result.
        addDisposable(disposable);
    }
    @Override
    public void loginGoogle(String strUser) {
        KLog.info(TAG, "loginGoogle");
        mLoginInfoProperty.onNext(mLoginInfo.setStartLoginGoogle(strUser, 1));
        Disposable disposable = ThirdLoginUtil.getInstance().loginGoogle()
                .observeOn(Schedulers.newThread())
                .subscribe(new Consumer<ThirdLoginResult>() {
                    @Override
                    public void accept(ThirdLoginResult result) {
                        mLoginInfoProperty.onNext(mLoginInfo.setLoginGoogleSuccess(result.email, result, 1));
                        doLoginThirdToUdb(result.token, result.secret, result.id, strUser);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtils.e(throwable);
                        KLog.info(TAG, throwable);
                        doLoginFailThird(mLoginInfo, LoginFailReason.GoogleFail);
                        mLoginInfoProperty.onNext(mLoginInfo.setLoginEnd(2));
                        mLoginInfoAutoProperty.onNext(mLoginInfoAuto.resetLoginAuto(2));
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void loginTwitter(String strUser) {
        KLog.info(TAG, "start loginTwitter");
        mLoginInfoProperty.onNext(mLoginInfo.setStartLoginTwitter(strUser, 1));
        Disposable disposable = ThirdLoginUtil.getInstance().loginTwitter()
                .observeOn(Schedulers.newThread())
                .subscribe(new Consumer<ThirdLoginResult>() {
                    @Override
                    public void accept(ThirdLoginResult result){
                        mLoginInfoProperty.onNext(mLoginInfo.setLoginTwitterSuccess(result.username, result, 1));
                        doLoginThirdToUdb(result.token, result.secret, result.id, strUser);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable){
                        LogUtils.e(throwable);
                        KLog.error(TAG_ERROR, throwable);
                        doLoginFailThird(mLoginInfo, LoginFailReason.TwitterFail);
                        mLoginInfoProperty.onNext(mLoginInfo.setLoginEnd(3));
                        mLoginInfoAutoProperty.onNext(mLoginInfoAuto.resetLoginAuto(3));
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void loginSendSms(String areaCode, String mobile, int smsType, String strUser) {
        if (ThreadUtils.isMainThread()) {
            ThreadUtils.runOnOtherThread(() -> loginSendSmsImpl(areaCode, mobile, smsType, strUser));
        } else {
            loginSendSmsImpl(areaCode, mobile, smsType, strUser);
        }
    }

    private void loginSendSmsImpl(String areaCode, String mobile, int smsType, String strUser) {
        // The area code is joined inside the worker here, while loginAccountPwd joins it before
        // the hop; udb receives the combined string either way.
        mSmsInfoProperty.onNext(mSmsInfo.setLoginSendStart(strUser));
        mUdbProxy.sendLoginSms(getStrMobile(areaCode, mobile), smsType, mSmsInfo.getKeyStep());
    }

    @Override
    public void loginWithSms(String areaCode, String mobile, String smsCode, String strUser) {
        if (ThreadUtils.isMainThread()) {
            ThreadUtils.runOnOtherThread(() -> loginWithSmsImpl(areaCode, mobile, smsCode, strUser));
        } else {
            loginWithSmsImpl(areaCode, mobile, smsCode, strUser);
        }
    }

    /**
     * Moves both mSmsInfo and mLoginInfo to their verify steps, but only mLoginInfo's step key
     * goes to udb, so doOnLoginSuccess and doOnLoginFail route the reply and update mSmsInfo from
     * there.
     */
    private void loginWithSmsImpl(String areaCode, String mobile, String smsCode, String strUser) {
        mSmsInfoProperty.onNext(mSmsInfo.setLoginVerifyStart(strUser));
        mLoginInfoProperty.onNext(mLoginInfo.setStartLoginSmsToUdb(getStrMobile(areaCode, mobile), strUser, 1));
        mUdbProxy.loginWithSms(getStrMobile(areaCode, mobile), smsCode, mLoginInfo.getStepKey());
    }


    /**
     * Second phase of every third-party login; getThirdLoginUdbType is read after
     * setStartLoginThirdToUdb, so it reflects the channel recorded when the flow started.
     */
    private void doLoginThirdToUdb(String token, String secret, String uid, String strUser) {
        KLog.info(TAG, "doLoginThirdToUdb");
        mLoginInfoProperty.onNext(mLoginInfo.setStartLoginThirdToUdb(strUser, 1));
        mUdbProxy.loginThird(token, secret, uid, mLoginInfo.getThirdLoginUdbType(),mLoginInfo.getStepKey());
    }


    /**
     * If an account login has finished while the anonymous request was pending, the anonymous
     * result is dropped. Otherwise the uid is saved as the anonymous user with an empty biztoken,
     * push reconnects with it and AnonymousLoginSucc is broadcast.
     */
    private void doOnAnonymousLoginSuccess(long uid){
        // Status "0" marks success in the duration report; the failure handler below reports "2"
        // with the udb status code.
        NikoMonitorManager.getInstance().getNikoLoginDurationCollector().reportLoginDurationInfo(mLoginInfoAnonymous.mStartTime, "loginAnonymous", "0", 0);

        KLog.error(TAG, "AnonymousLoginSuccess");
        KLog.info(TAG, mLoginInfoAuto.toString());
        KLog.info(TAG, mLoginInfo.toString());

        if (UserMgr.getInstance().isLogged()) {
            mLoginInfoAnonymous.setLoginEnd(1);
            LogUtils.e(TAG + "Official login succeeded");
            KLog.error(TAG, " Official login succeeded");
        } else {
            NikoMonitorManager.getInstance().startMonitor();

            AppLoginData appLoginData = new AppLoginData();
            appLoginData.uid = uid;
            appLoginData.biztoken = "";
            UserMgr.getInstance().saveAnonymityUserInfo(appLoginData);
            PushNoticeUtil.getInstance().refreshUserInfo();
            PushNoticeUtil.getInstance().connect();
            ArkUtils.send(new EventLogin.AnonymousLoginSucc());
            mLoginInfoAnonymous.setLoginEnd(2);
        }
    }


    /**
     * Both branches return true; the monitor is stopped only when no account session exists, since
     * a logged-in session keeps its own monitoring.
     */
    private  boolean doOnAnonymousLoginFail(String stepKey, LoginFailReason reason, int errorCode, String description, int statusCode){
        NikoMonitorManager.getInstance().getNikoLoginDurationCollector().reportLoginDurationInfo(mLoginInfoAnonymous.mStartTime, "loginAnonymous", "2", statusCode);

        KLog.error(TAG, "AnonymousLoginFail reason: " + reason.name() + "  errorCode:" + errorCode + "  description:" + description);
        LogUtils.e(TAG + "AnonymousLoginFail reason: " + reason.name() + "  errorCode:" + errorCode + "  description:" + description);
        KLog.info(TAG, mLoginInfoAuto.toString());
        KLog.info(TAG, mLoginInfo.toString());

        if (UserMgr.getInstance().isLogged()) {
            mLoginInfoAnonymous.setLoginEnd(3);
            LogUtils.e(TAG + "正式登录已经登录成功");
            KLog.error(TAG, " 正式登录已经登录成功");
            return true;
        } else {
            NikoMonitorManager.getInstance().stopMonitor();
            mLoginInfoAnonymous.setLoginEnd(4);
            return true;
        }
    }


    /**
     * Routes a udb login success by step key. SMS, password and third-party logins continue to the
     * user-info-status query; relogins after a password or phone change only refresh tokens;
     * automatic login goes straight to the zipped server login.
     */
    private void doOnLoginSuccess(String stepKey, long udbId, String mobileMask, String token, String bizToken, String cookieVersion){
        // SMS and password logins request the security status, whose reply feeds
        // doOnSecurityChange, before the status query; the SMS branch also closes the verify step
        // on mSmsInfo.
        if (mLoginInfo.isStepLoginSmsUdb(stepKey)) {
            mUdbProxy.getUserSecurityStatus(udbId, mobileMask);
            mSmsInfoProperty.onNext(mSmsInfo.setLoginVerifySuccess());
            doQueryUserInfoStatus(getAppLoginData(udbId, mobileMask, token, bizToken, cookieVersion, mLoginInfo.mLoginChannel, mLoginInfo.mLoginAccount, mLoginInfo.mStrMobile));
        } else if (mLoginInfo.isStepLoginAccountPswUdb(stepKey)) {
            KLog.info(TAG, "login udb success ");
            mUdbProxy.getUserSecurityStatus(udbId, mobileMask);
            doQueryUserInfoStatus(getAppLoginData(udbId, mobileMask, token, bizToken, cookieVersion, mLoginInfo.mLoginChannel, mLoginInfo.mLoginAccount, mLoginInfo.mStrMobile));
        } else if (mLoginInfo.isStepLoginAccountPswUdbOfModifyPsw(stepKey)) {
            KLog.info(TAG, "login udb success ");
            doLoginSilenceSuccess(udbId, mobileMask, token, bizToken, cookieVersion);
            mSecurityInfoProperty.onNext(new NikoSecurityInfo(udbId, mobileMask, true));
            mModifyPswResultSubject.onNext(new NikoRequestResult(mSmsInfo));
        } else if (mLoginInfo.isStepLoginAccountPswUdbOfBindPhone(stepKey)) {
            KLog.info(TAG, "login udb success ");
            doLoginSilenceSuccess(udbId, mobileMask, token, bizToken, cookieVersion);
            mBindPhoneResultSubject.onNext(new NikoRequestResult(mSmsInfo));
            EventBusManager.post(new BindPhoneResultEvent(true));
            mSecurityInfoProperty.onNext(new NikoSecurityInfo(udbId, mobileMask, true));
        } else if (mLoginInfo.isStepLoginFacebookUdb(stepKey)) {
            KLog.info(TAG, "login udb success ");
            mUdbProxy.getUserSecurityStatus(udbId, mobileMask);
            doQueryUserInfoStatus(getAppLoginData(udbId, mobileMask, token, bizToken, cookieVersion, mLoginInfo.mLoginChannel, mLoginInfo.mLoginAccount, mLoginInfo.mThirdLoginResult));
        } else if (mLoginInfo.isStepLoginGoogleUdb(stepKey)) {
            KLog.info(TAG, "login udb success ");
            mUdbProxy.getUserSecurityStatus(udbId, mobileMask);
            doQueryUserInfoStatus(getAppLoginData(udbId, mobileMask, token, bizToken, cookieVersion, mLoginInfo.mLoginChannel, mLoginInfo.mLoginAccount, mLoginInfo.mThirdLoginResult));
        } else if (mLoginInfo.isStepLoginTwitterUdb(stepKey)) {
            KLog.info(TAG, "login udb success ");
            mUdbProxy.getUserSecurityStatus(udbId, mobileMask);
            doQueryUserInfoStatus(getAppLoginData(udbId, mobileMask, token, bizToken, cookieVersion, mLoginInfo.mLoginChannel, mLoginInfo.mLoginAccount, mLoginInfo.mThirdLoginResult));
        } else if (mLoginInfoAuto.isStepLoginUdbCancel(stepKey)) {
            KLog.error(TAG, "auto login is cancel;");
            LogUtils.e(TAG + "auto login is cancel; ");
            UserMgr.getInstance().setLoginFinished();
        } else if (mLoginInfoAuto.isStepLoginAutoUdb(stepKey)) {
            KLog.info(TAG, "login udb success ");
            doLoginAutoYoMe(getAppLoginData(udbId, mobileMask, token, bizToken, cookieVersion, 100, "", mLoginInfoAuto.mStrMobile));
        } else if (mLoginInfoAuto.isStepLoginAutoUdbRetryIng(stepKey)) {
            KLog.info(TAG, "login udb success ");
            // The retry branch takes its mobile from mLoginInfoAuto, as the first attempt does.
            doLoginAutoYoMe(getAppLoginData(udbId, mobileMask, token, bizToken, cookieVersion, 100, "", mLoginInfoAuto.mStrMobile));
        } else {
            // Reached when the key matches no current step, for instance a reply for a flow that a
            // later request replaced; the state objects are only logged.
            LogUtils.e(TAG + " 登录成功后,  登录渠道等信息不对");
            LogUtils.e(mLoginInfo);
            LogUtils.e(mLoginInfoAuto);
            KLog.info(TAG_ERROR, mLoginInfo.toString());
            KLog.info(TAG_ERROR, mLoginInfoAuto.toString());
        }
    }

    /**
     * Returns true when the key belonged to a login flow, which lets doOnUdbTimeOut stop there;
     * false passes the key on to the SMS handlers.
     */
    private boolean doOnLoginFail(String stepKey, LoginFailReason reason, int errorCode, String description){
        if (mLoginInfoAuto.isStepLoginAutoUdb(stepKey)) {
            KLog.info(TAG, "login udb fail ");
            // Codes 40100 to 40199 end automatic login without retry: 40150 fails at once, 40187
            // also shows the other-device dialog and logs out, while 50001 or the timeout code -2
            // falls to the else branch and retries once.
            if (  errorCode >= 40100 && errorCode <= 40199) {
                //这个区间内的都不重试了，作为操作失败
                mLoginInfoAutoProperty.onNext(mLoginInfoAuto.setLoginAutoUdbFailNotRetry(1));
                if (errorCode == 40187){
                    //强退
                    getSecurityManager().showLoginOtherPhoneDialog();
                    doLoginFailAuto(mLoginInfoAuto.mLoginAudioUid, reason, errorCode, description, true);
                }else {
                    doLoginFailAuto(mLoginInfoAuto.mLoginAudioUid, reason, errorCode, description, false);
                }

                mLoginInfoAutoProperty.onNext(mLoginInfoAuto.setLoginAutoEnd(1));
            }else {
                //这个区间外的都重试一次，重试通过作为成功处理， 重试失败作为失败处理
                doLoginAutoRetry();
            }
            return true;
        } else if(mLoginInfoAuto.isStepLoginAutoUdbRetryIng(stepKey)) {
            KLog.info(TAG, "login udb fail ");
            if (errorCode == 40187){
                //强退
                getSecurityManager().showLoginOtherPhoneDialog();
                doLoginFailAuto(mLoginInfoAuto.mLoginAudioUid, reason, errorCode, description, true);
            }else {
                doLoginFailAuto(mLoginInfoAuto.mLoginAudioUid, reason, errorCode, description, false);
            }
            mLoginInfoAutoProperty.onNext(mLoginInfoAuto.setLoginAutoEnd(2));
            return true;
        } else if (mLoginInfoAuto.isStepLoginUdbCancel(stepKey)) {
            KLog.error(TAG, "auto login is cancel;");
            LogUtils.e(TAG + "auto login is cancel; ");
            UserMgr.getInstance().setLoginFinished();
            return true;
        } else if (mLoginInfo.isStepLoginSend(stepKey)) {
            mSmsInfoProperty.onNext(mSmsInfo.setLoginVerifyFail());
            doLoginFailUdb(mLoginInfo, reason, errorCode, description);
            mLoginInfoAutoProperty.onNext(mLoginInfoAuto.resetLoginAuto(14));
            return true;
        } else if (mLoginInfo.isStepLoginSmsUdb(stepKey)) {
            mSmsInfoProperty.onNext(mSmsInfo.setLoginVerifyFail());
            doLoginFailUdb(mLoginInfo, reason, errorCode, description);
            mLoginInfoAutoProperty.onNext(mLoginInfoAuto.resetLoginAuto(4));
            return true;
        } else if (mLoginInfo.isStepLoginAccountPswUdb(stepKey)) {
            KLog.info(TAG, "login udb fail ");
            doLoginFailUdb(mLoginInfo, reason, errorCode, description);
            mLoginInfoAutoProperty.onNext(mLoginInfoAuto.resetLoginAuto(5));
            return true;
        } else if (mLoginInfo.isStepLoginAccountPswUdbOfModifyPsw(stepKey)) {
            KLog.info(TAG, "login udb fail ");
            logout();
            mModifyPswResultSubject.onNext(new NikoRequestResult(mSmsInfo, LoginFailReason.TokenInvalid, 0, "reLogin fail;"));
            return true;
        } else if (mLoginInfo.isStepLoginAccountPswUdbOfBindPhone(stepKey)) {
            KLog.info(TAG, "login udb fail ");
            logout();
            mBindPhoneResultSubject.onNext(new NikoRequestResult(mSmsInfo, LoginFailReason.TokenInvalid, 0, "reLogin fail;"));
            EventBusManager.post(new BindPhoneResultEvent(false));
            return true;
        } else if (mLoginInfo.isStepLoginFacebookUdb(stepKey)) {
            KLog.info(TAG, "login udb fail ");
            doLoginFailUdb(mLoginInfo, reason, errorCode, description);
            mLoginInfoAutoProperty.onNext(mLoginInfoAuto.resetLoginAuto(6));
            return true;
        } else if (mLoginInfo.isStepLoginGoogleUdb(stepKey)) {
            KLog.info(TAG, "login udb fail ");
            doLoginFailUdb(mLoginInfo, reason, errorCode, description);
            mLoginInfoAutoProperty.onNext(mLoginInfoAuto.resetLoginAuto(7));
            return true;
        } else if (mLoginInfo.isStepLoginTwitterUdb(stepKey)) {
            KLog.info(TAG, "login udb fail ");
            doLoginFailUdb(mLoginInfo, reason, errorCode, description);
            mLoginInfoAutoProperty.onNext(mLoginInfoAuto.resetLoginAuto(8));
            return true;
        } else {
            // No login flow claimed the key; the caller decides whether another handler gets it.
            LogUtils.e(TAG + " 登录失败后,  登录渠道等信息不对");
            LogUtils.e(mLoginInfo);
            LogUtils.e(mLoginInfoAuto);
            KLog.info(TAG_ERROR, mLoginInfoAuto.toString());
            KLog.info(TAG_ERROR, mLoginInfo.toString());
            return false;
        }

    }

    /**
     * Handles udb success for a password setup. Forget-password only reports success;
     * modify-password also logs in again with the new password, and its page gets the success
     * result when that relogin completes in doOnLoginSuccess.
     */
    private void doOnSmsModPswSuccess(String stepKey){
        if (mSmsInfo.isStepForgetPswSetup(stepKey)) {
            mSmsInfoProperty.onNext(mSmsInfo.setForgetPswSetupSuccess());
            mForgetPswResultSubject.onNext(new NikoRequestResult(mSmsInfo));
        } else if (mSmsInfo.isStepModifyPswSetup(stepKey)) {
            mSmsInfoProperty.onNext(mSmsInfo.setModifyPswSetupSuccess());
            KLog.info(TAG, "mAppLoginData.mStrMobile:" + mAppLoginData.mStrMobile);
            LogUtils.e(TAG + "mAppLoginData.mStrMobile:" + mAppLoginData.mStrMobile);
            // An empty mStrMobile, which is also the state right after logout reset mAppLoginData,
            // leaves no number to log in again with.
            if (TextUtils.isEmpty(mAppLoginData.mStrMobile)) {
                //很可能用户第三方账号登录的, 没有此数据;
                logout();
                mModifyPswResultSubject.onNext(new NikoRequestResult(mSmsInfo, LoginFailReason.TokenInvalid, 0, "no phone number;"));
            } else {
                NikoReportLoginInfoManager.getInstance().reportLoginInfoOfModifyPsw(mAppLoginData.mStrMobile);

                UserInfoStatusRsp _userInfoStatusRsp = UserMgr.getInstance().getUserInfoStatusRsp();
                UserInfoBean _userInfoBean = UserMgr.getInstance().getUserInfo();
                // mSmsInfo.mSha1Psw was stored by setModifyPswSetupStart, and regOrigin keeps the
                // channel of the current session for the relogin.
                loginReLoginOfModifyPswSuccess(mAppLoginData.mStrMobile, mSmsInfo.mSha1Psw, mAppLoginData.regOrigin, _userInfoStatusRsp, _userInfoBean);
            }
        } else {
            LogUtils.e(TAG_ERROR + " sms类型错误: " + mSmsInfo.toString());
            KLog.info(TAG_ERROR, " sms类型错误: " + mSmsInfo.toString());
        }
    }

    /**
     * Returns true when the key was a password-setup step so timeout handling stops; the page gets
     * the reason, code and description unchanged.
     */
    private boolean doOnSmsModPswFail(String stepKey, LoginFailReason reason, int errorCode, String description){
        if (mSmsInfo.isStepForgetPswSetup(stepKey)) {
            mSmsInfoProperty.onNext(mSmsInfo.setForgetPswSetupFail());
            mForgetPswResultSubject.onNext(new NikoRequestResult(mSmsInfo, reason, errorCode, description));
            return true;
        } else if (mSmsInfo.isStepModifyPswSetup(stepKey)) {
            mSmsInfoProperty.onNext(mSmsInfo.setModifyPswSetupFail());
            mModifyPswResultSubject.onNext(new NikoRequestResult(mSmsInfo, reason, errorCode, description));
            return true;
        } else {
            LogUtils.e(TAG_ERROR + " sms类型错误: " + mSmsInfo.toString());
            KLog.info(TAG_ERROR, " sms类型错误: " + mSmsInfo.toString());
            return false;
        }
    }

    /**
     * Each SMS flow has its own send step; the matching branch advances mSmsInfo and emits on that
     * flow's subject, whose result carries the strUser saved when the send started.
     */
    private void doOnSendSmsSuccess(String stepKey){
        if (mSmsInfo.isStepLoginSend(stepKey)) {
            mSmsInfoProperty.onNext(mSmsInfo.setLoginSendSuccess());
            mLoginSmsSendResultSubject.onNext(new NikoRequestResult(mSmsInfo));
        } else if (mSmsInfo.isStepForgetPswSend(stepKey)) {
            mSmsInfoProperty.onNext(mSmsInfo.setForgetPswSendSuccess());
            mForgetPswResultSubject.onNext(new NikoRequestResult(mSmsInfo));
        } else if (mSmsInfo.isStepModifyPswSend(stepKey)) {
            mSmsInfoProperty.onNext(mSmsInfo.setModifyPswSendSuccess());
            mModifyPswResultSubject.onNext(new NikoRequestResult(mSmsInfo));
        } else if (mSmsInfo.isStepBindPhoneSend(stepKey)) {
            mSmsInfoProperty.onNext(mSmsInfo.setBindPhoneSendSuccess());
            mBindPhoneResultSubject.onNext(new NikoRequestResult(mSmsInfo));
        } else if (mSmsInfo.isStepReBindPhoneOldSend(stepKey)) {
            mSmsInfoProperty.onNext(mSmsInfo.setReBindPhoneOldSendSuccess());
            mReBindPhoneResultSubject.onNext(new NikoRequestResult(mSmsInfo));
        } else if (mSmsInfo.isStepReBindPhoneNewSend(stepKey)) {
            mSmsInfoProperty.onNext(mSmsInfo.setReBindPhoneNewSendSuccess());
            mReBindPhoneResultSubject.onNext(new NikoRequestResult(mSmsInfo));
        } else {
            LogUtils.e(TAG_ERROR + "sms类型错误: " + mSmsInfo.toString());
            KLog.info(TAG_ERROR, "sms类型错误: " + mSmsInfo.toString());
        }
    }

    /**
     * Mirror of doOnSendSmsSuccess for failures, returning true when a send step matched.
     */
    private boolean doOnSendSmsFail(String stepKey, LoginFailReason reason, int errorCode, String description){
        if (mSmsInfo.isStepLoginSend(stepKey)) {
            mSmsInfoProperty.onNext(mSmsInfo.setLoginSendFail());
            mLoginSmsSendResultSubject.onNext(new NikoRequestResult(mSmsInfo, reason, errorCode, description));
            return true;
        } else if (mSmsInfo.isStepForgetPswSend(stepKey)) {
            mSmsInfoProperty.onNext(mSmsInfo.setForgetPswSendFail());
            mForgetPswResultSubject.onNext(new NikoRequestResult(mSmsInfo, reason, errorCode, description));
            return true;
        } else if (mSmsInfo.isStepModifyPswSend(stepKey)) {
            mSmsInfoProperty.onNext(mSmsInfo.setModifyPswSendFail());
            mModifyPswResultSubject.onNext(new NikoRequestResult(mSmsInfo, reason, errorCode, description));
            return true;
        } else if (mSmsInfo.isStepBindPhoneSend(stepKey)) {
            mSmsInfoProperty.onNext(mSmsInfo.setBindPhoneSendFail());
            mBindPhoneResultSubject.onNext(new NikoRequestResult(mSmsInfo, reason, errorCode, description));
            return true;
        } else if (mSmsInfo.isStepReBindPhoneOldSend(stepKey)) {
            mSmsInfoProperty.onNext(mSmsInfo.setReBindPhoneOldSendFail());
            mReBindPhoneResultSubject.onNext(new NikoRequestResult(mSmsInfo, reason, errorCode, description));
            return true;
        } else if (mSmsInfo.isStepReBindPhoneNewSend(stepKey)) {
            mSmsInfoProperty.onNext(mSmsInfo.setReBindPhoneNewSendFail());
            mReBindPhoneResultSubject.onNext(new NikoRequestResult(mSmsInfo, reason, errorCode, description));
            return true;
        } else {
            LogUtils.e(TAG_ERROR + "sms类型错误: " + mSmsInfo.toString());
            KLog.info(TAG_ERROR, "sms类型错误: " + mSmsInfo.toString());
            return false;
        }
    }

    /**
     * For bind phone no result is emitted here: the service logs in again with the stored number
     * and password, and the outcome comes from doOnLoginSuccess or doOnLoginFail.
     */
    private void doOnVerifySmsSuccess(String stepKey){
        if (mSmsInfo.isStepForgetPswVerify(stepKey)) {
            mSmsInfoProperty.onNext(mSmsInfo.setForgetPswVerifySuccess());
            mForgetPswResultSubject.onNext(new NikoRequestResult(mSmsInfo));
        } else if (mSmsInfo.isStepModifyPswVerify(stepKey)) {
            mSmsInfoProperty.onNext(mSmsInfo.setModifyPswVerifySuccess());
            mModifyPswResultSubject.onNext(new NikoRequestResult(mSmsInfo));
        } else if (mSmsInfo.isStepBindPhoneVerify(stepKey)) {
            mSmsInfoProperty.onNext(mSmsInfo.setBindPhoneVerifySuccess());
            NikoReportLoginInfoManager.getInstance().reportLoginInfoOfModifyPsw(mSmsInfo.mStrMobile);

            UserInfoStatusRsp _userInfoStatusRsp = UserMgr.getInstance().getUserInfoStatusRsp();
            UserInfoBean _userInfoBean = UserMgr.getInstance().getUserInfo();
            // The number is the one mSmsInfo stored at the bind-phone send step;
            // bindPhoneSmsVerifyAndSetPsw does not overwrite it.
            loginReLoginOfBindPhoneSuccess(mSmsInfo.mStrMobile, mSmsInfo.mSha1Psw, mAppLoginData.regOrigin, _userInfoStatusRsp, _userInfoBean);
        } else if (mSmsInfo.isStepReBindPhoneOldVerify(stepKey)) {
            mSmsInfoProperty.onNext(mSmsInfo.setReBindPhoneOldVerifySuccess());
            mReBindPhoneResultSubject.onNext(new NikoRequestResult(mSmsInfo));
        } else if (mSmsInfo.isStepReBindPhoneNewVerify(stepKey)) {
            mSmsInfoProperty.onNext(mSmsInfo.setReBindPhoneNewVerifySuccess());
            mReBindPhoneResultSubject.onNext(new NikoRequestResult(mSmsInfo));
            // 生成新手机号的掩码并更新本地用户信息
            String mobileMask = mSmsInfo.mStrMobile.substring(0, mSmsInfo.mStrMobile.length() - 8)
                    + "****" + mSmsInfo.mStrMobile.substring(mSmsInfo.mStrMobile.length() - 4);
            // The mask keeps all but the last eight characters, hides the next four and keeps the
            // last four: "8612345678901" (13 characters) becomes "86123****8901". Only the
            // in-memory user info gets it.
            UserMgr.getInstance().getUserInfo().mobileMask = mobileMask;

            // Pushed as secured under the current user's udb id so observers see the new number.
            mSecurityInfoProperty.onNext(new NikoSecurityInfo(UserMgr.getInstance().getUserUdbId(), mobileMask, true));
        } else {
            LogUtils.e(TAG_ERROR + "sms类型错误: " + mSmsInfo.toString());
            KLog.info(TAG_ERROR, "sms类型错误: " + mSmsInfo.toString());
        }
    }

    /**
     * Returns false without logging; onVerifySmsFail logs in that case and doOnUdbTimeOut logs
     * after its last handler.
     */
    private boolean doOnVerifySmsFail(String stepKey, LoginFailReason reason, int errorCode, String description){
        if (mSmsInfo.isStepForgetPswVerify(stepKey)) {
            mSmsInfoProperty.onNext(mSmsInfo.setForgetPswVerifyFail());
            mForgetPswResultSubject.onNext(new NikoRequestResult(mSmsInfo, reason, errorCode, description));
            return true;
        } else if (mSmsInfo.isStepModifyPswVerify(stepKey)) {
            mSmsInfoProperty.onNext(mSmsInfo.setModifyPswVerifyFail());
            mModifyPswResultSubject.onNext(new NikoRequestResult(mSmsInfo, reason, errorCode, description));
            return true;
        } else if (mSmsInfo.isStepBindPhoneVerify(stepKey)) {
            mSmsInfoProperty.onNext(mSmsInfo.setBindPhoneVerifyFail());
            mBindPhoneResultSubject.onNext(new NikoRequestResult(mSmsInfo, reason, errorCode, description));
            return true;
        } else if (mSmsInfo.isStepReBindPhoneOldVerify(stepKey)) {
            mSmsInfoProperty.onNext(mSmsInfo.setReBindPhoneOldVerifyFail());
            mReBindPhoneResultSubject.onNext(new NikoRequestResult(mSmsInfo, reason, errorCode, description));
            return true;
        } else if (mSmsInfo.isStepReBindPhoneNewVerify(stepKey)) {
            mSmsInfoProperty.onNext(mSmsInfo.setReBindPhoneNewVerifyFail());
            mReBindPhoneResultSubject.onNext(new NikoRequestResult(mSmsInfo, reason, errorCode, description));
            return true;
        }else {
            return false;
        }
    }

    /**
     * Timeouts carry only the step key, so it is offered to each failure handler in turn (login,
     * SMS send, SMS verify, password setup) and the first one that claims it handles it with code
     * -2 and reason UdbTimeOut.
     */
    private void doOnUdbTimeOut(String stepKey){
        KLog.info(TAG, "TimeOut appCtx:" + stepKey);
        if(doOnLoginFail(stepKey, LoginFailReason.UdbTimeOut, LOGIN_TIMEOUT_ERROR_CODE, "timeOut")){
            return;
        }

        if(doOnSendSmsFail(stepKey, LoginFailReason.UdbTimeOut, LOGIN_TIMEOUT_ERROR_CODE, "timeOut")){
            return;
        }

        if(doOnVerifySmsFail(stepKey, LoginFailReason.UdbTimeOut, LOGIN_TIMEOUT_ERROR_CODE, "timeOut")){
            return;
        }

        if (doOnSmsModPswFail(stepKey, LoginFailReason.UdbTimeOut, LOGIN_TIMEOUT_ERROR_CODE, "timeOut")) {
            return;
        }

        // No handler recognised the key; every state object is logged for diagnosis.
        LogUtils.e(TAG + " 超时处理,  登录渠道等信息不对");
        LogUtils.e(mSmsInfo);
        LogUtils.e(mLoginInfo);
        LogUtils.e(mLoginInfoAuto);
        LogUtils.e(mLoginInfoAnonymous);
        KLog.info(TAG_ERROR, mSmsInfo.toString());
        KLog.info(TAG_ERROR, mLoginInfo.toString());
        KLog.info(TAG_ERROR, mLoginInfoAuto.toString());
    }

    /**
     * Maps the key to a duration metric name; keys from no login flow report nothing.
     * requestResult is "0" for success, "2" for failure and "1" for timeout, as mUdbCallback
     * passes them.
     */
    private void doLoginReport(String stepKey, String requestResult, int statusCode) {
        if (mLoginInfoAuto.isStepLoginAutoUdb(stepKey)) {
            NikoMonitorManager.getInstance().getNikoLoginDurationCollector().reportLoginDurationInfo(mLoginInfo.mStartTime, "loginAuto", requestResult, statusCode);
        } else if(mLoginInfoAuto.isStepLoginAutoUdbRetryIng(stepKey)) {
            NikoMonitorManager.getInstance().getNikoLoginDurationCollector().reportLoginDurationInfo(mLoginInfo.mStartTime, "loginAuto", requestResult, statusCode);
        } else if (mLoginInfoAuto.isStepLoginUdbCancel(stepKey)) {
            NikoMonitorManager.getInstance().getNikoLoginDurationCollector().reportLoginDurationInfo(mLoginInfo.mStartTime, "loginAuto", requestResult, statusCode);
        } else if (mLoginInfo.isStepLoginSmsUdb(stepKey)) {
            NikoMonitorManager.getInstance().getNikoLoginDurationCollector().reportLoginDurationInfo(mLoginInfo.mStartTime, "loginWithSms", requestResult, statusCode);
        } else if (mLoginInfo.isStepLoginAccountPswUdb(stepKey)) {
            NikoMonitorManager.getInstance().getNikoLoginDurationCollector().reportLoginDurationInfo(mLoginInfo.mStartTime, "loginAccountPwd", requestResult, statusCode);
        } else if (mLoginInfo.isStepLoginAccountPswUdbOfModifyPsw(stepKey)) {
            NikoMonitorManager.getInstance().getNikoLoginDurationCollector().reportLoginDurationInfo(mLoginInfo.mStartTime, "loginAccountPwd", requestResult, statusCode);
        } else if (mLoginInfo.isStepLoginFacebookUdb(stepKey)) {
            // Third-party names end with the request index that NikoStepUtils reads from the
            // current step key, as "loginThird_" followed by that index.
            NikoMonitorManager.getInstance().getNikoLoginDurationCollector().reportLoginDurationInfo(mLoginInfo.mStartTime, "loginThird_" + NikoStepUtils.getRequestIndex(mLoginInfo.getStepKey()), requestResult, statusCode);
        } else if (mLoginInfo.isStepLoginGoogleUdb(stepKey)) {
            NikoMonitorManager.getInstance().getNikoLoginDurationCollector().reportLoginDurationInfo(mLoginInfo.mStartTime, "loginThird_" + NikoStepUtils.getRequestIndex(mLoginInfo.getStepKey()), requestResult, statusCode);
        } else if (mLoginInfo.isStepLoginTwitterUdb(stepKey)) {
            NikoMonitorManager.getInstance().getNikoLoginDurationCollector().reportLoginDurationInfo(mLoginInfo.mStartTime, "loginThird_" + NikoStepUtils.getRequestIndex(mLoginInfo.getStepKey()), requestResult, statusCode);
        }
    }

    /**
     * Only send steps are reported; verify and setup replies have no duration metric here.
     */
    private void doSendSmsReport(String stepKey , String requestResult, int statusCode){
        if (mSmsInfo.isStepLoginSend(stepKey)) {
            NikoMonitorManager.getInstance().getNikoSendSmsCollector().reportSendSmsDurationInfo(mSmsInfo.mStartTime, "sendLoginSms", requestResult, statusCode);
        } else if (mSmsInfo.isStepForgetPswSend(stepKey)) {
            NikoMonitorManager.getInstance().getNikoSendSmsCollector().reportSendSmsDurationInfo(mSmsInfo.mStartTime, "sendForgetPasswordSms", requestResult, statusCode);
        } else if (mSmsInfo.isStepModifyPswSend(stepKey)) {
            NikoMonitorManager.getInstance().getNikoSendSmsCollector().reportSendSmsDurationInfo(mSmsInfo.mStartTime, "sendModifyPasswordSms", requestResult, statusCode);
        }else if (mSmsInfo.isStepBindPhoneSend(stepKey)) {
            NikoMonitorManager.getInstance().getNikoSendSmsCollector().reportSendSmsDurationInfo(mSmsInfo.mStartTime, "sendBindPhoneSms", requestResult, statusCode);
        }else if (mSmsInfo.isStepReBindPhoneOldSend(stepKey)) {
            NikoMonitorManager.getInstance().getNikoSendSmsCollector().reportSendSmsDurationInfo(mSmsInfo.mStartTime, "sendReBindPhoneOldSms", requestResult, statusCode);
        }else if (mSmsInfo.isStepReBindPhoneNewSend(stepKey)) {
            NikoMonitorManager.getInstance().getNikoSendSmsCollector().reportSendSmsDurationInfo(mSmsInfo.mStartTime, "sendReBindPhoneNewSms", requestResult, statusCode);
        }
    }

    /**
     * Builds login data for number-based logins, recording the combined number so a later password
     * change can log in again with it.
     */
    private AppLoginData getAppLoginData(long uid, String mobileMask, String token, String bizToken, String cookieVersion, int regOrigin, String loginAccount, String strMobile){
        AppLoginData appLoginData = new AppLoginData(uid, mobileMask, token, bizToken, cookieVersion);
        appLoginData.regOrigin = regOrigin;
        appLoginData.loginAccount = loginAccount;
        appLoginData.mStrMobile = strMobile;
        return appLoginData;
    }

    /**
     * For third-party logins the profile fields come from the provider result; with a null result
     * only mStrMobile is set, to an empty string.
     */
    private AppLoginData getAppLoginData(long uid, String mobileMask, String token, String bizToken, String cookieVersion, int regOrigin, String loginAccount, ThirdLoginResult result){
        AppLoginData appLoginData = new AppLoginData(uid, mobileMask, token, bizToken, cookieVersion);
        appLoginData.regOrigin = regOrigin;
        appLoginData.loginAccount = loginAccount;
        if (result != null) {
            appLoginData.avatarUrl = result.avatorUrl;
            appLoginData.nickname = result.username;
            appLoginData.emailMask = result.email;
        } else {
            appLoginData.mStrMobile = "";
        }
        return appLoginData;
    }

    /**
     * Unlike doLoginFail, emits nothing on mLoginResultSubject because no page started automatic
     * login; it posts AutoLoginStateEvent with the uid and starts anonymous login. needLogout is
     * true only for code 40187.
     */
    private void doLoginFailAuto(long uid, LoginFailReason reason, int errorCode, String description, boolean needLogout) {
        LogUtils.e(TAG + "uid:" + uid + "  reason:" + reason + "  errorCode:" + errorCode + "  des:" + description);
        UserMgr.getInstance().setLoginFinished();
        NikoMonitorManager.getInstance().stopMonitor();
        if(needLogout) {
            logout();
        }
        // Code 305 with UdbAuthFail also posts TokenLoginErrorEvent; doLoginFail applies the same
        // rule.
        if (reason == LoginFailReason.UdbAuthFail && errorCode == 305) {
            EventBusManager.post(new TokenLoginErrorEvent());
        }
        EventBusManager.post(new AutoLoginStateEvent(uid));

        // Called even after logout has already started anonymous login; anonymityLoginImpl returns
        // early once anonymous info has been saved.
        anonymityLogin();
    }

    private void doLoginFailUdb(NikoLoginInfo loginInfo, LoginFailReason reason, int errorCode, String description) {
        doLoginFail(loginInfo, reason, errorCode, description);
    }

    /**
     * The error code comes from a TafException and is 0 for any other throwable; the status query
     * is reported as YoMeAuthFail.
     */
    private void doLoginFailQueryUserInfo(NikoLoginInfo loginInfo, Throwable throwable) {
        int errorCode = 0;
        if (throwable instanceof TafException) {
            errorCode = ((TafException) throwable).code;
        }
        doLoginFail(loginInfo, LoginFailReason.YoMeAuthFail, errorCode, throwable.getMessage());
    }

    /**
     * Same code extraction as above, for failures of the server login itself.
     */
    private void doLoginFailYoMe(NikoLoginInfo loginInfo, Throwable throwable) {
        int errorCode = 0;
        if (throwable instanceof TafException) {
            errorCode = ((TafException) throwable).code;
        }
        doLoginFailYoMe(loginInfo, errorCode, throwable.getMessage());
    }

    private void doLoginFailYoMe(NikoLoginInfo loginInfo, int errorCode, String description) {
        doLoginFail(loginInfo, LoginFailReason.YoMeAuthFail, errorCode, description);
    }

    /**
     * Provider failures have no code or message, so 0 and an empty description are reported.
     */
    private void doLoginFailThird(NikoLoginInfo loginInfo, LoginFailReason reason) {
        doLoginFail(loginInfo, reason, 0, "");
    }

    /**
     * Common end of explicit login failures: the finish flag, the monitor stop, logout with its
     * anonymous login, the optional TokenLoginErrorEvent, then the failure result for the page
     * tagged in loginInfo.
     */
    private void doLoginFail(NikoLoginInfo loginInfo, LoginFailReason reason, int errorCode, String description) {
        LogUtils.e(TAG_ERROR + "loginInfo:" + loginInfo.toString() + "  reason:" + reason + "  errorCode:" + errorCode + "  des:" + description);
        UserMgr.getInstance().setLoginFinished();
        NikoMonitorManager.getInstance().stopMonitor();
        logout();
        if (reason == LoginFailReason.UdbAuthFail && errorCode == 305) {
            EventBusManager.post(new TokenLoginErrorEvent());
        }
        // Emitted after logout has cleared UserMgr, so subscribers react to a logged-out state.
        mLoginResultSubject.onNext(new NikoLoginResult(loginInfo, reason, errorCode, description));
    }

    /**
     * Reuses the uid and cred stored by setStartLoginAutoUdb; setStartLoginAutoUdbRetry gives a
     * new step key so the reply takes the retry branches.
     */
    private void doLoginAutoRetry() {
        mLoginInfoAutoProperty.onNext(mLoginInfoAuto.setStartLoginAutoUdbRetry(1));
        mUdbProxy.loginAuto(mLoginInfoAuto.mLoginAudioUid, mLoginInfoAuto.mLoginAudioYyCred, mLoginInfoAuto.getStepKey());
    }

    /**
     * Step between udb login and server login for explicit logins. When isNeedCompleteUserInfo
     * says so the flow pauses, the page gets the status response, and it resumes through
     * loginYoMeOfInfoComplete; otherwise doLoginYoMe continues at once.
     */
    private void doQueryUserInfoStatus(AppLoginData loginData) {
        LogUtils.e(TAG + "doQueryUserInfoStatus  Thread:" + Thread.currentThread().getName());
        KLog.info(TAG, "doQueryUserInfoStatus");

        mLoginInfoProperty.onNext(mLoginInfo.setStartQueryUserStatus(loginData, 1));

        Disposable disposable = AccountMgr.queryUserInfoStatus(loginData)
                .subscribe(new Consumer<UserInfoStatusRsp>() {
                    @Override
                    public void accept(UserInfoStatusRsp userInfoStatusRsp) {
                        if (isNeedCompleteUserInfo(loginData.uid, userInfoStatusRsp.iStatus)) {
                            //弹出完善信息页面
                            mLoginInfoProperty.onNext(mLoginInfo.setGotoInfoCompletePage(loginData, 1));
                            mLoginResultSubject.onNext(new NikoLoginResult(mLoginInfo, userInfoStatusRsp));
                        } else {
                            //登录YoMe
                            doLoginYoMe(loginData, userInfoStatusRsp);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtils.e(throwable);
                        KLog.error(TAG_ERROR, throwable);
                        // The query failure ends the explicit login, closes the SMS step only for
                        // an SMS login and resets automatic-login state.
                        doLoginFailQueryUserInfo(mLoginInfo, throwable);
                        mLoginInfoProperty.onNext(mLoginInfo.setLoginEnd(4));
                        if(mLoginInfo.isStepLoginSms()) {
                            mSmsInfoProperty.onNext(mSmsInfo.setEnd());
                        }
                        mLoginInfoAutoProperty.onNext(mLoginInfoAuto.resetLoginAuto(9));
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public boolean loginYoMeOfInfoComplete(UserInfoStatusRsp userInfoStatusRsp, String strUser) {
        LogUtils.e(TAG + "loginYoMeOfInfoComplete  Thread:" + Thread.currentThread().getName());
        KLog.info(TAG, "loginYoMeOfInfoComplete  " + mLoginInfo.toString());
        if (mLoginInfo.mLoginData == null) {
            KLog.error(TAG_ERROR, "mLoginInfo.mLoginData is null ");
            reportLogFile("登录数据异常 mData is null ");
            return false;
        }

        if (mLoginInfo.mLoginChannel == -1 || mLoginInfo.mLoginChannel == 0) {
            KLog.error(TAG_ERROR, "mLoginInfo.mLoginChannel  error mLoginChannel:" + mLoginInfo.mLoginChannel);
            reportLogFile("登录渠道异常 mChannel: " + mLoginInfo.mLoginChannel);
            return false;
        }
        if(!mLoginInfo.isStepQueryUserInfoStatus(mLoginInfo.mStepKey.name())){
            KLog.error(TAG_ERROR, "mLoginInfo.mStepKey: " + mLoginInfo.mStepKey);
            reportLogFile("进度值异常 mKey:" + mLoginInfo.mStepKey);
            return false;
        }

        mLoginInfoProperty.onNext(mLoginInfo.setStartLoginYoMeOfInfoComplete(strUser, 1));

        doLoginYoMeOfInfoComplete(AccountMgr.login2Server(mLoginInfo.mLoginData), mLoginInfo.mLoginData, userInfoStatusRsp);
        return true;
    }

    /**
     * Flushes logs now but uploads after 180,000 ms (3 × 60 × 1000, three minutes). new Handler()
     * binds to the calling thread's Looper, so the caller's thread needs one.
     */
    private void reportLogFile(String desc) {
        KLog.flushToDisk();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                reportLogFileImpl(desc);
            }
        }, 3 * 60 * 1000);
    }

    private void reportLogFileImpl(String desc) {
        // Uploads the flushed logs with desc as the report text; progress is logged only once the
        // finished size reaches the total.
        AutoAnalyzeLogReport.sendFeedback("登录异常上报日志", desc, "log", null,  new UploadLogTask.IProgressListener() {
            @Override
            public void progress(long finishedSize, long totalSize) {
                if(finishedSize >= totalSize) {
                    KLog.info(TAG, "finishedSize: " + finishedSize + "  totalSize: " + totalSize);
                }
            }
            @Override
            public void fail() {
                KLog.error(TAG_ERROR, "fail");
            }
        });
    }

    @Override
    public boolean loginYoMeOfInfoComplete(UserInfoStatusRsp userInfoStatusRsp, String stepKey, String strUser, int country, int emailNoticeLimit, long birthSecond, String appCtx) {
        userInfoStatusRsp.iStatus = 0;

        LogUtils.e(TAG + "loginYoMeOfInfoComplete");
        KLog.info(TAG, "loginYoMeOfInfoComplete");
        if (mLoginInfo.mLoginData == null) {
            KLog.error(TAG_ERROR, "mLoginInfo.mLoginData is null ");
            reportLogFile("登录数据异常 mLoginData is null ");
            return false;
        }

        if(mLoginInfo.mLoginChannel == -1) {
            KLog.error(TAG_ERROR, "mLoginInfo.mLoginChannel  error ");
            reportLogFile("登录渠道异常 mLoginChannel: " + mLoginInfo.mLoginChannel);
            return false;
        }
        if(!mLoginInfo.isStepQueryUserInfoStatus(mLoginInfo.mStepKey.name())){
            KLog.error(TAG_ERROR, "mLoginInfo.mStepKey: " + mLoginInfo.mStepKey);
            reportLogFile("进度值异常 mStepKey:" + mLoginInfo.mStepKey);
            return false;
        }

        mLoginInfoProperty.onNext(mLoginInfo.setStartLoginYoMeOfInfoComplete(appCtx, 2));

        doLoginYoMeOfInfoComplete(AccountMgr.login2Server(mLoginInfo.mLoginData, stepKey, strUser, country, emailNoticeLimit, birthSecond), mLoginInfo.mLoginData, userInfoStatusRsp);
        return true;
    }

    @Override
    public void forgetPswSmsSend(String areaCode, String mobile, int smsType, String strUser) {
        if (ThreadUtils.isMainThread()) {
            ThreadUtils.runOnOtherThread(() -> forgetPswSendSmsImpl(areaCode, mobile, smsType, strUser));
        } else {
            forgetPswSendSmsImpl(areaCode, mobile, smsType, strUser);
        }
    }

    private void forgetPswSendSmsImpl(String areaCode, String mobile, int smsType, String strUser) {
        mSmsInfoProperty.onNext(mSmsInfo.setForgetPswSendStart(strUser));
        mUdbProxy.sendForgetPswSms(getStrMobile(areaCode, mobile), smsType, mSmsInfo.getKeyStep());
    }

    @Override
    public void forgetPswSmsVerify(String areaCode, String mobile, String smsCode, String strUser) {
        if (ThreadUtils.isMainThread()) {
            ThreadUtils.runOnOtherThread(() -> forgetPswSmsVerifyImpl(areaCode, mobile, smsCode, strUser));
        } else {
            forgetPswSmsVerifyImpl(areaCode, mobile, smsCode, strUser);
        }
    }

    private void forgetPswSmsVerifyImpl(String areaCode, String mobile, String smsCode, String strUser) {
        mSmsInfoProperty.onNext(mSmsInfo.setForgetPswVerifyStart(strUser));
        mUdbProxy.verifyForgetPswSms(getStrMobile(areaCode, mobile), smsCode, mSmsInfo.getKeyStep());
    }

    @Override
    public void forgetPswSetup(String areaCode, String mobile, String sha1Psw, String strUser) {
        if (ThreadUtils.isMainThread()) {
            ThreadUtils.runOnOtherThread(() -> forgetPswSetupImpl(areaCode, mobile, sha1Psw, strUser));
        } else {
            forgetPswSetupImpl(areaCode, mobile, sha1Psw, strUser);
        }
    }

    /**
     * Stores the combined number and hash in mSmsInfo first, then reads them back for the request.
     */
    private void forgetPswSetupImpl(String areaCode, String mobile, String sha1Psw, String strUser) {
        mSmsInfoProperty.onNext(mSmsInfo.setForgetPswSetupStart(strUser, getStrMobile(areaCode, mobile), sha1Psw));
        mUdbProxy.setForgetPswPwd(mSmsInfo.mStrMobile, mSmsInfo.mSha1Psw, mSmsInfo.getKeyStep());
    }

    @Override
    public void bindPhoneSmsSend(String areaCode, String mobile, int smsType, String strUser) {
        if (ThreadUtils.isMainThread()) {
            ThreadUtils.runOnOtherThread(() -> bindPhoneSendSmsImpl(areaCode, mobile, smsType, strUser));
        } else {
            bindPhoneSendSmsImpl(areaCode, mobile, smsType, strUser);
        }
    }

    private void bindPhoneSendSmsImpl(String areaCode, String mobile, int smsType, String strUser) {
        mSmsInfoProperty.onNext(mSmsInfo.setBindPhoneSendStart(strUser, getStrMobile(areaCode, mobile)));
        mUdbProxy.sendBindPhoneSms(UserMgr.getInstance().getUserUdbId(), mSmsInfo.mStrMobile, smsType, mSmsInfo.getKeyStep());
    }

    @Override
    public void bindPhoneSmsVerifyAndSetPsw(String areaCode, String mobile, String smsCode, String sha1Psw, String strUser) {
        if (ThreadUtils.isMainThread()) {
            ThreadUtils.runOnOtherThread(() -> bindPhoneSmsVerifyAndSetPswImpl(areaCode, mobile, smsCode, sha1Psw, strUser));
        } else {
            bindPhoneSmsVerifyAndSetPswImpl(areaCode, mobile, smsCode, sha1Psw, strUser);
        }
    }

    private void bindPhoneSmsVerifyAndSetPswImpl(String areaCode, String mobile, String smsCode, String sha1Psw, String strUser) {
        mSmsInfoProperty.onNext(mSmsInfo.setBindPhoneVerifyStart(strUser, sha1Psw));
        mUdbProxy.verifyBindPhoneSms(UserMgr.getInstance().getUserUdbId(), getStrMobile(areaCode, mobile), smsCode, sha1Psw, mSmsInfo.getKeyStep());
    }

    @Override
    public void rebindPhoneSmsOldSend(int smsType, String strUser) {
        if (ThreadUtils.isMainThread()) {
            ThreadUtils.runOnOtherThread(() -> rebindPhoneSmsOldSendImpl(smsType, strUser));
        } else {
            rebindPhoneSmsOldSendImpl(smsType, strUser);
        }
    }

    private void rebindPhoneSmsOldSendImpl(int smsType, String strUser) {
        mSmsInfoProperty.onNext(mSmsInfo.setReBindPhoneOldSendStart(strUser));
        mUdbProxy.sendReBindPhoneOldSms(UserMgr.getInstance().getUserUdbId(), smsType, mSmsInfo.getKeyStep());
    }

    @Override
    public void rebindPhoneSmsOldVerify(String smsCode, String strUser) {
        if (ThreadUtils.isMainThread()) {
            ThreadUtils.runOnOtherThread(() -> rebindPhoneSmsOldVerifyImpl(smsCode, strUser));
        } else {
            rebindPhoneSmsOldVerifyImpl(smsCode, strUser);
        }
    }

    private void rebindPhoneSmsOldVerifyImpl(String smsCode, String strUser) {
        mSmsInfoProperty.onNext(mSmsInfo.setReBindPhoneOldVerifyStart(strUser));
        mUdbProxy.verifyReBindPhoneOldSms(UserMgr.getInstance().getUserUdbId(), smsCode, mSmsInfo.getKeyStep());
    }

    @Override
    public void rebindPhoneSmsNewSend(String areaCode, String mobile, int smsType, String strUser) {
        if (ThreadUtils.isMainThread()) {
            ThreadUtils.runOnOtherThread(() -> changePhoneNewSendSmsImpl(areaCode, mobile, smsType, strUser));
        } else {
            changePhoneNewSendSmsImpl(areaCode, mobile, smsType, strUser);
        }
    }

    private void changePhoneNewSendSmsImpl(String areaCode, String mobile, int smsType, String strUser) {
        mSmsInfoProperty.onNext(mSmsInfo.setReBindPhoneNewSendStart(strUser, getStrMobile(areaCode, mobile)));
        mUdbProxy.sendReBindPhoneNewSms(UserMgr.getInstance().getUserUdbId(), mSmsInfo.mStrMobile, smsType, mSmsInfo.getKeyStep());
    }

    @Override
    public void rebindPhoneSmsNewVerify(String areaCode, String mobile, String smsCode, String strUser) {
        if (ThreadUtils.isMainThread()) {
            ThreadUtils.runOnOtherThread(() -> rebindPhoneSmsNewVerifyImpl(areaCode, mobile, smsCode, strUser));
        } else {
            rebindPhoneSmsNewVerifyImpl(areaCode, mobile, smsCode, strUser);
        }
    }

    private void rebindPhoneSmsNewVerifyImpl(String areaCode, String mobile, String smsCode, String strUser) {
        mSmsInfoProperty.onNext(mSmsInfo.setReBindPhoneNewVerifyStart(strUser));
        mUdbProxy.verifyReBindPhoneNewSms(UserMgr.getInstance().getUserUdbId(), getStrMobile(areaCode, mobile), smsCode, mSmsInfo.getKeyStep());
    }

    @Override
    public void modifyPswSmsSend(int smsType, String strUser) {
        if (ThreadUtils.isMainThread()) {
            ThreadUtils.runOnOtherThread(() -> modifyPswSendSmsImpl(smsType, strUser));
        } else {
            modifyPswSendSmsImpl(smsType, strUser);
        }
    }

    private void modifyPswSendSmsImpl(int smsType, String strUser) {
        mSmsInfoProperty.onNext(mSmsInfo.setModifyPswSendStart(strUser));
        mUdbProxy.sendModifyPswSms(UserMgr.getInstance().getUserUdbId(), smsType, mSmsInfo.getKeyStep());
    }

    @Override
    public void modifyPswSmsVerify(String smsCode, String strUser) {
        if (ThreadUtils.isMainThread()) {
            ThreadUtils.runOnOtherThread(() -> modifyPswSmsVerifyImpl(smsCode, strUser));
        } else {
            modifyPswSmsVerifyImpl(smsCode, strUser);
        }
    }

    private void modifyPswSmsVerifyImpl(String smsCode, String strUser) {
        mSmsInfoProperty.onNext(mSmsInfo.setModifyPswVerifyStart(strUser));
        mUdbProxy.verifyModifyPswSms(UserMgr.getInstance().getUserUdbId(), smsCode, mSmsInfo.getKeyStep());
    }

    @Override
    public void modifyPswSetup(String sha1Psw, String strUser) {
        if (ThreadUtils.isMainThread()) {
            ThreadUtils.runOnOtherThread(() -> modifyPswSetupImpl(sha1Psw, strUser));
        } else {
            modifyPswSetupImpl(sha1Psw, strUser);
        }
    }

    private void modifyPswSetupImpl(String sha1Psw, String strUser) {
        // setModifyPswSetupStart keeps sha1Psw so doOnSmsModPswSuccess can log in again with it.
        mSmsInfoProperty.onNext(mSmsInfo.setModifyPswSetupStart(strUser, sha1Psw));
        mUdbProxy.setPswModifyPsw(UserMgr.getInstance().getUserUdbId(), sha1Psw, mSmsInfo.getKeyStep());
    }

    /**
     * Server login after the info-completion page. The login time is saved on every reply,
     * starting the 24-hour window isNeedCompleteUserInfo checks; within this class it is written
     * only here.
     */
    private void doLoginYoMeOfInfoComplete(Observable<TokenLoginResponse> observable, AppLoginData loginData, UserInfoStatusRsp rsp){
        Disposable disposable = observable.compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<TokenLoginResponse>() {
                    @Override
                    public void accept(TokenLoginResponse tokenLoginResponse) {
                        saveLoginTime(loginData.uid, System.currentTimeMillis());
                        // Code 200 is success; any other code becomes a YoMeAuthFail with that
                        // code and the server message.
                        if (tokenLoginResponse.code == 200) {
                            KLog.info(TAG, "login success ");
                            if(rsp.iStatus != 0) {
                                saveLoginTime(loginData.uid, System.currentTimeMillis());
                            }
                            doLoginSuccess(mLoginInfo, loginData, rsp, tokenLoginResponse);
                            NikoReportLoginInfoManager.getInstance().reportLoginInfo(mLoginInfo);
                            mLoginInfoProperty.onNext(mLoginInfo.setLoginEnd(5));
                            if(mLoginInfo.isStepLoginSms()) {
                                mSmsInfoProperty.onNext(mSmsInfo.setEnd());
                            }
                        } else {
                            LogUtils.e(TAG + "登录失败: " + tokenLoginResponse.code + "  data:" + tokenLoginResponse.message);
                            KLog.info(TAG, "tokenLoginResponse.code:" + tokenLoginResponse.code + "  data:" + tokenLoginResponse.message);
                            doLoginFailYoMe(mLoginInfo, tokenLoginResponse.code, tokenLoginResponse.message);
                            mLoginInfoProperty.onNext(mLoginInfo.setLoginEnd(6));
                            if(mLoginInfo.isStepLoginSms()) {
                                mSmsInfoProperty.onNext(mSmsInfo.setEnd());
                            }
                        }
                        // Automatic-login state is reset after either reply branch; a thrown error
                        // resets it in the error consumer below.
                        mLoginInfoAutoProperty.onNext(mLoginInfoAuto.resetLoginAuto(10));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtils.e(throwable);
                        KLog.info(TAG_ERROR, throwable);
                        doLoginFailYoMe(mLoginInfo, throwable);
                        mLoginInfoProperty.onNext(mLoginInfo.setLoginEnd(7));
                        if(mLoginInfo.isStepLoginSms()) {
                            mSmsInfoProperty.onNext(mSmsInfo.setEnd());
                        }
                        mLoginInfoAutoProperty.onNext(mLoginInfoAuto.resetLoginAuto(11));
                    }
                });

        addDisposable(disposable);
    }

    /**
     * Server login when no info completion is needed; the same success and failure handling as
     * above, without saving the login time.
     */
    private void doLoginYoMe(AppLoginData loginData, UserInfoStatusRsp rsp) {
        LogUtils.e(TAG + "doLoginYoMe");
        KLog.info(TAG, "doLoginYoMe");
        mLoginInfoProperty.onNext(mLoginInfo.setStartLoginYoMe(1));

        Disposable disposable = AccountMgr.login2Server(loginData)
                .subscribe(new Consumer<TokenLoginResponse>() {
                    @Override
                    public void accept(TokenLoginResponse tokenLoginResponse)  {
                        if (tokenLoginResponse.code == 200) {
                            KLog.info(TAG, "login success ");
                            doLoginSuccess(mLoginInfo, loginData, rsp, tokenLoginResponse);
                            NikoReportLoginInfoManager.getInstance().reportLoginInfo(mLoginInfo);
                            mLoginInfoProperty.onNext(mLoginInfo.setLoginEnd(8));
                            if(mLoginInfo.isStepLoginSms()) {
                                mSmsInfoProperty.onNext(mSmsInfo.setEnd());
                            }
                        } else {
                            LogUtils.e(TAG + "登录失败: " + tokenLoginResponse.code + "  data:" + tokenLoginResponse.message);
                            KLog.info(TAG, "tokenLoginResponse.code: " + tokenLoginResponse.code + "  data:" + tokenLoginResponse.message);
                            doLoginFailYoMe(mLoginInfo, tokenLoginResponse.code, tokenLoginResponse.message);
                            mLoginInfoProperty.onNext(mLoginInfo.setLoginEnd(9));

                            if(mLoginInfo.isStepLoginSms()) {
                                mSmsInfoProperty.onNext(mSmsInfo.setEnd());
                            }
                        }
                        mLoginInfoAutoProperty.onNext(mLoginInfoAuto.resetLoginAuto(12));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtils.e(throwable);
                        KLog.info(TAG_ERROR, throwable);
                        doLoginFailYoMe(mLoginInfo, throwable);
                        mLoginInfoProperty.onNext(mLoginInfo.setLoginEnd(10));

                        if (mLoginInfo.isStepLoginSms()) {
                            mSmsInfoProperty.onNext(mSmsInfo.setEnd());
                        }
                        mLoginInfoAutoProperty.onNext(mLoginInfoAuto.resetLoginAuto(13));
                    }
                });

        addDisposable(disposable);
    }

    /**
     * Runs the server login and the status query together; zip emits one pair only when both
     * succeed, and an error from either goes to the error consumer with the other stream disposed.
     */
    private void doLoginAutoYoMe(AppLoginData loginData) {
        mLoginInfoAutoProperty.onNext(mLoginInfoAuto.setStartLoginAutoYoMe(1));
        mDisposableAutoLogin = Observable.zip(AccountMgr.login2Server(loginData)
                        .doOnError(e -> {
                            LogUtils.e(e);
                            KLog.error(TAG_ERROR, e);
                        }),
                AccountMgr.queryUserInfoStatus(loginData)
                        .doOnError(e -> {
                            LogUtils.e(e);
                            KLog.error(TAG_ERROR, e);
                        }),
                new BiFunction<TokenLoginResponse, UserInfoStatusRsp, Pair<TokenLoginResponse, UserInfoStatusRsp>>() {
                    @Override
                    public Pair<TokenLoginResponse, UserInfoStatusRsp> apply(TokenLoginResponse tokenLoginResponse, UserInfoStatusRsp userInfoStatusRsp) {
                        return new Pair<>(tokenLoginResponse, userInfoStatusRsp);
                    }
                }).subscribe(new Consumer<Pair<TokenLoginResponse, UserInfoStatusRsp>>() {
            @Override
            public void accept(Pair<TokenLoginResponse, UserInfoStatusRsp> pair) {
                LogUtils.i(TAG + mLoginInfoAuto.toString());
                // Cancellation is checked first, so a pair arriving after cancelLoginAuto only
                // marks login as finished.
                if (mLoginInfoAuto.isStepLoginCancel()) {
                    //取消登录
                    KLog.error(TAG, "auto login is cancel;");
                    LogUtils.e(TAG + "auto login is cancel;");
                    UserMgr.getInstance().setLoginFinished();
                } else if (pair.first.code == 200) {
                    doLoginAutoSuccess(loginData, pair.second, pair.first);
                    mLoginInfoAutoProperty.onNext(mLoginInfoAuto.setLoginAutoEnd(3));
                } else {    //登录失败
                    KLog.info(TAG, "first.code:" + pair.first.code + "  data:" + pair.first.message);
                    LogUtils.e(TAG + pair.first.code + "  data:" + pair.first.message);
                    // A server reply other than 200 fails automatic login without logout, then
                    // anonymous login follows.
                    doLoginFailAuto(mLoginInfoAuto.mLoginAudioUid, LoginFailReason.YoMeAuthFail, pair.first.code, pair.first.message, false);
                    mLoginInfoAutoProperty.onNext(mLoginInfoAuto.setLoginAutoEnd(4));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                LogUtils.e(throwable);
                KLog.error(TAG_ERROR, throwable);
                if (mLoginInfoAuto.isStepLoginCancel()) {
                    //取消登录
                    KLog.error(TAG, "auto login is cancel;");
                    LogUtils.e(TAG + "auto login is cancel;");
                    UserMgr.getInstance().setLoginFinished();
                } else {
                    // As in the explicit paths, the code comes from a TafException and is 0 for
                    // other errors.
                    int errorCode = 0;
                    if (throwable instanceof TafException) {
                        errorCode = ((TafException) throwable).code;
                    }
                    doLoginFailAuto(mLoginInfoAuto.mLoginAudioUid, LoginFailReason.YoMeAuthFail, errorCode, throwable.getMessage(), false);
                    mLoginInfoAutoProperty.onNext(mLoginInfoAuto.setLoginAutoEnd(5));
                }
            }
        });
    }

    /**
     * When the same uid is already logged in, the session is not rebuilt and the page just gets a
     * success result; a different uid goes on to overwrite the session.
     */
    private void doLoginSuccess(NikoLoginInfo loginInfo, AppLoginData loginData, UserInfoStatusRsp rsp, TokenLoginResponse tokenLoginResponse) {
        if(UserMgr.getInstance().isLogged()){
            KLog.info(TAG_ERROR, "already login ");
            if (UserMgr.getInstance().getUserUdbId() == loginData.uid) {
                KLog.info(TAG_ERROR, "already login; is same uid; ");
                LogUtils.e(TAG_ERROR + "与已经登录的账号相同");
                mLoginResultSubject.onNext(new NikoLoginResult(loginInfo));
                return;
            }
        }

        doLoginSuccessImpl(loginData, rsp, tokenLoginResponse.data);
        LogUtils.e(TAG + loginInfo.toString());
        mLoginResultSubject.onNext(new NikoLoginResult(loginInfo));
        UserMgr.getInstance().setLoginFinished();
    }

    /**
     * Refreshes tokens after a relogin that keeps the current session. A reply for another udb id
     * is ignored; otherwise bizToken and mobileMask are updated in the user info and in the saved
     * login data.
     */
    private void doLoginSilenceSuccess(long udbId, String mobileMask, String token, String bizToken, String cookieVersion) {
        KLog.info(TAG, "udbId:" + udbId);
        if (udbId != UserMgr.getInstance().getUserUdbId()) {
            LogUtils.e(TAG_ERROR + "data is error");
            KLog.error(TAG_ERROR, "data is error");
            return;
        }

        if (UserMgr.getInstance().getUserInfo() != null) {
            UserMgr.getInstance().getUserInfo().bizToken = bizToken;
            UserMgr.getInstance().getUserInfo().mobileMask = mobileMask;
        } else {
            KLog.error(TAG_ERROR, "UserMgr.getInstance().getUserInfo() is null;");
            LogUtils.e(TAG_ERROR + "UserMgr.getInstance().getUserInfo() is null;");
        }

        AppLoginData appLoginData = UserMgr.getInstance().getLocalLoginData();
        if (appLoginData != null) {
            appLoginData.biztoken = bizToken;
            appLoginData.mobileMask = mobileMask;
            UserMgr.getInstance().saveLoginInfo(appLoginData);
        } else {
            KLog.error(TAG_ERROR, "UserMgr.getInstance().getLocalLoginData() is null;");
            LogUtils.e(TAG_ERROR + "UserMgr.getInstance().getLocalLoginData() is null;");
        }
    }

    /**
     * Ignores the result when an account is already logged in or the automatic login was
     * cancelled; login is marked finished in every branch.
     */
    private void doLoginAutoSuccess(AppLoginData loginData, UserInfoStatusRsp rsp, TokenLoginResponse tokenLoginResponse) {
        if(UserMgr.getInstance().isLogged()){
            KLog.info(TAG, "already login ");
            LogUtils.e(TAG_ERROR + "already login ");
            UserMgr.getInstance().setLoginFinished();
        } else {
            if (mLoginInfoAuto.isStepLoginCancel()) {
                //取消登录
                KLog.error(TAG, "auto login is cancel;");
                LogUtils.e(TAG + "auto login is cancel;");
                UserMgr.getInstance().setLoginFinished();
            } else {
                doLoginSuccessImpl(loginData, rsp, tokenLoginResponse.data);
                UserMgr.getInstance().setLoginFinished();
            }
        }
    }

    /**
     * Sets up the account session: tokens copied into the user bean, session saved in UserMgr,
     * then detail fetch, token verification, crash info, LoginSuccess event, monitoring and push,
     * in that order.
     */
    private void doLoginSuccessImpl(AppLoginData loginData, UserInfoStatusRsp rsp, UserInfoBean userInfoBean) {
        userInfoBean.bizToken = loginData.biztoken;
        userInfoBean.version = loginData.cookieVersion;
        userInfoBean.mobileMask = loginData.mobileMask;

        // Empty server avatar and nickname are filled from third-party profile data; for other
        // logins those fields come from AppLoginData as built by getAppLoginData.
        if (TextUtils.isEmpty(userInfoBean.avatarUrl)) {
            userInfoBean.avatarUrl = loginData.avatarUrl;
        }
        if (TextUtils.isEmpty(userInfoBean.nickName)) {
            userInfoBean.nickName = loginData.nickname;
        }

        UserMgr.getInstance().saveLoginInfo(loginData);
        UserMgr.getInstance().setUserInfoStatusRsp(rsp);
        UserMgr.getInstance().saveUserInfo(userInfoBean);
        // Kept for the modify-password and bind-phone relogins, which read its number and
        // regOrigin.
        mAppLoginData = loginData;

        LogUtils.e(TAG + "------登录成功  uid:" + UserMgr.getInstance().getUserUdbId() + "  " + UserMgr.getInstance().getUserInfo().nickName);
        KLog.info(TAG, "onLoginSuccess luid = %d",
                UserMgr.getInstance().getUserUdbId());
        KLog.info(TAG, "loginData uid: " + UserMgr.getInstance().getLocalLoginData().uid);
        // Fire-and-forget: the detail request is not tracked by mCompositeDisposable, and a
        // failure is only logged.
        updateUserDetailsInfo(userInfoBean.udbUserId);
        NS.get(NSVerifyApi.class).verifyTokenIfNeed(null);
        CrashGetUtil.updateExtraInfo(CommonApplication.getContext());
        ArkUtils.send(new EventLogin.LoginSuccess(false, null, ""));
        NikoMonitorManager.getInstance().startMonitor();
        PushNoticeUtil.getInstance().refreshUserInfo();
        PushNoticeUtil.getInstance().connect();
    }

    private void updateUserDetailsInfo(long uId) {
        NikoUserHomepageApi.getInstance().personHomePage(uId).subscribe(new Consumer<UserDataRsp>() {
            @Override
            public void accept(UserDataRsp userDataRsp) {
                UserMgr.getInstance().saveUserInfoDetails(userDataRsp);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                KLog.error(TAG_ERROR, throwable.getMessage());
            }
        });
    }

    /***
     * 获取区号与手机号组合的字符串
     */
    private String getStrMobile(String areaCode, String mobile){
        // Combines the normalised area code from AreaCodeUtil with the number, with no separator.
        return AreaCodeUtil.getFinalAreaCode(areaCode) + mobile;
    }

    private void saveLoginTime(long uid, long currentTimeMillis){
        // Stored per uid, using the uid's decimal string as key; isNeedCompleteUserInfo reads it
        // back with a default of 0.
        SharedPreferenceManager.WriteLongPreferences("login_time", String.valueOf(uid), currentTimeMillis);
    }

    private long getLoginTime(long uid){
        return SharedPreferenceManager.ReadLongPreferences("login_time", String.valueOf(uid), 0L);
    }

    /**
     * Same per-uid storage for the time the set-password dialog was shown.
     */
    private void saveShowSetPswDialogTime(long uid, long currentTimeMillis){
        SharedPreferenceManager.WriteLongPreferences("ShowSetPswDialogTime", String.valueOf(uid), currentTimeMillis);
    }

    private long getLastShowSetPswDialogTime(long uid){
        return SharedPreferenceManager.ReadLongPreferences("ShowSetPswDialogTime", String.valueOf(uid), 0L);
    }

    /**
     * Status -1 always asks for completion. Otherwise a saved login time older than 86,400,000 ms
     * (24 hours) plus a status matching flag 1, 2, 4 or 8 does; a uid with no saved time (0) only
     * ever returns true for -1.
     */
    private boolean isNeedCompleteUserInfo(long uid, int status) {
        if (status == -1) {
            return true;
        }
        long startTime = getLoginTime(uid);
        if (startTime >0 && (System.currentTimeMillis() - startTime) > (24 * 60 * 60 * 1000)) {
            if (CommonUtil.isBitwiseEqual(status, 1) || CommonUtil.isBitwiseEqual(status, 2) || CommonUtil.isBitwiseEqual(status, 4) || CommonUtil.isBitwiseEqual(status, 8)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Recreates the container after dispose, so requests started later are still tracked.
     */
    private void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * Stops every tracked request and the automatic server login; the next addDisposable starts a
     * fresh container.
     */
    public void dispose(){
        if(mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
        disposeDisposableAutoLogin();
    }

    private void disposeDisposableAutoLogin() {
        if(mDisposableAutoLogin != null) {
            mDisposableAutoLogin.dispose();
            mDisposableAutoLogin = null;
        }
    }

    @Override
    public void autoLogin() {
        KLog.info(TAG, "autoLogin");
        LogUtils.i(TAG + "autoLogin");
        AppLoginData loginData = UserMgr.getInstance().getLocalLoginData();
        if (loginData == null) {
            LogUtils.e(TAG + "data is null");
            UserMgr.getInstance().clearLoginInfoFromAutoLogin();
            UserMgr.getInstance().setLoginFinished();
            anonymityLogin();
            return;
        }
        LogUtils.i(TAG + loginData.toString());
        if(loginData.uid <= 0) {
            LogUtils.e(TAG + "uid is 0");
            UserMgr.getInstance().clearLoginInfoFromAutoLogin();
            UserMgr.getInstance().setLoginFinished();
            anonymityLogin();
            return;
        }
        String strMobile = loginData.mStrMobile;
        String cred = "";
        // A null cred still runs automatic login, with an empty credential string.
        if (loginData.cred == null) {
            loginAuto(loginData.uid, cred, strMobile);
            return;
        }
        try {
            // The saved credential bytes are Base64-encoded into text for udb; if encoding throws,
            // cred keeps its empty value and the login is still attempted.
            cred = new String(Base64.encode(loginData.cred));
        } catch (Exception e) {
            LogUtils.e(e);
            KLog.error(TAG, e);
        }
        loginAuto(loginData.uid, cred, strMobile);
    }

    private void onEvent() {
        // Pushes a new country id to udb when UserRegionLanguageMgr reports one; empty ids are
        // ignored and errors are swallowed.
        Disposable disposable  = UserRegionLanguageMgr.instance().onGetCountryCodeEvent()
                .subscribe(info -> {
                    if (!TextUtils.isEmpty(info.countryId)) {
                        mUdbProxy.updateDeviceInfo(UserRegionLanguageMgr.getEnsuredLanguage(), info.countryId, UserRegionLanguageMgr.getRegionCode());
                    }
                },  throwable -> {});
        addDisposable(disposable);

        // Security changes are handled on the schedulers RxThreadComposeUtil.applySchedulers
        // picks, since they may show dialogs.
        disposable = mSecurityInfoProperty.compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<NikoSecurityInfo>() {
                    @Override
                    public void accept(NikoSecurityInfo securityInfo) throws Exception {
                        doOnSecurityChange(securityInfo);
                    }
                }, LogUtils::e);
        addDisposable(disposable);

    }

    private void doOnSecurityChange(NikoSecurityInfo securityInfo) {
        // While the automatic login for the same uid is cancelled, a security update shows
        // nothing; only Level_2 shows the set-password prompt.
        if (mLoginInfoAuto.isStepLoginCancel() && securityInfo.mUdbId == mLoginInfoAuto.mLoginAudioUid) {
            //取消登录
            KLog.error(TAG, "auto login is cancel;");
            LogUtils.e(TAG + "auto login is cancel;");
            return;
        }

        if (securityInfo.mSecurityLevel == NikoSecurityLevel.Level_2) {
            getSecurityManager().showSetPswPromptDialog();
        }
    }

    @Override
    public Observable<NikoRequestResult> getLoginSmsSendResultSubject(String strUser) {
        return mLoginSmsSendResultSubject
                .filter(result -> strUser.equals(result.mStrUser));
    }

    @Override
    public Observable<NikoLoginResult> getLoginResultSubject(String strUser) {
        // Same strUser filtering for login results, so one page never sees another page's outcome.
        return mLoginResultSubject
                .filter(new Predicate<NikoLoginResult>() {
                    @Override
                    public boolean test(NikoLoginResult result) {
                        return strUser.equals(result.mStrUser);
                    }
                });
    }

    @Override
    public Observable<NikoRequestResult> getForgetPswResultSubject(String strUser) {
        return mForgetPswResultSubject
                .filter(result -> strUser.equals(result.mStrUser));
    }

    @Override
    public Observable<NikoRequestResult> getModifyPswResultSubject(String strUser) {
        return mModifyPswResultSubject
                .filter(result -> strUser.equals(result.mStrUser));
    }

    @Override
    public Observable<NikoRequestResult> getBindPhoneResultSubject(String strUser) {
        return mBindPhoneResultSubject
                .filter(result -> strUser.equals(result.mStrUser));
    }

    @Override
    public Observable<NikoRequestResult> getReBindPhoneResultSubject(String strUser) {
        return mReBindPhoneResultSubject
                .filter(result -> strUser.equals(result.mStrUser));
    }

    @Override
    public DependencyProperty<NikoSecurityInfo> getSecurityInfoProperty() {
        return mSecurityInfoProperty;
    }

    @Override
    public void getUserSecurityStatus(long udbId, String mobileMask) {
        mUdbProxy.getUserSecurityStatus(udbId, mobileMask);
    }

    /**
     * Created on first use and reused afterwards.
     */
    private NikoSecurityManager getSecurityManager() {
        if (mSecurityManager == null) {
            mSecurityManager = new NikoSecurityManager();
        }
        return mSecurityManager;
    }

    /**
     * Code reported for udb timeouts; being outside 40100 to 40199, it makes a first
     * automatic-login attempt retry once.
     */
    private static final int LOGIN_TIMEOUT_ERROR_CODE = -2;
    /**
     * Entry point for every udb reply; each success or failure is reported to monitoring before it
     * is dispatched by step key.
     */
    private NikoUdbProxy.Callback mUdbCallback = new NikoUdbProxy.Callback() {
        @Override
        public void onLoginSuccess(String stepKey, long udbId, String mobileMask, String token, String bizToken, String cookieVersion) {
            doLoginReport(stepKey, "0", 0);
            doOnLoginSuccess(stepKey, udbId, mobileMask, token, bizToken, cookieVersion);
        }

        @Override
        public void onGetUserState(long udbId, String mobileMask, boolean hasSecurity) {
            // Variant with an explicit flag; the overload without it reports false to the
            // login-info manager.
            mSecurityInfoProperty.onNext(new NikoSecurityInfo(udbId, mobileMask, hasSecurity));
            NikoReportLoginInfoManager.getInstance().setUserState(udbId, mobileMask, hasSecurity);
        }

        @Override
        public void onGetUserState(long udbId, String mobileMask) {
            mSecurityInfoProperty.onNext(new NikoSecurityInfo(udbId, mobileMask));
            NikoReportLoginInfoManager.getInstance().setUserState(udbId, mobileMask, false);
        }

        @Override
        public void onLoginFail(String stepKey, LoginFailReason reason, int errorCode, String description, int statusCode) {
            doLoginReport(stepKey, "2", statusCode);
            doOnLoginFail(stepKey, reason, errorCode, description);
        }

        @Override
        public void onAnonymousLoginSuccess(String stepKey, long uid) {
            doOnAnonymousLoginSuccess(uid);
        }

        @Override
        public void onAnonymousLoginFail(String stepKey, LoginFailReason reason, int errorCode, String description, int statusCode) {
            doOnAnonymousLoginFail(stepKey, reason, errorCode, description, statusCode);
        }

        @Override
        public void onTimeOut(String stepKey) {
            doLoginReport(stepKey, "1", 0);
            doSendSmsReport(stepKey, "1", 0);
            doOnUdbTimeOut(stepKey);
        }

        @Override
        public void onSendSmsSuccess(String stepKey) {
            doSendSmsReport(stepKey, "0", 0);
            doOnSendSmsSuccess(stepKey);
        }

        @Override
        public void onSendSmsFail(String stepKey, LoginFailReason reason, int errorCode, String description, int statusCode) {
            doSendSmsReport(stepKey, "2", statusCode);
            // Logs only when no SMS send step matched the key.
            if (doOnSendSmsFail(stepKey, reason, errorCode, description)) {
                return;
            }
            LogUtils.e(TAG + " 发送短信失败,  登录渠道等信息不对");
            LogUtils.e(TAG + mSmsInfo.toString());
            KLog.info(TAG_ERROR, " 发送短信失败,  登录渠道等信息不对");
            KLog.info(TAG_ERROR, mSmsInfo.toString());
        }

        @Override
        public void onVerifySmsSuccess(String stepKey) {
            doOnVerifySmsSuccess(stepKey);
        }

        @Override
        public void onVerifySmsFail(String stepKey, LoginFailReason reason, int errorCode, String description) {
            if (doOnVerifySmsFail(stepKey, reason, errorCode, description)) {
                return;
            }
            LogUtils.e(TAG + " 验证短信失败,  登录渠道等信息不对");
            LogUtils.e(TAG + mSmsInfo.toString());
            KLog.info(TAG_ERROR, " 验证短信失败,  登录渠道等信息不对");
            KLog.info(TAG_ERROR, mSmsInfo.toString());
        }

        @Override
        public void onSmsModPswSuccess(String stepKey) {
            doOnSmsModPswSuccess(stepKey);
        }

        @Override
        public void onSmsModPswFail(String stepKey, LoginFailReason reason, int errorCode, String description) {
            if (doOnSmsModPswFail(stepKey, reason, errorCode, description)) {
                return;
            }

            LogUtils.e(TAG + " 设置密码失败后,  渠道等信息不对");
            LogUtils.e(TAG + mSmsInfo.toString());
            KLog.info(TAG_ERROR, " 设置密码失败后,  渠道等信息不对");
            KLog.info(TAG_ERROR, mSmsInfo.toString());
        }

        @Override
        public void onNewLogin(long udbId, int errorCode, String description) {
            getSecurityManager().finisPagerExcludeHomePager();
            logout();
            getSecurityManager().showLoginOtherPhoneDialog();
        }
    };

}
