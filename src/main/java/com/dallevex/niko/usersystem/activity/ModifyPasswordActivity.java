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

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.usersystem.login.presenter.AbsAccountModifyPswPresenter;
import com.dallevex.niko.usersystem.login.presenter.AbsAccountSetupPswPresenter;
import com.dallevex.niko.usersystem.login.presenter.impl.AccountPresenterModifyPswImpl;
import com.dallevex.niko.usersystem.login.presenter.impl.AccountPresenterSetupPswImpl;
import com.dallevex.niko.usersystem.login.view.IAccountModifyPswView;
import com.dallevex.niko.usersystem.login.view.IAccountSetupPswView;

import huya.com.libcommon.view.ui.BaseActivity;

/**
 * Changing the password: a code is sent to the bound phone ("number", masked), then the new
 * password is set with it. Every error is shown as a toast.
 */
public class ModifyPasswordActivity extends BaseActivity<IAccountModifyPswView, AbsAccountModifyPswPresenter<IAccountModifyPswView>>
        implements IAccountModifyPswView, IAccountSetupPswView {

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

    private AbsAccountSetupPswPresenter<IAccountSetupPswView> mSetupPresenter;

    @Override
    public AbsAccountModifyPswPresenter<IAccountModifyPswView> createPresenter() {
        return new AccountPresenterModifyPswImpl();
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
        mTvPhone.setText(getIntent().getStringExtra("number"));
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
        mSetupPresenter.unsubscribe();
        mSetupPresenter.detachView();
        super.onDestroy();
    }

    @OnClick(R.id.btn_send_code)
    public void clickSendCode() {
        presenter.modifyPswSmsSend();
    }

    @OnClick(R.id.btn_confirm)
    public void clickConfirm() {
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
        mSetupPresenter.modifyPswSetup(password, mEtPasswordConfirm.getText().toString(), code);
    }

    /**
     * The step is done: the caller gets RESULT_OK.
     */
    private void done() {
        hideLoading();
        setResult(RESULT_OK);
        finish();
    }

    private void showFailure(int code, String message) {
        hideLoading();
        ToastUtil.showShort(TextUtils.isEmpty(message) ? getString(R.string.unknown_error_tips_text) + "[" + code + "]" : message);
    }

    @Override
    public void onSendSmsCodeSuccessOfModifyPsw(String data) {
        hideLoading();
        ToastUtil.showShort(R.string.niko_send_success);
    }

    @Override
    public void onSendCodeErrorOfModifyPsw(int code, String message) {
        showFailure(code, message);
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
