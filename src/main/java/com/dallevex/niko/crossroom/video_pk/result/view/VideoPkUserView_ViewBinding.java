/*
 * Binds the four views of VideoPkUserView by id and sets them back to null on unbind. The
 * one-argument constructor searches the view's own children.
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

public class VideoPkUserView_ViewBinding implements Unbinder {
  private VideoPkUserView target;

  @UiThread
  public VideoPkUserView_ViewBinding(VideoPkUserView target) {
    this(target, target);
  }

  @UiThread
  public VideoPkUserView_ViewBinding(VideoPkUserView target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field when the id is missing or the view has a
    // different type.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.ivAvatarCircle = Utils.findRequiredViewAsType(source, R.id.ivAvatarCircle, "field 'ivAvatarCircle'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws because target is already null, so the fields are never cleared twice.
    VideoPkUserView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.ivAvatarCircle = null;
    target.tvName = null;
    target.tvScore = null;
  }
}
