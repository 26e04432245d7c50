/*
 * Binds the watch-record view holder's inner list field to the view with id rv_watch_record inside
 * a given root view, and clears that field again on unbind.
 */
package com.dallevex.niko.explore.adapter.delegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

import huya.com.libcommon.widget.SnapPlayRecyclerView;

public class WatchRecordItemDelegate$WatchRecordViewHolder_ViewBinding implements Unbinder {
  private WatchRecordItemDelegate.WatchRecordViewHolder target;

  @UiThread
  public WatchRecordItemDelegate$WatchRecordViewHolder_ViewBinding(
      WatchRecordItemDelegate.WatchRecordViewHolder target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType fails with an exception when the root has no such id,
    // so a layout without it breaks holder construction.
    target.watchRecordRv = Utils.findRequiredViewAsType(source, R.id.rv_watch_record, "field 'watchRecordRv'", SnapPlayRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchRecordItemDelegate.WatchRecordViewHolder target = this.target;
    // The target is nulled before the field is cleared, so a second unbind on the same binder
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.watchRecordRv = null;
  }
}
