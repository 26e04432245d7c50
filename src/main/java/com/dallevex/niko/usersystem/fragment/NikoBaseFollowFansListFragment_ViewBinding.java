/*
 * Binds the fragment's four view fields to views found by id in the given root view. If a required
 * view is missing or has the wrong type, binding fails with the field name in the message. unbind
 * clears the same fields.
 */
package com.dallevex.niko.usersystem.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

import huya.com.libcommon.widget.SnapPlayRecyclerView;

public class NikoBaseFollowFansListFragment_ViewBinding implements Unbinder {
  private NikoBaseFollowFansListFragment target;

  @UiThread
  public NikoBaseFollowFansListFragment_ViewBinding(NikoBaseFollowFansListFragment target,
      View source) {
    this.target = target;

    target.mLayoutRoot = Utils.findRequiredView(source, R.id.layout_root, "field 'mLayoutRoot'");
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.v_recycler, "field 'mRecycler'", SnapPlayRecyclerView.class);
    target.mLayoutNoFollowTips = Utils.findRequiredView(source, R.id.layout_no_follow_tips, "field 'mLayoutNoFollowTips'");
    target.mLayoutNoFansTips = Utils.findRequiredView(source, R.id.layout_no_fans_tips, "field 'mLayoutNoFansTips'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoBaseFollowFansListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind fails at the check above.
    this.target = null;

    target.mLayoutRoot = null;
    target.mRecycler = null;
    target.mLayoutNoFollowTips = null;
    target.mLayoutNoFansTips = null;
  }
}
