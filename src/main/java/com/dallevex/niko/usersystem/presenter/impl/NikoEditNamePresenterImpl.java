/*
 * Presenter for the nickname edit screen: subscribe() builds the model, reads the cached nickname
 * from UserMgr as the baseline and shows it in the view. updateNickName() sends the new name
 * through the model, tied to the activity's lifecycle, and drives the loading, success and failure
 * states of the view. On success the submitted name is written into the cached user info.
 * isSameName() compares input with the baseline, so subscribe() must run before the other methods.
 */
package com.dallevex.niko.usersystem.presenter.impl;

import android.text.TextUtils;

import com.duowan.Show.UserSysDataRsp;
import com.duowan.Show.UserSysNickNameReq;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.usersystem.model.udp.impl.PersonalInfoInfoModelImpl;
import com.dallevex.niko.usersystem.presenter.NikoAbsEditNamePresenter;
import com.dallevex.niko.usersystem.serviceapi.request.UpdateNicknameRequest;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.subscriber.DefaultObservableSubscriber;
import huya.com.libcommon.subscriber.SubscriberObservableListener;
import huya.com.libcommon.udb.UserMgr;

public class NikoEditNamePresenterImpl extends NikoAbsEditNamePresenter {
    /**
     * Created only in subscribe(), so updateNickName() before subscribe() would dereference null.
     */
    private PersonalInfoInfoModelImpl mModel;
    /**
     * Baseline name used by isSameName(); stays "" when no user info is cached.
     */
    private String mOldUserName;

    @Override
    public void subscribe() {
        this.mModel = new PersonalInfoInfoModelImpl();
        this.mOldUserName = "";
        if (UserMgr.getInstance().getUserInfo() != null) {
            this.mOldUserName = UserMgr.getInstance().getUserInfo().nickName;
            getView().setupUserName(this.mOldUserName);
        }
    }

    @Override
    public void unsubscribe() {
    }

    @Override
    public void updateNickName(final String nickName) {
        UpdateNicknameRequest request = new UpdateNicknameRequest();
        request.setNickname(nickName);
        request.setUserId(UserMgr.getInstance().getUserUdbId());
        UserSysNickNameReq req = new UserSysNickNameReq();
        // The request carries a fresh request id plus the current UDB user id and the new name.
        req.tId = UdbUtil.createRequestUserId();
        req.lUdbUserId = UserMgr.getInstance().getUserUdbId();
        req.sNickName = nickName;
        // The lifecycle manager passed in ties the request to the hosting activity.
        mModel.updateNickname(getView().getRxActivityLifeManager(), req, new DefaultObservableSubscriber<UserSysDataRsp>(new SubscriberObservableListener<UserSysDataRsp>() {
            public void onStart() {
                getView().showLoading(ResourceUtils.getString(R.string.nickname_editing));
            }

            public void onNext(UserSysDataRsp rsp) {
                // hideLoading() is also called in onError and onComplete, so the view may receive
                // it more than once per request.
                getView().hideLoading();
                UserInfoBean userInfoBean = UserMgr.getInstance().getUserInfo();
                if (userInfoBean != null) {
                    // The cache takes the name that was submitted, not a value read from the
                    // response.
                    userInfoBean.nickName = nickName;
                    UserMgr.getInstance().updateUserInfo(userInfoBean);
                    UserMgr.getInstance().updateUserInfoStatusOfNickname();
                }
                getView().showEditNameSuccess();
                NikoTrackerManager.getInstance().onEvent(EventEnum.EDIT_NICKNAME_CHANGE);
            }

            public void onError(int errorCode, String errorMsg) {
                getView().hideLoading();
                // Only the error code is forwarded; the server message is replaced by null.
                getView().showEditNameFailed(errorCode, null);
            }

            public void onComplete() {
                getView().hideLoading();
            }
        }));
    }

    @Override
    public boolean isSameName(String userName) {
        // Null or empty input counts as unchanged, so "" returns true.
        if (TextUtils.isEmpty(userName)) {
            return true;
        }
        // Exact, case-sensitive match: "Niko" against a baseline of "niko" returns false.
        return userName.equals(mOldUserName);
    }

    @Override
    public void setDefaultNickName(String userName) {
        // Null or empty names are ignored and the field keeps its current text.
        if (!TextUtils.isEmpty(userName)) {
            getView().setupUserName(userName);
        }
    }
}
