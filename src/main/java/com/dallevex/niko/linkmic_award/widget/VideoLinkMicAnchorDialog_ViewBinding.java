/*
 * Looks up the dialog's content layout, RecyclerView, mode ToggleButton and info view by id in the
 * given source view and assigns them to its fields; unbind sets them back to null. Each lookup
 * uses a findRequired method, so the layout must contain all four ids.
 */
package com.dallevex.niko.linkmic_award.widget;

import android.view.View;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class VideoLinkMicAnchorDialog_ViewBinding implements Unbinder {
  private VideoLinkMicAnchorDialog target;

  @UiThread
  public VideoLinkMicAnchorDialog_ViewBinding(VideoLinkMicAnchorDialog target, View source) {
    this.target = target;

    target.vContentLayout = Utils.findRequiredView(source, R.id.vContentLayout, "field 'vContentLayout'");
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    target.mTbMode = Utils.findRequiredViewAsType(source, R.id.tbMode, "field 'mTbMode'", ToggleButton.class);
    target.ivInfo = Utils.findRequiredView(source, R.id.ivInfo, "field 'ivInfo'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoLinkMicAnchorDialog target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vContentLayout = null;
    target.rvContent = null;
    target.mTbMode = null;
    target.ivInfo = null;
  }
}
