/*
 * ButterKnife binding for NikoVoiceRoomListAdapter.MyViewHolder. The constructor finds root_layout
 * in the item view and stores it as the holder's NikoVoiceRoomWidget, throwing if the view is
 * missing or of another type. unbind clears that field and may run only once; a second call throws
 * because target is already null.
 */
package com.dallevex.niko.homepage.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.dynamic.view.custom_ui.NikoVoiceRoomWidget;

public class NikoVoiceRoomListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private NikoVoiceRoomListAdapter.MyViewHolder target;

  @UiThread
  public NikoVoiceRoomListAdapter$MyViewHolder_ViewBinding(NikoVoiceRoomListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mView = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mView'", NikoVoiceRoomWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoVoiceRoomListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
  }
}
