/*
 * Binds the live item holder's video panel and cover image by id once the base holder binding has
 * run, and releases both on unbind. Calling unbind twice throws IllegalStateException.
 */
package com.dallevex.niko.homepage.ui.adapter.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NearLiveDelegate$ItemViewHolder_ViewBinding extends BaseNearDelegate$BaseNearViewHolder_ViewBinding {
  /**
   * Cleared on unbind so that a later call can tell the bindings are already gone.
   */
  private NearLiveDelegate.ItemViewHolder target;

  @UiThread
  public NearLiveDelegate$ItemViewHolder_ViewBinding(NearLiveDelegate.ItemViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // Lookups fail when the id is absent or the view has a different type.
    target.mRlVideoPanel = Utils.findRequiredViewAsType(source, R.id.rl_video_panel, "field 'mRlVideoPanel'", RelativeLayout.class);
    target.mIvLiveImage = Utils.findRequiredViewAsType(source, R.id.iv_live_cover, "field 'mIvLiveImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    NearLiveDelegate.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlVideoPanel = null;
    target.mIvLiveImage = null;

    super.unbind();
  }
}
