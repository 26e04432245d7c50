/*
 * Connects a NikoDynamicCardDelegate.MyViewHolder to its layout: the constructor looks up
 * R.id.root_view in the source view as a NikoDynamicCardWidget and stores it in the holder's
 * mView, and unbind clears that field and drops the holder reference.
 */
package com.dallevex.niko.dynamic.delegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.dynamic.view.custom_ui.NikoDynamicCardWidget;

public class NikoDynamicCardDelegate$MyViewHolder_ViewBinding implements Unbinder {
  private NikoDynamicCardDelegate.MyViewHolder target;

  @UiThread
  public NikoDynamicCardDelegate$MyViewHolder_ViewBinding(NikoDynamicCardDelegate.MyViewHolder target,
      View source) {
    this.target = target;

    target.mView = Utils.findRequiredViewAsType(source, R.id.root_view, "field \'mView\'", NikoDynamicCardWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoDynamicCardDelegate.MyViewHolder target = this.target;
    // A second unbind finds target already null and fails fast instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
  }
}
