/*
 * Wires the avatar, avatar ring, name and score views of a participant item to their ids, and
 * nulls them again on unbind.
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

public class NikoAudioPkUserLayout_ViewBinding implements Unbinder {
  private NikoAudioPkUserLayout target;

  @UiThread
  public NikoAudioPkUserLayout_ViewBinding(NikoAudioPkUserLayout target) {
    this(target, target);
  }

  @UiThread
  public NikoAudioPkUserLayout_ViewBinding(NikoAudioPkUserLayout target, View source) {
    this.target = target;

    // All four ids must be present with matching view types. ivAvatarCircle is required even
    // though only subclasses draw into it.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.ivAvatarCircle = Utils.findRequiredViewAsType(source, R.id.ivAvatarCircle, "field 'ivAvatarCircle'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoAudioPkUserLayout target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.ivAvatarCircle = null;
    target.tvName = null;
    target.tvScore = null;
  }
}
