/*
 * Fills the five view fields of an on-live list row holder from its inflated layout by resource
 * id, and sets them back to null on unbind. The constructor must run before the holder's fields
 * are read, and unbind works once per binding.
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
import com.dallevex.niko.common.widget.NiMoFitScaleImageView;

public class WatchRecordOnLiveDelegate$OnLiveItemViewHolder_ViewBinding implements Unbinder {
  private WatchRecordOnLiveDelegate.OnLiveItemViewHolder target;

  @UiThread
  public WatchRecordOnLiveDelegate$OnLiveItemViewHolder_ViewBinding(
      WatchRecordOnLiveDelegate.OnLiveItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the layout lacks the id or the view has
    // another type, so a layout change shows up as soon as a row is bound.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", NiMoFitScaleImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.liveStateTv = Utils.findRequiredViewAsType(source, R.id.tv_live_state, "field 'liveStateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchRecordOnLiveDelegate.OnLiveItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind fail the check above.
    this.target = null;

    target.ivCover = null;
    target.tvCount = null;
    target.ivAvatar = null;
    target.tvUserName = null;
    target.liveStateTv = null;
  }
}
