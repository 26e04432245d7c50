/*
 * Connects the follow fragment's pager and tab layout fields to the views in its layout by id and
 * type, with no click handlers. unbind nulls both fields and throws if it is called a second time.
 */
package com.dallevex.niko.usersystem.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dallevex.niko.R;

public class NikoMineFollowFragment_ViewBinding implements Unbinder {
  private NikoMineFollowFragment target;

  @UiThread
  public NikoMineFollowFragment_ViewBinding(NikoMineFollowFragment target, View source) {
    this.target = target;

    // Required lookups, so a missing view or a view of the wrong type fails here at bind time.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.homepage_follow_viewpager, "field 'mViewPager'", ViewPager2.class);
    target.mLayoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'mLayoutTab'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoMineFollowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mLayoutTab = null;
  }
}
