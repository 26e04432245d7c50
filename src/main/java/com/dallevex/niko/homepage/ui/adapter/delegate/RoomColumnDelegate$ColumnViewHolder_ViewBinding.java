/*
 * Binds a column-title view holder's title text and arrow image from its item view, and clears
 * both fields on unbind. Both lookups are required, so a layout missing either id fails when the
 * binding is built instead of leaving a null field.
 */
package com.dallevex.niko.homepage.ui.adapter.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class RoomColumnDelegate$ColumnViewHolder_ViewBinding implements Unbinder {
  private RoomColumnDelegate.ColumnViewHolder target;

  @UiThread
  public RoomColumnDelegate$ColumnViewHolder_ViewBinding(RoomColumnDelegate.ColumnViewHolder target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomColumnDelegate.ColumnViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvArrow = null;
  }
}
