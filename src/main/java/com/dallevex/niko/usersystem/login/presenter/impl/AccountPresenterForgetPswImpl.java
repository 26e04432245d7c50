/*
 * Presenter for the forgot-password screen: it asks INikoLoginService to send an SMS code and
 * reports the outcome to the view. The request and the result subject both use TAG as key.
 * subscribe() attaches the listener, which runs on the Android main thread and reacts only to
 * results whose step key is the forgot-password send step.
 */
package com.dallevex.niko.usersystem.login.presenter.impl;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.usersystem.login.bean.NikoStepUtils;
import com.dallevex.niko.usersystem.login.eventbean.NikoRequestResult;
import com.dallevex.niko.usersystem.login.model.INikoLoginService;
import com.dallevex.niko.usersystem.login.presenter.AbsAccountForgetPswPresenter;
import com.dallevex.niko.usersystem.login.view.IAccountForgetPswView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class AccountPresenterForgetPswImpl extends AbsAccountForgetPswPresenter<IAccountForgetPswView> {
    private static String TAG = "Login_AccountPresenterForgetPswImpl";

    @Override
    public void subscribe() {
        onEventForgetPswResult();
    }

    @Override
    public void forgetPswSmsSend(String areaCode, String phone) {
        INikoLoginService loginService = ServiceCenter.getService(INikoLoginService.class);
        // Nothing is returned here; the outcome reaches the view only through the listener set up
        // in subscribe().
        loginService.forgetPswSmsSend(areaCode, phone, 0,TAG);
    }

    private void onEventForgetPswResult() {
        INikoLoginService loginService = ServiceCenter.getService(INikoLoginService.class);
        addDisposable(loginService.getForgetPswResultSubject(TAG)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NikoRequestResult>() {
                    @Override
                    public void accept(final NikoRequestResult result) throws Exception {
                        // Results for any other step are ignored without a view call.
                        if (NikoStepUtils.isStepForgetPswSend(result.mStepKey)) {
                            if (result.isSuccess()) {
                                LogUtils.i(result);
                                getView().onSendSmsCodeSuccessOfForgetPsw("");
                            } else {
                                LogUtils.e(result);
                                //获取验证码失败
                                getView().onSendCodeErrorOfForgetPsw(result.mErrorCode, result.mMessage);
                            }
                        }
                    }
                }, throwable -> {
                    // An error here, including one thrown by the view callbacks, ends the RxJava
                    // subscription, so later results are not delivered.
                    LogUtils.e(throwable);
                    KLog.error(TAG, throwable);
                }));
    }

}
