/*
 * Binds the dialog's three @BindView fields by looking up each id in the source view and checking
 * its type. unbind clears the same fields. Because target is nulled on the first unbind, a second
 * call throws IllegalStateException.
 */
package com.dallevex.niko.linkmic.fast;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.linkmic_award.widget.view.VideoLinkMicUserLayout;

public class FastLinkMicRecomendDialog_ViewBinding implements Unbinder {
  private FastLinkMicRecomendDialog target;

  @UiThread
  public FastLinkMicRecomendDialog_ViewBinding(FastLinkMicRecomendDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name goes into that error.
    target.vUserLayut = Utils.findRequiredViewAsType(source, R.id.vUserLayut, "field 'vUserLayut'", VideoLinkMicUserLayout.class);
    target.vCancle = Utils.findRequiredViewAsType(source, R.id.vCancle, "field 'vCancle'", TextView.class);
    target.vJump = Utils.findRequiredViewAsType(source, R.id.vJump, "field 'vJump'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FastLinkMicRecomendDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vUserLayut = null;
    target.vCancle = null;
    target.vJump = null;
  }
}
