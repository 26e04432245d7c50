/*
 * Binds the dialog's @BindView fields for ButterKnife: the constructor finds each id in the
 * inflated source view and assigns it, failing with an error that names the field if a view is
 * missing or has the wrong type. unbind clears every field and drops the target, so a second call
 * throws IllegalStateException.
 */
package com.dallevex.niko.linkmic_award.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class VideoLinkMicAudienceDialog_ViewBinding implements Unbinder {
  private VideoLinkMicAudienceDialog target;

  @UiThread
  public VideoLinkMicAudienceDialog_ViewBinding(VideoLinkMicAudienceDialog target,
      View source) {
    this.target = target;

    target.vRoot = Utils.findRequiredView(source, R.id.vRoot, "field 'vRoot'");
    target.vContent = Utils.findRequiredView(source, R.id.vContent, "field 'vContent'");
    // These lookups also check the view's class against RecyclerView or TextView, while vRoot,
    // vContent and vEmpty stay plain Views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.vRecycler, "field 'mRecyclerView'", RecyclerView.class);
    target.vEmpty = Utils.findRequiredView(source, R.id.vEmpty, "field 'vEmpty'");
    target.tvOp = Utils.findRequiredViewAsType(source, R.id.tvOp, "field 'tvOp'", TextView.class);
    target.vRecMore = Utils.findRequiredViewAsType(source, R.id.vRecMore, "field 'vRecMore'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoLinkMicAudienceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRoot = null;
    target.vContent = null;
    target.mRecyclerView = null;
    target.vEmpty = null;
    target.tvOp = null;
    target.vRecMore = null;
    target.tvEmpty = null;
  }
}
