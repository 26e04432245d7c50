/*
 * Drives the screen where a newly signed-in user fills in avatar, nickname, gender and birthday
 * before the login completes. The view reports each edit through the update methods, which record
 * the value, mark the field as changed and re-evaluate whether Next is enabled. The server's
 * status response, passed to setUserInfoStatus, decides which fields start as defaults that still
 * need editing. Pressing Next (update) first uploads a new avatar to a presigned S3 URL when
 * needed, then hands the collected values to the login service. subscribe must run first, since it
 * creates the model and starts listening for the login result that ends the flow.
 */
package com.dallevex.niko.usersystem.login.presenter.impl;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.UserInfoStatusRsp;
import com.duowan.Show.UserSysAvatarUrlReq;
import com.duowan.Show.UserSysBirthdayReq;
import com.duowan.Show.UserSysDataRsp;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.AESUtil;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.usersystem.bean.S3PresignedBean;
import com.dallevex.niko.usersystem.login.eventbean.NikoLoginResult;
import com.dallevex.niko.usersystem.login.eventbean.NikoRequestResult;
import com.dallevex.niko.usersystem.login.model.INikoLoginService;
import com.dallevex.niko.usersystem.login.presenter.NikoAbsPersonalInfoCompletePresenter;
import com.dallevex.niko.usersystem.model.udp.impl.PersonalInfoInfoModelImpl;
import com.dallevex.niko.usersystem.serviceapi.api.NikoUserSysApi;
import com.dallevex.niko.usersystem.serviceapi.api.PersonalInfoService;
import com.dallevex.niko.usersystem.serviceapi.request.S3PreSignedTokenRequest;
import com.dallevex.niko.usersystem.util.TimeUtils;

import huya.com.libcommon.http.HttpCommon;
import huya.com.libcommon.http.api.ErrorCode;
import huya.com.libcommon.http.exception.ProhibitionProfileException;
import huya.com.libcommon.http.exception.TafException;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * <p/>
 * 完善个人信息(前置)
 */

public class NikoPersonalInfoCompleteBeforePresenter extends NikoAbsPersonalInfoCompletePresenter {
    /**
     * Prefix for log lines; also passed to the login service as the caller tag on each call.
     */
    private static String TAG = "Login_" + NikoPersonalInfoCompleteBeforePresenter.class.getSimpleName() + "  ";
    private static String TAG_ERROR = "错误: Error_" + TAG;
    /**
     * Created in subscribe; updateAvatarObservable uses it for the avatar upload, so update must
     * not run before subscribe.
     */
    private PersonalInfoInfoModelImpl mModel;
    /**
     * Kept from setUserInfoStatus and passed back to the login service on both the skip and the
     * full path.
     */
    private UserInfoStatusRsp mUserInfoStatusRsp;
    /**
     * Sent with mUdbId in the presigned-URL request; set once in the constructor.
     */
    private String mToken;
    /**
     * 用户udb
     */
    private long mUdbId;
    /**
     * Values picked on this screen; they are only sent if the matching isXxxChanged flag makes
     * them part of the update.
     */
    private String mCurrentNickName;
    private int mCurrentSex;
    /**
     * 99 when the user chose to keep the gender private, otherwise 0; see updateGender.
     */
    private int mCurrentSexSecrecy;
    private long mCurrentBirthdayMs;
    private String mCurrentAvatarUrl;
    private String mCurrentAvatarPath;
    private int mCurrentSexType;
    /**
     * Remembers which path update took, because the login result arrives later through
     * onEventLoginResult and onSuccessAction needs it.
     */
    private boolean mIsSkip;

    /**
     * True when the server status marks the field as still holding its default value; only such
     * fields are uploaded or pushed to the server.
     */
    private boolean isAvatarDefault;
    private boolean isNickNameDefault;
    private boolean isGenderDefault;
    private boolean isBirthdayDefault;


    //是否有改过
    private boolean isAvatarChanged;
    /**
     * A field counts as changed once the user edits it or, after setUserInfoStatus, when the
     * server says it is not a default; Next needs all four.
     */
    private boolean isNickNameChanged;
    private boolean isGenderChanged;
    private boolean isBirthdayChanged;

    public NikoPersonalInfoCompleteBeforePresenter(long udbId, String token) {
        mUdbId = udbId;
        mToken = token;
    }

    @Override
    @SuppressLint({"RxLeakedSubscription", "RxSubscribeOnError", "CheckResult"})
    public void subscribe() {
        mModel = new PersonalInfoInfoModelImpl();
        onEventLoginResult();

    }

