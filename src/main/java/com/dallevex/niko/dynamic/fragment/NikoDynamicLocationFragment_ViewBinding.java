/*
 * Connects the fragment's list and tips-container fields to views in its inflated layout, and
 * clears them again. The constructor throws if either id is missing or has the wrong view type.
 * unbind nulls both fields and drops the fragment reference, so a second call throws
 * IllegalStateException.
 */
package com.dallevex.niko.dynamic.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoDynamicLocationFragment_ViewBinding implements Unbinder {
  private NikoDynamicLocationFragment target;

  @UiThread
  public NikoDynamicLocationFragment_ViewBinding(NikoDynamicLocationFragment target, View source) {
    this.target = target;

    target.mRcvView = Utils.findRequiredViewAsType(source, R.id.rcv_view_list, "field 'mRcvView'", RecyclerView.class);
    target.mCotainerView = Utils.findRequiredViewAsType(source, R.id.fl_tips_container, "field 'mCotainerView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoDynamicLocationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind fail at the check above.
    this.target = null;

    target.mRcvView = null;
    target.mCotainerView = null;
  }
}
