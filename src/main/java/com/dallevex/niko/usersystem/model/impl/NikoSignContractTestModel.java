/*
 * Implements the sign-contract model with fixed local data and timed emissions, reacting to the
 * login state. The constructor subscribes to the login state. On login it stores the user id and
 * resets both dialog flags in preferences named after that id. It then fills the contract URL,
 * error bean and sign request, and pushes INVITING into the status subject. On logout it clears
 * those fields and pushes NONE. signSuccess and commitSignData later move the status to SUCCESS or
 * VERIFYING, and the getters return whatever the last login, logout or commit left behind.
 */
package com.dallevex.niko.usersystem.model.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.CommitSignReq;
import com.duowan.Show.CountryCodeEntity;
import com.duowan.Show.WorldLangRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.activity.NikoSignContractIntroActivity;
import com.dallevex.niko.usersystem.activity.NikoSignContractVerifyActivity;
import com.dallevex.niko.usersystem.bean.NikoCountryValueEntity;
import com.dallevex.niko.usersystem.bean.NikoSignContractErrorBean;
import com.dallevex.niko.usersystem.model.NikoISignContractModel;
import com.dallevex.niko.usersystem.serviceapi.api.NikoLanguageApi;

import huya.com.libcommon.http.base.response.TafNoReturnRsp;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.udb.UserMgr;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Package-private model whose state is driven by login events and by calls from the sign-contract
 * pages; the suppressed lint checks cover the subscriptions made here without keeping their
 * Disposable.
 */
@SuppressLint({"CheckResult", "RxLeakedSubscription", "RxSubscribeOnError"})
final class NikoSignContractTestModel implements NikoISignContractModel {
    private static final String TAG = NikoSignContractTestModel.class.getName();
    // Combined with the user id to name the preference file, so each account keeps its own flags;
    // before any login the id is -1, giving "sign_contract_test-1".
    private static final String SHARED_NAME = "sign_contract_test";
    private static final String SHARED_KEY_SHOW_INVITE = "sign_contract_show_invite_test";
    private static final String SHARED_KEY_SHOW_PASS = "sign_contract_show_pass_test";

    private String mContractUrl;
    private NikoSignContractErrorBean mErrorBean;
    private CommitSignReq mUpdateSignReq;
    private SignStatus mCurrentSignStatus;
    // Stays -1 until the first login event, so flag writes made earlier land in the file for id
    // -1.
    private long mUserUdbId = -1;
    private boolean isShowInviteDialog;
    private boolean isShowPassDialog;
    // A BehaviorSubject replays the latest status to each new subscriber, so a page that
    // subscribes after login still sees INVITING or NONE at once.
    private final BehaviorSubject<SignStatus> mSignStatusSubject = BehaviorSubject.create();

