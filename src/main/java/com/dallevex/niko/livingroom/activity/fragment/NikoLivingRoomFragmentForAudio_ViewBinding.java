/*
 * Copies the fragment's two FrameLayout fields from the inflated root by view id, and unbind sets
 * them to null again. findRequiredViewAsType throws if a view is missing or of the wrong type.
 */
package com.dallevex.niko.livingroom.activity.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoLivingRoomFragmentForAudio_ViewBinding implements Unbinder {
  private NikoLivingRoomFragmentForAudio target;

  @UiThread
  public NikoLivingRoomFragmentForAudio_ViewBinding(NikoLivingRoomFragmentForAudio target,
      View source) {
    this.target = target;

    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout_audio_room, "field 'mLayout'", FrameLayout.class);
    target.vZilchContainer = Utils.findRequiredViewAsType(source, R.id.vZilchContainer, "field 'vZilchContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoLivingRoomFragmentForAudio target = this.target;
    // target is cleared after the first call, so unbind works only once and a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.vZilchContainer = null;
  }
}
