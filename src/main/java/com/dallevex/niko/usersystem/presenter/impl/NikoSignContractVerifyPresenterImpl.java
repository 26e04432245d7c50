/*
 * Presenter for the step after sign data is submitted: it picks which screen to show from the
 * model's current sign status and drives the electronic-signing flow. Depending on that status,
 * the bottom button reopens the data form, fetches a signing url, or closes the page. Callbacks
 * from the signing web page carry an event query parameter, which is forwarded to the model and
 * selects either the success view or the failed view.
 */
package com.dallevex.niko.usersystem.presenter.impl;

import android.net.Uri;
import android.text.TextUtils;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.usersystem.model.NikoISignContractModel;
import com.dallevex.niko.usersystem.model.impl.NikoSignContractModel;
import com.dallevex.niko.usersystem.presenter.NikoAbsSignContractVerifyPresenter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.functions.Consumer;

public class NikoSignContractVerifyPresenterImpl extends NikoAbsSignContractVerifyPresenter {
    private String TAG = NikoSignContractVerifyPresenterImpl.class.getName();
    private NikoISignContractModel mModel;
    /**
     * Set from the web page's latest event. While true, the bottom button closes the page instead
     * of requesting a new signing url.
     */
    private boolean isSignSuccess = false;

    public NikoSignContractVerifyPresenterImpl() {
        mModel = NikoSignContractModel.getInstance();
    }

    @Override
    public void subscribe() {
        NikoISignContractModel.SignStatus status = mModel.getCurrentSignStatus();
        // A status not listed here leaves the view unchanged.
        switch (status) {
            case VERIFYING:
                getView().showVerifyView();
                break;
            case SIGN_ILLEGAL:
                getView().showVerifyErrorView(mModel.getErrorBean());
                break;
            case ELEC_SIGNING:
                getView().showElecSignView(mModel.getContractUrl());
                break;
            case SUCCESS:
                getView().showSignSuccessView();
                break;
        }
    }

    @Override
    public void unsubscribe() {
    }

    @Override
    public void handleBottomBtnClick() {
        NikoISignContractModel.SignStatus status = mModel.getCurrentSignStatus();
        // VERIFYING and SUCCESS just close the page. SIGN_ILLEGAL opens the data form, records the
        // rewrite event and then closes this page.
        switch (status) {
            case VERIFYING:
            case SUCCESS:
                break;
            case SIGN_ILLEGAL:
                getView().goToSignContractDataPage();
                NikoTrackerManager.getInstance().onEvent(EventEnum.SIGN_FAILED_REWRITE);
                break;
            default:
                // Any other status, such as ELEC_SIGNING, fetches a fresh signing url and shows
                // it, unless signing has already succeeded here.
                if (isSignSuccess)
                    break;
                getView().showLoading("");
                mModel.querySignUrl()
                        .compose(getView().getRxActivityLifeManager().bindUntilEvent(ActivityEvent.DESTROY))
                        .compose(RxThreadComposeUtil.applySchedulers())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String url) throws Exception {
                                KLog.info(TAG, "url = %s", url);
                                getView().hideLoading();
                                getView().showElecSignView(url);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                KLog.error(TAG, throwable);
                                getView().hideLoading();
                                ToastUtil.showShort(R.string.query_error_tips);
                            }
                        });
                return;
        }
        // Runs in every branch except right after the async url request starts; that request
        // is still tied to the activity's DESTROY event.
        getView().finish();
    }

    @Override
    public void handleWebViewCallback(String url) {
        // Empty urls are ignored, and so are urls with no event parameter, after logging. Every
        // event is sent to the model. Only OnSigningComplete counts as success; any other value
        // clears isSignSuccess and shows the failed view.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        KLog.info(TAG, "url = %s", url);
        Uri uri = Uri.parse(url);
        String event = uri.getQueryParameter("event");
        if (event != null) {
            mModel.postElectronicSignEvent(event);
            if ("OnSigningComplete".contentEquals(event)) {
                isSignSuccess = true;
                getView().showSignSuccessView();
                mModel.signSuccess();
            } else {
                isSignSuccess = false;
                getView().showSignFailedView();
            }
        }
    }
}
