/*
 * Fills each view field of a CommentView from its layout by id, and clears those fields again on
 * unbind.
 */
package com.dallevex.niko.dynamic.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class CommentView_ViewBinding implements Unbinder {
  private CommentView target;

  @UiThread
  public CommentView_ViewBinding(CommentView target) {
    // The view serves both as the object whose fields are set and as the root searched for ids.
    this(target, target);
  }

  @UiThread
  public CommentView_ViewBinding(CommentView target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from the source or the found view is of
    // another type.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userNameTv'", TextView.class);
    target.userAgeSexTv = Utils.findRequiredViewAsType(source, R.id.user_age_sex, "field 'userAgeSexTv'", TextView.class);
    target.replyTimeTv = Utils.findRequiredViewAsType(source, R.id.reply_time, "field 'replyTimeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentTv'", TextView.class);
    target.replyLayer = Utils.findRequiredViewAsType(source, R.id.replyLayer, "field 'replyLayer'", LinearLayout.class);
    target.moreIv = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'moreIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentView target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatar = null;
    target.userNameTv = null;
    target.userAgeSexTv = null;
    target.replyTimeTv = null;
    target.contentTv = null;
    target.replyLayer = null;
    target.moreIv = null;
  }
}
