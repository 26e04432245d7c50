/*
 * Binds the dialog's row field from the inflated view and clears it on unbind.
 * findRequiredViewAsType fails when ll_line_one is missing or is not a LinearLayout. A second
 * unbind throws IllegalStateException because the target has been nulled.
 */
package com.dallevex.niko.livingroom.game;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoLivingRoomGameDialog_ViewBinding implements Unbinder {
  private NikoLivingRoomGameDialog target;

  @UiThread
  public NikoLivingRoomGameDialog_ViewBinding(NikoLivingRoomGameDialog target, View source) {
    this.target = target;

    target.mLlLineOne = Utils.findRequiredViewAsType(source, R.id.ll_line_one, "field 'mLlLineOne'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoLivingRoomGameDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlLineOne = null;
  }
}
