/*
 * Binds the video panel and cover image fields of the nearby video item holder to views in its
 * item, adding to the bindings the base holder class sets up. On unbind it clears these two fields
 * first and then lets the parent clear its own.
 */
package com.dallevex.niko.homepage.ui.adapter.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NearMomentVideoDelegate$ItemViewHolder_ViewBinding extends BaseNearDelegate$BaseNearViewHolder_ViewBinding {
  private NearMomentVideoDelegate.ItemViewHolder target;

  @UiThread
  public NearMomentVideoDelegate$ItemViewHolder_ViewBinding(NearMomentVideoDelegate.ItemViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the item has no view with that id or the view has another type, so the
    // layout must contain both views.
    target.mLlVideoPanel = Utils.findRequiredViewAsType(source, R.id.ll_video_panel, "field 'mLlVideoPanel'", LinearLayout.class);
    target.mIvVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'mIvVideoCover'", ImageView.class);
  }

  @Override
  public void unbind() {
    NearMomentVideoDelegate.ItemViewHolder target = this.target;
    // A second unbind throws, because the target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlVideoPanel = null;
    target.mIvVideoCover = null;

    super.unbind();
  }
}
