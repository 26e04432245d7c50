/*
 * Butter Knife binding for the focus guide dialog: the constructor looks up both button views in
 * the given root and assigns them to the dialog's fields, and unbind clears them.
 */
package com.dallevex.niko.livingroom.focus_guide;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoFocusGuideDialog_ViewBinding implements Unbinder {
  private NikoFocusGuideDialog target;

  @UiThread
  public NikoFocusGuideDialog_ViewBinding(NikoFocusGuideDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing or is not a TextView.
    target.mTvPositive = Utils.findRequiredViewAsType(source, R.id.niko_cross_room_dialog_pk_invited_positive, "field 'mTvPositive'", TextView.class);
    target.mTvNegative = Utils.findRequiredViewAsType(source, R.id.niko_cross_room_dialog_pk_invited_negative, "field 'mTvNegative'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoFocusGuideDialog target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPositive = null;
    target.mTvNegative = null;
  }
}
