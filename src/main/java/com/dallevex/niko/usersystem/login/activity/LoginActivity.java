/*
 * Login screen. The static launch methods ignore repeated calls for 500 ms and refuse to start
 * without a network. The chosen login type (or, failing that, the stored last type) and the
 * smslogin_hide config decide which login fragment is shown first. Fragments call in through their
 * listener interfaces, which set mMode and hand off to the presenter. The presenter answers
 * through the ILoginView methods here, which toast, send tracking events, save data and finish.
 * finish() always pushes mTargetSubjectId onto a shared BehaviorSubject, so subscribers learn that
 * this screen closed whether or not a login happened.
 */
package com.dallevex.niko.usersystem.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.UserInfoStatusRsp;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.base.rom.RomUtil;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.GoogleAdvertisingUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.base.utils.SystemUI;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.basebiz.ops.api.IDynamicConfigModule;
import com.dallevex.niko.common.widget.CommonDialog;
import com.dallevex.niko.usersystem.login.fragment.NikoAccountLoginFragment;
import com.dallevex.niko.usersystem.login.fragment.NikoEmptyLoginFragment;
import com.dallevex.niko.usersystem.login.fragment.NikoThirdLoginFragment;
import com.dallevex.niko.usersystem.login.fragment.NikoVerificationCodeLoginFragment;
import com.dallevex.niko.usersystem.login.model.INikoLoginService;
import com.dallevex.niko.usersystem.login.presenter.LoginPresenter;
import com.dallevex.niko.usersystem.login.presenter.impl.LoginPresenterImpl;
import com.dallevex.niko.usersystem.login.view.ILoginView;
import com.dallevex.niko.usersystem.thirdlogin.ThirdLoginUtil;

import huya.com.anotation.ActivityPermission;
import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.network.NetworkManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.StatusBarUtil;
import huya.com.libcommon.view.ui.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;
import java.util.Map;

