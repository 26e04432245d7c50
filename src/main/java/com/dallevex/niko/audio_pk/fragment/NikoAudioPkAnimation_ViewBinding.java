/*
 * Connects NikoAudioPkAnimation to its layout: the constructor finds lottie_animation_view in the
 * inflated source and assigns it, requiring it to be present and of the expected type. unbind
 * clears the field and the target link, and may be called only once.
 */
package com.dallevex.niko.audio_pk.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.NiMoAnimationView;

public class NikoAudioPkAnimation_ViewBinding implements Unbinder {
  private NikoAudioPkAnimation target;

  @UiThread
  public NikoAudioPkAnimation_ViewBinding(NikoAudioPkAnimation target, View source) {
    this.target = target;

    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_animation_view, "field 'mLottieAnimationView'", NiMoAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoAudioPkAnimation target = this.target;
    // A second unbind finds the target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLottieAnimationView = null;
  }
}
