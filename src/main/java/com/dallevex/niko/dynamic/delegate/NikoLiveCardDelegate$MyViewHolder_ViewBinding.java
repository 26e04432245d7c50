/*
 * Connects a live-card view holder to its layout. The constructor finds the list_view child of the
 * source view as a NikoLiveCardWidget and stores it in the holder's mView, and unbind releases
 * that reference.
 */
package com.dallevex.niko.dynamic.delegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.dynamic.view.custom_ui.NikoLiveCardWidget;

public class NikoLiveCardDelegate$MyViewHolder_ViewBinding implements Unbinder {
  private NikoLiveCardDelegate.MyViewHolder target;

  @UiThread
  public NikoLiveCardDelegate$MyViewHolder_ViewBinding(NikoLiveCardDelegate.MyViewHolder target,
      View source) {
    this.target = target;

    target.mView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mView'", NikoLiveCardWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoLiveCardDelegate.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws, rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
  }
}
