/*
 * Presenter for the modify-password screen: it asks INikoLoginService to send an SMS code for the
 * account, taking no phone, and forwards the outcome to the view. TAG keys both the request and
 * the result subject. The view hears of an outcome only through the listener that subscribe()
 * attaches.
 */
package com.dallevex.niko.usersystem.login.presenter.impl;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.usersystem.login.bean.NikoStepUtils;
import com.dallevex.niko.usersystem.login.eventbean.NikoRequestResult;
import com.dallevex.niko.usersystem.login.model.INikoLoginService;
import com.dallevex.niko.usersystem.login.presenter.AbsAccountModifyPswPresenter;
import com.dallevex.niko.usersystem.login.view.IAccountModifyPswView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class AccountPresenterModifyPswImpl extends AbsAccountModifyPswPresenter<IAccountModifyPswView> {
    private static String TAG = "Login_AccountPresenterModifyPswImpl";

    @Override
    public void subscribe() {
        onEventModifyPswResult();
    }

    @Override
    public void modifyPswSmsSend() {
        INikoLoginService loginService = ServiceCenter.getService(INikoLoginService.class);
        loginService.modifyPswSmsSend(0,TAG);
    }

    private void onEventModifyPswResult() {
        INikoLoginService loginService = ServiceCenter.getService(INikoLoginService.class);
        addDisposable(loginService.getModifyPswResultSubject(TAG)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NikoRequestResult>() {
                    @Override
                    public void accept(final NikoRequestResult result) throws Exception {
                        // Only the send step is handled; results for other steps on the subject
                        // are ignored.
                        if (NikoStepUtils.isStepModifyPswSend(result.mStepKey)) {
                            // Both branches call hideLoading before reporting, so any loading
                            // indicator ends with either outcome.
                            if (result.isSuccess()) {
                                LogUtils.i(result);
                                //获取短信验证码成功
                                getView().hideLoading();

                                getView().onSendSmsCodeSuccessOfModifyPsw("");
                            } else {
                                LogUtils.e(result);
                                //获取验证码失败
                                getView().hideLoading();
                                getView().onSendCodeErrorOfModifyPsw(result.mErrorCode, result.mMessage);
                            }
                        }
                    }
                }, throwable -> {
                    // Runs on a stream error, including an exception from the view callbacks.
                    // Under RxJava the subscription then ends, and later results are lost.
                    LogUtils.e(throwable);
                    KLog.error(TAG, throwable);
                }));
    }

}
