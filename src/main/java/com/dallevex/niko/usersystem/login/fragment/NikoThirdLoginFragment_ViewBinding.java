/*
 * Binds the login fragment's eight view fields to the views found by id in the source view, and
 * clears them again on unbind.
 */
package com.dallevex.niko.usersystem.login.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoThirdLoginFragment_ViewBinding implements Unbinder {
    private NikoThirdLoginFragment target;

    @UiThread
    public NikoThirdLoginFragment_ViewBinding(NikoThirdLoginFragment target, View source) {
        this.target = target;

        target.mBtnThirdBig = Utils.findRequiredViewAsType(source, R.id.btn_third_login_big, "field 'mBtnThirdBig'", TextView.class);
        target.mBtnSmallOne = Utils.findRequiredViewAsType(source, R.id.btn_third_login_small_one, "field 'mBtnSmallOne'", TextView.class);
        target.mBtnSmallTwo = Utils.findRequiredViewAsType(source, R.id.btn_third_login_small_two, "field 'mBtnSmallTwo'", TextView.class);
        target.mBtnAccount = Utils.findRequiredViewAsType(source, R.id.btn_account, "field 'mBtnAccount'", TextView.class);

        target.mIvLoginIcon = Utils.findRequiredViewAsType(source, R.id.login_tips_big, "field 'mIvLoginIcon'", ImageView.class);
        target.mCbAgreement = Utils.findRequiredViewAsType(source, R.id.niko_check_agree, "field 'mCbAgreement'", CheckBox.class);
        target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.niko_text_agree, "field 'mTvAgreement'", TextView.class);
        target.mIvBg = Utils.findRequiredViewAsType(source, R.id.login_iv_bg, "field 'mIvBg'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        NikoThirdLoginFragment target = this.target;
        // Calling unbind a second time throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the views be released; fragment code that uses them after
        // unbind would get null.
        target.mBtnThirdBig = null;
        target.mBtnSmallOne = null;
        target.mBtnSmallTwo = null;
        target.mBtnAccount = null;
        target.mIvLoginIcon = null;
        target.mCbAgreement = null;
        target.mTvAgreement = null;
        target.mIvBg = null;
    }
}
