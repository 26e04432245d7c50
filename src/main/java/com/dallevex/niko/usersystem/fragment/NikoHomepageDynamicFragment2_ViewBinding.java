/*
 * Binds the layout container view from an inflated source view into the fragment's field and
 * clears it again on unbind. Unbinding works once: the target is nulled, so a second call hits the
 * check and throws.
 */
package com.dallevex.niko.usersystem.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoHomepageDynamicFragment2_ViewBinding implements Unbinder {
  private NikoHomepageDynamicFragment2 target;

  @UiThread
  public NikoHomepageDynamicFragment2_ViewBinding(NikoHomepageDynamicFragment2 target,
      View source) {
    this.target = target;

    target.mLayoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'mLayoutContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoHomepageDynamicFragment2 target = this.target;
    // A second call finds the target already cleared and fails fast instead of nulling fields on a
    // missing object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutContainer = null;
  }
}
