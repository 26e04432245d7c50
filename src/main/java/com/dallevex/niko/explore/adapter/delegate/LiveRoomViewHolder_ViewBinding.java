/*
 * Looks up the nine views of the standalone LiveRoomViewHolder from its row view, including the
 * nearby distance label, and clears them on unbind under ButterKnife's Unbinder contract. Every
 * lookup is required, so a layout lacking any of these ids throws in the constructor with the
 * field named in the message.
 */
package com.dallevex.niko.explore.adapter.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class LiveRoomViewHolder_ViewBinding implements Unbinder {
  private LiveRoomViewHolder target;

  @UiThread
  public LiveRoomViewHolder_ViewBinding(LiveRoomViewHolder target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.tv_cover, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvViewerCount = Utils.findRequiredViewAsType(source, R.id.tv_viewer_count, "field 'tvViewerCount'", TextView.class);
    target.tvHeatCount = Utils.findRequiredViewAsType(source, R.id.tv_heat_count, "field 'tvHeatCount'", TextView.class);
    target.tvNearbyDistance = Utils.findRequiredViewAsType(source, R.id.tv_nearby_distance, "field 'tvNearbyDistance'", TextView.class);
    target.tvExtInfo = Utils.findRequiredViewAsType(source, R.id.tv_ext_info, "field 'tvExtInfo'", TextView.class);
    target.tvTestSex = Utils.findRequiredViewAsType(source, R.id.tv_test_sex, "field 'tvTestSex'", TextView.class);
    target.liveStateTv = Utils.findRequiredViewAsType(source, R.id.tv_live_state, "field 'liveStateTv'", TextView.class);
    target.liveTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_live_type, "field 'liveTypeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRoomViewHolder target = this.target;
    // target serves as the still-bound flag, so a second unbind call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the holder no longer references the row's views.
    target.ivCover = null;
    target.tvName = null;
    target.tvViewerCount = null;
    target.tvHeatCount = null;
    target.tvNearbyDistance = null;
    target.tvExtInfo = null;
    target.tvTestSex = null;
    target.liveStateTv = null;
    target.liveTypeTv = null;
  }
}
