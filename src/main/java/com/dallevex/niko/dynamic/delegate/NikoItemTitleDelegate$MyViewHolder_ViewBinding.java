/*
 * Attaches a NikoItemTitleDelegate.MyViewHolder to its layout: R.id.root_view is looked up in the
 * source view as a NikoItemTitleWidget and stored in mItemView, and unbind clears that field and
 * the target reference.
 */
package com.dallevex.niko.dynamic.delegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.dynamic.view.custom_ui.NikoItemTitleWidget;

public class NikoItemTitleDelegate$MyViewHolder_ViewBinding implements Unbinder {
  private NikoItemTitleDelegate.MyViewHolder target;

  @UiThread
  public NikoItemTitleDelegate$MyViewHolder_ViewBinding(NikoItemTitleDelegate.MyViewHolder target,
      View source) {
    this.target = target;

    target.mItemView = Utils.findRequiredViewAsType(source, R.id.root_view, "field \'mItemView\'", NikoItemTitleWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoItemTitleDelegate.MyViewHolder target = this.target;
    // Calling unbind twice throws, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemView = null;
  }
}
