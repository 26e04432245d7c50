/*
 * Connects a VerificationCodeInputActivity to its layout. The root layout, the phone text and the
 * code field go into the activity's fields, and the send and confirm buttons get debounced
 * listeners that call clickSendCode and clickConfirm. unbind clears those fields and listeners,
 * and it may run only once.
 */
package com.dallevex.niko.usersystem.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class VerificationCodeInputActivity_ViewBinding implements Unbinder {
  private VerificationCodeInputActivity target;

  private View btnSendCodeView;

  private View btnConfirmView;

  @UiThread
  public VerificationCodeInputActivity_ViewBinding(VerificationCodeInputActivity target) {
    // The search starts at the window's decor view, so the content view must be in place before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationCodeInputActivity_ViewBinding(final VerificationCodeInputActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the view tree or, for the typed
    // lookups, if the view found is of another type.
    target.mRootLayout = Utils.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'");
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send_code, "method 'clickSendCode'");
    btnSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'clickConfirm'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationCodeInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mTvPhone = null;
    target.mEtCode = null;

    // The buttons' listeners capture the activity, so the listeners are removed rather than only
    // the fields being dropped.
    btnSendCodeView.setOnClickListener(null);
    btnSendCodeView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
