/*
 * Changes the password using two presenters. The base presenter sends and verifies an SMS code. A
 * second presenter, created and attached by hand in initViewsAndEvents, sets the new password.
 * After the code is verified, the password, its confirmation and the code go to the setup
 * presenter. The completion callbacks then close the screen with RESULT_OK. onDestroy must
 * unsubscribe and detach that second presenter.
 */
package com.dallevex.niko.usersystem.activity;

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
import com.dallevex.niko.usersystem.login.view.IAccountSetupPswView;
import com.dallevex.niko.usersystem.login.view.IAccountVerifySmsView;

import huya.com.libcommon.view.ui.BaseActivity;

/**
 * Changing the password: a code is sent to the bound phone ("number", masked) and checked, then
 * the new password is set. Every error is shown as a toast.
 */
public class ModifyPasswordActivity extends BaseActivity<IAccountVerifySmsView, AbsAccountVerifySmsPresenter<IAccountVerifySmsView>>
        implements IAccountVerifySmsView, IAccountSetupPswView {

    @BindView(R.id.root_layout)
    View mRootLayout;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_password_confirm)
    EditText mEtPasswordConfirm;
    TextView mTvToolBarTitle;
    ImageView mIvToolBarBack;

    /**
     * The second presenter, for the set-password step. It lives from initViewsAndEvents until
     * onDestroy.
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
        return R.layout.niko_activity_modify_password;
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
        // The phone shown comes from the "number" extra as given. It is only displayed and is
        // never sent by this screen.
        mTvPhone.setText(getIntent().getStringExtra("number"));
        // Attach comes before subscribe; onDestroy undoes the two in reverse order.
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
        // The setup presenter's subscribe and attach are undone in reverse order before the base
        // class tears down.
        mSetupPresenter.unsubscribe();
        mSetupPresenter.detachView();
        super.onDestroy();
    }

    @OnClick(R.id.btn_send_code)
    public void clickSendCode() {
        // No phone is passed here; this screen gives the request no number.
        presenter.modifyPswSmsSend();
    }

    @OnClick(R.id.btn_confirm)
    public void clickConfirm() {
        // Only the code and the password are checked before verifying. The confirmation is first
        // used after the code has been accepted.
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
        // Only the code matters at this step; the second argument is an empty string.
        presenter.modifyPswSmsVerify(code, "");
    }

    /**
     * The step is done: the caller gets RESULT_OK.
     */
    private void done() {
        hideLoading();
        // RESULT_OK is set before finish so the starting activity receives it.
        setResult(RESULT_OK);
        finish();
    }

    private void showFailure(int code, String message) {
        hideLoading();
        // Example: code 401 with a null message shows the generic error text followed by "[401]".
        ToastUtil.showShort(TextUtils.isEmpty(message) ? getString(R.string.unknown_error_tips_text) + "[" + code + "]" : message);
    }

    @Override
    public void onSendSmsCodeSuccessOfModifyPsw(String data) {
        // Only the loading view ends; the screen stays open for the code to be entered.
        hideLoading();
        ToastUtil.showShort(R.string.niko_send_success);
    }

    @Override
    public void onSendCodeErrorOfModifyPsw(int code, String message) {
        showFailure(code, message);
    }

    @Override
    public void verifySmsCodeSuccessOfModifyPsw(String data) {
        // The fields are read again at this point, so any edits made while the verify request ran
        // are what gets sent. The code is trimmed as in clickConfirm, and the passwords are not.
        mSetupPresenter.modifyPswSetup(mEtPassword.getText().toString(), mEtPasswordConfirm.getText().toString(), mEtCode.getText().toString().trim());
    }

    @Override
    public void verifySmsCodeErrorOfModifyPsw(int code, String message) {
        showFailure(code, message);
    }

    /**
     * Both the forgot-password and the modify-password completion callbacks close the screen with
     * RESULT_OK, as goToLoginOfModifyPsw does.
     */
    @Override
    public void onNextOfForgetPsw() {
        done();
    }

    @Override
    public void onErrorOfForgetPsw(int code, String message, String queryIndex) {
        // queryIndex is not shown to the user.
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
    public void onSendSmsCodeSuccessOfForgetPsw(String data) {
    }

    @Override
    public void onSendCodeErrorOfForgetPsw(int code, String message) {
    }

    @Override
    public void verifySmsCodeSuccessOfForgetPsw(String data) {
    }

    @Override
    public void verifySmsCodeErrorOfForgetPsw(int code, String message) {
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
