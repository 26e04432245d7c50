/*
 * Connects ReplyView's annotated child-view fields to views found by id, and clears them again.
 * The constructor looks up each id under the source view and assigns it with a type check. unbind
 * nulls every field and the stored target.
 */
package com.dallevex.niko.dynamic.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class ReplyView_ViewBinding implements Unbinder {
  private ReplyView target;

  @UiThread
  public ReplyView_ViewBinding(ReplyView target) {
    // Uses the target as its own search root, as when ReplyView binds views it inflated into
    // itself.
    this(target, target);
  }

  @UiThread
  public ReplyView_ViewBinding(ReplyView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted field name is used in that error.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userNameTv'", TextView.class);
    target.userAgeSexTv = Utils.findRequiredViewAsType(source, R.id.user_age_sex, "field 'userAgeSexTv'", TextView.class);
    target.replyTimeTv = Utils.findRequiredViewAsType(source, R.id.reply_time, "field 'replyTimeTv'", TextView.class);
    target.replyInfoTv = Utils.findRequiredViewAsType(source, R.id.reply_info, "field 'replyInfoTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentTv'", TextView.class);
    target.moreIv = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'moreIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a second unbind throws at the check above.
    this.target = null;

    target.userAvatar = null;
    target.userNameTv = null;
    target.userAgeSexTv = null;
    target.replyTimeTv = null;
    target.replyInfoTv = null;
    target.contentTv = null;
    target.moreIv = null;
  }
}
