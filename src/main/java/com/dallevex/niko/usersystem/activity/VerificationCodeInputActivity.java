package com.dallevex.niko.usersystem.activity;

import android.content.Intent;

import com.duowan.Show.UserInfoStatusRsp;
import com.dallevex.niko.R;
import com.dallevex.niko.usersystem.login.activity.NikoPersonalInfoCompleteActivity;

/**
 * Entering the SMS code of a phone login. The code was sent before this screen opens; it can be
 * sent again. Backing out tells the caller with "cancel_from_input_code".
 */
public class VerificationCodeInputActivity extends NikoAccountFormActivity {

    /**
     * The user type of an account that logged in for the first time.
     */
    private static final int USER_TYPE_LOGIN = 1;

    private String mMobile;
    private String mFrom;
    private String mMode;

    @Override
    protected void initViews() {
        setScreenTitle(R.string.input_code);
        Intent intent = getIntent();
        mMobile = intent.getStringExtra("mobile");
        String areaCode = intent.getStringExtra("area_code");
        if (areaCode != null) {
            mAreaCode = areaCode;
        }
        mFrom = intent.getStringExtra("from");
        mMode = intent.getStringExtra("mode");
        addText("+" + mAreaCode + " " + mMobile);
        addCodeRows();
        addButton(R.string.confirm, v -> {
            String code = code();
            if (code != null) {
                presenter.loginWithSms(mAreaCode, mMobile, code, null);
            }
        });
    }

    @Override
    protected void sendCode() {
        presenter.loginSendSms(mAreaCode, mMobile);
    }

    @Override
    public void onLoginToInfoComplete(UserInfoStatusRsp statusRsp, long uid, String bizToken) {
        NikoPersonalInfoCompleteActivity.launch(this, statusRsp, USER_TYPE_LOGIN, mFrom, mMode, uid, bizToken);
        done();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED, new Intent().putExtra("cancel_from_input_code", true));
        super.onBackPressed();
    }
}
