/*
 * Presenter for the SMS verification screen, which serves four flows: forgot password, rebinding
 * the phone (old number, then new number), changing the password, and SMS login. Each request
 * method calls INikoLoginService from ServiceCenter and passes mStrUserPage with the request.
 * Results come back on per-flow subjects, fetched with the same mStrUserPage. subscribe() attaches
 * one listener per subject, five in all, and each listener reports to the view on the main thread.
 * Verify requests show a loading dialog, and the matching verify result hides it whether it
 * succeeded or failed.
 */
package com.dallevex.niko.usersystem.login.presenter.impl;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.usersystem.login.bean.NikoStepUtils;
import com.dallevex.niko.usersystem.login.eventbean.NikoLoginResult;
import com.dallevex.niko.usersystem.login.eventbean.NikoRequestResult;
import com.dallevex.niko.usersystem.login.model.INikoLoginService;
import com.dallevex.niko.usersystem.login.presenter.AbsAccountVerifySmsPresenter;
import com.dallevex.niko.usersystem.login.util.ObjectUtil;
import com.dallevex.niko.usersystem.login.view.IAccountVerifySmsView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * 验证短信界面
 * <p>
 * 忘记密码
 * 重新绑定手机号
 * 修改密码
 * 登录
 */

public class AccountPresenterVerifySmsImpl extends AbsAccountVerifySmsPresenter<IAccountVerifySmsView> {

    /**
     * Log tag only: the prefix plus the simple class name. Unlike in LoginPresenterImpl, it is not
     * used as the page key.
     */
    private static String TAG = "Login_" + AccountPresenterVerifySmsImpl.class.getSimpleName();
    /**
     * Page key supplied by the creator. Every request and every result subject here uses this one
     * value, so a result reaches these listeners only if it was produced for the same key.
     */
    private String mStrUserPage = "";


    /**
     * The key is fixed at construction; there is no setter, so one instance serves one page for
     * its whole life.
     */
    public AccountPresenterVerifySmsImpl(String strUserPage) {
        mStrUserPage = strUserPage;
    }


    @Override
    public void subscribe() {
        // Each helper wraps its subscription in addDisposable, so disposeAll releases all five
        // together. Calling subscribe() twice would register every listener twice.
        onEventLoginSendSmsResult(); //登录
        onEventLoginResult();        //登录

        onEventForgetPswResult();    //忘记密码

        onEventModifyPswResult();    //修改密码

        onEventReBindPhoneResult();  //重新绑定
    }

    //======================== 忘记密码 =======================================
    @Override
    public void forgetPswSmsSend(String phoneNum, String countryCode) {
        // The third argument is 0, the same value the login path uses for a text-message code; the
        // voice-call path passes 1.
        ServiceCenter.getService(INikoLoginService.class).forgetPswSmsSend(phoneNum, countryCode, 0, mStrUserPage);
    }

    @Override
    public void forgetPswSmsVerify(String phoneNum, String countryCode, String verifyCode) {
        // This loading dialog is dismissed in onEventForgetPswResult's verify branch on both
        // outcomes. The send request shows no loading.
        getView().showLoading(ResourceUtils.getString(R.string.checking_sms_code));
        ServiceCenter.getService(INikoLoginService.class).forgetPswSmsVerify(phoneNum, countryCode, verifyCode, mStrUserPage);
    }

