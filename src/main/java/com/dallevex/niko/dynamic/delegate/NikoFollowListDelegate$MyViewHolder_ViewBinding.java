/*
 * Binds NikoFollowListDelegate.MyViewHolder to its layout by finding R.id.follow_list_view in the
 * source view as a NikoFollowListWidget and storing it in mFollowListView; unbind clears that
 * field and the held target.
 */
package com.dallevex.niko.dynamic.delegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.dynamic.view.custom_ui.NikoFollowListWidget;

public class NikoFollowListDelegate$MyViewHolder_ViewBinding implements Unbinder {
  private NikoFollowListDelegate.MyViewHolder target;

  @UiThread
  public NikoFollowListDelegate$MyViewHolder_ViewBinding(NikoFollowListDelegate.MyViewHolder target,
      View source) {
    this.target = target;

    target.mFollowListView = Utils.findRequiredViewAsType(source, R.id.follow_list_view, "field \'mFollowListView\'", NikoFollowListWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoFollowListDelegate.MyViewHolder target = this.target;
    // A repeated unbind throws because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFollowListView = null;
  }
}
