/*
 * Wires the horizontal-list row holder to its view tree: the constructor looks up the view with id
 * rv_watch_record as a SnapPlayRecyclerView and stores it in watchRecordRv, and unbind drops that
 * reference again.
 */
package com.dallevex.niko.homepage.ui.adapter.delegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

import huya.com.libcommon.widget.SnapPlayRecyclerView;

public class HorizontalListItemDelegate$ItemViewHolder_ViewBinding implements Unbinder {
  private HorizontalListItemDelegate.ItemViewHolder target;

  @UiThread
  public HorizontalListItemDelegate$ItemViewHolder_ViewBinding(HorizontalListItemDelegate.ItemViewHolder target,
      View source) {
    this.target = target;

    target.watchRecordRv = Utils.findRequiredViewAsType(source, R.id.rv_watch_record, "field 'watchRecordRv'", SnapPlayRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HorizontalListItemDelegate.ItemViewHolder target = this.target;
    // unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.watchRecordRv = null;
  }
}
