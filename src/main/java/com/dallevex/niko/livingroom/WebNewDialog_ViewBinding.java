/*
 * Butter Knife binding for WebNewDialog: the constructor looks up the back view and title text by
 * id in the given root and stores them on the dialog, and unbind clears them.
 */
package com.dallevex.niko.livingroom;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class WebNewDialog_ViewBinding implements Unbinder {
  private WebNewDialog target;

  @UiThread
  public WebNewDialog_ViewBinding(WebNewDialog target, View source) {
    this.target = target;

    target.vBack = Utils.findRequiredView(source, R.id.vBack, "field 'vBack'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.vTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebNewDialog target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBack = null;
    target.tvTitle = null;
  }
}
