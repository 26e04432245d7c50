/*
 * Connects the views of NikoFiveStarDialogActivity to its fields, ButterKnife style. The
 * two-argument constructor finds five required views by id under a source view, checks their types
 * and assigns them to the target's fields. The one-argument constructor uses the activity window's
 * decor view as that source. unbind clears the fields and can run only once.
 */
package com.dallevex.niko.comment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoFiveStarDialogActivity_ViewBinding implements Unbinder {
  private NikoFiveStarDialogActivity target;

  @UiThread
  public NikoFiveStarDialogActivity_ViewBinding(NikoFiveStarDialogActivity target) {
    // The decor view is the root of the whole window, so each id can be found wherever it sits in
    // the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NikoFiveStarDialogActivity_ViewBinding(NikoFiveStarDialogActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or the view is not of the given class;
    // the quoted field name goes into that error message.
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.niko_dialog_comment_iv_cancel, "field 'mTvCancel'", ImageView.class);
    target.mRbStar = Utils.findRequiredViewAsType(source, R.id.niko_dialog_comment_star, "field 'mRbStar'", StarRatingBar.class);
    target.mIvFinger = Utils.findRequiredViewAsType(source, R.id.niko_dialog_finger_im_view, "field 'mIvFinger'", ImageView.class);
    target.mTvHints = Utils.findRequiredViewAsType(source, R.id.niko_dialog_comment_hint, "field 'mTvHints'", TextView.class);
    target.mLayoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'mLayoutRoot'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoFiveStarDialogActivity target = this.target;
    // Clearing target first makes a second unbind throw here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mRbStar = null;
    target.mIvFinger = null;
    target.mTvHints = null;
    target.mLayoutRoot = null;
  }
}
