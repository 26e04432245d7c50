package com.dallevex.niko.usersystem.activity;

import com.dallevex.niko.R;
import com.dallevex.niko.usersystem.login.presenter.AbsAccountBindPhonePresenter;
import com.dallevex.niko.usersystem.login.presenter.impl.AccountPresenterBindPhoneImpl;
import com.dallevex.niko.usersystem.login.view.IAccountBindPhoneView;

/**
 * Binding a phone number to the account: the number, its SMS code and a password.
 */
public class BindPhoneActivity extends NikoAccountFormActivity implements IAccountBindPhoneView {

    private AbsAccountBindPhonePresenter<IAccountBindPhoneView> mBindPresenter;

    @Override
    protected void initViews() {
        setScreenTitle(R.string.niko_please_bind_phone);
        mBindPresenter = new AccountPresenterBindPhoneImpl();
        mBindPresenter.attachView(this);
        mBindPresenter.subscribe();
        addPhoneRows(null);
        addCodeRows();
        addPasswordRows();
        addButton(R.string.confirm, v -> {
            String phone = phone();
            String code = phone == null ? null : code();
            String password = code == null ? null : password();
            if (password != null) {
                mBindPresenter.bindPhoneSmsVerifyAndSetPsw(mAreaCode, phone, code, password, passwordConfirm());
            }
        });
    }

    @Override
    protected void sendCode() {
        String phone = phone();
        if (phone != null) {
            mBindPresenter.bindPhoneSendSms(mAreaCode, phone);
        }
    }

    @Override
    protected void onDestroy() {
        mBindPresenter.unsubscribe();
        mBindPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onSendSmsCodeSuccessOfBindPhone(String sessionData) {
        codeSent();
    }

    @Override
    public void onSendCodeErrorOfBindPhone(int code, String message) {
        showFailure(code, message);
    }

    @Override
    public void verifySmsCodeSuccessOfBindPhone(String data) {
        done();
    }

    @Override
    public void verifySmsCodeErrorOfBindPhone(int code, String message) {
        showFailure(code, message);
    }

    @Override
    public void goToLoginOfBindPhone() {
        done();
    }
}
