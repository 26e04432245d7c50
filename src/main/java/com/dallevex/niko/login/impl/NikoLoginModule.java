/*
 * Answers login queries for the app by reading the UserMgr singleton, and implements the rest of
 * ILoginModule with fixed results. Only isLogin, getToken(), getUid and getAnonymousUid read
 * UserMgr. They read it on every call, so their answers follow whatever session UserMgr holds at
 * that moment, and nothing is cached here. The other accessors return null, false, 0 or an empty
 * array without looking at UserMgr. The action, bind and unbind methods have empty bodies and keep
 * no state, so no particular call order is needed.
 */
package com.dallevex.niko.login.impl;

import android.app.Activity;

import com.duowan.ark.bind.ViewBinder;
import com.duowan.ark.framework.service.AbsXService;
import com.dallevex.niko.login.api.EventLogin;
import com.dallevex.niko.login.api.ILoginModel;
import com.dallevex.niko.login.api.ILoginModule;

import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.udb.UserMgr;

public class NikoLoginModule extends AbsXService implements ILoginModule {

    private static final String TAG = "LoginModule";

    @Override
    public void onStart(AbsXService... depends) {
        super.onStart(depends);
    }

    @Override
    public void login(ILoginModel.LoginInfo login) {

    }

    @Override
    public void logOut() {

    }

    @Override
    public boolean isLogin() {
        // Reads the logged-in flag fresh each time, so a login or logout handled by UserMgr shows
        // up on the next call.
        return UserMgr.getInstance().isLogged();

    }

    @Override
    public ILoginModel.LoginInfo getLoginInfo() {
        return null;
    }

    @Override
    public String getToken() {
        // UserMgr may have no user info yet, for example before any login has finished.
        UserInfoBean userInfo = UserMgr.getInstance().getUserInfo();
        // With no user info this returns null instead of throwing, so callers must null-check the
        // token.
        if (userInfo != null) {
            return userInfo.bizToken;
        }
        return null;
    }

    @Override
    public String getToken(String deviceId) {
        // The deviceId argument is ignored and UserMgr is not consulted, so this overload gives
        // null even while getToken() returns a token.
        return null;
    }

    @Override
    public String getToken2(String deviceId, String appId) {
        return null;
    }

    @Override
    public byte[] getTokenB(String deviceId) {
        // Returns a new zero-length array rather than null, so callers can test its length without
        // a null check.
        return new byte[0];
    }

    @Override
    public String getWebToken() {
        return null;
    }

    @Override
    public long getUid() {

        // The uid is UserMgr's getUserUdbId value, while getLastUid below does not read UserMgr
        // and reports 0.
        return UserMgr.getInstance().getUserUdbId();
    }

    @Override
    public long getLastUid() {
        return 0;
    }

    /**
     * The binder is neither stored nor invoked, so a view bound here gets no uid updates, and the
     * matching unBind methods have nothing to release.
     */
    @Override
    public <V> void bindUid(V v, ViewBinder<V, Long> viewBinder) {

    }

    @Override
    public <V> void bindLastUid(V v, ViewBinder<V, Long> viewBinder) {

    }

    @Override
    public void unBindUid(Object v) {

    }

    @Override
    public void unBindLastUid(Object v) {

    }

    @Override
    public String getPassport() {
        return null;
    }

    @Override
    public <V> void bindPassport(V v, ViewBinder<V, String> viewBinder) {

    }

    @Override
    public void unBindPassport(Object v) {

    }

    @Override
    public long getAnonymousUid() {
        // Uses getAnonymityUid, a different UserMgr accessor from the one getUid reads, so the
        // anonymous id and the logged-in id come from separate sources.
        return UserMgr.getInstance().getAnonymityUid();
    }

    @Override
    public void anonymousLoginVerify(String code) {

    }

    @Override
    public <V> void bindAnonymousLoginVerify(V v, ViewBinder<V, ILoginModel.AnonymousLoginVerify> viewBinder) {

    }

