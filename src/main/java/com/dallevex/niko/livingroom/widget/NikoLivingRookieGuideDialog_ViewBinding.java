/*
 * Binds NikoLivingRookieGuideDialog's view fields by id and wires its two click handlers, then
 * undoes all of it in unbind. The constructor fills mVPager, mVIndicator and mTvTips, failing if a
 * view is missing or has the wrong type. It connects tv_start to clickStart and iv_close to
 * clickClose through debouncing listeners.
 */
package com.dallevex.niko.livingroom.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

import huya.com.libcommon.widget.IndicatorView;

public class NikoLivingRookieGuideDialog_ViewBinding implements Unbinder {
  private NikoLivingRookieGuideDialog target;

  /**
   * Kept so that unbind can remove the start view's click listener; view7f090367 does the same for
   * the close view.
   */
  private View view7f090957;

  private View view7f090367;

  @UiThread
  public NikoLivingRookieGuideDialog_ViewBinding(NikoLivingRookieGuideDialog target, View source) {
    this.target = target;

    View view;
    target.mVPager = Utils.findRequiredViewAsType(source, R.id.v_pager, "field 'mVPager'", ViewPager.class);
    target.mVIndicator = Utils.findRequiredViewAsType(source, R.id.v_indicator, "field 'mVIndicator'", IndicatorView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "method 'clickStart'");
    view7f090957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStart();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'clickClose'");
    view7f090367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoLivingRookieGuideDialog target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVPager = null;
    target.mVIndicator = null;
    target.mTvTips = null;

    // Removing the listeners stops clicks from reaching the dialog after unbinding.
    view7f090957.setOnClickListener(null);
    view7f090957 = null;
    view7f090367.setOnClickListener(null);
    view7f090367 = null;
  }
}
