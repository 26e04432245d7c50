/*
 * Binds five views of a cross-room dialog to its fields when constructed, and unbind clears them
 * again; unbind may run only once per binding, as a second call finds no target and throws.
 */
package com.dallevex.niko.crossroom.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

/**
 * Fills the dialog's title, message, button and icon fields from the inflated layout by id; each
 * view is required and must match its declared type.
 */
public class NikoCrossRoomNormalDialog_ViewBinding implements Unbinder {
  /**
   * Set to null once unbind has run, which is how a repeated unbind is caught.
   */
  private NikoCrossRoomNormalDialog target;

  @UiThread
  public NikoCrossRoomNormalDialog_ViewBinding(NikoCrossRoomNormalDialog target, View source) {
    this.target = target;

    // The quoted field name is only used in the error raised when a lookup fails.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.niko_cross_room_tv_title, "field 'mTitleTextView'", TextView.class);
    target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.niko_cross_room_tv_message, "field 'mMessageTextView'", TextView.class);
    target.mNegativeButton = Utils.findRequiredViewAsType(source, R.id.niko_cross_room_btn_negative, "field 'mNegativeButton'", TextView.class);
    target.mPositiveButton = Utils.findRequiredViewAsType(source, R.id.niko_cross_room_btn_positive, "field 'mPositiveButton'", TextView.class);
    target.mIvIconBg = Utils.findRequiredViewAsType(source, R.id.niko_cross_room_iv_icon, "field 'mIvIconBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taken into a local so the field can be cleared before the dialog's fields are reset.
    NikoCrossRoomNormalDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, the dialog holds no references to these views.
    target.mTitleTextView = null;
    target.mMessageTextView = null;
    target.mNegativeButton = null;
    target.mPositiveButton = null;
    target.mIvIconBg = null;
  }
}