    @Override
    public <V> void unBindAnonymousLoginVerify(V v) {

    }

    @Override
    public ILoginModel.AnonymousLoginVerify getAnonymousLoginCode() {
        return null;
    }

    @Override
    public <V> void bindLoginState(V v, ViewBinder<V, EventLogin.LoginState> viewBinder) {

    }

    @Override
    public void unBindLoginState(Object v) {

    }

    @Override
    public void tryAutoLogin() {

    }

    @Override
    public boolean inAutoLogging() {
        return false;
    }

    @Override
    public <V> void bindLoginMode(V v, ViewBinder<V, EventLogin.LoginMode> viewBinder) {

    }

    @Override
    public void unBindLoginMode(Object v) {

    }

    @Override
    public ILoginModel.UserAccount getAccount() {
        return null;
    }

    @Override
    public void saveAccountIfPassportLogin(ILoginModel.UserAccount account) {

    }

    @Override
    public void abandonLogin() {

    }

    @Override
    public void removeAccountAsync(ILoginModel.UserAccount account) {

    }

    /**
     * The account-kind checks here and below do not read UserMgr, so isLogin can be true while
     * each of them is false.
     */
    @Override
    public boolean is3rdLogin() {
        return false;
    }

    @Override
    public int loginType() {
        return 0;
    }

    @Override
    public boolean isLocalLogin() {
        return false;

    }

    /**
     * Both loginAlert overloads ignore their arguments and return false.
     */
    @Override
    public boolean loginAlert(Activity activity, int productId) {
        return false;
    }

    @Override
    public boolean loginAlert(Activity activity, int productId, String phoneNum) {
        return false;
    }

    @Override
    public boolean isHuyaAccount() {
        return false;
    }

    @Override
    public boolean isShowHuya() {
        return false;
    }

    @Override
    public void setMobileMask(String mask) {

    }

    @Override
    public void fixUmengQQLoginCrash() {

    }

    /**
     * The H5 URL getters return null, so any caller that builds a web page address from them must
     * check for null first.
     */
    @Override
    public String getH5UrlModifyPassword() {
        return null;
    }

    @Override
    public String getH5UrlFindPassword() {
        return null;
    }

    @Override
    public String getH5UrlNotReceive() {
        return null;
    }

    @Override
    public String getH5UrlRegister() {
        return null;
    }

    @Override
    public String getBindMobileUrl() {
        return null;
    }

    @Override
    public boolean isPassportLogin() {
        return false;
    }

    @Override
    public void thirdLogin(Activity activity, ILoginModel.LoginInfo.LoginType loginType) {

    }

    @Override
    public void mobileLogin(Activity activity) {

    }

    @Override
    public void thirdAuth(Activity activity, ILoginModel.LoginInfo.LoginType loginType, OnThirdAuthCallback callback) {

    }

    @Override
    public void tryInit() {

    }

    @Override
    public ILoginModel.UdbToken getDefaultToken(String device) {
        return null;
    }

    @Override
    public void requestSmsVerify(long financialPlatformCode) {

    }

    @Override
    public void smsDownVerify(long financialPlatformCode, String financialSubPlatformCode) {

    }

    @Override
    public void mobileCodeVerify(long financialPlatformCode, String financialSubPlatformCode) {

    }

    @Override
    public void picCodeVerify(long financialPlatformCode, String financialSubPlatformCode) {

    }

    @Override
    public void hwVerify(long financialPlatformCode, String financialSubPlatformCode) {

    }

    @Override
    public void h5Login(String naTokenUrl) {

    }

    @Override
    public boolean isSupportYyPay() {
        return false;
    }

    /**
     * Returns null instead of the url passed in, so callers cannot expect their input back.
     */
    @Override
    public String buildBusiUrl(String url, String ptlang) {
        return null;
    }
}
