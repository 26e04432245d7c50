/*
 * Connects NikoSignContractDialog to its layout. The constructor finds the content text, the
 * checkbox and both buttons, and sends a click on either button to onClick with the clicked view.
 * unbind clears the dialog's fields and the button listeners in turn.
 */
package com.dallevex.niko.usersystem.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoSignContractDialog_ViewBinding implements Unbinder {
  private NikoSignContractDialog target;

  private View tvDoSignView;

  private View tvDismissSignView;

  @UiThread
  public NikoSignContractDialog_ViewBinding(final NikoSignContractDialog target, View source) {
    this.target = target;

    View view;
    // Both field lookups throw if the id is missing or the view has another type.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mCbNotShowAgain = Utils.findRequiredViewAsType(source, R.id.cb_not_show_again, "field 'mCbNotShowAgain'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_do_sign, "method 'onClick'");
    tvDoSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked button, which onClick passes on to the listener.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dismiss_sign, "method 'onClick'");
    tvDismissSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoSignContractDialog target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mCbNotShowAgain = null;

    // Removing the listeners drops their hold on the dialog.
    tvDoSignView.setOnClickListener(null);
    tvDoSignView = null;
    tvDismissSignView.setOnClickListener(null);
    tvDismissSignView = null;
  }
}
