/*
 * Connects NikoEnsureUnfollowDialog to its layout. The constructor looks up each view by id,
 * stores it in the dialog's public fields, and attaches click listeners that call clickRefuse and
 * clickAllow. unbind reverses all of this, and it may run only once.
 */
package com.dallevex.niko.common.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

import huya.com.libcommon.widget.NikoRotateAnimView;

public class NikoEnsureUnfollowDialog_ViewBinding implements Unbinder {
  private NikoEnsureUnfollowDialog target;

  private View view7f090996;

  private View view7f09083b;

  @UiThread
  public NikoEnsureUnfollowDialog_ViewBinding(final NikoEnsureUnfollowDialog target, View source) {
    this.target = target;

    View view;
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar_user, "field 'mIvAvatar'", ImageView.class);
    target.mIvUnfollowAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar_unfollow, "field 'mIvUnfollowAvatar'", ImageView.class);
    target.mTvUnFollowName = Utils.findRequiredViewAsType(source, R.id.tv_unfollow_name, "field 'mTvUnFollowName'", TextView.class);
    // This view supplies both a field and a click method, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_unfollow, "field 'mTvUnFollow' and method 'clickRefuse'");
    target.mTvUnFollow = Utils.castView(view, R.id.tv_unfollow, "field 'mTvUnFollow'", TextView.class);
    // The view is kept so unbind can remove its listener later.
    view7f090996 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the next main-thread frame,
    // so one burst of taps runs clickRefuse once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRefuse();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'clickAllow'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    view7f09083b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAllow();
      }
    });
    target.mVLottieLoading = Utils.findRequiredViewAsType(source, R.id.dialog_loading_lottie_view, "field 'mVLottieLoading'", NikoRotateAnimView.class);
    target.mLayoutContainer = Utils.findRequiredView(source, R.id.layout_container, "field 'mLayoutContainer'");
    target.mTvFansMedalMsg = Utils.findRequiredViewAsType(source, R.id.tv_unfollow_fans_medal_msg, "field 'mTvFansMedalMsg'", TextView.class);
    target.mGroupMsg = Utils.findRequiredViewAsType(source, R.id.group_msg, "field 'mGroupMsg'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoEnsureUnfollowDialog target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mIvUnfollowAvatar = null;
    target.mTvUnFollowName = null;
    target.mTvUnFollow = null;
    target.mTvCancel = null;
    target.mVLottieLoading = null;
    target.mLayoutContainer = null;
    target.mTvFansMedalMsg = null;
    target.mGroupMsg = null;

    // Removing the listeners stops the views from holding the dialog through the anonymous
    // listener classes.
    view7f090996.setOnClickListener(null);
    view7f090996 = null;
    view7f09083b.setOnClickListener(null);
    view7f09083b = null;
  }
}
