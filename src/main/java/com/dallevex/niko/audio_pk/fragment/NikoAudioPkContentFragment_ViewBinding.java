/*
 * Connects NikoAudioPkContentFragment to its layout: the constructor looks up the main pager, the
 * PK plugin, the countdown animation view and the bottom guideline in the inflated source. Each
 * view must be present and of the declared type. unbind clears all four fields and the target
 * link, and may be called only once.
 */
package com.dallevex.niko.audio_pk.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.audio_pk.widget.NikoAudioPkPlugin;
import com.dallevex.niko.common.widget.NiMoAnimationView;

public class NikoAudioPkContentFragment_ViewBinding implements Unbinder {
  private NikoAudioPkContentFragment target;

  @UiThread
  public NikoAudioPkContentFragment_ViewBinding(NikoAudioPkContentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has another type, so the layout must
    // contain all four views.
    target.mMainPager = Utils.findRequiredViewAsType(source, R.id.main_pager, "field 'mMainPager'", ConstraintLayout.class);
    target.mAudioPkPlugin = Utils.findRequiredViewAsType(source, R.id.fl_pk_plugin, "field 'mAudioPkPlugin'", NikoAudioPkPlugin.class);
    target.mAnimPkCountDown = Utils.findRequiredViewAsType(source, R.id.v_lottie_countdown_pk, "field 'mAnimPkCountDown'", NiMoAnimationView.class);
    target.mGuideLineBottom = Utils.findRequiredViewAsType(source, R.id.guid_line_bottom, "field 'mGuideLineBottom'", Guideline.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoAudioPkContentFragment target = this.target;
    // Calling unbind a second time throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainPager = null;
    target.mAudioPkPlugin = null;
    target.mAnimPkCountDown = null;
    target.mGuideLineBottom = null;
  }
}