    /**
     * One subject carries both forget-password steps. NikoStepUtils tells them apart by mStepKey,
     * and results with any other step key are ignored.
     */
    private void onEventForgetPswResult() {
        KLog.info(TAG, "onEventForgetPswResult");
        addDisposable(ServiceCenter
                .getService(INikoLoginService.class)
                .getForgetPswResultSubject(mStrUserPage)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NikoRequestResult>() {
                    @Override
                    public void accept(final NikoRequestResult info) throws Exception {
                        if (NikoStepUtils.isStepForgetPswSend(info.mStepKey)) {  //发送验证码
                            if (info.isSuccess()) {
                                LogUtils.i(info);
                                // The success callbacks in this class all receive an empty string
                                // rather than data from the result.
                                getView().onSendSmsCodeSuccessOfForgetPsw("");
                            } else {
                                LogUtils.e(info);
                                // Error code and server message are passed through unchanged so
                                // the view can tell failure kinds apart.
                                getView().onSendCodeErrorOfForgetPsw(info.mErrorCode, info.mMessage);
                            }
                        }

                        if (NikoStepUtils.isStepForgetPswVerify(info.mStepKey)) { //请求验证码输入是否正确
                            if (info.isSuccess()) {
                                LogUtils.i(info);

                                getView().hideLoading();
                                getView().verifySmsCodeSuccessOfForgetPsw("");
                            } else {
                                LogUtils.e(info);

                                //验证码错误
                                getView().hideLoading();
                                getView().verifySmsCodeErrorOfForgetPsw(info.mErrorCode, info.mMessage);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Under RxJava, an onError ends the subscription. After this handler runs,
                    // this presenter gets no more forget-password results until subscribe() is
                    // called again.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                        KLog.error(TAG, throwable);
                    }
                }));
    }

    //======================== 重新绑定手机号 ===================================
    @Override
    public void rebindPhoneSendOldSms() {
        // The old-number send takes no phone number, only the way flag 0 and the page key.
        ServiceCenter.getService(INikoLoginService.class).rebindPhoneSmsOldSend(0, mStrUserPage);
    }

    @Override
    public void rebindPhoneOldSmsVerify(String phoneNum, String verifyCode) {
        // Dismissed by the old-verify branch of onEventReBindPhoneResult.
        getView().showLoading(ResourceUtils.getString(R.string.checking_sms_code));
        ServiceCenter.getService(INikoLoginService.class).rebindPhoneSmsOldVerify(phoneNum, mStrUserPage);
    }

    @Override
    public void rebindPhoneSendNewSms(String phoneNum, String countryCode, String verifyCode) {
        ServiceCenter.getService(INikoLoginService.class).rebindPhoneSmsNewSend(phoneNum, countryCode, 0, mStrUserPage);
    }

    @Override
    public void rebindPhoneNewSmsVerify(String phoneNum, String countryCode, String smsCode, String verifyCode) {
        // Dismissed by the new-verify branch of onEventReBindPhoneResult.
        getView().showLoading(ResourceUtils.getString(R.string.checking_sms_code));
        ServiceCenter.getService(INikoLoginService.class).rebindPhoneSmsNewVerify(phoneNum, countryCode, smsCode, mStrUserPage);
    }

    /**
     * All four rebind steps share one subject: old send, old verify, new send, new verify. Each if
     * checks its own step key, so every event is tested against all four branches. Only the two
     * verify branches touch the loading dialog.
     */
    private void onEventReBindPhoneResult() {
        KLog.info(TAG, "onEventReBindPhoneResult");
        addDisposable(ServiceCenter
                .getService(INikoLoginService.class)
                .getReBindPhoneResultSubject(mStrUserPage)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NikoRequestResult>() {
                    @Override
                    public void accept(final NikoRequestResult info) throws Exception {
                        // The old-number steps come first in the flow. The view is expected to ask
                        // for the new-number send only after verifySmsCodeSuccessOfReBindPhoneOld.
                        if (NikoStepUtils.isStepReBindPhoneOldSend(info.mStepKey)) {  //老手机,发送验证码
                            if (info.isSuccess()) {

                                LogUtils.i(info);

                                getView().onSendSmsCodeSuccessOfReBindPhoneOld("");
                            } else {
                                LogUtils.e(info);

                                getView().onSendCodeErrorOfReBindPhoneOld(info.mErrorCode, info.mMessage);
                            }
                        }

                        if (NikoStepUtils.isStepReBindPhoneOldVerify(info.mStepKey)) { //老手机,请求验证码输入是否正确
                            if (info.isSuccess()) {

                                LogUtils.i(info);

                                getView().hideLoading();
                                getView().verifySmsCodeSuccessOfReBindPhoneOld("");
                            } else {
                                LogUtils.e(info);

                                getView().hideLoading();
                                getView().verifySmsCodeErrorOfReBindPhoneOld(info.mErrorCode, info.mMessage);
                            }
                        }

                        // The new-number send works like the old-number send: the view learns the
                        // outcome, and the loading state is left alone.
                        if (NikoStepUtils.isStepReBindPhoneNewSend(info.mStepKey)) {  //新手机,发送验证码
                            if (info.isSuccess()) {
                                LogUtils.i(info);

                                getView().onSendSmsCodeSuccessOfReBindPhoneNew("");
                            } else {
                                LogUtils.e(info);

                                getView().onSendCodeErrorOfReBindPhoneNew(info.mErrorCode, info.mMessage);
                            }
                        }

                        // This branch ends the rebind flow, and its failure path passes the
                        // server's error code to the view.
                        if (NikoStepUtils.isStepReBindPhoneNewVerify(info.mStepKey)) { //新手机,请求验证码输入是否正确
                            if (info.isSuccess()) {

                                LogUtils.i(info);

                                getView().hideLoading();
                                getView().verifySmsCodeSuccessOfReBindPhoneNew("");
                            } else {
                                LogUtils.e(info);

                                getView().hideLoading();
                                getView().verifySmsCodeErrorOfReBindPhoneNew(info.mErrorCode, info.mMessage);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                        KLog.error(TAG, throwable);
                    }
                }));
    }

    //======================== 修改密码 =======================================
    @Override
    public void modifyPswSmsSend() {
        // No loading is shown here, yet the send branch of onEventModifyPswResult calls
        // hideLoading on both outcomes.
        ServiceCenter.getService(INikoLoginService.class).modifyPswSmsSend(0, mStrUserPage);
    }

    @Override
    public void modifyPswSmsVerify(String verify, String verifyCode) {
        // Dismissed by the verify branch of onEventModifyPswResult.
        getView().showLoading(ResourceUtils.getString(R.string.checking_sms_code));
        ServiceCenter.getService(INikoLoginService.class).modifyPswSmsVerify(verify, mStrUserPage);
    }


    /**
     * Unlike the forget-password and rebind listeners, this one hides loading on the send step as
     * well as the verify step.
     */
    private void onEventModifyPswResult() {
        KLog.info(TAG, "onEventModifyPswResult");
        addDisposable(ServiceCenter
                .getService(INikoLoginService.class)
                .getModifyPswResultSubject(mStrUserPage)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NikoRequestResult>() {
                    @Override
                    public void accept(final NikoRequestResult info) throws Exception {
                        // Send-code result for changing the password. hideLoading here dismisses
                        // any dialog still open, even though modifyPswSmsSend opened none.
                        if (NikoStepUtils.isStepModifyPswSend(info.mStepKey)) {  //发送验证码
                            if (info.isSuccess()) {
                                LogUtils.i(info);

                                getView().hideLoading();
                                getView().onSendSmsCodeSuccessOfModifyPsw("");
                            } else {
                                LogUtils.e(info);

                                getView().hideLoading();
                                getView().onSendCodeErrorOfModifyPsw(info.mErrorCode, info.mMessage);
                            }
                        }

                        if (NikoStepUtils.isStepModifyPswVerify(info.mStepKey)) { //请求验证码输入是否正确
                            if (info.isSuccess()) {
                                LogUtils.i(info);

                                getView().hideLoading();
                                getView().verifySmsCodeSuccessOfModifyPsw("");
                            } else {
                                LogUtils.e(info);

                                //验证码错误
                                getView().hideLoading();
                                getView().verifySmsCodeErrorOfModifyPsw(info.mErrorCode, info.mMessage);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                        KLog.error(TAG, throwable);
                    }
                }));
    }

    //======================== 登录 =======================================
    //发送验证码
    @Override
    public void loginSendSms(String phoneNum, String countryCode) {
        // Way 0 asks for the code by text message.
        loginSendSms(phoneNum, countryCode, 0);
    }

    //语音获取验证码
    @Override
    public void loginSendSmsCall(String phoneNum, String countryCode) {
        // Way 1 asks for the code by voice call. Both variants report to the same send-result
        // listener.
        loginSendSms(phoneNum, countryCode, 1);
    }

    /**
     * Shared by both public send methods. The integer way is the only thing that differs between
     * them.
     */
    private void loginSendSms(String phoneNum, String countryCode, int way) {
        ServiceCenter.getService(INikoLoginService.class).loginSendSms(phoneNum, countryCode, way, mStrUserPage);
    }

    /**
     * The login send subject carries no step key, so events are routed only by mResult.
     */
    private void onEventLoginSendSmsResult() {
        KLog.info(TAG, "onEventLoginSendSmsResult");
        addDisposable(ServiceCenter
                .getService(INikoLoginService.class)
                .getLoginSmsSendResultSubject(mStrUserPage)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NikoRequestResult>() {
                    @Override
                    public void accept(final NikoRequestResult info) throws Exception {
                        // Only Success and Fail reach the view. Any other Result value is dropped
                        // without logging.
                        if (info.mResult == NikoRequestResult.Result.Success) {
                            LogUtils.i(info);

                            getView().onSendSmsCodeSuccessOfLogin("");
                        } else if (info.mResult == NikoRequestResult.Result.Fail) {
                            LogUtils.e(info);

                            getView().onSendCodeErrorOfLogin(info.mErrorCode, info.mMessage);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                        KLog.error(TAG, throwable);
                    }
                }));
    }

    //登录
    @Override
    public void loginWithSms(String countryCode, String phoneNum, String verifyCode, byte[] randomKey) {
        // Dismissed only by the Fail branch of onEventLoginResult. The Success and
        // NeedCompleteInfo branches do not call hideLoading here.
        getView().showLoading(ResourceUtils.getString(R.string.be_logging_in));
        ServiceCenter.getService(INikoLoginService.class).loginWithSms(countryCode, phoneNum, verifyCode, mStrUserPage);
    }

    /**
     * This login result subject is keyed by the page, but it may still carry non-SMS login
     * results. Those are filtered out before dispatch.
     */
    private void onEventLoginResult() {
        KLog.info(TAG, "onEventLoginResult");
        addDisposable(ServiceCenter
                .getService(INikoLoginService.class)
                .getLoginResultSubject(mStrUserPage)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NikoLoginResult>() {
                    @Override
                    public void accept(final NikoLoginResult info) throws Exception {
                        // Results from other login steps on the same key are logged under the page
                        // key and stop here, so only SMS-login results drive this view.
                        if (!info.mLoginInfo.isStepLoginSms()) {
                            KLog.info(mStrUserPage, ObjectUtil.objectToString(info));
                            LogUtils.e(info);
                            return;
                        }

                        // Three outcomes are handled. Any other LoginResult value is ignored
                        // without logging.
                        if (info.mLoginResult == NikoLoginResult.LoginResult.Success) {  //成功
                            LogUtils.i(info);

                            //验证码正确
                            getView().verifySmsCodeSuccessOfLogin("");
                        } else if (info.mLoginResult == NikoLoginResult.LoginResult.NeedCompleteInfo) { //跳转
                            // The account exists but its profile is incomplete. The view gets the
                            // status response, uid and biztoken so it can continue in another
                            // screen.
                            LogUtils.i(info);
                            KLog.error(TAG, "mStrUserPage:" + mStrUserPage);
                            getView().onLoginToInfoComplete(info.mStatusRsp, info.mLoginInfo.mLoginData.uid, info.mLoginInfo.mLoginData.biztoken);
                        } else if (info.mLoginResult == NikoLoginResult.LoginResult.Fail) { //失败
                            LogUtils.e(info);

                            getView().hideLoading();
                            // The third argument combines mQueryIndex with mErrorCode, as
                            // LoginPresenterImpl also does for its onLoginFail call.
                            getView().verifySmsCodeErrorOfLogin(info.mErrorCode, info.mMessage, info.mQueryIndex + info.mErrorCode);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Logs only. Under RxJava, this error also ends the login result subscription.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                        KLog.error(TAG, throwable);
                    }
                }));
    }


    @Override
    public void attachView(IAccountVerifySmsView view) {
        // The base class attaches the view first, so getView() is ready before any result arrives.
        super.attachView(view);
        KLog.info(TAG, "attachView");
    }

    @Override
    public void detachView() {
        // The base class detaches first. The listeners are not disposed here; that is left to
        // disposeAll.
        super.detachView();
        KLog.info(TAG, "detachView");
    }


    @Override
    public void disposeAll() {
        // Disposes every subscription added through addDisposable, including the five from
        // subscribe().
        super.disposeAll();
        KLog.info(TAG, "disposeAll");
    }
}
