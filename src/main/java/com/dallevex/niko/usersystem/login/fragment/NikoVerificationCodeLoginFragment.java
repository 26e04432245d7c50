/*
 * Phone-number login screen that collects a mobile number and an area/country pair, and hands the
 * send-code request and social or password logins to its host through Listener. The pair starts
 * from arguments or the 62/ID default. AreaCodeUtil refreshes it at view setup and after each
 * location permission outcome, and the area picker result can replace it; each change goes through
 * updateCountryCodeUI. A send-code request sets isSendingCode until onSendSmsCodeSuccess or
 * onSendCodeError clears it. Success opens the code input screen under request code 100, and that
 * screen's result decides whether the host activity finishes.
 */
package com.dallevex.niko.usersystem.login.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.FixedLinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.Show.UserInfoStatusRsp;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.base.view.manager.rxmanager.RxActivityLifeManager;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.basebiz.common.LanguageUtil;
import com.dallevex.niko.common.utils.CountryUtil;
import com.dallevex.niko.common.utils.UrlUtil;
import com.dallevex.niko.common.webview.WebBrowserActivity;
import com.dallevex.niko.common.widget.CommonDialog;
import com.dallevex.niko.usersystem.activity.VerificationCodeInputActivity;
import com.dallevex.niko.usersystem.bean.AreaCode;
import com.dallevex.niko.usersystem.login.activity.ChooseAreaCodeActivity;
import com.dallevex.niko.usersystem.login.util.AreaCodeUtil;
import com.dallevex.niko.usersystem.login.view.ILoginView;

import huya.com.anotation.FragmentPermission;
import huya.com.anotation.OnDenied;
import huya.com.anotation.OnGranted;
import huya.com.anotation.OnNeverAsk;
import huya.com.anotation.OnShowRationale;
import huya.com.libcommon.permission.PermissionCompat;
import huya.com.libcommon.permission.PermissionTool;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.ui.BaseActivity;
import huya.com.libcommon.view.ui.BaseFragment;
import huya.com.libcommon.widget.CustomClickSpan;

import java.util.HashMap;
import java.util.Map;

/**
 * The location permission outcome reaches the annotated methods near the end of this class,
 * dispatched by the companion OnGrantedListener class by matching the same two-permission array.
 */
@FragmentPermission
public class NikoVerificationCodeLoginFragment extends BaseFragment implements ILoginView, View.OnClickListener{
    /**
     * The host activity, but only when it implements Listener. It is set in onAttach and cleared
     * in onDetach, so every use checks for null and a tap while detached does nothing.
     */
    private Listener mListener;

    @BindView(R.id.et_mobile)
    EditText mEtMobile;

    @BindView(R.id.iv_clear_phone_text)
    ImageView mIvClearText;

    @BindView(R.id.btn_send_code)
    TextView mBtnSendCode;

    @BindView(R.id.ln_root)
    LinearLayout mLnRoot;

    @BindView(R.id.ln_area_code)
    ViewGroup mLnAreaCode;

    @BindView(R.id.iv_flag)
    ImageView mIvFlag;

    @BindView(R.id.tv_area_code)
    TextView mTvAreaCode;

    @BindView(R.id.iv_area_triangle)
    ImageView mIvTriangle;

    @BindView(R.id.tv_area_name)
    TextView mTvAreaName;

    @BindView(R.id.btn_login)
    TextView mBtnToLogin;

    @BindView(R.id.niko_text_agree)
    TextView mTvAgreement;

    @BindView(R.id.niko_check_agree)
    CheckBox mCbAgreement;

    private String mFrom;

    /**
     * Cached area-code table. It stays null until the first AreaCodeUtil.loadAreaCode succeeds;
     * after that, name lookups run synchronously against it.
     */
    private AreaCode mListAreaCode;

