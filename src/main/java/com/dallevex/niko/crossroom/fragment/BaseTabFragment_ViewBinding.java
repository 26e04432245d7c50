/*
 * Butter Knife binding that finds v_recycler in the inflated view and assigns it to mRecyclerView,
 * throwing if it is missing or of another type.
 */
package com.dallevex.niko.crossroom.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

import huya.com.libcommon.widget.SnapPlayRecyclerView;

public class BaseTabFragment_ViewBinding implements Unbinder {
  private BaseTabFragment target;

  @UiThread
  public BaseTabFragment_ViewBinding(BaseTabFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.v_recycler, "field 'mRecyclerView'", SnapPlayRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTabFragment target = this.target;
    // A second unbind throws because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
