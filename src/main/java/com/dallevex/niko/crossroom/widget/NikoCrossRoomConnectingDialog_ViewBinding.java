/*
 * A ButterKnife binder for the connecting dialog. The constructor looks up each of the five
 * annotated views by id in the source view and assigns it to the dialog's field.
 * findRequiredViewAsType throws if a view is missing or of the wrong type. unbind() clears those
 * fields again.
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

public class NikoCrossRoomConnectingDialog_ViewBinding implements Unbinder {
  private NikoCrossRoomConnectingDialog target;

  @UiThread
  public NikoCrossRoomConnectingDialog_ViewBinding(NikoCrossRoomConnectingDialog target,
      View source) {
    this.target = target;

    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.niko_cross_room_dialog_title, "field 'mTitleTextView'", TextView.class);
    target.mAvatarImageView = Utils.findRequiredViewAsType(source, R.id.niko_cross_room_dialog_avatar, "field 'mAvatarImageView'", NikoAvatarView.class);
    target.mNickNameTextView = Utils.findRequiredViewAsType(source, R.id.niko_cross_room_dialog_nick_name, "field 'mNickNameTextView'", TextView.class);
    target.mNegativeButton = Utils.findRequiredViewAsType(source, R.id.niko_cross_room_dialog_negative, "field 'mNegativeButton'", TextView.class);
    target.mIvMedal = Utils.findRequiredViewAsType(source, R.id.iv_medal, "field 'mIvMedal'", NikoSVGAAnimView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoCrossRoomConnectingDialog target = this.target;
    // Throws on a second unbind, because the target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to views from the destroyed layout.
    target.mTitleTextView = null;
    target.mAvatarImageView = null;
    target.mNickNameTextView = null;
    target.mNegativeButton = null;
    target.mIvMedal = null;
  }
}
