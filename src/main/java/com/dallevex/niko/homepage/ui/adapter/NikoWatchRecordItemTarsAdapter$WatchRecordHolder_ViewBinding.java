/*
 * Binds and releases the views of a watch-record row holder. The constructor looks up each
 * required view by ID in the given source view, casts it, and stores it into the matching holder
 * field. unbind() nulls all those fields and can run only once.
 */
package com.dallevex.niko.homepage.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoWatchRecordItemTarsAdapter$WatchRecordHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; set to null by unbind() to mark the bindings as cleared.
   */
  private NikoWatchRecordItemTarsAdapter.WatchRecordHolder target;

  @UiThread
  public NikoWatchRecordItemTarsAdapter$WatchRecordHolder_ViewBinding(
      NikoWatchRecordItemTarsAdapter.WatchRecordHolder target, View source) {
    this.target = target;

    // The ImageView field is bound to the ID tv_cover, the same ID that the holder's @BindView
    // annotation uses.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.tv_cover, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvViewerCount = Utils.findRequiredViewAsType(source, R.id.tv_viewer_count, "field 'tvViewerCount'", TextView.class);
    target.tvHeatCount = Utils.findRequiredViewAsType(source, R.id.tv_heat_count, "field 'tvHeatCount'", TextView.class);
    target.tvExtInfo = Utils.findRequiredViewAsType(source, R.id.tv_ext_info, "field 'tvExtInfo'", TextView.class);
    target.tvTestSex = Utils.findRequiredViewAsType(source, R.id.tv_test_sex, "field 'tvTestSex'", TextView.class);
    target.liveStateTv = Utils.findRequiredViewAsType(source, R.id.tv_live_state, "field 'liveStateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoWatchRecordItemTarsAdapter.WatchRecordHolder target = this.target;
    // A second unbind() call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvName = null;
    target.tvViewerCount = null;
    target.tvHeatCount = null;
    target.tvExtInfo = null;
    target.tvTestSex = null;
    target.liveStateTv = null;
  }
}
