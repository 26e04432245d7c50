/*
 * The first constructor binds against the activity's decor view. The second finds each required
 * view by id, stores it in the target's fields and sets debounced click listeners: the four tabs
 * call onBottomTabClick and the start button calls startLive. The clicked views are also kept in
 * this binder's own fields so that unbind can remove their listeners. unbind clears the target's
 * fields and the listeners, and it may run only once; a second call throws.
 */
package com.dallevex.niko.homepage.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

/**
 * Wires the home screen's container, bottom tabs and red dots, and the tab and start-live clicks;
 * one instance serves one target.
 */
public class NikoHomeActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and unbind uses that null to detect a second call.
   */
  private NikoHomeActivity target;

  /**
   * These clickable views are kept only so that unbind can detach their listeners.
   */
  private View ivBottomTabNearbyView;

  private View ivBottomTabHomeView;

  private View ivBottomTabMsgView;

  private View ivBottomTabMineView;

  private View vBottomTabStartLiveView;

  @UiThread
  public NikoHomeActivity_ViewBinding(NikoHomeActivity target) {
    // Using the decor view as the source means every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NikoHomeActivity_ViewBinding(final NikoHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, so a layout that lacks any of these ids
    // fails at bind time rather than at first use.
    target.mLayoutStaticFuncGuideContainer = Utils.findRequiredViewAsType(source, R.id.fl_statistic_guide, "field 'mLayoutStaticFuncGuideContainer'", FrameLayout.class);
    target.mLayoutContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mLayoutContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_bottom_tab_nearby, "field 'mBtnTabNearby' and method 'onBottomTabClick'");
    target.mBtnTabNearby = Utils.castView(view, R.id.iv_bottom_tab_nearby, "field 'mBtnTabNearby'", ImageView.class);
    ivBottomTabNearbyView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap does not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four tabs share onBottomTabClick; the view passed in is how the target tells which
        // tab was tapped.
        target.onBottomTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom_tab_home, "field 'mBtnTabMain' and method 'onBottomTabClick'");
    target.mBtnTabMain = Utils.castView(view, R.id.iv_bottom_tab_home, "field 'mBtnTabMain'", ImageView.class);
    ivBottomTabHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_bottom_tab_start_live, "field 'mBtnStartLive' and method 'startLive'");
    // Assigned as a plain View with no cast, unlike the tabs, which are cast to ImageView.
    target.mBtnStartLive = view;
    vBottomTabStartLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startLive();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom_tab_msg, "field 'mBtnTabMsg' and method 'onBottomTabClick'");
    target.mBtnTabMsg = Utils.castView(view, R.id.iv_bottom_tab_msg, "field 'mBtnTabMsg'", ImageView.class);
    ivBottomTabMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom_tab_mine, "field 'mBtnTabMine' and method 'onBottomTabClick'");
    target.mBtnTabMine = Utils.castView(view, R.id.iv_bottom_tab_mine, "field 'mBtnTabMine'", ImageView.class);
    ivBottomTabMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomTabClick(p0);
      }
    });
    // The red dots and the tab background get no listeners, so unbind only nulls them.
    target.mDotRedMine = Utils.findRequiredView(source, R.id.tv_red_dot_mine, "field 'mDotRedMine'");
    target.mDotRedMsg = Utils.findRequiredView(source, R.id.tv_red_dot_msg, "field 'mDotRedMsg'");
    target.mDotRedNearBy = Utils.findRequiredView(source, R.id.v_red_dot_nearby, "field 'mDotRedNearBy'");
    target.mVBottomTabBg = Utils.findRequiredView(source, R.id.v_bg_bottom, "field 'mVBottomTabBg'");
    // The array keeps the order of @BindViews: nearby, home, messages, mine.
    target.mIvTabs = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.iv_bottom_tab_nearby, "field 'mIvTabs'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_bottom_tab_home, "field 'mIvTabs'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_bottom_tab_msg, "field 'mIvTabs'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_bottom_tab_mine, "field 'mIvTabs'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoHomeActivity target = this.target;
    // Stops a second unbind, which would otherwise fail on the listener views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard still holds even if a later line throws.
    this.target = null;

    target.mLayoutStaticFuncGuideContainer = null;
    target.mLayoutContainer = null;
    target.mBtnTabNearby = null;
    target.mBtnTabMain = null;
    target.mBtnStartLive = null;
    target.mBtnTabMsg = null;
    target.mBtnTabMine = null;
    target.mDotRedMine = null;
    target.mDotRedMsg = null;
    target.mDotRedNearBy = null;
    // The array is nulled as a whole; its elements are the same tab views already nulled above.
    target.mIvTabs = null;
    target.mVBottomTabBg = null;

    // Detaching the listeners drops their references to the target, which the anonymous listener
    // classes capture.
    ivBottomTabNearbyView.setOnClickListener(null);
    ivBottomTabNearbyView = null;
    ivBottomTabHomeView.setOnClickListener(null);
    ivBottomTabHomeView = null;
    vBottomTabStartLiveView.setOnClickListener(null);
    vBottomTabStartLiveView = null;
    ivBottomTabMsgView.setOnClickListener(null);
    ivBottomTabMsgView = null;
    ivBottomTabMineView.setOnClickListener(null);
    ivBottomTabMineView = null;
  }
}
