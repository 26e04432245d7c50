package com.dallevex.niko.usersystem.activity;

import com.dallevex.niko.R;
import com.dallevex.niko.usersystem.login.presenter.AbsAccountModifyPswPresenter;
import com.dallevex.niko.usersystem.login.presenter.AbsAccountSetupPswPresenter;
import com.dallevex.niko.usersystem.login.presenter.impl.AccountPresenterModifyPswImpl;
import com.dallevex.niko.usersystem.login.presenter.impl.AccountPresenterSetupPswImpl;
import com.dallevex.niko.usersystem.login.view.IAccountModifyPswView;
import com.dallevex.niko.usersystem.login.view.IAccountSetupPswView;

/**
 * Changing the password: a code is sent to the bound phone ("number", masked), then the new
 * password is set with it.
 */
public class ModifyPasswordActivity extends NikoAccountFormActivity
        implements IAccountModifyPswView, IAccountSetupPswView {

    private AbsAccountModifyPswPresenter<IAccountModifyPswView> mSendPresenter;
    private AbsAccountSetupPswPresenter<IAccountSetupPswView> mSetupPresenter;

    @Override
    protected void initViews() {
        setScreenTitle(R.string.modify_password);
        mSendPresenter = new AccountPresenterModifyPswImpl();
        mSendPresenter.attachView(this);
        mSendPresenter.subscribe();
        mSetupPresenter = new AccountPresenterSetupPswImpl();
        mSetupPresenter.attachView(this);
        mSetupPresenter.subscribe();
        addPhoneRows(getIntent().getStringExtra("number"));
        addCodeRows();
        addPasswordRows();
        addButton(R.string.confirm, v -> {
            String code = code();
            String password = code == null ? null : password();
            if (password != null) {
                mSetupPresenter.modifyPswSetup(password, passwordConfirm(), code);
            }
        });
    }

    @Override
    protected void sendCode() {
        mSendPresenter.modifyPswSmsSend();
    }

    @Override
    protected void onDestroy() {
        mSendPresenter.unsubscribe();
        mSendPresenter.detachView();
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
