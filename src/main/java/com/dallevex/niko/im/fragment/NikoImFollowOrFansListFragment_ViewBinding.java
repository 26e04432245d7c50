/*
 * Binds the follow or fans list fragment's root layout, recycler and content frame, and wires the
 * tv_no_fans_go_live and tv_no_follow_go_find_page views to clickGoLive and clickGoFindPage. Each
 * id must exist in source because findRequiredView throws otherwise. unbind undoes the binding
 * exactly once.
 */
package com.dallevex.niko.im.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

import huya.com.libcommon.widget.SnapPlayRecyclerView;

public class NikoImFollowOrFansListFragment_ViewBinding implements Unbinder {
  private NikoImFollowOrFansListFragment target;

  private View view2131298179;

  private View view2131298196;

  @UiThread
  public NikoImFollowOrFansListFragment_ViewBinding(final NikoImFollowOrFansListFragment target,
      View source) {
    this.target = target;

    View view;
    target.mLayoutRoot = Utils.findRequiredView(source, R.id.layout_root, "field 'mLayoutRoot'");
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.v_recycler, "field 'mRecycler'", SnapPlayRecyclerView.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", FrameLayout.class);
    // Only the click handler is bound here, not a field; the view is kept in view2131298179 so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_no_fans_go_live, "method 'clickGoLive'");
    view2131298179 = view;
    // DebouncingOnClickListener ignores repeat taps until the main thread has run again, so a fast
    // double tap posts one event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGoLive();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_follow_go_find_page, "method 'clickGoFindPage'");
    view2131298196 = view;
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
    NikoImFollowOrFansListFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching an already cleared
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutRoot = null;
    target.mRecycler = null;
    target.mLayoutContent = null;

    // Detaching the listeners releases the anonymous classes' reference to the fragment.
    view2131298179.setOnClickListener(null);
    view2131298179 = null;
    view2131298196.setOnClickListener(null);
    view2131298196 = null;
  }
}
