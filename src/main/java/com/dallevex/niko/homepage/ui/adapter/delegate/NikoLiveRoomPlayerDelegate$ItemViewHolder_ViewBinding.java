/*
 * Connects the views of a live-room player row holder to its fields with Butter Knife, and
 * releases them again. The constructor looks up each view by id in the source view and stores it
 * on the target. unbind drops the target and nulls every field, so it may run only once per
 * binding.
 */
package com.dallevex.niko.homepage.ui.adapter.delegate;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoLiveRoomPlayerDelegate$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It becomes null after unbind, which is how a second unbind
   * is detected.
   */
  private NikoLiveRoomPlayerDelegate.ItemViewHolder target;

  @UiThread
  public NikoLiveRoomPlayerDelegate$ItemViewHolder_ViewBinding(
      NikoLiveRoomPlayerDelegate.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes the constructor throw,
    // and the fields after it stay unset.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.tv_cover, "field 'ivCover'", ImageView.class);
    target.layoutVideoContainer = Utils.findRequiredViewAsType(source, R.id.layout_video_container, "field 'layoutVideoContainer'", FrameLayout.class);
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
    NikoLiveRoomPlayerDelegate.ItemViewHolder target = this.target;
    // A second call reaches this throw because the first call cleared the target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.layoutVideoContainer = null;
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
