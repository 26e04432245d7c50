/*
 * Binds AnchorSeatView's child views. The constructor looks up each id in a source view and stores
 * the result in the target's field. unbind clears those fields so the views are no longer
 * referenced from the seat. An instance holds its target until unbind, which may run only once.
 */
package com.dallevex.niko.livingroom.widget.roomseat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class AnchorSeatView_ViewBinding implements Unbinder {
  private AnchorSeatView target;

  @UiThread
  public AnchorSeatView_ViewBinding(AnchorSeatView target) {
    // The seat view is its own root, so it serves as both the target and the lookup source.
    this(target, target);
  }

  @UiThread
  public AnchorSeatView_ViewBinding(AnchorSeatView target, View source) {
    this.target = target;

    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mIvState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'mIvState'", ImageView.class);
    target.mTvCharm = Utils.findRequiredViewAsType(source, R.id.tv_charm, "field 'mTvCharm'", TextView.class);
    target.mRvAvatar = Utils.findRequiredViewAsType(source, R.id.rv_avatar, "field 'mRvAvatar'", RippleView.class);
    target.mIvDecorate = Utils.findRequiredViewAsType(source, R.id.iv_decorate, "field 'mIvDecorate'", ImageView.class);
    // The charm container is stored as a plain View, so no type check or cast is needed.
    target.mLayoutCharm = Utils.findRequiredView(source, R.id.layout_tv_charm, "field 'mLayoutCharm'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorSeatView target = this.target;
    // A second unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mIvState = null;
    target.mTvCharm = null;
    target.mRvAvatar = null;
    target.mIvDecorate = null;
    target.mLayoutCharm = null;
  }
}
