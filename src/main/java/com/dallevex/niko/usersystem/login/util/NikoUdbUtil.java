/*
 * Wraps a callback-driven login proxy (LoginProxy) as RxJava Observables covering password,
 * third-party, SMS, anonymous and credential login, plus SMS-based password reset, password change
 * and phone binding. Each public operation builds a cold Observable: on subscribe it registers a
 * main-looper HYHandler holding the emitter and the start time, stores it in the shared
 * hyHandlerOfAccountPwd field, and then sends the proxy request. The handler removes itself when
 * the reply arrives, then emits the reply event paired with the start time, or an error. The
 * stream then moves to the io scheduler, where one of the on*CallBack helpers turns the event type
 * and its uiAction into a result or a UdbException. The login and send-SMS helpers also report
 * durations to monitor collectors. init configures the same LoginProxy singleton and keeps its
 * device region in step with country-code changes.
 */
package com.dallevex.niko.usersystem.login.util;

import android.annotation.SuppressLint;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Pair;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.util.DecimalUtils;
import com.duowan.ark.util.KLog;
import com.duowan.wup.AppLoginData;
import com.dallevex.niko.base.utils.base64.Base64;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.huyaudbunify.bean.ResGetTicket;
import com.huyaudbunify.bean.ThirdLoginOption;
import com.hysdkproxy.HYHandler;
import com.hysdkproxy.LoginEvent;
import com.hysdkproxy.LoginProxy;
import com.hysdkproxy.ProxyEventHandlerEx;
import com.hysdkproxy.proxydata.AuthEvent;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.http.exception.UdbException;
import huya.com.libcommon.monitor.NikoLoginDurationCollector;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.monitor.NikoSendSmsCollector;
import huya.com.libcommon.network.NetworkManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * A process-wide singleton. Every operation returns an Observable.create stream, which is cold, so
 * no request reaches LoginProxy until something subscribes. Each separate subscription sends its
 * own request and registers its own handler.
 */
public class NikoUdbUtil {

    /**
     * volatile is what makes the double-checked locking in getInstance correct: without it another
     * thread could see a reference to an instance whose constructor has not finished.
     */
    private static volatile NikoUdbUtil mInstance;

    /**
     * Public and not final. Every callback helper, and the inline anonymous-login mapping, throws
     * a UdbException with this code whenever a TimeoutEvent arrives instead of a reply event.
     */
    public static int LOGIN_TIMEOUT_ERROR_CODE = -2; // 登录超时
    /**
     * Thrown only by onLoginCallBack, when an AnonymousEvent comes back for a non-anonymous login
     * request.
     */
    public static int LOGIN_TYPE_ERROR_CODE = -10; // 无效的登录类型

    private static String TAG = "NikoUdbUtil";

    /**
     * Double-checked locking. The outer null test skips the lock once the instance exists. The
     * inner test stops two threads that both saw null from each building an instance.
     */
    public static NikoUdbUtil getInstance() {

        if (mInstance == null) {

            synchronized (NikoUdbUtil.class) {

                if (mInstance == null) {
                    mInstance = new NikoUdbUtil();
                }
            }
        }

        return mInstance;
    }

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private NikoUdbUtil() {

    }

    /**
     * One field is shared by every operation. Each subscribe overwrites it with its new handler,
     * and each reply handler removes itself, then sets it to null if it still holds that
     * handler.
     */
    private HYHandler hyHandlerOfAccountPwd;

    /**
     * Sets the servant name, the developer flag and the application context on the proxy, and
     * pushes the current language and region. It then listens for country-code changes and
     * re-sends the device info on each one. The lint suppressions cover the Disposable returned by
     * subscribe, which is not stored.
     */
    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    public void init() {
        LoginProxy.getInstance().setServantName("huyaudbyomeui");
        // Developer mode is the inverse of NikoEnv.isOfficial(): a non-official environment turns
        // it on.
        LoginProxy.getInstance().setDeveloper(!NikoEnv.isOfficial());
        LoginProxy.getInstance().init(CommonApplication.getContext(), "");

        KLog.info(TAG, "init set CountryCode:" + UserRegionLanguageMgr.getRegionCode());
        // This is the starting device info. Later region changes arrive only through the
        // subscription below; language changes go through setLanguage.
        LoginProxy.getInstance().setDeviceInfo(UserRegionLanguageMgr.getEnsuredLanguage(), UserRegionLanguageMgr.getRegionCode());
        UserRegionLanguageMgr.instance().onGetCountryCodeEvent().subscribe(new Consumer<UserRegionLanguageMgr.CountryInfo>() {
            @Override
            public void accept(UserRegionLanguageMgr.CountryInfo countryInfo) throws Exception {
                // A null event is ignored, so the proxy keeps its previous device info.
                if (countryInfo == null) {
                    return;
                }
                // Re-sends only when the code actually changed and the new one is not empty. For
                // example, old "XX" and new "XX" returns early, while old "XX" and new "YY"
                // reaches setDeviceInfo with "YY".
                if (countryInfo.newCountryCode.equals(countryInfo.oldCountryCode) || TextUtils.isEmpty(countryInfo.newCountryCode)) {
                    return;
                }
                KLog.info(TAG, "change set CountryCode:" + countryInfo.newCountryCode);
                // The language is read again at change time, while the region comes from the event
                // rather than from getRegionCode.
                LoginProxy.getInstance().setDeviceInfo(UserRegionLanguageMgr.getEnsuredLanguage(), countryInfo.newCountryCode);
            }
        }, new Consumer<Throwable>() {
            // Errors from the country stream are swallowed here. Passing an error consumer keeps
            // RxJava from sending them to its global error handler as not-implemented errors.
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });

    }

    //账号密码登陆
    public Observable<AppLoginData> loginAccountPwd(String areaCode, @NonNull String mobile, @NonNull String sha1Psw) {
        // Only the area code and mobile are logged; the password hash is not.
        KLog.error(TAG, "areaCode:" + areaCode + " mobile:" + mobile);
        // All operations share this shape. subscribe runs on the subscribing thread, the handler
        // delivers the reply on the main looper, and observeOn moves the reply and the map step
        // onto the io scheduler.
        return Observable.create(new ObservableOnSubscribe<Pair<AuthEvent.AuthBaseEvent, Long>>() {
            @Override
            public void subscribe(final ObservableEmitter<Pair<AuthEvent.AuthBaseEvent, Long>> emitter) throws Exception {
                // The handler is registered before the request is sent, so a reply cannot arrive
                // before anything is listening. The assignment replaces any handler an earlier
                // subscription stored, but that older handler stays registered with the proxy
                // until its own reply removes it.
                LoginProxy.getInstance().addHandler(hyHandlerOfAccountPwd = createHYHandlerLogin(emitter, System.currentTimeMillis()));
                // The passport string is the area code returned by AreaCodeUtil joined directly to
                // the mobile number, with no separator.
                LoginProxy.getInstance().loginPassport(AreaCodeUtil.getFinalAreaCode(areaCode) + mobile, sha1Psw);
            }
        }).observeOn(Schedulers.io())
                .doOnError(throwable -> {
                    // This doOnError sits above map, so it logs only upstream errors: a non-4
                    // reply code, or an exception thrown in subscribe. UdbExceptions thrown later
                    // by the map helper pass through without being logged here.
                    LogUtils.e(throwable);
                    KLog.error(TAG, throwable);
                })
                .map(new Function<Pair<AuthEvent.AuthBaseEvent, Long>, AppLoginData>() {

                    @Override
                    public AppLoginData apply(Pair<AuthEvent.AuthBaseEvent, Long> authEventLongPair) throws Exception {
                        // Success produces AppLoginData with regOrigin 1. Every failure carries
                        // the udsType "H", and the duration report is filed under
                        // "loginAccountPwd".
                        return onLoginCallBack(authEventLongPair, 1, "H", "loginAccountPwd");
                    }
                });
    }

