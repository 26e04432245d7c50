/*
 * Tracks the logged-in user's contract-signing state and drives the signing flow around it. A
 * lazily created single instance follows the login stream: on login it loads per-user dialog flags
 * from shared preferences and silently asks the server for the verification status, and on logout
 * it drops cached data and publishes NONE. querySignStatus maps the server's numeric status to a
 * SignStatus and caches what that status carries (agreement URL, failure details, previously
 * submitted form, permission). Every status change goes through setSignStatus, which stores it,
 * replays it through a BehaviorSubject and resets both dialog flags on success. Callers open the
 * matching screen, submit or update signing data, and upload photos through a presigned URL.
 */
package com.dallevex.niko.usersystem.model.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Nimo.MsgCommType;
import com.duowan.Nimo.MsgItem;
import com.duowan.Show.CommitSignReq;
import com.duowan.Show.CommonReq;
import com.duowan.Show.CountryCodeEntity;
import com.duowan.Show.ElectronicSignReq;
import com.duowan.Show.SignVerifyResult;
import com.duowan.Show.WorldLangRsp;
import com.duowan.ark.util.KLog;
import com.duowan.taf.jce.JceInputStream;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.base.utils.Singleton;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.homepage.PageDispatcher;
import com.dallevex.niko.ui.dialog.LoadingDialog;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.activity.NikoSignContractIntroActivity;
import com.dallevex.niko.usersystem.activity.NikoSignContractVerifyActivity;
import com.dallevex.niko.usersystem.bean.NikoCountryValueEntity;
import com.dallevex.niko.usersystem.bean.NikoSignContractErrorBean;
import com.dallevex.niko.usersystem.bean.S3PresignedBean;
import com.dallevex.niko.usersystem.event.MsgSessionNewEvent;
import com.dallevex.niko.usersystem.model.NikoISignContractModel;
import com.dallevex.niko.usersystem.serviceapi.api.NikoLanguageApi;
import com.dallevex.niko.usersystem.serviceapi.api.SignContractService;
import com.dallevex.niko.usersystem.serviceapi.request.S3PreSignedRequest;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.HttpCommon;
import huya.com.libcommon.http.base.response.TafNoReturnRsp;
import huya.com.libcommon.http.exception.ProhibitionProfileException;
import huya.com.libcommon.http.exception.ServerException;
import huya.com.libcommon.http.exception.TafException;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.rx.HttpResultFunc;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Response;

@SuppressLint({"CheckResult", "RxLeakedSubscription"})
public final class NikoSignContractModel implements NikoISignContractModel {
    // Lazily builds the one model instance; getInstance passes null as the Void argument, which
    // newInstance does not use.
    private static final Singleton<NikoISignContractModel, Void> sSingleton = new Singleton<NikoISignContractModel, Void>() {
        @Override
        protected NikoISignContractModel newInstance(Void aVoid) {
            return new NikoSignContractModel();
        }
    };

    private static final String TAG = NikoSignContractModel.class.getName();

    // Prefix of the preference file name; the real file is SHARED_NAME + mUserUdbId, so each
    // account keeps its own flags, e.g. user 42 uses "sign_contract42".
    private static final String SHARED_NAME = "sign_contract";

    private static final String SHARED_KEY_SHOW_INVITE = "sign_contract_show_invite";

    private static final String SHARED_KEY_SHOW_PASS = "sign_contract_show_pass";

    // Stays -1 until the first login callback, so flag writes made before that land in a file
    // named "sign_contract-1" rather than a user's file. It is not reset on logout.
    private long mUserUdbId = -1L;

    // In-memory copy of the persisted invite flag; it reads as true when nothing has been stored
    // yet for this user.
    private boolean isShowInviteDialog;

    private boolean isShowPassDialog;

    /**
     * 合同url
     */
    private String mContractUrl;

    // Parsed from sFailMsg only when the status is SIGN_ILLEGAL and the message is valid JSON;
    // other statuses leave the previous value in place until clear() runs.
    private NikoSignContractErrorBean mErrorBean;

    // The form the user submitted earlier, returned with a SIGN_ILLEGAL status;
    // getUpdateSignCountryName reads its country code and commitSignData passes it to checkEquals.
    private CommitSignReq mUpdateSignReq;

