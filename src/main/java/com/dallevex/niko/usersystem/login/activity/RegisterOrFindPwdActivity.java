/*
 * Drives the password reset with two presenters. The inherited presenter sends and checks the SMS
 * code. mSetupPresenter, attached by hand in initViewsAndEvents and released in onDestroy, then
 * sets the password. Confirm checks that phone, code and password are filled in and asks for
 * verification; only verifySmsCodeSuccessOfForgetPsw starts the setup call, reading the fields
 * again at that moment. Every setup success ends the screen with RESULT_OK through done, and every
 * failure of these flows goes through showFailure. The area code can be replaced by
 * ChooseAreaCodeActivity's result or by AreaCodeUtil's lookup, whichever answers last.
 */
package com.dallevex.niko.usersystem.login.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.Show.UserInfoStatusRsp;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.usersystem.login.presenter.AbsAccountSetupPswPresenter;
import com.dallevex.niko.usersystem.login.presenter.AbsAccountVerifySmsPresenter;
import com.dallevex.niko.usersystem.login.presenter.impl.AccountPresenterSetupPswImpl;
import com.dallevex.niko.usersystem.login.presenter.impl.AccountPresenterVerifySmsImpl;
import com.dallevex.niko.usersystem.login.util.AreaCodeUtil;
import com.dallevex.niko.usersystem.login.view.IAccountSetupPswView;
import com.dallevex.niko.usersystem.login.view.IAccountVerifySmsView;

import huya.com.libcommon.view.ui.BaseActivity;

/**
 * Setting a new password for a forgotten one: the phone number ("mobile" fills it in) and its SMS
 * code, which is checked, then the new password is set. Every error is shown as a toast.
 */