    //三方登陆
    //strToken String 通过第三方授权登陆获取的token
    //strOpenId String 通过第三方登陆后获取的Id
    //openType int 仅支持0、1、2
    public Observable<AppLoginData> loginThird(String strToken, String tokenSecret, String strOpenId, int openType) {

        KLog.error(TAG, "strOpenId:" + strOpenId + "  openType:" + openType);

        return Observable.create(new ObservableOnSubscribe<Pair<AuthEvent.AuthBaseEvent, Long>>() {
            @Override
            public void subscribe(final ObservableEmitter<Pair<AuthEvent.AuthBaseEvent, Long>> emitter) throws Exception {

                // The check runs inside subscribe, not when loginThird is called. The thrown
                // UdbException is delivered by Observable.create as onError, and because it comes
                // before addHandler, no handler is registered and no request is sent.
                if (openType != 2 && openType != 0 && openType != 1) {
                    throw new UdbException(-1, "Not support openType;  openType:" + openType, "V1");
                }

                // The token secret and the open id travel in ThirdLoginOption (the open id as
                // partnerUid), while the token itself is passed to thirdLogin as its own argument.
                ThirdLoginOption thirdLoginOption = new ThirdLoginOption();
                thirdLoginOption.tokenSecret = tokenSecret;
                thirdLoginOption.partnerUid = strOpenId;
                LoginProxy.getInstance().addHandler(hyHandlerOfAccountPwd = createHYHandlerLogin(emitter, System.currentTimeMillis()));
                LoginProxy.getInstance().thirdLogin(openType, strToken, thirdLoginOption);

            }
        }).observeOn(Schedulers.io())
                .doOnError(throwable -> {
                    LogUtils.e(throwable);
                    KLog.error(TAG, throwable);
                })
                .map(new Function<Pair<AuthEvent.AuthBaseEvent, Long>, AppLoginData>() {
                    @Override
                    public AppLoginData apply(Pair<AuthEvent.AuthBaseEvent, Long> authEventLongPair) throws Exception {
                        // Maps openType to udsType and regOrigin: 2 gives "E" and 9, 0 gives "G"
                        // and 7, 1 gives "F" and 8. The initial values could only survive for
                        // other types, which subscribe already rejects. For example, openType 1 is
                        // reported under the monitor name "loginThird_F".
                        String udsType = "";
                        int regOrigin = 0;

                        if (openType == 2) {
                            udsType = "E";
                            regOrigin = 9;
                        }
                        if (openType == 0) {
                            udsType = "G";
                            regOrigin = 7;
                        }
                        if (openType == 1) {
                            udsType = "F";
                            regOrigin = 8;
                        }
                        return onLoginCallBack(authEventLongPair, regOrigin, udsType, "loginThird_" + udsType);
                    }
                });
    }

    /**
     * Sends a login SMS. It uses createHYHandler rather than createHYHandlerLogin, so a delivered
     * event is not logged at info level. The result is true on success; every other outcome
     * arrives as an error.
     */
    public Observable<Boolean> sendLoginSms(String areaCode, @NonNull String mobile, int action) {

        KLog.error(TAG, "areaCode:" + areaCode + " mobile:" + mobile + "  deliverType:" + action);

        return Observable.create(new ObservableOnSubscribe<Pair<AuthEvent.AuthBaseEvent, Long>>() {
            @Override
            public void subscribe(final ObservableEmitter<Pair<AuthEvent.AuthBaseEvent, Long>> emitter) throws Exception {
                LoginProxy.getInstance().addHandler(hyHandlerOfAccountPwd = createHYHandler(emitter, System.currentTimeMillis()));
                // The action argument is passed as the proxy's delivery type, and the third
                // argument is always 0.
                LoginProxy.getInstance().sendLoginPhoneSms(AreaCodeUtil.getFinalAreaCode(areaCode) + mobile, action, 0);
            }
        }).observeOn(Schedulers.io())
                .doOnError(throwable -> {
                    LogUtils.e(throwable);
                    KLog.error(TAG, throwable);
                })
                .map(new Function<Pair<AuthEvent.AuthBaseEvent, Long>, Boolean>() {
                    @Override
                    public Boolean apply(final Pair<AuthEvent.AuthBaseEvent, Long> authEventLongPair) throws Exception {
                        // Returns true only for a SendSmsEvent whose uiAction is 0; every other
                        // outcome becomes a UdbException tagged "A".
                        return onSendSmsCallBack(authEventLongPair, "A", "sendLoginSms");
                    }
                });
    }

    //短信登陆
    public Observable<AppLoginData> loginWithSms(String areaCode, @NonNull String mobile, @NonNull String smsCode) {

        KLog.error(TAG, "areaCode:" + areaCode + " mobile:" + mobile);

        return Observable.create(new ObservableOnSubscribe<Pair<AuthEvent.AuthBaseEvent, Long>>() {
            @Override
            public void subscribe(final ObservableEmitter<Pair<AuthEvent.AuthBaseEvent, Long>> emitter) throws Exception {

                // Same registration-then-request order as the other logins, and the reply is read
                // by the login handler.
                LoginProxy.getInstance().addHandler(hyHandlerOfAccountPwd = createHYHandlerLogin(emitter, System.currentTimeMillis()));
                LoginProxy.getInstance().loginPhoneSms(AreaCodeUtil.getFinalAreaCode(areaCode) + mobile, smsCode);

            }
        }).observeOn(Schedulers.io())
                .doOnError(throwable -> {
                    LogUtils.e(throwable);
                    KLog.error(TAG, throwable);
                })
                .map(new Function<Pair<AuthEvent.AuthBaseEvent, Long>, AppLoginData>() {
                    @Override
                    public AppLoginData apply(final Pair<AuthEvent.AuthBaseEvent, Long> authEventLongPair) throws Exception {
                        // SMS login succeeds with regOrigin 10. Failures are tagged "W", and
                        // durations are reported as "loginWithSms".
                        return onLoginCallBack(authEventLongPair, 10, "W", "loginWithSms");
                    }
                });
    }

