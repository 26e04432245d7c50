/*
 * Connects the popular live list view holder to its layout. The constructor finds the list_view
 * child of the source as a NikoPopularLiveListWidget and stores it in mPopularLiveListView, and
 * unbind clears it.
 */
package com.dallevex.niko.dynamic.delegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.dynamic.view.custom_ui.NikoPopularLiveListWidget;

public class NikoPopularLiveListDelegate$MyViewHolder_ViewBinding implements Unbinder {
  private NikoPopularLiveListDelegate.MyViewHolder target;

  @UiThread
  public NikoPopularLiveListDelegate$MyViewHolder_ViewBinding(
      NikoPopularLiveListDelegate.MyViewHolder target, View source) {
    this.target = target;

    target.mPopularLiveListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mPopularLiveListView'", NikoPopularLiveListWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoPopularLiveListDelegate.MyViewHolder target = this.target;
    // Because target is nulled before the field is cleared, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPopularLiveListView = null;
  }
}
