/*
 * Binds the failure dialog's close view to its onClick through a debouncing listener. It keeps
 * that view so unbind can detach the listener and drop both the view and the target.
 */
package com.dallevex.niko.livingroom.widget.burst;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoBurstFailedDialog_ViewBinding implements Unbinder {
  private NikoBurstFailedDialog target;

  private View view7f0905f7;

  @UiThread
  public NikoBurstFailedDialog_ViewBinding(NikoBurstFailedDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, so a renamed id fails as soon as the view is
    // bound.
    view = Utils.findRequiredView(source, R.id.niko_dialog_failed_close, "method 'onClick'");
    view7f0905f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0905f7.setOnClickListener(null);
    view7f0905f7 = null;
  }
}
