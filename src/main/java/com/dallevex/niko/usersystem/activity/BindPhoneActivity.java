/*
 * Binds a phone number to the account through AbsAccountBindPhonePresenter. The area code starts
 * at a default, is replaced by the AreaCodeUtil lookup, and can be changed again through
 * ChooseAreaCodeActivity. It is sent with the phone on both requests. Sending a code and
 * confirming each check their inputs first and stop at the first missing one. A verified code or
 * the go-to-login callback closes the screen with RESULT_OK.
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

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.usersystem.login.activity.ChooseAreaCodeActivity;
import com.dallevex.niko.usersystem.login.presenter.AbsAccountBindPhonePresenter;
import com.dallevex.niko.usersystem.login.presenter.impl.AccountPresenterBindPhoneImpl;
import com.dallevex.niko.usersystem.login.util.AreaCodeUtil;
import com.dallevex.niko.usersystem.login.view.IAccountBindPhoneView;

import huya.com.libcommon.view.ui.BaseActivity;

/**
 * Binding a phone number to the account: the number, its SMS code and a password. Every error is
 * shown as a toast.
 */
public class BindPhoneActivity extends BaseActivity<IAccountBindPhoneView, AbsAccountBindPhonePresenter<IAccountBindPhoneView>>
        implements IAccountBindPhoneView {

    /**
     * Request code that onActivityResult uses to recognise the area-code picker's result.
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
    TextView mTvToolBarTitle;
    ImageView mIvToolBarBack;

    /** Starts where the log-in form does: 62, then the user's own code (AreaCodeUtil.getAreaCode). */
    private String mAreaCode = "62";

    @Override
    public AbsAccountBindPhonePresenter<IAccountBindPhoneView> createPresenter() {
        return new AccountPresenterBindPhoneImpl();
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_activity_bind_phone;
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
        mTvToolBarTitle.setText(R.string.niko_please_bind_phone);
        mIvToolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The default is shown at once, so the label is never blank while the lookup runs.
        mTvAreaCode.setText("+" + mAreaCode);
        AreaCodeUtil.getAreaCode(this, (code, countryCode) -> {
            // The null check on mTvAreaCode covers a callback that arrives after the views were
            // unbound. An empty code keeps the current value.
            if (!TextUtils.isEmpty(code) && mTvAreaCode != null) {
                mAreaCode = code;
                mTvAreaCode.setText("+" + code);
            }
        });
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

    @OnClick(R.id.tv_area_code)
    public void clickAreaCode() {
        // The chosen code comes back in onActivityResult under REQUEST_CODE_AREA.
        startActivityForResult(new Intent(this, ChooseAreaCodeActivity.class), REQUEST_CODE_AREA);
    }

    @OnClick(R.id.btn_send_code)
    public void clickSendCode() {
        String phone = phone();
        // A null phone means phone() has already shown its toast, so nothing more is done.
        if (phone != null) {
            presenter.bindPhoneSendSms(mAreaCode, phone);
        }
    }

    @OnClick(R.id.btn_confirm)
    public void clickConfirm() {
        String phone = phone();
        if (phone == null) {
            return;
        }
        // The code is trimmed but the passwords are not, so spaces in or around a password are
        // sent as typed.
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
        // The confirmation field is not checked here and is passed as typed.
        presenter.bindPhoneSmsVerifyAndSetPsw(mAreaCode, phone, code, password, mEtPasswordConfirm.getText().toString());
    }

    /**
     * The phone number typed in; a toast and null when there is none.
     */
    private String phone() {
        // Example: " 812 " becomes "812", while "   " trims to empty and yields null after the
        // toast.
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
        // Cancels, other request codes and a missing intent are ignored. The picker's code is read
        // from the "area_code" extra, and an empty code is ignored too.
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
        // RESULT_OK is set before finish so that it reaches the activity that started this one.
        setResult(RESULT_OK);
        finish();
    }

    private void showFailure(int code, String message) {
        hideLoading();
        // Example: code 5 with an empty message shows the generic error text followed by "[5]". A
        // non-empty message is shown as it is.
        ToastUtil.showShort(TextUtils.isEmpty(message) ? getString(R.string.unknown_error_tips_text) + "[" + code + "]" : message);
    }

    @Override
    public void onSendSmsCodeSuccessOfBindPhone(String sessionData) {
        // Only the loading view ends; the screen stays open for the user to enter the code.
        hideLoading();
        ToastUtil.showShort(R.string.niko_send_success);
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
        // Handled like a successful verify: the screen closes with RESULT_OK.
        done();
    }
}
