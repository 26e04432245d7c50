/*
 * ButterKnife binding for NikoThreeCardAdapter.ThreeCardViewHolder. It finds the root ViewGroup
 * and the three NikoLiveRoomWidget children, widget_1 to widget_3, in the inflated item and
 * assigns them to the holder, throwing if any is missing or has the wrong type. unbind nulls all
 * four fields and may be called only once.
 */
package com.dallevex.niko.homepage.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.dynamic.view.custom_ui.NikoLiveRoomWidget;

public class NikoThreeCardAdapter$ThreeCardViewHolder_ViewBinding implements Unbinder {
  private NikoThreeCardAdapter.ThreeCardViewHolder target;

  @UiThread
  public NikoThreeCardAdapter$ThreeCardViewHolder_ViewBinding(NikoThreeCardAdapter.ThreeCardViewHolder target,
      View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootView'", ViewGroup.class);
    target.mRoomWidget1 = Utils.findRequiredViewAsType(source, R.id.widget_1, "field 'mRoomWidget1'", NikoLiveRoomWidget.class);
    target.mRoomWidget2 = Utils.findRequiredViewAsType(source, R.id.widget_2, "field 'mRoomWidget2'", NikoLiveRoomWidget.class);
    target.mRoomWidget3 = Utils.findRequiredViewAsType(source, R.id.widget_3, "field 'mRoomWidget3'", NikoLiveRoomWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoThreeCardAdapter.ThreeCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails at the null check instead of
    // touching a released holder.
    this.target = null;

    target.mRootView = null;
    target.mRoomWidget1 = null;
    target.mRoomWidget2 = null;
    target.mRoomWidget3 = null;
  }
}
