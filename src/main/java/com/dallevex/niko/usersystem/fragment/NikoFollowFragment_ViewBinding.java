/*
 * Binds NikoFollowFragment's annotated fields to views found under the inflated root and connects
 * the two tab clicks and the back click to the fragment's handler methods. The constructor must
 * run after the layout exists, and unbind reverses every assignment and listener it made. Each
 * lookup is required, so a missing view or a wrong view type fails when binding instead of leaving
 * a null field.
 */
package com.dallevex.niko.usersystem.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoFollowFragment_ViewBinding implements Unbinder {
  private NikoFollowFragment target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View tvTitleBarFollowView;
  private View tvTitleBarFansView;
  private View ivBackView;

  @UiThread
  public NikoFollowFragment_ViewBinding(final NikoFollowFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_title_bar_follow, "field 'mTvTitleBarFollow' and method 'clickFollowBar'");
    target.mTvTitleBarFollow = Utils.castView(view, R.id.tv_title_bar_follow, "field 'mTvTitleBarFollow'", TextView.class);
    tvTitleBarFollowView = view;
    // A debouncing listener drops rapid repeated taps, so a quick double tap triggers
    // clickFollowBar only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFollowBar();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_bar_fans, "field 'mTvTitleBarFans' and method 'clickFansBar'");
    target.mTvTitleBarFans = Utils.castView(view, R.id.tv_title_bar_fans, "field 'mTvTitleBarFans'", TextView.class);
    tvTitleBarFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFansBar();
      }
    });
    target.mTvTitleBarFollowSlider = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_follow_slider, "field 'mTvTitleBarFollowSlider'", TextView.class);
    target.mTvTitleBarFansSlider = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_fans_slider, "field 'mTvTitleBarFansSlider'", TextView.class);
    // The title bar is bound as a plain View, so no type check is needed.
    target.mLayoutTitleBar = Utils.findRequiredView(source, R.id.layout_title_bar, "field 'mLayoutTitleBar'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    // The back button is bound only for its click method and has no field in the fragment.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoFollowFragment target = this.target;
    // A second call to unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views, so the binding stops referring to the fragment.
    this.target = null;

    target.mTvTitleBarFollow = null;
    target.mTvTitleBarFans = null;
    target.mTvTitleBarFollowSlider = null;
    target.mTvTitleBarFansSlider = null;
    target.mLayoutTitleBar = null;
    target.mViewPager = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous classes that captured target.
    tvTitleBarFollowView.setOnClickListener(null);
    tvTitleBarFollowView = null;
    tvTitleBarFansView.setOnClickListener(null);
    tvTitleBarFansView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
