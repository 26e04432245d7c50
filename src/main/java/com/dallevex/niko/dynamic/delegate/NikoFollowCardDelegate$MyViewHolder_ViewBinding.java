/*
 * Binds NikoFollowCardDelegate.MyViewHolder by locating R.id.list_view in the source view, typed
 * as NikoLiveCardWidget, and assigning it to mView; unbind sets that field to null and forgets the
 * target.
 */
package com.dallevex.niko.dynamic.delegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.dynamic.view.custom_ui.NikoLiveCardWidget;

public class NikoFollowCardDelegate$MyViewHolder_ViewBinding implements Unbinder {
  private NikoFollowCardDelegate.MyViewHolder target;

  @UiThread
  public NikoFollowCardDelegate$MyViewHolder_ViewBinding(NikoFollowCardDelegate.MyViewHolder target,
      View source) {
    this.target = target;

    target.mView = Utils.findRequiredViewAsType(source, R.id.list_view, "field \'mView\'", NikoLiveCardWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoFollowCardDelegate.MyViewHolder target = this.target;
    // Unbinding twice is rejected with an exception because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
  }
}
