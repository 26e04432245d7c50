/*
 * Looks up the ViewPager2 and the TabLayout in the inflated view and assigns them to the follow
 * fragment's fields, then nulls both on unbind. findRequiredViewAsType fails if either id is
 * absent or has another type. A second unbind throws because the target was already cleared.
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

public class NikoHomepageFollowFragment_ViewBinding implements Unbinder {
  private NikoHomepageFollowFragment target;

  @UiThread
  public NikoHomepageFollowFragment_ViewBinding(NikoHomepageFollowFragment target,
      View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.homepage_follow_viewpager, "field 'mViewPager'", ViewPager2.class);
    target.mLayoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'mLayoutTab'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoHomepageFollowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mLayoutTab = null;
  }
}