    @Override
    public void updateNickName(String nickName) {
        // The nickname is only stored here; it reaches the server through loginYoMeOfInfoComplete,
        // not through updateUserInfo.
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
    public void updateAvatar(String filePath) {
        // Only the local file path is stored; compression and upload wait until update runs
        // updateAvatarObservable.
        mCurrentAvatarPath = filePath;
        isAvatarChanged = true;
        getView().setupAvatar(filePath, false, true);
        checkNext();
    }

    @Override
    public long getBirthday() {
        // Returns 0 when no user is loaded, the picked value once changed, otherwise the stored
        // birthday, so a date picker can open on a sensible value.
        if (UserMgr.getInstance().getUserInfo() == null) {
            return 0;
        }
        if (isBirthdayChanged) {
            return mCurrentBirthdayMs;
        }
        return UserMgr.getInstance().getUserInfo().birthday;
    }

    @Override
    public void updateBirthday(long millis) {
        mCurrentBirthdayMs = millis;
        isBirthdayChanged = true;
        getView().setupBirthday(TimeUtils.millis2StringForLivRecord(millis), true);
        checkNext();
    }

    @Override
    public void updateGender(int sex, boolean isSecrecy) {
        //保密的性别,就是99
        if (isSecrecy) {
            // The view gets 1 or 0 for privacy while the login service gets 99 or 0, so the two
            // encodings must not be mixed.
            mCurrentSexSecrecy = 99;
        } else {
            mCurrentSexSecrecy = 0;
        }
        mCurrentSex = sex;
        isGenderChanged = true;
        getView().setupGender(sex, isSecrecy ? 1 : 0, false, true);
        checkNext();
    }

    @Override
    public void setUserInfoStatus(UserInfoStatusRsp userInfoStatusRsp) {
        mUserInfoStatusRsp = userInfoStatusRsp;
        // Each field is tested against its own bit of iStatus: 1 avatar, 2 nickname, 4 gender, 8
        // birthday. For example, iStatus 6 sets the nickname and gender default flags only.
        isAvatarDefault = CommonUtil.isBitwiseEqual(userInfoStatusRsp.iStatus, 1);
        isNickNameDefault = CommonUtil.isBitwiseEqual(userInfoStatusRsp.iStatus, 2);
        isGenderDefault = CommonUtil.isBitwiseEqual(userInfoStatusRsp.iStatus, 4);
        isBirthdayDefault = CommonUtil.isBitwiseEqual(userInfoStatusRsp.iStatus, 8);
        // Fields that are not defaults start as already changed, so only the default ones block
        // Next until the user edits them.
        isAvatarChanged = !isAvatarDefault;
        isNickNameChanged = !isNickNameDefault;
        isGenderChanged = !isGenderDefault;
        isBirthdayChanged = !isBirthdayDefault;
        checkNext();
    }

    @Override
    public boolean checkNext() {
        boolean enableNext = false;
        // Next is enabled only when all four flags are true; with iStatus 6, Next waits until both
        // nickname and gender have been edited.
        if (isAvatarChanged && isNickNameChanged && isGenderChanged && isBirthdayChanged) {
            enableNext = true;
        } else {
            enableNext = false;
        }
        getView().setNextEnable(enableNext);
        return enableNext;
    }

    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    @Override
    public void update(boolean isSkip) {
        // The loading indicator stays up on success; it is only hidden on the avatar error path or
        // in onErrorAction.
        getView().showLoading(ResourceUtils.getString(R.string.uploading));
        mIsSkip = isSkip;
        if (isSkip) {
            KLog.info(TAG, "loginYoMeOfInfoComplete");
            // A false return means no login result will follow, so the screen is finished here
            // instead of waiting for onEventLoginResult.
            if (!ServiceCenter.getService(INikoLoginService.class)
                    .loginYoMeOfInfoComplete(mUserInfoStatusRsp, TAG)) {
                getView().nextFinish(mIsSkip);
            }
            return;
        }

        // The avatar upload must finish before login completes, because the resulting object key
        // is part of what loginYoMeOfInfoComplete receives.
        updateAvatarObservable()
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String avatarUrl) throws Exception {
                        // Saved so createUpdateAvatarObservable can send the same key after login
                        // succeeds.
                        mCurrentAvatarUrl = avatarUrl;
                        KLog.info(TAG, "loginYoMeOfInfoComplete");
                        if (!ServiceCenter.getService(INikoLoginService.class)
                                .loginYoMeOfInfoComplete(mUserInfoStatusRsp, avatarUrl,
                                        mCurrentNickName, mCurrentSex, mCurrentSexSecrecy, mCurrentBirthdayMs, TAG)) {
                            getView().nextFinish(mIsSkip);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoading();
                        // A TafException's own result code replaces the generic code derived by
                        // ErrorCode, and the view uses it to choose the failure message.
                        int code = ErrorCode.fromThrowable(throwable);
                        if (throwable instanceof TafException) {
                            code = ((TafException) throwable).getResultCode();
                        }
                        getView().showUploadAvatarFailed(code, throwable.getMessage());
                        LogUtils.e(throwable);
                        KLog.error(TAG, throwable);
                    }
                });

    }

    private void onEventLoginResult() {
        // Registered through addDisposable so the base presenter tracks the subscription; results
        // other than Success and Fail are ignored.
        addDisposable(ServiceCenter.getService(INikoLoginService.class)
                .getLoginResultSubject(TAG)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NikoLoginResult>() {
                    @Override
                    public void accept(NikoLoginResult nikoLoginResult) throws Exception {
                        if (nikoLoginResult.mResult == NikoRequestResult.Result.Success) {
                            onSuccessAction();
                        } else if (nikoLoginResult.mResult == NikoRequestResult.Result.Fail) {
                            onErrorAction(nikoLoginResult);
                        }
                    }
                }, throwable -> {
                    LogUtils.e(throwable);
                    KLog.error(TAG, throwable);
                }));
    }

    /**
     * On the full path the avatar and birthday are pushed to the user system in the background;
     * the screen finishes without waiting for those requests.
     */
    private void onSuccessAction() {
        //登录流程结束
        if (!mIsSkip) {
            updateUserInfo();
        }
        getView().nextFinish(mIsSkip);
    }

    /**
     * Failure still finishes the screen after the toast, so the user is not left on a spinner.
     */
    private void onErrorAction(NikoLoginResult nikoLoginResult) {
        LogUtils.e(nikoLoginResult);
        //登录流程结束
        KLog.error(TAG, nikoLoginResult.toString());
        ToastUtil.showLong(R.string.third_login_failed);
        getView().hideLoading();
        getView().nextFinish(mIsSkip);
    }

    /**
     * Emits the avatar URL that login should use: a freshly uploaded object key when a default
     * avatar was replaced, else the current user's avatarUrl, or "" when no user info is loaded.
     */
    private Observable<String> updateAvatarObservable() {
        if (isAvatarDefault && isAvatarChanged) {
            // The object key joins a timestamp, the udb id and a fixed suffix, so udbId 12345
            // yields "<timestamp>_12345_avatar.jpg" and each upload gets a new key.
            String avatarUrl = TimeUtils.millis2StringForOSS(System.currentTimeMillis()) + "_" + mUdbId + "_avatar.jpg";
            S3PreSignedTokenRequest request = new S3PreSignedTokenRequest(avatarUrl, mToken, mUdbId);
            // The request is sent AES-encoded with the key chosen by its key type, and the same
            // key type is sent alongside so the server can decode it.
            String content = AESUtil.encode(HttpCommon.getKey(request.getKeyType()), request.toString());
            return RetrofitManager.getInstance().get(PersonalInfoService.class)
                    .getS3PreSignedUrlForAvatar(content, request.getKeyType())
                    .flatMap(new Function<S3PresignedBean, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String> apply(@NonNull final S3PresignedBean s3PresignedBean) throws Exception {
                            LogUtils.i(s3PresignedBean);
                            // Code 10412 with result set is reported as a
                            // ProhibitionProfileException whose message carries
                            // blacklistInterceptFinishTime, so the view can show when the block
                            // ends.
                            if (s3PresignedBean.getCode() == 10412 && s3PresignedBean.getData().result) {
                                throw new ProhibitionProfileException(s3PresignedBean.getCode(), String.valueOf(s3PresignedBean.getData().blacklistInterceptFinishTime));
                            }
                            // Any other non-200 code, or a missing data block, also fails the
                            // chain before any upload is attempted.
                            if (s3PresignedBean.getCode() != 200) {
                                throw new ProhibitionProfileException(s3PresignedBean.getCode(), s3PresignedBean.getMessage());
                            }
                            if (s3PresignedBean.getData() == null) {
                                throw new ProhibitionProfileException(s3PresignedBean.getCode(), "s3PresignedBean.getData() == null");
                            }
                            //压缩头像
                            ImageUtil.compress(mCurrentAvatarPath, Bitmap.CompressFormat.JPEG, 150, 80, 720, 720);
                            // The upload's own response is discarded by the map below; downstream
                            // receives the object key built above, which is what gets saved as the
                            // avatar URL.
                            return mModel.uploadAvatar(getView().getRxActivityLifeManager(), s3PresignedBean.getData().getUrl(), mCurrentAvatarPath)
                                    .map(new Function<String, String>() {
                                        @Override
                                        public String apply(@NonNull String s) throws Exception {
                                            return avatarUrl;
                                        }
                                    })
                                    .doOnError(new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            LogUtils.e(throwable);
                                        }
                                    });
                        }
                    });
        } else {
            if (UserMgr.getInstance().getUserInfo() != null) {
                return Observable.just(UserMgr.getInstance().getUserInfo().avatarUrl);
            }
        }
        return Observable.just("");
    }

    private Observable<UserSysDataRsp> createBirthdayObservable() {
        // Starts with an observable that just echoes the stored birthday, so updateUserInfo can
        // subscribe the same way whether or not a request is made.
        UserSysDataRsp birthdayRsp = new UserSysDataRsp();
        birthdayRsp.birthday = UserMgr.getInstance().getUserInfo().birthday;
        Observable<UserSysDataRsp> birthdayObservable = Observable.just(birthdayRsp);
        // A network update is sent only when the birthday was a default and the user changed it.
        if (isBirthdayDefault && isBirthdayChanged) {
            UserSysBirthdayReq req = new UserSysBirthdayReq();
            req.tId = UdbUtil.createRequestUserId();
            req.lUdbUserId = UserMgr.getInstance().getUserUdbId();
            req.lBirthday = mCurrentBirthdayMs;
            birthdayObservable = RetrofitManager.getInstance().get(NikoUserSysApi.class)
                    .updateBirthday(req)
                    .compose(RxThreadComposeUtil.<UserSysDataRsp>applySchedulers())
                    .doOnError(e -> {
                        int code = ErrorCode.fromThrowable(e);
                        if (e instanceof TafException) {
                            code = ((TafException) e).getResultCode();
                        }
                        // Result code 10305 shows the login-expired toast; any other failure shows
                        // the generic edit-failed toast. The error still reaches the subscriber in
                        // updateUserInfo, which only logs it.
                        if (code == 10305) {
                            ToastUtil.showShort(R.string.nm_error_login_expired);
                        } else {
                            ToastUtil.showShort(R.string.edit_fail);
                        }

                    });
        }
        return birthdayObservable;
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
        // Skipping goes through the same update method with isSkip true, which sends only the
        // status response to the login service.
        update(true);
    }

    @SuppressLint("RxLeakedSubscription")
    private void updateUserInfo() {
        // The avatar and birthday requests run independently; a failure in one does not stop the
        // other, and both results are only logged.
        createUpdateAvatarObservable()
                .compose(RxThreadComposeUtil.<UserSysDataRsp>applySchedulers())
                .subscribe(new Consumer<UserSysDataRsp>() {
                    @Override
                    public void accept(UserSysDataRsp userSysDataRsp) throws Exception {
                        LogUtils.i(userSysDataRsp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                    }
                });

        createBirthdayObservable()
                .compose(RxThreadComposeUtil.<UserSysDataRsp>applySchedulers())
                .subscribe(new Consumer<UserSysDataRsp>() {
                    @Override
                    public void accept(UserSysDataRsp userSysDataRsp) throws Exception {
                        LogUtils.i(userSysDataRsp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                    }
                });
    }

    private Observable<UserSysDataRsp> createUpdateAvatarObservable() {
        // As with the birthday, the default is an echo of the stored avatarUrl; only a replaced
        // default avatar triggers updateFaceUrl with the key saved in update.
        UserSysDataRsp updateFaceUrlRsp = new UserSysDataRsp();
        updateFaceUrlRsp.avatarUrl = UserMgr.getInstance().getUserInfo().avatarUrl;
        Observable<UserSysDataRsp> updateFaceUrlObservable = Observable.just(updateFaceUrlRsp);
        if (isAvatarDefault && isAvatarChanged) {
            UserSysAvatarUrlReq req = new UserSysAvatarUrlReq();
            req.tId = UdbUtil.createRequestUserId();
            req.lUdbUserId = UserMgr.getInstance().getUserUdbId();
            req.sAvatarUrl = mCurrentAvatarUrl;
            updateFaceUrlObservable = RetrofitManager.getInstance().get(NikoUserSysApi.class)
                    .updateFaceUrl(req)
                    .compose(RxThreadComposeUtil.<UserSysDataRsp>applySchedulers());
        }
        return updateFaceUrlObservable;
    }

    @Override
    public void unsubscribe() {

    }
}
