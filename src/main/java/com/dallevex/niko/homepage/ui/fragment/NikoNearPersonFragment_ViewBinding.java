/*
 * Binds the fragment's four annotated view fields from its root view and clears them again on
 * unbind. Each lookup fails when its id is missing, and a second unbind is an error.
 */
package com.dallevex.niko.homepage.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

import huya.com.libcommon.widget.SnapPlayRecyclerView;

public class NikoNearPersonFragment_ViewBinding implements Unbinder {
  private NikoNearPersonFragment target;

  @UiThread
  public NikoNearPersonFragment_ViewBinding(NikoNearPersonFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has the wrong type. The
    // quoted field name is used in that error message.
    target.mLayoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'mLayoutContainer'", FrameLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.v_recycler, "field 'mRv'", SnapPlayRecyclerView.class);
    target.mBtnOpenPermission = Utils.findRequiredViewAsType(source, R.id.btn_open_permission, "field 'mBtnOpenPermission'", TextView.class);
    // A plain View lookup, so no type check is made.
    target.mLineDisallowPermission = Utils.findRequiredView(source, R.id.layout_permission_disallow_view, "field 'mLineDisallowPermission'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoNearPersonFragment target = this.target;
    // The target is nulled right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutContainer = null;
    target.mRv = null;
    target.mBtnOpenPermission = null;
    target.mLineDisallowPermission = null;
  }
}
