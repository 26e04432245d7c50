/*
 * Connects the fragment's RecyclerView, found by the id recycler_view_zilch under the given root,
 * to mRecyclerView and clears it again on unbind.
 */
package com.dallevex.niko.livingroom.game.zilch.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class ZilchResultFragment_ViewBinding implements Unbinder {
  private ZilchResultFragment target;

  @UiThread
  public ZilchResultFragment_ViewBinding(ZilchResultFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or its view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_zilch, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZilchResultFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
