/*
 * Presenter for the rebind-phone screen: it requests SMS codes through INikoLoginService and
 * reports the send outcomes to the view. Unlike the sibling presenters, it keys both requests and
 * its result subject with the page string given to the constructor, not with TAG. TAG only labels
 * the error log. One listener, attached in subscribe(), handles both send steps.
 */
package com.dallevex.niko.usersystem.login.presenter.impl;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.usersystem.login.bean.NikoStepUtils;
import com.dallevex.niko.usersystem.login.eventbean.NikoRequestResult;
import com.dallevex.niko.usersystem.login.model.INikoLoginService;
import com.dallevex.niko.usersystem.login.presenter.AbsAccountRebindPhonePresenter;
import com.dallevex.niko.usersystem.login.view.IAccountRebindPhoneView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class AccountPresenterRebindPhoneImpl extends AbsAccountRebindPhonePresenter<IAccountRebindPhoneView> {
    private static String TAG = "Login_AccountPresenterRebindPhoneImpl";
    /**
     * Set once in the constructor and used as the key for both requests and the result subject.
     */
    private String mStrUserPage;

    /**
     * The page string has to be supplied here, because every service call in this class uses it.
     */
    public AccountPresenterRebindPhoneImpl(String strUserPage) {
        mStrUserPage = strUserPage;
    }

    @Override
    public void subscribe() {
        onEventReBindPhoneResult();
    }
    @Override
    public void rebindPhoneSendOldSms() {
        INikoLoginService loginService = ServiceCenter.getService(INikoLoginService.class);
        loginService.rebindPhoneSmsOldSend( 0,mStrUserPage);
    }

    @Override
    public void rebindPhoneSendNewSms(String newAreaCode, String newPhone, String newPwd) {
        INikoLoginService loginService = ServiceCenter.getService(INikoLoginService.class);
        loginService.rebindPhoneSmsNewSend( newAreaCode, newPhone, 0, mStrUserPage);
    }


    private void onEventReBindPhoneResult() {
        INikoLoginService loginService = ServiceCenter.getService(INikoLoginService.class);
        addDisposable(loginService.getReBindPhoneResultSubject(mStrUserPage)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NikoRequestResult>() {
                    @Override
                    public void accept(final NikoRequestResult result) throws Exception {
                        // Two independent step checks cover the Old and New send steps; a result
                        // matching neither gets no view call.
                        if (NikoStepUtils.isStepReBindPhoneOldSend(result.mStepKey)) {
                            if (result.isSuccess()) {
                                LogUtils.i(result);
                                getView().onSendSmsCodeSuccessOfReBindPhoneOld("");
                            } else {
                                LogUtils.e(result);
                                //获取验证码失败
                                getView().onSendCodeErrorOfReBindPhoneOld(result.mErrorCode, result.mMessage);
                            }
                        }
                        if (NikoStepUtils.isStepReBindPhoneNewSend(result.mStepKey)) {
                            if (result.isSuccess()) {
                                LogUtils.i(result);
                                //获取短信验证码成功
                                getView().onSendSmsCodeSuccessOfReBindPhoneNew("");
                            } else {
                                LogUtils.e(result);
                                //获取验证码失败
                                getView().onSendCodeErrorOfReBindPhoneNew(result.mErrorCode, result.mMessage);
                            }
                        }
                    }
                }, throwable -> {
                    // Here TAG labels the log, not the page key. Under RxJava an error, including
                    // one thrown by a view callback, ends the subscription.
                    LogUtils.e(throwable);
                    KLog.error(TAG, throwable);
                }));
    }

}
