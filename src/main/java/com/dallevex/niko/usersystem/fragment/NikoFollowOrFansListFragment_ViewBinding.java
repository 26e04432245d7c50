/*
 * Connects NikoFollowOrFansListFragment to its inflated layout. The constructor looks up the root,
 * the recycler and both tip views by id, assigns them to the fragment's fields, and wires the two
 * tip buttons to clickGoLive and clickGoFindPage. Each lookup is required, so a layout missing any
 * of these ids fails when binding. unbind undoes all of this once, and a second call throws.
 */
package com.dallevex.niko.usersystem.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

import huya.com.libcommon.widget.SnapPlayRecyclerView;

public class NikoFollowOrFansListFragment_ViewBinding implements Unbinder {
  private NikoFollowOrFansListFragment target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View view7f0908ea;

  private View view7f0908eb;

  @UiThread
  public NikoFollowOrFansListFragment_ViewBinding(final NikoFollowOrFansListFragment target,
      View source) {
    this.target = target;

    View view;
    target.mLayoutRoot = Utils.findRequiredView(source, R.id.layout_root, "field 'mLayoutRoot'");
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.v_recycler, "field 'mRecycler'", SnapPlayRecyclerView.class);
    target.mLayoutNoFollowTips = Utils.findRequiredView(source, R.id.layout_no_follow_tips, "field 'mLayoutNoFollowTips'");
    target.mLayoutNoFansTips = Utils.findRequiredView(source, R.id.layout_no_fans_tips, "field 'mLayoutNoFansTips'");
    view = Utils.findRequiredView(source, R.id.tv_no_fans_go_live, "method 'clickGoLive'");
    view7f0908ea = view;
    // A debouncing listener, so taps that arrive in quick succession don't run the handler several
    // times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGoLive();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_follow_go_find_page, "method 'clickGoFindPage'");
    view7f0908eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGoFindPage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoFollowOrFansListFragment target = this.target;
    // A null target means unbind has already run. Clearing the fields stops the fragment from
    // holding view references after its view is gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutRoot = null;
    target.mRecycler = null;
    target.mLayoutNoFollowTips = null;
    target.mLayoutNoFansTips = null;

    view7f0908ea.setOnClickListener(null);
    view7f0908ea = null;
    view7f0908eb.setOnClickListener(null);
    view7f0908eb = null;
  }
}
