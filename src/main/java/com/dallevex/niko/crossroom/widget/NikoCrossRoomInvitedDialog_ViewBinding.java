/*
 * Looks up the dialog's two buttons, its content and title text views and its avatar view by id in
 * the source view, and stores them in the target's fields; unbind clears them again.
 */
package com.dallevex.niko.crossroom.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.usersystem.widget.NikoAvatarView;

public class NikoCrossRoomInvitedDialog_ViewBinding implements Unbinder {
  private NikoCrossRoomInvitedDialog target;

  @UiThread
  public NikoCrossRoomInvitedDialog_ViewBinding(NikoCrossRoomInvitedDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the error message
    // names the quoted field.
    target.mPositiveButton = Utils.findRequiredViewAsType(source, R.id.niko_cross_room_dialog_cross_room_invited_positive, "field 'mPositiveButton'", TextView.class);
    target.mNegativeButton = Utils.findRequiredViewAsType(source, R.id.niko_cross_room_dialog_cross_room_invited_negative, "field 'mNegativeButton'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.niko_cross_room_dialog_cross_room_content, "field 'mTvContent'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.niko_cross_room_dialog_cross_room_invited_title, "field 'mTvTitle'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.niko_cross_room_dialog_cross_room_invited_avatar, "field 'mAvatar'", NikoAvatarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoCrossRoomInvitedDialog target = this.target;
    // A second unbind throws, because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so this binding no longer holds the dialog.
    this.target = null;

    target.mPositiveButton = null;
    target.mNegativeButton = null;
    target.mTvContent = null;
    target.mTvTitle = null;
    target.mAvatar = null;
  }
}
