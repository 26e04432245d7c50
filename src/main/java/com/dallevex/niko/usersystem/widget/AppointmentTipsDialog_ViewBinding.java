/*
 * Connects AppointmentTipsDialog to its inflated layout by filling its two text fields and sending
 * cancel and confirm clicks to its onClick. unbind reverses that by clearing the fields and the
 * listeners, and it can run only once.
 */
package com.dallevex.niko.usersystem.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class AppointmentTipsDialog_ViewBinding implements Unbinder {
  private AppointmentTipsDialog target;

  private View view7f09083b;

  private View view7f090846;

  @UiThread
  public AppointmentTipsDialog_ViewBinding(AppointmentTipsDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.appointment_time, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.appointment_content, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view7f09083b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view7f090846 = view;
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
    AppointmentTipsDialog target = this.target;
    // Clearing target first turns a second unbind into an IllegalStateException instead of a
    // silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.mTvContent = null;

    view7f09083b.setOnClickListener(null);
    view7f09083b = null;
    view7f090846.setOnClickListener(null);
    view7f090846 = null;
  }
}
