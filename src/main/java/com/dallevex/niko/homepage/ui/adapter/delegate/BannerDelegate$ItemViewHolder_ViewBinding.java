/*
 * Binds the banner ImageView of a banner item holder, looking it up by ID in the source view.
 * unbind() nulls that field and clears the target; a second call throws IllegalStateException.
 */
package com.dallevex.niko.homepage.ui.adapter.delegate;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class BannerDelegate$ItemViewHolder_ViewBinding implements Unbinder {
  private BannerDelegate.ItemViewHolder target;

  @UiThread
  public BannerDelegate$ItemViewHolder_ViewBinding(BannerDelegate.ItemViewHolder target,
      View source) {
    this.target = target;

    target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mIvBanner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerDelegate.ItemViewHolder target = this.target;
    // The null target marks bindings that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBanner = null;
  }
}
