/*
 * Fills an AppointmentViewHolder's three TextViews (time, content and button) from its item view,
 * and unbind clears them again; a second unbind throws.
 */
package com.dallevex.niko.usersystem.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoAppointmentListAdapter$AppointmentViewHolder_ViewBinding implements Unbinder {
  private NikoAppointmentListAdapter.AppointmentViewHolder target;

  @UiThread
  public NikoAppointmentListAdapter$AppointmentViewHolder_ViewBinding(
      NikoAppointmentListAdapter.AppointmentViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the item layout lacks the id or if the view there is not a TextView,
    // so the layout and these fields must change together.
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.tv_operate, "field 'mButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoAppointmentListAdapter.AppointmentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call fails at the check above.
    this.target = null;

    target.mTime = null;
    target.mContent = null;
    target.mButton = null;
  }
}
