/*
 * Finds VideoPkMvpUserView's avatar, MVP badge, name and score views by id under a root, assigns
 * them to its fields, and clears them in unbind. The one-argument form uses the view itself as
 * root. A missing or mistyped view makes the lookup fail, and a second unbind throws.
 */
package com.dallevex.niko.crossroom.video_pk.result.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class VideoPkMvpUserView_ViewBinding implements Unbinder {
  private VideoPkMvpUserView target;

  @UiThread
  public VideoPkMvpUserView_ViewBinding(VideoPkMvpUserView target) {
    // Root and target are the same view.
    this(target, target);
  }

  @UiThread
  public VideoPkMvpUserView_ViewBinding(VideoPkMvpUserView target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.vMvpIcon = Utils.findRequiredViewAsType(source, R.id.vMvpIcon, "field 'vMvpIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPkMvpUserView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a repeat unbind trips the check.
    this.target = null;

    target.ivAvatar = null;
    target.vMvpIcon = null;
    target.tvName = null;
    target.tvScore = null;
  }
}
