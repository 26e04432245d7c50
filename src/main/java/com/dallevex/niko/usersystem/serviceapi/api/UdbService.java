/*
 * Declares Retrofit calls for login, registration, phone binding and password recovery. Each posts
 * one request object as the body and returns an RxJava Observable of the reply. Every annotated
 * endpoint is an absolute address, so Retrofit sends it there regardless of any base URL. The
 * interface keeps no state and enforces no call order. Several flows are split into a call that
 * requests an SMS code and a separate call that submits it, and pairing them is up to the caller.
 */
package com.dallevex.niko.usersystem.serviceapi.api;

import com.duowan.wup.AppBindLoginMobileReq;
import com.duowan.wup.AppBindLoginMobileResp;
import com.duowan.wup.AppBindLoginMobileSmscodeReq;
import com.duowan.wup.AppBindLoginMobileSmscodeResp;
import com.duowan.wup.AppBindNewMobileReq;
import com.duowan.wup.AppBindNewMobileResp;
import com.duowan.wup.AppBindNewMobileSmscodeReq;
import com.duowan.wup.AppBindNewMobileSmscodeResp;
import com.duowan.wup.AppCredentialLoginReq;
import com.duowan.wup.AppLgnMobileSendSmsReq;
import com.duowan.wup.AppLgnMobileSendSmsResp;
import com.duowan.wup.AppLgnSmscodeLoginReq;
import com.duowan.wup.AppLgnSmscodeLoginResp;
import com.duowan.wup.AppMobileRegisterReq;
import com.duowan.wup.AppMobileRegisterResp;
import com.duowan.wup.AppPasswordLoginReq;
import com.duowan.wup.AppThirdLoginReq;
import com.duowan.wup.AppThirdLoginResp;
import com.duowan.wup.AppUnbindMobileSmscodeReq;
import com.duowan.wup.AppUnbindMobileSmscodeResp;
import com.duowan.wup.AppUnbindMobileSmscodeVerifyReq;
import com.duowan.wup.AppUnbindMobileSmscodeVerifyResp;
import com.duowan.wup.FindPasswordBySmsReq;
import com.duowan.wup.FindPasswordBySmsResp;
import com.duowan.wup.RegServSmsSendByUidReq;
import com.duowan.wup.RegServSmsSendReq;
import com.duowan.wup.RegServSmsSendResp;
import com.duowan.wup.RegServVerifySmsByUidReq;
import com.duowan.wup.RegServVerifySmsReq;
import com.duowan.wup.RegServVerifySmsResp;
import com.duowan.wup.SmsChangePasswordReq;
import com.duowan.wup.SmsChangePasswordResp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UdbService {

    /**
     * Password login and the anonymous login below share the same request and reply types; only
     * the endpoint differs.
     */
    @POST("https://auth.example/open/passwordLogin")
    Observable<AppThirdLoginResp> login(@Body AppPasswordLoginReq appPasswordLoginReq);

    @POST("https://auth.example/open/anonymousLogin")
    Observable<AppThirdLoginResp> loginAnonymity(@Body AppPasswordLoginReq appPasswordLoginReq);

    @POST("https://signup.example/open/mobileReg")
    Observable<AppMobileRegisterResp> register(@Body AppMobileRegisterReq appMobileRegisterReq);

    /**
     * Requests a code for the same binding that bindPhoneSetPassword performs; the two differ only
     * in endpoint and request type.
     */
    @POST("https://signup.example/open/code/bindLoginMobile")
    Observable<AppBindLoginMobileSmscodeResp> sendBindPhoneSms(@Body AppBindLoginMobileSmscodeReq appBindLoginMobileSmscodeReq);

    @POST("https://signup.example/open/bindLoginMobile")
    Observable<AppBindLoginMobileResp> bindPhoneSetPassword(@Body AppBindLoginMobileReq appBindLoginMobileReq);

    /**
     * Old-number side of rebinding: this call requests a code and verifyOldPhoneSms submits it.
     * sendReBindNewPhoneSms and verifyNewPhoneSms are the same pair for the new number.
     */
    @POST("https://signup.example/open/code/unbind")
    Observable<AppUnbindMobileSmscodeResp> sendReBindOldPhoneSms(@Body AppUnbindMobileSmscodeReq appUnbindMobileSmscodeReq);

    @POST("https://signup.example/open/code/bindnew")
    Observable<AppBindNewMobileSmscodeResp> sendReBindNewPhoneSms(@Body AppBindNewMobileSmscodeReq appBindNewMobileSmscodeReq);

    @POST("https://signup.example/open/unbind/verify")
    Observable<AppUnbindMobileSmscodeVerifyResp> verifyOldPhoneSms(@Body AppUnbindMobileSmscodeVerifyReq appUnbindMobileSmscodeVerifyReq);

    @POST("https://signup.example/open/bindnew")
    Observable<AppBindNewMobileResp> verifyNewPhoneSms(@Body AppBindNewMobileReq appBindNewMobileReq);

    /**
     * SMS login takes two calls: this one requests the code, and loginWithSms exchanges it for a
     * login reply.
     */
    @POST("https://auth.example/open/sms/login/code")
    Observable<AppLgnMobileSendSmsResp> loginSendSms(@Body AppLgnMobileSendSmsReq appLgnMobileSendSmsReq);

    @POST("https://auth.example/open/sms/login")
    Observable<AppLgnSmscodeLoginResp> loginWithSms(@Body AppLgnSmscodeLoginReq appLgnSmscodeLoginReq);

    /**
     * Logs in with an existing credential instead of a password and returns the same reply type as
     * the password and third-party logins.
     */
    @POST("https://auth.example/open/credentialLogin")
    Observable<AppThirdLoginResp> loginToken(@Body AppCredentialLoginReq appCredentialLoginReq);

    @POST("https://signup.example/open/findPswBySms")
    Observable<FindPasswordBySmsResp> forgetChangePassword(@Body FindPasswordBySmsReq findPasswordBySmsReq);

    /**
     * Sends a code using its own request type; verifySms returns this same reply type.
     */
    @POST("https://signup.example/open/smsCode/send")
    Observable<RegServSmsSendResp> sendSms(@Body RegServSmsSendReq regServSmsSendReq);

    @POST("https://signup.example/open/smsCode/verify")
    Observable<RegServSmsSendResp> verifySms(@Body RegServVerifySmsReq regServVerifySmsReq);

    Observable<RegServSmsSendResp> sendSmsCodeByUid(@Body RegServSmsSendByUidReq regServSmsSendByUidReq);

    /**
     * facebookLogin, googleLogin and twitterLogin share AppThirdLoginReq and AppThirdLoginResp, so
     * the provider is chosen only by which endpoint is called.
     */
    @POST("https://social-auth.example/open/fb/login")
    Observable<AppThirdLoginResp> facebookLogin(@Body AppThirdLoginReq appThirdLoginReq);

    @POST("https://social-auth.example/open/gg/login")
    Observable<AppThirdLoginResp> googleLogin(@Body AppThirdLoginReq appThirdLoginReq);

    @POST("https://social-auth.example/open/tw/login")
    Observable<AppThirdLoginResp> twitterLogin(@Body AppThirdLoginReq appThirdLoginReq);

    /**
     * 修改新密码
     **/
    @POST("https://signup.example/open/smsChangePsw")
    Observable<SmsChangePasswordResp> changePassword(@Body SmsChangePasswordReq smsChangePasswordReq);

    Observable<RegServVerifySmsResp> verifyByUid(@Body RegServVerifySmsByUidReq regServVerifySmsByUidReq);
}
