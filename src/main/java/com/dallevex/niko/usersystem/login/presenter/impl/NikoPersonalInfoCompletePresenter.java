/*
 * Drives the profile-completion screen, where the user must fill in the avatar, nickname, gender
 * and birthday that the server still marks as default. setUserInfoStatus reads the status bitmask,
 * fills the view from the cached UserInfoBean and decides which fields still need input. Each
 * update method stores the new value, flags the field as changed, refreshes the view and
 * re-evaluates the Next button through checkNext. update() zips one observable per field: a field
 * that was default and has been changed is sent to the server, and any other field just re-emits
 * its stored value. On success the cached user info is saved and the view moves on; subscribe()
 * must run first because it creates the model used for the avatar upload.
 */
package com.dallevex.niko.usersystem.login.presenter.impl;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;

import com.duowan.Show.UserInfoStatusRsp;
import com.duowan.Show.UserSysAvatarUrlReq;
import com.duowan.Show.UserSysBirthdayReq;
import com.duowan.Show.UserSysDataRsp;
import com.duowan.Show.UserSysNickNameReq;
import com.duowan.Show.UserSysSexReq;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.AESUtil;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.usersystem.bean.S3PresignedBean;
import com.dallevex.niko.usersystem.login.presenter.NikoAbsPersonalInfoCompletePresenter;
import com.dallevex.niko.usersystem.login.view.NikoIPersonalInfoCompleteView;
import com.dallevex.niko.usersystem.model.udp.impl.PersonalInfoInfoModelImpl;
import com.dallevex.niko.usersystem.serviceapi.api.NikoUserSysApi;
import com.dallevex.niko.usersystem.serviceapi.api.PersonalInfoService;
import com.dallevex.niko.usersystem.serviceapi.request.S3PreSignedRequest;
import com.dallevex.niko.usersystem.util.TimeUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import huya.com.libcommon.http.HttpCommon;
import huya.com.libcommon.http.api.ErrorCode;
import huya.com.libcommon.http.exception.ProhibitionProfileException;
import huya.com.libcommon.http.exception.TafException;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class NikoPersonalInfoCompletePresenter extends NikoAbsPersonalInfoCompletePresenter {

    private static String TAG = "NikoPersonalInfoCompletePresenter";
    /**
     * Set when the user edits the field, or by setUserInfoStatus when the field is not default;
     * Next needs all four changed flags.
     */
    private boolean isAvatarChanged;
    private boolean isNickNameChanged;
    private boolean isGenderChanged;
    private boolean isBirthdayChanged;
    private String mCurrentAvatarPath;
    private String mCurrentNickName;
    private long mCurrentBirthdayMs;
    private UserInfoStatusRsp mUserInfoStatusRsp;
    /**
     * One flag per bit value of iStatus (1, 2, 4, 8); only fields still flagged default are sent
     * to the server in update().
     */
    private boolean isAvatarDefault;
    private boolean isNickNameDefault;
    private boolean isGenderDefault;
    private boolean isBirthdayDefault;
    /**
     * Holds the picked sex, or 99 when the gender is kept secret; createGenderObservable turns 99
     * back into the stored sex plus a secrecy flag.
     */
    private int mCurrentSexType;

    /**
     * Created in subscribe(); the avatar upload chain calls it, so subscribe() must run before
     * update().
     */
    private PersonalInfoInfoModelImpl mModel;

    @SuppressLint({"RxLeakedSubscription", "RxSubscribeOnError", "CheckResult"})
    @Override
    public void subscribe() {
        mModel = new PersonalInfoInfoModelImpl();
    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void updateNickName(String nickName) {
        mCurrentNickName = nickName;
        isNickNameChanged = true;
        getView().setupNickName(mCurrentNickName, true);
        checkNext();
    }

    @Override
    public String getNickName() {
        return mCurrentNickName;
    }

    @Override
    public void updateAvatar(String avatarPath) {
        this.mCurrentAvatarPath = avatarPath;
        isAvatarChanged = true;
        getView().setupAvatar(avatarPath, false, true);

        checkNext();
    }

    @Override
    public long getBirthday() {
        // Returns 0 when no user is cached.
        if (UserMgr.getInstance().getUserInfo() == null) {
            return 0;
        }

        // A birthday picked on this screen takes priority over the stored one.
        if (isBirthdayChanged) {
            return mCurrentBirthdayMs;
        }

        return UserMgr.getInstance().getUserInfo().birthday;
    }

    @Override
    public void updateBirthday(long millis) {
        this.mCurrentBirthdayMs = millis;
        isBirthdayChanged = true;
        getView().setupBirthday(TimeUtils.millis2StringForLivRecord(millis), true);

        checkNext();
    }

    @Override
    public void updateGender(int sex, boolean isSecrecy) {
        // 99 marks a gender kept secret
        if (isSecrecy) {
            mCurrentSexType = 99;
        } else {
            mCurrentSexType = sex;
        }
        isGenderChanged = true;
        // The view gets the raw sex plus a 0/1 secrecy flag, while the stored type becomes 99. For
        // example, updateGender(1, true) stores 99 but shows sex 1 with secrecy 1.
        getView().setupGender(sex, isSecrecy ? 1 : 0, false, true);

        checkNext();
    }

    @Override
    public void setUserInfoStatus(UserInfoStatusRsp rsp) {
        if (rsp == null)
            return;
        mUserInfoStatusRsp = rsp;
        isAvatarDefault = CommonUtil.isBitwiseEqual(rsp.iStatus, 1);
        isNickNameDefault = CommonUtil.isBitwiseEqual(rsp.iStatus, 2);
        isGenderDefault = CommonUtil.isBitwiseEqual(rsp.iStatus, 4);
        isBirthdayDefault = CommonUtil.isBitwiseEqual(rsp.iStatus, 8);

        // Fields that are not default count as already done, so Next only waits on the default
        // ones.
        isAvatarChanged = !isAvatarDefault;
        isNickNameChanged = !isNickNameDefault;
        isGenderChanged = !isGenderDefault;
        isBirthdayChanged = !isBirthdayDefault;

        UserInfoBean userInfoBean = UserMgr.getInstance().getUserInfo();
        // Without a cached user nothing can be shown, so the screen asks the user to retry and
        // closes.
        if (userInfoBean == null) {
            ToastUtil.showShort(R.string.try_again);
            getView().finish();
        } else {
            // Default fields are shown empty (null nickname or birthday) and flagged, so the view
            // can mark them as still to fill.
            getView().setupAvatar(userInfoBean.avatarUrl, isAvatarDefault, isAvatarDefault);
            getView().setupNickName(isNickNameDefault ? null : userInfoBean.nickName, isNickNameDefault);
            getView().setupGender(userInfoBean.sex, userInfoBean.sexSecrecy, isGenderDefault, isGenderDefault);
            getView().setupBirthday(isBirthdayDefault ? null : TimeUtils.millis2StringForLivRecord(userInfoBean.birthday), isBirthdayDefault);
            checkNext();
        }

    }

    @Override
    public boolean checkNext() {
        // For example, if only avatar and nickname are default, gender and birthday start as true,
        // and Next enables only after both updateAvatar and updateNickName have been called.
        boolean enable = isAvatarChanged && isNickNameChanged && isGenderChanged && isBirthdayChanged;
        getView().setNextEnable(enable);
        return enable;
    }

    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    @Override
    public void update(boolean isFromGoogle) {
        getView().showLoading(ResourceUtils.getString(R.string.uploading));

        // zip emits only when all four sources succeed, so any single failure fails the whole
        // save. The per-field doOnError shows the specific message, and the error handler below
        // only hides loading and logs.
        Observable.zip(
                createAvatarObservable(),
                createNickNameObservable(),
                createGenderObservable(),
                createBirthdayObservable(),
                (avatar, nickRsp, genderRsp, birthday) -> {
                    // Copies each field's result into the bean returned by UserMgr, which is then
                    // saved on success.
                    UserInfoBean userInfoBean = UserMgr.getInstance().getUserInfo();
                    userInfoBean.avatarUrl = avatar.avatarUrl;
                    userInfoBean.nickName = nickRsp.nickName;
                    userInfoBean.sex = genderRsp.sex;
                    userInfoBean.sexSecrecy = genderRsp.sexSecrecy;
                    userInfoBean.birthday = birthday.birthday;
                    return userInfoBean;
                }
        ).compose(RxThreadComposeUtil.applySchedulers())
                .compose(getView().getRxActivityLifeManager().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        rsp -> {
                            getView().hideLoading();
                            // Clearing iStatus means no field is treated as default any more once
                            // the profile is saved.
                            UserMgr.getInstance().getUserInfoStatusRsp().iStatus = 0;
                            UserMgr.getInstance().saveUserInfo(rsp);
                            getView().nextFinish(false);
                        }, error -> {
                            getView().hideLoading();
                            KLog.error(TAG, error);
                        }
                );
    }

    @Override
    public boolean isAvatarChanged() {
        return isAvatarChanged;
    }

    @Override
    public boolean isNickNameChanged() {
        return isNickNameChanged;
    }

    @Override
    public boolean isGenderChanged() {
        return isGenderChanged;
    }

    @Override
    public boolean isBirthdayChanged() {
        return isBirthdayChanged;
    }

    @Override
    public void skipCompleteInfo() {

    }

    private Observable<UserSysDataRsp> createAvatarObservable() {
        UserSysDataRsp rsp = new UserSysDataRsp();
        // By default the observable just re-emits the stored URL, so an unchanged avatar still
        // gives zip a value.
        rsp.avatarUrl = UserMgr.getInstance().getUserInfo().avatarUrl;
        Observable<UserSysDataRsp> avatarSource = Observable.just(rsp);

        // Only a default avatar that the user replaced goes through the presign, upload and
        // register chain.
        if (isAvatarDefault && isAvatarChanged) {
            long currentTimeMillis = System.currentTimeMillis();
            String dateStr = TimeUtils.millis2StringForOSS(currentTimeMillis);
            long uId = UserMgr.getInstance().getUserUdbId();
            // Object key is the formatted time, then the UDB id, then "avatar.jpg"; for uid 42 it
            // is "<date>_42_avatar.jpg". The same name is later registered as the avatar URL.
            final String fileName = dateStr + "" + "_" + uId + "_" + "avatar.jpg";

            S3PreSignedRequest s3PreSignedRequest = new S3PreSignedRequest();
            s3PreSignedRequest.setObjectKey(fileName);

            // The request is serialized, AES-encoded with the key for its key type, and sent
            // together with that key type.
            String key = HttpCommon.getKey(s3PreSignedRequest.getKeyType());
            String data = s3PreSignedRequest.toString();

            String aesData = AESUtil.encode(key, data);

            avatarSource = RetrofitManager.getInstance().get(PersonalInfoService.class)
                    .getS3PreSignedUrlForAvatar(aesData, s3PreSignedRequest.getKeyType())
                    .flatMap(new Function<S3PresignedBean, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String> apply(@io.reactivex.annotations.NonNull S3PresignedBean s3PresignedBean) throws Exception {
                            // Code 10412 with a true result throws with the blacklist finish time
                            // as the message. Any other non-200 code, or missing data, throws with
                            // the server message, which ends the chain before the upload.
                            if (s3PresignedBean.getCode() == 10412 && s3PresignedBean.getData().result) {
                                throw new ProhibitionProfileException(s3PresignedBean.getCode(), String.valueOf(s3PresignedBean.getData().blacklistInterceptFinishTime));
                            }
                            if (s3PresignedBean.getCode() != 200) {
                                throw new ProhibitionProfileException(s3PresignedBean.getCode(), s3PresignedBean.getMessage());
                            } else if (s3PresignedBean.getData() == null) {
                                throw new ProhibitionProfileException(s3PresignedBean.getCode(), "s3PresignedBean.getData() == null");
                            }
                            // The picked file is compressed as JPEG before it is uploaded to the
                            // presigned URL.
                            ImageUtil.compress(mCurrentAvatarPath, Bitmap.CompressFormat.JPEG, 150, 80, 720, 720);
                            return mModel.uploadAvatar(getView().getRxActivityLifeManager(), s3PresignedBean.getData().getUrl(), mCurrentAvatarPath);
                        }
                    })
                    .flatMap(new Function<String, ObservableSource<UserSysDataRsp>>() {
                        @Override
                        public ObservableSource<UserSysDataRsp> apply(@io.reactivex.annotations.NonNull String url) throws Exception {
                            UserSysAvatarUrlReq req = new UserSysAvatarUrlReq();
                            req.tId = UdbUtil.createRequestUserId();
                            req.lUdbUserId = UserMgr.getInstance().getUserUdbId();
                            // The server is given the object key fileName, not the string emitted
                            // by the upload.
                            req.sAvatarUrl = fileName;
                            return RetrofitManager.getInstance().get(NikoUserSysApi.class).updateFaceUrl(req)
                                    .compose(RxThreadComposeUtil.applySchedulers());
                        }
                    }).doOnError(
                            (e) -> {
                                // The generic code from the throwable is replaced by the server
                                // result code when the error is a TafException.
                                int code = ErrorCode.fromThrowable(e);
                                if (e instanceof TafException) {
                                    code = ((TafException) e).getResultCode();
                                }
                                getView().showUploadAvatarFailed(code, e.getMessage());
                            });
        }

        return avatarSource;
    }

    private Observable<UserSysDataRsp> createNickNameObservable() {
        UserSysDataRsp rsp = new UserSysDataRsp();
        rsp.nickName = UserMgr.getInstance().getUserInfo().nickName;
        Observable<UserSysDataRsp> nickNameObservable = Observable.just(rsp);

        // As with the avatar, the update request is sent only when the nickname was default and
        // has been edited.
        if (isNickNameDefault && isNickNameChanged) {
            UserSysNickNameReq nickNameReq = new UserSysNickNameReq();
            nickNameReq.tId = UdbUtil.createRequestUserId();
            nickNameReq.lUdbUserId = UserMgr.getInstance().getUserUdbId();
            nickNameReq.sNickName = mCurrentNickName;

            nickNameObservable = RetrofitManager.getInstance().get(NikoUserSysApi.class).updateNickName(nickNameReq)
                    .compose(RxThreadComposeUtil.applySchedulers())
                    .doOnError(
                            (e) -> {
                                int code = ErrorCode.fromThrowable(e);
                                if (e instanceof TafException) {
                                    code = ((TafException) e).getResultCode();
                                }
                                getView().showEditNameFailed(code, e.getMessage());
                            });
        }

        return nickNameObservable;
    }

    private Observable<UserSysDataRsp> createGenderObservable() {
        UserSysDataRsp rsp = new UserSysDataRsp();
        rsp.sex = UserMgr.getInstance().getUserInfo().sex;
        rsp.sexSecrecy = UserMgr.getInstance().getUserInfo().sexSecrecy;

        Observable<UserSysDataRsp> genderObservable = Observable.just(rsp);

        if (isGenderDefault && isGenderChanged) {
            UserSysSexReq req = new UserSysSexReq();
            req.tId = UdbUtil.createRequestUserId();
            req.lUdbUserId = UserMgr.getInstance().getUserUdbId();
            // A secret gender keeps the stored sex and sets secrecy to 1; otherwise the picked sex
            // is sent with secrecy 0.
            if (mCurrentSexType == 99) {
                req.iSex = UserMgr.getInstance().getUserInfo().sex;
                req.iSexSecrecy = 1;
            } else {
                req.iSex = mCurrentSexType;
                req.iSexSecrecy = 0;
            }

            genderObservable = RetrofitManager.getInstance().get(NikoUserSysApi.class).updateSex(req)
                    .compose(RxThreadComposeUtil.applySchedulers())
                    .doOnError((e) -> {
                        int code = ErrorCode.fromThrowable(e);
                        if (e instanceof TafException) {
                            code = ((TafException) e).getResultCode();
                        }
                        // Code 10305 gets the login-expired toast; every other failure gets the
                        // generic edit-failed toast.
                        if (code == 10305) {
                            ToastUtil.showShort(R.string.nm_error_login_expired);
                        } else {
                            ToastUtil.showShort(R.string.edit_fail);
                        }
                    });
        }

        return genderObservable;
    }

    private Observable<UserSysDataRsp> createBirthdayObservable() {
        UserSysDataRsp r = new UserSysDataRsp();
        r.birthday = UserMgr.getInstance().getUserInfo().birthday;

        Observable<UserSysDataRsp> birthdayObservable = Observable.just(r);

        // Sends the picked epoch milliseconds only when the birthday was default and has been
        // changed; otherwise the stored birthday is re-emitted.
        if (isBirthdayDefault && isBirthdayChanged) {
            UserSysBirthdayReq req = new UserSysBirthdayReq();
            req.tId = UdbUtil.createRequestUserId();
            req.lUdbUserId = UserMgr.getInstance().getUserUdbId();
            req.lBirthday = mCurrentBirthdayMs;

            birthdayObservable = RetrofitManager.getInstance().get(NikoUserSysApi.class).updateBirthday(req)
                    .compose(RxThreadComposeUtil.applySchedulers())
                    .doOnError((e) -> {
                        int code = ErrorCode.fromThrowable(e);
                        if (e instanceof TafException) {
                            code = ((TafException) e).getResultCode();
                        }
                        if (code == 10305) {
                            ToastUtil.showShort(R.string.nm_error_login_expired);
                        } else {
                            ToastUtil.showShort(R.string.edit_fail);
                        }
                    });
        }
        return birthdayObservable;
    }
}
