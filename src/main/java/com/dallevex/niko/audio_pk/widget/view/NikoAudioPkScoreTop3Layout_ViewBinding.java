/*
 * Wires the three NikoAudioPkScoreTopView slots of the top-3 layout to their ids, and clears them
 * on unbind.
 */
package com.dallevex.niko.audio_pk.widget.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoAudioPkScoreTop3Layout_ViewBinding implements Unbinder {
  private NikoAudioPkScoreTop3Layout target;

  @UiThread
  public NikoAudioPkScoreTop3Layout_ViewBinding(NikoAudioPkScoreTop3Layout target) {
    this(target, target);
  }

  @UiThread
  public NikoAudioPkScoreTop3Layout_ViewBinding(NikoAudioPkScoreTop3Layout target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or holds another view type, so the
    // layout must declare vTop1 to vTop3 as NikoAudioPkScoreTopView.
    target.vTop1 = Utils.findRequiredViewAsType(source, R.id.vTop1, "field 'vTop1'", NikoAudioPkScoreTopView.class);
    target.vTop2 = Utils.findRequiredViewAsType(source, R.id.vTop2, "field 'vTop2'", NikoAudioPkScoreTopView.class);
    target.vTop3 = Utils.findRequiredViewAsType(source, R.id.vTop3, "field 'vTop3'", NikoAudioPkScoreTopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoAudioPkScoreTop3Layout target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTop1 = null;
    target.vTop2 = null;
    target.vTop3 = null;
  }
}
