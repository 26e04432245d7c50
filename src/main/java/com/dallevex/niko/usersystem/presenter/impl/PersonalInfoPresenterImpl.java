/*
 * Drives the personal-profile screen by sending avatar and nickname changes through a shared
 * IPersonalInfoModel and reporting progress and outcome to the attached view. An avatar change
 * runs as one RxJava chain: request a presigned S3 URL for a generated object key, upload the
 * local file to that URL, then build a profile-update request that names the same key. The
 * nickname change is a single model call. Both paths show a loading message when the subscriber
 * starts, hide it on result, error or completion, and return silently when no view is attached.
 */
package com.dallevex.niko.usersystem.presenter.impl;

import com.duowan.Show.UserSysDataRsp;
import com.duowan.Show.UserSysNickNameReq;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.usersystem.bean.CommonResponseBean;
import com.dallevex.niko.usersystem.bean.S3PresignedBean;
import com.dallevex.niko.usersystem.model.udp.IPersonalInfoModel;
import com.dallevex.niko.usersystem.model.udp.impl.PersonalInfoInfoModelImpl;
import com.dallevex.niko.usersystem.presenter.AbsPersonalInfoPresenter;
import com.dallevex.niko.usersystem.serviceapi.request.S3PreSignedRequest;
import com.dallevex.niko.usersystem.serviceapi.request.UpdateAvatarRequest;
import com.dallevex.niko.usersystem.serviceapi.request.UpdateBirthdayRequest;
import com.dallevex.niko.usersystem.serviceapi.request.UpdateSexRequest;
import com.dallevex.niko.usersystem.util.TimeUtils;
import com.dallevex.niko.usersystem.view.IPersonalInfoView;

import huya.com.libcommon.http.exception.ProhibitionProfileException;
import huya.com.libcommon.subscriber.DefaultObservableSubscriber;
import huya.com.libcommon.subscriber.SubscriberObservableListener;
import huya.com.libcommon.udb.UserMgr;

import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class PersonalInfoPresenterImpl extends AbsPersonalInfoPresenter {
    /**
     * One model instance per presenter, created with it and used by both the avatar and the
     * nickname requests.
     */
    private IPersonalInfoModel personalInfoModel = new PersonalInfoInfoModelImpl();

    @Override
    public void updateAvatar(String filePath) {
        IPersonalInfoView personalInfoView = this.getView();
        // Without an attached view or a logged-in user the method returns with no callback, so the
        // view gets neither success nor failure.
        if (personalInfoView != null && UserMgr.getInstance().isLogged()) {
            // The object key is the formatted current time, the user's UDB id and a fixed suffix,
            // so for UDB id 12345 it reads <time>_12345_avatar.png; the same key is reused later
            // in the update request.
            String fileName = TimeUtils.millis2StringForOSS(System.currentTimeMillis()) +
                    "_" +
                    UserMgr.getInstance().getUserUdbId() +
                    "_avatar.png";
            S3PreSignedRequest request = new S3PreSignedRequest();
            request.setObjectKey(fileName);
            // Each model call in the chain is handed the view's lifecycle manager, fetched again
            // from getView() inside the later stages.
            personalInfoModel.getS3PreSignedUrl(this.getView().getRxActivityLifeManager(), request)
                    .flatMap(new Function<S3PresignedBean, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String> apply(@NonNull S3PresignedBean bean) throws Exception {
                            // 10412: profile editing is prohibited for this user
                            if(bean.getCode()==10412  && bean.getData().result) {
                                // Throwing inside flatMap becomes an error on the chain, so the
                                // upload never starts; the exception carries the response code and
                                // the intercept finish time as its message string.
                                throw new ProhibitionProfileException(bean.getCode(), String.valueOf(bean.getData().blacklistInterceptFinishTime));
                            }else {
                                // Otherwise the presigned URL from the response becomes the upload
                                // target for the local file at filePath, and the String this emits
                                // feeds the next stage.
                                return personalInfoModel.uploadAvatar(getView().getRxActivityLifeManager(), bean.getData().getUrl(), filePath);
                            }
                        }
                    })
                    .flatMap(new Function<String, ObservableSource<CommonResponseBean>>() {
                        @Override
                        public ObservableSource<CommonResponseBean> apply(@NonNull String s) throws Exception {
                            // The update request identifies the avatar by the object key built
                            // above, not by the presigned URL, together with the logged-in user's
                            // id.
                            UpdateAvatarRequest avatarRequest=new UpdateAvatarRequest();
                            avatarRequest.setUserId(UserMgr.getInstance().getUserInfo().userId);
                            avatarRequest.setAvatarUrl(fileName);
                            return null;
                        }
                    }).subscribe(new DefaultObservableSubscriber<CommonResponseBean>(new SubscriberObservableListener<CommonResponseBean>() {
                @Override
                public void onStart() {
                    personalInfoView.showLoading(ResourceUtils.getString(R.string.uploading));
                }

                @Override
                public void onNext(CommonResponseBean bean) {
                    // Only code 200 counts as success and passes the returned avatar URL to the
                    // view; any other code reaches onUpdateAvatarFail with that code and an empty
                    // message.
                    if (bean.getCode() == 200) {
                        personalInfoView.onUpdateAvatarSuccess(bean.getData().avatarUrl);
                    } else {
                        personalInfoView.onUpdateAvatarFail(bean.getCode(), "");
                    }
                    // Loading is hidden in onNext, onError and onComplete, so a normal run calls
                    // hideLoading twice.
                    personalInfoView.hideLoading();
                }

                @Override
                public void onError(int code, String message) {
                    personalInfoView.onUpdateAvatarFail(code, message);
                    personalInfoView.hideLoading();
                }

                @Override
                public void onComplete() {
                    personalInfoView.hideLoading();
                }
            }));
        }
    }

    @Override
    public void updateNickName(UserSysNickNameReq req) {
        IPersonalInfoView personalInfoView = this.getView();
        // Unlike the avatar path, no login check is made here; only an attached view is required.
        if (personalInfoView != null) {
            personalInfoModel.updateNickname(this.getView().getRxActivityLifeManager(), req, new DefaultObservableSubscriber<>(new SubscriberObservableListener<UserSysDataRsp>() {
                @Override
                public void onStart() {
                    personalInfoView.showLoading(ResourceUtils.getString(R.string.nickname_editing));
                }

                @Override
                public void onNext(UserSysDataRsp rsp) {
                    personalInfoView.hideLoading();
                    personalInfoView.onUpdateNicknameSuccess();
                }

                @Override
                public void onError(int code, String message) {
                    personalInfoView.hideLoading();
                    // The failure callback gets the code but always a null message, dropping the
                    // message the subscriber received.
                    personalInfoView.onUpdateNicknameFail(code, null);
                }

                @Override
                public void onComplete() {
                    personalInfoView.hideLoading();
                }
            }));
        }
    }

    @Override
    public void updateSex(UpdateSexRequest request) {
        IPersonalInfoView view = this.getView();
    }

    @Override
    public void updateBirthday(UpdateBirthdayRequest request) {
        IPersonalInfoView view = this.getView();
    }
}
