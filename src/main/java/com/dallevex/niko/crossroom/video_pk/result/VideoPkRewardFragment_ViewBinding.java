/*
 * Binds the reward fragment's three view fields from its inflated layout and clears them on
 * unbind.
 */
package com.dallevex.niko.crossroom.video_pk.result;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.crossroom.video_pk.result.view.VideoPkRewardContainer;
import com.dallevex.niko.crossroom.video_pk.result.view.VideoPkUserView;

public class VideoPkRewardFragment_ViewBinding implements Unbinder {
  private VideoPkRewardFragment target;

  @UiThread
  public VideoPkRewardFragment_ViewBinding(VideoPkRewardFragment target, View source) {
    this.target = target;

    // Each required lookup fails at once when the id is absent or the view has another class.
    target.vPkUserView = Utils.findRequiredViewAsType(source, R.id.vPkUserView, "field 'vPkUserView'", VideoPkUserView.class);
    target.mRewardContainer = Utils.findRequiredViewAsType(source, R.id.vRewardContainer, "field 'mRewardContainer'", VideoPkRewardContainer.class);
    target.tvPs = Utils.findRequiredViewAsType(source, R.id.tvPs, "field 'tvPs'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPkRewardFragment target = this.target;
    // Calling unbind a second time throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vPkUserView = null;
    target.mRewardContainer = null;
    target.tvPs = null;
  }
}
