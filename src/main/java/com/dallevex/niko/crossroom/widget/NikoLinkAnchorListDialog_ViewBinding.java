/*
 * Binds four views of a NikoLinkAnchorListDialog, looked up by resource id in a source view, and
 * clears them again. The constructor assigns each view to the target's fields. unbind nulls those
 * fields and the stored target, and a second call throws.
 */
package com.dallevex.niko.crossroom.widget;

import android.view.View;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dallevex.niko.R;

public class NikoLinkAnchorListDialog_ViewBinding implements Unbinder {
  private NikoLinkAnchorListDialog target;

  @UiThread
  public NikoLinkAnchorListDialog_ViewBinding(NikoLinkAnchorListDialog target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from source, and the typed form also checks
    // the view's class, so a layout change fails here rather than later.
    target.mBtnLinkAnchorNoticeSwitch = Utils.findRequiredViewAsType(source, R.id.btn_link_anchor_notice_switch, "field 'mBtnLinkAnchorNoticeSwitch'", ToggleButton.class);
    target.mViewPkResult = Utils.findRequiredView(source, R.id.layout_pk_result, "field 'mViewPkResult'");
    target.mLayoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'mLayoutTab'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoLinkAnchorListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a repeated unbind reaches the null check
    // above and throws.
    this.target = null;

    target.mBtnLinkAnchorNoticeSwitch = null;
    target.mViewPkResult = null;
    target.mLayoutTab = null;
    target.mViewPager = null;
  }
}
