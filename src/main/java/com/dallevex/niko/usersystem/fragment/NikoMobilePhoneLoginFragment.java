/*
 * Shows a phone-number and SMS-code login form and hands every real action to a host that
 * implements Listener: the three social logins, sending the code, and submitting the login. The
 * area code starts from built-in defaults. It can be replaced by the location-based lookup that
 * follows the location permission request in initViewsAndEvents, or by the picker result in
 * onActivityResult. Either way updateCountryCodeUI refreshes the prefix and flag, then loads the
 * country name asynchronously and caches the area list for later lookups. Sending a code disables
 * the send link until an error comes back or a 60-second countdown started by onSendSmsCodeSuccess
 * finishes.
 */
package com.dallevex.niko.usersystem.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.UserInfoStatusRsp;
import com.dallevex.niko.R;
import com.dallevex.niko.R2;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.base.utils.SystemUI;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.base.view.manager.rxmanager.RxActivityLifeManager;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.basebiz.common.LanguageUtil;
import com.dallevex.niko.common.location.GoogleLocationMgr;
import com.dallevex.niko.common.utils.CountryUtil;
import com.dallevex.niko.common.widget.CommonDialog;
import com.dallevex.niko.usersystem.bean.AreaCode;
import com.dallevex.niko.usersystem.login.activity.ChooseAreaCodeActivity;
import com.dallevex.niko.usersystem.login.util.AreaCodeUtil;
import com.dallevex.niko.usersystem.login.view.ILoginView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import huya.com.anotation.FragmentPermission;
import huya.com.anotation.OnDenied;
import huya.com.anotation.OnGranted;
import huya.com.anotation.OnNeverAsk;
import huya.com.anotation.OnShowRationale;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.permission.PermissionCompat;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.utils.RxThreadComposeUtil;
import huya.com.libcommon.view.ui.BaseActivity;
import huya.com.libcommon.view.ui.BaseFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 手机号登录的Fragment
 */
