/*
 * Finds the fragment's container view in the inflated layout and stores it on the fragment, then
 * clears it on unbind. The view is required: if the id is absent from the source, findRequiredView
 * fails.
 */
package com.dallevex.niko.dynamic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoDynamicFragment_ViewBinding implements Unbinder {
  private NikoDynamicFragment target;

  @UiThread
  public NikoDynamicFragment_ViewBinding(NikoDynamicFragment target, View source) {
    this.target = target;

    target.mLayoutContainer = Utils.findRequiredView(source, R.id.layout_container, "field 'mLayoutContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoDynamicFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutContainer = null;
  }
}
