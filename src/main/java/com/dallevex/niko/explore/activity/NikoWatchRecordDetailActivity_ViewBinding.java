/*
 * Connects the watch-record activity to its views: the constructors find the record list and the
 * content view and store them in the activity's fields. unbind nulls both fields and drops the
 * activity reference.
 */
package com.dallevex.niko.explore.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

import huya.com.libcommon.widget.SnapPlayRecyclerView;

public class NikoWatchRecordDetailActivity_ViewBinding implements Unbinder {
  private NikoWatchRecordDetailActivity target;

  @UiThread
  public NikoWatchRecordDetailActivity_ViewBinding(NikoWatchRecordDetailActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NikoWatchRecordDetailActivity_ViewBinding(NikoWatchRecordDetailActivity target,
      View source) {
    this.target = target;

    target.mWatchRecordRv = Utils.findRequiredViewAsType(source, R.id.watch_record_list, "field 'mWatchRecordRv'", SnapPlayRecyclerView.class);
    target.mContentView = Utils.findRequiredView(source, R.id.content, "field 'mContentView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoWatchRecordDetailActivity target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWatchRecordRv = null;
    target.mContentView = null;
  }
}
