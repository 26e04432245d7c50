package com.dallevex.niko.usersystem.activity;

import com.dallevex.niko.R;

/**
 * Moving the account to another phone number: a code to the bound number ("number", masked)
 * proves the owner, then the new number is checked with a code of its own.
 */
public class RebindPhoneActivity extends NikoAccountFormActivity {

    /**
     * False while the bound number is checked, true once the new number is asked for.
     */
    private boolean mNewNumber;

    @Override
    protected void initViews() {
        setScreenTitle(R.string.niko_please_bind_phone);
        addPhoneRows(getIntent().getStringExtra("number"));
        addCodeRows();
        addButton(R.string.confirm, v -> {
            String code = code();
            if (code == null) {
                return;
            }
            if (!mNewNumber) {
                presenter.rebindPhoneOldSmsVerify(code, "");
                return;
            }
            String phone = phone();
            if (phone != null) {
                presenter.rebindPhoneNewSmsVerify(mAreaCode, phone, code, "");
            }
        });
    }

    @Override
    protected void sendCode() {
        if (!mNewNumber) {
            presenter.rebindPhoneSendOldSms();
            return;
        }
        String phone = phone();
        if (phone != null) {
            presenter.rebindPhoneSendNewSms(mAreaCode, phone, "");
        }
    }

    @Override
    public void verifySmsCodeSuccessOfReBindPhoneOld(String data) {
        hideLoading();
        mNewNumber = true;
        mCodeView.setText("");
        mContent.removeView(mCodeView);
        addPhoneRows(null);
        mContent.addView(mCodeView, mContent.indexOfChild(mPhoneView) + 1);
    }
}
