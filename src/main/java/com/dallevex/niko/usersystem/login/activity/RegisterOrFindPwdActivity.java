package com.dallevex.niko.usersystem.login.activity;

import com.dallevex.niko.R;
import com.dallevex.niko.usersystem.activity.NikoAccountFormActivity;
import com.dallevex.niko.usersystem.login.presenter.AbsAccountSetupPswPresenter;
import com.dallevex.niko.usersystem.login.presenter.impl.AccountPresenterSetupPswImpl;
import com.dallevex.niko.usersystem.login.view.IAccountSetupPswView;

/**
 * Setting a new password for a forgotten one: the phone number ("mobile" fills it in), its SMS
 * code and the new password.
 */
public class RegisterOrFindPwdActivity extends NikoAccountFormActivity implements IAccountSetupPswView {

    private AbsAccountSetupPswPresenter<IAccountSetupPswView> mSetupPresenter;

    @Override
    protected void initViews() {
        setScreenTitle(R.string.modify_password);
        mSetupPresenter = new AccountPresenterSetupPswImpl();
        mSetupPresenter.attachView(this);
        mSetupPresenter.subscribe();
        addPhoneRows(null);
        String mobile = getIntent().getStringExtra("mobile");
        if (mobile != null) {
            mPhoneView.setText(mobile);
        }
        addCodeRows();
        addPasswordRows();
        addButton(R.string.confirm, v -> {
            String phone = phone();
            String code = phone == null ? null : code();
            String password = code == null ? null : password();
            if (password != null) {
                mSetupPresenter.forgetPswSetup(mAreaCode, phone, code, password, passwordConfirm());
            }
        });
    }

    @Override
    protected void sendCode() {
        String phone = phone();
        if (phone != null) {
            presenter.forgetPswSmsSend(mAreaCode, phone);
        }
    }

    @Override
    protected void onDestroy() {
        mSetupPresenter.unsubscribe();
        mSetupPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onNextOfForgetPsw() {
        done();
    }

    @Override
    public void onErrorOfForgetPsw(int code, String message, String queryIndex) {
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
}
