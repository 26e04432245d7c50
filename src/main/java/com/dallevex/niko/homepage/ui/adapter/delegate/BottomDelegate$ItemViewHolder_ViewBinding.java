/*
 * Looks up the tv_bottom TextView in the source view and stores it in an ItemViewHolder, then
 * nulls it on unbind. A second unbind throws because target was cleared by the first.
 */
package com.dallevex.niko.homepage.ui.adapter.delegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class BottomDelegate$ItemViewHolder_ViewBinding implements Unbinder {
  private BottomDelegate.ItemViewHolder target;

  @UiThread
  public BottomDelegate$ItemViewHolder_ViewBinding(BottomDelegate.ItemViewHolder target, View source) {
    this.target = target;

    // Throws if tv_bottom is absent or is not a TextView.
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomDelegate.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBottom = null;
  }
}
