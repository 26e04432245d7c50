package com.dallevex.niko.homepage.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dallevex.niko.R;

import huya.com.libcommon.widget.ScrollableViewPager;

/**
 * Binds the main fragment's tab layout, view pager, rank and follow icons, red-dot label and VIP
 * check-in label, and routes their clicks to the fragment's click methods through debouncing
 * listeners. Three views, the follow icon, the red dot and a floating entrance, all call
 * clickFollow. Each clickable view is kept in its own field so that unbind can detach its listener
 * after the fragment's view fields have been nulled.
 */
public class NikoMainFragment_ViewBinding implements Unbinder {
  private NikoMainFragment target;

  /**
   * These fields hold every view that received a click listener here, so unbind can reach each one
   * again.
   */
  private View view7f0903e3;

  private View view7f090394;

  private View view7f090ad6;

  private View view7f0909ac;

  private View view7f090a4b;

  @UiThread
  public NikoMainFragment_ViewBinding(final NikoMainFragment target, View source) {
    this.target = target;

    View view;
    target.mLayoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'mLayoutTab'", TabLayout.class);
    // Lookup and cast are split because the same view also needs a listener; a missing id or a
    // wrong type throws at binding time.
    view = Utils.findRequiredView(source, R.id.iv_rank, "field 'mIvRank' and method 'clickRank'");
    target.mIvRank = Utils.castView(view, R.id.iv_rank, "field 'mIvRank'", ImageView.class);
    view7f0903e3 = view;
    // The debouncing listener suppresses rapid repeated taps, so a quick double tap does not call
    // clickRank twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRank();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_follow, "field 'mIvFollow' and method 'clickFollow'");
    target.mIvFollow = Utils.castView(view, R.id.iv_follow, "field 'mIvFollow'", ImageView.class);
    view7f090394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFollow();
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ScrollableViewPager.class);
    // The red dot shares the follow action, so tapping the badge behaves like tapping the follow
    // icon.
    view = Utils.findRequiredView(source, R.id.v_reddot, "field 'mTvRedDot' and method 'clickFollow'");
    target.mTvRedDot = Utils.castView(view, R.id.v_reddot, "field 'mTvRedDot'", TextView.class);
    view7f090ad6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFollow();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_check_in, "field 'mTvVipCheckIn' and method 'clickVipCheckIn'");
    target.mTvVipCheckIn = Utils.castView(view, R.id.tv_vip_check_in, "field 'mTvVipCheckIn'", TextView.class);
    view7f0909ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVipCheckIn();
      }
    });
    // Looked up only for its click handler; no fragment field holds this view, so its field here
    // is the only handle unbind has.
    view = Utils.findRequiredView(source, R.id.vFloatFollowEntrance, "method 'clickFollow'");
    view7f090a4b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFollow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoMainFragment target = this.target;
    // A repeated unbind throws here, before any view field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutTab = null;
    target.mIvRank = null;
    target.mIvFollow = null;
    target.mViewPager = null;
    target.mTvRedDot = null;
    target.mTvVipCheckIn = null;

    // Each click listener captures the fragment, so clearing them drops those references from
    // views that may outlive the binding.
    view7f0903e3.setOnClickListener(null);
    view7f0903e3 = null;
    view7f090394.setOnClickListener(null);
    view7f090394 = null;
    view7f090ad6.setOnClickListener(null);
    view7f090ad6 = null;
    view7f0909ac.setOnClickListener(null);
    view7f0909ac = null;
    view7f090a4b.setOnClickListener(null);
    view7f090a4b = null;
  }
}
