/*
 * Butter Knife binder for ActivityTabFragment: the constructor looks up five views by id in the
 * inflated layout and assigns them to the fragment's fields, and unbind sets those fields back to
 * null.
 */
package com.dallevex.niko.activityentrace.ui.tab;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class ActivityTabFragment_ViewBinding implements Unbinder {
  private ActivityTabFragment target;

  @UiThread
  public ActivityTabFragment_ViewBinding(ActivityTabFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or, for typed lookups, holds another view
    // type, so a mismatch shows up when the view is created.
    target.rvTabs = Utils.findRequiredViewAsType(source, R.id.rvTabs, "field 'rvTabs'", RecyclerView.class);
    target.flContainter = Utils.findRequiredViewAsType(source, R.id.flContainter, "field 'flContainter'", FrameLayout.class);
    target.ivQa = Utils.findRequiredView(source, R.id.ivQa, "field 'ivQa'");
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.vGameProfitData = Utils.findRequiredViewAsType(source, R.id.vGameProfitData, "field 'vGameProfitData'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityTabFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTabs = null;
    target.flContainter = null;
    target.ivQa = null;
    target.viewFlipper = null;
    target.vGameProfitData = null;
  }
}
