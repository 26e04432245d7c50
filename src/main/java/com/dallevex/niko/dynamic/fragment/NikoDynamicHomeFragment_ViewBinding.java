/*
 * Connects NikoDynamicHomeFragment to its inflated view: the constructor looks up layout_container
 * as a FrameLayout and v_recycler as a SnapPlayRecyclerView and sets mLayoutContainer and mRv.
 * unbind() nulls both fields and the target, and a second call throws IllegalStateException.
 */
package com.dallevex.niko.dynamic.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

import huya.com.libcommon.widget.SnapPlayRecyclerView;

public class NikoDynamicHomeFragment_ViewBinding implements Unbinder {
  private NikoDynamicHomeFragment target;

  @UiThread
  public NikoDynamicHomeFragment_ViewBinding(NikoDynamicHomeFragment target, View source) {
    this.target = target;

    target.mLayoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'mLayoutContainer'", FrameLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.v_recycler, "field 'mRv'", SnapPlayRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoDynamicHomeFragment target = this.target;
    // The target is cleared before the fields, so only the first unbind gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutContainer = null;
    target.mRv = null;
  }
}
