/*
 * Drives the social-account screen: it loads the user's linked accounts, saves edits to them, and
 * binds third-party accounts by running a platform login and then saving the returned name and id.
 * Each save goes through NikoUserHomepageApi.editSocialAccount. On success the cached UserDataRsp
 * in UserMgr gets the new SocialAccountReq and is saved again, and the view is told with result
 * code 0. On failure the view gets the TafException result code, or 1 for any other throwable.
 * WhatsApp edits and Facebook, Twitter and Instagram binds also send a tracking event naming the
 * platform and the result.
 */
package com.dallevex.niko.usersystem.presenter.impl;

import android.text.TextUtils;

import com.duowan.Show.SocialAccountReq;
import com.duowan.Show.UserDataRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.usersystem.presenter.AbsSocialAccountPresenter;
import com.dallevex.niko.usersystem.serviceapi.api.NikoUserHomepageApi;
import com.dallevex.niko.usersystem.thirdlogin.ThirdLoginThrowable;
import com.dallevex.niko.usersystem.thirdlogin.ThirdLoginUtil;
import com.dallevex.niko.usersystem.thirdlogin.bean.ThirdLoginResult;

import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.base.response.TafNoReturnRsp;
import huya.com.libcommon.http.exception.TafException;
import huya.com.libcommon.udb.UserMgr;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class NikoSocialAccountPresenterImpl extends AbsSocialAccountPresenter {

    /**
     * Platform codes read by thirdLogin and login. GOOGLE gets no tracking label in thirdLogin, so
     * Google binds are never sent to NikoTrackerManager.
     */
    public final static int GOOGLE = 0;
    public final static int FACEBOOK = 1;
    public final static int TWITTER = 2;
    public final static int INSTAGRAM = 3;

    /**
     * Account whose social links are queried; fixed at construction.
     */
    private long mUdbId;
    /**
     * Held on its own so each editSocialSecrecy call can dispose the previous timer or request
     * before starting a new one.
     */
    private Disposable mDisposableSecrecy;

    public NikoSocialAccountPresenterImpl(long udbId){
        mUdbId = udbId;
    }

    @Override
    public void subscribe() {
        super.subscribe();
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
    }

    @Override
    public void querySocialAccount() {

        // Only the success path hides the loading indicator; the error path calls showNetError
        // instead.
        getView().showLoading(null);

        addDisposable(
            NikoUserHomepageApi.getInstance().getSocialAccount(mUdbId)
                .subscribe(
                    socialAccountRsp -> {

                        getView().hideLoading();
                        getView().onSocialAccountData(socialAccountRsp);

                    },
                    throwable -> {

                        KLog.error(throwable.getMessage());
                        getView().showNetError();

                    }
                )
        );

    }

    @Override
    public void editSocialSecrecy(SocialAccountReq socialAccountReq) {

        // Disposing the earlier chain drops its pending timer or its in-flight request. With
        // toggles at 0 ms and 300 ms, only the second state is sent, at about 800 ms.
        if (mDisposableSecrecy != null && !mDisposableSecrecy.isDisposed()){

            mDisposableSecrecy.dispose();

        }

        // delay the request so rapid toggles only submit the latest state
        mDisposableSecrecy = Observable.timer(500, TimeUnit.MILLISECONDS, Schedulers.io())
            .flatMap(aLong ->
                NikoUserHomepageApi.getInstance().editSocialAccount(socialAccountReq)
            )
            .subscribe(
                rspState -> {

                    // Puts the accepted request into the cached user details so the copy held by
                    // UserMgr matches what the server saved.
                    UserDataRsp userDataRsp = UserMgr.getInstance().getUserInfoDetailsSubject().getValue();
                    userDataRsp.socialAccount = socialAccountReq;
                    UserMgr.getInstance().saveUserInfoDetails(userDataRsp);

                    KLog.info("tafNoReturnRsp code is " + rspState.code);

                    // 0 signals success. The failure path below passes the server code or 1, with
                    // a null request.
                    getView().onEditResult(0, socialAccountReq);

                },
                throwable -> {

                    KLog.error(throwable.getMessage());

                    final int resultCode;

                    // Server errors carry their own result code; any other throwable is reported
                    // as 1.
                    if (throwable instanceof TafException){
                        resultCode = ((TafException) throwable).getResultCode();
                    }else {
                        resultCode = 1;
                    }

                    getView().onEditResult(resultCode, null);

                }
            );

    }

    @Override
    public void editSocialAccount(int type, SocialAccountReq socialAccountReq) {

        // Only the WhatsApp binding type gets a label. For every other type typeName stays null,
        // and the TextUtils.isEmpty checks below skip tracking.
        final String typeName ;

        if (type == TYPE_BINDING_WHATSAPP){
            typeName = "whatsapp";
        }else {
            typeName = null;
        }

        // Unlike editSocialSecrecy, this save runs at once with no delay, and both outcomes close
        // the blocking dialog.
        getView().showLoadingDialog();

        addDisposable(NikoUserHomepageApi.getInstance().editSocialAccount(socialAccountReq)
            .subscribe(
                rspState -> {

                    getView().hideLoadingDialog();

                    UserDataRsp userDataRsp = UserMgr.getInstance().getUserInfoDetailsSubject().getValue();
                    userDataRsp.socialAccount = socialAccountReq;
                    UserMgr.getInstance().saveUserInfoDetails(userDataRsp);

                    KLog.info("tafNoReturnRsp code is " + rspState.code);

                    getView().onEditResult(0, socialAccountReq);

                    if (!TextUtils.isEmpty(typeName)){

                        NikoTrackerManager.getInstance().onEvent(
                            huya.com.libcommon.datastats.EventEnum.EDIT_SOCIALID_BINDING_CLICK,
                            "type", typeName,
                            "result", "success"
                        );

                    }

                },
                throwable -> {

                    getView().hideLoadingDialog();

                    KLog.error(throwable.getMessage());

                    final int resultCode;

                    if (throwable instanceof TafException){
                        resultCode = ((TafException) throwable).getResultCode();
                    }else {
                        resultCode = 1;
                    }

                    getView().onEditResult(resultCode, null);

                    if (!TextUtils.isEmpty(typeName)){

                        // The failure label embeds the code, so a non-Taf error is tracked as
                        // fail【1】.
                        NikoTrackerManager.getInstance().onEvent(
                            huya.com.libcommon.datastats.EventEnum.EDIT_SOCIALID_BINDING_CLICK,
                            "type", typeName,
                            "result", "fail【" + resultCode + "】"
                        );

                    }

                }
            ));

    }

    @Override
    public void thirdLogin(int type, SocialAccountReq socialAccountReq) {

        // Login results are written into this clone, so the caller's socialAccountReq object is
        // not assigned to here. The failure path reports that original back to the view.
        final SocialAccountReq clone = (SocialAccountReq) socialAccountReq.clone();

        getView().showLoadingDialog();

        // Maps the platform to its tracking label. GOOGLE and any unknown type get null and are
        // not tracked.
        final String typeName;

        if (type == FACEBOOK){
            typeName = "FB";
        }else if (type == TWITTER){
            typeName = "Twitter";
        }else if (type == INSTAGRAM){
            typeName = "INS";
        }else {
            typeName = null;
        }

        // Runs the platform login first and feeds its username and id into the save. If login
        // fails, the save is never attempted and the error goes straight to the error handler
        // below.
        addDisposable(login(type)
            .flatMap(new Function<ThirdLoginResult, ObservableSource<TafNoReturnRsp>>() {
                @Override
                public ObservableSource<TafNoReturnRsp> apply(ThirdLoginResult thirdLoginResult) throws Exception {

                    KLog.info(thirdLoginResult.toString());

                    // Each platform fills its own name and id pair. For GOOGLE no field is set, so
                    // the clone is saved with the values it was cloned with.
                    if (type == FACEBOOK){
                        clone.sFacebook = thirdLoginResult.username;
                        clone.sFaceBookId = thirdLoginResult.id;
                    }else if (type == TWITTER){
                        clone.sTwitter = thirdLoginResult.username;
                        clone.sTwitterId = thirdLoginResult.id;
                    }else if (type == INSTAGRAM){
                        clone.sInstagram = thirdLoginResult.username;
                        clone.sInstagramId = thirdLoginResult.id;
                    }

                    return NikoUserHomepageApi.getInstance().editSocialAccount(clone);
                }
            })
            .subscribe(
                rspState -> {

                    getView().hideLoadingDialog();

                    // The clone, now carrying the new binding, becomes the cached social account.
                    UserDataRsp userDataRsp = UserMgr.getInstance().getUserInfoDetailsSubject().getValue();
                    userDataRsp.socialAccount = clone;
                    UserMgr.getInstance().saveUserInfoDetails(userDataRsp);

                    KLog.info("tafNoReturnRsp code is " + rspState.code);

                    getView().onSocialAccountBind(type, 0, clone);

                    if (!TextUtils.isEmpty(typeName)){

                        NikoTrackerManager.getInstance().onEvent(
                            huya.com.libcommon.datastats.EventEnum.EDIT_SOCIALID_BINDING_CLICK,
                            "type", typeName,
                            "result", "success"
                        );

                    }

                },
                throwable -> {

                    getView().hideLoadingDialog();

                    // A ThirdLoginThrowable stops here after the dialog closes: there is no log,
                    // no onSocialAccountBind call and no tracking event.
                    if (throwable instanceof ThirdLoginThrowable){
                        return;
                    }

                    KLog.error(throwable.getMessage());

                    final int resultCode ;

                    if (throwable instanceof TafException){
                        resultCode = ((TafException) throwable).getResultCode();
                    }else {
                        resultCode = 1;
                    }

                    getView().onSocialAccountBind(type, resultCode, socialAccountReq);

                    if (!TextUtils.isEmpty(typeName)){

                        NikoTrackerManager.getInstance().onEvent(
                            huya.com.libcommon.datastats.EventEnum.EDIT_SOCIALID_BINDING_CLICK,
                            "type", typeName,
                            "result", "fail【" + resultCode + "】"
                        );

                    }

                }
            ));

    }

    /**
     * Picks the ThirdLoginUtil login for the platform. Any type outside the four constants falls
     * back to the Facebook login. For example, type 7 runs loginFacebook, but thirdLogin then
     * writes no field for it and tracks nothing.
     */
    private Observable<ThirdLoginResult> login(int type){

        if (type == FACEBOOK){
            return ThirdLoginUtil.getInstance().loginFacebook();
        }else if (type == GOOGLE){
            return ThirdLoginUtil.getInstance().loginGoogle();
        }else if (type == TWITTER){
            return ThirdLoginUtil.getInstance().loginTwitter();
        }else if (type == INSTAGRAM){
            return ThirdLoginUtil.getInstance().loginIns();
        }

        return ThirdLoginUtil.getInstance().loginFacebook();
    }

}
