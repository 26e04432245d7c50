/*
 * Shows and edits the signed-in user's profile. subscribe renders the user info cached in UserMgr,
 * then re-renders it on each change event until the activity is destroyed. The update methods send
 * gender, avatar or birthday requests through a PersonalInfoInfoModelImpl. When a response arrives
 * and user info is cached, the method writes the new value into UserMgr's UserInfoBean and calls
 * the matching status update. The model is created in subscribe, so subscribe has to run before
 * any update method. An avatar change chains three calls: fetch a pre-signed upload URL, upload
 * the file, then register the object key with the user system.
 */
package com.dallevex.niko.usersystem.presenter.impl;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;

import com.duowan.Show.UserSysAvatarUrlReq;
import com.duowan.Show.UserSysBirthdayReq;
import com.duowan.Show.UserSysDataRsp;
import com.duowan.Show.UserSysSexReq;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.usersystem.bean.S3PresignedBean;
import com.dallevex.niko.usersystem.model.udp.impl.PersonalInfoInfoModelImpl;
import com.dallevex.niko.usersystem.presenter.NikoAbsPersonalInfoPresenter;
import com.dallevex.niko.usersystem.serviceapi.request.S3PreSignedRequest;
import com.dallevex.niko.usersystem.util.TimeUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.exception.ProhibitionProfileException;
import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.subscriber.DefaultObservableSubscriber;
import huya.com.libcommon.subscriber.SubscriberObservableListener;
import huya.com.libcommon.udb.UserMgr;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class NikoPersonalInfoPresenterImpl extends NikoAbsPersonalInfoPresenter {

    private static final String TAG = NikoMinePresenterImpl.class.getName();

    /**
     * Created in subscribe and shared by all three update methods. It stays null until subscribe
     * has run.
     */
    private PersonalInfoInfoModelImpl mModel;

    @Override
    @SuppressLint({"CheckResult", "RxLeakedSubscription", "RxSubscribeOnError"})
    public void subscribe() {

        mModel = new PersonalInfoInfoModelImpl();

        // Renders whatever info is cached right now, which can be null, before listening for later
        // changes.
        final UserInfoBean userInfoBean = UserMgr.getInstance().getUserInfo();
        getView().setupUserInfo(userInfoBean);
        // Changes are delivered on the main thread. The subscription ends when the activity
        // reaches DESTROY, so the view is not touched after that. Stream errors are only logged.
        UserMgr.getInstance().getUserInfoChangeSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().<UserInfoBean>getRxActivityLifeManager().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<UserInfoBean>() {
                    @Override
                    public void accept(UserInfoBean userInfoBean) throws Exception {
                        KLog.info(TAG, "userInfoBean = %s", userInfoBean);
                        getView().setupUserInfo(userInfoBean);
                    }
                }, e -> KLog.error(TAG, e));
    }

    @Override
    public void unsubscribe() {
    }

    @Override
    public void updateGender(final int gender, final boolean isShowSecret) {
        // The request identifies the user by UDB id. isShowSecret is sent as iSexSecrecy, 1 for
        // true and 0 for false.
        UserSysSexReq udbReq = new UserSysSexReq();
        udbReq.tId = UdbUtil.createRequestUserId();
        udbReq.lUdbUserId = UserMgr.getInstance().getUserUdbId();
        udbReq.iSex = gender;
        udbReq.iSexSecrecy = isShowSecret ? 1 : 0;

        mModel.updateSex(getView().getRxActivityLifeManager(), udbReq, new DefaultObservableSubscriber<>(new SubscriberObservableListener<UserSysDataRsp>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onNext(UserSysDataRsp userSysDataRsp) {
                // The cache is patched with the values the caller sent, not with fields from the
                // response. If no user info is cached, nothing is stored.
                UserInfoBean userInfo = UserMgr.getInstance().getUserInfo();
                if (userInfo != null) {
                    userInfo.sex = gender;
                    userInfo.sexSecrecy = isShowSecret ? 1 : 0;
                    UserMgr.getInstance().updateUserInfo(userInfo);
                    UserMgr.getInstance().updateUserInfoStatusOfGender();
                }
            }

            @Override
            public void onError(int errorType, String errorMessage) {
                // Error type 10305 shows the login-expired toast and every other error shows the
                // generic edit-failure toast. The view itself gets no callback.
                if (errorType == 10305) {
                    ToastUtil.showShort(R.string.nm_error_login_expired);
                } else {
                    ToastUtil.showShort(R.string.edit_fail);
                }
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * The object key joins a formatted current time, the UDB id and a fixed suffix, for example
     * <time>_12345_avatar.jpg for id 12345. The same key is the upload target and is later sent as
     * the avatar URL.
     */
    @Override
    public void updateAvatar(final String filePath) {
        //添加时间戳
        final String fileName = TimeUtils.millis2StringForOSS(System.currentTimeMillis())
                + "_"
                + UserMgr.getInstance().getUserUdbId()
                + "_avatar.jpg";
        S3PreSignedRequest s3PreSignedRequest = new S3PreSignedRequest();
        s3PreSignedRequest.setObjectKey(fileName);
        mModel.getS3PreSignedUrl(getView().getRxActivityLifeManager(), s3PreSignedRequest).flatMap(new Function<S3PresignedBean, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(@NonNull S3PresignedBean s3PresignedBean) throws Exception {

                // Code 10412 with a true result throws ProhibitionProfileException, carrying the
                // block end time as its message. This skips the upload and sends the chain to
                // onError below. Any other code continues to the upload.
                if (s3PresignedBean.getCode() == 10412 && s3PresignedBean.getData().result) {
                    throw new ProhibitionProfileException(s3PresignedBean.getCode(), String.valueOf(s3PresignedBean.getData().blacklistInterceptFinishTime));
                }
                // Compression runs before the upload, which is then given the same filePath.
                ImageUtil.compress(filePath, Bitmap.CompressFormat.JPEG, 150, 80, 720, 720);
                KLog.info("start update avatar to s3 filePath is " + filePath);
                return mModel.uploadAvatar(getView().getRxActivityLifeManager(), s3PresignedBean.getData().getUrl(), filePath);
            }
        }).flatMap(new Function<String, ObservableSource<UserSysDataRsp>>() {
            @Override
            public ObservableSource<UserSysDataRsp> apply(@NonNull String s) throws Exception {
                KLog.info("update avatar s3 succeed url is " + s);
                // The string returned by the upload is only logged. The profile request stores
                // fileName, the object key, as sAvatarUrl.
                UserSysAvatarUrlReq udbAvatarReq = new UserSysAvatarUrlReq();
                udbAvatarReq.tId = UdbUtil.createRequestUserId();
                udbAvatarReq.lUdbUserId = UserMgr.getInstance().getUserUdbId();
                udbAvatarReq.sAvatarUrl = fileName;
                return mModel.updateAvatar(getView().getRxActivityLifeManager(), udbAvatarReq);
            }
        }).subscribe(new DefaultObservableSubscriber(new SubscriberObservableListener<UserSysDataRsp>() {

            // Loading is shown when the chain starts and hidden on success, on error or on
            // completion.
            @Override
            public void onStart() {

                getView().showLoading(ResourceUtils.getString(R.string.uploading));
            }

            @Override
            public void onNext(UserSysDataRsp userSysDataRsp) {
                getView().hideLoading();
                // The cached avatar URL is taken from the server response, not from the local
                // object key.
                UserInfoBean userInfo = UserMgr.getInstance().getUserInfo();
                if (userInfo != null) {
                    userInfo.avatarUrl = userSysDataRsp.avatarUrl;
                    UserMgr.getInstance().updateUserInfo(userInfo);
                    UserMgr.getInstance().updateUserInfoStatusOfAvatar();
                }

                // The success toast and tracking event fire even when no user info was cached.
                ToastUtil.showShort(R.string.avatar_update_success);
                NikoTrackerManager.getInstance().onEvent(EventEnum.EDIT_AVATAR_CHANGE);
                KLog.info("UserSysDataRsp is " + userSysDataRsp);
            }

            @Override
            public void onError(int errorType, String errorMessage) {

                // All failures, including the prohibition exception from the first step, go to the
                // view with their type and message.
                getView().showUploadAvatarFailed(errorType, errorMessage);
                getView().hideLoading();
                KLog.error("errorType is " + errorType + ",errorMessage is " + errorMessage);
            }

            @Override
            public void onComplete() {

                getView().hideLoading();
            }
        }));
    }

    @Override
    public void updateBirthday(final long birthday) {
        UserSysBirthdayReq udbBirthdayReq = new UserSysBirthdayReq();
        udbBirthdayReq.tId = UdbUtil.createRequestUserId();
        udbBirthdayReq.lUdbUserId = UserMgr.getInstance().getUserUdbId();
        udbBirthdayReq.lBirthday = birthday;
        mModel.updateBirthday(getView().getRxActivityLifeManager(), udbBirthdayReq, new DefaultObservableSubscriber<>(new SubscriberObservableListener<UserSysDataRsp>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onNext(UserSysDataRsp userSysDataRsp) {

                UserInfoBean userInfo = UserMgr.getInstance().getUserInfo();
                if (userInfo != null) {
                    // Unlike gender, the birthday is copied from the server response rather than
                    // from the argument.
                    userInfo.birthday = userSysDataRsp.birthday;
                    UserMgr.getInstance().updateUserInfo(userInfo);
                    UserMgr.getInstance().updateUserInfoStatusOfBirthday();
                }

            }

            @Override
            public void onError(int errorType, String errorMessage) {
                // Same error mapping as in updateGender.
                if (errorType == 10305) {
                    ToastUtil.showShort(R.string.nm_error_login_expired);
                } else {
                    ToastUtil.showShort(R.string.edit_fail);
                }
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    @Override
    public long getBirthday() {
        // Returns 0 when no user is cached, so callers can't tell that case apart from a stored
        // birthday of 0.
        if (UserMgr.getInstance().getUserInfo() == null) {
            return 0;
        }
        return UserMgr.getInstance().getUserInfo().birthday;
    }
}
