/*
 * Connects a live-room list holder to the eight views of its item layout, checking each found view
 * against the field's type. unbind clears those fields and the holder reference. Each lookup
 * throws when the view is missing from source or has another type, so the item layout must contain
 * every id listed.
 */
package com.dallevex.niko.explore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.NiMoFitScaleImageView;

public class NikoAreaRoomRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NikoAreaRoomRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public NikoAreaRoomRecyclerViewAdapter$ViewHolder_ViewBinding(
      NikoAreaRoomRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // The description string in each call is the field name reported in that failure message.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.tv_cover, "field 'ivCover'", NiMoFitScaleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvViewerCount = Utils.findRequiredViewAsType(source, R.id.tv_viewer_count, "field 'tvViewerCount'", TextView.class);
    target.tvHeatCount = Utils.findRequiredViewAsType(source, R.id.tv_heat_count, "field 'tvHeatCount'", TextView.class);
    target.tvExtInfo = Utils.findRequiredViewAsType(source, R.id.tv_ext_info, "field 'tvExtInfo'", TextView.class);
    target.tvTestSex = Utils.findRequiredViewAsType(source, R.id.tv_test_sex, "field 'tvTestSex'", TextView.class);
    target.liveStateTv = Utils.findRequiredViewAsType(source, R.id.tv_live_state, "field 'liveStateTv'", TextView.class);
    target.ivTreasureBox = Utils.findRequiredViewAsType(source, R.id.iv_treasure_box, "field 'ivTreasureBox'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoAreaRoomRecyclerViewAdapter.ViewHolder target = this.target;
    // Throws on a second call, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvName = null;
    target.tvViewerCount = null;
    target.tvHeatCount = null;
    target.tvExtInfo = null;
    target.tvTestSex = null;
    target.liveStateTv = null;
    target.ivTreasureBox = null;
  }
}
