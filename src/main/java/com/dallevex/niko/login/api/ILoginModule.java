/*
 * Declares the login module's contract as method signatures only. Several values can be read two
 * ways: through a getter, or through a bind method that takes a view and a ViewBinder. Each bind
 * method has a matching unBind that takes the same view object back. The login flows that take an
 * Activity are started from that screen.
 */
package com.dallevex.niko.login.api;

import android.app.Activity;

import com.duowan.ark.bind.ViewBinder;
import com.dallevex.niko.login.impl.OnThirdAuthCallback;

/**
 * The login module: login state, the account's ids and tokens, and the login flows.
 */
public interface ILoginModule {

    void login(ILoginModel.LoginInfo login);

    void logOut();

    boolean isLogin();

    ILoginModel.LoginInfo getLoginInfo();

    /**
     * The four token getters differ by their parameters: none, a device id, a device id with an
     * app id, and a device id that returns raw bytes.
     */
    String getToken();

    String getToken(String deviceId);

    String getToken2(String deviceId, String appId);

    byte[] getTokenB(String deviceId);

    String getWebToken();

    long getUid();

    long getLastUid();

    <V> void bindUid(V v, ViewBinder<V, Long> viewBinder);

    <V> void bindLastUid(V v, ViewBinder<V, Long> viewBinder);

    /**
     * Takes Object rather than the type parameter of bindUid, so any view bound earlier can be
     * passed back; the same holds for the other unBind methods that take Object.
     */
    void unBindUid(Object v);

    void unBindLastUid(Object v);

    String getPassport();

    <V> void bindPassport(V v, ViewBinder<V, String> viewBinder);

    void unBindPassport(Object v);

    long getAnonymousUid();

    void anonymousLoginVerify(String code);

    <V> void bindAnonymousLoginVerify(V v, ViewBinder<V, ILoginModel.AnonymousLoginVerify> viewBinder);

    <V> void unBindAnonymousLoginVerify(V v);

    /**
     * The getter for the value bound by bindAnonymousLoginVerify has a different name,
     * getAnonymousLoginCode.
     */
    ILoginModel.AnonymousLoginVerify getAnonymousLoginCode();

    <V> void bindLoginState(V v, ViewBinder<V, EventLogin.LoginState> viewBinder);

    void unBindLoginState(Object v);

    void tryAutoLogin();

    boolean inAutoLogging();

    <V> void bindLoginMode(V v, ViewBinder<V, EventLogin.LoginMode> viewBinder);

    void unBindLoginMode(Object v);

    ILoginModel.UserAccount getAccount();

    void saveAccountIfPassportLogin(ILoginModel.UserAccount account);

    void abandonLogin();

    void removeAccountAsync(ILoginModel.UserAccount account);

    boolean is3rdLogin();

    int loginType();

    boolean isLocalLogin();

    /**
     * The second overload also takes a phone number; both return a boolean.
     */
    boolean loginAlert(Activity activity, int productId);

    boolean loginAlert(Activity activity, int productId, String phoneNum);

    boolean isHuyaAccount();

    boolean isShowHuya();

    void setMobileMask(String mask);

    void fixUmengQQLoginCrash();

    String getH5UrlModifyPassword();

    String getH5UrlFindPassword();

    String getH5UrlNotReceive();

    String getH5UrlRegister();

    String getBindMobileUrl();

    boolean isPassportLogin();

    void thirdLogin(Activity activity, ILoginModel.LoginInfo.LoginType loginType);

    void mobileLogin(Activity activity);

    void thirdAuth(Activity activity, ILoginModel.LoginInfo.LoginType loginType, OnThirdAuthCallback callback);

    void tryInit();

    ILoginModel.UdbToken getDefaultToken(String device);

    /**
     * requestSmsVerify takes only the financial platform code, while the four verify calls below
     * also take a sub-platform code string.
     */
    void requestSmsVerify(long financialPlatformCode);

    void smsDownVerify(long financialPlatformCode, String financialSubPlatformCode);

    void mobileCodeVerify(long financialPlatformCode, String financialSubPlatformCode);

    void picCodeVerify(long financialPlatformCode, String financialSubPlatformCode);

    void hwVerify(long financialPlatformCode, String financialSubPlatformCode);

    void h5Login(String naTokenUrl);

    boolean isSupportYyPay();

    String buildBusiUrl(String url, String ptlang);
}
