/*
 * Declares the account operations that sit beneath the login service. Apart from logout and
 * login2Server, each method takes success and failure Consumers and returns a Disposable. The
 * caller gets the outcome through those Consumers and can cancel it by disposing the result. Login
 * methods that also take an onBindInfo Consumer have a third outcome that carries a
 * UserInfoStatusRsp.
 */
package com.dallevex.niko.usersystem.login.model;

import androidx.annotation.NonNull;

import com.duowan.Show.UserInfoStatusRsp;
import com.duowan.wup.AppLoginData;
import com.dallevex.niko.usersystem.serviceapi.response.TokenLoginResponse;
import com.hysdkproxy.proxydata.AuthEvent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public interface IUdbModel {

    void logout();

    /**
     * The one method that returns an Observable, emitting a TokenLoginResponse, instead of taking
     * Consumers.
     */
    Observable<TokenLoginResponse> login2Server();

    Disposable loginWithSms(String phoneNumber, String sms, String areaCode, Consumer<Void> onLoginSuccess, Consumer<UserInfoStatusRsp> onBindInfo, Consumer<Throwable> onLoginFail);

    Disposable loginSendSms(String phoneNumber, String areaCode, int bizType, Consumer<Boolean> onLoginSmsSendSuccess, Consumer<Throwable> onLoginSmsSendFail);

    Disposable login2UdbAccountPwd(String account, String password, String areaCode, Consumer<Void> onLoginSuccess, Consumer<UserInfoStatusRsp> onBindInfo, Consumer<Throwable> onLoginFail);

    Disposable thirdLogin(int loginType, Consumer<Void> onLoginSuccess, Consumer<UserInfoStatusRsp> onBindInfo, Consumer<Throwable> onLoginFail);

    /**
     * Requires non-null AppLoginData; like anonymityLogin, it has only success and failure
     * outcomes and no onBindInfo.
     */
    Disposable loginAuto(@NonNull AppLoginData loginData, Consumer<Void> onLoginSuccess, Consumer<Throwable> onLoginFail);

    Disposable anonymityLogin(Consumer<Void> onLoginSuccess, Consumer<Throwable> onLoginFail);

    /**
     * Binding reports success with an AppLoginData, while the change-phone, password and verify
     * steps report a Boolean, Void or event.
     */
    Disposable bindPhoneSmsVerifyAndSetPsw(String phoneNumber, String sms, String pwd, String areaCode, String lcId, Consumer<AppLoginData> onBindSuccess, Consumer<Throwable> onBindFail);

    Disposable changePhoneOldSendSms(Consumer<Boolean> onRequestSuccess, Consumer<Throwable> onFail);

    Disposable changePhoneOldSmsVerify(String smsCode, String lcId, Consumer<Boolean> onRequestSuccess, Consumer<Throwable> onFail);

    Disposable changePhoneNewSendSms(String phoneNumber, String areaCode, String lcId, Consumer<Boolean> onRequestSuccess, Consumer<Throwable> onFail);

    Disposable changePhoneNewSmsVerify(String newPhone, String sms, String areaCode, String lcId, Consumer<Boolean> onRequestSuccess, Consumer<Throwable> onFail);

    Disposable modifyPasswordSendSms(Consumer<Boolean> onRequestSuccess, Consumer<Throwable> onFail);

    Disposable modifyPasswordSmsVerify(String smsCode, String lcId, Consumer<Boolean> onRequestSuccess, Consumer<Throwable> onFail);

    /**
     * This success Consumer receives the whole SmsModPwdEvent, and the call needs a modSessionKey
     * besides the new password and lcId.
     */
    Disposable modifyPasswordSetPassword(String pwduuu, String modSessionKey, String lcId, Consumer<AuthEvent.SmsModPwdEvent> onRequestSuccess, Consumer<Throwable> onFail);

    Disposable forgetPasswordSetPassword(String mobile, String sms, String pwduuu, String areaCode, String lcId, Consumer<Void> onRequestSuccess, Consumer<Throwable> onFail);

    Disposable forgetPasswordSendSms(String mobile, String areaCode, Consumer<Void> onRequestSuccess, Consumer<Throwable> onFail);

    Disposable forgetPasswordSmsVerify(String mobile, String sms, String areaCode, Consumer<Boolean> onRequestSuccess, Consumer<Throwable> onFail);

    Disposable bindPhoneSendSms(String phoneNumber, String areaCode, Consumer<Boolean> onRequestSuccess, Consumer<Throwable> onFail);
}