    /**
     * Only "from" goes into the arguments here. In onCreate, mobile, area_code and country_code
     * therefore read back as null from the Bundle.
     */
    public static NikoVerificationCodeLoginFragment newInstance(String from) {
        NikoVerificationCodeLoginFragment fragment = new NikoVerificationCodeLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Blocks repeated send-code taps. It is set just before the request goes to the listener and
     * cleared by onSendSmsCodeSuccess or onSendCodeError.
     */
    private boolean isSendingCode = false;

    private String mMobile;
    private String mMode;
    /**
     * Default area pair. onCreate overwrites it whenever arguments exist, then restores 62 and ID
     * together if the area code came back empty.
     */
    private String mAreaCode = "62";
    /**
     * Shown until a table lookup supplies a non-empty name; onUpdateCountryName never replaces it
     * with an empty one.
     */
    private String mCountryName = "Indonesia";
    private String mCountryCode = "ID";
    private static String TAG = "Login_NikoVerificationCodeLoginFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its declared default and mMode stays null, and that
        // null mode is later passed on to the code input screen.
        if(getArguments() == null) {
            return;
        }

        mMobile = getArguments().getString("mobile");
        mAreaCode = getArguments().getString("area_code");
        mCountryCode = getArguments().getString("country_code");
        mFrom = getArguments().getString("from");
        mMode = "verification";

        // The area and country codes are reset as a pair because the flag and name lookups match
        // on both. A non-empty area code arriving with an empty country code is kept as is.
        if(CommonUtil.isEmpty(mAreaCode)) {
            mAreaCode = "62";
            mCountryCode = "ID";
        }
    }

    @Override
    public void onClick(View v) {
        // A background tap hides the keyboard only while the number field is focused;
        // showSoftKeyBoard also returns early on an unfocused field.
        if(v == mLnRoot) {
            if(mEtMobile.isFocused()) {
                showSoftKeyBoard(mEtMobile, false);
            }
        }else if (v == mIvClearText) {
            mEtMobile.setText("");
        }else if(v == mBtnSendCode) {
            // Checks run in order: agreement, then a non-empty number, then the in-flight flag.
            // The two toasts therefore still appear while a request is pending.
            if (!mCbAgreement.isChecked()) {
                ToastUtil.showShort(R.string.niko_agreement_toast);
                return;
            }
            String mobile = mEtMobile.getText().toString();

            if(TextUtils.isEmpty(mobile)) {
                ToastUtil.showShort(R.string.mobile_phone);
                return;
            }

            if(isSendingCode) {
                return;
            }

            // The flag is raised before the listener call, so a second tap during the request
            // returns at the check above.
            isSendingCode = true;

            if(mListener != null) {
                mListener.sendVerifyCode(mAreaCode,  mobile);
            }
        }else if(v == mLnAreaCode) {
            // Request code 1 marks the area picker, whose result onActivityResult reads.
            readyGoForResult(ChooseAreaCodeActivity.class, 1);
        }else if (v == mBtnToLogin) {
            goToAccountPwdLogin();
        }
    }

