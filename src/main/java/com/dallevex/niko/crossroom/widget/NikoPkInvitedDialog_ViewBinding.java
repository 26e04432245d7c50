/*
 * Connects NikoPkInvitedDialog's six annotated fields, both buttons, both avatars and the two
 * punishment texts, to views under a source view, and nulls them again on unbind.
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

public class NikoPkInvitedDialog_ViewBinding implements Unbinder {
  private NikoPkInvitedDialog target;

  @UiThread
  public NikoPkInvitedDialog_ViewBinding(NikoPkInvitedDialog target, View source) {
    // target is kept so that unbind can clear the same six fields and detect a repeated call.
    this.target = target;

    // Each lookup finds the id under source and casts it to the declared type; the quoted field
    // name is used in the error if a view is missing or of the wrong type.
    target.mPositiveButton = Utils.findRequiredViewAsType(source, R.id.niko_cross_room_dialog_pk_invited_positive, "field 'mPositiveButton'", TextView.class);
    target.mNegativeButton = Utils.findRequiredViewAsType(source, R.id.niko_cross_room_dialog_pk_invited_negative, "field 'mNegativeButton'", TextView.class);
    target.mPlayerOne = Utils.findRequiredViewAsType(source, R.id.niko_cross_room_dialog_pk_invited_pk_player_one, "field 'mPlayerOne'", NikoAvatarView.class);
    target.mPlayerTwo = Utils.findRequiredViewAsType(source, R.id.niko_cross_room_dialog_pk_invited_pk_player_two, "field 'mPlayerTwo'", NikoAvatarView.class);
    target.mPunishmentContent = Utils.findRequiredViewAsType(source, R.id.niko_cross_room_dialog_pk_invited_pk_content, "field 'mPunishmentContent'", TextView.class);
    target.mPunishmentTitle = Utils.findRequiredViewAsType(source, R.id.niko_cross_room_dialog_pk_invited_pk_tips, "field 'mPunishmentTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoPkInvitedDialog target = this.target;
    // Calling unbind twice throws, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPositiveButton = null;
    target.mNegativeButton = null;
    target.mPlayerOne = null;
    target.mPlayerTwo = null;
    target.mPunishmentContent = null;
    target.mPunishmentTitle = null;
  }
}
