/*
 * Wires ResultDialog's two BindView fields. The constructor finds tvMax and the vRoundResult
 * FrameLayout in the source view by id and type, requiring both to be present. unbind nulls them,
 * and a second unbind throws.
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

public class ResultDialog_ViewBinding implements Unbinder {
  private ResultDialog target;

  @UiThread
  public ResultDialog_ViewBinding(ResultDialog target, View source) {
    this.target = target;

    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tvMax, "field 'tvMax'", TextView.class);
    target.mFlRoundResult = Utils.findRequiredViewAsType(source, R.id.vRoundResult, "field 'mFlRoundResult'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the IllegalStateException above.
    this.target = null;

    target.tvMax = null;
    target.mFlRoundResult = null;
  }
}
