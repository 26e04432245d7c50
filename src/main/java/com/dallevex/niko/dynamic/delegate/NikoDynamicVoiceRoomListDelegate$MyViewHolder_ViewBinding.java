/*
 * Connects a NikoDynamicVoiceRoomListDelegate.MyViewHolder to its layout by finding R.id.list_view
 * in the source view as a NikoVoiceRoomListWidget and storing it in mView; unbind reverses this by
 * clearing the field and the held target.
 */
package com.dallevex.niko.dynamic.delegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.dynamic.view.custom_ui.NikoVoiceRoomListWidget;

public class NikoDynamicVoiceRoomListDelegate$MyViewHolder_ViewBinding implements Unbinder {
  private NikoDynamicVoiceRoomListDelegate.MyViewHolder target;

  @UiThread
  public NikoDynamicVoiceRoomListDelegate$MyViewHolder_ViewBinding(
      NikoDynamicVoiceRoomListDelegate.MyViewHolder target, View source) {
    this.target = target;

    target.mView = Utils.findRequiredViewAsType(source, R.id.list_view, "field \'mView\'", NikoVoiceRoomListWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoDynamicVoiceRoomListDelegate.MyViewHolder target = this.target;
    // Calling unbind a second time throws, since target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
  }
}