    //游客登陆
    public Observable<AppLoginData> loginAnonymous() {

        // The map step below does not use onLoginCallBack, because that helper rejects an
        // AnonymousEvent with LOGIN_TYPE_ERROR_CODE. Here an AnonymousEvent is the success type
        // instead.
        return Observable.create(new ObservableOnSubscribe<Pair<AuthEvent.AuthBaseEvent, Long>>() {
            @Override
            public void subscribe(final ObservableEmitter<Pair<AuthEvent.AuthBaseEvent, Long>> emitter) throws Exception {
                LoginProxy.getInstance().addHandler(hyHandlerOfAccountPwd = createHYHandlerLogin(emitter, System.currentTimeMillis()));
                KLog.info(TAG, "start loginHyAnonymouse");
                LoginProxy.getInstance().loginHyAnonymouse();
            }
        }).observeOn(Schedulers.io())
                .doOnError(throwable -> {
                    LogUtils.e(throwable);
                    KLog.error(TAG, throwable);
                })
                .map(new Function<Pair<AuthEvent.AuthBaseEvent, Long>, AppLoginData>() {
                    @Override
                    public AppLoginData apply(final Pair<AuthEvent.AuthBaseEvent, Long> authEventLongPair) throws Exception {

                        // Report status strings follow the same pattern as onLoginCallBack: "1"
                        // for a timeout, "0" for success, "2" for a failed uiAction and "3" for an
                        // unexpected event type.
                        NikoLoginDurationCollector nikoLoginDurationCollector = NikoMonitorManager.getInstance().getNikoLoginDurationCollector();
                        if (authEventLongPair.first instanceof AuthEvent.TimeoutEvent) {
                            LogUtils.e(authEventLongPair);
                            KLog.error(TAG, authEventLongPair.first.toString());
                            KLog.error(TAG, "time:" + (System.currentTimeMillis() - authEventLongPair.second));
                            nikoLoginDurationCollector.reportLoginDurationInfo(authEventLongPair.second, "loginAnonymous", "1", 0);
                            throw new UdbException(LOGIN_TIMEOUT_ERROR_CODE, "YoMe system error; ", "D");
                        } else if (authEventLongPair.first instanceof AuthEvent.AnonymousEvent) {
                            AuthEvent.AnonymousEvent event = (AuthEvent.AnonymousEvent) authEventLongPair.first;
                            // A uiAction of 0 is only the first check.
                            // convertObject(AnonymousEvent) still fails on a non-zero errCode or a
                            // uid that parses to 0.
                            if (event.uiAction == 0) {
                                nikoLoginDurationCollector.reportLoginDurationInfo(authEventLongPair.second, "loginAnonymous", "0", event.uiAction);
                                return convertObject(event);
                            } else {
                                KLog.error(TAG, "" + event.errCode);
                                KLog.error(TAG, event.description);
                                nikoLoginDurationCollector.reportLoginDurationInfo(authEventLongPair.second, "loginAnonymous", "2", event.uiAction);
                                // Every anonymous-login failure is tagged "D", whatever the
                                // branch.
                                throw new UdbException(event.errCode, event.description, "D");
                            }

                        } else {
                            LogUtils.e(authEventLongPair);
                            KLog.error(TAG, authEventLongPair.first.toString());
                            KLog.error(TAG, "time:" + (System.currentTimeMillis() - authEventLongPair.second));
                            nikoLoginDurationCollector.reportLoginDurationInfo(authEventLongPair.second, "loginAnonymous", "3", 0);
                            throw new UdbException(-1, "YoMe system error; ", "D");
                        }

                    }
                });
    }