    public NikoSignContractTestModel() {
        // The subscription is never disposed, so it lives as long as the model and receives every
        // login change.
        UserMgr.getInstance().getLoginStateSubject().subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isLogin) throws Exception {
                KLog.info(LogManager.objectToString(isLogin));
                if (isLogin) {
                    mUserUdbId = UserMgr.getInstance().getUserUdbId();
                    KLog.info(TAG, "mUserUdbId = %d",mUserUdbId);

                    // Both flags are written as true before being read back, so each login shows
                    // the invite and pass dialogs again, whatever was saved for this user earlier.
                    SharedPreferenceManager.WriteBooleanPreferences(SHARED_NAME + mUserUdbId,
                            SHARED_KEY_SHOW_INVITE, true);
                    SharedPreferenceManager.WriteBooleanPreferences(SHARED_NAME + mUserUdbId,
                            SHARED_KEY_SHOW_PASS, true);

                    isShowInviteDialog = SharedPreferenceManager.ReadBooleanPreferences(SHARED_NAME + mUserUdbId,
                            SHARED_KEY_SHOW_INVITE, true);
                    isShowPassDialog = SharedPreferenceManager.ReadBooleanPreferences(SHARED_NAME + mUserUdbId,
                            SHARED_KEY_SHOW_PASS, true);
                    KLog.info(TAG, "isShowInviteDialog:" + isShowInviteDialog);
                    KLog.info(TAG, "isShowPassDialog:" + isShowPassDialog);

                    // Runs only after mUserUdbId is set, so later flag writes target this user's
                    // preference file.
                    slientToquerySignStatus();
                } else {
                    // A logout clears the cached data and emits NONE; mCurrentSignStatus is not
                    // reset here.
                    clear();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors from the login stream are only logged; the subject then ends, and later
                // logins no longer reach this model.
                LogUtils.e(throwable);
                KLog.error(TAG, throwable);
            }
        });
    }

    // Fills every cached field with fixed values, then announces INVITING. Callers of
    // getErrorBean, getUpdateSignData and getContractUrl see these values only after this has run.
    private void slientToquerySignStatus() {
        KLog.info(TAG, "querySignStatus");

        String demoJson = "{\n" +
                "\t\"sRealName\": true,\n" +
                "\t\"iGender\": true,\n" +
                "\t\"sIdCardNum\": true,\n" +
                "\t\"sEmail\": true,\n" +
                "\t\"sCountryCode\": true,\n" +
                "\t\"sPhoneNationCode\": true,\n" +
                "\t\"sPhoneNum \": true,\n" +
                "\t\"sFacebook \": true,\n" +
                "\t\"sTwitter \": true,\n" +
                "\t\"sInstagram \": true,\n" +
                "\t\"sYoutube \": true,\n" +
                "\t\"sPayoneer \": true,\n" +
                "\t\"sPhotos \": true,\n" +
                "\t\"sAddress \": true,\n" +
                "\t\"sIdCardPhotos\": true\n" +
                "}";
        mContractUrl="http://www.baidu.com";
        // The bean is only replaced when the text parses as JSON, so a bad string would leave the
        // previous bean, or null, in place.
        boolean goodJson = CommonUtil.isGoodJson(demoJson);
        if (goodJson) {
            // Every flag in the text is true, so each field the error bean maps is marked as in
            // error.
            mErrorBean = GsonUtil.fromJson(demoJson, NikoSignContractErrorBean.class);
        }
        KLog.info(LogManager.objectToString(mErrorBean));
        mUpdateSignReq = new CommitSignReq();
        mUpdateSignReq.sRealName = "这是名字";
        mUpdateSignReq.iGender=1;
        // Multiple photo addresses are kept in one string separated by ";", the same format
        // commitSignData builds.
        mUpdateSignReq.sIdCardNum = "000000000000000000";
        mUpdateSignReq.sEmail = "tester@mail.example";
        mUpdateSignReq.sCountryCode = "TW";
        mUpdateSignReq.sPhoneNationCode = "62";
        mUpdateSignReq.sPhoneNum = "00000000000";
        mUpdateSignReq.sFacebook = "这是FaceBook";
        mUpdateSignReq.sTwitter = "这是Twitter";
        mUpdateSignReq.sInstagram = "这是Ins";
        mUpdateSignReq.sYoutube = "这是Youtube";
        mUpdateSignReq.sPayoneer = "这是Payonner";

        // 那这个证件照的response，就按demo给你
        mUpdateSignReq.sIdCardPhotos="https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1544114848009&di=f4b027da82faf7693a6c1aeee44e14e8&imgtype=0&src=http%3A%2F%2Fg.hiphotos.baidu.com%2Fzhidao%2Fwh%253D450%252C600%2Fsign%3D4d4c9dd3fddcd100cdc9f02547bb6b26%2F8c1001e93901213fce85790251e736d12e2e95bd.jpg;https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1544114848009&di=f4b027da82faf7693a6c1aeee44e14e8&imgtype=0&src=http%3A%2F%2Fg.hiphotos.baidu.com%2Fzhidao%2Fwh%253D450%252C600%2Fsign%3D4d4c9dd3fddcd100cdc9f02547bb6b26%2F8c1001e93901213fce85790251e736d12e2e95bd.jpg";
        // 那这个工作照的response也按demo给你
        mUpdateSignReq.sPhotos="https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1544114848009&di=f4b027da82faf7693a6c1aeee44e14e8&imgtype=0&src=http%3A%2F%2Fg.hiphotos.baidu.com%2Fzhidao%2Fwh%253D450%252C600%2Fsign%3D4d4c9dd3fddcd100cdc9f02547bb6b26%2F8c1001e93901213fce85790251e736d12e2e95bd.jpg;https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1544769223&di=1844b0bf1b4e335ab59ca01ac2db1d54&imgtype=jpg&er=1&src=http%3A%2F%2Ftx.haiqq.com%2Fuploads%2Fallimg%2F150327%2F2105232560-10.jpg";
        mUpdateSignReq.sAddress = "这是地址";
        // The field is set before the subject emits, so a subscriber calling getCurrentSignStatus
        // inside its callback reads the new value.
        mCurrentSignStatus = SignStatus.INVITING;
        mSignStatusSubject.onNext(mCurrentSignStatus);
    }

    @Override
    public Observable<String> querySignUrl() {
        // Emits a fixed address after two seconds on RxJava's default computation scheduler, not
        // the cached mContractUrl, so observers must switch threads before touching views.
        return Observable.just("http://www.baidu.com").delay(2, TimeUnit.SECONDS);
    }

    private void clear() {
        mContractUrl = null;
        mErrorBean = null;
        mUpdateSignReq = null;
        // Subscribers get NONE even though getCurrentSignStatus keeps returning the last status
        // set before logout.
        mSignStatusSubject.onNext(SignStatus.NONE);
    }

    @Override
    public Observable<SignStatus> querySignStatus() {
        return null;
    }

    @Override
    public Observable<SignStatus> getSignStatusSubject() {
        return mSignStatusSubject;
    }

    @Override
    public SignStatus getCurrentSignStatus() {
        return mCurrentSignStatus;
    }

    @Override
    public void clearInviteDialogFlag() {
        isShowInviteDialog = false;
        // The in-memory flag changes first and the preference is written to the file of the
        // current user id, so the dialog stays hidden after the next read of that file.
        SharedPreferenceManager.WriteBooleanPreferences(SHARED_NAME + mUserUdbId,
                SHARED_KEY_SHOW_INVITE, false);
    }

    @Override
    public void clearPassDialogFlag() {
        isShowPassDialog = false;
        SharedPreferenceManager.WriteBooleanPreferences(SHARED_NAME + mUserUdbId,
                SHARED_KEY_SHOW_PASS, false);
    }

    @Override
    public void setShowPassDialog(boolean notShowAgain) {
        // Inverted on purpose: notShowAgain true stores false, so isShowPassDialog then returns
        // false.
        isShowPassDialog = !notShowAgain;
        SharedPreferenceManager.WriteBooleanPreferences(SHARED_NAME + mUserUdbId,
                SHARED_KEY_SHOW_PASS, isShowPassDialog);
    }

    @Override
    public boolean isShowInviteDialog() {
        return isShowInviteDialog;
    }

    @Override
    public boolean isShowPassDialog() {
        return isShowPassDialog;
    }

    @Override
    public UserSignPermission getUserSignPermission() {
        return null;
    }

    @Override
    public void postElectronicSignEvent(String url) {

    }

    @Nullable
    @Override
    public String getContractUrl() {
        return mContractUrl;
    }

    @Nullable
    @Override
    public NikoSignContractErrorBean getErrorBean() {
        return mErrorBean;
    }


    @Override
    public CommitSignReq getUpdateSignData() {
        return mUpdateSignReq;
    }

    @Override
    public Observable<String> getUpdateSignCountryName() {
        // mUpdateSignReq is read when this method is called, not at subscription. It must be
        // non-null, which holds only after a login has run; a NullPointerException here is thrown
        // directly and not turned into "" by onErrorReturn.
        return NikoLanguageApi.getCountryByCode(mUpdateSignReq.sCountryCode)
                .map(new Function<WorldLangRsp, String>() {
                    @Override
                    public String apply(WorldLangRsp worldLangRsp) throws Exception {
                        CountryCodeEntity bean = worldLangRsp.getWorldLang();
                        if (bean == null) {
                            throw new NullPointerException("bean is null!");
                        }
                        if (TextUtils.isEmpty(bean.getValueLang())) {
                            throw new NullPointerException("ValueLang is null!");
                        }
                        String countryName = null;
                        // The app language id is a string while entries carry a numeric id, so
                        // each entry id is turned into a string before comparing; for example id 3
                        // matches only "3".
                        String currentLanguageId = UserRegionLanguageMgr.getAppLanguageId();
                        List<NikoCountryValueEntity> list = NikoLanguageApi.getValueEntityList(bean.valueLang);
                        for (NikoCountryValueEntity valueEntity : list) {
                            if (currentLanguageId.equals(String.valueOf(valueEntity.getLangId()))) {
                                countryName = valueEntity.getValue();
                                break;
                            }
                        }
                        // No entry for the current language, or an empty value, becomes an error,
                        // which onErrorReturn below turns into an empty string.
                        if (TextUtils.isEmpty(countryName)) {
                            throw new NullPointerException("countryName is null!");
                        }
                        return countryName;
                    }
                }).onErrorReturn(new Function<Throwable, String>() {
                    @Override
                    public String apply(Throwable throwable) throws Exception {
                        KLog.error(TAG,throwable);
                        // Any failure, including network errors and the checks above, gives
                        // observers "" rather than an error, so callers must treat an empty name
                        // as unknown.
                        return "";
                    }
                });
    }

    @Override
    public void signSuccess() {
        // Sets the field before emitting, the same order used everywhere the status changes.
        mCurrentSignStatus = SignStatus.SUCCESS;
        mSignStatusSubject.onNext(mCurrentSignStatus);
    }

    @Override
    public void jumpToAgreementInfoPage(Context context) {
        // Both page jumps delegate to the static helper on NikoSignContractModel, so the two
        // models open pages the same way.
        NikoSignContractModel.startPage(context, NikoSignContractIntroActivity.class);
    }

    @Override
    public void jumpToIdentifyPage(Context context) {
        NikoSignContractModel.startPage(context, NikoSignContractVerifyActivity.class);
    }

    @Override
    public Observable<String> uploadImage(String path) {
        // The local path itself is emitted as the upload result, so callers store the path where a
        // remote address would go.
        return Observable.just(path);
    }

    @Override
    public Observable<TafNoReturnRsp> commitSignData(boolean isAdd,
                                                     String realName,
                                                     boolean gender,
                                                     String idCardNum,
                                                     String email,
                                                     String countryCode,
                                                     String phoneNationCode,
                                                     String phoneNum,
                                                     String facebook,
                                                     String twitter,
                                                     String instagram,
                                                     String youtube,
                                                     String payoneer,
                                                     String agency,
                                                     String address,
                                                     List<String> idCardPhotos,
                                                     List<String> photos) {
        CommitSignReq req = new CommitSignReq();

        req.sRealName = realName;
        // Gender is stored as an int: true becomes 1 and false becomes 0.
        req.iGender = gender ? 1 : 0;
        req.sIdCardNum = idCardNum;
        req.sEmail = email;
        req.sCountryCode = countryCode;
        req.sPhoneNationCode = phoneNationCode;
        req.sPhoneNum = phoneNum;
        req.sFacebook = facebook;
        req.sTwitter = twitter;
        req.sInstagram = instagram;
        req.sYoutube = youtube;
        req.sPayoneer = payoneer;
        req.sAddress = address;
        req.sAgency = agency;

        StringBuilder sBuilder = new StringBuilder();
        // Joins the photos with ";" and then drops the trailing separator, so ["a", "b"] becomes
        // "a;b". Both lists must hold at least one entry; an empty list leaves the builder empty
        // and deleteCharAt(-1) throws.
        for (String idCardPhoto : idCardPhotos) {
            sBuilder.append(idCardPhoto).append(";");
        }
        sBuilder.deleteCharAt(sBuilder.length() - 1);
        req.sIdCardPhotos = sBuilder.toString();
        // Resets the builder so the second list starts from an empty string.
        sBuilder.setLength(0);

        for (String photo : photos) {
            sBuilder.append(photo).append(";");
        }
        sBuilder.deleteCharAt(sBuilder.length() - 1);
        req.sPhotos = sBuilder.toString();

        req.tId = UdbUtil.createRequestUserId();

        KLog.info(TAG, "request = %s", req);

        CommonUtil.checkEquals(req, mUpdateSignReq, true);
        // Runs when this method is called, before anyone subscribes, so the invite flag is cleared
        // even if the returned Observable is never used.
        clearInviteDialogFlag();

        // Emits a response built with 0 after two seconds. The doOnNext runs once for each
        // subscription, so every subscriber moves the status to VERIFYING again.
        return Observable.just(new TafNoReturnRsp(0))
                .delay(2, TimeUnit.SECONDS)
                .doOnNext(new Consumer<TafNoReturnRsp>() {
                    @Override
                    public void accept(TafNoReturnRsp tafNoReturnRsp) throws Exception {
                        mCurrentSignStatus = SignStatus.VERIFYING;
                        mSignStatusSubject.onNext(mCurrentSignStatus);
                    }
                });
    }

}