@ActivityPermission
public class LoginActivity extends BaseActivity<ILoginView, LoginPresenter> implements ILoginView,
        NikoThirdLoginFragment.Listener, NikoVerificationCodeLoginFragment.Listener,
        NikoEmptyLoginFragment.Listener, NikoAccountLoginFragment.Listener {

    /**
     * Preference key, used with KEY_MOBILE_CONFIG as the group name. onLoginSuccess stores the
     * mobile number from a successful account-password login under it.
     */
    private static final String KEY_MOBILE = "key_pwd";
    private static final String KEY_MOBILE_CONFIG = "pwd_config";

    /**
     * Read in handleIntent with getInt, so a missing extra gives 0, and onCreate then falls back
     * to the stored last login type.
     */
    public static final String PARAM_LOGIN_TYPE = "login_type";
    public static final String PARAM_FROM = "from";

    /**
     * When the activity was launched with one of these three types, onLoginFail finishes at once
     * and skips phone tracking. onLoginType sends them to the third-party fragment.
     */
    public static final int LOGIN_TYPE_SIMPLE_TWITTER = 10;
    public static final int LOGIN_TYPE_SIMPLE_FACEBOOK = 11;
    public static final int LOGIN_TYPE_SIMPLE_GOOGLE = 12;

    /**
     * Types 1 to 5 are the "known" types in isShowPwdLogin, which accepts a config of 0 or 1 for
     * them instead of 0 only.
     */
    public static final int LOGIN_TYPE_TWITTER = 1;
    public static final int LOGIN_TYPE_FACEBOOK = 2;
    public static final int LOGIN_TYPE_GOOGLE = 3;

    /**
     * Only these two types can open the account or verification-code fragment directly, and only
     * when isShowPwdLogin returns true.
     */
    public static final int LOGIN_TYPE_ACCOUNT_PWD = 4;
    public static final int LOGIN_TYPE_VERIFICATION_CODE = 5;

    /**
     * mMode values. onLoginSuccess sends the mode as the "mode" tracking field, and
     * LOGIN_MODE_PHONE also controls login-button tracking and saving the number.
     */
    public static final String LOGIN_MODE_PHONE = "PhoneNum";
    public static final String LOGIN_MODE_FACEBOOK = "FaceBook";
    public static final String LOGIN_MODE_MOBILE_PHONE = "verification";
    public static final String LOGIN_MODE_TWITTER = "Twitter";
    public static final String LOGIN_MODE_GOOGLE = "Google";


    //来源Micro
    public static final String FROM_MICRO = "micro";
    /**
     * handleIntent falls back to this when the "from" extra is empty or the literal string "null".
     */
    public static final String FROM_OTHER = "other";
    /**
     * FROM_POST, FROM_MYNEWS and FROM_BOTTOM_LOGIN share the value "bottom_login", so tracking
     * cannot tell them apart.
     */
    public static final String FROM_POST = "bottom_login";
    public static final String FROM_FOLLOW = "follow";
    public static final String FROM_LIVING_CHARGE = "live_charge";
    public static final String FROM_LIVING_GIFT = "live_gift";
    public static final String FROM_LIVING_TALK = "live_talk";
    public static final String FROM_LIVING_REPORT = "live_report";
    public static final String FROM_SAY_HI = "sayhai";
    /**
     * onLoginSuccess puts this in the result intent so the caller can tell that the screen closed
     * after a successful login.
     */
    public static final String FROM_LOGIN_FINISH = "login_finish";
    public static final String FROM_MYNEWS = "bottom_login";
    public static final String FROM_MINE_ANCHOR_CENTER = "me_anchor_center";
    public static final String FROM_ANCHOR_BROADCAST_RECORD = "anchor_broadcast_record";
    public static final String FROM_MINE_FANS = "me_myfans";
    public static final String FROM_MINE_COMMISSION = "me_income";
    public static final String FROM_MINE_AVATAR = "me_info";
    public static final String FROM_MINE_IM_FALSE_MSG = "im_false_msg";
    public static final String FROM_MINE_MESSAHE = "me_message";
    public static final String FROM_MINE_WALLET = "me_mywallet";
    public static final String FROM_MINE_ACTIVITY = "me_activity";
    public static final String FROM_MINE_COLUMNS = "columns";
    public static final String FROM_MINE_COMPETITION= "esport";
    public static final String FROM_MINE_QA = "me_qa";
    public static final String FROM_JOIN_WHATSAPP_GROUP = "join_whatsapp_group";
    public static final String FROM_LIVING_VOTE = "live_vote";
    public static final String FROM_LIVING_LOTTERY_SHARE = "live_lottery_share";

    public static final String FROM_QA_MY_FEEDBACK = "me_help";

    public static final String FROM_DAILY_REWARD = "coin_tab";

    public static final String FROM_STAR_WALL_DETAIL = "star_wall_detail";

    public static final String FROM_FOLLOW_ANCHOR = "follow_anchor";
    public static final String FROM_FOLLOW_LIST = "follow_list";
    public static final String FROM_BOTTOM_LOGIN = "bottom_login";
    public static final String FROM_TAB_FOLLOW = "follow_tab";

    /**
     * Read into mTargetSubjectId, which finish() emits on sUserLoggingStateSubject.
     */
    public static final String PARAM_TARGET_SUBJECT_ID = "target_subject_id";

    /**
     * Shared by all instances. It starts at 0, so a subscriber gets 0 until a LoginActivity
     * finishes, and after that it gets the target subject id of the most recently finished
     * instance.
     */
    private static BehaviorSubject<Integer> sUserLoggingStateSubject = BehaviorSubject.createDefault(0);

    /**
     * Debounce flag shared by all three launch overloads. A launch clears it and ENABLE_AGAIN sets
     * it back 500 ms later, so any launch within that window is dropped.
     */
    static boolean enabled = true;
    private static final Runnable ENABLE_AGAIN = new Runnable() {
        @Override
        public void run() {
            enabled = true;
        }
    };

    /**
     * Requested type from the intent. It stays 0 when absent, and onLoginFail checks it (not
     * mLastLoginType) for the simple types.
     */
    private int mLoginType;
    private String mFrom;

    @BindView(R.id.ln_root)
    ViewGroup mLnRoot;

    @BindView(R.id.iv_back)
    ImageView mIvBack;

    private static String TAG = "Login_" + LoginActivity.class.getSimpleName() + "  ";
    private static String TAG_ERROR = "错误: Error_"+TAG;

    /**
     * Value of the smslogin_hide config, 1 by default. isShowPwdLogin compares it with 0 and 1.
     */
    private int mDynamicConfig;

    private int mTargetSubjectId;
    /**
     * Type that picks the first fragment: mLoginType when non-zero, otherwise the stored last
     * type. isShowPwdLogin tests it.
     */
    private int mLastLoginType;
    private String mMobile;

    /**
     * Set by onAccountPwdLogin and the three platform clicks before the presenter call, so the
     * later success or failure callbacks know which path ran. It stays null until one of them
     * runs.
     */
    private String mMode;

    /**
     * new Handler() needs a Looper on the calling thread. The flag is cleared before doLaunch
     * checks the network, so even a launch refused for no network blocks further launches for 500
     * ms.
     */
    public static void launch(Activity activity, int requestCode, Bundle bundle) {
        if (enabled) {
            enabled = false;
            new Handler().postDelayed(ENABLE_AGAIN, 500);
            doLaunch(activity, requestCode, bundle);
        }
    }

    /**
     * Same debounce as the Activity overload. Because the fragment starts the activity, its own
     * onActivityResult receives the result.
     */
    public static void launch(Fragment fragment, int requestCode, Bundle bundle) {
        if (enabled) {
            enabled = false;
            new Handler().postDelayed(ENABLE_AGAIN, 500);
            doLaunch(fragment, requestCode, bundle);
        }
    }

    public static void launch(Context context) {
        if (enabled) {
            enabled = false;
            new Handler().postDelayed(ENABLE_AGAIN, 500);
            doLaunch(context);
        }
    }

    private static void doLaunch(Context context) {
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.network_error);
            return;
        }

        // No extras are attached, so handleIntent gets no bundle and mFrom, mLoginType and
        // mTargetSubjectId keep their defaults (null, 0, 0).
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    private static void doLaunch(Activity activity, int requestCode, Bundle bundle) {
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.network_error);
            return;
        }

        Intent intent = new Intent(activity, LoginActivity.class);
        if (bundle == null) {
            bundle = new Bundle();
        }
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    private static void doLaunch(Fragment fragment, int requestCode, Bundle bundle) {
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.network_error);
            return;
        }

        Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
        if (bundle == null) {
            bundle = new Bundle();
        }
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Returned as an Observable so callers can only subscribe. Values are emitted only from
     * finish().
     */
    public static Observable<Integer> getUserLoggingStateSubject() {
        return sUserLoggingStateSubject;
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // getInt returns 0 for a missing key, so an absent subject id or login type both read
            // as 0.
            mTargetSubjectId = bundle.getInt(PARAM_TARGET_SUBJECT_ID);
            mFrom = bundle.getString(PARAM_FROM);
            mLoginType = bundle.getInt(PARAM_LOGIN_TYPE);

            mDynamicConfig = getDynamicConfig();

            // An empty source and the text "null" are both replaced, so tracking gets a concrete
            // source name.
            if (CommonUtil.isEmpty(mFrom) || "null".equals(mFrom)) {
                mFrom = FROM_OTHER;
            }
        }
    }

    @Override
    protected void initViewsAndEvents() {
        //透明状态栏,状态栏上显示status bar view背景
        StatusBarUtil.immersiveStatusBar(this);

        StatusBarUtil.setHeightAndPadding(this, mIvBack);
    }

    @Override
    protected void loadData() {
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(!(RomUtil.checkIsMeizuRom() || RomUtil.checkIsMiUiRom())){
            StatusBarUtil.setImmersionMode(this, true);
        }

        // The copy leaves mLoginType as requested, because onLoginFail still needs the original
        // value to recognise the simple types.
        mLastLoginType = mLoginType;

        //未指定登录方式时，使用上次的登录方式
        if(mLastLoginType == 0){
            // Example: with no login_type extra, mLoginType is 0, so the type returned by
            // queryLoginType decides the first fragment.
            mLastLoginType = LoginPresenterImpl.queryLoginType();
        }

        // Read again once mLastLoginType is settled, because isShowPwdLogin, called from
        // onLoginType, depends on both values.
        mDynamicConfig = getDynamicConfig();
        onLoginType(mLastLoginType);


        ServiceCenter.getService(INikoLoginService.class).cancelLoginAuto();
        // Closes the screen as soon as the user manager reports a logged-in state, whichever path
        // caused it. The subscription goes to addDisposable, and errors are only logged.
        addDisposable(UserMgr.getInstance().getLoginStateSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isLogin -> {
                    if (isLogin) {
                        finish();
                    }
                }, throwable -> {
                    LogUtils.e(throwable);
                    KLog.error(TAG, throwable);
                }));
    }

    /**
     * Example: type 5 with smslogin_hide 1 opens the verification-code fragment because 5 is a
     * known type. With config 2 it goes to the third-party fragment, which receives 5. Types 0 and
     * 10 to 12 always go to the third-party fragment.
     */
    private void onLoginType(int loginType){
        if (loginType == LOGIN_TYPE_VERIFICATION_CODE){
            if(isShowPwdLogin()){
                showVerificationQueryCodeFragment();
            }else{
                showThirdLoginFragment(loginType);
            }

        }else if(loginType == LOGIN_TYPE_ACCOUNT_PWD){
            if(isShowPwdLogin()){
                showAccountLoginFragment();
            }else{
                showThirdLoginFragment(loginType);
            }
        }else {
            showThirdLoginFragment(loginType);// 其它三方登录走这里
        }
    }

    @Override
    public void onAccountPwdLogin(String areaCode, String mobile, String password) {
        mMode = LOGIN_MODE_PHONE;
        mMobile = mobile;
        presenter.loginAccountPwd(areaCode, mobile, password);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return mLnRoot;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login2;
    }

    @Override
    protected boolean addFragmentToBack() {
        return false;
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.frame_layout_content;
    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onDestroy() {
        // Third-party login state is released before base teardown. Exceptions from the base
        // onDestroy are logged instead of propagating.
        ThirdLoginUtil.getInstance().deInit();

        try {
            super.onDestroy();
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    @Override
    protected String getCurrentPage() {
        return "登录注册页";
    }

    @Override
    public void finishActivity(int requestCode) {
        super.finishActivity(requestCode);

    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenterImpl();
    }

    @Override
    public void onSendSmsCodeSuccess(String mobile) {
        ToastUtil.showShort(R.string.send_code_success);
        ILoginView view = finLoginView();
        if (view != null) {
            view.onSendSmsCodeSuccess(mobile);
        }
    }

    @Override
    public void onSendCodeError(int code, String msg) {
        ToastUtil.showShort(getErrorMessage(code, msg));
        ILoginView view = finLoginView();
        if (view != null) {
            view.onSendCodeError(code, msg);
        }
    }

    /**
     * Finds the fragment by the tag set in showVerificationQueryCodeFragment. It returns null when
     * that fragment is absent or does not implement ILoginView.
     */
    private ILoginView finLoginView() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(NikoVerificationCodeLoginFragment.class.getSimpleName());
        if (fragment instanceof ILoginView) {
            return (ILoginView) fragment;
        } else {
            return null;
        }
    }

    /**
     * Example: code 500 with message "x" returns the localized try-again text. Any other code
     * returns the given message unchanged, null included.
     */
    protected String getErrorMessage(int code, String streetcallMessage) {
        switch (code) {
            case 50003:
            case 50004:
            case 500:
            case 59999:
                streetcallMessage= ResourceUtils.getString(R.string.try_again);
                break;
        }
        return streetcallMessage;
    }

    @Override
    public void onLoginSuccess() {
        ToastUtil.showShort(R.string.logged_in);
        //loginClick success
        if (TextUtils.equals(mMode, LOGIN_MODE_PHONE)) {
            Map<String, String> extra = new HashMap<>();
            extra.put("result", "login_success");
            NikoTrackerManager.getInstance().onEvent(EventEnum.LOGIN_LOGINBT_CLICK, extra);
            SharedPreferenceManager.WriteStringPreferences(KEY_MOBILE_CONFIG,KEY_MOBILE,mMobile);

        }

        //login success
        Map<String, String> extra = new HashMap<>();
        // mMode and mFrom are sent as they are, so they are null when never set (mFrom stays null
        // after the Context launch).
        extra.put("mode", mMode);
        extra.put("from", mFrom);
        NikoTrackerManager.getInstance().onEvent(EventEnum.LOGIN_SUCCESS, extra);
        NikoTrackerManager.getInstance().onEvent(EventEnum.DEVICE_ID,
                "value", CommonUtil.getAndroidId(CommonApplication.getContext()),
                "adId", GoogleAdvertisingUtil.getAdvertisingID(CommonApplication.getContext()), "from", "login_success");

        // The result reaches whoever started this activity for a result. finish() then also emits
        // the target subject id.
        Intent intent = new Intent();
        intent.putExtra(PARAM_FROM, FROM_LOGIN_FINISH);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onLoginToInfoComplete(UserInfoStatusRsp userInfoStatusRsp, long thirdId, String thirdToken) {
        KLog.error(TAG,"launch");
        NikoPersonalInfoCompleteActivity.launch(this, userInfoStatusRsp, 1, mFrom,
                mMode, thirdId, thirdToken);
        finish();
    }


    @Override
    public void onLoginFail(int code, String message, String reason) {
        // Example: code 10005, message "wrong" and reason "r" show "wrong[r]". An empty message
        // shows the third-party-failed text whatever the code.
        if (TextUtils.isEmpty(message)) {
            ToastUtil.showShort(ResourceUtils.getString(R.string.third_login_failed) + "[" + reason + "]");
        } else {
            switch (code) {
                case 2017:
                    ToastUtil.showShort(ResourceUtils.getString(R.string.third_login_failed) + "[" + reason + "]");
                    break;
                case 50003:
                case 50004:
                case 59999:
                    ToastUtil.showShort(ResourceUtils.getString(R.string.try_again) + "[" + reason + "]");
                    break;
                default:
                    ToastUtil.showShort(message + "[" + reason + "]");
                    break;
            }
        }
        // Uses the requested type, not mLastLoginType, so only launches that asked for a simple
        // platform type close on failure.
        switch (mLoginType) {
            case LOGIN_TYPE_SIMPLE_TWITTER:
            case LOGIN_TYPE_SIMPLE_FACEBOOK:
            case LOGIN_TYPE_SIMPLE_GOOGLE:
                finish();
                return;
        }
        // In phone mode the code is mapped to a tracking reason, and 2017 also opens the
        // registration dialog. Example: code 42 is recorded as "other[42]".
        if (TextUtils.equals(mMode, LOGIN_MODE_PHONE)) {

            //loginClick fail result reason
            String result;
            if (code == 10005) {
                result = "password_error";
            } else if (code == 2017) {
                showRegisterDialog();
                result = "not_signup";
            } else if (code == 2001) {
                result = "unknow_phone";
            } else if (code == 50003 ||
                    code == 50004 ||
                    code == 59999) {
                result = "network_anomaly";
            } else if (code == 2013) {
                result = "account_exception";
            } else {
                result = "other[" + code + "]";
            }

            Map<String, String> extra = new HashMap<>();
            extra.put("result", result);
            NikoTrackerManager.getInstance().onEvent(EventEnum.LOGIN_LOGINBT_CLICK, extra);

        }
    }

    private void showRegisterDialog() {
        // The dialog cannot be dismissed by tapping outside. Only the positive button acts: it
        // tracks the sign-up click and switches to the verification-code fragment.
        new CommonDialog(this)
                .setShowType(1)
                .setMessage(ResourceUtils.getString(NiMoApplication.getContext(), R.string.not_signup_yet_tip))
                .setPositiveButtonText(ResourceUtils.getString(NiMoApplication.getContext(), R.string.signup_now))
                .setNegativeButtonText(ResourceUtils.getString(NiMoApplication.getContext(), R.string.cancel))
                .setOutsideCancelable(false)
                .setDialogListener(new CommonDialog.NormalDialogListener() {
                    @Override
                    public void onPositiveButtonClick(View view) {
                        Map<String, String> extra = new HashMap<>();
                        extra.put("from", "no_signup_lead");
                        NikoTrackerManager.getInstance().onEvent(EventEnum.LOGIN_SIGNUP_CLICK, extra);
                        showVerificationQueryCodeFragment();
                    }

                    @Override
                    public void onNegativeButtonClick(View view) {

                    }

                    @Override
                    public void onDismiss(int dialogDismissAction) {

                    }
                }).show();
    }

    /**
     * Each platform click sets mMode, initializes that platform's login against this activity
     * before the presenter starts the flow, hides the keyboard and tracks the platform tap. The
     * platform result comes back through onActivityResult to ThirdLoginUtil.
     */
    private void googleClick() {
        mMode = LOGIN_MODE_GOOGLE;
        ThirdLoginUtil.getInstance().initGoogle(this);
        //google log
        presenter.loginGoogle();
        SystemUI.hideSoftKeyBoard(this);
        Map<String, String> extraGoogle = new HashMap<>();
        extraGoogle.put("platform", "google");
        NikoTrackerManager.getInstance().onEvent(EventEnum.LOGIN_PLATFORM_CLICK, extraGoogle);
    }

    private void facebookClick() {
        mMode = LOGIN_MODE_FACEBOOK;
        ThirdLoginUtil.getInstance().initFacebook(this);
        //facebook log
        presenter.loginFacebook();
        SystemUI.hideSoftKeyBoard(this);
        Map<String, String> extraFacebook = new HashMap<>();
        extraFacebook.put("platform", "facebook");
        NikoTrackerManager.getInstance().onEvent(EventEnum.LOGIN_PLATFORM_CLICK, extraFacebook);
    }

    private void twitterClick() {
        mMode = LOGIN_MODE_TWITTER;
        ThirdLoginUtil.getInstance().initTwitter(this);
        //twitter log
        presenter.loginTwitter();
        SystemUI.hideSoftKeyBoard(this);
        Map<String, String> extraTwitter = new HashMap<>();
        extraTwitter.put("platform", "twitter");
        NikoTrackerManager.getInstance().onEvent(EventEnum.LOGIN_PLATFORM_CLICK, extraTwitter);
    }

    @OnClick(R.id.iv_back)
    void backClick() {
        onBackPressed();
    }

    @Override
    public void sendVerifyCode(String mCurrentAreaCode, String mMobile) {
        presenter.loginSendSms(mCurrentAreaCode, mMobile);
    }

    /**
     * Opens the find-password screen with show_type 2 and the typed number, using request code
     * 100, which onActivityResult handles separately.
     */
    private void forgetPasswordClick(String strMobile) {
        NikoTrackerManager.getInstance().onEvent(EventEnum.LOGIN_FORGETPW_CLICK, null);
        SystemUI.hideSoftKeyBoard(this);
        Bundle bundle = new Bundle();
        bundle.putInt("show_type", 2);
        bundle.putString("mobile", strMobile);
        readyGoForResult(RegisterOrFindPwdActivity.class, 100, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK for request 100 is only logged. Every other result goes to ThirdLoginUtil,
        // except an OK result with data for request 1. Example: request 100 cancelled with null
        // data still reaches ThirdLoginUtil. super runs in every case.
        boolean backSuccess = requestCode == 100 && resultCode == RESULT_OK;
        if (backSuccess) {
            LogUtils.e("");
        } else if (data != null) {
            if (!(resultCode == RESULT_OK && requestCode == 1)) {
                ThirdLoginUtil.getInstance().onActivityResult(requestCode, resultCode, data);
            }
        } else {
            ThirdLoginUtil.getInstance().onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        // Every close, successful or not, hides the keyboard and pushes mTargetSubjectId (0 when
        // not given) before the base finish.
        SystemUI.hideSoftKeyBoard(this);
        sUserLoggingStateSubject.onNext(mTargetSubjectId);
        super.finish();
    }

    @Override
    public void facebookLogin() {
        // The fragment listener callbacks below just route to the matching private handlers.
        facebookClick();
    }

    @Override
    public void twitterLogin() {
        twitterClick();
    }

    @Override
    public void googleLogin() {
        googleClick();
    }

    @Override
    public void accountPwdLogin() {
        // Switches to the account fragment directly, without checking isShowPwdLogin again.
        showAccountLoginFragment();
    }

    @Override
    public void onSwitchVerificationCodeLogin() {
        showVerificationQueryCodeFragment();
    }

    @Override
    public void onSwitchForgetPassword(String strMobile) {
        forgetPasswordClick(strMobile);
    }

    /**
     * 显示验证码登录界面
     */
    private void showVerificationQueryCodeFragment() {
        // The tag matters because finLoginView looks up this fragment by its class-name tag.
        replaceFragment(getFragmentContainerId(), NikoVerificationCodeLoginFragment.newInstance(mFrom),
                NikoVerificationCodeLoginFragment.class.getSimpleName());
    }

    /**
     * 显示帐号密码登录界面
     */
    private void showAccountLoginFragment() {
        replaceFragment(getFragmentContainerId(), new NikoAccountLoginFragment(), NikoAccountLoginFragment.class.getSimpleName());
    }

    /**
     * 显示第三方登录界面
     */
    private void showThirdLoginFragment(int loginType) {
        // The login type is passed on, so a type 4 or 5 that isShowPwdLogin refused still reaches
        // this fragment.
        replaceFragment(getFragmentContainerId(), NikoThirdLoginFragment.newInstance(loginType),
                NikoThirdLoginFragment.class.getSimpleName());
    }


    /**
     * 显示空白fragment
     */
    private void showEmptyLoginFragment(int loginType) {
        replaceFragment(getFragmentContainerId(), NikoEmptyLoginFragment.newInstance(loginType),
                NikoEmptyLoginFragment.class.getSimpleName());
        // Unlike the other fragment switches, this one also hides the back button.
        mIvBack.setVisibility(View.GONE);
    }

    /**
     * 读取 smslogin_hide 动态配置，缺省为 1
     *
     * @return 屏蔽配置
     */
    private int getDynamicConfig() {
        IDynamicConfigModule service = ServiceCenter.getService(IDynamicConfigModule.class);
        // A missing service or config gives 1, the same as the key's default. By default, then,
        // only known login types can show password or code login.
        return (service == null || service.getConfig() == null) ?
                1 : service.getConfig().getIntValue("smslogin_hide", 1);
    }


    @Override
    public boolean isShowPwdLogin() {
        // 已知登录方式时配置为 0、1 显示，否则仅配置为 0 时显示
        if (mLastLoginType == LOGIN_TYPE_TWITTER||
                mLastLoginType == LOGIN_TYPE_FACEBOOK ||
                mLastLoginType == LOGIN_TYPE_GOOGLE ||
                mLastLoginType == LOGIN_TYPE_VERIFICATION_CODE||
                mLastLoginType == LOGIN_TYPE_ACCOUNT_PWD
        ) {
            // Example: mLastLoginType 0 (nothing stored) with config 1 returns false, so the
            // third-party fragment is shown. Config 0 returns true for every type, and any config
            // other than 0 or 1 returns false for every type.
            return mDynamicConfig == 0 || mDynamicConfig == 1;
        } else {
            return mDynamicConfig == 0;
        }
    }

}
