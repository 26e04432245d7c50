/*
 * Wires the two buttons of GotoNimoActivity. The constructor finds each required view in the
 * source, stores it in the activity's field, and attaches a debouncing click listener that
 * forwards to the matching handler; unbind reverses all of this. The one-argument constructor uses
 * the window's decor view as the source, so it must run after the activity's content view is set.
 */
package com.dallevex.niko.gotonimo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class GotoNimoActivity_ViewBinding implements Unbinder {
  private GotoNimoActivity target;

  private View clickNegativeView;

  private View clickPositiveView;

  @UiThread
  public GotoNimoActivity_ViewBinding(GotoNimoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GotoNimoActivity_ViewBinding(final GotoNimoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_negative, "field 'mButtonNegative' and method 'onNegativeClick'");
    target.mButtonNegative = Utils.castView(view, R.id.btn_negative, "field 'mButtonNegative'", TextView.class);
    clickNegativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNegativeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_positive, "field 'mButtonPositive' and method 'onPositiveClick'");
    target.mButtonPositive = Utils.castView(view, R.id.btn_positive, "field 'mButtonPositive'", TextView.class);
    clickPositiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPositiveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GotoNimoActivity target = this.target;
    // A second unbind call fails fast here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonNegative = null;
    target.mButtonPositive = null;

    // The listeners are detached so the views stop referencing the activity through the anonymous
    // listener classes.
    clickNegativeView.setOnClickListener(null);
    clickNegativeView = null;
    clickPositiveView.setOnClickListener(null);
    clickPositiveView = null;
  }
}
