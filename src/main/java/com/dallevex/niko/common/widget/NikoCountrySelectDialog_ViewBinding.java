/*
 * Connects NikoCountrySelectDialog's annotated fields to views in its layout and routes taps on
 * the cancel text to dismiss. The constructor does all the lookups and wiring. unbind reverses
 * them and throws if it is called a second time.
 */
package com.dallevex.niko.common.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

import huya.com.libcommon.widget.SnapPlayRecyclerView;

public class NikoCountrySelectDialog_ViewBinding implements Unbinder {
  private NikoCountrySelectDialog target;

  private View tvCancelView;

  @UiThread
  public NikoCountrySelectDialog_ViewBinding(NikoCountrySelectDialog target, View source) {
    this.target = target;

    // Required lookups throw if the layout lacks the id; the description string names the field in
    // that error message.
    target.mAllCountryRv = Utils.findRequiredViewAsType(source, R.id.all_country_list, "field 'mAllCountryRv'", SnapPlayRecyclerView.class);
    target.mContentView = Utils.findRequiredView(source, R.id.content, "field 'mContentView'");
    tvCancelView = Utils.findRequiredView(source, R.id.tv_cancel, "method 'dismiss'");
    // DebouncingOnClickListener drops rapid repeat taps, so a quick burst of clicks calls dismiss
    // once.
    tvCancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoCountrySelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that a second unbind reaches the exception above.
    this.target = null;

    target.mAllCountryRv = null;
    target.mContentView = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
