/*
 * Connects a NikoVerificationCodeLoginFragment to its inflated layout. The constructor looks up
 * twelve views by id and stores them in the fragment's fields. It then attaches debounced click
 * listeners to the Google, Facebook and Twitter buttons, which forward to the fragment's matching
 * methods. unbind reverses both steps, clearing the fields and the listeners. It works only once
 * per binding, because it nulls the stored target.
 */
package com.dallevex.niko.usersystem.login.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoVerificationCodeLoginFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fragment's fields; unbind sets it to null, which is how a second
   * unbind is detected.
   */
  private NikoVerificationCodeLoginFragment target;

  /**
   * Held only so unbind can detach the Google button's listener; the next two fields do the same
   * for the Facebook and Twitter buttons.
   */
  private View view7f0900cd;

  private View view7f0900c1;

  private View view7f090112;

  @UiThread
  public NikoVerificationCodeLoginFragment_ViewBinding(
      final NikoVerificationCodeLoginFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: findRequiredViewAsType raises an error if the id is not found under
    // source or the view is not of the given class, and the quoted text names the field in that
    // error.
    target.mLnRoot = Utils.findRequiredViewAsType(source, R.id.ln_root, "field 'mLnRoot'", LinearLayout.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    target.mLnAreaCode = Utils.findRequiredViewAsType(source, R.id.ln_area_code, "field 'mLnAreaCode'", ViewGroup.class);
    target.mIvFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'mIvFlag'", ImageView.class);
    target.mTvAreaCode = Utils.findRequiredViewAsType(source, R.id.tv_area_code, "field 'mTvAreaCode'", TextView.class);
    target.mIvClearText = Utils.findRequiredViewAsType(source, R.id.iv_clear_phone_text, "field 'mIvClearText'", ImageView.class);
    target.mIvTriangle = Utils.findRequiredViewAsType(source, R.id.iv_area_triangle, "field 'mIvTriangle'", ImageView.class);
    target.mTvAreaName = Utils.findRequiredViewAsType(source, R.id.tv_area_name, "field 'mTvAreaName'", TextView.class);
    target.mBtnSendCode = Utils.findRequiredViewAsType(source, R.id.btn_send_code, "field 'mBtnSendCode'", TextView.class);
    target.mBtnToLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnToLogin'", TextView.class);
    target.mCbAgreement = Utils.findRequiredViewAsType(source, R.id.niko_check_agree, "field 'mCbAgreement'", CheckBox.class);
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.niko_text_agree, "field 'mTvAgreement'", TextView.class);
    // The one local view is reused for all three buttons, so each must be copied into its own
    // field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.btn_google, "method 'googleClick'");
    view7f0900cd = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a burst of taps does not call
    // googleClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.googleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_facebook, "method 'facebookClick'");
    view7f0900c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.facebookClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_twitter, "method 'twitterClick'");
    view7f090112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.twitterClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoVerificationCodeLoginFragment target = this.target;
    // A null target means unbind already ran; target is cleared before the fields, so a repeat
    // call fails here rather than touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLnRoot = null;
    target.mEtMobile = null;
    target.mLnAreaCode = null;
    target.mIvFlag = null;
    target.mTvAreaCode = null;
    target.mIvClearText = null;
    target.mIvTriangle = null;
    target.mTvAreaName = null;
    target.mBtnSendCode = null;
    target.mBtnToLogin = null;
    target.mCbAgreement = null;
    target.mTvAgreement = null;

    // Listeners are removed before the references are dropped, because the anonymous listeners
    // capture target and the views would otherwise keep the fragment reachable.
    view7f0900cd.setOnClickListener(null);
    view7f0900cd = null;
    view7f0900c1.setOnClickListener(null);
    view7f0900c1 = null;
    view7f090112.setOnClickListener(null);
    view7f090112 = null;
  }
}
