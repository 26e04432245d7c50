/*
 * Looks up the fragment's list, permission prompt and permission button by id in the given view
 * and assigns them to its fields. It nulls those fields again on unbind. The required lookups
 * throw when a view is missing or has the wrong type.
 */
package com.dallevex.niko.homepage.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

import huya.com.libcommon.widget.SnapPlayRecyclerView;

public class NikoNearbyFragment_ViewBinding implements Unbinder {
  private NikoNearbyFragment target;

  @UiThread
  public NikoNearbyFragment_ViewBinding(NikoNearbyFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_page_list, "field 'mRecyclerView'", SnapPlayRecyclerView.class);
    target.mLineDisallowPermission = Utils.findRequiredView(source, R.id.layout_permission_disallow_view, "field 'mLineDisallowPermission'");
    target.mBtnOpenPermission = Utils.findRequiredViewAsType(source, R.id.btn_open_permission, "field 'mBtnOpenPermission'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoNearbyFragment target = this.target;
    // Unbinding works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLineDisallowPermission = null;
    target.mBtnOpenPermission = null;
  }
}
