/*
 * Connects NikoAudioPkResultTopView's three view fields to the views with matching ids in its
 * inflated layout, and clears them again on unbind.
 */
package com.dallevex.niko.audio_pk.widget.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoAudioPkResultTopView_ViewBinding implements Unbinder {
  private NikoAudioPkResultTopView target;

  @UiThread
  public NikoAudioPkResultTopView_ViewBinding(NikoAudioPkResultTopView target) {
    this(target, target);
  }

  @UiThread
  public NikoAudioPkResultTopView_ViewBinding(NikoAudioPkResultTopView target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.vMvpIcon = Utils.findRequiredViewAsType(source, R.id.vMvpIcon, "field 'vMvpIcon'", ImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoAudioPkResultTopView target = this.target;
    // A second unbind throws instead of passing silently, because the first call sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.vMvpIcon = null;
    target.tvScore = null;
  }
}
