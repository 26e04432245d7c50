/*
 * Binds the account-login layout into NikoAccountLoginFragment's view fields and wires its click
 * handlers through ButterKnife. The constructor looks up each view by id in source; missing or
 * wrong-typed views make the lookup throw. It also keeps its own references to every clickable
 * view. unbind uses those references to clear the fragment's fields and detach the listeners, and
 * it may run only once.
 */
package com.dallevex.niko.usersystem.login.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoAccountLoginFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private NikoAccountLoginFragment target;

  /**
   * These View fields exist only so unbind can remove the listeners set in the constructor; each
   * is assigned once there.
   */
  private View mClearPhoneView;

  private View mLoginView;

  private View mMobilePhoneLoginView;

  private View mForgetPasswordView;

  private View mClearPswView;

  private View mAreaCodeView;

  private View mGoogleView;

  private View mFacebookView;

  private View mTwitterView;

  @UiThread
  public NikoAccountLoginFragment_ViewBinding(final NikoAccountLoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines lookup and cast, and the quoted description is only used in
    // the exception message when the id is missing or the type is wrong.
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    target.mIvFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'mIvFlag'", ImageView.class);
    target.mTvAreaName = Utils.findRequiredViewAsType(source, R.id.tv_area_name, "field 'mTvAreaName'", TextView.class);
    target.mTvAreaCode = Utils.findRequiredViewAsType(source, R.id.tv_area_code, "field 'mTvAreaCode'", TextView.class);
    // Views that need both a field and a click method are first found as a plain View, then cast,
    // so the same View can be stored and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_clear_phone_text, "field 'mIvClearPhone' and method 'onClearPhoneClick'");
    target.mIvClearPhone = Utils.castView(view, R.id.iv_clear_phone_text, "field 'mIvClearPhone'", ImageView.class);
    mClearPhoneView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before it re-enables itself on
    // the main thread. A rapid double tap therefore calls onClearPhoneClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearPhoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'loginClick'");
    // The login button is exposed as a TextView, so castView throws if btn_login is laid out as
    // anything that is not a TextView.
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", TextView.class);
    mLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mobile_phone_login, "field 'mTvMobilePhoneLogin' and method 'mobilePhoneLoginClick'");
    target.mTvMobilePhoneLogin = Utils.castView(view, R.id.btn_mobile_phone_login, "field 'mTvMobilePhoneLogin'", TextView.class);
    mMobilePhoneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mobilePhoneLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget_password, "field 'mTvForgetPassword' and method 'forgetPasswordClick'");
    target.mTvForgetPassword = Utils.castView(view, R.id.btn_forget_password, "field 'mTvForgetPassword'", TextView.class);
    mForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPasswordClick();
      }
    });
    // The password field and lock toggle are field-only bindings with no click handler; any toggle
    // behaviour must be wired by the fragment itself.
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mBtnLock = Utils.findRequiredViewAsType(source, R.id.btn_password_lock, "field 'mBtnLock'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_psw_text, "field 'mIvClearPassword' and method 'onClearPswClick'");
    target.mIvClearPassword = Utils.castView(view, R.id.iv_clear_psw_text, "field 'mIvClearPassword'", ImageView.class);
    mClearPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearPswClick();
      }
    });
    target.mIvTriangle = Utils.findRequiredViewAsType(source, R.id.iv_area_triangle, "field 'mIvTriangle'", ImageView.class);
    target.mCbAgreement = Utils.findRequiredViewAsType(source, R.id.niko_check_agree, "field 'mCbAgreement'", CheckBox.class);
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.niko_text_agree, "field 'mTvAgreement'", TextView.class);
    // The area-code row is click-only: the fragment gets no field for it, only chooseAreaCodeClick
    // calls.
    view = Utils.findRequiredView(source, R.id.ln_area_code, "method 'chooseAreaCodeClick'");
    mAreaCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAreaCodeClick();
      }
    });
    // The three social-login buttons are click-only bindings, each forwarding to its own fragment
    // method.
    view = Utils.findRequiredView(source, R.id.btn_google, "method 'googleClick'");
    mGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.googleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_facebook, "method 'facebookClick'");
    mFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.facebookClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_twitter, "method 'twitterClick'");
    mTwitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.twitterClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoAccountLoginFragment target = this.target;
    // A second unbind call fails fast here instead of dereferencing views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call, even if clearing below
    // throws.
    this.target = null;

    target.mEtMobile = null;
    target.mIvFlag = null;
    target.mTvAreaName = null;
    target.mTvAreaCode = null;
    target.mIvClearPhone = null;
    target.mBtnLogin = null;
    target.mTvMobilePhoneLogin = null;
    target.mTvForgetPassword = null;
    target.mEtPassword = null;
    target.mBtnLock = null;
    target.mIvClearPassword = null;
    target.mIvTriangle = null;
    target.mCbAgreement = null;
    target.mTvAgreement = null;

    // Each anonymous listener captures the target fragment, so removing them stops the views from
    // keeping the fragment reachable after unbind.
    mClearPhoneView.setOnClickListener(null);
    mClearPhoneView = null;
    mLoginView.setOnClickListener(null);
    mLoginView = null;
    mMobilePhoneLoginView.setOnClickListener(null);
    mMobilePhoneLoginView = null;
    mForgetPasswordView.setOnClickListener(null);
    mForgetPasswordView = null;
    mClearPswView.setOnClickListener(null);
    mClearPswView = null;
    mAreaCodeView.setOnClickListener(null);
    mAreaCodeView = null;
    mGoogleView.setOnClickListener(null);
    mGoogleView = null;
    mFacebookView.setOnClickListener(null);
    mFacebookView = null;
    mTwitterView.setOnClickListener(null);
    mTwitterView = null;
  }
}
