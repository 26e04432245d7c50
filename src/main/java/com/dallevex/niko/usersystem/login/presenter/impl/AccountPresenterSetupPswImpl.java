/*
 * Presenter for the password-setup screen, serving both the forgot-password and the
 * modify-password flows through INikoLoginService. subscribe() attaches two listeners, one on the
 * forgot-password result subject and one on the modify-password subject, both fetched with TAG as
 * key. Each setup call shows a loading indicator and sends the request. The matching listener then
 * hides the indicator and reports the outcome on the Android main thread: success, failure, or, in
 * the modify flow, an invalid token.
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
import com.dallevex.niko.usersystem.login.presenter.AbsAccountSetupPswPresenter;
import com.dallevex.niko.usersystem.login.view.IAccountSetupPswView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class AccountPresenterSetupPswImpl extends AbsAccountSetupPswPresenter<IAccountSetupPswView> {
    /**
     * Keys both result subjects and the setup requests, and labels the error logs.
     */
    private static String TAG = "Login_AccountPresenterSetupPswImpl";

    @Override
    public void subscribe() {
        // Both listeners are attached whichever flow the screen runs; each filters by its own
        // setup step.
        onEventForgetPswResult();
        onEventModifyPswResult();
    }

    @Override
    public void forgetPswSetup(String areaCode, String phone, String smsCode, String pwd, String pwdConfirm) {
        getView().showLoading(ResourceUtils.getString(R.string.modifying_password));
        INikoLoginService loginService = ServiceCenter.getService(INikoLoginService.class);
        // The loading indicator shown above stays up until the listener receives the
        // forgot-password setup result.
        loginService.forgetPswSetup(areaCode, phone, pwd, TAG);
    }

    private void onEventForgetPswResult() {
        INikoLoginService loginService = ServiceCenter.getService(INikoLoginService.class);
        addDisposable(loginService.getForgetPswResultSubject(TAG)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NikoRequestResult>() {
                    @Override
                    public void accept(final NikoRequestResult result) throws Exception {
                        // Only the setup step is handled. Results for any other step are logged
                        // and otherwise ignored, which leaves any loading indicator as it is.
                        if (NikoStepUtils.isStepForgetPswSetup(result.mStepKey)) {
                            if (result.isSuccess()) {
                                LogUtils.i(result);
                                //密码设置成功
                                getView().hideLoading();
                                getView().onNextOfForgetPsw();
                            } else {
                                LogUtils.e(result);
                                //密码设置失败
                                getView().hideLoading();
                                // The third argument is mQueryIndex + mErrorCode; whether that
                                // sums or concatenates depends on the two fields' types.
                                getView().onErrorOfForgetPsw(result.mErrorCode, result.mMessage,  result.mQueryIndex
                                + result.mErrorCode);
                            }
                        } else {
                            LogUtils.e("不是这个流程");
                        }
                    }
                }, throwable -> {
                    LogUtils.e(throwable);
                    KLog.error(TAG, throwable);
                }));
    }

    @Override
    public void modifyPswSetup(String pwd, String pwdConfirm, String smsCode) {
        // Unlike the forgot flow, no phone names the account here; the indicator stays up until
        // the modify setup result arrives.
        getView().showLoading(ResourceUtils.getString(R.string.modifying_password));
        INikoLoginService loginService = ServiceCenter.getService(INikoLoginService.class);
        loginService.modifyPswSetup(pwd, TAG);
    }

    private void onEventModifyPswResult() {
        INikoLoginService loginService = ServiceCenter.getService(INikoLoginService.class);
        addDisposable(loginService.getModifyPswResultSubject(TAG)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NikoRequestResult>() {
                    @Override
                    public void accept(final NikoRequestResult result) throws Exception {
                        // Outcomes split three ways: success; a LoginFailReason.TokenInvalid
                        // failure, which sends the view to login; and any other failure, which
                        // shows the error. Each branch hides the loading indicator first.
                        if (NikoStepUtils.isStepModifyPswSetup(result.mStepKey)) {
                            if (result.isSuccess()) {
                                LogUtils.i(result);
                                getView().hideLoading();
                                getView().onNextOfModifyPsw();
                            } else if(result.mFailReason == LoginFailReason.TokenInvalid) {
                                LogUtils.e(result);
                                getView().hideLoading();
                                getView().goToLoginOfModifyPsw();
                            } else {
                                LogUtils.e(result);
                                //密码设置失败
                                getView().hideLoading();
                                getView().onErrorOfModifyPsw(result.mErrorCode, result.mMessage, result.mQueryIndex
                                + result.mErrorCode);
                            }
                        } else {
                            LogUtils.e("不是这个流程");
                        }
                    }
                }, throwable -> {
                    // Under RxJava, a stream error ends this subscription, including an exception
                    // from a view callback. The forgot-password listener is a separate
                    // subscription and keeps running.
                    LogUtils.e(throwable);
                    KLog.error(TAG, throwable);
                }));
    }

}
