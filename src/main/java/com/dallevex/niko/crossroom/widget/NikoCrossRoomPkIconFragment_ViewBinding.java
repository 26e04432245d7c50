/*
 * Assigns the icon fragment's single animation view field from the inflated layout, checking its
 * class, and clears it on unbind.
 */
package com.dallevex.niko.crossroom.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.NiMoAnimationView;

public class NikoCrossRoomPkIconFragment_ViewBinding implements Unbinder {
  private NikoCrossRoomPkIconFragment target;

  @UiThread
  public NikoCrossRoomPkIconFragment_ViewBinding(NikoCrossRoomPkIconFragment target, View source) {
    this.target = target;

    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_animation_view, "field 'mLottieAnimationView'", NiMoAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoCrossRoomPkIconFragment target = this.target;
    // Unbinding twice throws, because target is set to null on the first call and checked here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLottieAnimationView = null;
  }
}
