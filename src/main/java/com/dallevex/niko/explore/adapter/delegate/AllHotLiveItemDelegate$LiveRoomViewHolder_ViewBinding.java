/*
 * Binds the six views of a LiveRoomViewHolder from its item view by resource id and clears them on
 * unbind. The constructor fills each field with a required, type-checked lookup; unbind nulls them
 * and may run only once.
 */
package com.dallevex.niko.explore.adapter.delegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.NiMoFitScaleImageView;

public class AllHotLiveItemDelegate$LiveRoomViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; nulled by unbind, which uses that null to detect a second call.
   */
  private AllHotLiveItemDelegate.LiveRoomViewHolder target;

  @UiThread
  public AllHotLiveItemDelegate$LiveRoomViewHolder_ViewBinding(
      AllHotLiveItemDelegate.LiveRoomViewHolder target, View source) {
    this.target = target;

    // The cover must be a NiMoFitScaleImageView, and every id must exist in the layout, or the
    // lookup fails naming the field.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.tv_cover, "field 'ivCover'", NiMoFitScaleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvViewerCount = Utils.findRequiredViewAsType(source, R.id.tv_viewer_count, "field 'tvViewerCount'", TextView.class);
    target.tvHeatCount = Utils.findRequiredViewAsType(source, R.id.tv_heat_count, "field 'tvHeatCount'", TextView.class);
    target.tvExtInfo = Utils.findRequiredViewAsType(source, R.id.tv_ext_info, "field 'tvExtInfo'", TextView.class);
    target.liveStateTv = Utils.findRequiredViewAsType(source, R.id.tv_live_state, "field 'liveStateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllHotLiveItemDelegate.LiveRoomViewHolder target = this.target;
    // Reached when unbind has already run on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvName = null;
    target.tvViewerCount = null;
    target.tvHeatCount = null;
    target.tvExtInfo = null;
    target.liveStateTv = null;
  }
}
