/*
 * Binds the off-live record holder's avatar, name, location and last-live-time views to their ids
 * inside a given root view, and clears all four fields on unbind.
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

public class WatchRecordOffLiveDelegate$OffLiveItemViewHolder_ViewBinding implements Unbinder {
  private WatchRecordOffLiveDelegate.OffLiveItemViewHolder target;

  @UiThread
  public WatchRecordOffLiveDelegate$OffLiveItemViewHolder_ViewBinding(
      WatchRecordOffLiveDelegate.OffLiveItemViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the layout or has another view
    // type, so the holder constructor cannot finish with a null field.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_last_live_time, "field 'tvLastTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchRecordOffLiveDelegate.OffLiveItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind throw instead of clearing fields twice.
    this.target = null;

    target.ivAvatar = null;
    target.tvUserName = null;
    target.tvLocation = null;
    target.tvLastTime = null;
  }
}
