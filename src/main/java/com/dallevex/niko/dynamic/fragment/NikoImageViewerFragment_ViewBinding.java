/*
 * Connects the viewer's zoomable image and progress bar fields to views in its inflated layout,
 * and clears them again. The constructor throws if either id is missing or has the wrong type.
 * unbind nulls both fields and throws IllegalStateException if it is called a second time.
 */
package com.dallevex.niko.dynamic.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.dallevex.niko.R;

public class NikoImageViewerFragment_ViewBinding implements Unbinder {
  private NikoImageViewerFragment target;

  @UiThread
  public NikoImageViewerFragment_ViewBinding(NikoImageViewerFragment target, View source) {
    this.target = target;

    target.mIvViewer = Utils.findRequiredViewAsType(source, R.id.ssiv_viewer, "field 'mIvViewer'", SubsamplingScaleImageView.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoImageViewerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first is what makes a repeated unbind fail.
    this.target = null;

    target.mIvViewer = null;
    target.mPbLoading = null;
  }
}
