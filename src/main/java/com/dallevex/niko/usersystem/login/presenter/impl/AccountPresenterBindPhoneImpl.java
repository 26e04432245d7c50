/*
 * Presenter that drives the bind-phone screen through INikoLoginService, which it looks up from
 * ServiceCenter on each call. bindPhoneSendSms and bindPhoneSmsVerifyAndSetPsw send the requests.
 * Their outcomes arrive later on a result subject fetched with the same TAG. subscribe() attaches
 * the listener that routes each NikoRequestResult to the view by its step key. The verify path
 * shows a loading indicator before the request, and every verify outcome hides it.
 */
package com.dallevex.niko.usersystem.login.presenter.impl;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.usersystem.login.bean.LoginFailReason;
import com.dallevex.niko.usersystem.login.bean.NikoStepUtils;
import com.dallevex.niko.usersystem.login.eventbean.NikoRequestResult;
import com.dallevex.niko.usersystem.login.model.INikoLoginService;
import com.dallevex.niko.usersystem.login.presenter.AbsAccountBindPhonePresenter;
import com.dallevex.niko.usersystem.login.view.IAccountBindPhoneView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class AccountPresenterBindPhoneImpl extends AbsAccountBindPhonePresenter<IAccountBindPhoneView> {
    /**
     * Passed to the service both with each request and when fetching the result subject, so both
     * sides use the same key.
     */
    private static String TAG = "Login_AccountPresenterBindPhoneImpl";

    @Override
    public void subscribe() {
        onEventBindPhoneResult();
    }


    @Override
    public void bindPhoneSendSms(String areaCode, String phone) {
        INikoLoginService loginService = ServiceCenter.getService(INikoLoginService.class);
        loginService.bindPhoneSmsSend(areaCode, phone, 0,TAG);
    }

    @Override
    public void bindPhoneSmsVerifyAndSetPsw(String areaCode, String phone, String code, String pwd, String pwdConf) {
        // The indicator stays up until a bind-phone verify result arrives, and each verify branch
        // in the listener hides it. The send path shows no indicator.
        getView().showLoading(ResourceUtils.getString(R.string.checking_sms_code));
        INikoLoginService loginService = ServiceCenter.getService(INikoLoginService.class);
        loginService.bindPhoneSmsVerifyAndSetPsw(areaCode, phone, code, pwd, TAG);
    }

    private void onEventBindPhoneResult() {
        INikoLoginService loginService = ServiceCenter.getService(INikoLoginService.class);
        // observeOn moves every view call onto the Android main thread; the subscription is handed
        // to addDisposable.
        addDisposable(loginService.getBindPhoneResultSubject(TAG)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NikoRequestResult>() {
                    @Override
                    public void accept(final NikoRequestResult result) throws Exception {
                        // The two step checks are independent ifs, so a result matching neither
                        // step gets no view call at all.
                        if (NikoStepUtils.isStepBindPhoneSend(result.mStepKey)) {
                            if (result.isSuccess()) {
                                LogUtils.i(result);
                                //获取短信验证码成功
                                getView().onSendSmsCodeSuccessOfBindPhone("sessionData");
                            } else {
                                LogUtils.e(result);
                                //获取验证码失败
                                getView().onSendCodeErrorOfBindPhone(result.mErrorCode, result.mMessage);
                            }
                        }
                        if (NikoStepUtils.isStepBindPhoneVerify(result.mStepKey)) {
                            if (result.isSuccess()) {
                                LogUtils.i(result);
                                //验证成功
                                getView().hideLoading();
                                getView().verifySmsCodeSuccessOfBindPhone("");
                            } else if(result.mFailReason == LoginFailReason.TokenInvalid) {
                                // Reached when verification fails with
                                // LoginFailReason.TokenInvalid: instead of an error message, the
                                // view is sent back to login.
                                LogUtils.e(result);
                                getView().hideLoading();
                                getView().goToLoginOfBindPhone();
                            } else {
                                LogUtils.e(result);
                                //验证失败
                                getView().hideLoading();
                                getView().verifySmsCodeErrorOfBindPhone(result.mErrorCode, result.mMessage);
                            }
                        }
                    }
                }, throwable -> {
                    // Under RxJava, any error ends this subscription, including one thrown by a
                    // view callback above, so no later results reach the view.
                    LogUtils.e(throwable);
                    KLog.error(TAG, throwable);
                }));
    }

}