@Deprecated
@FragmentPermission
public class NikoMobilePhoneLoginFragment extends BaseFragment implements ILoginView, View.OnClickListener {
    /**
     * Preference file and key whose stored string prefills the mobile field in initViewsAndEvents.
     */
    private static final String KEY_MOBILE_CONFIG = "pwd_config";
    private static final String KEY_MOBILE = "key_pwd";
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.iv_clear_phone_text)
    ImageView mIvClearPhone;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.niko_login_verify_code)
    EditText mEtVerifyCode;
    @BindView(R.id.tv_area_name)
    TextView mTvAreaName;
    @BindView(R.id.iv_flag)
    ImageView mIvFlag;
    @BindView(R.id.tv_area_code)
    TextView mTvAreaCode;
    @BindView(R.id.iv_area_triangle)
    ImageView mIvTriangle;
    @BindView(R.id.niko_login_send_verify_code)
    TextView mTvSendVerifyCode;
    /**
     * Set only when the host context implements Listener, and cleared on detach. While it is null,
     * the social, send-code and login clicks reach no one.
     */
    private Listener mListener;
    /**
     * These defaults are what updateCountryCodeUI shows first. They stay until the location lookup
     * or the picker supplies a non-empty code.
     */
    private String mAreaCode = "62";
    private String mCountryName = "Indonesia";
    private String mCountryCode = "ID";
    /**
     * Area list cached by getCountryNameByCode after its first successful load, so later name
     * lookups skip the load.
     */
    private AreaCode mListAreaCode;

    /**
     * Puts a touch listener on the base layout's root view that hides the keyboard when a press
     * lands outside the focused text field. If the base class returns no view, no listener is set.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            view.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (getActivity() != null) {
                        View focusedView = getActivity().getCurrentFocus();
                        if (isShouldHideKeyboard(focusedView, event)) {
                            hideKeyboard();
                        }
                    }
                }
                // Returning true consumes every touch that reaches the root. Without it, later
                // events of the gesture would not be delivered to this listener.
                return true;
            });
        }
        return view;
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * on-window rectangle. Edges count as outside because the comparisons are strict. Any other
     * focused view, or none, gives false.
     */
    private boolean isShouldHideKeyboard(View view, MotionEvent event) {
        if (view != null && (view instanceof EditText)) {
            int[] l = {0, 0};
            view.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + view.getHeight(),
                    right = left + view.getWidth();
            // Example: a field at window x 40 with width 200 spans 40 to 240. A touch at x 250 is
            // outside, so the method returns true and the keyboard is hidden.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * Uses the decor view's token, so this hides the keyboard whichever field owns focus.
     */
    private void hideKeyboard() {
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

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
        return R.layout.fragment_login_mobile_phone;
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

    @OnClick(R2.id.iv_clear_phone_text)
    void onClearPhoneClick() {
        mEtMobile.setText("");
    }

    @OnClick(R2.id.ll_area)
    void chooseAreaCodeClick() {
        // Hides the keyboard for both fields before leaving for the picker, so it does not linger
        // over the next screen.
        showSoftKeyBoard(mEtMobile, false);
        showSoftKeyBoard(mEtVerifyCode, false);
        Intent intent = new Intent(getContext(), ChooseAreaCodeActivity.class);
        // Request code 1 is what onActivityResult checks before reading the chosen area.
        startActivityForResult(intent, 1);
    }

    @OnClick(R2.id.ibtn_google)
    void googleClick() {
        if (mListener != null) {
            mListener.googleLogin();
        }
    }

    @OnClick(R2.id.ibtn_facebook)
    void facebookClick() {
        if (mListener != null) {
            mListener.facebookLogin();
        }
    }

    @OnClick(R2.id.ibtn_twitter)
    void twitterClick() {
        if (mListener != null) {
            mListener.twitterLogin();
        }
    }

    @OnClick(R2.id.niko_login_send_verify_code)
    void sendVerifyCodeClick() {
        String mobile = mEtMobile.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showShort(R.string.mobile_phone);
            return;
        }
        // The send link is disabled before the request. It is enabled again only by
        // onSendCodeError or by the completion of the countdown.
        mTvSendVerifyCode.setEnabled(false);
        if (mListener != null) {
            mListener.sendVerifyCode(mAreaCode, mobile);
        }
    }

    @Override
    public RxActivityLifeManager getRxActivityLifeManager() {
        // Returns null when the host activity is not a BaseActivity.
        return getActivity() instanceof BaseActivity ? ((BaseActivity) getActivity()).getRxActivityLifeManager() : null;
    }

    /**
     * Login results are not handled here. Only the SMS send outcome drives this fragment's UI.
     */
    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginToInfoComplete(UserInfoStatusRsp userInfoStatusRsp, long uid, String token) {

    }

    @Override
    public void onLoginFail(int code, String msg, String set_pwd) {

    }

    @Override
    public void onSendSmsCodeSuccess(String set_pwd) {
        startSendSmsCountDown();
    }

    /**
     * The view may already be unbound when the result arrives, so the null check guards the reset.
     * The link text becomes "send again" and the link is enabled again.
     */
    @Override
    public void onSendCodeError(int code, String msg) {
        if (mTvSendVerifyCode == null) {
            return;
        }
        mTvSendVerifyCode.setText(R.string.niko_login_account_send_again);
        mTvSendVerifyCode.setEnabled(true);
    }

    private void startSendSmsCountDown() {
        // intervalRange(1, 60, 0, 1s) emits 1 through 60, the first one at once and then one each
        // second, on an IO scheduler. The results are observed on the main thread and the chain
        // stops when the fragment is destroyed.
        addDisposable(Observable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(
                        count -> {
                            if (mTvSendVerifyCode == null) {
                                return;
                            }
                            StringBuffer sb = new StringBuffer();
                            // The label shows 60 minus count, so it goes from 59 down to 0. For
                            // example, the first tick, count 1, shows "(59)".
                            sb.append(ResourceUtils.getString(R.string.niko_login_account_send_again)).append("(").append(60 - count).append(")");
                            mTvSendVerifyCode.setText(sb);
                        }, throwable -> {

                        }, () -> {
                            // Runs after the 60th tick: it restores the plain label and lets the
                            // user request another code. Errors in the interval are swallowed
                            // without resetting the link.
                            if (mTvSendVerifyCode == null) {
                                return;
                            }
                            mTvSendVerifyCode.setText(R.string.niko_login_account_send_again);
                            mTvSendVerifyCode.setEnabled(true);
                        }
                ));
    }

    /**
     * Reached from the login button and from the DONE action on the verify code field. Both paths
     * hide the keyboard and validate before delegating.
     */
    @OnClick(R2.id.btn_login)
    void loginClick() {
        showSoftKeyBoard(mEtMobile, false);
        showSoftKeyBoard(mEtVerifyCode, false);
        SystemUI.hideSoftKeyBoard(getActivity());

        String mobile = mEtMobile.getText().toString();
        // An empty phone number shows a toast and logs a click event with result "no_phone". An
        // empty verify code later only shows a toast and logs nothing.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showShort(R.string.mobile_phone);

            //埋点事件
            Map<String, String> extra = new HashMap<>();
            extra.put("result", "no_phone");
            NikoTrackerManager.getInstance().onEvent(EventEnum.LOGIN_LOGINBT_CLICK, extra);
            return;
        }

        String verifyCode = mEtVerifyCode.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.showShort(R.string.input_code);
            return;
        }

        // The area code passed here is whatever the lookup or the picker last stored, or the
        // default.
        if (mListener != null) {
            mListener.onMobilePhoneLogin(mAreaCode, mobile, verifyCode);
        }
    }

    /**
     * Nothing is shown for the rationale case.
     */
    @OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onShowRationale() {
    }

    /**
     * Once location is granted, the area code is looked up again and a location fix is requested
     * from the location manager.
     */
    @OnGranted({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void granted() {
        updateCountryCode();
        updateLocationInfo();
    }

    /**
     * The dialog has no cancel-on-outside-touch. Its positive button asks for the same permission
     * pair again, and any dismissal falls back to the area code lookup without location.
     */
    @OnDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onDenied() {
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
                    public void onPositiveButtonClick(View view) {
                        // The array order must stay fine-then-coarse, because the companion
                        // listener routes results only for that exact order.
                        PermissionCompat.requestPermission(NikoMobilePhoneLoginFragment.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION});
                    }

                    @Override
                    public void onNegativeButtonClick(View view) {

                    }

                    @Override
                    public void onDismiss(int dismissType) {
                        updateCountryCode();
                    }
                }).show();
    }

    /**
     * When the user has chosen never to be asked again, only the area code lookup runs and no
     * dialog is shown.
     */
    @OnNeverAsk({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onNeverAsk() {
        updateCountryCode();
    }

    /**
     * Asks AreaCodeUtil for the area and country codes. An empty code leaves the current selection
     * and UI unchanged.
     */
    private void updateCountryCode() {
        AreaCodeUtil.getAreaCode(getContext(), new AreaCodeUtil.OnGetCountryCodeListener() {
            @Override
            public void onSuccess(String code, String countryCode) {
                if (CommonUtil.isEmpty(code)) {
                    return;
                }
                mAreaCode = code;
                mCountryCode = countryCode;
                updateCountryCodeUI();
            }
        });
    }

    /**
     * Refreshes synchronously the parts that need no lookup: the "+" prefix text and the flag
     * resource chosen by both codes. The country name arrives later through getCountryNameByCode.
     */
    private void updateCountryCodeUI() {
        if (mTvAreaCode != null) {
            mTvAreaCode.setText("+" + mAreaCode);
        }
        getCountryNameByCode(mAreaCode, mCountryCode);
        int iconId = CountryUtil.getFlagDrawableRes(mAreaCode, mCountryCode);
        if (mIvFlag != null) {
            mIvFlag.setImageResource(iconId);
        }
    }

    /**
     * An empty name keeps the previous mCountryName, but the label is still rewritten with it. The
     * view null check covers calls that arrive after the view is gone.
     */
    public void onUpdateCountryName(String name) {
        if (!TextUtils.isEmpty(name)) {
            mCountryName = name;
        }
        if (mTvAreaName != null) {
            mTvAreaName.setText(mCountryName);
        }
    }

    /**
     * Uses the cached area list when it exists. Otherwise it loads the list off the main thread,
     * caches it, then resolves the name. The load stops at DESTROY_VIEW, and failures are only
     * logged.
     */
    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    public void getCountryNameByCode(final String code, final String countryCode) {
        if (mListAreaCode != null) {
            loadCountryNameByCode(code, countryCode);
        } else {
            AreaCodeUtil.loadAreaCode().compose(RxThreadComposeUtil.applySchedulers())
                    .compose(getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(areaCode -> {
                        mListAreaCode = areaCode;
                        loadCountryNameByCode(code, countryCode);
                    }, e -> LogUtils.e(e));
        }
    }

    /**
     * Scans every entry and updates the name for each one whose area code and country code both
     * match. If several match, the last one wins. If none match, the name is left as it was.
     */
    private void loadCountryNameByCode(String code, String countryCode) {
        for (AreaCode.Data data : mListAreaCode.data) {
            if (TextUtils.equals(data.code, code) && TextUtils.equals(data.countryCode, countryCode)) {
                onUpdateCountryName(data.name);
            }
        }
    }

    /**
     * Only starts the location request here. This fragment does not read the result.
     */
    @SuppressLint("CheckResult")
    private void updateLocationInfo() {
        GoogleLocationMgr.instance().locate(getActivity());
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    public AbsBasePresenter createPresenter() {
        return null;
    }

    /**
     * Order matters here. The default or current codes are shown first, then the location
     * permission request may replace them. The text watchers are added before the stored number is
     * set, so prefilling already updates the clear icon and the button state.
     */
    @Override
    protected void initViewsAndEvents() {
        if (LanguageUtil.isRTL()) {
            // Mirrors the dropdown triangle for right-to-left layouts.
            mIvTriangle.setScaleX(-1);
        }

        updateCountryCodeUI();
        PermissionCompat.requestPermission(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION});
        mEtMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the field has text. Every edit also rechecks
                // whether login can be enabled.
                if (s.length() > 0) {
                    mIvClearPhone.setVisibility(View.VISIBLE);
                } else {
                    mIvClearPhone.setVisibility(View.GONE);
                }
                updateLoginButtonEnable();
            }
        });

        mEtMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The icon is visible only while the field is both focused and non-empty. Losing
                // focus also hides the keyboard for this field.
                if (hasFocus) {
                    if (mEtMobile.getText().length() > 0) {
                        mIvClearPhone.setVisibility(View.VISIBLE);
                    } else {
                        mIvClearPhone.setVisibility(View.GONE);
                    }
                } else {
                    mIvClearPhone.setVisibility(View.GONE);
                }
                if (!hasFocus) {
                    showSoftKeyBoard(mEtMobile, false);
                }
            }
        });

        mEtMobile.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // NEXT moves focus to the verify code field and shows its keyboard. Other actions
                // return false, so they keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    mEtVerifyCode.requestFocus();
                    showSoftKeyBoard(mEtVerifyCode, true);
                    return true;
                }
                return false;
            }
        });
        // Prefills the last stored number and places the cursor at its end. An empty stored value
        // leaves the field empty.
        String pwdConfig = SharedPreferenceManager.ReadStringPreferences(KEY_MOBILE_CONFIG, KEY_MOBILE, "");
        mEtMobile.setText(pwdConfig);
        mEtMobile.requestFocus();
        if (!TextUtils.isEmpty(pwdConfig) && pwdConfig.length() > 0) {
            mEtMobile.setSelection(pwdConfig.length());
        }

        mEtVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButtonEnable();
            }
        });


        mEtVerifyCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    loginClick();
                    return true;
                }
                return false;
            }
        });
        // Sets the starting button state even if no watcher has fired.
        updateLoginButtonEnable();
        mEtMobile.setOnClickListener(this);
        mEtVerifyCode.setOnClickListener(this);
    }

    /**
     * The login button is enabled only when both fields are non-empty. The null check skips calls
     * made while any of the three views is unbound.
     */
    private void updateLoginButtonEnable() {
        if (mEtMobile == null || mEtVerifyCode == null || mBtnLogin == null) {
            return;
        }
        String mobile = mEtMobile.getText().toString();
        String verifyCode = mEtVerifyCode.getText().toString();
        if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(verifyCode)) {
            mBtnLogin.setEnabled(true);
        } else {
            mBtnLogin.setEnabled(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides any keyboard still attached to the mobile field's window after the base teardown.
        showSoftKeyBoard(mEtMobile, false);
    }

    /**
     * Accepts only an OK result for request 1 that carries data. An empty "area_code" extra keeps
     * the previous selection, although the country code extra is read alongside it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            if (resultCode == Activity.RESULT_OK && requestCode == 1) {
                String code = data.getStringExtra("area_code");
                String countryCode = data.getStringExtra("country_code");
                if (!TextUtils.isEmpty(code)) {
                    mAreaCode = code;
                    mCountryCode = countryCode;
                    updateCountryCodeUI();

                    // After a 150 ms delay on the main thread, focus goes back to the mobile field
                    // and its keyboard is shown.
                    new Handler().postDelayed(() -> {
                        if (CommonViewUtil.isValidActivity(getActivity())) {
                            return;
                        }
                        if (mEtMobile != null) {
                            mEtMobile.requestFocus();
                            showSoftKeyBoard(mEtMobile, true);
                        }
                    }, 150);


                }
            }
        }
        // The base class is called for every result, including ones that are not handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onBackPress() {
        showSoftKeyBoard(mEtMobile, false);
        showSoftKeyBoard(mEtVerifyCode, false);
        return super.onBackPress();
    }

    /**
     * Does nothing without a field, an activity or an input method manager. Hiding uses the
     * field's own window token. Showing first gives the field focus, then toggles and force-shows
     * the keyboard.
     */
    private void showSoftKeyBoard(EditText et, boolean isShow) {
        if (et == null || getActivity() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (!isShow) {
                imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
            } else {
                et.requestFocus();
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                imm.showSoftInput(et, InputMethodManager.SHOW_FORCED);
            }
        }
    }


    /**
     * A tap shows the keyboard only when the tapped field is not yet focused.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.et_mobile) {
            if (!mEtMobile.isFocused())
                showSoftKeyBoard(mEtMobile, true);
        } else if (id == R.id.niko_login_verify_code) {
            if (!mEtVerifyCode.isFocused())
                showSoftKeyBoard(mEtVerifyCode, true);
        }
    }

    /**
     * Logs the click, then performs a back press on the host when it is a BaseActivity. Other
     * hosts only get the event logged.
     */
    @OnClick(R2.id.niko_login_account)
    void onAccountClick() {

        //埋点事件
        NikoTrackerManager.getInstance().onEvent(EventEnum.LOGIN_PHONENUM_BUTTON_CLICK);

        Activity activity = getActivity();
        if (!(activity instanceof BaseActivity)) {
            return;
        }
        BaseActivity baseActivity = (BaseActivity) activity;
        baseActivity.onBackPressed();
    }

    /**
     * Contract the host activity must implement to receive this fragment's actions. Area codes are
     * passed without the "+" prefix.
     */
    public interface Listener {

        void googleLogin();

        void facebookLogin();

        void twitterLogin();

        void sendVerifyCode(String areaCode, String mobile);

        void onMobilePhoneLogin(String areaCode, String mobile, String authCode);

    }
}
