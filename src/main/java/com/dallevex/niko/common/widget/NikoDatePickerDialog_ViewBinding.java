/*
 * Binds NikoDatePickerDialog's two text buttons and three wheel lists from its layout, and routes
 * finish and cancel taps to clickFinish and clickCancel through debounced listeners. The
 * constructor does all the lookups and wiring. unbind nulls the fields, detaches the click
 * listeners, and throws if it is called again.
 */
package com.dallevex.niko.common.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

import huya.com.libcommon.widget.WheelRecyclerView;

public class NikoDatePickerDialog_ViewBinding implements Unbinder {
  private NikoDatePickerDialog target;

  private View tvFinishView;

  private View tvCancelView;

  @UiThread
  public NikoDatePickerDialog_ViewBinding(NikoDatePickerDialog target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler: the view is found once, cast to
    // TextView, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'clickFinish'");
    // castView throws if the view is not a TextView, naming the field in the error message.
    target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    tvFinishView = view;
    // Debounced, so a quick burst of taps delivers only one clickFinish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFinish();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'clickCancel'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
    // The wheel lookups are required; a layout without these ids fails at bind time.
    target.mRecyclerYear = Utils.findRequiredViewAsType(source, R.id.recycler_year, "field 'mRecyclerYear'", WheelRecyclerView.class);
    target.mRecyclerMonth = Utils.findRequiredViewAsType(source, R.id.recycler_month, "field 'mRecyclerMonth'", WheelRecyclerView.class);
    target.mRecyclerDay = Utils.findRequiredViewAsType(source, R.id.recycler_day, "field 'mRecyclerDay'", WheelRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoDatePickerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of running the cleanup again.
    this.target = null;

    target.mTvFinish = null;
    target.mTvCancel = null;
    target.mRecyclerYear = null;
    target.mRecyclerMonth = null;
    target.mRecyclerDay = null;

    // The listeners are removed so that the views no longer hold a reference to the dialog.
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
