/*
 * Finds the tv_bottom TextView in the source view and stores it in the BottomDelegate's own field,
 * throwing if it is missing or has another type. unbind nulls the field once, and a second call
 * throws because target is already cleared.
 */
package com.dallevex.niko.homepage.ui.adapter.delegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class BottomDelegate_ViewBinding implements Unbinder {
  private BottomDelegate target;

  @UiThread
  public BottomDelegate_ViewBinding(BottomDelegate target, View source) {
    this.target = target;

    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBottom = null;
  }
}
