/*
 * Reads the mobile, area code, from and mode extras, shows the number, and sends the typed code
 * through the presenter's loginWithSms. The presenter answers through the login callbacks of
 * IAccountVerifySmsView. A verified code closes the screen with RESULT_OK. A new account first
 * opens NikoPersonalInfoCompleteActivity with USER_TYPE_LOGIN. A failure toasts either the server
 * message or a generic text with the code.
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
import com.dallevex.niko.usersystem.login.activity.NikoPersonalInfoCompleteActivity;
import com.dallevex.niko.usersystem.login.presenter.AbsAccountVerifySmsPresenter;
import com.dallevex.niko.usersystem.login.presenter.impl.AccountPresenterVerifySmsImpl;
import com.dallevex.niko.usersystem.login.util.AreaCodeUtil;
import com.dallevex.niko.usersystem.login.view.IAccountVerifySmsView;

import huya.com.libcommon.view.ui.BaseActivity;

/**
 * Entering the SMS code of a phone login. The code was sent before this screen opens; it can be
 * sent again. Backing out tells the caller with "cancel_from_input_code". Every error is shown as
 * a toast.
 */
public class VerificationCodeInputActivity extends BaseActivity<IAccountVerifySmsView, AbsAccountVerifySmsPresenter<IAccountVerifySmsView>>
        implements IAccountVerifySmsView {

    /**
     * The user type of an account that logged in for the first time.
     */
    private static final int USER_TYPE_LOGIN = 1;

    @BindView(R.id.root_layout)
    View mRootLayout;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    /**
     * These two are not bound by annotation; initViewsAndEvents finds them in the custom toolbar.
     */
    TextView mTvToolBarTitle;
    ImageView mIvToolBarBack;

    /**
     * Starts from the device language's area code and is replaced only when the intent carries
     * area_code; an empty extra still replaces it, since only null is skipped.
     */
    private String mAreaCode = AreaCodeUtil.getAreaCodeByLocalLangugage();
    private String mMobile;
    private String mFrom;
    private String mMode;

    @Override
    public AbsAccountVerifySmsPresenter<IAccountVerifySmsView> createPresenter() {
        // The presenter is given this class's simple name, VerificationCodeInputActivity.
        return new AccountPresenterVerifySmsImpl(getClass().getSimpleName());
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        mMobile = intent.getStringExtra("mobile");
        String areaCode = intent.getStringExtra("area_code");
        if (areaCode != null) {
            mAreaCode = areaCode;
        }
        mFrom = intent.getStringExtra("from");
        mMode = intent.getStringExtra("mode");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_activity_verification_code_input;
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
        mTvToolBarTitle.setText(R.string.input_code);
        // The toolbar's back arrow goes through onBackPressed, so it returns the same cancel
        // result as the system back.
        mIvToolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Example: area code 62 and mobile 81234 show as +62 81234.
        mTvPhone.setText("+" + mAreaCode + " " + mMobile);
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

    @OnClick(R.id.btn_send_code)
    public void clickSendCode() {
        // The resend uses the same area code and number that the screen shows; the reply comes
        // back in onSendSmsCodeSuccessOfLogin or onSendCodeErrorOfLogin.
        presenter.loginSendSms(mAreaCode, mMobile);
    }

    @OnClick(R.id.btn_confirm)
    public void clickConfirm() {
        // The code is trimmed first, so spaces alone count as empty: the input_code hint is
        // toasted and nothing is sent.
        String code = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShort(R.string.input_code);
            return;
        }
        // The fourth argument is null from this screen; the outcome arrives in
        // verifySmsCodeSuccessOfLogin, verifySmsCodeErrorOfLogin or onLoginToInfoComplete.
        presenter.loginWithSms(mAreaCode, mMobile, code, null);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller sees
        // RESULT_CANCELED with cancel_from_input_code set to true.
        setResult(RESULT_CANCELED, new Intent().putExtra("cancel_from_input_code", true));
        super.onBackPressed();
    }

    /**
     * The step is done: the caller gets RESULT_OK.
     */
    private void done() {
        hideLoading();
        // Every success path ends here, and hideLoading runs first so that no loading view stays
        // up.
        setResult(RESULT_OK);
        finish();
    }

    private void showFailure(int code, String message) {
        hideLoading();
        // Example: code 500 with an empty or null message toasts the unknown error text followed
        // by [500]; a non-empty message is shown as it is.
        ToastUtil.showShort(TextUtils.isEmpty(message) ? getString(R.string.unknown_error_tips_text) + "[" + code + "]" : message);
    }

    @Override
    public void onSendSmsCodeSuccessOfLogin(String data) {
        hideLoading();
        ToastUtil.showShort(R.string.niko_send_success);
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
        // queryIndex is not used here.
        showFailure(code, message);
    }

    @Override
    public void onLoginToInfoComplete(UserInfoStatusRsp statusRsp, long uid, String bizToken) {
        // The completion screen is launched before done finishes this one, passing the from and
        // mode extras through together with the uid and biz token.
        NikoPersonalInfoCompleteActivity.launch(this, statusRsp, USER_TYPE_LOGIN, mFrom, mMode, uid, bizToken);
        done();
    }

    // The other flows are not started from this screen.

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