    private void goToAccountPwdLogin() {
        if(mListener != null) {
            mListener.accountPwdLogin();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        if(activity instanceof Listener) {
            mListener = (Listener)activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail(int resultCode, String message, String userLoginReport) {

    }

    @Override
    public void onLoginToInfoComplete(UserInfoStatusRsp info, long from, String session) {

    }

    /**
     * Sends the number currently in the field, not mMobile, along with the area pair, the server
     * session data, the origin and the mode. The code input screen is opened under request code
     * 100.
     */
    @Override
    public void onSendSmsCodeSuccess(String sessionBytes) {
        isSendingCode = false;
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mEtMobile.getText().toString());
        bundle.putString("area_code", mAreaCode);
        bundle.putString("country_code", mCountryCode);
        bundle.putString("session_data", sessionBytes);
        bundle.putString("from", mFrom);
        bundle.putString("mode", mMode);
        bundle.putInt("show_type", 7);
        readyGoForResult(VerificationCodeInputActivity.class, 100, bundle);
    }

    @Override
    public RxActivityLifeManager getRxActivityLifeManager() {
        // Returns null when the host is not a BaseActivity, so callers get no lifecycle manager in
        // that case.
        FragmentActivity act = getActivity();
        if (act instanceof BaseActivity) {
            return ((BaseActivity) act).getRxActivityLifeManager();
        } else {
            return null;
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return mLnRoot;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void initViewsAndEvents() {
        // In right-to-left layouts the dropdown triangle is mirrored horizontally.
        if (LanguageUtil.isRTL()) {
            mIvTriangle.setScaleX(-1);
        }
        // Draws the argument or default pair at once, before any lookup answers.
        updateCountryCodeUI();

        // Requests both location permissions. The outcome comes back through granted, onDenied,
        // onNeverAsk or onShowRationale.
        PermissionCompat.requestPermission(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION});

        // Queries the area code immediately as well, without waiting for the permission outcome.
        // An empty code leaves the current pair untouched.
        AreaCodeUtil.getAreaCode(getContext(), new AreaCodeUtil.OnGetCountryCodeListener() {
            @Override
            public void onSuccess(String code, String country) {
                if (!CommonUtil.isEmpty(code)) {
                    mAreaCode = code;
                    mCountryCode = country;
                    updateCountryCodeUI();
                }
            }
        });

        mLnRoot.setOnClickListener(this);
        mIvClearText.setOnClickListener(this);
        mBtnSendCode.setOnClickListener(this);
        mLnAreaCode.setOnClickListener(this);
        mBtnToLogin.setOnClickListener(this);

        String preStr = ResourceUtils.getString(R.string.niko_already_has_account);
        String appendStr  = ResourceUtils.getString(R.string.niko_already_has_account_login);
        SpannableString ss = new SpannableString(preStr + appendStr);
        ForegroundColorSpan fcs = new ForegroundColorSpan(0xFF00AEFF);
        // The span runs from the end of preStr to the end of the text, so only appendStr is
        // coloured. For example, a 17-character preStr and a 5-character appendStr give a span
        // over 17 to 22.
        ss.setSpan(fcs, preStr.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mBtnToLogin.setText(ss);

        initUserAgreement();

        mEtMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the field holds text, including text set from
                // code.
                if (s.length() > 0) {
                    mIvClearText.setVisibility(View.VISIBLE);
                } else {
                    mIvClearText.setVisibility(View.GONE);
                }
            }
        });

        mEtMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus hides the icon even when text is present; gaining focus shows it
                // again only if text exists.
                if (hasFocus && mEtMobile.getText().length() > 0) {
                    mIvClearText.setVisibility(View.VISIBLE);
                } else {
                    mIvClearText.setVisibility(View.GONE);
                }
            }
        });

        // Prefills after the watchers are attached, so a passed-in number runs afterTextChanged
        // and shows the clear icon. The caret is then moved to the end of the number.
        mEtMobile.setText(mMobile);
        if(!CommonUtil.isEmpty(mMobile)) {
            mEtMobile.setSelection(mMobile.length());
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!CommonViewUtil.isValidActivity(getActivity())){
                    showSoftKeyBoard(mEtMobile, true);
                }
            }
        }, 150);
    }

    /**
     * Each social login button checks the agreement box first, just like send-code, and then
     * delegates to the host.
     */
    @OnClick(R.id.btn_google)
    void googleClick(){
        if (!mCbAgreement.isChecked()) {
            ToastUtil.showShort(R.string.niko_agreement_toast);
            return;
        }
        if (mListener != null) {
            mListener.googleLogin();
        }
    }

    @OnClick(R.id.btn_facebook)
    void facebookClick(){
        if (!mCbAgreement.isChecked()) {
            ToastUtil.showShort(R.string.niko_agreement_toast);
            return;
        }
        if (mListener != null) {
            mListener.facebookLogin();
        }
    }

    @OnClick(R.id.btn_twitter)
    void twitterClick(){
        if (!mCbAgreement.isChecked()) {
            ToastUtil.showShort(R.string.niko_agreement_toast);
            return;
        }
        if (mListener != null) {
            mListener.twitterLogin();
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_fragment_verification_code_login;
    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    /**
     * Acts only on a field that already has focus. Showing forces the input method open with both
     * toggleSoftInput and showSoftInput, while hiding closes it through the field's window token.
     * setFocusableInTouchMode follows the show flag, so hiding also stops the field from taking
     * focus by touch until it is shown again.
     */
    private void showSoftKeyBoard(EditText etInput, boolean show) {
        if (etInput == null || !etInput.isFocused()) {
            return;
        }

        if (getContext() == null) {
            return;
        }

        etInput.setFocusableInTouchMode(show);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!show) {
            imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
        } else {
            etInput.requestFocus();
            imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            imm.showSoftInput(etInput, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * Redraws the area row from the current fields: the code with a plus prefix (for example "+
     * 62"), the country name through the cached table, and the flag resolved from both codes. The
     * null checks let it run when the views are not bound.
     */
    private void updateCountryCodeUI() {
        if (mTvAreaCode != null) {
            mTvAreaCode.setText("+ " + mAreaCode);
        }

        getCountryNameByCode(mAreaCode, mCountryCode);

        int resId = CountryUtil.getFlagDrawableRes(mAreaCode, mCountryCode);
        if(mIvFlag != null) {
            mIvFlag.setImageResource(resId);
        }
    }

    /**
     * An empty name keeps the previous mCountryName, which starts as Indonesia.
     */
    public void onUpdateCountryName(String countryName) {
        if (!TextUtils.isEmpty(countryName)) {
            mCountryName = countryName;
        }

        if (mTvAreaName != null) {
            mTvAreaName.setText(mCountryName);
        }
    }


    /**
     * The first call loads the table asynchronously and does the lookup in the callback; later
     * calls use the cached table. A load error leaves the name unchanged, and the cache stays
     * null, so the next call loads again.
     */
    public void getCountryNameByCode(String codeArea, String codeCountry) {
        if (mListAreaCode != null) {
            loadCountryNameByCode(codeArea, codeCountry);
        } else {
            AreaCodeUtil.loadAreaCode(new AreaCodeUtil.OnLoadListener() {
                @Override
                public void onSuccess(AreaCode listAreaCode) {
                    mListAreaCode = listAreaCode;
                    loadCountryNameByCode(codeArea, codeCountry);
                }

                @Override
                public void onError(String error) {

                }
            });
        }
    }

    /**
     * Both codes must match because one area code can belong to several countries. With no match
     * the name is unchanged; with several matches the last one is shown.
     */
    private void loadCountryNameByCode(String codeArea, String codeCountry) {
        for (AreaCode.Data data : mListAreaCode.data) {
            if (TextUtils.equals(data.code, codeArea) && TextUtils.equals(data.countryCode, codeCountry)) {
                onUpdateCountryName(data.name);
            }
        }
    }

    private void readyGoForResult(Class<?> clazz, int requestCode) {
        readyGoForResult(clazz, requestCode, null);
    }

    /**
     * Does nothing when the fragment has no context. Results return to this fragment's
     * onActivityResult because the fragment itself starts the activity.
     */
    private void readyGoForResult(Class<?> clazz, int requestCode, Bundle extras) {
        Context context = getContext();
        if(context == null) {
            return;
        }
        Intent intent = new Intent(context, clazz);
        if(extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 100 is the code input screen. Any result finishes the host with that result
        // code, except when the returned intent sets cancel_from_input_code; then the user stays
        // on this screen.
        if(requestCode == 100) {
            if(resultCode == Activity.RESULT_OK) {
                if(getActivity() != null) {
                    getActivity().setResult(resultCode);
                    getActivity().finish();
                }
            }else {
                boolean cancelFromInputCode = false;
                if(data != null) {
                    cancelFromInputCode = data.getBooleanExtra("cancel_from_input_code", false);
                }
                if(!cancelFromInputCode) {
                    if(getActivity() != null) {
                        getActivity().setResult(resultCode);
                        getActivity().finish();
                    }
                }
            }
        }

        // Request 1 is the area picker. A cancelled picker with no data, or a result missing
        // either code, leaves the current pair as is.
        if (requestCode == 1 && data != null) {
            String areaCode = data.getStringExtra("area_code");
            String countryCode = data.getStringExtra("country_code");
            if (TextUtils.isEmpty(areaCode) || TextUtils.isEmpty(countryCode)) {
                return;
            }
            this.mAreaCode = areaCode;
            this.mCountryCode = countryCode;
            updateCountryCodeUI();
        }
    }

    @OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onShowRationale(){
    }

    @OnGranted({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void granted(){
        updateCountryCode();
    }

    @OnDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onDenied(){
        if (getActivity() == null) {
            return;
        }

        new CommonDialog(getActivity())
                .setShowType(1)
                .setMessage(ResourceUtils.getString(R.string.ios_gps))
                .setPositiveButtonText(ResourceUtils.getString(R.string.avatar_authority_popup_button1))
                .setOutsideCancelable(false)
                .setDialogListener(new CommonDialog.NormalDialogListener() {

                    @Override
                    public void onPositiveButtonClick(View v) {
                        if (getActivity() == null) {
                            return;
                        }
                        // Tries the permission settings screen first, and opens the app detail
                        // page only when that call reports failure.
                        boolean permissionSetting = PermissionTool.gotoPermissionSetting(getActivity());
                        if (!permissionSetting) {
                            PermissionTool.gotoAppDetailSetting(getActivity(), getActivity().getPackageName());
                        }
                    }

                    @Override
                    public void onNegativeButtonClick(View v) {

                    }

                    @Override
                    public void onDismiss(int showType) {
                        updateCountryCode();
                    }
                })
                .show();
    }

    @OnNeverAsk({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onNeverAsk(){
        updateCountryCode();
    }

    /**
     * Same lookup as at view setup, skipped when the fragment is detached. An empty code keeps the
     * current pair.
     */
    private void updateCountryCode() {
        if (getContext() == null) {
            return;
        }

        AreaCodeUtil.getAreaCode(getContext(), new AreaCodeUtil.OnGetCountryCodeListener() {
            @Override
            public void onSuccess(String code, String country) {
                if (!CommonUtil.isEmpty(code)) {
                    mAreaCode = code;
                    mCountryCode = country;
                    updateCountryCodeUI();
                }
            }
        });
    }

    /**
     * Shows the mapped error text and clears the in-flight flag so another code can be requested.
     */
    @Override
    public void onSendCodeError(int resultCode, String message) {
        ToastUtil.showShort(getErrorMessage(resultCode, message));
        isSendingCode = false;
        Map<String, String> eventParams = new HashMap<>();
        String result = "";
        switch (resultCode) {
            case 2002:
                result = "already_registered";
                break;
            case 50003:
            case 50004:
                result = "network_anomaly";
                break;
            case 210003:
                result = "too_many_mistakes";
                break;
            default:
                result = "other[" + resultCode + "]";
                break;
        }
        eventParams.put("result", result);
    }



    /**
     * Codes 50003, 50004, 500 and 59999 show a generic retry text. Any other code, for example
     * 2002, returns the server message unchanged.
     */
    protected String getErrorMessage(int resultCode, String message) {
        if (resultCode == 50003
                || resultCode == 50004
                || resultCode == 500 || resultCode == 59999) {
            return ResourceUtils.getString(R.string.try_again);
        }
        return message;
    }

    /**
     * Implemented by the host activity to carry out what this screen collects. sendVerifyCode
     * receives the area code without a plus sign (such as "62") and the raw field text.
     */
    public interface Listener {
        void sendVerifyCode(String area, String mobile);

        void accountPwdLogin();

        void facebookLogin();

        void twitterLogin();

        void googleLogin();

    }

    /**
     * Formats the three link names into the prompt, then makes each name open its web page, using
     * the name as the page title.
     */
    private void initUserAgreement() {
        String userProtocolStr = ResourceUtils.getString(R.string.niko_agreement_prompt);
        String anchorAgreement = ResourceUtils.getString(R.string.niko_agreement_anchor);
        String userAgreement = ResourceUtils.getString(R.string.niko_agreement_user);
        String privacyPolicy = ResourceUtils.getString(R.string.niko_agreement_private);
        // The spaces are appended inside the format arguments, so they appear in the text but fall
        // outside each linked range.
        userProtocolStr = String.format(userProtocolStr, anchorAgreement + "  ", userAgreement + "  ", privacyPolicy);
        SpannableString ss = new SpannableString(userProtocolStr);

        int startIndex = userProtocolStr.indexOf(anchorAgreement);
        int endIndex = startIndex + anchorAgreement.length();
        // Each clickable span covers the first place its anchor text appears. The two spaces added
        // after anchorAgreement and userAgreement keep the three anchors apart in the formatted
        // text.
        CustomClickSpan cs1 = new CustomClickSpan(0xFF00AEFF, true) {
            @Override
            public void onClick(View widget) {
                WebBrowserActivity.launch(getContext(), UrlUtil.getHostProtocolUrl(), anchorAgreement);
            }
        };
        ss.setSpan(cs1, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        startIndex = userProtocolStr.indexOf(userAgreement);
        endIndex = startIndex + userAgreement.length();
        cs1 = new CustomClickSpan(0xFF00AEFF, true) {
            @Override
            public void onClick(View widget) {
                WebBrowserActivity.launch(getContext(), UrlUtil.getUserProtocolUrl(), userAgreement);
            }
        };
        ss.setSpan(cs1, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        startIndex = userProtocolStr.indexOf(privacyPolicy);
        endIndex = startIndex + privacyPolicy.length();
        cs1 = new CustomClickSpan(0xFF00AEFF, true) {
            @Override
            public void onClick(View widget) {
                WebBrowserActivity.launch(getContext(), UrlUtil.getUserPrivacyUrl(), privacyPolicy);
            }
        };
        ss.setSpan(cs1, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A link movement method is required for the click spans to receive taps.
        mTvAgreement.setMovementMethod(new FixedLinkMovementMethod());
        mTvAgreement.setText(ss);
    }

    @Override
    public AbsBasePresenter createPresenter() {
        return null;
    }
}
