/*
 * Wires the avatar and rank badge views of one ranking slot to their ids, and clears them on
 * unbind.
 */
package com.dallevex.niko.audio_pk.widget.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoAudioPkScoreTopView_ViewBinding implements Unbinder {
  private NikoAudioPkScoreTopView target;

  @UiThread
  public NikoAudioPkScoreTopView_ViewBinding(NikoAudioPkScoreTopView target) {
    this(target, target);
  }

  @UiThread
  public NikoAudioPkScoreTopView_ViewBinding(NikoAudioPkScoreTopView target, View source) {
    this.target = target;

    // Both ids must exist in niko_audio_pk_score_top_view as ImageViews, or binding fails while
    // BaseLayout's constructor runs.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.ivRank = Utils.findRequiredViewAsType(source, R.id.ivRank, "field 'ivRank'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoAudioPkScoreTopView target = this.target;
    // A repeated unbind throws, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.ivRank = null;
  }
}
