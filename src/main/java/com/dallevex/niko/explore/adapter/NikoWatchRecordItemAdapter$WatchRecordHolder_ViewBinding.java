/*
 * Connects WatchRecordHolder's view fields to the views with matching ids in an item layout, and
 * releases them again. The constructor looks up each view with Utils.findRequiredViewAsType, which
 * requires the id to be present and the view to be of the given class. unbind clears every field
 * and drops the holder reference.
 */
package com.dallevex.niko.explore.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.NiMoFitScaleImageView;

public class NikoWatchRecordItemAdapter$WatchRecordHolder_ViewBinding implements Unbinder {
  private NikoWatchRecordItemAdapter.WatchRecordHolder target;

  @UiThread
  public NikoWatchRecordItemAdapter$WatchRecordHolder_ViewBinding(
      NikoWatchRecordItemAdapter.WatchRecordHolder target, View source) {
    this.target = target;

    // ivCover is looked up under R.id.tv_cover and must be a NiMoFitScaleImageView; the other
    // seven fields are TextViews.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.tv_cover, "field 'ivCover'", NiMoFitScaleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvViewerCount = Utils.findRequiredViewAsType(source, R.id.tv_viewer_count, "field 'tvViewerCount'", TextView.class);
    target.tvHeatCount = Utils.findRequiredViewAsType(source, R.id.tv_heat_count, "field 'tvHeatCount'", TextView.class);
    target.tvExtInfo = Utils.findRequiredViewAsType(source, R.id.tv_ext_info, "field 'tvExtInfo'", TextView.class);
    target.tvTestSex = Utils.findRequiredViewAsType(source, R.id.tv_test_sex, "field 'tvTestSex'", TextView.class);
    target.liveStateTv = Utils.findRequiredViewAsType(source, R.id.tv_live_state, "field 'liveStateTv'", TextView.class);
    target.liveTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_live_type, "field 'liveTypeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoWatchRecordItemAdapter.WatchRecordHolder target = this.target;
    // unbind works once. A second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first marks the binding as spent for any later call.
    this.target = null;

    target.ivCover = null;
    target.tvName = null;
    target.tvViewerCount = null;
    target.tvHeatCount = null;
    target.tvExtInfo = null;
    target.tvTestSex = null;
    target.liveStateTv = null;
    target.liveTypeTv = null;
  }
}
