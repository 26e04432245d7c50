/*
 * Binds a filter row holder's name label and image to the views with ids txt_filter and img_filter
 * inside its item view, and clears both fields again on unbind.
 */
package com.dallevex.niko.broadcast.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoAnchorBeautySettingsDialog$VH_ViewBinding implements Unbinder {
  private NikoAnchorBeautySettingsDialog.VH target;

  @UiThread
  public NikoAnchorBeautySettingsDialog$VH_ViewBinding(NikoAnchorBeautySettingsDialog.VH target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field in the message, if the view is missing or is not of the
    // expected type.
    target.filterName = Utils.findRequiredViewAsType(source, R.id.txt_filter, "field 'filterName'", TextView.class);
    target.filterImg = Utils.findRequiredViewAsType(source, R.id.img_filter, "field 'filterImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoAnchorBeautySettingsDialog.VH target = this.target;
    // A second unbind is rejected, so the holder's fields are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterName = null;
    target.filterImg = null;
  }
}
