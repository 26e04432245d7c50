/*
 * Connects a FollowViewHolder's four view fields to views found by id in the item layout, and
 * clears those fields again. The constructor fetches each view, checks it against the expected
 * type, and keeps the holder. unbind nulls all four fields and drops the holder, so each binding
 * can be cleared only once.
 */
package com.dallevex.niko.homepage.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.shape.NiMoShapeView;

public class NikoFollowListAdapter$FollowViewHolder_ViewBinding implements Unbinder {
  private NikoFollowListAdapter.FollowViewHolder target;

  @UiThread
  public NikoFollowListAdapter$FollowViewHolder_ViewBinding(
      NikoFollowListAdapter.FollowViewHolder target, View source) {
    this.target = target;

    // The quoted field name appears in the error message if the view is missing or has the wrong
    // type.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootView'", ViewGroup.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'mTvNickName'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mVgShake = Utils.findRequiredViewAsType(source, R.id.shake_vg, "field 'mVgShake'", NiMoShapeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoFollowListAdapter.FollowViewHolder target = this.target;
    // A second unbind call finds the holder already dropped and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTvNickName = null;
    target.mIvAvatar = null;
    target.mVgShake = null;
  }
}
