/*
 * Wires the nine views of the hot live room holder from its inflated row and releases them on
 * unbind, following ButterKnife's Unbinder contract. Each lookup is required, so a layout missing
 * any of these ids fails in the constructor with a message naming the field. unbind nulls every
 * field and may run only once.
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

public class HotLiveDelegate$LiveRoomViewHolder_ViewBinding implements Unbinder {
  private HotLiveDelegate.LiveRoomViewHolder target;

  @UiThread
  public HotLiveDelegate$LiveRoomViewHolder_ViewBinding(HotLiveDelegate.LiveRoomViewHolder target,
      View source) {
    this.target = target;

    // The cover ImageView is found under the tv_cover id, matching the @BindView on ivCover in the
    // holder.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.tv_cover, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvViewerCount = Utils.findRequiredViewAsType(source, R.id.tv_viewer_count, "field 'tvViewerCount'", TextView.class);
    target.tvHeatCount = Utils.findRequiredViewAsType(source, R.id.tv_heat_count, "field 'tvHeatCount'", TextView.class);
    target.tvExtInfo = Utils.findRequiredViewAsType(source, R.id.tv_ext_info, "field 'tvExtInfo'", TextView.class);
    target.tvTestSex = Utils.findRequiredViewAsType(source, R.id.tv_test_sex, "field 'tvTestSex'", TextView.class);
    target.liveStateTv = Utils.findRequiredViewAsType(source, R.id.tv_live_state, "field 'liveStateTv'", TextView.class);
    target.liveTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_live_type, "field 'liveTypeTv'", TextView.class);
    target.ivTreasureBox = Utils.findRequiredViewAsType(source, R.id.iv_treasure_box, "field 'ivTreasureBox'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotLiveDelegate.LiveRoomViewHolder target = this.target;
    // target doubles as the still-bound flag. Nulling it before the fields are cleared makes a
    // second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the holder's references to the row's views.
    target.ivCover = null;
    target.tvName = null;
    target.tvViewerCount = null;
    target.tvHeatCount = null;
    target.tvExtInfo = null;
    target.tvTestSex = null;
    target.liveStateTv = null;
    target.liveTypeTv = null;
    target.ivTreasureBox = null;
  }
}
