/*
 * Declares the login service: password, SMS and Google, Facebook and Twitter login, auto login and
 * logout, plus the phone binding, rebinding, password change and forgotten-password flows. Action
 * methods return void and take a key string. Each flow has an Observable getter that also takes a
 * key, so a flow's outcome is read from that stream rather than from the call. Security status is
 * requested by uid and key and exposed through a DependencyProperty.
 */
package com.dallevex.niko.usersystem.login.model;

import com.duowan.Show.UserInfoStatusRsp;
import com.dallevex.niko.base.utils.DependencyProperty;
import com.dallevex.niko.usersystem.login.eventbean.NikoLoginResult;
import com.dallevex.niko.usersystem.login.eventbean.NikoRequestResult;
import com.dallevex.niko.usersystem.login.eventbean.NikoSecurityInfo;

import io.reactivex.Observable;

public interface INikoLoginService {

    void logout();

    void autoLogin();

    void cancelLoginAuto();

    void setLcId(String lcId);

    void loginAccountPwd(String key, String account, String pwd, String areaCode);

    void loginSendSms(String phoneNumber, String areaCode, int bizType, String key);

    void loginWithSms(String key, String phoneNumber, String sms, String areaCode);

    void loginGoogle(String accessToken);

    void loginFacebook(String accessToken);

    void loginTwitter(String accessToken);

    Observable<NikoLoginResult> getLoginResultSubject(String key);

    Observable<NikoRequestResult> getLoginSmsSendResultSubject(String key);

    void getUserSecurityStatus(long uid, String key);

    /**
     * Both overloads take the same response and key and return a boolean; the longer one also
     * carries nickname, gender, age, birth value and avatar path.
     */
    boolean loginYoMeOfInfoComplete(UserInfoStatusRsp rsp, String key);

    boolean loginYoMeOfInfoComplete(UserInfoStatusRsp rsp, String key, String nickname, int yoMeGender, int yoMeAge, long yoMeBirth, String avatarPath);

    DependencyProperty<NikoSecurityInfo> getSecurityInfoProperty();

    Observable<NikoRequestResult> getBindPhoneResultSubject(String key);

    void bindPhoneSmsSend(String phone, String areaCode, int bizType, String key);

    void bindPhoneSmsVerifyAndSetPsw(String key, String phone, String sms, String pwd, String areaCode);

    Observable<NikoRequestResult> getReBindPhoneResultSubject(String key);

    /**
     * The old-phone step takes only bizType and key, so the current number is never passed; only
     * the new-phone steps take a number and area code.
     */
    void rebindPhoneSmsOldSend(int bizType, String key);

    void rebindPhoneSmsOldVerify(String smsCode, String key);

    void rebindPhoneSmsNewSend(String phone, String areaCode, int bizType, String key);

    void rebindPhoneSmsNewVerify(String key, String phone, String sms, String areaCode);

    Observable<NikoRequestResult> getModifyPswResultSubject(String key);

    void modifyPswSmsSend(int bizType, String key);

    void modifyPswSmsVerify(String smsCode, String key);

    void modifyPswSetup(String pwd, String key);

    Observable<NikoRequestResult> getForgetPswResultSubject(String key);

    void forgetPswSmsSend(String phone, String areaCode, int bizType, String key);

    void forgetPswSmsVerify(String key, String phone, String sms, String areaCode);

    /**
     * Unlike modifyPswSetup, which needs only the password and key, this takes the phone and SMS
     * code again along with the new password.
     */
    void forgetPswSetup(String key, String phone, String sms, String pwd);
}
