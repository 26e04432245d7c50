/*
 * Presenter for editing the profile signature. subscribe() takes the signature from the
 * user-details subject's current value as the baseline and shows it. updateSignature() calls the
 * homepage API and registers the subscription with addDisposable. On success it writes the
 * signature into the cached user info and records a success event; on failure it logs, may show a
 * toast, and records a fail event. isSameSignature() compares input with the baseline.
 */
package com.dallevex.niko.usersystem.presenter.impl;

import android.text.TextUtils;
import android.widget.Toast;

import com.duowan.Show.UserDataRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.usersystem.presenter.NikoAbsEditSignaturePresenter;
import com.dallevex.niko.usersystem.serviceapi.api.NikoUserHomepageApi;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.base.response.TafNoReturnRsp;
import huya.com.libcommon.http.exception.TafException;
import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.udb.UserMgr;

import io.reactivex.functions.Consumer;

public class NikoEditProfilePresenterImpl extends NikoAbsEditSignaturePresenter {

    private static String TAG = NikoEditProfilePresenterImpl.class.getSimpleName();
    /**
     * Baseline for isSameSignature(); "" when the details subject has no value at subscribe time.
     */
    private String mOldProfile;

    @Override
    public void subscribe() {
        mOldProfile = "";
        // Reads the subject's value once, so later emissions do not change the baseline or the
        // view.
        if (UserMgr.getInstance().getUserInfoDetailsSubject().getValue() != null) {
            mOldProfile = UserMgr.getInstance()
                    .getUserInfoDetailsSubject().getValue().sAutograph;
            getView().setupSignature(mOldProfile);
        }
    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void updateSignature(final String signature) {
        // The disposable goes to the base presenter through addDisposable.
        addDisposable(NikoUserHomepageApi.getInstance()
                .editSignature(signature)
                .subscribe(new Consumer<TafNoReturnRsp>() {
                    @Override
                    public void accept(TafNoReturnRsp tafNoReturnRsp) throws Exception {
                        UserInfoBean userInfoBean = UserMgr.getInstance().getUserInfo();
                        if (userInfoBean != null) {
                            // The cache gets the signature that was sent, not a value from the
                            // response.
                            userInfoBean.signature = signature;
                            UserMgr.getInstance().updateUserInfo(userInfoBean);
                            // Success is shown only when a cached user bean exists, but the
                            // success event is tracked either way.
                            getView().showEditSignatureSuccess();
                        }
                        NikoTrackerManager.getInstance().onEvent(EventEnum.INTRODUCTION_EDIT, "result", "success");
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, throwable);
                        // Only a TafException with result code 6 shows the long toast; every other
                        // failure is only logged and tracked.
                        if (throwable instanceof TafException && ((TafException) throwable).getResultCode() == 6) {
                            ToastUtil.show(R.string.niko_homepage_signature_sensitive_words_tips, Toast.LENGTH_LONG);
                        }
                        NikoTrackerManager.getInstance().onEvent(EventEnum.INTRODUCTION_EDIT, "result", "fail");
                    }
                }));
    }

    @Override
    public boolean isSameSignature(String signature) {
        // Null or empty input counts as unchanged and returns true.
        if (TextUtils.isEmpty(signature)) {
            return true;
        }
        // Case-sensitive comparison with the baseline captured in subscribe().
        return mOldProfile.equals(signature);
    }

    @Override
    public void setDefaultSignature(String signature) {
        // Null or empty values leave the view untouched.
        if (!TextUtils.isEmpty(signature)) {
            getView().setupSignature(signature);
        }
    }

}
