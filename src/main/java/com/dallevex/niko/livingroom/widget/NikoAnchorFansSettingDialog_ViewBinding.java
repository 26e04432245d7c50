/*
 * Connects NikoAnchorFansSettingDialog to its layout: the constructor looks up each required view,
 * stores it in the dialog's fields, and wires three views to clickClear, clickSure and
 * clickViewFansList through debouncing click listeners. The clickable views are kept in fields so
 * that unbind can detach their listeners and null every reference afterwards.
 */
package com.dallevex.niko.livingroom.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoAnchorFansSettingDialog_ViewBinding implements Unbinder {
  private NikoAnchorFansSettingDialog target;

  /**
   * Each of these three fields holds a view that received a click listener, so unbind can remove
   * that listener.
   */
  private View view7f090362;

  private View view7f0909aa;

  private View view7f090967;

  @UiThread
  public NikoAnchorFansSettingDialog_ViewBinding(final NikoAnchorFansSettingDialog target,
      View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when a view is missing from the source layout, and the
    // description string names the field or method that needed it.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'clickClear'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    view7f090362 = view;
    // The debouncing listener drops repeated clicks that arrive before it re-enables, so one tap
    // calls the target method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClear();
      }
    });
    target.mVDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'mVDivider'");
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mIvPreview = Utils.findRequiredViewAsType(source, R.id.iv_fans_medal_preview, "field 'mIvPreview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'clickSure'");
    view7f090967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSure();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_fans_list, "method 'clickViewFansList'");
    view7f0909aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickViewFansList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoAnchorFansSettingDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mIvClear = null;
    target.mVDivider = null;
    target.mTvCount = null;
    target.mIvPreview = null;

    // Detaching listeners stops clicks from reaching the dialog after unbinding.
    view7f090362.setOnClickListener(null);
    view7f090362 = null;
    view7f090967.setOnClickListener(null);
    view7f090967 = null;
    view7f0909aa.setOnClickListener(null);
    view7f0909aa = null;
  }
}
