/*
 * Binds the voice room list widget in a home-list item to the holder's mView field and sets it to
 * null on unbind. Calling unbind a second time throws IllegalStateException, because the target is
 * already cleared.
 */
package com.dallevex.niko.homepage.ui.adapter.delegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.dynamic.view.custom_ui.NikoVoiceRoomListWidget;

public class NikoHomeVoiceRoomListItemDelegate$MyViewHolder_ViewBinding implements Unbinder {
  private NikoHomeVoiceRoomListItemDelegate.MyViewHolder target;

  @UiThread
  public NikoHomeVoiceRoomListItemDelegate$MyViewHolder_ViewBinding(NikoHomeVoiceRoomListItemDelegate.MyViewHolder target,
      View source) {
    this.target = target;

    // Throws if the item has no view with this id or that view is not a NikoVoiceRoomListWidget.
    target.mView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mView'", NikoVoiceRoomListWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoHomeVoiceRoomListItemDelegate.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
  }
}
