/*
 * Connects a nearby-user card view holder to its layout. The constructor finds the root_view child
 * of the source as a NikoDynamicCardWidget and assigns it to mView, and unbind drops that
 * reference again.
 */
package com.dallevex.niko.dynamic.delegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.dynamic.view.custom_ui.NikoDynamicCardWidget;

public class NikoNearbyUserCardDelegate$MyViewHolder_ViewBinding implements Unbinder {
  private NikoNearbyUserCardDelegate.MyViewHolder target;

  @UiThread
  public NikoNearbyUserCardDelegate$MyViewHolder_ViewBinding(
      NikoNearbyUserCardDelegate.MyViewHolder target, View source) {
    this.target = target;

    target.mView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mView'", NikoDynamicCardWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoNearbyUserCardDelegate.MyViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
  }
}
