/*
 * Connects NikoPkConnectingDialog's five annotated view fields to views found under a source view,
 * and clears them again on unbind.
 */
package com.dallevex.niko.crossroom.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.anim.impl.NikoSVGAAnimView;
import com.dallevex.niko.usersystem.widget.NikoAvatarView;

public class NikoPkConnectingDialog_ViewBinding implements Unbinder {
  private NikoPkConnectingDialog target;

  @UiThread
  public NikoPkConnectingDialog_ViewBinding(NikoPkConnectingDialog target, View source) {
    // target is kept so that unbind can clear the same fields and mark this binding as used.
    this.target = target;

    // findRequiredViewAsType looks up each id under source and casts it to the field's type; the
    // quoted field name is used in the error if the view is missing or of another type.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.niko_cross_room_dialog_title, "field 'mTitleTextView'", TextView.class);
    target.mAvatarImageView = Utils.findRequiredViewAsType(source, R.id.niko_cross_room_dialog_avatar, "field 'mAvatarImageView'", NikoAvatarView.class);
    target.mNickNameTextView = Utils.findRequiredViewAsType(source, R.id.niko_cross_room_dialog_nick_name, "field 'mNickNameTextView'", TextView.class);
    target.mNegativeButton = Utils.findRequiredViewAsType(source, R.id.niko_cross_room_dialog_negative, "field 'mNegativeButton'", TextView.class);
    target.mIvMedal = Utils.findRequiredViewAsType(source, R.id.iv_medal, "field 'mIvMedal'", NikoSVGAAnimView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoPkConnectingDialog target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mAvatarImageView = null;
    target.mNickNameTextView = null;
    target.mNegativeButton = null;
    target.mIvMedal = null;
  }
}
