/*
 * Connects the three-card list view holder to its layout. The constructor finds
 * three_card_list_view in the source as a NikoThreeCardListWidget and stores it in
 * mThreeCardListView, and unbind clears that field.
 */
package com.dallevex.niko.dynamic.delegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.dynamic.view.custom_ui.NikoThreeCardListWidget;

public class NikoThreeCardListDelegate$MyViewHolder_ViewBinding implements Unbinder {
  private NikoThreeCardListDelegate.MyViewHolder target;

  @UiThread
  public NikoThreeCardListDelegate$MyViewHolder_ViewBinding(NikoThreeCardListDelegate.MyViewHolder target,
      View source) {
    this.target = target;

    target.mThreeCardListView = Utils.findRequiredViewAsType(source, R.id.three_card_list_view, "field 'mThreeCardListView'", NikoThreeCardListWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoThreeCardListDelegate.MyViewHolder target = this.target;
    // Nulling target before clearing the field makes a repeated unbind throw instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mThreeCardListView = null;
  }
}
