/*
 * Connects NikoStartLiveTagDialog's five view fields to views of a given layout by id, and later
 * sets them all back to null.
 */
package com.dallevex.niko.broadcast.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

import huya.com.libcommon.widget.MaxHeightRecyclerView;

public class NikoStartLiveTagDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which marks the binding as cleared.
   */
  private NikoStartLiveTagDialog target;

  @UiThread
  public NikoStartLiveTagDialog_ViewBinding(NikoStartLiveTagDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change fails here at bind time.
    target.mRevTagFlow = Utils.findRequiredViewAsType(source, R.id.rev_tag_flow, "field 'mRevTagFlow'", MaxHeightRecyclerView.class);
    target.mTvTagDesc = Utils.findRequiredViewAsType(source, R.id.tv_tag_desc, "field 'mTvTagDesc'", TextView.class);
    target.mTvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    target.mContentPanel = Utils.findRequiredViewAsType(source, R.id.fl_content_panel, "field 'mContentPanel'", FrameLayout.class);
    target.mClContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'mClContainer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoStartLiveTagDialog target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRevTagFlow = null;
    target.mTvTagDesc = null;
    target.mTvOk = null;
    target.mContentPanel = null;
    target.mClContainer = null;
  }
}
