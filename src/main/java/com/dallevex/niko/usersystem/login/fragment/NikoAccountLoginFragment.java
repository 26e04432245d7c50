/*
 * Collects a phone number and password and hands them to the host through Listener; the fragment
 * creates no presenter and performs no login itself. The area and country codes start at defaults,
 * then are replaced by AreaCodeUtil once the location permission request gets any answer, or by
 * ChooseAreaCodeActivity's result. Each change calls updateCountryCodeUI, which redraws the code
 * and flag at once and fills in the country name once the area-code list loads. When permission is
 * granted, a location fix is also requested.
 */
package com.dallevex.niko.usersystem.login.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.SystemUI;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.basebiz.common.LanguageUtil;
import com.dallevex.niko.common.location.GoogleLocationMgr;
import com.dallevex.niko.common.utils.CountryUtil;
import com.dallevex.niko.usersystem.bean.AreaCode;
import com.dallevex.niko.usersystem.login.activity.ChooseAreaCodeActivity;
import com.dallevex.niko.usersystem.login.util.AreaCodeUtil;

import huya.com.anotation.FragmentPermission;
import huya.com.anotation.OnDenied;
import huya.com.anotation.OnGranted;
import huya.com.anotation.OnNeverAsk;
import huya.com.anotation.OnShowRationale;
import huya.com.libcommon.permission.PermissionCompat;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.ui.BaseFragment;

/**
 * Login with a phone number and a password. The area code starts from the location and can be
 * picked; the host does the login.
 */
@FragmentPermission
public class NikoAccountLoginFragment extends BaseFragment {

