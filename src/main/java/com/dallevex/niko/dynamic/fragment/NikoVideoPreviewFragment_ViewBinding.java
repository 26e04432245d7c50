/*
 * Connects the preview's VideoView field to the player view in its inflated layout, and clears it
 * again. The constructor throws if the id is missing or has the wrong type. A second unbind throws
 * IllegalStateException.
 */
package com.dallevex.niko.dynamic.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.videolist.videoplayer.player.VideoView;

public class NikoVideoPreviewFragment_ViewBinding implements Unbinder {
  private NikoVideoPreviewFragment target;

  @UiThread
  public NikoVideoPreviewFragment_ViewBinding(NikoVideoPreviewFragment target, View source) {
    this.target = target;

    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.player, "field 'mVideoView'", VideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoVideoPreviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first is what makes a repeated unbind fail.
    this.target = null;

    target.mVideoView = null;
  }
}
