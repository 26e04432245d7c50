/*
 * Binds the dialog's title and list fields from the given root view and wires the cancel view so
 * that a debounced click calls dismiss. unbind clears those fields and the click listener, and a
 * second unbind throws because the target is already null.
 */
package com.dallevex.niko.common.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoBottomSelectDialog_ViewBinding implements Unbinder {
  private NikoBottomSelectDialog target;

  private View viewCancel;

  @UiThread
  public NikoBottomSelectDialog_ViewBinding(NikoBottomSelectDialog target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has the wrong type, and the description names
    // the field it was meant for.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.v_recycler, "field 'mRecyclerView'", RecyclerView.class);
    viewCancel = Utils.findRequiredView(source, R.id.tv_cancel, "method 'dismiss'");
    viewCancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoBottomSelectDialog target = this.target;
    // Calling unbind a second time is an error, not a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