    /**
     * Request code for ChooseAreaCodeActivity, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_AREA = 1;

    EditText mEtMobile;
    ImageView mIvFlag;
    TextView mTvAreaName;
    TextView mTvAreaCode;
    ImageView mIvClearPhone;
    TextView mBtnLogin;
    TextView mTvMobilePhoneLogin;
    TextView mTvForgetPassword;
    EditText mEtPassword;
    ToggleButton mBtnLock;
    ImageView mIvClearPassword;
    ImageView mIvTriangle;
    CheckBox mCbAgreement;
    TextView mTvAgreement;

    /**
     * Set only when the attaching context implements Listener and cleared in onDetach, so every
     * click checks it and does nothing without it.
     */
    private Listener mListener;
    /**
     * Used until the location or the area picker supplies a code; the flag and the name are looked
     * up by both codes.
     */
    private String mAreaCode = "62";
    /**
     * Replaced together with mAreaCode; the picker's result leaves it null if "country_code" is
     * missing.
     */
    private String mCountryCode = "ID";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Listener) {
            mListener = (Listener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_login_account;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onNetworkConnected(int netWorkType) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }

    @Override
    public AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        if (LanguageUtil.isRTL()) {
            // Mirrors the triangle for right-to-left languages.
            mIvTriangle.setScaleX(-1);
        }
        // Draws the default codes before any lookup answers.
        updateCountryCodeUI();
        mBtnLock.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checked shows the password as plain text; the selection is then moved to the end so
            // the cursor stays after the last character.
            mEtPassword.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance()
                    : PasswordTransformationMethod.getInstance());
            mEtPassword.setSelection(mEtPassword.getText().length());
        });
        // The outcome comes back through the annotated methods below; granted, denied and
        // never-ask all call updateCountryCode, so the code lookup runs whatever the user answers.
        PermissionCompat.requestPermission(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION});
    }

    void onClearPhoneClick() {
        mEtMobile.setText("");
    }

    void onClearPswClick() {
        mEtPassword.setText("");
    }

    void chooseAreaCodeClick() {
        startActivityForResult(new Intent(getContext(), ChooseAreaCodeActivity.class), REQUEST_CODE_AREA);
    }

    void loginClick() {
        SystemUI.hideSoftKeyBoard(getActivity());
        // Checks run in order: agreement, then phone, then password, and only the first failure is
        // shown; the keyboard is hidden first in every case.
        if (!mCbAgreement.isChecked()) {
            ToastUtil.showShort(R.string.niko_agreement_toast);
            return;
        }
        String mobile = mEtMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showShort(R.string.mobile_phone);
            return;
        }
        // The password is not trimmed, unlike the phone number.
        String password = mEtPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShort(R.string.niko_please_set_psw);
            return;
        }
        if (mListener != null) {
            mListener.onAccountPwdLogin(mAreaCode, mobile, password);
        }
    }

    void mobilePhoneLoginClick() {
        if (mListener != null) {
            mListener.onSwitchVerificationCodeLogin();
        }
    }

    void forgetPasswordClick() {
        if (mListener != null) {
            // Passes whatever phone is typed so far, possibly an empty string.
            mListener.onSwitchForgetPassword(mEtMobile.getText().toString().trim());
        }
    }

    void googleClick() {
        if (mListener != null) {
            mListener.googleLogin();
        }
    }

    void facebookClick() {
        if (mListener != null) {
            mListener.facebookLogin();
        }
    }

    void twitterClick() {
        if (mListener != null) {
            mListener.twitterLogin();
        }
    }

    @OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onShowRationale() {
    }

    @OnGranted({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void granted() {
        // The area code is looked up before locating; this class does not read locate's result.
        updateCountryCode();
        GoogleLocationMgr.instance().locate(getActivity());
    }

    @OnDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onDenied() {
        updateCountryCode();
    }

    @OnNeverAsk({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onNeverAsk() {
        updateCountryCode();
    }

    private void updateCountryCode() {
        AreaCodeUtil.getAreaCode(getContext(), new AreaCodeUtil.OnGetCountryCodeListener() {
            @Override
            public void onSuccess(String code, String countryCode) {
                // An empty code from the lookup leaves the current values; otherwise both codes
                // are replaced and the UI redrawn.
                if (TextUtils.isEmpty(code)) {
                    return;
                }
                mAreaCode = code;
                mCountryCode = countryCode;
                updateCountryCodeUI();
            }
        });
    }

    /**
     * Views may be unbound when this runs from a callback, hence the null checks.
     */
    private void updateCountryCodeUI() {
        if (mTvAreaCode != null) {
            mTvAreaCode.setText("+" + mAreaCode);
        }
        if (mIvFlag != null) {
            mIvFlag.setImageResource(CountryUtil.getFlagDrawableRes(mAreaCode, mCountryCode));
        }
        // The name needs the full list, so it is set from loadAreaCode's callback and may appear
        // after the code and flag.
        AreaCodeUtil.loadAreaCode(new AreaCodeUtil.OnLoadListener() {
            @Override
            public void onSuccess(AreaCode areaCode) {
                if (mTvAreaName == null || areaCode == null || areaCode.data == null) {
                    return;
                }
                // A row must match both codes, since one area code can be shared by several
                // countries, for example 1 for both US and CA. The loop does not stop at a match,
                // so the last matching row wins.
                for (AreaCode.Data data : areaCode.data) {
                    if (TextUtils.equals(data.code, mAreaCode) && TextUtils.equals(data.countryCode, mCountryCode)) {
                        mTvAreaName.setText(data.name);
                    }
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This also takes "country_code", which is null if the extra is missing; then no row's
        // name matches unless that row's countryCode is null too.
        if (requestCode == REQUEST_CODE_AREA && resultCode == Activity.RESULT_OK && data != null) {
            String code = data.getStringExtra("area_code");
            if (!TextUtils.isEmpty(code)) {
                mAreaCode = code;
                mCountryCode = data.getStringExtra("country_code");
                updateCountryCodeUI();
            }
        }
    }

    /**
     * Implemented by the hosting context; doing the login and switching screens are left to the
     * host.
     */
    public interface Listener {
        void onAccountPwdLogin(String areaCode, String mobile, String password);

        void onSwitchVerificationCodeLogin();

        void onSwitchForgetPassword(String mobile);

        void googleLogin();

        void facebookLogin();

        void twitterLogin();
    }
}
