/*
 * Connects ZilchRoundResultFragment to its view. The constructor finds the view with id
 * recycler_view_zilch under source and stores it in mRecyclerView, and fails if that view is
 * missing or is not a RecyclerView. unbind clears the field and may run only once.
 */
package com.dallevex.niko.livingroom.game.zilch.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class ZilchRoundResultFragment_ViewBinding implements Unbinder {
  private ZilchRoundResultFragment target;

  @UiThread
  public ZilchRoundResultFragment_ViewBinding(ZilchRoundResultFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_zilch, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZilchRoundResultFragment target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
