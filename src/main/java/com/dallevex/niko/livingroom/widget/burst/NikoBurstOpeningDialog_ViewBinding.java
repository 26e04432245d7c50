/*
 * Assigns the opening dialog's open-button field from the inflated layout. Unbind nulls that field
 * again.
 */
package com.dallevex.niko.livingroom.widget.burst;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoBurstOpeningDialog_ViewBinding implements Unbinder {
  private NikoBurstOpeningDialog target;

  @UiThread
  public NikoBurstOpeningDialog_ViewBinding(NikoBurstOpeningDialog target, View source) {
    this.target = target;

    // Throws if the view is missing or isn't a TextView.
    target.mTvBurstOpen = Utils.findRequiredViewAsType(source, R.id.niko_living_room_burst_open, "field 'mTvBurstOpen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoBurstOpeningDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBurstOpen = null;
  }
}