public class RegisterOrFindPwdActivity extends BaseActivity<IAccountVerifySmsView, AbsAccountVerifySmsPresenter<IAccountVerifySmsView>>
        implements IAccountVerifySmsView, IAccountSetupPswView {

    /**
     * Request code for ChooseAreaCodeActivity; onActivityResult matches on it.
     */
    private static final int REQUEST_CODE_AREA = 1;

    @BindView(R.id.root_layout)
    View mRootLayout;
    @BindView(R.id.tv_area_code)
    TextView mTvAreaCode;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_password_confirm)
    EditText mEtPasswordConfirm;
    /**
     * Found from mToolbar in initViewsAndEvents rather than bound.
     */
    TextView mTvToolBarTitle;
    ImageView mIvToolBarBack;

    /** Starts where the log-in form does: 62, then the user's own code (AreaCodeUtil.getAreaCode). */
    private String mAreaCode = "62";
    /**
     * Owned by this activity, not by the base class: it is attached in initViewsAndEvents and
     * detached in onDestroy, so its callbacks reach this view only in between.
     */
    private AbsAccountSetupPswPresenter<IAccountSetupPswView> mSetupPresenter;

    @Override
    public AbsAccountVerifySmsPresenter<IAccountVerifySmsView> createPresenter() {
        return new AccountPresenterVerifySmsImpl(getClass().getSimpleName());
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_activity_register_or_find_pwd;
    }

    @Override
    protected int getCustomToolBar() {
        return R.layout.layout_niko_toolbar;
    }

    @Override
    protected String getCurrentPage() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        mTvToolBarTitle = mToolbar.findViewById(R.id.tv_toolbar_title);
        mIvToolBarBack = mToolbar.findViewById(R.id.iv_toolbar_back);
        mTvToolBarTitle.setText(R.string.modify_password);
        mIvToolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The default is shown at once; the lookup below may replace it later.
        mTvAreaCode.setText("+" + mAreaCode);
        AreaCodeUtil.getAreaCode(this, (code, countryCode) -> {
            // The callback can arrive after the views are unbound, hence the null check on
            // mTvAreaCode; an empty code keeps the current one.
            if (!TextUtils.isEmpty(code) && mTvAreaCode != null) {
                mAreaCode = code;
                mTvAreaCode.setText("+" + code);
            }
        });
        // When present, the "mobile" extra pre-fills the phone field so the user need not type it
        // again.
        String mobile = getIntent().getStringExtra("mobile");
        if (mobile != null) {
            mEtPhone.setText(mobile);
        }
        // attachView comes before subscribe here, mirrored in onDestroy by unsubscribe before
        // detachView.
        mSetupPresenter = new AccountPresenterSetupPswImpl();
        mSetupPresenter.attachView(this);
        mSetupPresenter.subscribe();
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected boolean addFragmentToBack() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return mRootLayout;
    }

    @Override
    protected void onNetworkConnected(int type) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy, in the reverse order of setup.
        mSetupPresenter.unsubscribe();
        mSetupPresenter.detachView();
        super.onDestroy();
    }

    @OnClick(R.id.tv_area_code)
    public void clickAreaCode() {
        startActivityForResult(new Intent(this, ChooseAreaCodeActivity.class), REQUEST_CODE_AREA);
    }

    @OnClick(R.id.btn_send_code)
    public void clickSendCode() {
        // phone() has already shown a toast when it returns null, so nothing more is shown here.
        String phone = phone();
        if (phone != null) {
            presenter.forgetPswSmsSend(mAreaCode, phone);
        }
    }

    @OnClick(R.id.btn_confirm)
    public void clickConfirm() {
        String phone = phone();
        if (phone == null) {
            return;
        }
        // The code is trimmed but the password is not, so spaces count as password characters.
        String code = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShort(R.string.input_code);
            return;
        }
        String password = mEtPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShort(R.string.niko_please_set_psw);
            return;
        }
        // Only the SMS code is checked here; the password goes out later, from
        // verifySmsCodeSuccessOfForgetPsw.
        presenter.forgetPswSmsVerify(mAreaCode, phone, code);
    }

    /**
     * The phone number typed in; a toast and null when there is none.
     */
    private String phone() {
        // Input of only spaces counts as empty once trimmed.
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(R.string.mobile_phone);
            return null;
        }
        return phone;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the area picker with a non-empty "area_code" changes the code;
        // "country_code" is not read here.
        if (requestCode == REQUEST_CODE_AREA && resultCode == RESULT_OK && data != null) {
            String code = data.getStringExtra("area_code");
            if (!TextUtils.isEmpty(code)) {
                mAreaCode = code;
                mTvAreaCode.setText("+" + code);
            }
        }
    }

    /**
     * The step is done: the caller gets RESULT_OK.
     */
    private void done() {
        hideLoading();
        // setResult must come before finish for the caller to receive RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    private void showFailure(int code, String message) {
        hideLoading();
        // Example: code 500 with an empty message shows the unknown-error text followed by
        // "[500]"; a non-empty message is shown as is.
        ToastUtil.showShort(TextUtils.isEmpty(message) ? getString(R.string.unknown_error_tips_text) + "[" + code + "]" : message);
    }

    @Override
    public void onSendSmsCodeSuccessOfForgetPsw(String data) {
        hideLoading();
        // Sending a code only shows a toast; the screen then waits for the user to press confirm.
        ToastUtil.showShort(R.string.niko_send_success);
    }

    @Override
    public void onSendCodeErrorOfForgetPsw(int code, String message) {
        showFailure(code, message);
    }

    @Override
    public void verifySmsCodeSuccessOfForgetPsw(String data) {
        // The fields are read again now, so any edits made during verification are what get sent;
        // the new password and its confirmation go out as typed, untrimmed.
        mSetupPresenter.forgetPswSetup(mAreaCode, mEtPhone.getText().toString().trim(), mEtCode.getText().toString().trim(),
                mEtPassword.getText().toString(), mEtPasswordConfirm.getText().toString());
    }

    @Override
    public void verifySmsCodeErrorOfForgetPsw(int code, String message) {
        showFailure(code, message);
    }

    @Override
    public void onNextOfForgetPsw() {
        // onNextOfForgetPsw, onNextOfModifyPsw and goToLoginOfModifyPsw all end the screen the
        // same way.
        done();
    }

    @Override
    public void onErrorOfForgetPsw(int code, String message, String queryIndex) {
        // queryIndex is not shown; only code and message reach the toast.
        showFailure(code, message);
    }

    @Override
    public void onNextOfModifyPsw() {
        done();
    }

    @Override
    public void onErrorOfModifyPsw(int code, String message, String queryIndex) {
        showFailure(code, message);
    }

    @Override
    public void goToLoginOfModifyPsw() {
        done();
    }

    // The other flows are not started from this screen.

    @Override
    public void onSendSmsCodeSuccessOfLogin(String data) {
    }

    @Override
    public void onSendCodeErrorOfLogin(int code, String message) {
    }

    @Override
    public void verifySmsCodeSuccessOfLogin(String data) {
    }

    @Override
    public void verifySmsCodeErrorOfLogin(int code, String message, String queryIndex) {
    }

    @Override
    public void onLoginToInfoComplete(UserInfoStatusRsp statusRsp, long uid, String bizToken) {
    }

    @Override
    public void onSendSmsCodeSuccessOfModifyPsw(String data) {
    }

    @Override
    public void onSendCodeErrorOfModifyPsw(int code, String message) {
    }

    @Override
    public void verifySmsCodeSuccessOfModifyPsw(String data) {
    }

    @Override
    public void verifySmsCodeErrorOfModifyPsw(int code, String message) {
    }

    @Override
    public void onSendSmsCodeSuccessOfReBindPhoneOld(String data) {
    }

    @Override
    public void onSendCodeErrorOfReBindPhoneOld(int code, String message) {
    }

    @Override
    public void verifySmsCodeSuccessOfReBindPhoneOld(String data) {
    }

    @Override
    public void verifySmsCodeErrorOfReBindPhoneOld(int code, String message) {
    }

    @Override
    public void onSendSmsCodeSuccessOfReBindPhoneNew(String data) {
    }

    @Override
    public void onSendCodeErrorOfReBindPhoneNew(int code, String message) {
    }

    @Override
    public void verifySmsCodeSuccessOfReBindPhoneNew(String data) {
    }

    @Override
    public void verifySmsCodeErrorOfReBindPhoneNew(int code, String message) {
    }
}
