/*
 * Connects the views of RoundResultDialog's layout to that dialog's fields and disconnects them
 * again. The constructor looks up each id under the given source view and writes the result into
 * the dialog's package-visible fields. unbind nulls those same fields and forgets the dialog, so
 * it can run only once per binding.
 */
package com.dallevex.niko.livingroom.game.zilch.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class RoundResultDialog_ViewBinding implements Unbinder {
  private RoundResultDialog target;

  @UiThread
  public RoundResultDialog_ViewBinding(RoundResultDialog target, View source) {
    this.target = target;

    // Each required lookup throws if its id is absent under source, and the AsType form also
    // casts, so a layout without a TextView at vRoll fails here rather than on first use.
    target.vRoll = Utils.findRequiredViewAsType(source, R.id.vRoll, "field 'vRoll'", TextView.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tvCountdown, "field 'tvCountdown'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tvClose, "field 'tvClose'", TextView.class);
    target.vBottom = Utils.findRequiredView(source, R.id.vBottom, "field 'vBottom'");
    target.vWinRate = Utils.findRequiredView(source, R.id.vWinRate, "field 'vWinRate'");
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tvRate, "field 'tvRate'", TextView.class);
    // The field mFlRoundResult is filled from the id vRoundResult, so renaming either side must
    // keep this pairing.
    target.mFlRoundResult = Utils.findRequiredViewAsType(source, R.id.vRoundResult, "field 'mFlRoundResult'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoundResultDialog target = this.target;
    // A second unbind finds target already null and throws, so each binding must be released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRoll = null;
    target.tvCountdown = null;
    target.tvClose = null;
    target.vBottom = null;
    target.vWinRate = null;
    target.tvRate = null;
    target.mFlRoundResult = null;
  }
}
