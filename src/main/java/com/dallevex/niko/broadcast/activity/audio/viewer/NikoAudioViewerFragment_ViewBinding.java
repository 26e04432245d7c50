/*
 * Wires the fragment's rvViewers field to its layout: the constructor finds the required view in
 * source and assigns it, and unbind nulls it once, throwing if called again.
 */
package com.dallevex.niko.broadcast.activity.audio.viewer;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

import huya.com.libcommon.widget.SnapPlayRecyclerView;

public class NikoAudioViewerFragment_ViewBinding implements Unbinder {
  private NikoAudioViewerFragment target;

  @UiThread
  public NikoAudioViewerFragment_ViewBinding(NikoAudioViewerFragment target, View source) {
    this.target = target;

    // Fails at once when the layout has no rvViewers view of that type.
    target.rvViewers = Utils.findRequiredViewAsType(source, R.id.rvViewers, "field 'rvViewers'", SnapPlayRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoAudioViewerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvViewers = null;
  }
}