    // Null until setSignStatus first runs; it always holds the last value pushed to
    // mSignStatusSubject.
    private SignStatus mCurrentSignStatus;

    // Falls back to PERSONAL whenever a status response has no permission object or the status
    // query fails.
    private UserSignPermission mUserSignPermission = UserSignPermission.PERSONAL;

    private boolean isFirstQueryStatus = false;

    private final SignContractService mService = RetrofitManager.getInstance()
            .get(SignContractService.class);

    // Replays the latest status to each new subscriber; it starts empty, so subscribers get
    // nothing until setSignStatus is first called.
    private final BehaviorSubject<SignStatus> mSignStatusSubject = BehaviorSubject.create();

    public static NikoISignContractModel getInstance() {
        return sSingleton.getInstance(null);
    }

    // Opens the signing screen that fits the server's current status: INVITING goes to the intro
    // page, while VERIFYING, ELEC_SIGNING, SIGN_ILLEGAL and SUCCESS all go to the verify page. The
    // loading dialog shown here is hidden on both the success and the error path.
    public static void startActivityByType(final Context context) {
        if (context == null) {
            return;
        }

        final Context finalContext = context;
        LoadingDialog.show(context);
        NikoSignContractModel.getInstance()
                .querySignStatus()
                .subscribe(new Consumer<SignStatus>() {
                    @Override
                    public void accept(SignStatus signStatus) throws Exception {
                        if (finalContext == null) {
                            return;
                        }
                        // Any exception thrown while building or starting the intent shows the
                        // generic error toast; the finally block still hides the loading dialog.
                        try {
                            Intent intent = new Intent();

                            switch (signStatus) {
                                case INVITING:
                                    intent.setClass(finalContext, NikoSignContractIntroActivity.class);
                                    break;
                                case VERIFYING:
                                    intent.setClass(finalContext, NikoSignContractVerifyActivity.class);
                                    break;
                                case ELEC_SIGNING:
                                    intent.setClass(finalContext, NikoSignContractVerifyActivity.class);
                                    break;
                                case SIGN_ILLEGAL:
                                    intent.setClass(finalContext, NikoSignContractVerifyActivity.class);
                                    break;
                                case SUCCESS:
                                    intent.setClass(finalContext, NikoSignContractVerifyActivity.class);
                                    break;
                            }

                            // Starting an activity from an application or service context needs
                            // FLAG_ACTIVITY_NEW_TASK, while an Activity context launches into its
                            // own task.
                            if (!(finalContext instanceof Activity)) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            finalContext.startActivity(intent);
                        } catch (Exception e) {
                            ToastUtil.showShort(com.dallevex.niko.R.string.unknown_error_tips_text);
                            KLog.error(TAG, e);
                        } finally {
                            LoadingDialog.hide();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.hide();

                        // A TafException with result code 10000 gets the no-qualification toast
                        // and returns early without logging; every other failure is logged and
                        // gets the generic toast.
                        if (throwable instanceof TafException && ((TafException) throwable).getResultCode() == 10000) {
                            ToastUtil.showShort(com.dallevex.niko.R.string.sign_contract_no_qualification);
                            return;
                        }

                        KLog.error(TAG, throwable);
                        ToastUtil.showShort(com.dallevex.niko.R.string.unknown_error_tips_text);
                    }
                });
    }

    @SuppressLint({"CheckResult", "RxSubscribeOnError"})
    private NikoSignContractModel() {
        // Registration lets onNewSession receive MsgSessionNewEvent posts for the life of this
        // instance.
        EventBusManager.register(this);

        UserMgr.getInstance().getLoginStateSubject()
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isLogged) throws Exception {
                        if (isLogged) {
                            // The user id must be read first because the preference file names
                            // below are built from it.
                            mUserUdbId = UserMgr.getInstance().getUserUdbId();
                            // Both flags default to true when this user has never stored a value.
                            NikoSignContractModel.this.isShowInviteDialog = SharedPreferenceManager.ReadBooleanPreferences(SHARED_NAME + mUserUdbId, SHARED_KEY_SHOW_INVITE, true);
                            NikoSignContractModel.this.isShowPassDialog = SharedPreferenceManager.ReadBooleanPreferences(SHARED_NAME + mUserUdbId, SHARED_KEY_SHOW_PASS, true);
                            // Refreshes status and cached data on every login; the result only
                            // matters through its side effects in querySignStatus.
                            silentToQuerySignStatus();
                        } else {
                            // On logout, clear() drops the cached URL, error and form and
                            // publishes NONE. Permission, dialog flags and mUserUdbId are left as
                            // they are.
                            clear();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                        KLog.error(TAG, throwable);
                    }
                });
    }

    @Subscribe

    @SuppressLint("CheckResult")
    public void onNewSession(final MsgSessionNewEvent event) {
        // Re-queries status when a new message session announces a sign-contract link. The
        // pipeline runs on the io scheduler and passes the event only if: the user is logged in;
        // the session has at least one item; that first item has iDataType 0; its payload decodes
        // to a MsgCommType with iActionType 1 and JSON in sAction; and the JSON "url" has URL type
        // 1 with a last path segment of "sign_contract", matched case-insensitively. Any exception
        // inside a step ends this one-shot stream and is only logged.
        Observable.just(event)
                .subscribeOn(Schedulers.io())
                .filter(new Predicate<MsgSessionNewEvent>() {
                    @Override
                    public boolean test(MsgSessionNewEvent msgSessionNewEvent) throws Exception {
                        KLog.info(TAG, "isLogin:" + UserMgr.getInstance().isLogged());
                        KLog.info(LogManager.objectToString(event));
                        return UserMgr.getInstance().isLogged()
                                && msgSessionNewEvent.session != null
                                && msgSessionNewEvent.session.vMsgItem != null
                                && !msgSessionNewEvent.session.vMsgItem.isEmpty();
                    }
                })
                .map(new Function<MsgSessionNewEvent, MsgItem>() {
                    @Override
                    public MsgItem apply(MsgSessionNewEvent msgSessionNewEvent) throws Exception {
                        KLog.info(LogManager.objectToString(event));
                        // Only the first message item of the session is examined; later items are
                        // ignored.
                        return msgSessionNewEvent.session.vMsgItem.get(0);
                    }
                })
                .filter(new Predicate<MsgItem>() {
                    @Override
                    public boolean test(MsgItem msgItem) throws Exception {
                        KLog.info(LogManager.objectToString(msgItem));
                        return msgItem.iDataType == 0;
                    }
                })
                .map(new Function<MsgItem, MsgCommType>() {
                    @Override
                    public MsgCommType apply(MsgItem msgItem) throws Exception {
                        KLog.info(LogManager.objectToString(msgItem));

                        MsgCommType msgCommType = new MsgCommType();
                        // Deserializes the item's binary payload into a fresh MsgCommType before
                        // its action fields can be tested.
                        msgCommType.readFrom(new JceInputStream(msgItem.vData));
                        return msgCommType;
                    }
                })
                .filter(new Predicate<MsgCommType>() {
                    @Override
                    public boolean test(MsgCommType msgCommType) throws Exception {
                        KLog.info(LogManager.objectToString(msgCommType));
                        return msgCommType.iActionType == 1 && CommonUtil.isGoodJson(msgCommType.sAction);
                    }
                })
                .map(new Function<MsgCommType, Uri>() {
                    @Override
                    public Uri apply(MsgCommType msgCommType) throws Exception {
                        KLog.info(LogManager.objectToString(msgCommType));
                        JSONObject jsonObject = new JSONObject(msgCommType.sAction);
                        // getString throws a JSONException when "url" is missing, which routes the
                        // event to the error consumer.
                        return Uri.parse(jsonObject.getString("url"));
                    }
                })
                .filter(new Predicate<Uri>() {
                    @Override
                    public boolean test(Uri uri) throws Exception {
                        // e.g. a link whose path ends in "/Sign_Contract" passes as long as its
                        // URL type is 1.
                        return PageDispatcher.getUrlType(uri) == 1 && uri.getLastPathSegment().equalsIgnoreCase("sign_contract");
                    }
                })
                .subscribe(new Consumer<Uri>() {
                    @Override
                    public void accept(Uri uri) throws Exception {
                        KLog.info(TAG, "uri = %s", uri);
                        silentToQuerySignStatus();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, throwable);
                    }
                });
    }

    // Resets the cached per-status data so a later user never sees the previous account's contract
    // URL, failure details or form.
    private void clear() {
        mContractUrl = null;
        mErrorBean = null;
        mUpdateSignReq = null;
        setSignStatus(SignStatus.NONE);
    }

    @SuppressLint("CheckResult")
    private void silentToQuerySignStatus() {
        querySignStatus()
                .subscribe(new Consumer<SignStatus>() {
                    @Override
                    public void accept(SignStatus signStatus) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof TafException) {
                            KLog.error(TAG, "ResultCode:" + ((TafException) throwable).getResultCode());
                        }
                        KLog.error(TAG, throwable);
                    }
                });
    }

    @Override
    public Observable<SignStatus> querySignStatus() {
        // Each call builds a new status request for the current user and runs it on the threads
        // chosen by applySchedulers. The map step writes the cached fields before calling
        // setSignStatus, so subscribers of the status subject can already read getContractUrl,
        // getErrorBean and getUpdateSignData when the new status reaches them.
        return mService.querySignVerifyStatus(new CommonReq(UdbUtil.createRequestUserId()))
                .compose(RxThreadComposeUtil.<SignVerifyResult>applySchedulers())
                .map(new Function<SignVerifyResult, SignStatus>() {
                    @Override
                    public SignStatus apply(SignVerifyResult signVerifyResult) throws Exception {
                        KLog.info(TAG, "SignVerifyResult = %s", signVerifyResult);

                        // ELEC_SIGNING carries the agreement URL to open; SIGN_ILLEGAL carries the
                        // rejected form and an optional JSON failure description.
                        if (signVerifyResult.iStatus == SignStatus.ELEC_SIGNING.getStatus()) {
                            mContractUrl = signVerifyResult.sAgreement;
                        } else if (signVerifyResult.iStatus == SignStatus.SIGN_ILLEGAL.getStatus()) {
                            mUpdateSignReq = signVerifyResult.tData;
                            if (CommonUtil.isGoodJson(signVerifyResult.sFailMsg)) {
                                mErrorBean = GsonUtil.fromJson(signVerifyResult.sFailMsg, NikoSignContractErrorBean.class);
                            }
                        } else if (signVerifyResult.iStatus == SignStatus.SUCCESS.getStatus()) {
                            // On SUCCESS both flags are set back to true for this user;
                            // setSignStatus below writes the same values again.
                            SharedPreferenceManager.WriteBooleanPreferences(SHARED_NAME + mUserUdbId, SHARED_KEY_SHOW_INVITE, true);
                            SharedPreferenceManager.WriteBooleanPreferences(SHARED_NAME + mUserUdbId, SHARED_KEY_SHOW_PASS, true);
                        }

                        setSignStatus(SignStatus.convert(signVerifyResult.iStatus));

                        // Permission is recomputed on every successful response, so a response
                        // without tPermission drops it back to PERSONAL.
                        if (signVerifyResult.tPermission != null) {
                            mUserSignPermission = UserSignPermission.convert(signVerifyResult.tPermission);
                        } else {
                            mUserSignPermission = UserSignPermission.PERSONAL;
                        }

                        // Converts the raw code a second time; the value is the same one just
                        // passed to setSignStatus.
                        return SignStatus.convert(signVerifyResult.iStatus);
                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed query resets permission to PERSONAL so a stale value from an
                        // earlier response is not kept; the error itself still reaches the
                        // subscriber.
                        mUserSignPermission = UserSignPermission.PERSONAL;
                    }
                });
    }

    @Override
    public Observable<String> querySignUrl() {
        // Uses the same status request as querySignStatus but only extracts the agreement URL. It
        // applies no scheduler and publishes no status. An empty sAgreement fails the stream with
        // a NullPointerException, and a non-empty one is cached as mContractUrl.
        return mService.querySignVerifyStatus(new CommonReq(UdbUtil.createRequestUserId()))
                .map(new Function<SignVerifyResult, String>() {
                    @Override
                    public String apply(SignVerifyResult signVerifyResult) throws Exception {
                        if (TextUtils.isEmpty(signVerifyResult.sAgreement)) {
                            throw new NullPointerException("agreement url is empty");
                        }
                        return signVerifyResult.sAgreement;
                    }
                }).doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        mContractUrl = s;
                    }
                });
    }

    // Exposed as a plain Observable so callers can subscribe to status changes but cannot push
    // values into the subject.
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
        // Updates the in-memory flag and the current user's preference file together so the two
        // stay in step.
        isShowInviteDialog = false;
        SharedPreferenceManager.WriteBooleanPreferences(SHARED_NAME + mUserUdbId, SHARED_KEY_SHOW_INVITE, false);
    }

    @Override
    public void clearPassDialogFlag() {
        isShowPassDialog = false;
        SharedPreferenceManager.WriteBooleanPreferences(SHARED_NAME + mUserUdbId, SHARED_KEY_SHOW_PASS, false);
    }

    @Override
    public void setShowPassDialog(boolean notShowAgain) {
        // The parameter is inverted: notShowAgain true stores false, so the pass dialog stays
        // hidden until a SUCCESS status resets the flag.
        isShowPassDialog = !notShowAgain;
        SharedPreferenceManager.WriteBooleanPreferences(SHARED_NAME + mUserUdbId, SHARED_KEY_SHOW_PASS, isShowPassDialog);
    }

    @Override
    public boolean isShowInviteDialog() {
        return isShowInviteDialog;
    }

    @Override
    public boolean isShowPassDialog() {
        return isShowPassDialog;
    }

    // Null until a status query returns ELEC_SIGNING or querySignUrl succeeds; clear() sets it
    // back to null.
    @Nullable
    @Override
    public String getContractUrl() {
        return mContractUrl;
    }

    // Null unless the last SIGN_ILLEGAL response carried valid JSON in sFailMsg.
    @Nullable
    @Override
    public NikoSignContractErrorBean getErrorBean() {
        return mErrorBean;
    }

    @Override
    public CommitSignReq getUpdateSignData() {
        return mUpdateSignReq;
    }

    // Precondition: mUpdateSignReq must be set by an earlier SIGN_ILLEGAL status query, because
    // its country code is read as soon as this method is called. The name is taken from the
    // localized entry whose numeric langId, turned into a string, equals the app language id; e.g.
    // id "5" matches an item with langId 5. Any failure, including no match or an empty name, is
    // logged and emits "" instead of an error.
    @Override
    public Observable<String> getUpdateSignCountryName() {
        return NikoLanguageApi.getCountryByCode(mUpdateSignReq.sCountryCode)
                .map(new Function<WorldLangRsp, String>() {
                    @Override
                    public String apply(WorldLangRsp worldLang) throws Exception {
                        CountryCodeEntity entity = worldLang.getWorldLang();
                        if (entity == null) {
                            throw new NullPointerException("bean is null!");
                        }

                        if (TextUtils.isEmpty(entity.getValueLang())) {
                            throw new NullPointerException("ValueLang is null!");
                        }

                        String countryName = null;
                        String langId = UserRegionLanguageMgr.getAppLanguageId();
                        List<NikoCountryValueEntity> entityList = NikoLanguageApi.getValueEntityList(entity.valueLang);
                        for (NikoCountryValueEntity item : entityList) {
                            if (langId.equals(String.valueOf(item.getLangId()))) {
                                countryName = item.getValue();
                                break;
                            }
                        }

                        if (TextUtils.isEmpty(countryName)) {
                            throw new NullPointerException("countryName is null!");
                        }
                        return countryName;
                    }
                }).onErrorReturn(new Function<Throwable, String>() {
                    @Override
                    public String apply(Throwable throwable) throws Exception {
                        KLog.error(TAG, throwable);
                        return "";
                    }
                });
    }

    @Override
    public void signSuccess() {
        setSignStatus(SignStatus.SUCCESS);
    }

    @Override
    public void jumpToAgreementInfoPage(Context context) {
        startPage(context, NikoSignContractIntroActivity.class);
    }

    @Override
    public void jumpToIdentifyPage(Context context) {
        startPage(context, NikoSignContractVerifyActivity.class);
    }

    // As in startActivityByType, a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK.
    static void startPage(Context context, Class<? extends Activity> page) {
        Intent intent = new Intent(context, page);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    @SuppressLint("CheckResult")
    public void postElectronicSignEvent(String contractNo) {
        mService
                .electronicSign(new ElectronicSignReq(UdbUtil.createRequestUserId(), contractNo))
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<TafNoReturnRsp>() {
                    @Override
                    public void accept(TafNoReturnRsp tafNoReturnRsp) throws Exception {
                        KLog.info(LogManager.objectToString(tafNoReturnRsp));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, throwable);
                    }
                });
    }

    // Builds a CommitSignReq from the form fields and sends it as a new submission or, when
    // isUpdate is true, as an update of the rejected one. Nothing is sent until the returned
    // Observable is subscribed, and no scheduler is applied here. A response with code 0 clears
    // the invite flag and publishes VERIFYING.
    @Override
    public Observable<TafNoReturnRsp> commitSignData(boolean isUpdate,
                                                     String sRealName,
                                                     boolean iGender,
                                                     String sIdCardNum,
                                                     String sEmail,
                                                     String sCountryCode,
                                                     String sPhoneNationCode,
                                                     String sPhoneNum,
                                                     String sFacebook,
                                                     String sTwitter,
                                                     String sInstagram,
                                                     String sYoutube,
                                                     String sPayoneer,
                                                     String sAgency,
                                                     String sAddress,
                                                     final List<String> idCardPhotos,
                                                     final List<String> photos) {
        CommitSignReq request = new CommitSignReq();
        request.sRealName = sRealName;
        // The boolean gender is sent as an int: true becomes 1 and false becomes 0.
        request.iGender = iGender ? 1 : 0;
        request.sIdCardNum = sIdCardNum;
        request.sEmail = sEmail;
        request.sCountryCode = sCountryCode;
        request.sPhoneNationCode = sPhoneNationCode;
        request.sPhoneNum = sPhoneNum;
        request.sFacebook = sFacebook;
        request.sTwitter = sTwitter;
        request.sInstagram = sInstagram;
        request.sYoutube = sYoutube;
        request.sPayoneer = sPayoneer;
        request.sAddress = sAddress;
        request.sAgency = sAgency;

        // Joins the photo keys with ';' and then removes the trailing separator, e.g. ["a","b"]
        // becomes "a;b". Each list must be non-null and non-empty, because with no items
        // deleteCharAt(-1) throws StringIndexOutOfBoundsException.
        StringBuilder builder = new StringBuilder();
        for (String item : idCardPhotos) {
            builder.append(item).append(";");
        }
        builder.deleteCharAt(builder.length() - 1);
        request.sIdCardPhotos = builder.toString();

        // Reuses the same builder for the second list after emptying it.
        builder.setLength(0);
        for (String item : photos) {
            builder.append(item).append(";");
        }
        builder.deleteCharAt(builder.length() - 1);
        request.sPhotos = builder.toString();
        request.tId = UdbUtil.createRequestUserId();

        KLog.info(TAG, "request = %s", request);
        CommonUtil.checkEquals(request, mUpdateSignReq, true);

        Observable<TafNoReturnRsp> observable;
        if (isUpdate) {
            observable = mService.updateSign(request);
        } else {
            observable = mService.commitSign(request);
        }

        return observable.doOnNext(new Consumer<TafNoReturnRsp>() {
            @Override
            public void accept(TafNoReturnRsp tafNoReturnRsp) throws Exception {
                // Only a zero response code changes local state; other codes pass through to the
                // subscriber unchanged.
                if (tafNoReturnRsp.code == 0) {
                    clearInviteDialogFlag();
                    setSignStatus(SignStatus.VERIFYING);
                }
            }
        });
    }

    @Override
    public Observable<String> uploadImage(String localFilePath) {
        // Uploads one local image in two steps. First it asks the server for a presigned upload
        // URL for a generated object key, then it sends the file to that URL. It emits the URL
        // without its query string, which serves as the file's lasting address, e.g.
        // "host/anchorsign/42_1700.jpg?sig=x" becomes "host/anchorsign/42_1700.jpg".
        final String objectKey = generateUploadImageName();
        S3PreSignedRequest request = new S3PreSignedRequest();
        request.setObjectKey(objectKey);

        // HttpResultFunc unwraps the server envelope into the S3PresignedBean before the checks
        // below.
        return mService.getS3PreSignedUrl(HttpCommon.encodeRequest(request), request.getKeyType())
                .map(new HttpResultFunc<>())
                .flatMap(new Function<S3PresignedBean, ObservableSource<Pair<String, Response<ResponseBody>>>>() {
                    @Override
                    public ObservableSource<Pair<String, Response<ResponseBody>>> apply(final S3PresignedBean s3PresignedBean) throws Exception {
                        KLog.info(TAG, "s3PresignedBean =%s", s3PresignedBean);
                        // Code 10412 with data.result true aborts the upload with a
                        // ProhibitionProfileException whose message carries the blacklist
                        // intercept finish time.
                        if (s3PresignedBean.getCode() == 10412 && s3PresignedBean.getData().result) {
                            throw new ProhibitionProfileException(s3PresignedBean.getCode(), String.valueOf(s3PresignedBean.getData().blacklistInterceptFinishTime));
                        }
                        final String url = s3PresignedBean.getData().getUrl();
                        RequestBody requestBody = RequestBody.create(MediaType.parse("Content-Type:application/octet-stream"), new File(localFilePath));
                        return mService.uploadImage(url, requestBody)
                                .flatMap(new Function<Response<ResponseBody>, ObservableSource<Pair<String, Response<ResponseBody>>>>() {
                                    @Override
                                    public ObservableSource<Pair<String, Response<ResponseBody>>> apply(Response<ResponseBody> responseBodyResponse) throws Exception {
                                        // Pairs the presigned URL with the upload response so the
                                        // next step can check the HTTP result and still return the
                                        // URL.
                                        return Observable.just(Pair.create(url, responseBodyResponse));
                                    }
                                });
                    }
                })
                .map(new Function<Pair<String, Response<ResponseBody>>, String>() {
                    @Override
                    public String apply(Pair<String, Response<ResponseBody>> stringResponsePair) throws Exception {
                        KLog.info(LogManager.objectToString(stringResponsePair));
                        if (TextUtils.isEmpty(stringResponsePair.first)) {
                            throw new NullPointerException("s3 presign url is empty!");
                        }

                        if (stringResponsePair.second == null) {
                            throw new NullPointerException("Response<ResponseBody> is empty!");
                        }

                        String returnUrl = stringResponsePair.first;
                        int responseCode = stringResponsePair.second.code();
                        // Any HTTP status other than 200 from the upload is turned into a
                        // ServerException with code 100.
                        if (responseCode != 200) {
                            throw new ServerException(100);
                        }

                        // A URL with no '?', or with '?' as its first character, yields an empty
                        // string rather than an error.
                        int index = returnUrl.indexOf('?');
                        if (index > 0) {
                            returnUrl = returnUrl.substring(0, index);
                        } else {
                            returnUrl = "";
                        }
                        return returnUrl;
                    }
                });
    }

    @Override
    public UserSignPermission getUserSignPermission() {
        return mUserSignPermission;
    }

    // The single place where status is stored and published; subscribers receive the value on the
    // calling thread.
    private void setSignStatus(SignStatus status) {
        if (status.equals(SignStatus.SUCCESS)) {
            if (isFirstQueryStatus) {
                isFirstQueryStatus = false;
                NikoTrackerManager.getInstance()
                        .onEvent(EventEnum.SIGN_PASS);
            }

            // A SUCCESS status sets both dialog flags back to true in memory and in the current
            // user's preference file.
            isShowInviteDialog = true;
            SharedPreferenceManager.WriteBooleanPreferences(SHARED_NAME + mUserUdbId, SHARED_KEY_SHOW_INVITE, true);

            isShowPassDialog = true;
            SharedPreferenceManager.WriteBooleanPreferences(SHARED_NAME + mUserUdbId, SHARED_KEY_SHOW_PASS, true);
        }

        mCurrentSignStatus = status;
        mSignStatusSubject.onNext(status);
    }

    private String generateUploadImageName() {
        // Reads the user id at call time rather than using mUserUdbId, and adds the current time
        // in milliseconds, e.g. user 42 at 1700 gives "/anchorsign/42_1700.jpg".
        return "/anchorsign/" + UserMgr.getInstance().getUserUdbId() + "_" + System.currentTimeMillis() + ".jpg";
    }
}
