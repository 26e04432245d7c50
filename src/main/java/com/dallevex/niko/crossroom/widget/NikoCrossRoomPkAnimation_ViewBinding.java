/*
 * Assigns the animation fragment's eight view fields from views found by id in the inflated
 * layout, and clears them again on unbind.
 */
package com.dallevex.niko.crossroom.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoCrossRoomPkAnimation_ViewBinding implements Unbinder {
  private NikoCrossRoomPkAnimation target;

  @UiThread
  public NikoCrossRoomPkAnimation_ViewBinding(NikoCrossRoomPkAnimation target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent. The typed
    // variants also check the view's class.
    target.mBlueTeam = Utils.findRequiredView(source, R.id.niko_cross_room_vs_blue_bg, "field 'mBlueTeam'");
    target.mRedTeam = Utils.findRequiredView(source, R.id.niko_cross_room_vs_red_bg, "field 'mRedTeam'");
    target.mVsIcon = Utils.findRequiredView(source, R.id.niko_cross_room_vs_icon, "field 'mVsIcon'");
    target.mBlingIcon = Utils.findRequiredView(source, R.id.niko_cross_room_vs_bling_icon, "field 'mBlingIcon'");
    target.mAvatarRed = Utils.findRequiredViewAsType(source, R.id.niko_cross_room_vs_red_avatar, "field 'mAvatarRed'", ImageView.class);
    target.mNicknameRed = Utils.findRequiredViewAsType(source, R.id.niko_cross_room_vs_red_nickname, "field 'mNicknameRed'", TextView.class);
    target.mAvatarBlue = Utils.findRequiredViewAsType(source, R.id.niko_cross_room_vs_blue_avatar, "field 'mAvatarBlue'", ImageView.class);
    target.mNicknameBlue = Utils.findRequiredViewAsType(source, R.id.niko_cross_room_vs_blue_nickname, "field 'mNicknameBlue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoCrossRoomPkAnimation target = this.target;
    // A second unbind throws. Setting target to null first is what marks this binding as already
    // used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields stay null until a new binding is made.
    target.mBlueTeam = null;
    target.mRedTeam = null;
    target.mVsIcon = null;
    target.mBlingIcon = null;
    target.mAvatarRed = null;
    target.mNicknameRed = null;
    target.mAvatarBlue = null;
    target.mNicknameBlue = null;
  }
}
