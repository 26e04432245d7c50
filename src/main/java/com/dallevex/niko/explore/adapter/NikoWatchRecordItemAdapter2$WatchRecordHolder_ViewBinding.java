/*
 * Binds the nine views of a WatchRecordHolder from its item view by resource id and clears them
 * again on unbind. The constructor fills each holder field with a required, type-checked lookup,
 * and unbind nulls the same fields. unbind may run only once per binding instance.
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

public class NikoWatchRecordItemAdapter2$WatchRecordHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it stays non-null from the constructor until unbind, and unbind uses that
   * null to detect a second call.
   */
  private NikoWatchRecordItemAdapter2.WatchRecordHolder target;

  @UiThread
  public NikoWatchRecordItemAdapter2$WatchRecordHolder_ViewBinding(
      NikoWatchRecordItemAdapter2.WatchRecordHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has another
    // type, so the layout must contain all nine ids with matching view classes.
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
    NikoWatchRecordItemAdapter2.WatchRecordHolder target = this.target;
    // A second unbind call reaches this throw because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means any later unbind fails fast instead of nulling a holder
    // again.
    this.target = null;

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
