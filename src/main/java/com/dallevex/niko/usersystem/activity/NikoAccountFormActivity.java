package com.dallevex.niko.usersystem.activity;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.Show.UserInfoStatusRsp;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.usersystem.login.activity.ChooseAreaCodeActivity;
import com.dallevex.niko.usersystem.login.presenter.AbsAccountVerifySmsPresenter;
import com.dallevex.niko.usersystem.login.presenter.impl.AccountPresenterVerifySmsImpl;
import com.dallevex.niko.usersystem.login.util.AreaCodeUtil;
import com.dallevex.niko.usersystem.login.view.IAccountVerifySmsView;

/**
 * A form of the account flows: an optional area code and phone number, an SMS code with its send
 * button, and an optional new password. The SMS code presenter is attached; a screen adds the
 * presenters of its own step. Every error is shown as a toast.
 */
public abstract class NikoAccountFormActivity
        extends NikoSimpleScreenActivity<IAccountVerifySmsView, AbsAccountVerifySmsPresenter<IAccountVerifySmsView>>
        implements IAccountVerifySmsView {

    private static final int REQUEST_CODE_AREA = 1;

    protected String mAreaCode = AreaCodeUtil.getAreaCodeByLocalLangugage();
    protected TextView mAreaCodeView;
    protected EditText mPhoneView;
    protected EditText mCodeView;
    protected EditText mPasswordView;
    protected EditText mPasswordConfirmView;

    @Override
    protected AbsAccountVerifySmsPresenter<IAccountVerifySmsView> createPresenter() {
        return new AccountPresenterVerifySmsImpl(getClass().getSimpleName());
    }

    /**
     * Adds the area code and phone rows; with a fixed number only the number is shown.
     */
    protected void addPhoneRows(String fixedNumber) {
        if (fixedNumber != null) {
            addText(fixedNumber);
            return;
        }
        mAreaCodeView = addText("+" + mAreaCode);
        mAreaCodeView.setOnClickListener(v ->
                startActivityForResult(new Intent(this, ChooseAreaCodeActivity.class), REQUEST_CODE_AREA));
        mPhoneView = addInput(R.string.mobile_phone, InputType.TYPE_CLASS_PHONE);
    }

    protected void addCodeRows() {
        mCodeView = addInput(R.string.input_code, InputType.TYPE_CLASS_NUMBER);
        addButton(R.string.niko_login_account_send_again, v -> sendCode());
    }

    protected void addPasswordRows() {
        int password = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        mPasswordView = addInput(R.string.niko_psw, password);
        mPasswordConfirmView = addInput(R.string.niko_psw, password);
    }

    protected EditText addInput(int hint, int inputType) {
        EditText editText = new EditText(this);
        editText.setHint(hint);
        editText.setInputType(inputType);
        editText.setSingleLine(true);
        mContent.addView(editText);
        return editText;
    }

    protected Button addButton(int text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        mContent.addView(button);
        return button;
    }

    protected static String text(EditText editText) {
        return editText == null ? "" : editText.getText().toString().trim();
    }

    /**
     * The phone number typed in; a toast and null when there is none.
     */
    protected String phone() {
        String phone = text(mPhoneView);
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(R.string.mobile_phone);
            return null;
        }
        return phone;
    }

    /**
     * The SMS code typed in; a toast and null when there is none.
     */
    protected String code() {
        String code = text(mCodeView);
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShort(R.string.input_code);
            return null;
        }
        return code;
    }

    /**
     * The new password; a toast and null when it is empty.
     */
    protected String password() {
        String password = mPasswordView == null ? "" : mPasswordView.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShort(R.string.niko_please_set_psw);
            return null;
        }
        return password;
    }

    protected String passwordConfirm() {
        return mPasswordConfirmView == null ? "" : mPasswordConfirmView.getText().toString();
    }

    protected abstract void sendCode();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_AREA && resultCode == RESULT_OK && data != null) {
            String code = data.getStringExtra("area_code");
            if (!TextUtils.isEmpty(code)) {
                mAreaCode = code;
                mAreaCodeView.setText("+" + code);
            }
        }
    }

    /**
     * The step is done: the caller gets RESULT_OK.
     */
    protected void done() {
        hideLoading();
        setResult(RESULT_OK);
        finish();
    }

    protected void showFailure(int code, String message) {
        hideLoading();
        ToastUtil.showShort(TextUtils.isEmpty(message) ? getString(R.string.unknown_error_tips_text) + "[" + code + "]" : message);
    }

    protected void codeSent() {
        hideLoading();
        ToastUtil.showShort(R.string.niko_send_success);
    }

    @Override
    public void onSendSmsCodeSuccessOfLogin(String data) {
        codeSent();
    }

    @Override
    public void onSendCodeErrorOfLogin(int code, String message) {
        showFailure(code, message);
    }

    @Override
    public void verifySmsCodeSuccessOfLogin(String data) {
        done();
    }

    @Override
    public void verifySmsCodeErrorOfLogin(int code, String message, String queryIndex) {
        showFailure(code, message);
    }

    @Override
    public void onLoginToInfoComplete(UserInfoStatusRsp statusRsp, long uid, String bizToken) {
        done();
    }

    @Override
    public void onSendSmsCodeSuccessOfForgetPsw(String data) {
        codeSent();
    }

    @Override
    public void onSendCodeErrorOfForgetPsw(int code, String message) {
        showFailure(code, message);
    }

    @Override
    public void verifySmsCodeSuccessOfForgetPsw(String data) {
        hideLoading();
    }

    @Override
    public void verifySmsCodeErrorOfForgetPsw(int code, String message) {
        showFailure(code, message);
    }

    @Override
    public void onSendSmsCodeSuccessOfModifyPsw(String data) {
        codeSent();
    }

    @Override
    public void onSendCodeErrorOfModifyPsw(int code, String message) {
        showFailure(code, message);
    }

    @Override
    public void verifySmsCodeSuccessOfModifyPsw(String data) {
        hideLoading();
    }

    @Override
    public void verifySmsCodeErrorOfModifyPsw(int code, String message) {
        showFailure(code, message);
    }

    @Override
    public void onSendSmsCodeSuccessOfReBindPhoneOld(String data) {
        codeSent();
    }

    @Override
    public void onSendCodeErrorOfReBindPhoneOld(int code, String message) {
        showFailure(code, message);
    }

    @Override
    public void verifySmsCodeSuccessOfReBindPhoneOld(String data) {
        hideLoading();
    }

    @Override
    public void verifySmsCodeErrorOfReBindPhoneOld(int code, String message) {
        showFailure(code, message);
    }

    @Override
    public void onSendSmsCodeSuccessOfReBindPhoneNew(String data) {
        codeSent();
    }

    @Override
    public void onSendCodeErrorOfReBindPhoneNew(int code, String message) {
        showFailure(code, message);
    }

    @Override
    public void verifySmsCodeSuccessOfReBindPhoneNew(String data) {
        done();
    }

    @Override
    public void verifySmsCodeErrorOfReBindPhoneNew(int code, String message) {
        showFailure(code, message);
    }
}
