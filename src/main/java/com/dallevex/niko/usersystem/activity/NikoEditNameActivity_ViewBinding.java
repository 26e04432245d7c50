/*
 * Binds the edit-name screen's root layout and name field, and sends taps on the confirm button to
 * clickConfirm. unbind reverses each step, including removing the click listener it set.
 */
package com.dallevex.niko.usersystem.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoEditNameActivity_ViewBinding implements Unbinder {
  private NikoEditNameActivity target;

  /**
   * Kept so that unbind can remove the listener from the same button it was set on.
   */
  private View btnConfirmView;

  @UiThread
  public NikoEditNameActivity_ViewBinding(NikoEditNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NikoEditNameActivity_ViewBinding(final NikoEditNameActivity target, View source) {
    this.target = target;

    View view;
    target.mRootLayout = Utils.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'");
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'clickConfirm'");
    btnConfirmView = view;
    // The debouncing listener ignores taps that follow one another too closely, so a quick double
    // tap does not confirm twice.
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
    NikoEditNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mEtName = null;

    // Clearing the listener drops its reference to the activity, so the button no longer calls
    // into a finished screen.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