    // uid 自动登陆
    public Observable<AppLoginData> loginAuto(long uid, byte[] encCred, int regOrigin) {

        // With no network this returns Observable.empty(). Subscribers get onComplete with no item
        // and no error, and no handler is registered.
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            KLog.error(TAG, "is Network Available");
            return Observable.empty();
        }
        KLog.error(TAG, "uid:" + uid + "  regOrigin:" + regOrigin);
        return Observable.create(new ObservableOnSubscribe<Pair<AuthEvent.AuthBaseEvent, Long>>() {
            @Override
            public void subscribe(final ObservableEmitter<Pair<AuthEvent.AuthBaseEvent, Long>> emitter) throws Exception {
                LoginProxy.getInstance().addHandler(hyHandlerOfAccountPwd = createHYHandlerLogin(emitter, System.currentTimeMillis()));
                // When encCred is null, hyCred keeps its initial value. Otherwise it holds the
                // Base64 encoding of the bytes, turned into a String.
                String hyCred = "";
                if (encCred != null) {
                    hyCred = new String(Base64.encode(encCred));
                }
                KLog.error(TAG, "uid:" + uid + "  regOrigin:" + regOrigin);
                // regOrigin is not sent to the proxy; it is only used in the map step to fill
                // AppLoginData.regOrigin.
                LoginProxy.getInstance().credLogin(uid, hyCred, "");
            }
        }).observeOn(Schedulers.io())
                .doOnError(throwable -> {
                    LogUtils.e(throwable);
                    KLog.error(TAG, throwable);
                })
                .map(new Function<Pair<AuthEvent.AuthBaseEvent, Long>, AppLoginData>() {
                    @Override
                    public AppLoginData apply(final Pair<AuthEvent.AuthBaseEvent, Long> authEventLongPair) throws Exception {
                        // Auto-login keeps the caller's regOrigin in the result and tags failures
                        // "I".
                        return onLoginCallBack(authEventLongPair, regOrigin, "I", "loginAuto");
                    }
                });
    }

    /**
     * Turns a login reply into AppLoginData or throws, using four branches. A TimeoutEvent reports
     * "1" and throws -2. An AnonymousEvent throws -10 without a duration report. A LoginEvent with
     * uiAction 0 reports "0" and is converted. A LoginEvent with any other uiAction reports "2"
     * and throws the event's own code. Anything else reports "3" and throws -1. Exceptions thrown
     * here reach the subscriber as onError through map.
     */
    private AppLoginData onLoginCallBack(Pair<AuthEvent.AuthBaseEvent, Long> baseEvent, int regOrigin, String udsType, String monitorName) {

        NikoLoginDurationCollector nikoLoginDurationCollector = NikoMonitorManager.getInstance().getNikoLoginDurationCollector();
        if (baseEvent.first instanceof AuthEvent.TimeoutEvent) {
            AuthEvent.TimeoutEvent event = (AuthEvent.TimeoutEvent) baseEvent.first;
            LogUtils.e(event);
            LogUtils.e(baseEvent);
            KLog.error(TAG, event.toString());
            // Elapsed milliseconds run from the moment subscribe created the handler, since the
            // pair's second value is that start time.
            KLog.error(TAG, "time:" + (System.currentTimeMillis() - baseEvent.second));
            nikoLoginDurationCollector.reportLoginDurationInfo(baseEvent.second, monitorName, "1", 0);
            throw new UdbException(LOGIN_TIMEOUT_ERROR_CODE, "YoMe system error; ", udsType);
        } else if (baseEvent.first instanceof AuthEvent.AnonymousEvent) {
            LogUtils.e(baseEvent.first);
            KLog.error(TAG, baseEvent.first.toString());
            throw new UdbException(LOGIN_TYPE_ERROR_CODE, "YoMe system error; ", udsType);

        } else if (baseEvent.first instanceof AuthEvent.LoginEvent) {
            AuthEvent.LoginEvent event = (AuthEvent.LoginEvent) baseEvent.first;
            LogUtils.i(event);

            if (event.uiAction == 0) {
                nikoLoginDurationCollector.reportLoginDurationInfo(baseEvent.second, monitorName, "0", event.uiAction);
                // The token from getDefaultToken("") is only null-checked in convertObject; it is
                // not copied into the result. A null token turns this success path into a -1
                // UdbException.
                return convertObject(event, LoginProxy.getInstance().getDefaultToken(""), regOrigin);
            } else {
                KLog.error(TAG, "errCode:" + event.errCode);
                KLog.error(TAG, event.description);
                nikoLoginDurationCollector.reportLoginDurationInfo(baseEvent.second, monitorName, "2", event.uiAction);
                // Failure uses the event's own errCode and description, so callers see the proxy's
                // code rather than a local one.
                throw new UdbException(event.errCode, event.description, udsType);
            }

        } else {
            LogUtils.e(baseEvent);
            KLog.error(TAG, baseEvent.first.toString());
            KLog.error(TAG, "time:" + (System.currentTimeMillis() - baseEvent.second));
            nikoLoginDurationCollector.reportLoginDurationInfo(baseEvent.second, monitorName, "3", 0);
            throw new UdbException(-1, "YoMe system error; ", udsType);
        }
    }

    //忘记密码发短信
    public Observable<Boolean> sendForgetPasswordSms(String areaCode, @NonNull String mobile, int deliverType) {
        KLog.error(TAG, "areaCode:" + areaCode + " mobile:" + mobile + "  deliverType:" + deliverType);
        return Observable.create(new ObservableOnSubscribe<Pair<AuthEvent.AuthBaseEvent, Long>>() {
            @Override
            public void subscribe(final ObservableEmitter<Pair<AuthEvent.AuthBaseEvent, Long>> emitter) throws Exception {
                LoginProxy.getInstance().addHandler(hyHandlerOfAccountPwd = createHYHandler(emitter, System.currentTimeMillis()));
                // The same full mobile string is passed as both arguments of findPwd_sendSms.
                String fullMobile = AreaCodeUtil.getFinalAreaCode(areaCode) + mobile;
                LoginProxy.getInstance().findPwd_sendSms(fullMobile, fullMobile);
            }
        }).observeOn(Schedulers.io())
                .doOnError(throwable -> {
                    LogUtils.e(throwable);
                    KLog.error(TAG, throwable);
                })
                .map(new Function<Pair<AuthEvent.AuthBaseEvent, Long>, Boolean>() {

                    @Override
                    public Boolean apply(Pair<AuthEvent.AuthBaseEvent, Long> authEventLongPair) throws Exception {
                        // Forget-password SMS results share onSendSmsCallBack, tagged "J" and
                        // reported as "sendForgetPasswordSms".
                        return onSendSmsCallBack(authEventLongPair, "J", "sendForgetPasswordSms");
                    }
                });
    }

    //验证短信
    public Observable<Boolean> verifyForgetPasswordSms(String areaCode, @NonNull String mobile, @NonNull String smsCode) {
        KLog.error(TAG, "areaCode:" + areaCode + " mobile:" + mobile);
        return Observable.create(new ObservableOnSubscribe<Pair<AuthEvent.AuthBaseEvent, Long>>() {
            @Override
            public void subscribe(final ObservableEmitter<Pair<AuthEvent.AuthBaseEvent, Long>> emitter) throws Exception {
                LoginProxy.getInstance().addHandler(hyHandlerOfAccountPwd = createHYHandler(emitter, System.currentTimeMillis()));
                String fullMobile = AreaCodeUtil.getFinalAreaCode(areaCode) + mobile;
                // As with sending, the full mobile is passed twice, followed by the SMS code.
                LoginProxy.getInstance().findPwd_verifySms(fullMobile, fullMobile, smsCode);
            }
        }).observeOn(Schedulers.io())
                .doOnError(throwable -> {
                    LogUtils.e(throwable);
                    KLog.error(TAG, throwable);
                })
                .map(new Function<Pair<AuthEvent.AuthBaseEvent, Long>, Boolean>() {

                    @Override
                    public Boolean apply(Pair<AuthEvent.AuthBaseEvent, Long> authEventLongPair) throws Exception {
                        // Returns true only for a VerifySmsCodeEvent with uiAction 0, and tags
                        // failures "K".
                        return onVerifySmsCallBack(authEventLongPair, "K");
                    }
                });
    }

    //设置密码
    public Observable<AuthEvent.SmsModPwdEvent> setForgetPasswordPwd(String areaCode, @NonNull String mobile, @NonNull String sha1Psw) {
        KLog.error(TAG, "areaCode:" + areaCode + " mobile:" + mobile);
        return Observable.create(new ObservableOnSubscribe<Pair<AuthEvent.AuthBaseEvent, Long>>() {
            @Override
            public void subscribe(final ObservableEmitter<Pair<AuthEvent.AuthBaseEvent, Long>> emitter) throws Exception {
                LoginProxy.getInstance().addHandler(hyHandlerOfAccountPwd = createHYHandler(emitter, System.currentTimeMillis()));
                // The new password arrives already hashed and is passed through with the full
                // mobile string.
                LoginProxy.getInstance().findPwd(AreaCodeUtil.getFinalAreaCode(areaCode) + mobile, sha1Psw);
            }
        }).observeOn(Schedulers.io())
                .doOnError(throwable -> {
                    LogUtils.e(throwable);
                    KLog.error(TAG, throwable);
                })
                .map(new Function<Pair<AuthEvent.AuthBaseEvent, Long>, AuthEvent.SmsModPwdEvent>() {

                    @Override
                    public AuthEvent.SmsModPwdEvent apply(Pair<AuthEvent.AuthBaseEvent, Long> authEventLongPair) throws Exception {
                        // Success returns the SmsModPwdEvent itself, so the caller can read its
                        // fields; failures are tagged "L".
                        return onSmsModPwdCallBack(authEventLongPair, "L");
                    }
                });
    }


    //绑定手机号
    public Observable<Boolean> sendBindPhoneSms(long uid, String areaCode, @NonNull String mobile, int deliverType) {
        KLog.error(TAG, "areaCode:" + areaCode + " mobile:" + mobile + "  deliverType:" + deliverType);
        return Observable.create(new ObservableOnSubscribe<Pair<AuthEvent.AuthBaseEvent, Long>>() {
            @Override
            public void subscribe(final ObservableEmitter<Pair<AuthEvent.AuthBaseEvent, Long>> emitter) throws Exception {
                LoginProxy.getInstance().addHandler(hyHandlerOfAccountPwd = createHYHandler(emitter, System.currentTimeMillis()));
                // Binding passes the uid, the full mobile string and the delivery type to the
                // proxy.
                LoginProxy.getInstance().bindMobile_SendSms(uid, AreaCodeUtil.getFinalAreaCode(areaCode) + mobile, deliverType);
            }
        }).observeOn(Schedulers.io())
                .doOnError(throwable -> {
                    LogUtils.e(throwable);
                    KLog.error(TAG, throwable);
                })
                .map(new Function<Pair<AuthEvent.AuthBaseEvent, Long>, Boolean>() {
                    @Override
                    public Boolean apply(Pair<AuthEvent.AuthBaseEvent, Long> authEventLongPair) throws Exception {
                        return onSendSmsCallBack(authEventLongPair, "M", "sendBindPhoneSms");
                    }
                });
    }

    //验证手机
    public Observable<Boolean> verifyBindPhoneSms(long uid, String areaCode, @NonNull String mobile, @NonNull String smsCode, String pwdStr) {
        KLog.error(TAG, "areaCode:" + areaCode + " mobile:" + mobile);
        return Observable.create(new ObservableOnSubscribe<Pair<AuthEvent.AuthBaseEvent, Long>>() {
            @Override
            public void subscribe(final ObservableEmitter<Pair<AuthEvent.AuthBaseEvent, Long>> emitter) throws Exception {
                LoginProxy.getInstance().addHandler(hyHandlerOfAccountPwd = createHYHandler(emitter, System.currentTimeMillis()));
                // pwdStr is forwarded as given together with the SMS code; it is not hashed or
                // checked here.
                LoginProxy.getInstance().bindMobile_VerifySms(uid, AreaCodeUtil.getFinalAreaCode(areaCode) + mobile, smsCode, pwdStr);
            }
        }).observeOn(Schedulers.io())
                .doOnError(throwable -> {
                    LogUtils.e(throwable);
                    KLog.error(TAG, throwable);
                })
                .map(new Function<Pair<AuthEvent.AuthBaseEvent, Long>, Boolean>() {

                    @Override
                    public Boolean apply(Pair<AuthEvent.AuthBaseEvent, Long> authEventLongPair) throws Exception {
                        // Bind verification shares onVerifySmsCallBack and tags failures "N".
                        return onVerifySmsCallBack(authEventLongPair, "N");
                    }
                });
    }

    //重新绑定老手机号 发短信
    public Observable<Boolean> sendReBindPhoneOldSms(long uid, int deliverType) {
        KLog.error(TAG, "uid:" + uid + " deliverType:" + deliverType);
        return Observable.create(new ObservableOnSubscribe<Pair<AuthEvent.AuthBaseEvent, Long>>() {
            @Override
            public void subscribe(final ObservableEmitter<Pair<AuthEvent.AuthBaseEvent, Long>> emitter) throws Exception {
                LoginProxy.getInstance().addHandler(hyHandlerOfAccountPwd = createHYHandler(emitter, System.currentTimeMillis()));
                // Only the uid and the delivery type are sent, so the SMS goes to whatever number
                // the proxy holds for that uid.
                LoginProxy.getInstance().unBind_sendSms(uid, deliverType);
            }
        }).observeOn(Schedulers.io())
                .doOnError(throwable -> {
                    LogUtils.e(throwable);
                    KLog.error(TAG, throwable);
                })
                .map(new Function<Pair<AuthEvent.AuthBaseEvent, Long>, Boolean>() {

                    @Override
                    public Boolean apply(Pair<AuthEvent.AuthBaseEvent, Long> authEventLongPair) throws Exception {
                        return onSendSmsCallBack(authEventLongPair, "O", "sendReBindPhoneOldSms");
                    }
                });
    }

    //重新绑定老手机号 验证短信
    public Observable<Boolean> verifyReBindPhoneOldSms(long uid, @NonNull String smsCode) {
        KLog.error(TAG, "uid:" + uid);
        return Observable.create(new ObservableOnSubscribe<Pair<AuthEvent.AuthBaseEvent, Long>>() {
            @Override
            public void subscribe(final ObservableEmitter<Pair<AuthEvent.AuthBaseEvent, Long>> emitter) throws Exception {
                LoginProxy.getInstance().addHandler(hyHandlerOfAccountPwd = createHYHandler(emitter, System.currentTimeMillis()));
                // Verifies the SMS for the old-number step using just the uid and the code.
                LoginProxy.getInstance().unBind_verifySms(uid, smsCode);
            }
        }).observeOn(Schedulers.io())
                .doOnError(throwable -> {
                    LogUtils.e(throwable);
                    KLog.error(TAG, throwable);
                })
                .map(new Function<Pair<AuthEvent.AuthBaseEvent, Long>, Boolean>() {

                    @Override
                    public Boolean apply(Pair<AuthEvent.AuthBaseEvent, Long> authEventLongPair) throws Exception {
                        return onVerifySmsCallBack(authEventLongPair, "P");
                    }
                });
    }

    //重新绑定新手机号 发短信
    public Observable<Boolean> sendReBindPhoneNewSms(long uid, String areaCode, @NonNull String mobile, int deliverType) {
        KLog.error(TAG, "areaCode:" + areaCode + " mobile:" + mobile + "  deliverType:" + deliverType);
        return Observable.create(new ObservableOnSubscribe<Pair<AuthEvent.AuthBaseEvent, Long>>() {
            @Override
            public void subscribe(final ObservableEmitter<Pair<AuthEvent.AuthBaseEvent, Long>> emitter) throws Exception {
                LoginProxy.getInstance().addHandler(hyHandlerOfAccountPwd = createHYHandler(emitter, System.currentTimeMillis()));
                // The new number is built the same way as in the other phone calls: area code
                // followed by mobile.
                LoginProxy.getInstance().bindNew_sendSms(uid, AreaCodeUtil.getFinalAreaCode(areaCode) + mobile, deliverType);
            }
        }).observeOn(Schedulers.io())
                .doOnError(throwable -> {
                    LogUtils.e(throwable);
                    KLog.error(TAG, throwable);
                })
                .map(new Function<Pair<AuthEvent.AuthBaseEvent, Long>, Boolean>() {
                    @Override
                    public Boolean apply(Pair<AuthEvent.AuthBaseEvent, Long> authEventLongPair) throws Exception {
                        return onSendSmsCallBack(authEventLongPair, "Q", "sendReBindPhoneNewSms");
                    }
                });
    }

    //重新绑定新手机号 验证短信
    public Observable<Boolean> verifyReBindPhoneNewSms(long uid, String areaCode, @NonNull String mobile, @NonNull String smsCode) {
        KLog.error(TAG, "areaCode:" + areaCode + " mobile:" + mobile);
        return Observable.create(new ObservableOnSubscribe<Pair<AuthEvent.AuthBaseEvent, Long>>() {
            @Override
            public void subscribe(final ObservableEmitter<Pair<AuthEvent.AuthBaseEvent, Long>> emitter) throws Exception {
                LoginProxy.getInstance().addHandler(hyHandlerOfAccountPwd = createHYHandler(emitter, System.currentTimeMillis()));
                // Verification repeats the full new number together with the code and the uid.
                LoginProxy.getInstance().bindNew_verifySms(uid, AreaCodeUtil.getFinalAreaCode(areaCode) + mobile, smsCode);
            }
        }).observeOn(Schedulers.io())
                .doOnError(throwable -> {
                    LogUtils.e(throwable);
                    KLog.error(TAG, throwable);
                })
                .map(new Function<Pair<AuthEvent.AuthBaseEvent, Long>, Boolean>() {

                    @Override
                    public Boolean apply(Pair<AuthEvent.AuthBaseEvent, Long> authEventLongPair) throws Exception {
                        return onVerifySmsCallBack(authEventLongPair, "R");
                    }
                });
    }

    //修改密码发短信
    public Observable<Boolean> sendModifyPasswordSms(long uid, int deliverType) {
        KLog.error(TAG, "uid:" + uid + " deliverType:" + deliverType);
        return Observable.create(new ObservableOnSubscribe<Pair<AuthEvent.AuthBaseEvent, Long>>() {
            @Override
            public void subscribe(final ObservableEmitter<Pair<AuthEvent.AuthBaseEvent, Long>> emitter) throws Exception {
                LoginProxy.getInstance().addHandler(hyHandlerOfAccountPwd = createHYHandler(emitter, System.currentTimeMillis()));
                // The request carries the uid and a fixed second argument.
                LoginProxy.getInstance().modPwd_sendSms(uid, "");
            }
        }).observeOn(Schedulers.io())
                .doOnError(throwable -> {
                    LogUtils.e(throwable);
                    KLog.error(TAG, throwable);
                })
                .map(new Function<Pair<AuthEvent.AuthBaseEvent, Long>, Boolean>() {

                    @Override
                    public Boolean apply(Pair<AuthEvent.AuthBaseEvent, Long> authEventLongPair) throws Exception {
                        return onSendSmsCallBack(authEventLongPair, "S", "sendModifyPasswordSms");
                    }
                });
    }

    //验证短信
    public Observable<Boolean> verifyModifyPasswordSms(long uid, @NonNull String smsCode) {
        KLog.error(TAG, "uid:" + uid);
        return Observable.create(new ObservableOnSubscribe<Pair<AuthEvent.AuthBaseEvent, Long>>() {
            @Override
            public void subscribe(final ObservableEmitter<Pair<AuthEvent.AuthBaseEvent, Long>> emitter) throws Exception {
                LoginProxy.getInstance().addHandler(hyHandlerOfAccountPwd = createHYHandler(emitter, System.currentTimeMillis()));
                // Same uid and fixed argument as the send step, plus the SMS code.
                LoginProxy.getInstance().modPwd_verifySms(uid, "", smsCode);
            }
        }).observeOn(Schedulers.io())
                .doOnError(throwable -> {
                    LogUtils.e(throwable);
                    KLog.error(TAG, throwable);
                })
                .map(new Function<Pair<AuthEvent.AuthBaseEvent, Long>, Boolean>() {

                    @Override
                    public Boolean apply(Pair<AuthEvent.AuthBaseEvent, Long> authEventLongPair) throws Exception {
                        return onVerifySmsCallBack(authEventLongPair, "T");
                    }
                });
    }

    //设置密码
    public Observable<AuthEvent.SmsModPwdEvent> setModifyPasswordPwd(long uid, @NonNull String sha1Psw) {
        KLog.error(TAG, "uid:" + uid);
        return Observable.create(new ObservableOnSubscribe<Pair<AuthEvent.AuthBaseEvent, Long>>() {
            @Override
            public void subscribe(final ObservableEmitter<Pair<AuthEvent.AuthBaseEvent, Long>> emitter) throws Exception {
                LoginProxy.getInstance().addHandler(hyHandlerOfAccountPwd = createHYHandler(emitter, System.currentTimeMillis()));
                // Sets the new hashed password for the uid; the reply is read by
                // onSmsModPwdCallBack and tagged "U".
                LoginProxy.getInstance().modPwd(uid, "", sha1Psw);

            }
        }).observeOn(Schedulers.io())
                .doOnError(throwable -> {
                    LogUtils.e(throwable);
                    KLog.error(TAG, throwable);
                })
                .map(new Function<Pair<AuthEvent.AuthBaseEvent, Long>, AuthEvent.SmsModPwdEvent>() {

                    @Override
                    public AuthEvent.SmsModPwdEvent apply(Pair<AuthEvent.AuthBaseEvent, Long> authEventLongPair) throws Exception {
                        return onSmsModPwdCallBack(authEventLongPair, "U");
                    }
                });
    }

    /**
     * Same three-way dispatch as the other helpers, with SmsModPwdEvent as the success type. A
     * timeout gives -2, a failed uiAction gives the event's own code, and any other type gives -1.
     * No duration report is filed on any branch.
     */
    private AuthEvent.SmsModPwdEvent onSmsModPwdCallBack(Pair<AuthEvent.AuthBaseEvent, Long> authEventLongPair, String udsType) {
        if (authEventLongPair.first instanceof AuthEvent.TimeoutEvent) {
            AuthEvent.TimeoutEvent event = (AuthEvent.TimeoutEvent) authEventLongPair.first;

            LogUtils.e(authEventLongPair);
            KLog.error(TAG, event.toString());
            KLog.error(TAG, "time:" + (System.currentTimeMillis() - authEventLongPair.second));
            throw new UdbException(LOGIN_TIMEOUT_ERROR_CODE, "YoMe system error; ", udsType);
        } else if (authEventLongPair.first instanceof AuthEvent.SmsModPwdEvent) {
            AuthEvent.SmsModPwdEvent event = (AuthEvent.SmsModPwdEvent) authEventLongPair.first;
            if (event.uiAction == 0) {
                return event;
            } else {
                KLog.error(TAG, "errCode:" + event.errCode);
                KLog.error(TAG, event.description);
                throw new UdbException(event.errCode, event.description, udsType);
            }

        } else {
            LogUtils.e(authEventLongPair);
            KLog.error(TAG, authEventLongPair.first.toString());
            KLog.error(TAG, "time:" + (System.currentTimeMillis() - authEventLongPair.second));
            throw new UdbException(-1, "YoMe system error; ", udsType);
        }
    }


    /**
     * Returns true only for a VerifySmsCodeEvent with uiAction 0; the primitive result is boxed to
     * Boolean by map. There is no monitor reporting, unlike onSendSmsCallBack.
     */
    private boolean onVerifySmsCallBack(Pair<AuthEvent.AuthBaseEvent, Long> authEventLongPair, String udsType) {
        if (authEventLongPair.first instanceof AuthEvent.TimeoutEvent) {
            AuthEvent.TimeoutEvent event = (AuthEvent.TimeoutEvent) authEventLongPair.first;
            LogUtils.e(authEventLongPair);
            KLog.error(TAG, event.toString());
            KLog.error(TAG, "time:" + (System.currentTimeMillis() - authEventLongPair.second));
            throw new UdbException(LOGIN_TIMEOUT_ERROR_CODE, "YoMe system error; ", udsType);
        } else if (authEventLongPair.first instanceof AuthEvent.VerifySmsCodeEvent) {
            AuthEvent.VerifySmsCodeEvent event = (AuthEvent.VerifySmsCodeEvent) authEventLongPair.first;
            if (event.uiAction == 0) {
                return true;
            } else {
                KLog.error(TAG, "errCode:" + event.errCode);
                KLog.error(TAG, event.description);
                throw new UdbException(event.errCode, event.description, udsType);
            }
        } else {
            LogUtils.e(authEventLongPair);
            KLog.error(TAG, authEventLongPair.first.toString());
            KLog.error(TAG, "time:" + (System.currentTimeMillis() - authEventLongPair.second));
            throw new UdbException(-1, "YoMe system error; ", udsType);
        }
    }

    /**
     * Send-SMS counterpart of onLoginCallBack. Each branch files a duration report under typeName
     * with status "1" for a timeout, "0" for success, "2" for a failed uiAction and "3" for an
     * unexpected event, then returns true or throws with the given udsType.
     */
    private boolean onSendSmsCallBack(Pair<AuthEvent.AuthBaseEvent, Long> authEventLongPair, String udsType, String typeName) {

        NikoSendSmsCollector smsCollector = NikoMonitorManager.getInstance().getNikoSendSmsCollector();
        if (authEventLongPair.first instanceof AuthEvent.TimeoutEvent) {
            LogUtils.e(authEventLongPair);
            KLog.error(TAG, authEventLongPair.first.toString());
            KLog.error(TAG, "time:" + (System.currentTimeMillis() - authEventLongPair.second));
            smsCollector.reportSendSmsDurationInfo(authEventLongPair.second, typeName, "1", 0);
            // The timeout code is the shared LOGIN_TIMEOUT_ERROR_CODE, even though this is an SMS
            // operation.
            throw new UdbException(LOGIN_TIMEOUT_ERROR_CODE, "YoMe system error; ", udsType);

        } else if (authEventLongPair.first instanceof AuthEvent.SendSmsEvent) {

            AuthEvent.SendSmsEvent event = (AuthEvent.SendSmsEvent) authEventLongPair.first;
            if (event.uiAction == 0) {
                smsCollector.reportSendSmsDurationInfo(authEventLongPair.second, typeName, "0", event.uiAction);
                return true;
            } else {
                KLog.error(TAG, "" + event.errCode);
                KLog.error(TAG, event.description);
                smsCollector.reportSendSmsDurationInfo(authEventLongPair.second, typeName, "2", event.uiAction);
                throw new UdbException(event.errCode, event.description, udsType);
            }


        } else {
            LogUtils.e(authEventLongPair);
            KLog.error(TAG, authEventLongPair.first.toString());
            KLog.error(TAG, "time:" + (System.currentTimeMillis() - authEventLongPair.second));
            smsCollector.reportSendSmsDurationInfo(authEventLongPair.second, typeName, "3", 0);
            throw new UdbException(-1, "YoMe system error; ", udsType);
        }
    }

    /**
     * Builds the reply handler used by the non-login operations. It is bound to the main Looper,
     * so onAuthRes runs on the main thread, and it reacts to message 110004. Pairing the event
     * with timeStart lets the map helpers compute elapsed time.
     */
    private HYHandler createHYHandler(final ObservableEmitter<Pair<AuthEvent.AuthBaseEvent, Long>> emitter, long beginTime) {
        final long timeStart = beginTime;
        return new HYHandler(Looper.getMainLooper()) {
            @MessageHandler(message = 110004)
            public void onAuthRes(LoginEvent.LoginResNGEvent et) {
                // The handler is removed before the code is checked, so a reply with a code other
                // than 4 unregisters it too. In that case the Observable ends with a UdbException.
                LoginProxy.getInstance().removeHandler(this);
                // The shared field is cleared only if it still points to this handler, so a
                // handler from a newer subscription is left in place.
                if (hyHandlerOfAccountPwd == this) {
                    hyHandlerOfAccountPwd = null;
                }
                // Only code 4 carries an event, and the cast assumes the reply is a
                // ProxyLoginResNGEvent in that case. The event then goes downstream as a single
                // item followed by onComplete.
                if (et.uSrvResCode == 4) {
                    ProxyEventHandlerEx.ProxyLoginResNGEvent event = (ProxyEventHandlerEx.ProxyLoginResNGEvent) et;

                    Pair<AuthEvent.AuthBaseEvent, Long> data = new Pair<>(event.event, timeStart);
                    emitter.onNext(data);
                    emitter.onComplete();
                } else {
                    LogUtils.e("et.uSrvResCode  is error; uSrvResCode:" + et.uSrvResCode);
                    KLog.error(TAG, "et.uSrvResCode  is error; uSrvResCode:" + et.uSrvResCode);
                    // Skipping onError after disposal stops RxJava from passing an undeliverable
                    // error to its global handler. onNext needs no such guard, because a disposed
                    // emitter drops items.
                    if (!emitter.isDisposed()) {
                        emitter.onError(new UdbException(-1, "et.uSrvResCode  is error; uSrvResCode:" + et.uSrvResCode));
                    }
                }


            }

        };
    }

    /**
     * Unlike the other factories, this handler removes itself and emits only when a code-4 reply
     * holds something other than a LoginEvent. A LoginEvent or a non-4 code leaves it registered,
     * emits nothing, and lets the stream keep waiting for a later reply.
     */
    private HYHandler createHYHandlerLoginAnonymous(final ObservableEmitter<Pair<AuthEvent.AuthBaseEvent, Long>> emitter, long beginTime) {
        final long timeStart = beginTime;
        return new HYHandler(Looper.getMainLooper()) {
            @MessageHandler(message = 110004)
            public void onAuthRes(LoginEvent.LoginResNGEvent et) {

                KLog.error(TAG, "LoginAnonymous  callBack");
                if (et.uSrvResCode == 4) {
                    ProxyEventHandlerEx.ProxyLoginResNGEvent event = (ProxyEventHandlerEx.ProxyLoginResNGEvent) et;

                    if (!(event.event instanceof AuthEvent.LoginEvent)) {
                        LoginProxy.getInstance().removeHandler(this);
                        // Same identity check as the other factories, so a newer subscription's
                        // handler is not cleared.
                        if (hyHandlerOfAccountPwd == this) {
                            hyHandlerOfAccountPwd = null;
                        }
                        LogUtils.e(event.event);
                        KLog.error(TAG, event.event.toString());
                        Pair<AuthEvent.AuthBaseEvent, Long> data = new Pair<>(event.event, timeStart);
                        emitter.onNext(data);
                        emitter.onComplete();
                    } else {
                        KLog.error(TAG, "LoginAnonymous  callBack error");
                    }
                } else {
                    LogUtils.e("et.uSrvResCode  is error; uSrvResCode:" + et.uSrvResCode);
                    KLog.error(TAG, "et.uSrvResCode  is error; uSrvResCode:" + et.uSrvResCode);
                }
            }
        };
    }

    /**
     * Same as createHYHandler but logs the delivered event at info level. The handler is likewise
     * removed before the code check, so a non-4 code ends the subscriber with a UdbException.
     */
    private HYHandler createHYHandlerLogin(final ObservableEmitter<Pair<AuthEvent.AuthBaseEvent, Long>> emitter, long beginTime) {
        final long timeStart = beginTime;
        return new HYHandler(Looper.getMainLooper()) {
            @MessageHandler(message = 110004)
            public void onAuthRes(LoginEvent.LoginResNGEvent et) {
                LoginProxy.getInstance().removeHandler(this);
                if (hyHandlerOfAccountPwd == this) {
                    hyHandlerOfAccountPwd = null;
                }
                if (et.uSrvResCode == 4) {
                    ProxyEventHandlerEx.ProxyLoginResNGEvent event = (ProxyEventHandlerEx.ProxyLoginResNGEvent) et;

                    LogUtils.i(event.event);
                    KLog.info(TAG, event.event.toString());
                    Pair<AuthEvent.AuthBaseEvent, Long> data = new Pair<>(event.event, timeStart);
                    emitter.onNext(data);
                    emitter.onComplete();

                } else {
                    LogUtils.e("et.uSrvResCode  is error; uSrvResCode:" + et.uSrvResCode);
                    KLog.error(TAG, "et.uSrvResCode  is error; uSrvResCode:" + et.uSrvResCode);
                    if (!emitter.isDisposed()) {
                        emitter.onError(new UdbException(-1, "et.uSrvResCode  is error; uSrvResCode:" + et.uSrvResCode));
                    }
                }


            }

        };
    }


    /**
     * Checks, in this order: event not null, token not null, errCode equal to 0. It then parses
     * the uid. nickname and avatarUrl are always set empty, and regOrigin comes from the caller.
     * For example, errCode 0 with uid "12345" gives uid 12345 and the event's masks and passport.
     */
    private static AppLoginData convertObject(AuthEvent.LoginEvent event, ResGetTicket token, int regOrigin) {

        if (event == null) {
            KLog.error(TAG, "object is null;");
            throw new UdbException(-1, "object is null;");
        }

        if (token == null) {
            KLog.error(TAG, "object is null;");
            throw new UdbException(-1, "object is null;");
        }

        // A non-zero errCode fails here even when uiAction was 0, so both fields must signal
        // success.
        if (event.errCode != 0) {
            KLog.error(TAG, "errCode:" + event.errCode + ";  description:" + event.description);
            throw new UdbException(event.errCode, event.description);
        }

        try {
            AppLoginData appLoginData = new AppLoginData();

            appLoginData.uid = DecimalUtils.safelyParseLong(event.getUid(), 0);

            // The -3 exception is thrown inside the try, so the catch below replaces it with a -4
            // UdbException that carries its message. Callers therefore see -4 for a uid that
            // parses to 0.
            if (appLoginData.uid == 0) {
                KLog.error(TAG, "uid is error; uidStr:" + event.getUid());
                throw new UdbException(-3, "uid is error; uidStr:" + event.getUid());
            }

            appLoginData.mobileMask = event.mobileMask;
            appLoginData.emailMask = event.emailMask;
            appLoginData.nickname = "";
            appLoginData.avatarUrl = "";
            appLoginData.passport = event.passport;
            appLoginData.regOrigin = regOrigin;

            return appLoginData;
        } catch (Exception e) {
            LogUtils.e(e);
            KLog.error(TAG, e);
            // Any exception from building the object, including the uid check above, leaves this
            // method as a UdbException with code -4.
            throw new UdbException(-4, e.getMessage());
        }
    }

    /**
     * Anonymous variant. It needs no token, copies only the uid and sets biztoken empty, and
     * applies the same null, errCode and uid checks. A -3 uid failure is likewise rewrapped as -4
     * by the catch.
     */
    private static AppLoginData convertObject(AuthEvent.AnonymousEvent event) {

        if (event == null) {
            KLog.error(TAG, "object is null;");
            throw new UdbException(-1, "object is null;");
        }


        if (event.errCode != 0) {
            KLog.error(TAG, "errCode:" + event.errCode + ";  description:" + event.description);
            throw new UdbException(event.errCode, event.description);
        }

        try {
            AppLoginData appLoginData = new AppLoginData();
            appLoginData.uid = DecimalUtils.safelyParseLong(event.getUid(), 0);

            if (appLoginData.uid == 0) {
                KLog.error(TAG, "uid is error; uidStr:" + event.getUid());
                throw new UdbException(-3, "uid is error; uidStr:" + event.getUid());
            }

            appLoginData.biztoken = "";

            return appLoginData;
        } catch (Exception e) {
            LogUtils.e(e);
            KLog.error(TAG, e);
            throw new UdbException(-4, e.getMessage());
        }
    }

    /**
     * Changes only the language and re-sends the current region code, the opposite of the
     * country-change subscription in init, which keeps the language and sends the new region.
     */
    public void setLanguage(String language) {
        LoginProxy.getInstance().setDeviceInfo(language, UserRegionLanguageMgr.getRegionCode());
    }
}
