/*
 * Connects the views of a recommendation row holder to its fields with Butter Knife, and detaches
 * them in unbind. Each lookup is required and throws if the id is missing or the view has another
 * type. unbind clears the target first, so a second call throws.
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

public class RecommendDelegate$ItemViewHolder_ViewBinding implements Unbinder {
  private RecommendDelegate.ItemViewHolder target;

  @UiThread
  public RecommendDelegate$ItemViewHolder_ViewBinding(RecommendDelegate.ItemViewHolder target,
      View source) {
    this.target = target;

    target.recommendCoverIv = Utils.findRequiredViewAsType(source, R.id.recommend_cover_iv, "field 'recommendCoverIv'", ImageView.class);
    target.fanCountTv = Utils.findRequiredViewAsType(source, R.id.fan_count, "field 'fanCountTv'", TextView.class);
    target.recommendNameTv = Utils.findRequiredViewAsType(source, R.id.recommend_name, "field 'recommendNameTv'", TextView.class);
    target.viewerCountTv = Utils.findRequiredViewAsType(source, R.id.viewer_count, "field 'viewerCountTv'", TextView.class);
    target.liveStateTv = Utils.findRequiredViewAsType(source, R.id.tv_live_state, "field 'liveStateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendDelegate.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target here is what makes a later unbind hit the throw above, before the five
    // fields are nulled.
    this.target = null;

    target.recommendCoverIv = null;
    target.fanCountTv = null;
    target.recommendNameTv = null;
    target.viewerCountTv = null;
    target.liveStateTv = null;
  }
}
