/*
 * Looks up the title and "more" text views of a column header row by resource id into the holder's
 * fields, and sets them to null on unbind, which throws if called a second time.
 */
package com.dallevex.niko.explore.adapter.delegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class WatchRecordTitleDelegate$TitleViewHolder_ViewBinding implements Unbinder {
  private WatchRecordTitleDelegate.TitleViewHolder target;

  @UiThread
  public WatchRecordTitleDelegate$TitleViewHolder_ViewBinding(
      WatchRecordTitleDelegate.TitleViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, with a message naming the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.more, "field 'tvMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchRecordTitleDelegate.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMore = null;
  }
}
